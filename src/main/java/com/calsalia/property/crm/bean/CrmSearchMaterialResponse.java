/*
 * Reply of a material search: an int code and a data part whose materialResponsesList holds
 * CrmMaterialBean items. Nothing here filters, sorts or checks them.
 */
package com.calsalia.property.crm.bean;

import java.util.List;

public class CrmSearchMaterialResponse {
    public int code;
    public DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Stays null when the reply has no list, so callers must check before looping.
         */
        public List<CrmMaterialBean> materialResponsesList;

        public List<CrmMaterialBean> getMaterialResponsesList() {
            return materialResponsesList;
        }

        public void setMaterialResponsesList(List<CrmMaterialBean> materialResponsesList) {
            this.materialResponsesList = materialResponsesList;
        }
    }
}
