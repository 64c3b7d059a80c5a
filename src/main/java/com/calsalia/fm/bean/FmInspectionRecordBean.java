/*
 * Models a three-level tree: an outer holder with a list of InstructorDtosBean, each of which
 * carries its own list of InstructorItemDtoListBean entries. All three levels are mutable holders
 * without validation, so ints start at 0, the boolean at false and references at null until a
 * setter runs. A reader walks the tree top down, calling getInstructorDtos and then each entry's
 * getInstructorItemDtoList. Every getter returns the stored reference rather than a copy, so edits
 * made to those lists show up in the bean.
 */
package com.calsalia.fm.bean;

import java.util.List;

public class FmInspectionRecordBean {
    /**
     * Null until set; in the outer class only this field has a getter and setter.
     */
    private List<InstructorDtosBean> instructorDtos;
    private String message;
    private String toast;

    public List<InstructorDtosBean> getInstructorDtos() {
        return instructorDtos;
    }

    public void setInstructorDtos(List<InstructorDtosBean> instructorDtos) {
        this.instructorDtos = instructorDtos;
    }

    /**
     * Static nested, so entries can be built without an enclosing FmInspectionRecordBean.
     */
    public static class InstructorDtosBean {

        private String assignRoleInfo;
        private int dimension;
        private String handleRoleInfo;
        private int ifCover;
        private int instructorGroupId;
        /**
         * Reached through getInstructorIdX and setInstructorIdX. The nested item class has its own
         * instructorId, with plain getInstructorId and setInstructorId, and no code copies one
         * value into the other.
         */
        private int instructorId;
        private int isScan;
        private String memo;
        private String monthInfo;
        private String name;
        /**
         * Not tied to any list here, so it need not equal the size of instructorItemDtoList.
         */
        private int orderCount;
        private int orderModel;
        private int orderTypeId;
        private String organId;
        private int status;
        private int type;
        private String userId;
        private int workType;
        /**
         * Null until set; each element holds the fields of one item.
         */
        private List<InstructorItemDtoListBean> instructorItemDtoList;
        /**
         * A standalone flag with no link to any other field; it starts false and only setSelected
         * changes it.
         */
        private boolean selected;

        public String getAssignRoleInfo() {
            return assignRoleInfo;
        }

        public void setAssignRoleInfo(String assignRoleInfo) {
            this.assignRoleInfo = assignRoleInfo;
        }

        public int getDimension() {
            return dimension;
        }

        public void setDimension(int dimension) {
            this.dimension = dimension;
        }

        public String getHandleRoleInfo() {
            return handleRoleInfo;
        }

        public void setHandleRoleInfo(String handleRoleInfo) {
            this.handleRoleInfo = handleRoleInfo;
        }

        public int getIfCover() {
            return ifCover;
        }

        public void setIfCover(int ifCover) {
            this.ifCover = ifCover;
        }

        public int getInstructorGroupId() {
            return instructorGroupId;
        }

        public void setInstructorGroupId(int instructorGroupId) {
            this.instructorGroupId = instructorGroupId;
        }

        /**
         * Returns the instructorId field despite the X suffix; setInstructorIdX is the matching
         * setter.
         */
        public int getInstructorIdX() {
            return instructorId;
        }

        public void setInstructorIdX(int instructorId) {
            this.instructorId = instructorId;
        }

        public int getIsScan() {
            return isScan;
        }

        public void setIsScan(int isScan) {
            this.isScan = isScan;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getMonthInfo() {
            return monthInfo;
        }

        public void setMonthInfo(String monthInfo) {
            this.monthInfo = monthInfo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public int getOrderModel() {
            return orderModel;
        }

        public void setOrderModel(int orderModel) {
            this.orderModel = orderModel;
        }

        public int getOrderTypeId() {
            return orderTypeId;
        }

        public void setOrderTypeId(int orderTypeId) {
            this.orderTypeId = orderTypeId;
        }

        public String getOrganId() {
            return organId;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getWorkType() {
            return workType;
        }

        public void setWorkType(int workType) {
            this.workType = workType;
        }

        public List<InstructorItemDtoListBean> getInstructorItemDtoList() {
            return instructorItemDtoList;
        }

        public void setInstructorItemDtoList(List<InstructorItemDtoListBean> instructorItemDtoList) {
            this.instructorItemDtoList = instructorItemDtoList;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Leaf of the tree, static so it needs no enclosing InstructorDtosBean. Its fields are
         * declared in two groups, with thresholdUpper, memo, itemDescription and optionList placed
         * after the first accessors, but where a field is declared has no effect on behavior.
         */
        public static class InstructorItemDtoListBean {

            private String name;
            private String organId;
            private int operateType;
            private int meterNumType;
            /**
             * Stored as an int with no check against thresholdUpper, so a lower value above the
             * upper one is kept as given.
             */
            private int thresholdLower;
            private int loopAlarm;
            private String userId;
            /**
             * Separate from the enclosing InstructorDtosBean's instructorId; setting one leaves
             * the other unchanged.
             */
            private int instructorId;
            private int instructorItemId;
            private String itemCode;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOrganId() {
                return organId;
            }

            public void setOrganId(String organId) {
                this.organId = organId;
            }

            public int getOperateType() {
                return operateType;
            }

            public void setOperateType(int operateType) {
                this.operateType = operateType;
            }

            public int getMeterNumType() {
                return meterNumType;
            }

            public void setMeterNumType(int meterNumType) {
                this.meterNumType = meterNumType;
            }

            public int getThresholdLower() {
                return thresholdLower;
            }

            public void setThresholdLower(int thresholdLower) {
                this.thresholdLower = thresholdLower;
            }

            public int getLoopAlarm() {
                return loopAlarm;
            }

            public void setLoopAlarm(int loopAlarm) {
                this.loopAlarm = loopAlarm;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public int getInstructorId() {
                return instructorId;
            }

            public void setInstructorId(int instructorId) {
                this.instructorId = instructorId;
            }

            public int getInstructorItemId() {
                return instructorItemId;
            }

            public void setInstructorItemId(int instructorItemId) {
                this.instructorItemId = instructorItemId;
            }

            public String getItemCode() {
                return itemCode;
            }

            public void setItemCode(String itemCode) {
                this.itemCode = itemCode;
            }

            /**
             * Linked to thresholdLower by name only, since nothing in this class compares the two.
             */
            private int thresholdUpper;
            private String memo;
            private String itemDescription;
            /**
             * A single raw string rather than a list; any splitting or parsing of its contents
             * happens outside this class.
             */
            private String optionList;

            public int getThresholdUpper() {
                return thresholdUpper;
            }

            public void setThresholdUpper(int thresholdUpper) {
                this.thresholdUpper = thresholdUpper;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getItemDescription() {
                return itemDescription;
            }

            public void setItemDescription(String itemDescription) {
                this.itemDescription = itemDescription;
            }

            public void setOptionList(String optionList) {
                this.optionList = optionList;
            }

            public String getOptionList() {
                return optionList;
            }
        }
    }
}
