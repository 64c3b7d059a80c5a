/*
 * Models an order list response as a tree of plain beans. The top level carries per-state counts,
 * message and toast text, and a list of orders. Each order holds a list of plan items, and each
 * plan item holds a list of inspection items. There is no logic beyond getters and setters, and
 * none of these classes is Parcelable or Serializable. Lists are stored and returned by reference
 * and stay null until set.
 */
package com.calsalia.fm.bean.fmbean;

import java.util.List;

public class FmJobListBean {

    /**
     * allCount : 0
     * evaluateCount : 0//待评价
     * finishedCount : 0 //已完成
     * orderList
     * processingCount : 0//进行中
     * receivedCount : 0//已签收
     * totalCount : 0
     * waitAssignCount : 0//待分配
     */

    private long allCount;
    private long evaluateCount;
    private long finishedCount;
    /**
     * message and toast are free text stored as given; nothing in this class reads or formats
     * them.
     */
    private String message;
    private String toast;
    private long processingCount;
    private long receivedCount;
    /**
     * Every count here is a long except totalCount, whose int field, getter and setter cap it at
     * 2147483647.
     */
    private int totalCount;
    private long waitAssignCount;
    /**
     * Null until setOrderList is called, so callers that iterate it should check for null first.
     */
    private List<OrderListBean> orderList;

    public long getAllCount() {
        return allCount;
    }

    public long getEvaluateCount() {
        return evaluateCount;
    }

