/*
 * Carries twelve work-order and group-chat values (strings, one int type and two string lists)
 * across Android components as a Parcelable. Setters fill it after the no-arg constructor;
 * writeToParcel writes the fields in a fixed sequence and CREATOR rebuilds an instance through the
 * protected constructor, which reads them back in that same sequence. It holds no orderAddress or
 * orderTitle, so its parcel layout matches MessageOrderBean only for the first twelve values, and
 * each parcel has to be read by the CREATOR of the class that wrote it.
 */
package com.calsalia.property.business.jobdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MessageOrderBeanNew implements Parcelable {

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

    /**
     * All fields start null, with type at 0; every one of them can still be written to a Parcel in
     * that state.
     */
    public MessageOrderBeanNew() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Twelve values with gronpName last. Because values are read by position, reordering any line
     * here without the same change in the constructor moves data into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.targetId);
        dest.writeString(this.orderId);
        dest.writeString(this.orderName);
        dest.writeString(this.orderCreateTime);
        dest.writeString(this.orderContent);
        // writeStringList records a null list distinctly, and createStringArrayList reads it back
        // as null, not as an empty list.
        dest.writeStringList(this.userNameList);
        dest.writeStringList(this.userImCodeList);
        dest.writeString(this.msgSkipModel);
        dest.writeString(this.planEndTime);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.type);
        dest.writeString(this.gronpName);
    }

    /**
     * Reads the twelve values in write order; type is read with readInt at the position where
     * writeInt put it.
     */
    protected MessageOrderBeanNew(Parcel in) {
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
    }

    /**
     * Found by Android through its field name; newArray returns an array of nulls that the
     * framework fills later.
     */
    public static final Creator<MessageOrderBeanNew> CREATOR = new Creator<MessageOrderBeanNew>() {
        @Override
        public MessageOrderBeanNew createFromParcel(Parcel source) {
            return new MessageOrderBeanNew(source);
        }

        @Override
        public MessageOrderBeanNew[] newArray(int size) {
            return new MessageOrderBeanNew[size];
        }
    };
}
