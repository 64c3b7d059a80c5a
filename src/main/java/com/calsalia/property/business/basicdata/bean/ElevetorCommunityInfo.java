/*
 * Holds a response code and a data block listing regions, each with an id and a name. The fields
 * are public and also have plain getters and setters. Nothing here checks or defaults them, so
 * data, regionList, id and name stay null until set.
 */
package com.calsalia.property.business.basicdata.bean;

import java.util.List;

public class ElevetorCommunityInfo {
    public int code;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null unless it was set, so callers should check it before iterating.
         */
        public List<RegionListBean> regionList;

        public List<RegionListBean> getRegionList() {
            return regionList;
        }

        public void setRegionList(List<RegionListBean> regionList) {
            this.regionList = regionList;
        }

        public static class RegionListBean {
            public String id;
            public String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
