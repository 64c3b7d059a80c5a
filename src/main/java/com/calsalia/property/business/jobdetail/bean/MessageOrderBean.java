/*
 * Carries fourteen chat and work-order values (strings, one int type and two string lists) between
 * Android components as a Parcelable. It is built with the no-arg constructor and setters,
 * flattened by writeToParcel, and rebuilt through CREATOR, which calls the protected Parcel
 * constructor. The write and read methods must handle fields in exactly the same sequence, because
 * a Parcel holds values by position only, with no names.
 */
package com.calsalia.property.business.jobdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MessageOrderBean implements Parcelable {

    //群聊id
    private String targetId;
    //工单Id
    private String orderId;
    //工单名称
    private String orderName;
    //工单创建时间
    private String orderCreateTime;
    //工单内容
    private String orderContent;
    //工单地址
    private String orderAddress;
    //工单标题
    private String orderTitle;
    //用户名称集合
    private ArrayList<String> userNameList;
    //用户ImCode集合
    private ArrayList<String> userImCodeList;
    //跳转模块
    private String msgSkipModel;
    //工单截止时间
    private String planEndTime;
    //图片附件
    private String imageUrl;
    //工单类型
    private int type;
    //群聊名称
    private String gronpName;

    public String getGronpName() {
        return gronpName;
    }

    public void setGronpName(String gronpName) {
        this.gronpName = gronpName;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public ArrayList<String> getUserNameList() {
        return userNameList;
    }

    public void setUserNameList(ArrayList<String> userNameList) {
        this.userNameList = userNameList;
    }

    public ArrayList<String> getUserImCodeList() {
        return userImCodeList;
    }

    public void setUserImCodeList(ArrayList<String> userImCodeList) {
        this.userImCodeList = userImCodeList;
    }

    public String getMsgSkipModel() {
        return msgSkipModel;
    }

    public void setMsgSkipModel(String msgSkipModel) {
        this.msgSkipModel = msgSkipModel;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    /**
     * Leaves every String and list null and type 0 until setters run; writeToParcel accepts those
     * nulls.
     */
    public MessageOrderBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in a fixed sequence that differs from the field declarations: orderAddress and
     * orderTitle come last, after gronpName. A new field has to go at the same position here and
     * in the Parcel constructor, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.targetId);
        dest.writeString(this.orderId);
        dest.writeString(this.orderName);
        dest.writeString(this.orderCreateTime);
        dest.writeString(this.orderContent);
        // A null list is written as a marker that createStringArrayList turns back into null, so
        // null survives the round trip as null, not as an empty list.
        dest.writeStringList(this.userNameList);
        dest.writeStringList(this.userImCodeList);
        dest.writeString(this.msgSkipModel);
        dest.writeString(this.planEndTime);
        dest.writeString(this.imageUrl);
        // The only int in the sequence; reading it as a string, or the other way round, shifts all
        // later fields.
        dest.writeInt(this.type);
        dest.writeString(this.gronpName);
        dest.writeString(this.orderAddress);
        dest.writeString(this.orderTitle);
    }

    /**
     * Reads values in the same sequence writeToParcel wrote them. The flags given to writeToParcel
     * are not used, so nothing here depends on them.
     */
    protected MessageOrderBean(Parcel in) {
        this.targetId = in.readString();
        this.orderId = in.readString();
        this.orderName = in.readString();
        this.orderCreateTime = in.readString();
        this.orderContent = in.readString();
        this.userNameList = in.createStringArrayList();
        this.userImCodeList = in.createStringArrayList();
        this.msgSkipModel = in.readString();
        this.planEndTime = in.readString();
        this.imageUrl = in.readString();
        this.type = in.readInt();
        this.gronpName = in.readString();
        this.orderAddress = in.readString();
        this.orderTitle = in.readString();
    }

    /**
     * Android looks up a static field with exactly this name to rebuild the object;
     * createFromParcel hands the Parcel to the protected constructor, and newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<MessageOrderBean> CREATOR = new Creator<MessageOrderBean>() {
        @Override
        public MessageOrderBean createFromParcel(Parcel source) {
            return new MessageOrderBean(source);
        }

        @Override
        public MessageOrderBean[] newArray(int size) {
            return new MessageOrderBean[size];
        }
    };
}
