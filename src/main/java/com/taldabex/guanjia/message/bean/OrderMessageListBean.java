/*
 * Models one page of order messages. The outer bean carries paging counters, an unread count,
 * toast and message text, and the list of entries. The nested TaskMessageInfo holds each entry
 * along with display state. Both extend BaseBean and override toString to print every field, which
 * helps when logging a response. viewType lets one list mix real messages with marker entries for
 * empty, error, network-error, no-more-data and filter states.
 */
package com.taldabex.guanjia.message.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

public class OrderMessageListBean extends BaseBean{
    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null string prints as 'null' inside the
        // quotes and cannot be told apart from the text null. The list prints through each
        // TaskMessageInfo.toString, and a null list prints as null.
        return "OrderMessageListBean{" +
                "toast='" + toast + '\'' +
                ", message='" + message + '\'' +
                ", pageNo=" + pageNo +
                ", pageSize=" + pageSize +
                ", totalCount=" + totalCount +
                ", taskMessageInfoList=" + taskMessageInfoList +
                ", unReadCount=" + unReadCount +
                '}';
    }

    private String toast;
    private String message;
    /**
     * pageNo, pageSize and totalCount are stored exactly as given, and nothing here derives from
     * them. For example, with pageSize 20 and totalCount 45, the page count of 3 must be worked
     * out by the caller.
     */
    private int pageNo;
    private int pageSize;
    private int totalCount;
    private List<TaskMessageInfo> taskMessageInfoList;
    private int unReadCount;

    public String getMessage() {
        return message;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<TaskMessageInfo> getTaskMessageInfoList() {
        return taskMessageInfoList;
    }

    public String getToast() {
        return toast;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTaskMessageInfoList(List<TaskMessageInfo> taskMessageInfoList) {
        this.taskMessageInfoList = taskMessageInfoList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }



    /**
     * One message entry plus its display state. viewType says which of the six kinds below the
     * entry stands for, and filterOrderMsgBean is only carried along with the other fields.
     */
    public static class TaskMessageInfo extends BaseBean{
        @Override
        public String toString() {
            return "TaskMessageInfo{" +
                    "productType=" + productType +
                    ", messageType=" + messageType +
                    ", businessId='" + businessId + '\'' +
                    ", businessCode='" + businessCode + '\'' +
                    ", messageContent='" + messageContent + '\'' +
                    ", orderContent='" + orderContent + '\'' +
                    ", messageSkipModel='" + messageSkipModel + '\'' +
                    ", messageDate='" + messageDate + '\'' +
                    ", readStatus=" + readStatus +
                    ", messageId='" + messageId + '\'' +
                    ", messageStatus=" + messageStatus +
                    ", showDate=" + showDate +
                    ", viewType=" + viewType +
                    ", filterOrderMsgBean=" + filterOrderMsgBean +
                    '}';
        }

        private int productType;
        private int messageType;
        private String businessId;
        private String businessCode;
        private String messageContent;
        private String orderContent;
        private String messageSkipModel;
        private String messageDate;
        private int readStatus;
        /**
         * messageId starts non-null and showDate starts true. An entry made with the default
         * constructor and never filled therefore has a non-null id and its date flag on until the
         * setters overwrite them.
         */
        private String messageId="";
        private int messageStatus;
        private boolean showDate= true;
        /**
         * Defaults to NORMAL_DATA_TYPE (5). The constants run 0 to 5 without gaps, so an otherwise
         * empty entry can be marked as, for example, a no-more-data row by setting viewType to
         * NO_MORE_DATA_TYPE (3).
         */
        private int viewType = 5;
        public static final int EMPTY_DATA_TYPE = 0;
        public static final int ERROR_DATA_TYPE = 1;
        public static final int NET_ERROR_DATA_TYPE = 2;
        public static final int NO_MORE_DATA_TYPE = 3;
        public static final int FILTER_DATA_TYPE = 4;
        public static final int NORMAL_DATA_TYPE = 5;

        /**
         * Held next to the message fields; toString prints it through its own toString.
         */
        private FilterOrderMsgBean filterOrderMsgBean;

        public String getBusinessCode() {
            return businessCode;
        }

        public String getBusinessId() {
            return businessId;
        }

        public FilterOrderMsgBean getFilterOrderMsgBean() {
            return filterOrderMsgBean;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getMessageDate() {
            return messageDate;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getMessageSkipModel() {
            return messageSkipModel;
        }

        public int getMessageStatus() {
            return messageStatus;
        }

        public int getMessageType() {
            return messageType;
        }

        public String getOrderContent() {
            return orderContent;
        }

        public int getProductType() {
            return productType;
        }

        public int getReadStatus() {
            return readStatus;
        }

        /**
         * Returns 5 unless setViewType was called, so a normal message entry needs no explicit
         * type.
         */
        public int getViewType() {
            return viewType;
        }

        public boolean isShowDate() {
            return showDate;
        }

        public void setBusinessCode(String businessCode) {
            this.businessCode = businessCode;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public void setFilterOrderMsgBean(FilterOrderMsgBean filterOrderMsgBean) {
            this.filterOrderMsgBean = filterOrderMsgBean;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public void setMessageDate(String messageDate) {
            this.messageDate = messageDate;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setMessageSkipModel(String messageSkipModel) {
            this.messageSkipModel = messageSkipModel;
        }

        public void setMessageStatus(int messageStatus) {
            this.messageStatus = messageStatus;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public void setOrderContent(String orderContent) {
            this.orderContent = orderContent;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public void setShowDate(boolean showDate) {
            this.showDate = showDate;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }
}
