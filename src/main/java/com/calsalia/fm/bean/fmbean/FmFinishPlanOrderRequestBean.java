/*
 * Holds the fields of an order request as a three-level tree of plain beans. The outer object
 * carries the requester's identifiers, a timestamp, two int flags, the order id and a list of item
 * beans; each item holds a list of inspection-item beans, and each of those holds a list of
 * attachment beans. Callers fill the tree through the setters and read it through the getters, and
 * no method checks or transforms a value. Only the outer class implements Parcelable:
 * writeToParcel and the Parcel constructor move the same eight scalar fields in the same order,
 * and CREATOR rebuilds instances from a parcel.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcel support covers only this class's own scalar fields. The item list is held by reference
 * and is set or read as a whole.
 */
public class FmFinishPlanOrderRequestBean implements Parcelable {

    /**
     * organId through userName go into the parcel as strings in declaration order, and both parcel
     * methods must keep that order.
     */
    private String organId;
    private String phoneNumber;
    private String userId;
    private String userName;
    /**
     * Written with writeLong, so the reader must call readLong at the same position; reading it
     * with another type would shift every value read after it.
     */
    private long locationTime;
    /**
     * isApp and orderCategory are plain ints with no range check in this class, so any int passes
     * through the setters and the parcel unchanged.
     */
    private int isApp;
    private int orderCategory;
    private String orderId;
    /**
     * The setter stores the caller's list itself, so later changes the caller makes to that list
     * show up here. The field stays null if it is never set.
     */
    private List<FmPlanOrderItemReqDtoListBean> fmPlanOrderItemReqDtoList;

    /**
     * Leaves every field at its Java default (null references, zero numbers) until the setters are
     * called.
     */
    public FmFinishPlanOrderRequestBean() {
    }

    /**
     * Returns the stored list itself rather than a copy, so editing the returned list edits this
     * request.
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
     * Element type of the outer list. It is a plain bean with no parcel code, so it travels only
     * through the outer list's getter and setter.
     */
    public static class FmPlanOrderItemReqDtoListBean {

        /**
         * targetId, targetType and planOrderItemId are ints, and nothing here checks their values
         * or links them to other beans.
         */
        private int targetId;
        private int targetType;
        /**
         * Stored as a double, so a price such as 0.1 is held as the nearest binary value rather
         * than an exact decimal.
         */
        private double materielPrice;
        private String materielMemo;
        private int planOrderItemId;
        /**
         * Like the outer list, this is stored by reference and stays null until set.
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
         * Element of an item's inspection list. It holds int flags, text fields, a number, two
         * thresholds and a nested list of attachment beans.
         */
        public static class FmInspectionItemReqDtoListBean {

            /**
             * canPhoto, canRemark, isPhoto and loopAlarm are ints rather than booleans, and this
             * class accepts any int for them.
             */
            private int canPhoto;
            private int canRemark;
            private String description;
            private int isPhoto;
            private String itemCode;
            private String itemContent;
            private String itemDescription;
            /**
             * itemNum is a double while lastNum, thresholdLower and thresholdUpper are ints.
             * Nothing here compares them or checks that the lower threshold is at most the upper
             * one.
             */
            private double itemNum;
            private int itemType;
            private int lastNum;
            private int loopAlarm;
            private String memo;
            private int numType;
            /**
             * Kept as an opaque string; the bean neither parses nor validates it.
             */
            private String optionCheck;
            private String remark;
            private int thresholdLower;
            private int thresholdUpper;
            /**
             * Stored by reference like the other lists, and null until set.
             */
            private List<InspectionItemAttachDtoListBean> inspectionItemAttachDtoList;
            /**
             * Declared after the list but read and written through its own getter and setter, so
             * field order here has no effect on any of the code shown.
             */
            private int inspectionItemId;

            public int getCanPhoto() {
                return canPhoto;
            }

            public int getCanRemark() {
                return canRemark;
            }

            public String getDescription() {
                return description;
            }

