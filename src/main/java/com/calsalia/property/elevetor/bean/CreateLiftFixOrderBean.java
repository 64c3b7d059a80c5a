/*
 * Carries the data for creating a lift repair work order as public fields that callers set
 * directly, plus a list of attachments, and moves it between Android components as a Parcel.
 * writeToParcel and the Parcel constructor share one field order that differs from the declaration
 * order: orderTypeId, btnEnable and submitTime come after failureSystem. The nested attachment
 * type is itself Parcelable and travels inside the list with its class name, so a class loader is
 * needed to read it back.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CreateLiftFixOrderBean implements Parcelable {
    public int isApp;//	Int	是	是否App端标识，App为1
    public int orderId;//	Int	是	关联工单ID（id不等于工单号，工单号后台自动生成）。1、跳转关联人工单列表，点击任一工单为id。2、关联报事跳转列表后点击一工单为id。
    public int orderTypeId;//	Int	否	关联工单类型（1、关联工单；2、关联报事）跳转后可确定关联工单类型，用于使用对应工单接口
    public int orderSource;//	Int	是	工单来源，App用户传3。
    public String organId;//	String	是	物业公司id，登录用户信息接口返回
    public String phoneNumber;//	String	否	创建工单人员的电话  (若phone_number为空，则userName字段必填)
    public String regionId;//	String	是	客户标识，登录用户信息接口返回
    public long targetId;//	long	否	设备id
    public String targetName;//	String	否	设备Code
    public String targetType;//	String	是	Me电梯 LE电梯LQ楼电梯 ZT自动扶梯自动步道
    public String userId;//	String	是	当前登录用户ID
    public String userName;//	String	是	创建工单人员姓名 若phone_number有值，则userName可不传值
    public String orderContent;//	String	是	故障描述
    public int failureSystem;//	Int	是	故障系统，取字典值
    public String submitTime;//	String	是	App端查看详情使用，格式yyyy-MM-dd HH:mm:ss
    public List<AttachListEntity> attachCreateList;//	Object	否	附件列表（类型，路径）

    /**
     * Unlike the fields above, it has no API note. It starts true for beans built with the no-arg
     * constructor and is parceled as a single byte.
     */
    public boolean btnEnable = true;


    /**
     * One attachment. Its four fields are written and read back in declaration order: adjunctType,
     * adjunctUrl, location, locationTime.
     */
    public static class AttachListEntity implements Parcelable {
        /**
         * 附件类型：1图片、2音频
         */
        public int adjunctType;
        /**
         * 附件路径
         */
        public String adjunctUrl;
        /**
         * 位置信息
         */
        public String location;
        /**
         * 添加时间戳（附件）
         */
        public long locationTime;

        public AttachListEntity() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.adjunctType);
            dest.writeString(this.adjunctUrl);
            dest.writeString(this.location);
            dest.writeLong(this.locationTime);
        }

        protected AttachListEntity(Parcel in) {
            this.adjunctType = in.readInt();
            this.adjunctUrl = in.readString();
            this.location = in.readString();
            this.locationTime = in.readLong();
        }

        /**
         * When the outer list is read back, readList finds this factory through the class name
         * that writeList recorded; without it these elements could not be rebuilt.
         */
        public static final Creator<AttachListEntity> CREATOR = new Creator<AttachListEntity>() {
            @Override
            public AttachListEntity createFromParcel(Parcel source) {
                return new AttachListEntity(source);
            }

            @Override
            public AttachListEntity[] newArray(int size) {
                return new AttachListEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence is isApp, orderId, orderSource, the strings with targetId among them, then
     * failureSystem, orderTypeId, btnEnable, submitTime and the list. The constructor reads the
     * same sequence, so any change to one side needs the same change to the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isApp);
        dest.writeInt(this.orderId);
        dest.writeInt(this.orderSource);
        dest.writeString(this.organId);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.regionId);
        dest.writeLong(this.targetId);
        dest.writeString(this.targetName);
        dest.writeString(this.targetType);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.orderContent);
        dest.writeInt(this.failureSystem);
        dest.writeInt(this.orderTypeId);
        // The boolean is stored as a byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.btnEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.submitTime);
        // Each attachment is written with its class name ahead of its fields, which is why the
        // reader passes a class loader to locate AttachListEntity.
        dest.writeList(this.attachCreateList);
    }

    public CreateLiftFixOrderBean() {
    }

    protected CreateLiftFixOrderBean(Parcel in) {
        this.btnEnable = true;
        this.isApp = in.readInt();
        this.orderId = in.readInt();
        this.orderSource = in.readInt();
        this.organId = in.readString();
        this.phoneNumber = in.readString();
        this.regionId = in.readString();
        this.targetId = in.readLong();
        this.targetName = in.readString();
        this.targetType = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.orderContent = in.readString();
        this.failureSystem = in.readInt();
        this.orderTypeId = in.readInt();
        this.btnEnable = in.readByte() != 0;
        this.submitTime = in.readString();
        this.attachCreateList = new ArrayList<AttachListEntity>();
        // The list is allocated first, so attachCreateList comes back empty rather than null when
        // it was null on the writing side; readList appends the decoded items to it.
        in.readList(this.attachCreateList, AttachListEntity.class.getClassLoader());
    }

    public static final Creator<CreateLiftFixOrderBean> CREATOR = new Creator<CreateLiftFixOrderBean>() {
        @Override
        public CreateLiftFixOrderBean createFromParcel(Parcel source) {
            return new CreateLiftFixOrderBean(source);
        }

        @Override
        public CreateLiftFixOrderBean[] newArray(int size) {
            return new CreateLiftFixOrderBean[size];
        }
    };
}
