/*
 * Holds one page of inspection items: a total count plus a list of OrderInspections. Each
 * OrderInspections is a flat record of one handled item, with its times, handler, item text and a
 * list of attachment URL strings. Both classes are mutable holders with no logic, and values
 * change only through the setters. Every getter returns the stored reference itself rather than a
 * copy, so a caller that edits a returned list is editing the bean's own state.
 */
package com.calsalia.fm.bean;

import java.util.List;

public class FmInspectionPicItemBean {

    /**
     * Stored separately from the list and never computed from it, so it can differ from
     * orderInspections.size(); it reads 0 until set.
     */
    private int totalCount;
    /**
     * Null until setOrderInspections runs, so code that iterates over it has to handle that case.
     */
    private List<OrderInspections> orderInspections;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<OrderInspections> getOrderInspections() {
        return orderInspections;
    }

    public void setOrderInspections(List<OrderInspections> orderInspections) {
        this.orderInspections = orderInspections;
    }

    /**
     * Static nested, so instances can be created without an enclosing FmInspectionPicItemBean, for
     * example when list elements are built one by one.
     */
    public static class OrderInspections {
        private int fmPlanOrderItemId;
        private int instructorId;
        /**
         * The times in this class are raw strings with no parsing or format check, so any ordering
         * or comparison of them is up to the caller.
         */
        private String handleTime;
        private String handlerId;
        private String itemCode;
        private String itemContent;
        private int itemType;
        private String orderId;
        private String handlerName;
        private String finishTime;
        /**
         * Stored exactly as given: null, an empty list and duplicate URLs all pass through
         * unchanged.
         */
        private List<String> attachUrls;

        public int getFmPlanOrderItemId() {
            return fmPlanOrderItemId;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setFmPlanOrderItemId(int fmPlanOrderItemId) {
            this.fmPlanOrderItemId = fmPlanOrderItemId;
        }

        public int getInstructorId() {
            return instructorId;
        }

        public void setInstructorId(int instructorId) {
            this.instructorId = instructorId;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public String getHandlerId() {
            return handlerId;
        }

        public void setHandlerId(String handlerId) {
            this.handlerId = handlerId;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getItemContent() {
            return itemContent;
        }

        public void setItemContent(String itemContent) {
            this.itemContent = itemContent;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getHandlerName(){
            return handlerName;
        }

        public void setHandlerName(String handlerName){
            this.handlerName = handlerName;
        }

        public List<String> getAttachUrls() {
            return attachUrls;
        }

        public void setAttachUrls(List<String> attachUrls) {
            this.attachUrls = attachUrls;
        }
    }
}