    public long getFinishedCount() {
        return finishedCount;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so sorting or filtering it in place changes what this bean
     * holds.
     */
    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public long getProcessingCount() {
        return processingCount;
    }

    public long getReceivedCount() {
        return receivedCount;
    }

    public String getToast() {
        return toast;
    }

    /**
     * Returns int, unlike the other counts. Adding it to them widens the result to long under Java
     * arithmetic.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public long getWaitAssignCount() {
        return waitAssignCount;
    }

    public void setAllCount(long allCount) {
        this.allCount = allCount;
    }

    public void setEvaluateCount(long evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public void setFinishedCount(long finishedCount) {
        this.finishedCount = finishedCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public void setProcessingCount(long processingCount) {
        this.processingCount = processingCount;
    }

    public void setReceivedCount(long receivedCount) {
        this.receivedCount = receivedCount;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setWaitAssignCount(long waitAssignCount) {
        this.waitAssignCount = waitAssignCount;
    }

    /**
     * One order inside orderList. Times are kept as the strings received, so parsing, comparing or
     * formatting them is left to callers.
     */
    public static class OrderListBean {

        private int orderId;
        private String orderTypeName;
        private String orderContent;
        private int orderTypeId;
        private int orderTypeDetailId;
        private String orderTypeDetailName;
        private String orderCode;
        /**
         * An int here as in FmHandleRequestBean, so it can be copied across without conversion.
         */
        private int orderCategory;
        private int orderSource;
        private int isScan;
        private String regionId;
        private String regionName;
        private String location;
        /**
         * An int here but a String in FmHandleRequestBean, so building a request from an order
         * needs an explicit conversion such as String.valueOf.
         */
        private int targetId;
        private int targetType;
        private String targetName;
        private String targetCode;
        private String planStartTime;
        private String planEndTime;
        private String createTime;
        /**
         * Kept as a raw int; this class does no mapping to named states.
         */
        private int orderStatus;
        private String facilityCode;
        private String equipmentCode;
        private String meterCode;
        private String measureObject;
        private String handlerName;
        private String newMeterCode;
        private String newMeterLocation;
        private String handleTime;
        private String finishTime;
        /**
         * handleDuration is an int, while handleTime and finishTime are strings. The duration is
         * not derived from those times here; each is set on its own.
         */
        private int handleDuration;
        /**
         * Defaults to false when never set, so an unset value and an explicit false look the same.
         */
        private boolean evaluate;
        /**
         * The second level of the tree. It is null until set.
         */
        private List<PlanOrderItemListBean> planOrderItemList;

        public String getCreateTime() {
            return createTime;
        }

        public String getEquipmentCode() {
            return equipmentCode;
        }

        /**
         * A boolean getter named with get rather than is, so code that looks the property up by
         * accessor name must use getEvaluate.
         */
        public boolean getEvaluate() {
            return evaluate;
        }

        public String getFacilityCode() {
            return facilityCode;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public int getHandleDuration() {
            return handleDuration;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public String getHandlerName() {
            return handlerName;
        }

        public int getIsScan() {
            return isScan;
        }

        public String getLocation() {
            return location;
        }

        public String getMeasureObject() {
            return measureObject;
        }

        public String getMeterCode() {
            return meterCode;
        }

        public String getNewMeterCode() {
            return newMeterCode;
        }

        public String getNewMeterLocation() {
            return newMeterLocation;
        }

        public int getOrderCategory() {
            return orderCategory;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderContent() {
            return orderContent;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getOrderSource() {
            return orderSource;
        }

        public int getOrderStatus() {
            return orderStatus;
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

        /**
         * Returns the stored list reference, not a copy.
         */
        public List<PlanOrderItemListBean> getPlanOrderItemList() {
            return planOrderItemList;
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

        public int getTargetId() {
            return targetId;
        }

        public String getTargetName() {
            return targetName;
        }

        public int getTargetType() {
            return targetType;
        }

        /**
         * Setters store values without checks; null and empty strings are kept as given.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEquipmentCode(String equipmentCode) {
            this.equipmentCode = equipmentCode;
        }

        public void setEvaluate(boolean evaluate) {
            this.evaluate = evaluate;
        }

        public void setFacilityCode(String facilityCode) {
            this.facilityCode = facilityCode;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setHandleDuration(int handleDuration) {
            this.handleDuration = handleDuration;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public void setHandlerName(String handlerName) {
            this.handlerName = handlerName;
        }

        public void setIsScan(int isScan) {
            this.isScan = isScan;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMeasureObject(String measureObject) {
            this.measureObject = measureObject;
        }

        public void setMeterCode(String meterCode) {
            this.meterCode = meterCode;
        }

        public void setNewMeterCode(String newMeterCode) {
            this.newMeterCode = newMeterCode;
        }

        public void setNewMeterLocation(String newMeterLocation) {
            this.newMeterLocation = newMeterLocation;
        }

        public void setOrderCategory(int orderCategory) {
            this.orderCategory = orderCategory;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setOrderContent(String orderContent) {
            this.orderContent = orderContent;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrderSource(int orderSource) {
            this.orderSource = orderSource;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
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

        public void setPlanOrderItemList(List<PlanOrderItemListBean> planOrderItemList) {
            this.planOrderItemList = planOrderItemList;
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

        /**
         * Takes an int, matching the field. A String id taken from a request bean has to be parsed
         * before it is passed here.
         */
        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }

        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }

        /**
         * One plan item of an order. Its orderId is an int like the order's own, but nothing in
         * this code keeps the two equal.
         */
        public static class PlanOrderItemListBean {

            private int id;
            private int orderId;
            private String name;
            private String code;
            private int instructorId;
            private String meterielMemo;
            /**
             * An int, so only whole numbers can be held; any fractional price has to be converted
             * before it is set.
             */
            private int meterielPrice;
            private String location;
            /**
             * The third level of the tree. It is null until set.
             */
            private List<InspectionItemDtoListBean> inspectionItemDtoList;

            public String getCode() {
                return code;
            }

            public int getId() {
                return id;
            }

            /**
             * Returns the stored list itself, so edits by the caller change this plan item.
             */
            public List<InspectionItemDtoListBean> getInspectionItemDtoList() {
                return inspectionItemDtoList;
            }

            public int getInstructorId() {
                return instructorId;
            }

            public String getLocation() {
                return location;
            }

            public String getMeterielMemo() {
                return meterielMemo;
            }

            public int getMeterielPrice() {
                return meterielPrice;
            }

            public String getName() {
                return name;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInspectionItemDtoList(List<InspectionItemDtoListBean> inspectionItemDtoList) {
                this.inspectionItemDtoList = inspectionItemDtoList;
            }

            public void setInstructorId(int instructorId) {
                this.instructorId = instructorId;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setMeterielMemo(String meterielMemo) {
                this.meterielMemo = meterielMemo;
            }

            /**
             * Stores the value as given, negative values included.
             */
            public void setMeterielPrice(int meterielPrice) {
                this.meterielPrice = meterielPrice;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            /**
             * The deepest level: one inspection item of a plan item. fmPlanOrderId and
             * fmPlanOrderItemId are ints stored alongside, with no check that they match the ids
             * of the enclosing objects.
             */
            public static class InspectionItemDtoListBean {

                private int id;
                private int fmPlanOrderId;
                private int fmPlanOrderItemId;
                private String itemContent;
                private String description;
                private int price;
                private String itemCode;
                private int itemNum;
                /**
                 * Stored apart from description. Both are plain strings, and the accessors keep
                 * this field's spelling: getItmeDescription and setItmeDescription.
                 */
                private String itmeDescription;
                private String memo;
                /**
                 * Held as a single string; nothing here parses any structure inside it.
                 */
                private String optionCheck;
                private int itemType;
                /**
                 * An int rather than a boolean, so any value can be stored, not only 0 and 1.
                 */
                private int isPhoto;
                private String unitName;
                /**
                 * No ordering between lower and upper is checked, so lower may end up greater than
                 * upper.
                 */
                private int thresholdLower;
                private int thresholdUpper;
                /**
                 * amount, lastNum and itemNum default to 0, so an unset value cannot be told apart
                 * from an actual zero.
                 */
                private int amount;
                private int lastNum;
                private int numType;
                private int instructorId;
                /**
                 * Also an int flag-like value; any int is accepted.
                 */
                private int loopAlarm;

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

                public int getItemNum() {
                    return itemNum;
                }

                public int getItemType() {
                    return itemType;
                }

                public String getItmeDescription() {
                    return itmeDescription;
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

                public void setItemNum(int itemNum) {
                    this.itemNum = itemNum;
                }

                public void setItemType(int itemType) {
                    this.itemType = itemType;
                }

                public void setItmeDescription(String itmeDescription) {
                    this.itmeDescription = itmeDescription;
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

                /**
                 * Stores the string as given; its contents are not parsed or validated on set.
                 */
                public void setOptionCheck(String optionCheck) {
                    this.optionCheck = optionCheck;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                /**
                 * The two threshold setters work independently; setting one never adjusts the
                 * other.
                 */
                public void setThresholdLower(int thresholdLower) {
                    this.thresholdLower = thresholdLower;
                }

                public void setThresholdUpper(int thresholdUpper) {
                    this.thresholdUpper = thresholdUpper;
                }

                /**
                 * Stores the string as given, null included; no unit lookup or check happens here.
                 */
                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }
            }
        }
    }
}
