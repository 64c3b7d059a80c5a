/*
 * Models the response for the transfer tab: an envelope of message, code and status wraps a
 * DataEntity with its own message, a code, an edit flag, a toast text, a complaint flag and a list
 * of DicListEntity choices, each with a name, a value, a selected flag and a complaint flag. The
 * classes only hold values.
 */
package com.calsalia.property.business.jobtransmit.bean;

import java.util.List;

/**
 * Desc: 转接tab bean
 */
public class CrmTransmitJobTabBean {

    private String message;
    private DataEntity data;
    /**
     * A primitive int, so a response without a code reads as 0 rather than null, and a missing
     * code cannot be told apart from a zero one.
     */
    private int code;
    private String status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be created without an outer instance, built on its own and then
     * attached through setData.
     */
    public static class DataEntity {

        private String message;
        private int qdpCode;
        private int isEdit;
        private String toast;

        /**
         * 是否是非投诉类型
         */
        private int isNotChoiceForComplain;
        /**
         * Null until set; getDicList returns this same reference, so callers that iterate it
         * should allow for null.
         */
        private List<DicListEntity> dicList;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getQdpCode() {
            return qdpCode;
        }

        public void setQdpCode(int qdpCode) {
            this.qdpCode = qdpCode;
        }

        public int getIsEdit() {
            return isEdit;
        }

        public void setIsEdit(int isEdit) {
            this.isEdit = isEdit;
        }

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        public List<DicListEntity> getDicList() {
            return dicList;
        }

        public void setDicList(List<DicListEntity> dicList) {
            this.dicList = dicList;
        }

        public int getIsNotChoiceForComplain() {
            return isNotChoiceForComplain;
        }

        public void setIsNotChoiceForComplain(int isNotChoiceForComplain) {
            this.isNotChoiceForComplain = isNotChoiceForComplain;
        }

        /**
         * Its isNotChoiceForComplain is a boolean, while the field of the same name on DataEntity
         * is an int, so a value cannot be copied between the two levels without conversion.
         */
        public static class DicListEntity {

            private String dicName;
            private String dicValue;
            private boolean isSelect;
            private boolean isNotChoiceForComplain;

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicValue() {
                return dicValue;
            }

            public void setDicValue(String dicValue) {
                this.dicValue = dicValue;
            }

            /**
             * Under JavaBeans naming, this getter and setSelect expose the property as select, not
             * isSelect, although the field keeps the is prefix.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * These accessors likewise expose the property as notChoiceForComplain.
             */
            public boolean isNotChoiceForComplain() {
                return isNotChoiceForComplain;
            }

            public void setNotChoiceForComplain(boolean notChoiceForComplain) {
                isNotChoiceForComplain = notChoiceForComplain;
            }
        }
    }
}
