/*
 * Holds one order hand-over record: the order id, an int forwardLabel code, the receiving
 * handler's id, name and phone, a memo, a phone number, an isApp flag, a location time, and a list
 * of attachment entries. It is a plain holder with only getters and setters. Unlike
 * FmFinishRequestBean in the same package, it is not Parcelable. Every field starts at 0 or null,
 * and the list reference is stored and returned as given, so callers share it.
 */
package com.calsalia.fm.bean.fmbean;

import java.util.List;

public class FmForwardRequestBean {

    /**
     * forwardLabel : 1
     * handlerId : 测试工单
     * handlerName : 测试用户
     * isApp : 1
     * orderId : 343354
     * orderReviewMemo : 333
     */

    private int forwardLabel;      //转派类型 1维修，2配修转派，3正常转派，4项目转派，5工程转派，6产品维修架空提交，7项目转派关闭
    private String handlerId;
    private String handlerName;
    private String handlerPhone;
    private int isApp;
    /**
     * A long, as in FmFinishRequestBean. This outer record has no location string; only the
     * attachment entries carry one.
     */
    private long locationTime;
    private int orderId;
    private String orderReviewMemo;
    private String phoneNumber;

    /**
     * Null until setAttachForwardList is called. The setter keeps the caller's list, so later
     * edits to that list show through getAttachForwardList.
     */
    private List<AttachForwardListBean> attachForwardList;   //附件 list

    public List<AttachForwardListBean> getAttachForwardList() {
        return attachForwardList;
    }

    public int getForwardLabel() {
        return forwardLabel;
    }

    public String getHandlerId() {
        return handlerId;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public String getHandlerPhone() {
        return handlerPhone;
    }

    public int getIsApp() {
        return isApp;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderReviewMemo() {
        return orderReviewMemo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setAttachForwardList(List<AttachForwardListBean> attachForwardList) {
        this.attachForwardList = attachForwardList;
    }

    public void setForwardLabel(int forwardLabel) {
        this.forwardLabel = forwardLabel;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public void setHandlerPhone(String handlerPhone) {
        this.handlerPhone = handlerPhone;
    }

    public void setIsApp(int isApp) {
        this.isApp = isApp;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderReviewMemo(String orderReviewMemo) {
        this.orderReviewMemo = orderReviewMemo;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Same field names and types as FmFinishRequestBean.AttachFinishListBean, but a separate
     * class. An entry of one type cannot go into a list of the other without being copied field by
     * field.
     */
    public static class AttachForwardListBean {
        /**
         * adjunctType : 1
         * adjunctTypeName : 1
         * adjunctUrl : 1
         * location : 1
         * orderReviewId : 4
         */

        private int adjunctType;
        private String adjunctTypeName;
        private String adjunctUrl;
        private String location;
        private long locationTime;
        private int orderReviewId;

        public int getAdjunctType() {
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

        public int getOrderReviewId() {
            return orderReviewId;
        }

        public void setAdjunctType(int adjunctType) {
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

        public void setOrderReviewId(int orderReviewId) {
            this.orderReviewId = orderReviewId;
        }
    }
}
