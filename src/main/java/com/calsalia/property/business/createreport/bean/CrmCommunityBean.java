/*
 * Holds a result of an integer code and a DataEntity whose regionList carries pairs of community
 * id and name, plus message and toast strings. Getters and setters store and return references
 * with no checks.
 */
package com.calsalia.property.business.createreport.bean;

import java.util.List;

public class CrmCommunityBean {
    /**
     * Stays 0 until setCode runs.
     */
    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String message;
        /**
         * Null until setRegionList runs, so check it before iterating; duplicates and order are
         * kept exactly as given.
         */
        private List<RegionListEntity> regionList;
        private String toast;

        public String getMessage() {
            return message;
        }

        public List<RegionListEntity> getRegionList() {
            return regionList;
        }

        public String getToast() {
            return toast;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRegionList(List<RegionListEntity> regionList) {
            this.regionList = regionList;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        /**
         * One community entry: an id and a name, both plain strings that stay null until set.
         */
        public static class RegionListEntity {

            private String communityId;
            private String communityName;

            public String getCommunityId() {
                return communityId;
            }

            public String getCommunityName() {
                return communityName;
            }

            public void setCommunityId(String communityId) {
                this.communityId = communityId;
            }

            public void setCommunityName(String communityName) {
                this.communityName = communityName;
            }
        }
    }
}
