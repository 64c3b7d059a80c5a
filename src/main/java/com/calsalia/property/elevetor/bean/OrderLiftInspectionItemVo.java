/*
 * Holds the state of one lift inspection item: its definition, the chosen option and its original
 * value, and boolean alert flags for the answer, the photo and the remark. It also holds a job
 * bean set when an abnormal result creates a work order, plus two image lists, one of saved
 * attachments and one of images the interface returns. The class supports both Parcel and Java
 * serialization. The Parcel path is hand-written: writeToParcel and the Parcel constructor walk
 * all eighteen fields in one fixed order. AttachEntity is the image record kept in imageList and
 * is parcelled as its own element type.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 电梯巡检项的具体结果
 */
public class OrderLiftInspectionItemVo implements Parcelable, Serializable {

    private int id;//巡检项的id
    private int instructorId;//巡检指导书的标识
    private String itemCode;//巡检项的code
    private String itemContent;
    private String itemDescription;
    private int itemType;
    private boolean isItemAbnornalCreateJob;
    private String optionCheck; //选中的巡检项
    private String optionCheckOriginal;
    private boolean isRedAlert;
    private OfflineJobBean mAbnornalCreateJobBean;//如果有新生成的异常生成工单  ，则赋值
    /**
     * Starts as an empty list so callers can add to it without a null check. The Parcel
     * constructor replaces it with whatever createTypedArrayList returns.
     */
    public ArrayList<AttachBean> imageAttchList = new ArrayList<>(); //选中的巡检项的图片  ---- 离线数据保存
    public ArrayList<AttachEntity> imageList = new ArrayList<>();//接口返显获取到的图片
    /**
     * canPhoto and canRemark are ints rather than booleans and pass through unchanged; this class
     * gives no meaning to their values.
     */
    private int canPhoto;
    private int canRemark;
    private String remark;
    private boolean isPhotoRedAlert;
    private boolean isRemarkRedAlert;

    public int getCanPhoto() {
        return canPhoto;
    }

    public int getCanRemark() {
        return canRemark;
    }

    public int getId() {
        return id;
    }

