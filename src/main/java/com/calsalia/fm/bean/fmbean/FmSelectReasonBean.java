/*
 * Holds a result with message and toast text and an OrderTypeInfoBean that carries two lists of
 * order-type entries, LabelListBean items and OrderTypeListBean items. Both entry types share an
 * id, a name, a superiorId and a mutable selected flag, and OrderTypeListBean adds hasChild.
 * Everything is plain getters and setters, with no Parcelable support and no checks.
 */
package com.calsalia.fm.bean.fmbean;

import java.util.List;

public class FmSelectReasonBean {

    private String message;
    private OrderTypeInfoBean orderTypeInfo;
    private String toast;

    public String getMessage() {
        return message;
    }

    public OrderTypeInfoBean getOrderTypeInfo() {
        return orderTypeInfo;
    }

    public String getToast() {
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderTypeInfo(OrderTypeInfoBean orderTypeInfo) {
        this.orderTypeInfo = orderTypeInfo;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * labelList and orderTypeList are independent, and either may be null. Nothing here keeps an
     * entry's selected state in one list in step with an entry of the same orderTypeId in the
     * other.
     */
    public static class OrderTypeInfoBean {
        private List<LabelListBean> labelList;
        private List<OrderTypeListBean> orderTypeList;

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public List<OrderTypeListBean> getOrderTypeList() {
            return orderTypeList;
        }

        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }

        public void setOrderTypeList(List<OrderTypeListBean> orderTypeList) {
            this.orderTypeList = orderTypeList;
        }

        public static class LabelListBean {
            /**
             * orderTypeId is a String here, while FmOrderIntentBean stores orderTypeId as an int,
             * so copying a chosen entry across needs a conversion.
             */
            private String orderTypeId;
            private String orderTypeName;
            /**
             * selected starts false and is exposed through isSelected and setSelected, so callers
             * can flip it in place on the objects held by the list.
             */
            private boolean selected;
            private String superiorId;

            public String getOrderTypeId() {
                return orderTypeId;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public String getSuperiorId() {
                return superiorId;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setOrderTypeId(String orderTypeId) {
                this.orderTypeId = orderTypeId;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setSuperiorId(String superiorId) {
                this.superiorId = superiorId;
            }
        }

        public static class OrderTypeListBean {
            /**
             * hasChild starts false and is reported through isHasChild. The flag is stored as
             * given, and no code here looks up child entries by superiorId.
             */
            private boolean hasChild;
            private String orderTypeId;
            private String orderTypeName;
            private boolean selected;
            private String superiorId;

            public String getOrderTypeId() {
                return orderTypeId;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public String getSuperiorId() {
                return superiorId;
            }

            public boolean isHasChild() {
                return hasChild;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setHasChild(boolean hasChild) {
                this.hasChild = hasChild;
            }

            public void setOrderTypeId(String orderTypeId) {
                this.orderTypeId = orderTypeId;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setSuperiorId(String superiorId) {
                this.superiorId = superiorId;
            }
        }
    }
}
