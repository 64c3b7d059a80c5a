/*
 * Carries one plan summary: work-order counts by state, an instructorId and name, region, schedule
 * and message fields, and the orders under it as PlanOrderDto items. Both classes are plain
 * mutable holders whose fields match the keys in their block comments. Nothing here computes or
 * checks values, so the counts and the list are only as consistent as whoever filled them.
 * PlanOrderDto is a non-static inner class, so each instance is tied to an enclosing
 * PlanAndInstructorDto. Neither class is Parcelable.
 */
package com.calsalia.fm.bean.fmbean;

import java.util.List;

public class PlanAndInstructorDto {

    /**
     * "selected": true,
     * "allCount": 0,
     * "finishedCount": 0,
     * "fmOrderDtoList": [],
     * "instructorId": 0,
     * "name": "note",
     * "orderCount": 0,
     * "processingCount": 0,
     * "receivedCount": 0,
     * "regionId": "note",
     * "regionName": "note",
     * "remainDay": 0,
     * "scheduleGroupType": 0,
     * "totalCount": 0,
     * "waitAssignCount": 0,
     * "workType": 0
     */

    private String toast;
    /**
     * Defaults to false and changes only through setSelected; it is not derived from any count or
     * order.
     */
    private boolean selected;
    /**
     * Each count field is stored exactly as set; none is summed or compared here, so totalCount
     * may differ from the size of fmOrderDtoList.
     */
    private long allCount;//被指派的所有工单数量
    private long finishedCount;//已完成工单数量
    private long processingCount;//处理中工单数量
    private long receivedCount;//已接单工单数量
    private long totalCount;//所有工单数量
    private long waitAssignCount;//未被指派数量
    /**
     * Null until setFmOrderDtoList runs; getFmOrderDtoList returns this same list, not a copy.
     */
    private List<PlanOrderDto> fmOrderDtoList;
    private long instructorId;//指导员id，实际为检查人id或者保修组id
    private String name;//指导员姓名，或保修组名称，或负责人
    private String message;//说明语，比如“暂未发布巡检任务”等
    /**
     * orderCount is an int while the state counts above are longs. It is kept separately and is
     * not tied to them or to the list size.
     */
    private int orderCount;
    private String regionId;
    private String regionName;
    private int remainDay;
    private int scheduleGroupType;
    private long schedulePlanId;
    private int workType;


    /**
     * Being a non-static inner class, it needs an enclosing instance to be created (outer.new
     * PlanOrderDto()). Each item keeps a reference to that outer object, so an order cannot be
     * built on its own.
     */
    public class PlanOrderDto {
        /**
         * "detailDto": {},
         * "finishTime": "note",
         * "fmButtonPowerVo": {},
         * "handleTime": "note",
         * "instructorId": 0,
         * "isScan": 0,
         * "location": "note",
         * "managementGranularity": 0,
         * "managementGranularityName": "note",
         * "name": "note",
         * "orderCategory": 0,
         * "orderCode": "note",
         * "orderContent": "note",
         * "orderId": 0,
         * "orderStatus": 0,
         * "planEndTime": "note",
         * "planStartTime": "note",
         * "qrCodeRelationList": [],
         * "regionId": "note",
         * "regionName": "note",
         * "remainDay": 0,
         * "scheduleGroupType": 0,
         * "targetCode": "note",
         * "targetId": 0,
         * "targetName": "note",
         * "targetType": 0
         */


        private FmJobDetailBean.DetailDtoBean detailDto;
        /**
         * Times stay as the strings received; nothing here parses or compares finishTime,
         * handleTime, planStartTime or planEndTime.
         */
        private String finishTime;
        /**
         * Reuses FmJobDetailBean's nested types, so any change to those classes changes the shape
         * of this object too.
         */
        private FmJobDetailBean.FmButtonPowerVoBean fmButtonPowerVo;
        private String handleTime;
        private long instructorId;//指导员id，实际为检查人id或者保修组id
        /**
         * Held as an int and passed through unchanged; no value is interpreted here.
         */
        private int isScan;
        private String location;
        /**
         * The int code and its display name in managementGranularityName are set independently;
         * nothing keeps them in step.
         */
        private int managementGranularity;
        private String managementGranularityName;
        private String name;
        private int orderCategory;
        private String orderCode;
        private String orderContent;
        private long orderId;
        /**
         * Kept as a raw int; status codes are not mapped to names here.
         */
        private int orderStatus;
        private String planEndTime;
        private String planStartTime;
        /**
         * A list of strings, null until set and returned by reference.
         */
        private List<String> qrCodeRelationList;
        private String regionId;
        private String regionName;
        private int remainDay;
        private int scheduleGroupType;
        private String targetCode;
        /**
         * targetId is a long while targetType is an int. The pair is set through separate setters,
         * with no check that they agree.
         */
        private long targetId;
        private String targetName;
        private int targetType;

