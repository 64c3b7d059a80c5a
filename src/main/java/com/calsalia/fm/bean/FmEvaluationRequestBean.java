/*
 * Collects an evaluation of an order and carries it through a Parcel. The evaluation holds a time,
 * a memo, evaluator details, organisation and order ids, an app flag, a phone number, a grade,
 * attachments and a list of dictionary ids. writeToParcel and the Parcel constructor must stay in
 * the same order. The two lists are written with writeList and read back with readArrayList, each
 * using a class loader to rebuild its elements.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class  FmEvaluationRequestBean implements Parcelable {
    private long locationTime; //评价时间（毫秒）
    private String orderReviewMemo; //评价备注
    private String userId; //评价人id
    private String userName; //评价人名称
    private String organId; //工程组织id
    private String orderId; //订单id
    private int isApp; //是否是APP(0->非APP    1->APP)
    private String phoneNumber; //评价人手机号码
    private int evaluate; //评价等级（1->5分;2->4分;3->3分;4->2分;5->1分）
    private List<FmAttachVo> attachEvaluateList;//附件列表
    private List<Long> dictIdList;

    public FmEvaluationRequestBean() {
    }

    public List<FmAttachVo> getAttachEvaluateList() {
        return attachEvaluateList;
    }

    public List<Long> getDictIdList() {
        return dictIdList;
    }

    public int getEvaluate() {
        return evaluate;
    }


    public int getIsApp() {
        return isApp;
    }


    public long getLocationTime() {
        return locationTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderReviewMemo() {
        return orderReviewMemo;
    }

    public String getOrganId() {
        return organId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAttachEvaluateList(List<FmAttachVo> attachEvaluateList) {
        this.attachEvaluateList = attachEvaluateList;
    }

    public void setDictIdList(List<Long> dictIdList) {
        this.dictIdList = dictIdList;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }


    public void setIsApp(int isApp) {
        this.isApp = isApp;
    }


    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderReviewMemo(String orderReviewMemo) {
        this.orderReviewMemo = orderReviewMemo;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is locationTime, orderReviewMemo, userId, userName, organId, orderId, isApp,
     * phoneNumber, evaluate, attachEvaluateList, dictIdList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.locationTime);
        dest.writeString(this.orderReviewMemo);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.organId);
        dest.writeString(this.orderId);
        dest.writeInt(this.isApp);
        dest.writeString(this.phoneNumber);
        dest.writeInt(this.evaluate);
        // writeList writes each element through writeValue. Each FmAttachVo is stored as a
        // Parcelable along with its class name and later rebuilt through its CREATOR, using the
        // loader given to readArrayList.
        dest.writeList(this.attachEvaluateList);
        // Each Long in dictIdList is written as a tagged long value. A null list is written as
        // length -1 and comes back from readArrayList as null rather than as an empty list.
        dest.writeList(this.dictIdList);
    }

    protected FmEvaluationRequestBean(Parcel in) {
        this.locationTime = in.readLong();
        this.orderReviewMemo = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.organId = in.readString();
        this.orderId = in.readString();
        this.isApp = in.readInt();
        this.phoneNumber = in.readString();
        this.evaluate = in.readInt();
        // readArrayList returns a raw list that is assigned to the typed field without a check, so
        // the element types depend entirely on what writeToParcel put in.
        this.attachEvaluateList = in.readArrayList(FmAttachVo.class.getClassLoader());
        // Long is loaded by the bootstrap loader, so this passes null. That is enough here because
        // tagged long values are decoded without any class lookup.
        this.dictIdList = in.readArrayList(Long.class.getClassLoader());
    }

    public static final Creator<FmEvaluationRequestBean> CREATOR = new Creator<FmEvaluationRequestBean>() {
        @Override
        public FmEvaluationRequestBean createFromParcel(Parcel source) {
            return new FmEvaluationRequestBean(source);
        }

        @Override
        public FmEvaluationRequestBean[] newArray(int size) {
            return new FmEvaluationRequestBean[size];
        }
    };
}
