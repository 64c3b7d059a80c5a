/*
 * Holds a response envelope made of an int code, a message and a nested data block. The data block
 * carries a toast string, a second message and a list of community entries. Each community entry
 * keeps an id, a name, an isbeupdate value and a group list. All of these are reached only through
 * plain getters and setters with no checks, so every field stays null (or 0 for code) until a
 * setter fills it.
 */
package com.calsalia.property.business.basicdata.bean;

import java.util.List;

public class RbaCommuIsLatesInfo {

    /**
     * Status code of the whole response; it is an int, so it reads 0 when never set.
     */
    private int code;
    private String message;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static, so instances can be created without an enclosing RbaCommuIsLatesInfo.
     */
    public static class DataEntity {

        private String toast;
        private String message;
        private List<CommunityinfoEntity> communityinfo;

        public String getToast() {
            return toast;
        }

        public String getMessage() {
            return message;
        }

        public List<CommunityinfoEntity> getCommunityinfo() {
            return communityinfo;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setCommunityinfo(List<CommunityinfoEntity> communityinfo) {
            this.communityinfo = communityinfo;
        }

        public static class CommunityinfoEntity {

            private String communityid;
            private String communityname;
            /**
             * Kept as a String, not a boolean, so callers must compare text values.
             */
            private String isbeupdate;
            /**
             * Wildcard element type: the list declares no item class, so readers get Object items
             * and must cast them.
             */
            private List<?> groupInfo;

            public String getCommunityid() {
                return communityid;
            }

            public String getCommunityname() {
                return communityname;
            }

            public String getIsbeupdate() {
                return isbeupdate;
            }

            public List<?> getGroupInfo() {
                return groupInfo;
            }

            public void setCommunityid(String communityid) {
                this.communityid = communityid;
            }

            public void setCommunityname(String communityname) {
                this.communityname = communityname;
            }

            public void setIsbeupdate(String isbeupdate) {
                this.isbeupdate = isbeupdate;
            }

            public void setGroupInfo(List<?> groupInfo) {
                this.groupInfo = groupInfo;
            }
        }
    }
}
