/*
 * Holds a parsed reply that says, per community, whether its local data is up to date. The top
 * level carries a numeric code and message, and data carries a second message plus a list of
 * entries, each with a community id, an update flag and an update time. All of these are plain
 * fields with no checks.
 */
package com.calsalia.property.business.basicdata.bean;

import java.util.List;

/**
 * 判断小区是否已更新至最新
 */

public class CommuIsLatestInfo {

    private int code;
    private DataEntity data;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Payload part of the reply; it has its own message field, separate from the top-level one.
     */
    public static class DataEntity {
        private List<CommunitylistEntity> communitylist;
        private String message;

        public List<CommunitylistEntity> getCommunitylist() {
            return communitylist;
        }

        public String getMessage() {
            return message;
        }

        public void setCommunitylist(List<CommunitylistEntity> communitylist) {
            this.communitylist = communitylist;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * One community's state; every field is text, so the update flag must be compared as a
         * string rather than read as a boolean.
         */
        public static class CommunitylistEntity {

            private String communityid;
            private String isupdata;

            private String updatatime;
            public String getCommunityid() {
                return communityid;
            }

            public String getIsupdata() {
                return isupdata;
            }

            public String getUpdatatime() {
                return updatatime;
            }

            public void setCommunityid(String communityid) {
                this.communityid = communityid;
            }

            public void setIsupdata(String isupdata) {
                this.isupdata = isupdata;
            }

            public void setUpdatatime(String updatatime) {
                this.updatatime = updatatime;
            }
        }
    }
}
