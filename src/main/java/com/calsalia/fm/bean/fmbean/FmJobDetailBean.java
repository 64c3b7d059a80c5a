/*
 * Holds the job-detail payload as a tree of Parcelable beans so the whole tree can pass between
 * Android components inside a Parcel or Bundle. The root keeps a detail object, a set of button
 * flags and two strings; the detail keeps a list of items and a list of reviews, each item keeps
 * inspection entries with image attachments, and each review keeps material, helper, device,
 * attachment and reviewer lists, with devices nesting parts, causes and their own materials. Every
 * class pairs a writeToParcel with a protected Parcel constructor that reads the same values back
 * in the same order, and a public CREATOR that parent classes and Parcel use to rebuild it. Apart
 * from that pairing the getters and setters only store and hand back values and list references,
 * with no checks or copies.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.plugin.common.library.offline.bean.AttachBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. Its parcel form holds the two nested beans, written with writeParcelable so
 * each carries its own class name and may be null, then the message and toast strings. Nothing
 * here ties the four values together; each can be set or left null on its own.
 */
public class FmJobDetailBean implements Parcelable {

    /**
     * May be null. writeParcelable records a null and readParcelable hands null back, so code that
     * reads a rebuilt bean has to null-check it exactly as it would on a bean built by hand or
     * filled from the network.
     */
    private DetailDtoBean detailDto;
    /**
     * Also nullable and handled like detailDto: a null here survives the round trip as null rather
     * than as a bean with every flag false, so a missing flag set and an all-false flag set stay
     * distinct after unparceling.
     */
    private FmButtonPowerVoBean fmButtonPowerVo;
    /**
     * Parcelled after both nested beans. writeString keeps a null apart from an empty string, so a
     * null message stays null after the round trip.
     */
    private String message;
    /**
     * Written last and read last; if another root field is added, place its write and read at the
     * same position in both methods.
     */
    private String toast;

    public DetailDtoBean getDetailDto() {
        return detailDto;
    }