        /**
         * Returns the stored object itself, so changes made through it show up in this order.
         */
        public FmJobDetailBean.DetailDtoBean getDetailDto() {
            return detailDto;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public FmJobDetailBean.FmButtonPowerVoBean getFmButtonPowerVo() {
            return fmButtonPowerVo;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public long getInstructorId() {
            return instructorId;
        }

        public int getIsScan() {
            return isScan;
        }

        public String getLocation() {
            return location;
        }

        public int getManagementGranularity() {
            return managementGranularity;
        }

        public String getManagementGranularityName() {
            return managementGranularityName;
        }

        public String getName() {
            return name;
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

        public long getOrderId() {
            return orderId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getPlanEndTime() {
            return planEndTime;
        }

        public String getPlanStartTime() {
            return planStartTime;
        }

        public List<String> getQrCodeRelationList() {
            return qrCodeRelationList;
        }

        public String getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public int getRemainDay() {
            return remainDay;
        }

        public int getScheduleGroupType() {
            return scheduleGroupType;
        }

        public String getTargetCode() {
            return targetCode;
        }

        public long getTargetId() {
            return targetId;
        }

        public String getTargetName() {
            return targetName;
        }

        public int getTargetType() {
            return targetType;
        }

        public void setDetailDto(FmJobDetailBean.DetailDtoBean detailDto) {
            this.detailDto = detailDto;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setFmButtonPowerVo(FmJobDetailBean.FmButtonPowerVoBean fmButtonPowerVo) {
            this.fmButtonPowerVo = fmButtonPowerVo;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public void setInstructorId(long instructorId) {
            this.instructorId = instructorId;
        }

        public void setIsScan(int isScan) {
            this.isScan = isScan;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setManagementGranularity(int managementGranularity) {
            this.managementGranularity = managementGranularity;
        }

        public void setManagementGranularityName(String managementGranularityName) {
            this.managementGranularityName = managementGranularityName;
        }

        public void setName(String name) {
            this.name = name;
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

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setPlanEndTime(String planEndTime) {
            this.planEndTime = planEndTime;
        }

        public void setPlanStartTime(String planStartTime) {
            this.planStartTime = planStartTime;
        }

        public void setQrCodeRelationList(List<String> qrCodeRelationList) {
            this.qrCodeRelationList = qrCodeRelationList;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setRemainDay(int remainDay) {
            this.remainDay = remainDay;
        }

        public void setScheduleGroupType(int scheduleGroupType) {
            this.scheduleGroupType = scheduleGroupType;
        }

        public void setTargetCode(String targetCode) {
            this.targetCode = targetCode;
        }

        public void setTargetId(long targetId) {
            this.targetId = targetId;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }

        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }
    }

    /**
     * Counts are returned as stored. A value never set reads as 0 rather than as missing, so 0
     * cannot tell "unknown" from "none".
     */
    public long getAllCount() {
        return allCount;
    }

    public long getFinishedCount() {
        return finishedCount;
    }

    public List<PlanOrderDto> getFmOrderDtoList() {
        return fmOrderDtoList;
    }

    public long getInstructorId() {
        return instructorId;
    }

    /**
     * May be null when no message was set; nothing here falls back to toast or any other text.
     */
    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public long getProcessingCount() {
        return processingCount;
    }

    public long getReceivedCount() {
        return receivedCount;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    /**
     * Any int that was set comes back as is, including a negative one; nothing here clamps it.
     */
    public int getRemainDay() {
        return remainDay;
    }

    public int getScheduleGroupType() {
        return scheduleGroupType;
    }

    /**
     * Like toast, this is not among the keys in the block comment; it reads 0 when never set.
     */
    public long getSchedulePlanId() {
        return schedulePlanId;
    }

    /**
     * toast has no key in the block comment and is read and written only through getToast and
     * setToast.
     */
    public String getToast() {
        return toast;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public long getWaitAssignCount() {
        return waitAssignCount;
    }

    public int getWorkType() {
        return workType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAllCount(long allCount) {
        this.allCount = allCount;
    }

    public void setFinishedCount(long finishedCount) {
        this.finishedCount = finishedCount;
    }

    /**
     * Stores the caller's list as is. Later edits to that list are visible here, and null is
     * accepted.
     */
    public void setFmOrderDtoList(List<PlanOrderDto> fmOrderDtoList) {
        this.fmOrderDtoList = fmOrderDtoList;
    }

    public void setInstructorId(long instructorId) {
        this.instructorId = instructorId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setProcessingCount(long processingCount) {
        this.processingCount = processingCount;
    }

    public void setReceivedCount(long receivedCount) {
        this.receivedCount = receivedCount;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRemainDay(int remainDay) {
        this.remainDay = remainDay;
    }

    public void setScheduleGroupType(int scheduleGroupType) {
        this.scheduleGroupType = scheduleGroupType;
    }

    public void setSchedulePlanId(long schedulePlanId) {
        this.schedulePlanId = schedulePlanId;
    }

    /**
     * The only writer of selected; the flag changes nothing else in this object.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public void setWaitAssignCount(long waitAssignCount) {
        this.waitAssignCount = waitAssignCount;
    }

    /**
     * Stores the int code as given; no range is enforced.
     */
    public void setWorkType(int workType) {
        this.workType = workType;
    }
}
