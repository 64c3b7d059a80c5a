/*
 * Holds a parsed reply with a numeric code and a data part. The data part has a qdpCode and a list
 * of communities, each with an id, an update flag and a VIP flag. All fields are plain holders set
 * and read through accessors.
 */
package com.calsalia.property.business.basicdata.bean;

import java.util.List;

public class CrmSyncaResponseBean {

    private int code;
    private DataEntity data;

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

    /**
     * Payload of the reply; there is no message field at either level, unlike CommunityInfo.
     */
    public static class DataEntity {
        private int qdpCode;
        private List<CommunityListEntity> communityList;

        public int getQdpCode() {
            return qdpCode;
        }

        public void setQdpCode(int qdpCode) {
            this.qdpCode = qdpCode;
        }

        public List<CommunityListEntity> getCommunityList() {
            return communityList;
        }

        public void setCommunityList(List<CommunityListEntity> communityList) {
            this.communityList = communityList;
        }

        /**
         * Per-community result. Both flags are strings, not booleans.
         */
        public static class CommunityListEntity {

            private String communityId;
            private String isUpData;
            /**
             * Uses the same text form as RegionlistBean's isVipData, which the list adapter treats
             * as VIP only when it equals "true".
             */
            private String isVipData;

            public String getCommunityId() {
                return communityId;
            }

            public void setCommunityId(String communityId) {
                this.communityId = communityId;
            }

            public String getIsUpData() {
                return isUpData;
            }

            public void setIsUpData(String isUpData) {
                this.isUpData = isUpData;
            }

            public String getIsVipData() {
                return isVipData;
            }

            public void setIsVipData(String isVipData) {
                this.isVipData = isVipData;
            }
        }
    }
}