    public int getInstructorId() {
        return instructorId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemContent() {
        return itemContent;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public int getItemType() {
        return itemType;
    }

    public String getOptionCheck() {
        return optionCheck;
    }

    public String getOptionCheckOriginal() {
        return optionCheckOriginal;
    }

    public String getRemark() {
        return remark;
    }

    public OfflineJobBean getmAbnornalCreateJobBean() {
        return mAbnornalCreateJobBean;
    }

    public boolean isItemAbnornalCreateJob() {
        return isItemAbnornalCreateJob;
    }

    public boolean isPhotoRedAlert() {
        return isPhotoRedAlert;
    }

    public boolean isRemarkRedAlert() {
        return isRemarkRedAlert;
    }

    public boolean isredalert() {
        return isRedAlert;
    }

    public void setCanPhoto(int canPhoto) {
        this.canPhoto = canPhoto;
    }

    public void setCanRemark(int canRemark) {
        this.canRemark = canRemark;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstructorId(int instructorId) {
        this.instructorId = instructorId;
    }

    public void setItemAbnornalCreateJob(boolean itemAbnornalCreateJob) {
        isItemAbnornalCreateJob = itemAbnornalCreateJob;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setOptionCheck(String optionCheck) {
        this.optionCheck = optionCheck;
    }

    public void setOptionCheckOriginal(String optionCheckOriginal) {
        this.optionCheckOriginal = optionCheckOriginal;
    }

    public void setPhotoRedAlert(boolean photoRedAlert) {
        isPhotoRedAlert = photoRedAlert;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkRedAlert(boolean remarkRedAlert) {
        isRemarkRedAlert = remarkRedAlert;
    }

    public void setmAbnornalCreateJobBean(OfflineJobBean mAbnornalCreateJobBean) {
        this.mAbnornalCreateJobBean = mAbnornalCreateJobBean;
    }

    public void setredalert(boolean redalert) {
        isRedAlert = redalert;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order differs from field declaration order: mAbnornalCreateJobBean comes right after
     * isItemAbnornalCreateJob and ahead of optionCheck. The Parcel constructor mirrors this order,
     * and changing one side alone would shift every later read onto the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.instructorId);
        dest.writeString(this.itemCode);
        dest.writeString(this.itemContent);
        dest.writeString(this.itemDescription);
        dest.writeInt(this.itemType);
        // Booleans go out as one byte, 1 for true and 0 for false. The constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.isItemAbnornalCreateJob ? (byte) 1 : (byte) 0);
        // writeParcelable stores the class name first, so a null job bean round-trips as null.
        dest.writeParcelable(this.mAbnornalCreateJobBean, flags);
        dest.writeString(this.optionCheck);
        dest.writeString(this.optionCheckOriginal);
        dest.writeByte(this.isRedAlert ? (byte) 1 : (byte) 0);
        // Both lists use writeTypedList, which stores no class name per element. The reader
        // therefore has to pass the matching CREATOR for each list, AttachBean first and then
        // AttachEntity.
        dest.writeTypedList(this.imageAttchList);
        dest.writeTypedList(this.imageList);
        dest.writeInt(this.canPhoto);
        dest.writeInt(this.canRemark);
        dest.writeString(this.remark);
        dest.writeByte(this.isPhotoRedAlert ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRemarkRedAlert ? (byte) 1 : (byte) 0);
    }

    public OrderLiftInspectionItemVo() {
    }

    protected OrderLiftInspectionItemVo(Parcel in) {
        this.id = in.readInt();
        this.instructorId = in.readInt();
        this.itemCode = in.readString();
        this.itemContent = in.readString();
        this.itemDescription = in.readString();
        this.itemType = in.readInt();
        this.isItemAbnornalCreateJob = in.readByte() != 0;
        // OfflineJobBean's class loader resolves the class name that writeParcelable stored.
        this.mAbnornalCreateJobBean = in.readParcelable(OfflineJobBean.class.getClassLoader());
        this.optionCheck = in.readString();
        this.optionCheckOriginal = in.readString();
        this.isRedAlert = in.readByte() != 0;
        // createTypedArrayList returns null if a null list was written, and here that null would
        // replace the empty default set at declaration.
        this.imageAttchList = in.createTypedArrayList(AttachBean.CREATOR);
        this.imageList = in.createTypedArrayList(AttachEntity.CREATOR);
        this.canPhoto = in.readInt();
        this.canRemark = in.readInt();
        this.remark = in.readString();
        this.isPhotoRedAlert = in.readByte() != 0;
        this.isRemarkRedAlert = in.readByte() != 0;
    }

    /**
     * The platform looks up this static CREATOR to rebuild instances, including elements inside
     * other objects' typed lists.
     */
    public static final Creator<OrderLiftInspectionItemVo> CREATOR = new Creator<OrderLiftInspectionItemVo>() {
        @Override
        public OrderLiftInspectionItemVo createFromParcel(Parcel source) {
            return new OrderLiftInspectionItemVo(source);
        }

        @Override
        public OrderLiftInspectionItemVo[] newArray(int size) {
            return new OrderLiftInspectionItemVo[size];
        }
    };

    /**
     * One image attachment as returned by the interface. It has an optional review id and an
     * optional type, a URL, a type name, a location string and a long locationTime.
     */
    public static class AttachEntity implements Parcelable, Serializable {

        /**
         * orderReviewId and adjunctType are boxed so they can be null, and the parcel code below
         * preserves that null.
         */
        private Long orderReviewId;
        private String adjunctUrl;
        private Integer adjunctType;
        private String adjunctTypeName;
        public String location;
        public long locationTime;

        public Integer getAdjunctType() {
            return adjunctType;
        }

        public String getAdjunctTypeName() {
            return adjunctTypeName;
        }

        public String getAdjunctUrl() {
            return adjunctUrl;
        }

        public String getLocation() {
            return location;
        }

        public long getLocationTime() {
            return locationTime;
        }

        public Long getOrderReviewId() {
            return orderReviewId;
        }

        public void setAdjunctType(Integer adjunctType) {
            this.adjunctType = adjunctType;
        }

        public void setAdjunctTypeName(String adjunctTypeName) {
            this.adjunctTypeName = adjunctTypeName;
        }

        public void setAdjunctUrl(String adjunctUrl) {
            this.adjunctUrl = adjunctUrl;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setLocationTime(long locationTime) {
            this.locationTime = locationTime;
        }

        public void setOrderReviewId(Long orderReviewId) {
            this.orderReviewId = orderReviewId;
        }

        public AttachEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue tags each value with its type, so a null Long is written as a null tag.
            // writeLong would need unboxing and would throw NullPointerException on null. For
            // example, a null orderReviewId goes out as the null tag and readValue returns null.
            dest.writeValue(this.orderReviewId);
            dest.writeString(this.adjunctUrl);
            dest.writeValue(this.adjunctType);
            dest.writeString(this.adjunctTypeName);
            dest.writeString(this.location);
            dest.writeLong(this.locationTime);
        }

        protected AttachEntity(Parcel in) {
            // readValue returns an Object that is cast back to its type. The read order must match
            // writeToParcel, with locationTime last.
            this.orderReviewId = (Long) in.readValue(Long.class.getClassLoader());
            this.adjunctUrl = in.readString();
            this.adjunctType = (Integer) in.readValue(Integer.class.getClassLoader());
            this.adjunctTypeName = in.readString();
            this.location = in.readString();
            this.locationTime = in.readLong();
        }

        public static final Parcelable.Creator<AttachEntity> CREATOR = new Parcelable.Creator<AttachEntity>() {
            @Override
            public AttachEntity createFromParcel(Parcel source) {
                return new AttachEntity(source);
            }

            @Override
            public AttachEntity[] newArray(int size) {
                return new AttachEntity[size];
            }
        };
    }
}
