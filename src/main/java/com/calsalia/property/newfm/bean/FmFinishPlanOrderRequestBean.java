/*
 * Request body for finishing a plan order. It holds top-level user, organisation, phone,
 * location-time and order fields, plus a three-level tree: plan-order items, each item's
 * inspection items, and each inspection item's attachments. A request is built with the public
 * no-argument constructor and the setters. The outer class is Parcelable so it can be handed
 * between Android components, but only its eight scalar fields go into the parcel. The item tree
 * stays out of the parcel. The nested classes only store values and never validate or compare
 * them.
 */
package com.calsalia.property.newfm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FmFinishPlanOrderRequestBean implements Parcelable {
    /**
     * fmPlanOrderItemReqDtoList : [{"fmInspectionItemReqDtoList":[{"canPhoto":1,"canRemark":1,"description":"检查1","inspectionItemAttachDtoList":[{"adjunctType":1,"createTime":"2019-07-02 04:24","createUserId":"1","deleteFlag":0,"inspectionItemAttachId":1,"inspectionItemId":1,"locationTime":1562060425478,"orderId":"151561920190701100136","planOrderItemId":1,"updateTime":"2019-07-02 04:24","updateUserId":"1"}],"inspectionItemId":1,"isPhoto":0,"itemCode":"1","itemDescription":"检查方式1","itemType":0,"memo":"","optionCheck":"0","remark":"","thresholdLower":0,"thresholdUpper":0},{"canPhoto":1,"canRemark":1,"description":"","inspectionItemAttachDtoList":[],"inspectionItemId":2,"isPhoto":0,"itemCode":"2","itemContent":"检查内容2","itemDescription":"检查方式2","itemNum":11,"itemType":1,"lastNum":10,"loopAlarm":0,"memo":"","numType":1,"optionCheck":"1","remark":"","thresholdLower":0,"thresholdUpper":0}],"materielMemo":"我是备注","materielPrice":0.02,"planOrderItemId":1164,"targetId":1,"targetType":0}]
     * userId : 1
     * userName : 1
     * organId : 1
     * locationTime : 1562060425565
     */

    private String organId;
    private String phoneNumber;
    /**
     * userId and userName are Strings even where the sample holds the digit "1", so compare them
     * with equals rather than as numbers.
     */
    private String userId;
    private String userName;
    /**
     * A long, written and read with writeLong and readLong; the sample's thirteen-digit value
     * would not fit an int, whose maximum has ten digits.
     */
    private long locationTime;
    private int isApp;
    /**
     * The initializer gives 0 to objects made with the no-arg constructor; the Parcel constructor
     * overwrites it with whatever value was written, so the initializer does not decide the result
     * there.
     */
    private int orderCategory = 0;//工单类型，0-任务、1-工单
    /**
     * A String rather than a number; an id like the attachment sample's 21-digit orderId exceeds
     * long, whose maximum has 19 digits.
     */
    private String orderId;
    /**
     * Not written by writeToParcel, so an instance recreated from a Parcel has this list null;
     * code that needs the items after a parcel round trip has to keep the original or set the list
     * again.
     */
    private List<FmPlanOrderItemReqDtoListBean> fmPlanOrderItemReqDtoList;

    /**
     * Leaves every field at its Java default except orderCategory, which its initializer sets to
     * 0; this is the only public constructor, since the Parcel one is protected.
     */
    public FmFinishPlanOrderRequestBean() {

    }

    /**
     * Returns the stored list itself, so changes made through it change this request; null until
     * setFmPlanOrderItemReqDtoList is called.
     */
    public List<FmPlanOrderItemReqDtoListBean> getFmPlanOrderItemReqDtoList() {
        return fmPlanOrderItemReqDtoList;
    }

    public int getIsApp() {
        return isApp;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public int getOrderCategory() {
        return orderCategory;
    }

    public String getOrderId() {
        return orderId;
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

    /**
     * Keeps the caller's list reference rather than copying it; later changes to that list show up
     * in this request.
     */
    public void setFmPlanOrderItemReqDtoList(List<FmPlanOrderItemReqDtoListBean> fmPlanOrderItemReqDtoList) {
        this.fmPlanOrderItemReqDtoList = fmPlanOrderItemReqDtoList;
    }

    public void setIsApp(int isApp) {
        this.isApp = isApp;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public void setOrderCategory(int orderCategory) {
        this.orderCategory = orderCategory;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    /**
     * One plan-order item in the request: the target it concerns, a materiel memo and price, and
     * its inspection items. Being static, it holds no link to an outer request and can be built
     * separately; it does not implement Parcelable.
     */
    public static class FmPlanOrderItemReqDtoListBean {
        /**
         * fmInspectionItemReqDtoList : [{"canPhoto":1,"canRemark":1,"description":"检查1","inspectionItemAttachDtoList":[{"adjunctType":1,"createTime":"2019-07-02 04:24","createUserId":"1","deleteFlag":0,"inspectionItemAttachId":1,"inspectionItemId":1,"locationTime":1562060425478,"orderId":"151561920190701100136","planOrderItemId":1,"updateTime":"2019-07-02 04:24","updateUserId":"1"}],"inspectionItemId":1,"isPhoto":0,"itemCode":"1","itemDescription":"检查方式1","itemType":0,"memo":"","optionCheck":"0","remark":"","thresholdLower":0,"thresholdUpper":0},{"canPhoto":1,"canRemark":1,"description":"","inspectionItemAttachDtoList":[],"inspectionItemId":2,"isPhoto":0,"itemCode":"2","itemContent":"检查内容2","itemDescription":"检查方式2","itemNum":11,"itemType":1,"lastNum":10,"loopAlarm":0,"memo":"","numType":1,"optionCheck":"1","remark":"","thresholdLower":0,"thresholdUpper":0}]
         * materielMemo : 我是备注
         * materielPrice : 0.02
         * planOrderItemId : 1164
         * targetId : 1
         * targetType : 0
         */

        private String materielMemo;
        /**
         * A binary double, so a value like the sample's 0.02 is held as the nearest double rather
         * than exactly; summing or printing such values can show tiny rounding differences.
         */
        private double materielPrice;
        private int planOrderItemId;
        private int targetId;
        /**
         * Like planOrderItemId and targetId, an unset value reads as 0, so a getter cannot tell it
         * apart from an explicit 0 such as the sample's.
         */
        private int targetType;
        /**
         * Null until set; the sample fills it with two inspection items.
         */
        private List<FmInspectionItemReqDtoListBean> fmInspectionItemReqDtoList;

        public List<FmInspectionItemReqDtoListBean> getFmInspectionItemReqDtoList() {
            return fmInspectionItemReqDtoList;
        }

        public String getMaterielMemo() {
            return materielMemo;
        }

        public double getMaterielPrice() {
            return materielPrice;
        }

        public int getPlanOrderItemId() {
            return planOrderItemId;
        }

        public int getTargetId() {
            return targetId;
        }

        public int getTargetType() {
            return targetType;
        }

        public void setFmInspectionItemReqDtoList(List<FmInspectionItemReqDtoListBean> fmInspectionItemReqDtoList) {
            this.fmInspectionItemReqDtoList = fmInspectionItemReqDtoList;
        }

        public void setMaterielMemo(String materielMemo) {
            this.materielMemo = materielMemo;
        }

        public void setMaterielPrice(double materielPrice) {
            this.materielPrice = materielPrice;
        }

        public void setPlanOrderItemId(int planOrderItemId) {
            this.planOrderItemId = planOrderItemId;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }

        /**
         * One inspection item inside a plan-order item, holding int flags, text fields, numeric
         * readings with lower and upper thresholds, and a list of attachments; it stores values
         * only and never checks one against another.
         */
        public static class FmInspectionItemReqDtoListBean {
            /**
             * canPhoto : 1
             * canRemark : 1
             * description : 检查1
             * inspectionItemAttachDtoList : [{"adjunctType":1,"createTime":"2019-07-02 04:24","createUserId":"1","deleteFlag":0,"inspectionItemAttachId":1,"inspectionItemId":1,"locationTime":1562060425478,"orderId":"151561920190701100136","planOrderItemId":1,"updateTime":"2019-07-02 04:24","updateUserId":"1"}]
             * inspectionItemId : 1
             * isPhoto : 0
             * itemCode : 1
             * itemDescription : 检查方式1
             * itemType : 0
             * memo :
             * optionCheck : 0
             * remark :
             * thresholdLower : 0
             * thresholdUpper : 0
             * itemContent : 检查内容2
             * itemNum : 11.0
             * lastNum : 10
             * loopAlarm : 0
             * numType : 1
             */

            private int canPhoto;
            /**
             * canPhoto, canRemark and isPhoto are ints, not booleans; the sample uses 1 and 0, but
             * nothing here limits them to those values.
             */
            private int canRemark;
            private String description;
            private int inspectionItemId;
            private int isPhoto;
            /**
             * A String although the sample values are "1" and "2", so "10" sorts before "2" if
             * these are ever ordered as text.
             */
            private String itemCode;
            private String itemDescription;
            /**
             * In the sample only the itemType 1 entry fills itemContent, itemNum, lastNum,
             * loopAlarm and numType, while the itemType 0 entry leaves them out; the class itself
             * lets any type carry any field.
             */
            private int itemType;
            private String memo;
            /**
             * A String holding "0" or "1" in the sample, so test it with equals("1") rather than
             * as a number; an unset value is null, not "0".
             */
            private String optionCheck;
            private String remark;
            /**
             * thresholdLower and thresholdUpper are ints while itemNum is a double; nothing in
             * this class compares itemNum with them.
             */
            private int thresholdLower;
            private int thresholdUpper;
            private String itemContent;
            /**
             * A double, shown as 11.0 in the sample, beside the int lastNum (10 in the sample);
             * arithmetic mixing them promotes lastNum to double, so 11.0 - 10 gives 1.0.
             */
            private double itemNum;
            private int lastNum;
            private int loopAlarm;
            private int numType;
            /**
             * May be empty, as for the second sample item, or null if never set; code iterating it
             * should handle both.
             */
            private List<InspectionItemAttachDtoListBean> inspectionItemAttachDtoList;

            public int getCanPhoto() {
                return canPhoto;
            }

            public int getCanRemark() {
                return canRemark;
            }

            public String getDescription() {
                return description;
            }

            public int getInspectionItemId() {
                return inspectionItemId;
            }

            public int getIsPhoto() {
                return isPhoto;
            }

            public String getItemCode() {
                return itemCode;
            }

            public String getItemDescription() {
                return itemDescription;
            }

            public int getItemType() {
                return itemType;
            }

            public String getMemo() {
                return memo;
            }

            public String getOptionCheck() {
                return optionCheck;
            }

            public String getRemark() {
                return remark;
            }

            public int getThresholdLower() {
                return thresholdLower;
            }

            public int getThresholdUpper() {
                return thresholdUpper;
            }

            public String getItemContent() {
                return itemContent;
            }

            public double getItemNum() {
                return itemNum;
            }

            public int getLastNum() {
                return lastNum;
            }

            public int getLoopAlarm() {
                return loopAlarm;
            }

            public int getNumType() {
                return numType;
            }

            /**
             * Returns the stored list reference, not a copy; null until set.
             */
            public List<InspectionItemAttachDtoListBean> getInspectionItemAttachDtoList() {
                return inspectionItemAttachDtoList;
            }

            public void setCanPhoto(int canPhoto) {
                this.canPhoto = canPhoto;
            }

            public void setCanRemark(int canRemark) {
                this.canRemark = canRemark;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setInspectionItemId(int inspectionItemId) {
                this.inspectionItemId = inspectionItemId;
            }

            public void setIsPhoto(int isPhoto) {
                this.isPhoto = isPhoto;
            }

            public void setItemCode(String itemCode) {
                this.itemCode = itemCode;
            }

            public void setItemDescription(String itemDescription) {
                this.itemDescription = itemDescription;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setOptionCheck(String optionCheck) {
                this.optionCheck = optionCheck;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setThresholdLower(int thresholdLower) {
                this.thresholdLower = thresholdLower;
            }

            public void setThresholdUpper(int thresholdUpper) {
                this.thresholdUpper = thresholdUpper;
            }

            public void setItemContent(String itemContent) {
                this.itemContent = itemContent;
            }

            public void setItemNum(double itemNum) {
                this.itemNum = itemNum;
            }

            public void setLastNum(int lastNum) {
                this.lastNum = lastNum;
            }

            public void setLoopAlarm(int loopAlarm) {
                this.loopAlarm = loopAlarm;
            }

            public void setNumType(int numType) {
                this.numType = numType;
            }

            public void setInspectionItemAttachDtoList(List<InspectionItemAttachDtoListBean> inspectionItemAttachDtoList) {
                this.inspectionItemAttachDtoList = inspectionItemAttachDtoList;
            }

            /**
             * One attachment record under an inspection item, carrying its own order, plan-order
             * item and inspection item ids plus creator, updater, times, location and URL. These
             * ids hold whatever the caller sets and are not kept in step with the enclosing
             * objects.
             */
            public static class InspectionItemAttachDtoListBean {
                /**
                 * adjunctType : 1
                 * createTime : 2019-07-02 04:24
                 * createUserId : 1
                 * deleteFlag : 0
                 * inspectionItemAttachId : 1
                 * inspectionItemId : 1
                 * locationTime : 1562060425478
                 * orderId : 151561920190701100136
                 * planOrderItemId : 1
                 * updateTime : 2019-07-02 04:24
                 * updateUserId : 1
                 */

                private int adjunctType;
                private String adjunctUrl;
                /**
                 * createTime and updateTime are plain Strings; nothing here parses them or checks
                 * their format.
                 */
                private String createTime;
                private String createUserId;
                private int deleteFlag;
                private int inspectionItemAttachId;
                private int inspectionItemId;
                /**
                 * location is free text with no parsing here, kept separate from the numeric
                 * locationTime below.
                 */
                private String location;
                /**
                 * Each attachment carries its own long value, independent of the outer request's
                 * locationTime; like that one, the sample's thirteen digits need a long.
                 */
                private long locationTime;
                /**
                 * The sample value has 21 digits, more than a long's 19, so it can only be kept as
                 * text.
                 */
                private String orderId;
                private int planOrderItemId;
                private String updateTime;
                private String updateUserId;

                public int getAdjunctType() {
                    return adjunctType;
                }

                public String getAdjunctUrl() {
                    return adjunctUrl;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getCreateUserId() {
                    return createUserId;
                }

                public int getDeleteFlag() {
                    return deleteFlag;
                }

                public int getInspectionItemAttachId() {
                    return inspectionItemAttachId;
                }

                public int getInspectionItemId() {
                    return inspectionItemId;
                }

                public String getLocation() {
                    return location;
                }

                public long getLocationTime() {
                    return locationTime;
                }

                public String getOrderId() {
                    return orderId;
                }

                public int getPlanOrderItemId() {
                    return planOrderItemId;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getUpdateUserId() {
                    return updateUserId;
                }

                public void setAdjunctType(int adjunctType) {
                    this.adjunctType = adjunctType;
                }

                public void setAdjunctUrl(String adjunctUrl) {
                    this.adjunctUrl = adjunctUrl;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setCreateUserId(String createUserId) {
                    this.createUserId = createUserId;
                }

                public void setDeleteFlag(int deleteFlag) {
                    this.deleteFlag = deleteFlag;
                }

                public void setInspectionItemAttachId(int inspectionItemAttachId) {
                    this.inspectionItemAttachId = inspectionItemAttachId;
                }

                public void setInspectionItemId(int inspectionItemId) {
                    this.inspectionItemId = inspectionItemId;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public void setLocationTime(long locationTime) {
                    this.locationTime = locationTime;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public void setPlanOrderItemId(int planOrderItemId) {
                    this.planOrderItemId = planOrderItemId;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public void setUpdateUserId(String updateUserId) {
                    this.updateUserId = updateUserId;
                }
            }
        }
    }

    /**
     * Returns 0 because the parcel content holds no file descriptors, only strings, ints and a
     * long.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly eight values in a fixed order: four strings, a long, two ints, then orderId.
     * The Parcel constructor reads them back in the same order. Adding, removing or reordering a
     * write without the matching read shifts every later value. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.organId);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeLong(this.locationTime);
        dest.writeInt(this.isApp);
        dest.writeInt(this.orderCategory);
        // fmPlanOrderItemReqDtoList is not written; its nested classes are not Parcelable.
        dest.writeString(this.orderId);
    }

    /**
     * Rebuilds an instance by reading the values writeToParcel wrote, in the same order; the item
     * list stays null. It is called from CREATOR.createFromParcel.
     */
    protected FmFinishPlanOrderRequestBean(Parcel in) {
        this.organId = in.readString();
        this.phoneNumber = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        // Must stay readLong to pair with writeLong; any other read size would misalign every
        // value after it.
        this.locationTime = in.readLong();
        this.isApp = in.readInt();
        this.orderCategory = in.readInt();
        this.orderId = in.readString();
    }

    /**
     * The Android Parcelable contract needs a public static field named CREATOR to rebuild
     * instances; renaming it or making it non-static breaks unparceling.
     */
    public static final Parcelable.Creator<FmFinishPlanOrderRequestBean> CREATOR = new Parcelable.Creator<FmFinishPlanOrderRequestBean>() {
        @Override
        public FmFinishPlanOrderRequestBean createFromParcel(Parcel source) {
            return new FmFinishPlanOrderRequestBean(source);
        }

        @Override
        public FmFinishPlanOrderRequestBean[] newArray(int size) {
            // Allocates an array of the requested size whose slots are all null until filled.
            return new FmFinishPlanOrderRequestBean[size];
        }
    };
}
