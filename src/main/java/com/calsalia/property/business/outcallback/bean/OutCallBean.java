/*
 * Reply shape with an int code and a data part whose desGroup list pairs each woTypeId with a list
 * of strings. The nested classes are static so a JSON mapper can create them without an outer
 * object, and nothing here fills, checks or sorts the lists.
 */
package com.calsalia.property.business.outcallback.bean;

import java.util.List;

public class OutCallBean {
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
         * Null when the reply has no desGroup, because no empty default is set.
         */
        public List<DesgroupEntity> desGroup;

        public List<DesgroupEntity> getDesGroup() {
            return desGroup;
        }

        public void setDesGroup(List<DesgroupEntity> desGroup) {
            this.desGroup = desGroup;
        }

        public static class DesgroupEntity {
            public String woTypeId;
            public List<String> destr;

            public String getWoTypeId() {
                return woTypeId;
            }

            public void setWoTypeId(String woTypeId) {
                this.woTypeId = woTypeId;
            }

            public List<String> getDestr() {
                return destr;
            }

            public void setDestr(List<String> destr) {
                this.destr = destr;
            }
        }
    }
}