    public FmButtonPowerVoBean getFmButtonPowerVo() {
        return fmButtonPowerVo;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    /**
     * Stores the reference as given; later edits to that DetailDtoBean are seen through this root
     * without calling the setter again.
     */
    public void setDetailDto(DetailDtoBean detailDto) {
        this.detailDto = detailDto;
    }

    public void setFmButtonPowerVo(FmButtonPowerVoBean fmButtonPowerVo) {
        this.fmButtonPowerVo = fmButtonPowerVo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * The main body of one job. Its parcel form is 43 scalar fields, then the item list, then the
     * review list, and finally repairCanPhoto. Both lists are written inline, so parcelling this
     * one object flattens every item, inspection entry, attachment, review and nested device below
     * it into the same Parcel.
     */
    public static class DetailDtoBean implements Parcelable {


        /**
         * Strings in this class start as null and travel through writeString/readString, which
         * keep null distinct from an empty string across a round trip.
         */
        private String content;

        private String createTime;

        private String createUserName;

        private String crmOrderCode;

        private String crmOrderId;

        private String department;

        private String finishTime;

        /**
         * Int fields default to 0 when never set; 0 is also what a reader sees after unparceling
         * such a bean, so a stored 0 and a value that was never set look the same.
         */
        private int groupId;

        private String groupName;

        private String handlerId;

        private String handlerTime;

        /**
         * Keep this spelling in the field, the accessors and both parcel calls together; the
         * parcel methods reference the field directly by this name.
         */
        private String infromPhone;

        /**
         * Stored as an int, not a boolean, and carried with writeInt/readInt; any int value, not
         * only 0 or 1, is kept as it is.
         */
        private int isScan;

        private String measureObject;

        private String meterCode;

        private String meterNewCode;

        private String meterNewId;

        private String meterNewLocation;

        /**
         * A String here, written with writeString, unlike ItemDtoListBean.meterType, which is an
         * int; the two are separate fields and nothing converts between them.
         */
        private String meterType;

        private int orderCategory;

        private String orderCategoryName;

        private String orderCode;

        private int orderSource;

        private String orderSourceName;

        private int orderStatus;

        private String orderStatusName;

        private int orderTypeDetailId;

        private String orderTypeDetailName;

        private int orderTypeId;

        private String orderTypeName;

        private String planEndTime;

        private String planStartTime;

        /**
         * Several ids in this class are strings (regionId, handlerId, crmOrderId, meterNewId,
         * targetId, targetCategoryId) while groupId, orderTypeId and orderTypeDetailId are ints;
         * changing a type means changing the field, its accessors and the matching write and read
         * calls together.
         */
        private String regionId;

        private String regionName;

        private String targetCode;

        private String targetId;

        private String targetLocation;

        private String targetName;

        private int targetType;

        private String targetCategoryId;

        private String qrCodeRelation;

        /**
         * Int flag carried after both lists in the parcel, not next to the other ints, so its
         * write and read must both stay after the list calls.
         */
        private int repairCanPhoto;

        private String managementGranularityName;

        /**
         * The last scalar written before the two lists; moving it in only one of the two parcel
         * methods would make the reader take the item list count from this value.
         */
        private int scheduleGroupType;

        /**
         * Declared as ArrayList, so the ArrayList that createTypedArrayList returns can be
         * assigned directly. A null list comes back null after the round trip, and an empty list
         * comes back as an empty ArrayList.
         */
        private ArrayList<ItemDtoListBean> itemDtoList;
        /**
         * Declared as a plain List, but after unparceling it always holds the ArrayList built by
         * createTypedArrayList, or null if null was written.
         */
        private List<OrderReviewDtoListBean> orderReviewDtoList;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCrmOrderCode() {
            return crmOrderCode;
        }

        public String getCrmOrderId() {
            return crmOrderId;
        }

        public String getDepartment() {
            return department;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getHandlerId() {
            return handlerId;
        }

        public String getHandlerTime() {
            return handlerTime;
        }

        public String getInfromPhone() {
            return infromPhone;
        }

        public int getIsScan() {
            return isScan;
        }

        public String getMeasureObject() {
            return measureObject;
        }

        public String getMeterCode() {
            return meterCode;
        }

        public String getMeterNewCode() {
            return meterNewCode;
        }

        public String getMeterNewId() {
            return meterNewId;
        }

        public String getMeterNewLocation() {
            return meterNewLocation;
        }

        public String getMeterType() {
            return meterType;
        }

        public int getOrderCategory() {
            return orderCategory;
        }

        public String getOrderCategoryName() {
            return orderCategoryName;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public int getOrderSource() {
            return orderSource;
        }

        public String getOrderSourceName() {
            return orderSourceName;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public int getOrderTypeDetailId() {
            return orderTypeDetailId;
        }

        public String getOrderTypeDetailName() {
            return orderTypeDetailName;
        }

        public int getOrderTypeId() {
            return orderTypeId;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public String getPlanEndTime() {
            return planEndTime;
        }

        public String getPlanStartTime() {
            return planStartTime;
        }

        public String getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getTargetCode() {
            return targetCode;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getTargetLocation() {
            return targetLocation;
        }

        public String getTargetName() {
            return targetName;
        }

        public int getTargetType() {
            return targetType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setCrmOrderCode(String crmOrderCode) {
            this.crmOrderCode = crmOrderCode;
        }

        public void setCrmOrderId(String crmOrderId) {
            this.crmOrderId = crmOrderId;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setHandlerId(String handlerId) {
            this.handlerId = handlerId;
        }

        public void setHandlerTime(String handlerTime) {
            this.handlerTime = handlerTime;
        }

        public void setInfromPhone(String infromPhone) {
            this.infromPhone = infromPhone;
        }

        public void setIsScan(int isScan) {
            this.isScan = isScan;
        }

        public void setMeasureObject(String measureObject) {
            this.measureObject = measureObject;
        }

        public void setMeterCode(String meterCode) {
            this.meterCode = meterCode;
        }

        public void setMeterNewCode(String meterNewCode) {
            this.meterNewCode = meterNewCode;
        }

        public void setMeterNewId(String meterNewId) {
            this.meterNewId = meterNewId;
        }

        public void setMeterNewLocation(String meterNewLocation) {
            this.meterNewLocation = meterNewLocation;
        }

        public void setMeterType(String meterType) {
            this.meterType = meterType;
        }

        public void setOrderCategory(int orderCategory) {
            this.orderCategory = orderCategory;
        }

        public void setOrderCategoryName(String orderCategoryName) {
            this.orderCategoryName = orderCategoryName;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setOrderSource(int orderSource) {
            this.orderSource = orderSource;
        }

        public void setOrderSourceName(String orderSourceName) {
            this.orderSourceName = orderSourceName;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public void setOrderTypeDetailId(int orderTypeDetailId) {
            this.orderTypeDetailId = orderTypeDetailId;
        }

        public void setOrderTypeDetailName(String orderTypeDetailName) {
            this.orderTypeDetailName = orderTypeDetailName;
        }

        public void setOrderTypeId(int orderTypeId) {
            this.orderTypeId = orderTypeId;
        }

        public void setOrderTypeName(String orderTypeName) {
            this.orderTypeName = orderTypeName;
        }

        public void setPlanEndTime(String planEndTime) {
            this.planEndTime = planEndTime;
        }

        public void setPlanStartTime(String planStartTime) {
            this.planStartTime = planStartTime;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setTargetCode(String targetCode) {
            this.targetCode = targetCode;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public void setTargetLocation(String targetLocation) {
            this.targetLocation = targetLocation;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }

        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }

        public String getTargetCategoryId() {
            return targetCategoryId;
        }

        public void setTargetCategoryId(String targetCategoryId) {
            this.targetCategoryId = targetCategoryId;
        }

        /**
         * Returns the stored list itself, not a copy; adding or removing entries through it
         * changes this bean and what the next writeToParcel emits.
         */
        public List<OrderReviewDtoListBean> getOrderReviewDtoList() {
            return orderReviewDtoList;
        }

        /**
         * Keeps the caller's list object; any List implementation is accepted, but a rebuilt bean
         * always gets an ArrayList back.
         */
        public void setOrderReviewDtoList(List<OrderReviewDtoListBean> orderReviewDtoList) {
            this.orderReviewDtoList = orderReviewDtoList;
        }

        /**
         * Hands out the live list; callers that change the expand or isOver flags on its entries
         * change them on this detail too.
         */
        public ArrayList<ItemDtoListBean> getItemDtoList() {
            return itemDtoList;
        }

        /**
         * Stores the reference; passing null makes writeTypedList record a null list, which reads
         * back as null.
         */
        public void setItemDtoList(ArrayList<ItemDtoListBean> itemDtoList) {
            this.itemDtoList = itemDtoList;
        }


        public String getQrCodeRelation() {
            return qrCodeRelation;
        }

        public void setQrCodeRelation(String qrCodeRelation) {
            this.qrCodeRelation = qrCodeRelation;
        }

        public String getManagementGranularityName() {
            return managementGranularityName;
        }

        public void setManagementGranularityName(String managementGranularityName) {
            this.managementGranularityName = managementGranularityName;
        }

        public int getScheduleGroupType() {
            return scheduleGroupType;
        }

        public void setScheduleGroupType(int scheduleGroupType) {
            this.scheduleGroupType = scheduleGroupType;
        }

        public int getRepairCanPhoto() {
            return repairCanPhoto;
        }

        public void setRepairCanPhoto(int repairCanPhoto) {
            this.repairCanPhoto = repairCanPhoto;
        }

        /**
         * One item of the job, holding its own inspection entries. Its parcel form is 15 scalar
         * fields, then the inspection list, then the isOver byte.
         */
        public static class ItemDtoListBean implements Parcelable {

            private String code;

            private int id;

            private int instructorId;

            private String location;

            private String materielMemo;

            /**
             * A double, carried with writeDouble/readDouble, while price below is a String; the
             * two are kept side by side and nothing here converts one into the other.
             */
            private double materielPrice;

            private String price;

            /**
             * Each entry parcels its own attachment list too, so this list's written size grows
             * with every image attached below it.
             */
            private ArrayList<InspectionItemDtoListBean> inspectionItemDtoList;

            private String name;

            private int equipmentId;

            private int orderId;

            private int orderCategory;

            private String meterCode;

            private String meterObject;

            private int meterType;

            /**
             * Separate from DetailDtoBean.qrCodeRelation; each bean stores and parcels its own
             * copy and nothing in this file keeps the two in sync.
             */
            private String qrCodeRelation;

            //标识是否当前已展开
            private boolean expand;

            //标识是否当前已完成任务
            private boolean isOver;


            /**
             * Leaves strings and the inspection list null, numbers 0 and both flags false; callers
             * must set the list before reading from it.
             */
            public ItemDtoListBean() {
            }

            public String getCode() {
                return code;
            }

            public int getId() {
                return id;
            }

            public int getInstructorId() {
                return instructorId;
            }


            public String getLocation() {
                return location;
            }

            public String getMaterielMemo() {
                return materielMemo;
            }

            public double getMaterielPrice() {
                return materielPrice;
            }

            /**
             * Returns the stored list itself; a null here means no list was set or a null list was
             * parcelled, not an empty one.
             */
            public ArrayList<InspectionItemDtoListBean> getInspectionItemDtoList() {
                return inspectionItemDtoList;
            }

            public void setInspectionItemDtoList(ArrayList<InspectionItemDtoListBean> inspectionItemDtoList) {
                this.inspectionItemDtoList = inspectionItemDtoList;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getName() {
                return name;
            }

            public int getEquipmentId() {
                return equipmentId;
            }


            public int getOrderId() {
                return orderId;
            }

            public int getOrderCategory() {
                return orderCategory;
            }

            public String getMeterCode() {
                return meterCode;
            }

            public String getMeterObject() {
                return meterObject;
            }

            public int getMeterType() {
                return meterType;
            }

            public String getQrCodeRelation() {
                return qrCodeRelation;
            }

            public boolean isExpand() {
                return expand;
            }

            public void setExpand(boolean expand) {
                this.expand = expand;
            }


            public void setCode(String code) {
                this.code = code;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInstructorId(int instructorId) {
                this.instructorId = instructorId;
            }


            public void setLocation(String location) {
                this.location = location;
            }

            public void setMaterielMemo(String materielMemo) {
                this.materielMemo = materielMemo;
            }

            public void setMaterielPrice(double materielPrice) {
                this.materielPrice = materielPrice;
            }


            public void setName(String name) {
                this.name = name;
            }

            public void setEquipmentId(int equipmentId) {
                this.equipmentId = equipmentId;
            }


            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public void setOrderCategory(int orderCategory) {
                this.orderCategory = orderCategory;
            }

            public void setMeterCode(String meterCode) {
                this.meterCode = meterCode;
            }

            public void setMeterObject(String meterObject) {
                this.meterObject = meterObject;
            }

            public void setMeterType(int meterType) {
                this.meterType = meterType;
            }

            public void setQrCodeRelation(String qrCodeRelation) {
                this.qrCodeRelation = qrCodeRelation;
            }

            /**
             * Getter for the completion flag; the setter below takes a parameter named over and
             * writes it into the isOver field.
             */
            public boolean isOver() {
                return isOver;
            }

            /**
             * The value set here is written as the last byte of this item's parcel form, so it
             * survives a round trip as true or false.
             */
            public void setOver(boolean over) {
                isOver = over;
            }

            /**
             * One inspection entry under an item. Its parcel form is 29 scalar fields followed by
             * the image attachment list, and the reading constructor must consume them in the same
             * order.
             */
            public static class InspectionItemDtoListBean implements Parcelable {

                private int amount;

                private String description;

                private int fmPlanOrderId;

                private int fmPlanOrderItemId;

                private int id;

                private int instructorId;

                private int isPhoto;

                private String itemCode;

                private String itemContent;

                /**
                 * A double, while amount, lastNum, price and both thresholds are ints; each type
                 * has its own write and read call, so changing one type means changing both calls.
                 */
                private double itemNum;

                private String number;

                private int itemType;

                private String itemDescription;

                private int lastNum;

                /**
                 * Public and preset to an empty list, so a bean made with the no-arg constructor
                 * returns an empty list rather than null. The setter and the parcel constructor
                 * can still replace it, and a null list written to a parcel comes back as null.
                 */
                public ArrayList<AttachBean> imageAttachList = new ArrayList<>();

                private int loopAlarm;

                private String memo;

                private int numType;

                private String optionCheck;

                private String optionCheckOriginal;

                private int price;

                /**
                 * Whole-number bounds stored as given; no code here checks that the lower bound is
                 * below the upper one or compares them with itemNum.
                 */
                private int thresholdLower;

                private int thresholdUpper;

                private String unitName;

                private String materielMemo;

                private double materielPrice;

                /**
                 * Read and written through isredalert and setredalert, spelled as they stand; in
                 * the parcel it is a single byte, 1 for true and 0 for false.
                 */
                private boolean isRedAlert;

                private int canPhoto;

                private int canRemark;

                private String remark;

                public String getMaterielMemo() {
                    return materielMemo;
                }

                public void setMaterielMemo(String materielMemo) {
                    this.materielMemo = materielMemo;
                }

                public double getMaterielPrice() {
                    return materielPrice;
                }

                public void setMaterielPrice(double materielPrice) {
                    this.materielPrice = materielPrice;
                }

                public int getAmount() {
                    return amount;
                }

                public String getDescription() {
                    return description;
                }

                public int getFmPlanOrderId() {
                    return fmPlanOrderId;
                }

                public int getFmPlanOrderItemId() {
                    return fmPlanOrderItemId;
                }

                public int getId() {
                    return id;
                }

                public int getInstructorId() {
                    return instructorId;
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

                public double getItemNum() {
                    return itemNum;
                }

                public int getItemType() {
                    return itemType;
                }

                public String getItemDescription() {
                    return itemDescription;
                }

                public int getLastNum() {
                    return lastNum;
                }

                /**
                 * Returns the live list; adding an attachment through it changes what the next
                 * writeToParcel writes, without calling the setter.
                 */
                public ArrayList<AttachBean> getImageAttachList() {
                    return imageAttachList;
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

                public String getOptionCheckOriginal() {
                    return optionCheckOriginal;
                }

                public int getPrice() {
                    return price;
                }

                public int getThresholdLower() {
                    return thresholdLower;
                }

                public int getThresholdUpper() {
                    return thresholdUpper;
                }

                public String getUnitName() {
                    return unitName;
                }

                public boolean isredalert() {
                    return isRedAlert;
                }

                public int getCanPhoto() {
                    return canPhoto;
                }

                public void setCanPhoto(int canPhoto) {
                    this.canPhoto = canPhoto;
                }

                public int getCanRemark() {
                    return canRemark;
                }

                public void setCanRemark(int canRemark) {
                    this.canRemark = canRemark;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setredalert(boolean redAlert) {
                    isRedAlert = redAlert;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setFmPlanOrderId(int fmPlanOrderId) {
                    this.fmPlanOrderId = fmPlanOrderId;
                }

                public void setFmPlanOrderItemId(int fmPlanOrderItemId) {
                    this.fmPlanOrderItemId = fmPlanOrderItemId;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setInstructorId(int instructorId) {
                    this.instructorId = instructorId;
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

                public void setItemNum(double itemNum) {
                    this.itemNum = itemNum;
                }

                public void setItemType(int itemType) {
                    this.itemType = itemType;
                }

                public void setItemDescription(String itemDescription) {
                    this.itemDescription = itemDescription;
                }

                public void setLastNum(int lastNum) {
                    this.lastNum = lastNum;
                }

                /**
                 * Replaces the preset empty list; passing null drops that default, so later
                 * getImageAttachList calls return null.
                 */
                public void setImageAttachList(ArrayList<AttachBean> imageAttachList) {
                    this.imageAttachList = imageAttachList;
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

                public void setOptionCheckOriginal(String optionCheckOriginal) {
                    this.optionCheckOriginal = optionCheckOriginal;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public void setThresholdLower(int thresholdLower) {
                    this.thresholdLower = thresholdLower;
                }

                public void setThresholdUpper(int thresholdUpper) {
                    this.thresholdUpper = thresholdUpper;
                }

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                /**
                 * Keeps the preset empty imageAttachList; every other field starts at null, 0 or
                 * false.
                 */
                public InspectionItemDtoListBean() {
                }

                /**
                 * Returns 0 because no field holds a file descriptor; the same holds for every
                 * class in this tree.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the 29 scalars from amount through remark, then the attachment list.
                 * Example: a bean with amount 3 and description "ok" starts the parcel with the
                 * int 3 and then the string "ok"; the constructor below reads them back in that
                 * same order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.amount);
                    dest.writeString(this.description);
                    dest.writeInt(this.fmPlanOrderId);
                    dest.writeInt(this.fmPlanOrderItemId);
                    dest.writeInt(this.id);
                    dest.writeInt(this.instructorId);
                    dest.writeInt(this.isPhoto);
                    dest.writeString(this.itemCode);
                    dest.writeString(this.itemContent);
                    dest.writeDouble(this.itemNum);
                    dest.writeString(this.number);
                    dest.writeInt(this.itemType);
                    dest.writeString(this.itemDescription);
                    dest.writeInt(this.lastNum);
                    dest.writeInt(this.loopAlarm);
                    dest.writeString(this.memo);
                    dest.writeInt(this.numType);
                    dest.writeString(this.optionCheck);
                    dest.writeString(this.optionCheckOriginal);
                    dest.writeInt(this.price);
                    dest.writeInt(this.thresholdLower);
                    dest.writeInt(this.thresholdUpper);
                    dest.writeString(this.unitName);
                    dest.writeString(this.materielMemo);
                    dest.writeDouble(this.materielPrice);
                    // Encodes the flag as 1 or 0, since this class writes no boolean call of its
                    // own; the reader turns any non-zero byte back into true.
                    dest.writeByte(isRedAlert ? (byte) 1 : (byte) 0);
                    dest.writeInt(this.canPhoto);
                    dest.writeInt(this.canRemark);
                    dest.writeString(this.remark);
                    // writeTypedList writes the count and then each AttachBean in turn, so the
                    // whole attachment subtree sits inline after remark.
                    dest.writeTypedList(this.imageAttachList);
                }

                /**
                 * Reads in the exact order of writeToParcel. If a new int were written right after
                 * amount but not read here, description would be read from that int's bytes and
                 * every later field, the attachment list included, would be misread.
                 */
                protected InspectionItemDtoListBean(Parcel in) {
                    this.amount = in.readInt();
                    this.description = in.readString();
                    this.fmPlanOrderId = in.readInt();
                    this.fmPlanOrderItemId = in.readInt();
                    this.id = in.readInt();
                    this.instructorId = in.readInt();
                    this.isPhoto = in.readInt();
                    this.itemCode = in.readString();
                    this.itemContent = in.readString();
                    this.itemNum = in.readDouble();
                    this.number = in.readString();
                    this.itemType = in.readInt();
                    this.itemDescription = in.readString();
                    this.lastNum = in.readInt();
                    this.loopAlarm = in.readInt();
                    this.memo = in.readString();
                    this.numType = in.readInt();
                    this.optionCheck = in.readString();
                    this.optionCheckOriginal = in.readString();
                    this.price = in.readInt();
                    this.thresholdLower = in.readInt();
                    this.thresholdUpper = in.readInt();
                    this.unitName = in.readString();
                    this.materielMemo = in.readString();
                    this.materielPrice = in.readDouble();
                    // Any non-zero byte becomes true; the writer only emits 1 or 0, so true and
                    // false survive the round trip unchanged.
                    this.isRedAlert = in.readByte() != 0;
                    this.canPhoto = in.readInt();
                    this.canRemark = in.readInt();
                    this.remark = in.readString();
                    // Rebuilds each attachment with AttachBean.CREATOR; the element type here must
                    // match what writeTypedList wrote, or the read goes out of step.
                    this.imageAttachList = in.createTypedArrayList(AttachBean.CREATOR);
                }

                /**
                 * Must stay public, static, final and named CREATOR: Android looks it up by that
                 * name, and ItemDtoListBean's parcel constructor passes it to
                 * createTypedArrayList.
                 */
                public static final Creator<InspectionItemDtoListBean> CREATOR = new Creator<InspectionItemDtoListBean>() {
                    @Override
                    public InspectionItemDtoListBean createFromParcel(Parcel source) {
                        return new InspectionItemDtoListBean(source);
                    }

                    @Override
                    public InspectionItemDtoListBean[] newArray(int size) {
                        return new InspectionItemDtoListBean[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the 15 scalars from code to qrCodeRelation, then the inspection list, then
             * isOver. The isOver byte comes after the nested list, so the reader must finish the
             * whole list before taking that byte.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.code);
                dest.writeInt(this.id);
                dest.writeInt(this.instructorId);
                dest.writeString(this.location);
                dest.writeString(this.materielMemo);
                dest.writeDouble(this.materielPrice);
                dest.writeString(this.price);
                dest.writeString(this.name);
                dest.writeInt(this.equipmentId);
                dest.writeInt(this.orderId);
                dest.writeInt(this.orderCategory);
                dest.writeString(this.meterCode);
                dest.writeString(this.meterObject);
                dest.writeInt(this.meterType);
                dest.writeString(this.qrCodeRelation);
                // Each inspection entry writes its own 29 fields plus its attachment list, so this
                // one call can emit a large share of the detail's parcel.
                dest.writeTypedList(this.inspectionItemDtoList);
                // Written after the list rather than with the other scalars; keep this position in
                // both methods if fields are reordered.
                dest.writeByte(isOver ? (byte) 1 : (byte) 0);
            }

            /**
             * Mirrors writeToParcel call for call; example: an item with code "A1" and id 7 reads
             * "A1" first and 7 second, matching the order they were written.
             */
            protected ItemDtoListBean(Parcel in) {
                this.code = in.readString();
                this.id = in.readInt();
                this.instructorId = in.readInt();
                this.location = in.readString();
                this.materielMemo = in.readString();
                this.materielPrice = in.readDouble();
                this.price = in.readString();
                this.name = in.readString();
                this.equipmentId = in.readInt();
                this.orderId = in.readInt();
                this.orderCategory = in.readInt();
                this.meterCode = in.readString();
                this.meterObject = in.readString();
                this.meterType = in.readInt();
                this.qrCodeRelation = in.readString();
                // Uses the inspection entry's CREATOR, which in turn reads each entry's attachment
                // list, so the whole subtree is rebuilt here.
                this.inspectionItemDtoList = in.createTypedArrayList(InspectionItemDtoListBean.CREATOR);
                this.isOver = in.readByte() != 0;
            }

            /**
             * DetailDtoBean passes this CREATOR to createTypedArrayList; it must stay public,
             * static, final and named CREATOR.
             */
            public static final Creator<ItemDtoListBean> CREATOR = new Creator<ItemDtoListBean>() {
                @Override
                public ItemDtoListBean createFromParcel(Parcel source) {
                    return new ItemDtoListBean(source);
                }

                @Override
                public ItemDtoListBean[] newArray(int size) {
                    return new ItemDtoListBean[size];
                }
            };
        }

        /**
         * One review entry on the job. Its parcel form carries the review's own scalars plus the
         * material, helper, device and reviewer lists, and the reading constructor takes them in
         * the same order.
         */
        public static class OrderReviewDtoListBean extends BaseFmOrderReviewBean implements Parcelable {

            private String createTime;
            private String createUserId;
            private String createUserName;
            private String createUserPhone;
            private int orderId;
            private String orderReviewContent;
            private int orderReviewId;
            private int orderReviewType;
            private String orderReviewTypeName;
            private int orderStatus;
            /**
             * An int here, carried with writeInt/readInt, while DetailDtoBean.orderStatusName is a
             * String; the two are separate fields.
             */
            private int orderStatusName;
            private String qdImCode;
            /**
             * Stored as given; the code does not check its range or relate it to soundUrl.
             */
            private int soundLength;
            private String soundUrl;
            private int workHour;

            /**
             * Materials attached directly to the review; DeviceDtoListBean has its own list of the
             * same type, and the two are parcelled separately.
             */
            private List<MaterialDtoListBean> fmOrderMaterielDtoList;
            /**
             * Holds DeviceDtoListBean entries despite the field name; each entry parcels its own
             * parts and materials.
             */
            private List<DeviceDtoListBean> fmOrderTargetDtoList;

            private List<AuxiliaryDtoListBean> fmOrderAuxiliaryDtoList;

            private String remark;

            private List<AttachDtoListBean> attachDtoList;
            /**
             * Parcelled after the helper and device lists, followed only by workHour.
             */
            private List<ReviewUserListBean> reviewUserList;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public String getCreateUserPhone() {
                return createUserPhone;
            }

            public void setCreateUserPhone(String createUserPhone) {
                this.createUserPhone = createUserPhone;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getOrderReviewContent() {
                return orderReviewContent;
            }

            public void setOrderReviewContent(String orderReviewContent) {
                this.orderReviewContent = orderReviewContent;
            }

            public int getOrderReviewId() {
                return orderReviewId;
            }

            public void setOrderReviewId(int orderReviewId) {
                this.orderReviewId = orderReviewId;
            }

            public int getOrderReviewType() {
                return orderReviewType;
            }

            public void setOrderReviewType(int orderReviewType) {
                this.orderReviewType = orderReviewType;
            }

            public String getOrderReviewTypeName() {
                return orderReviewTypeName;
            }

            public void setOrderReviewTypeName(String orderReviewTypeName) {
                this.orderReviewTypeName = orderReviewTypeName;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public int getOrderStatusName() {
                return orderStatusName;
            }

            public void setOrderStatusName(int orderStatusName) {
                this.orderStatusName = orderStatusName;
            }

            public String getQdImCode() {
                return qdImCode;
            }

            public void setQdImCode(String qdImCode) {
                this.qdImCode = qdImCode;
            }

            public int getSoundLength() {
                return soundLength;
            }

            public void setSoundLength(int soundLength) {
                this.soundLength = soundLength;
            }

            public String getSoundUrl() {
                return soundUrl;
            }

            public void setSoundUrl(String soundUrl) {
                this.soundUrl = soundUrl;
            }

            public int getWorkHour() {
                return workHour;
            }

            public void setWorkHour(int workHour) {
                this.workHour = workHour;
            }

            public List<MaterialDtoListBean> getFmOrderMaterielDtoList() {
                return fmOrderMaterielDtoList;
            }

            public void setFmOrderMaterielDtoList(List<MaterialDtoListBean> fmOrderMaterielDtoList) {
                this.fmOrderMaterielDtoList = fmOrderMaterielDtoList;
            }

            public List<DeviceDtoListBean> getFmOrderTargetDtoList() {
                return fmOrderTargetDtoList;
            }

            public void setFmOrderTargetDtoList(List<DeviceDtoListBean> fmOrderTargetDtoList) {
                this.fmOrderTargetDtoList = fmOrderTargetDtoList;
            }

            public List<AuxiliaryDtoListBean> getFmOrderAuxiliaryDtoList() {
                return fmOrderAuxiliaryDtoList;
            }

            public void setFmOrderAuxiliaryDtoList(List<AuxiliaryDtoListBean> fmOrderAuxiliaryDtoList) {
                this.fmOrderAuxiliaryDtoList = fmOrderAuxiliaryDtoList;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public List<AttachDtoListBean> getAttachDtoList() {
                return attachDtoList;
            }

            public void setAttachDtoList(List<AttachDtoListBean> attachDtoList) {
                this.attachDtoList = attachDtoList;
            }

            public List<ReviewUserListBean> getReviewUserList() {
                return reviewUserList;
            }

            public void setReviewUserList(List<ReviewUserListBean> reviewUserList) {
                this.reviewUserList = reviewUserList;
            }

            /**
             * A material line used in two places, directly under a review and under each device,
             * so both lists rebuild their entries through this one CREATOR. Its parcel form is 16
             * flat fields with no nested lists.
             */
            public static class MaterialDtoListBean implements Parcelable {
                private String materielMemo;
                /**
                 * Prices here are strings (materielPrice, actualPrice, specsPrice) and travel as
                 * strings; no parsing or rounding happens in this class.
                 */
                private String materielPrice;
                private int fmOrderId;
                private int orderId;
                private String actualPrice;
                private String specsPrice;
                private int ascription;
                private String finishTime;
                private int materielId;
                /**
                 * A whole-number quantity stored as given; no check keeps it positive.
                 */
                private int materielNum;
                private int materielType;
                private String materielTypeName;
                /**
                 * A long, written with writeLong; targetId below is also a long here, while
                 * DeviceDtoListBean.targetId is an int, so each must keep its own write and read
                 * call.
                 */
                private long specsId;
                private String specsName;
                private long targetId;
                private int targetType;

                public String getMaterielMemo() {
                    return materielMemo;
                }

                public void setMaterielMemo(String materielMemo) {
                    this.materielMemo = materielMemo;
                }

                public String getMaterielPrice() {
                    return materielPrice;
                }

                public void setMaterielPrice(String materielPrice) {
                    this.materielPrice = materielPrice;
                }

                public int getFmOrderId() {
                    return fmOrderId;
                }

                public void setFmOrderId(int fmOrderId) {
                    this.fmOrderId = fmOrderId;
                }

                public int getOrderId() {
                    return orderId;
                }

                public void setOrderId(int orderId) {
                    this.orderId = orderId;
                }

                public String getActualPrice() {
                    return actualPrice;
                }

                public void setActualPrice(String actualPrice) {
                    this.actualPrice = actualPrice;
                }

                public String getSpecsPrice() {
                    return specsPrice;
                }

                public void setSpecsPrice(String specsPrice) {
                    this.specsPrice = specsPrice;
                }

                public int getAscription() {
                    return ascription;
                }

                public void setAscription(int ascription) {
                    this.ascription = ascription;
                }

                public String getFinishTime() {
                    return finishTime;
                }

                public void setFinishTime(String finishTime) {
                    this.finishTime = finishTime;
                }

                public int getMaterielId() {
                    return materielId;
                }

                public void setMaterielId(int materielId) {
                    this.materielId = materielId;
                }

                public int getMaterielNum() {
                    return materielNum;
                }

                public void setMaterielNum(int materielNum) {
                    this.materielNum = materielNum;
                }

                public int getMaterielType() {
                    return materielType;
                }

                public void setMaterielType(int materielType) {
                    this.materielType = materielType;
                }

                public String getMaterielTypeName() {
                    return materielTypeName;
                }

                public void setMaterielTypeName(String materielTypeName) {
                    this.materielTypeName = materielTypeName;
                }

                public long getSpecsId() {
                    return specsId;
                }

                public void setSpecsId(long specsId) {
                    this.specsId = specsId;
                }

                public String getSpecsName() {
                    return specsName;
                }

                public void setSpecsName(String specsName) {
                    this.specsName = specsName;
                }

                public long getTargetId() {
                    return targetId;
                }

                public void setTargetId(long targetId) {
                    this.targetId = targetId;
                }

                public int getTargetType() {
                    return targetType;
                }

                public void setTargetType(int targetType) {
                    this.targetType = targetType;
                }

                /**
                 * Leaves strings null and numbers 0; fields are filled only through the setters or
                 * the parcel constructor.
                 */
                public MaterialDtoListBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes all 16 fields in declaration order, from materielMemo to targetType, with
                 * writeLong for the two long ids.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.materielMemo);
                    dest.writeString(this.materielPrice);
                    dest.writeInt(this.fmOrderId);
                    dest.writeInt(this.orderId);
                    dest.writeString(this.actualPrice);
                    dest.writeString(this.specsPrice);
                    dest.writeInt(this.ascription);
                    dest.writeString(this.finishTime);
                    dest.writeInt(this.materielId);
                    dest.writeInt(this.materielNum);
                    dest.writeInt(this.materielType);
                    dest.writeString(this.materielTypeName);
                    dest.writeLong(this.specsId);
                    dest.writeString(this.specsName);
                    dest.writeLong(this.targetId);
                    dest.writeInt(this.targetType);
                }

                /**
                 * Reads the same 16 values in the same order; example: specsId 9000000000 needs
                 * readLong, and an int read there would split that value and shift every later
                 * field.
                 */
                protected MaterialDtoListBean(Parcel in) {
                    this.materielMemo = in.readString();
                    this.materielPrice = in.readString();
                    this.fmOrderId = in.readInt();
                    this.orderId = in.readInt();
                    this.actualPrice = in.readString();
                    this.specsPrice = in.readString();
                    this.ascription = in.readInt();
                    this.finishTime = in.readString();
                    this.materielId = in.readInt();
                    this.materielNum = in.readInt();
                    this.materielType = in.readInt();
                    this.materielTypeName = in.readString();
                    this.specsId = in.readLong();
                    this.specsName = in.readString();
                    this.targetId = in.readLong();
                    this.targetType = in.readInt();
                }

                /**
                 * Passed to createTypedArrayList by both the review and device parcel
                 * constructors, so a change to this class's layout affects both lists.
                 */
                public static final Creator<MaterialDtoListBean> CREATOR = new Creator<MaterialDtoListBean>() {
                    @Override
                    public MaterialDtoListBean createFromParcel(Parcel source) {
                        return new MaterialDtoListBean(source);
                    }

                    @Override
                    public MaterialDtoListBean[] newArray(int size) {
                        return new MaterialDtoListBean[size];
                    }
                };
            }

            /**
             * A device or target under a review, holding its parts and its own material list. Its
             * parcel form is seven scalars, then parts, then materials.
             */
            public static class DeviceDtoListBean implements Parcelable {

                private int type;
                private String targetName;
                private String targetCode;
                private int categoryId;
                private int fmOrderId;
                private int orderId;
                /**
                 * An int here, while MaterialDtoListBean.targetId is a long and
                 * DetailDtoBean.targetId is a String; each is parcelled with its own call type.
                 */
                private int targetId;
                /**
                 * Parcelled after fmOrderPartDtoList even though it is declared first; only the
                 * order in the two parcel methods matters.
                 */
                private List<MaterialDtoListBean> fmOrderMaterielDtoList;
                private List<PartDtoListBean> fmOrderPartDtoList;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getTargetName() {
                    return targetName;
                }

                public void setTargetName(String targetName) {
                    this.targetName = targetName;
                }

                public String getTargetCode() {
                    return targetCode;
                }

                public void setTargetCode(String targetCode) {
                    this.targetCode = targetCode;
                }

                public int getCategoryId() {
                    return categoryId;
                }

                public void setCategoryId(int categoryId) {
                    this.categoryId = categoryId;
                }

                public int getFmOrderId() {
                    return fmOrderId;
                }

                public void setFmOrderId(int fmOrderId) {
                    this.fmOrderId = fmOrderId;
                }

                public int getOrderId() {
                    return orderId;
                }

                public void setOrderId(int orderId) {
                    this.orderId = orderId;
                }

                public int getTargetId() {
                    return targetId;
                }

                public void setTargetId(int targetId) {
                    this.targetId = targetId;
                }

                public List<MaterialDtoListBean> getFmOrderMaterielDtoList() {
                    return fmOrderMaterielDtoList;
                }

                /**
                 * Stores the reference; this list is separate from the review-level material list
                 * even when both hold the same entries.
                 */
                public void setFmOrderMaterielDtoList(List<MaterialDtoListBean> fmOrderMaterielDtoList) {
                    this.fmOrderMaterielDtoList = fmOrderMaterielDtoList;
                }

                public List<PartDtoListBean> getFmOrderPartDtoList() {
                    return fmOrderPartDtoList;
                }

                public void setFmOrderPartDtoList(List<PartDtoListBean> fmOrderPartDtoList) {
                    this.fmOrderPartDtoList = fmOrderPartDtoList;
                }

                /**
                 * A part of a device with the causes recorded for it; its parcel form is the part
                 * name followed by the cause list.
                 */
                public static class PartDtoListBean implements Parcelable {

                    private String partName;
                    private List<CauseDtoListBean> fmOrderCauseDtoList;

                    public String getPartName() {
                        return partName;
                    }

                    public void setPartName(String partName) {
                        this.partName = partName;
                    }

                    public List<CauseDtoListBean> getFmOrderCauseDtoList() {
                        return fmOrderCauseDtoList;
                    }

                    public void setFmOrderCauseDtoList(List<CauseDtoListBean> fmOrderCauseDtoList) {
                        this.fmOrderCauseDtoList = fmOrderCauseDtoList;
                    }

                    public PartDtoListBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes the name, then the causes as a typed list; a null cause list reads
                     * back as null.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.partName);
                        dest.writeTypedList(this.fmOrderCauseDtoList);
                    }

                    /**
                     * Reads the name, then rebuilds the causes with CauseDtoListBean.CREATOR, the
                     * same order as the writer.
                     */
                    protected PartDtoListBean(Parcel in) {
                        this.partName = in.readString();
                        this.fmOrderCauseDtoList = in.createTypedArrayList(CauseDtoListBean.CREATOR);
                    }

                    public static final Creator<PartDtoListBean> CREATOR = new Creator<PartDtoListBean>() {
                        @Override
                        public PartDtoListBean createFromParcel(Parcel source) {
                            return new PartDtoListBean(source);
                        }

                        @Override
                        public PartDtoListBean[] newArray(int size) {
                            return new PartDtoListBean[size];
                        }
                    };

                    /**
                     * A single cause name; its parcel form is that one string, and it is the
                     * deepest level of the tree.
                     */
                    public static class CauseDtoListBean implements Parcelable {
                        /**
                         * Leaves causeName null until a setter or the parcel constructor fills it.
                         */
                        public CauseDtoListBean() {

                        }

                        private String causeName;

                        public String getCauseName() {
                            return causeName;
                        }

                        public void setCauseName(String causeName) {
                            this.causeName = causeName;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(this.causeName);
                        }

                        protected CauseDtoListBean(Parcel in) {
                            this.causeName = in.readString();
                        }

                        public static final Creator<CauseDtoListBean> CREATOR = new Creator<CauseDtoListBean>() {
                            @Override
                            public CauseDtoListBean createFromParcel(Parcel source) {
                                return new CauseDtoListBean(source);
                            }

                            @Override
                            public CauseDtoListBean[] newArray(int size) {
                                return new CauseDtoListBean[size];
                            }
                        };
                    }
                }

                public DeviceDtoListBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * The write order differs from the field declarations: targetId comes before
                 * categoryId, and parts before materials. The constructor below follows this
                 * written order, which is the one that counts.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.type);
                    dest.writeString(this.targetName);
                    dest.writeString(this.targetCode);
                    // Written before categoryId; swapping only one of these two calls would give
                    // each int the other's value without any error.
                    dest.writeInt(this.targetId);
                    dest.writeInt(this.categoryId);
                    dest.writeInt(this.fmOrderId);
                    dest.writeInt(this.orderId);
                    // Each part writes its cause list inline, so parts must be read completely
                    // before the material list starts.
                    dest.writeTypedList(this.fmOrderPartDtoList);
                    dest.writeTypedList(this.fmOrderMaterielDtoList);
                }

                /**
                 * Reads in writer order: type, name, code, targetId, categoryId, fmOrderId,
                 * orderId, then parts and materials.
                 */
                protected DeviceDtoListBean(Parcel in) {
                    this.type = in.readInt();
                    this.targetName = in.readString();
                    this.targetCode = in.readString();
                    this.targetId = in.readInt();
                    this.categoryId = in.readInt();
                    this.fmOrderId = in.readInt();
                    this.orderId = in.readInt();
                    // Rebuilds parts, and through them causes, before the materials; reading
                    // materials first would misread both lists.
                    this.fmOrderPartDtoList = in.createTypedArrayList(PartDtoListBean.CREATOR);
                    this.fmOrderMaterielDtoList = in.createTypedArrayList(MaterialDtoListBean.CREATOR);
                }

                /**
                 * Used by OrderReviewDtoListBean when it rebuilds its device list; must keep the
                 * name CREATOR.
                 */
                public static final Creator<DeviceDtoListBean> CREATOR = new Creator<DeviceDtoListBean>() {
                    @Override
                    public DeviceDtoListBean createFromParcel(Parcel source) {
                        return new DeviceDtoListBean(source);
                    }

                    @Override
                    public DeviceDtoListBean[] newArray(int size) {
                        return new DeviceDtoListBean[size];
                    }
                };
            }

            /**
             * A helper person on a review with a share value; its parcel form is six flat fields.
             */
            public static class AuxiliaryDtoListBean implements Parcelable {


                private String auxiliaryPersonName;

                private String auxiliaryPersonId;

                private String auxiliaryPersonPhone;
                private int fmOrderId;
                private int orderId;
                /**
                 * Stored as given; nothing here checks a range or a total across helpers.
                 */
                private int proportion;

                public String getAuxiliaryPersonId() {
                    return auxiliaryPersonId;
                }

                public void setAuxiliaryPersonId(String auxiliaryPersonId) {
                    this.auxiliaryPersonId = auxiliaryPersonId;
                }


                public String getAuxiliaryPersonName() {
                    return auxiliaryPersonName;
                }

                public void setAuxiliaryPersonName(String auxiliaryPersonName) {
                    this.auxiliaryPersonName = auxiliaryPersonName;
                }

                public String getAuxiliaryPersonPhone() {
                    return auxiliaryPersonPhone;
                }

                public void setAuxiliaryPersonPhone(String auxiliaryPersonPhone) {
                    this.auxiliaryPersonPhone = auxiliaryPersonPhone;
                }

                public int getFmOrderId() {
                    return fmOrderId;
                }

                public void setFmOrderId(int fmOrderId) {
                    this.fmOrderId = fmOrderId;
                }


                public int getOrderId() {
                    return orderId;
                }

                public void setOrderId(int orderId) {
                    this.orderId = orderId;
                }

                public int getProportion() {
                    return proportion;
                }

                public void setProportion(int proportion) {
                    this.proportion = proportion;
                }

                public AuxiliaryDtoListBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the name before the id, matching the declaration order rather than the
                 * order of the accessors.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.auxiliaryPersonName);
                    dest.writeString(this.auxiliaryPersonId);
                    dest.writeString(this.auxiliaryPersonPhone);
                    dest.writeInt(this.fmOrderId);
                    dest.writeInt(this.orderId);
                    dest.writeInt(this.proportion);
                }

                /**
                 * Reads name, id and phone as strings, then three ints, in the writer's order.
                 */
                protected AuxiliaryDtoListBean(Parcel in) {
                    this.auxiliaryPersonName = in.readString();
                    this.auxiliaryPersonId = in.readString();
                    this.auxiliaryPersonPhone = in.readString();
                    this.fmOrderId = in.readInt();
                    this.orderId = in.readInt();
                    this.proportion = in.readInt();
                }

                public static final Creator<AuxiliaryDtoListBean> CREATOR = new Creator<AuxiliaryDtoListBean>() {
                    @Override
                    public AuxiliaryDtoListBean createFromParcel(Parcel source) {
                        return new AuxiliaryDtoListBean(source);
                    }

                    @Override
                    public AuxiliaryDtoListBean[] newArray(int size) {
                        return new AuxiliaryDtoListBean[size];
                    }
                };
            }

            /**
             * An attachment record of a review. Its parcel form is ten flat fields, written in an
             * order that does not follow the declarations.
             */
            public static class AttachDtoListBean implements Parcelable {

                /**
                 * Declared first but parcelled eighth, after orderReviewAttachId; the two parcel
                 * methods agree on that position.
                 */
                private int orderReviewId;
                private int adjunctNumber;
                private int adjunctStatus;
                private int adjunctType;
                private String adjunctUrl;
                private String createTime;
                private String createUserId;
                private int orderReviewAttachId;
                private String updateTime;
                private String updateUserId;

                public int getAdjunctNumber() {
                    return adjunctNumber;
                }

                public void setAdjunctNumber(int adjunctNumber) {
                    this.adjunctNumber = adjunctNumber;
                }

                public int getAdjunctStatus() {
                    return adjunctStatus;
                }

                public void setAdjunctStatus(int adjunctStatus) {
                    this.adjunctStatus = adjunctStatus;
                }

                public int getAdjunctType() {
                    return adjunctType;
                }

                public void setAdjunctType(int adjunctType) {
                    this.adjunctType = adjunctType;
                }

                public String getAdjunctUrl() {
                    return adjunctUrl;
                }

                public void setAdjunctUrl(String adjunctUrl) {
                    this.adjunctUrl = adjunctUrl;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getCreateUserId() {
                    return createUserId;
                }

                public void setCreateUserId(String createUserId) {
                    this.createUserId = createUserId;
                }


                public int getOrderReviewAttachId() {
                    return orderReviewAttachId;
                }

                public void setOrderReviewAttachId(int orderReviewAttachId) {
                    this.orderReviewAttachId = orderReviewAttachId;
                }

                public int getOrderReviewId() {
                    return orderReviewId;
                }

                public void setOrderReviewId(int orderReviewId) {
                    this.orderReviewId = orderReviewId;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getUpdateUserId() {
                    return updateUserId;
                }

                public void setUpdateUserId(String updateUserId) {
                    this.updateUserId = updateUserId;
                }

                public AttachDtoListBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes adjunctNumber, adjunctStatus and adjunctType first, then strings and ids;
                 * keep the reader below in step with any change here.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.adjunctNumber);
                    dest.writeInt(this.adjunctStatus);
                    dest.writeInt(this.adjunctType);
                    dest.writeString(this.adjunctUrl);
                    dest.writeString(this.createTime);
                    dest.writeString(this.createUserId);
                    dest.writeInt(this.orderReviewAttachId);
                    dest.writeInt(this.orderReviewId);
                    dest.writeString(this.updateTime);
                    dest.writeString(this.updateUserId);
                }

                /**
                 * Mirrors the writer: three ints, three strings, two ints, two strings.
                 */
                protected AttachDtoListBean(Parcel in) {
                    this.adjunctNumber = in.readInt();
                    this.adjunctStatus = in.readInt();
                    this.adjunctType = in.readInt();
                    this.adjunctUrl = in.readString();
                    this.createTime = in.readString();
                    this.createUserId = in.readString();
                    this.orderReviewAttachId = in.readInt();
                    this.orderReviewId = in.readInt();
                    this.updateTime = in.readString();
                    this.updateUserId = in.readString();
                }

                public static final Creator<AttachDtoListBean> CREATOR = new Creator<AttachDtoListBean>() {
                    @Override
                    public AttachDtoListBean createFromParcel(Parcel source) {
                        return new AttachDtoListBean(source);
                    }

                    @Override
                    public AttachDtoListBean[] newArray(int size) {
                        return new AttachDtoListBean[size];
                    }
                };
            }

            /**
             * A reviewer on a review; its parcel form is three strings.
             */
            public static class ReviewUserListBean implements Parcelable {

                private String reviewUserName;
                private String reviewPhone;
                private String reviewUserId;

                public String getReviewUserName() {
                    return reviewUserName;
                }

                public void setReviewUserName(String reviewUserName) {
                    this.reviewUserName = reviewUserName;
                }

                public String getReviewPhone() {
                    return reviewPhone;
                }

                public void setReviewPhone(String reviewPhone) {
                    this.reviewPhone = reviewPhone;
                }

                public String getReviewUserId() {
                    return reviewUserId;
                }

                public void setReviewUserId(String reviewUserId) {
                    this.reviewUserId = reviewUserId;
                }

                public ReviewUserListBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes name, phone, id; the reader takes them in that order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.reviewUserName);
                    dest.writeString(this.reviewPhone);
                    dest.writeString(this.reviewUserId);
                }

                protected ReviewUserListBean(Parcel in) {
                    this.reviewUserName = in.readString();
                    this.reviewPhone = in.readString();
                    this.reviewUserId = in.readString();
                }

                public static final Creator<ReviewUserListBean> CREATOR = new Creator<ReviewUserListBean>() {
                    @Override
                    public ReviewUserListBean createFromParcel(Parcel source) {
                        return new ReviewUserListBean(source);
                    }

                    @Override
                    public ReviewUserListBean[] newArray(int size) {
                        return new ReviewUserListBean[size];
                    }
                };
            }

            /**
             * Leaves every list null; callers must check before iterating.
             */
            public OrderReviewDtoListBean() {
            }

            /**
             * Returns 0 like every class here, since no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes 15 scalars from createTime through remark, then four typed lists, then
             * workHour. The list order is materials, helpers, devices, reviewers, which differs
             * from the field declarations.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.createTime);
                dest.writeString(this.createUserId);
                dest.writeString(this.createUserName);
                dest.writeString(this.createUserPhone);
                dest.writeInt(this.orderId);
                dest.writeString(this.orderReviewContent);
                dest.writeInt(this.orderReviewId);
                dest.writeInt(this.orderReviewType);
                dest.writeString(this.orderReviewTypeName);
                dest.writeInt(this.orderStatus);
                dest.writeInt(this.orderStatusName);
                dest.writeString(this.qdImCode);
                dest.writeInt(this.soundLength);
                dest.writeString(this.soundUrl);
                // remark is written before the lists, although it is declared after them.
                dest.writeString(this.remark);
                dest.writeTypedList(this.fmOrderMaterielDtoList);
                dest.writeTypedList(this.fmOrderAuxiliaryDtoList);
                // Written after the helper list even though the device field is declared first;
                // the reader matches this order.
                dest.writeTypedList(this.fmOrderTargetDtoList);
                dest.writeTypedList(this.reviewUserList);
                // Written last; reading it anywhere else would take its value from list data.
                dest.writeInt(this.workHour);
            }

            /**
             * Reads exactly what writeToParcel wrote and in the same order, ending with workHour.
             */
            protected OrderReviewDtoListBean(Parcel in) {
                this.createTime = in.readString();
                this.createUserId = in.readString();
                this.createUserName = in.readString();
                this.createUserPhone = in.readString();
                this.orderId = in.readInt();
                this.orderReviewContent = in.readString();
                this.orderReviewId = in.readInt();
                this.orderReviewType = in.readInt();
                this.orderReviewTypeName = in.readString();
                this.orderStatus = in.readInt();
                this.orderStatusName = in.readInt();
                this.qdImCode = in.readString();
                this.soundLength = in.readInt();
                this.soundUrl = in.readString();
                this.remark = in.readString();
                this.fmOrderMaterielDtoList = in.createTypedArrayList(MaterialDtoListBean.CREATOR);
                this.fmOrderAuxiliaryDtoList = in.createTypedArrayList(AuxiliaryDtoListBean.CREATOR);
                // DeviceDtoListBean.CREATOR reads each device's parts, their causes and its
                // materials, so this line rebuilds a nested subtree.
                this.fmOrderTargetDtoList = in.createTypedArrayList(DeviceDtoListBean.CREATOR);
                this.reviewUserList = in.createTypedArrayList(ReviewUserListBean.CREATOR);
                this.workHour = in.readInt();
            }

            /**
             * Used by DetailDtoBean to rebuild orderReviewDtoList; must keep the name CREATOR.
             */
            public static final Creator<OrderReviewDtoListBean> CREATOR = new Creator<OrderReviewDtoListBean>() {
                @Override
                public OrderReviewDtoListBean createFromParcel(Parcel source) {
                    return new OrderReviewDtoListBean(source);
                }

                @Override
                public OrderReviewDtoListBean[] newArray(int size) {
                    return new OrderReviewDtoListBean[size];
                }
            };
        }

        /**
         * Leaves both lists null and every other field at null or 0.
         */
        public DetailDtoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 43 scalars in declaration order from content to scheduleGroupType, then the item
         * and review lists, then repairCanPhoto, which is declared before the lists but written
         * after them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.createTime);
            dest.writeString(this.createUserName);
            dest.writeString(this.crmOrderCode);
            dest.writeString(this.crmOrderId);
            dest.writeString(this.department);
            dest.writeString(this.finishTime);
            dest.writeInt(this.groupId);
            dest.writeString(this.groupName);
            dest.writeString(this.handlerId);
            dest.writeString(this.handlerTime);
            dest.writeString(this.infromPhone);
            dest.writeInt(this.isScan);
            dest.writeString(this.measureObject);
            dest.writeString(this.meterCode);
            dest.writeString(this.meterNewCode);
            dest.writeString(this.meterNewId);
            dest.writeString(this.meterNewLocation);
            dest.writeString(this.meterType);
            dest.writeInt(this.orderCategory);
            dest.writeString(this.orderCategoryName);
            dest.writeString(this.orderCode);
            dest.writeInt(this.orderSource);
            dest.writeString(this.orderSourceName);
            dest.writeInt(this.orderStatus);
            dest.writeString(this.orderStatusName);
            dest.writeInt(this.orderTypeDetailId);
            dest.writeString(this.orderTypeDetailName);
            dest.writeInt(this.orderTypeId);
            dest.writeString(this.orderTypeName);
            // planEndTime is written before planStartTime; the reader keeps that order, so both
            // strings land in the right fields.
            dest.writeString(this.planEndTime);
            dest.writeString(this.planStartTime);
            dest.writeString(this.regionId);
            dest.writeString(this.regionName);
            dest.writeString(this.targetCode);
            dest.writeString(this.targetId);
            dest.writeString(this.targetLocation);
            dest.writeString(this.targetName);
            dest.writeInt(this.targetType);
            dest.writeString(this.targetCategoryId);
            dest.writeString(this.qrCodeRelation);
            dest.writeString(this.managementGranularityName);
            dest.writeInt(this.scheduleGroupType);
            // Each item writes its inspection entries and their attachments inline, ahead of any
            // review data.
            dest.writeTypedList(this.itemDtoList);
            dest.writeTypedList(this.orderReviewDtoList);
            // Written after both lists, so it can only be read once both lists have been fully
            // consumed.
            dest.writeInt(this.repairCanPhoto);
        }

        /**
         * Reads the same sequence as writeToParcel; example: a bean with groupId 5 reads seven
         * strings first, then 5 as the eighth value.
         */
        protected DetailDtoBean(Parcel in) {
            this.content = in.readString();
            this.createTime = in.readString();
            this.createUserName = in.readString();
            this.crmOrderCode = in.readString();
            this.crmOrderId = in.readString();
            this.department = in.readString();
            this.finishTime = in.readString();
            this.groupId = in.readInt();
            this.groupName = in.readString();
            this.handlerId = in.readString();
            this.handlerTime = in.readString();
            this.infromPhone = in.readString();
            this.isScan = in.readInt();
            this.measureObject = in.readString();
            this.meterCode = in.readString();
            this.meterNewCode = in.readString();
            this.meterNewId = in.readString();
            this.meterNewLocation = in.readString();
            this.meterType = in.readString();
            this.orderCategory = in.readInt();
            this.orderCategoryName = in.readString();
            this.orderCode = in.readString();
            this.orderSource = in.readInt();
            this.orderSourceName = in.readString();
            this.orderStatus = in.readInt();
            this.orderStatusName = in.readString();
            this.orderTypeDetailId = in.readInt();
            this.orderTypeDetailName = in.readString();
            this.orderTypeId = in.readInt();
            this.orderTypeName = in.readString();
            this.planEndTime = in.readString();
            this.planStartTime = in.readString();
            this.regionId = in.readString();
            this.regionName = in.readString();
            this.targetCode = in.readString();
            this.targetId = in.readString();
            this.targetLocation = in.readString();
            this.targetName = in.readString();
            this.targetType = in.readInt();
            this.targetCategoryId = in.readString();
            this.qrCodeRelation = in.readString();
            this.managementGranularityName = in.readString();
            this.scheduleGroupType = in.readInt();
            // Uses ItemDtoListBean.CREATOR, which in turn reads inspection entries and their
            // attachments.
            this.itemDtoList = in.createTypedArrayList(ItemDtoListBean.CREATOR);
            this.orderReviewDtoList = in.createTypedArrayList(OrderReviewDtoListBean.CREATOR);
            // Read last to match the writer; it follows both lists.
            this.repairCanPhoto = in.readInt();
        }

        /**
         * Found by readParcelable in the root's parcel constructor; must stay public, static,
         * final and named CREATOR.
         */
        public static final Creator<DetailDtoBean> CREATOR = new Creator<DetailDtoBean>() {
            @Override
            public DetailDtoBean createFromParcel(Parcel source) {
                return new DetailDtoBean(source);
            }

            @Override
            public DetailDtoBean[] newArray(int size) {
                return new DetailDtoBean[size];
            }
        };
    }

    /**
     * Seven independent flags, each false by default. Its parcel form is one byte per flag, 1 for
     * true and 0 for false.
     */
    public static class FmButtonPowerVoBean implements Parcelable {

        private boolean assign;
        private boolean evaluate;
        private boolean finish;
        private boolean forward;
        private boolean grab;
        private boolean handle;
        private boolean reply;

        public boolean isAssign() {
            return assign;
        }

        public boolean isEvaluate() {
            return evaluate;
        }

        public boolean isFinish() {
            return finish;
        }

        public boolean isForward() {
            return forward;
        }

        public boolean isGrab() {
            return grab;
        }

        public boolean isHandle() {
            return handle;
        }

        public boolean isReply() {
            return reply;
        }

        public void setAssign(boolean assign) {
            this.assign = assign;
        }

        public void setEvaluate(boolean evaluate) {
            this.evaluate = evaluate;
        }

        public void setFinish(boolean finish) {
            this.finish = finish;
        }

        public void setForward(boolean forward) {
            this.forward = forward;
        }

        public void setGrab(boolean grab) {
            this.grab = grab;
        }

        public void setHandle(boolean handle) {
            this.handle = handle;
        }

        public void setReply(boolean reply) {
            this.reply = reply;
        }

        public FmButtonPowerVoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes assign, finish, forward, grab, handle, reply and then evaluate, which is declared
         * second but written last; the reader follows this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.assign ? (byte) 1 : (byte) 0);
            dest.writeByte(this.finish ? (byte) 1 : (byte) 0);
            dest.writeByte(this.forward ? (byte) 1 : (byte) 0);
            dest.writeByte(this.grab ? (byte) 1 : (byte) 0);
            dest.writeByte(this.handle ? (byte) 1 : (byte) 0);
            dest.writeByte(this.reply ? (byte) 1 : (byte) 0);
            // Written seventh; reading it second, in declaration order, would swap evaluate with
            // finish and shift the flags after it.
            dest.writeByte(this.evaluate ? (byte) 1 : (byte) 0);
        }

        /**
         * Example: with only grab true the writer emits 0,0,0,1,0,0,0, and this constructor reads
         * back only grab as true.
         */
        protected FmButtonPowerVoBean(Parcel in) {
            this.assign = in.readByte() != 0;
            this.finish = in.readByte() != 0;
            this.forward = in.readByte() != 0;
            this.grab = in.readByte() != 0;
            this.handle = in.readByte() != 0;
            this.reply = in.readByte() != 0;
            this.evaluate = in.readByte() != 0;
        }

        /**
         * Found by readParcelable in the root; must keep the name CREATOR.
         */
        public static final Creator<FmButtonPowerVoBean> CREATOR = new Creator<FmButtonPowerVoBean>() {
            @Override
            public FmButtonPowerVoBean createFromParcel(Parcel source) {
                return new FmButtonPowerVoBean(source);
            }

            @Override
            public FmButtonPowerVoBean[] newArray(int size) {
                return new FmButtonPowerVoBean[size];
            }
        };
    }

    /**
     * Leaves both nested beans and both strings null.
     */
    public FmJobDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the detail, then the flags, then message and toast; the constructor reads them in
     * that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name before the object, or a null marker, and passes
        // flags on to the nested writeToParcel.
        dest.writeParcelable(this.detailDto, flags);
        dest.writeParcelable(this.fmButtonPowerVo, flags);
        dest.writeString(this.message);
        dest.writeString(this.toast);
    }

    protected FmJobDetailBean(Parcel in) {
        // The class loader lets readParcelable resolve the nested class by the name written above;
        // a null written there comes back as null.
        this.detailDto = in.readParcelable(DetailDtoBean.class.getClassLoader());
        this.fmButtonPowerVo = in.readParcelable(FmButtonPowerVoBean.class.getClassLoader());
        this.message = in.readString();
        this.toast = in.readString();
    }

    /**
     * Lets Parcel and Bundle reads rebuild the whole tree from the root; must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<FmJobDetailBean> CREATOR = new Creator<FmJobDetailBean>() {
        @Override
        public FmJobDetailBean createFromParcel(Parcel source) {
            return new FmJobDetailBean(source);
        }

        @Override
        public FmJobDetailBean[] newArray(int size) {
            return new FmJobDetailBean[size];
        }
    };
}
