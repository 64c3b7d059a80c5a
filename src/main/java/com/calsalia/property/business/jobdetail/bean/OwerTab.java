/*
 * Holds a tab list for a detail page: a top-level code and message plus a DataEntity with its own
 * message and a list of mark entries, each with an id, a name and a selected flag. All accessors
 * read or write fields directly, with no checks, and lists are kept by reference.
 */
package com.calsalia.property.business.jobdetail.bean;

import java.util.List;

/**
 * 业主工单详情页tab
 */
public class OwerTab {

    /**
     * 返回码
     */
    private int code;
    /**
     * 数据实体
     */
    private DataEntity data;
    /**
     * 返回信息
     */
    private String message;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataEntity {

        /**
         * 返回信息
         */
        private String message;
        /**
         * 返回列表
         */
        private List<ListEntity> list;

        public String getMessage() {
            return message;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * One tab mark. isSelect is the only field a setter is expected to flip at runtime; markId
         * and markName are plain strings.
         */
        public static class ListEntity {

            /**
             * markId
             */
            private String markId;
            /**
             * 标记名字
             */
            private String markName;
            /**
             * 是否是选中，true为选中
             */
            private boolean isSelect;

            public String getMarkId() {
                return markId;
            }

            public String getMarkName() {
                return markName;
            }

            /**
             * The getter and setter are named isSelect and setSelect, not by the field name, so
             * code that looks up properties by name sees a property called select.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setMarkId(String markId) {
                this.markId = markId;
            }

            public void setMarkName(String markName) {
                this.markName = markName;
            }

            /**
             * Assigns the field directly; isSelect starts false, the boolean default, until this
             * is called.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

        }
    }
}