            public List<InspectionItemAttachDtoListBean> getInspectionItemAttachDtoList() {
                return inspectionItemAttachDtoList;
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

            public String getItemContent() {
                return itemContent;
            }

            public String getItemDescription() {
                return itemDescription;
            }

            public double getItemNum() {
                return itemNum;
            }

            public int getItemType() {
                return itemType;
            }

            public int getLastNum() {
                return lastNum;
            }

            public int getLoopAlarm() {
                return loopAlarm;
            }

            public String getMemo() {
                return memo;
            }

            public int getNumType() {
                return numType;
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

            public void setCanPhoto(int canPhoto) {
                this.canPhoto = canPhoto;
            }

            public void setCanRemark(int canRemark) {
                this.canRemark = canRemark;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setInspectionItemAttachDtoList(List<InspectionItemAttachDtoListBean> inspectionItemAttachDtoList) {
                this.inspectionItemAttachDtoList = inspectionItemAttachDtoList;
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

            public void setItemContent(String itemContent) {
                this.itemContent = itemContent;
            }

            public void setItemDescription(String itemDescription) {
                this.itemDescription = itemDescription;
            }

            public void setItemNum(double itemNum) {
                this.itemNum = itemNum;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setLastNum(int lastNum) {
                this.lastNum = lastNum;
            }

            public void setLoopAlarm(int loopAlarm) {
                this.loopAlarm = loopAlarm;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setNumType(int numType) {
                this.numType = numType;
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

            /**
             * Attachment entry of an inspection item. It repeats ids that also appear on its
             * parents (orderId, planOrderItemId, inspectionItemId), and nothing here keeps those
             * copies equal to the parent values.
             */
            public static class InspectionItemAttachDtoListBean {

                private int inspectionItemId;
                private int planOrderItemId;
                private String orderId;
                private String location;
                private int adjunctType;
                private String adjunctUrl;
                /**
                 * locationTime is a long, while createTime and updateTime are strings with no
                 * parsing or format check.
                 */
                private long locationTime;
                private String createTime;
                private String updateTime;
                private String createUserId;
                private String updateUserId;
                private int inspectionItemAttachId;
                /**
                 * deleteFlag is an int with no fixed set of values in this class.
                 */
                private int deleteFlag;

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
     * Writes the eight scalar fields in a fixed order: four strings, a long, two ints, then a
     * string. The Parcel constructor must read them with the same types in the same order because
     * a Parcel stores no field names. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding its write here and its read in the Parcel constructor at the
        // matching position, or every later value is read into the wrong field.
        dest.writeString(organId);
        dest.writeString(phoneNumber);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeLong(locationTime);
        dest.writeInt(isApp);
        dest.writeInt(orderCategory);
        dest.writeString(orderId);
    }

    /**
     * Returns 0 because only strings and primitives are written and no file descriptors are placed
     * in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. The item list is not in the parcel, so
     * an object built here keeps it null until setFmPlanOrderItemReqDtoList is called.
     */
    protected FmFinishPlanOrderRequestBean(Parcel in) {
        organId = in.readString();
        phoneNumber = in.readString();
        userId = in.readString();
        userName = in.readString();
        // Must stay readLong to match writeLong; as an example, swapping it with the readInt below
        // would pair the long's bytes with isApp and misalign orderId.
        locationTime = in.readLong();
        isApp = in.readInt();
        orderCategory = in.readInt();
        orderId = in.readString();
    }

    /**
     * Android's Parcelable contract looks up this public static CREATOR field to rebuild
     * instances. createFromParcel delegates to the protected constructor, which keeps the read
     * order in one place.
     */
    public static final Creator<FmFinishPlanOrderRequestBean> CREATOR = new Creator<FmFinishPlanOrderRequestBean>() {
        @Override
        public FmFinishPlanOrderRequestBean createFromParcel(Parcel source) {
            return new FmFinishPlanOrderRequestBean(source);
        }

        @Override
        public FmFinishPlanOrderRequestBean[] newArray(int size) {
            // Returns an array of the requested size in which every slot is null; the caller fills
            // it.
            return new FmFinishPlanOrderRequestBean[size];
        }
    };
}
