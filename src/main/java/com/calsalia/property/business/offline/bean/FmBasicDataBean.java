/*
 * Models a response that carries an int code, a message, a toast string and a Data payload. The
 * nested types lay out that payload as a two-level tree: Data holds a list of
 * DataConfigureVoListBean groups, and each group carries group, type and granularity strings plus
 * its own list of DataConfigureDtoListBean entries. All types are plain mutable holders with
 * no-arg constructors and no validation, so any list or nested object stays null until it is set.
 */
package com.calsalia.property.business.offline.bean;

import java.util.List;

public class FmBasicDataBean {

    private int code;
    private Data data;
    private String message;
    private String toast;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * Declared static, so a Data instance can be created on its own without an enclosing
     * FmBasicDataBean.
     */
    public static class Data {
        private List<DataConfigureVoListBean> dataConfigureVoList;

        public List<DataConfigureVoListBean> getDataConfigureVoList() {
            return dataConfigureVoList;
        }

        /**
         * Keeps the caller's list reference without copying it, so later changes to that list show
         * through getDataConfigureVoList.
         */
        public void setDataConfigureVoList(List<DataConfigureVoListBean> dataConfigureVoList) {
            this.dataConfigureVoList = dataConfigureVoList;
        }

    }


    public static class DataConfigureVoListBean {
        private String groupId;
        private String managementGranularity;
        private String type;
        private String typeId;
        private String typename;
        /**
         * These are the leaf entries of the tree. Unlike the types in this file,
         * DataConfigureDtoListBean is Parcelable, so a group's entries can be written to a Parcel
         * one by one.
         */
        private List<DataConfigureDtoListBean> dataConfigureDtoList;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getManagementGranularity() {
            return managementGranularity;
        }

        public void setManagementGranularity(String managementGranularity) {
            this.managementGranularity = managementGranularity;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public List<DataConfigureDtoListBean> getDataConfigureDtoList() {
            return dataConfigureDtoList;
        }

        public void setDataConfigureDtoList(List<DataConfigureDtoListBean> dataConfigureDtoList) {
            this.dataConfigureDtoList = dataConfigureDtoList;
        }

    }
}
