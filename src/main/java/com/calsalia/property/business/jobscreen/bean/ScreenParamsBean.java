/*
 * Carries a list of filter entries, each a ParamsBean holding an int position plus the string
 * fields name, reasoneid, roomid, buildid, community and jobstate, all reached through plain
 * getters and setters. Only the nested ParamsBean implements Serializable; the outer holder does
 * not.
 */
package com.calsalia.property.business.jobscreen.bean;

import java.io.Serializable;
import java.util.List;

public class ScreenParamsBean {
    
    
    /**
     * Null until setParamsBeanList is called; the getter hands back the same list object it was
     * given.
     */
    private List<ParamsBean> paramsBeanList;
    
    public List<ParamsBean> getParamsBeanList() {
        return paramsBeanList;
    }

    public void setParamsBeanList(List<ParamsBean> paramsBeanList) {
        this.paramsBeanList = paramsBeanList;
    }

    /**
     * Static, so entries can be created on their own without an enclosing ScreenParamsBean.
     */
    public static class ParamsBean implements Serializable {
        
        /**
         * Being an int, this reads 0 until set, while every string field reads null.
         */
        private int position;
        private String name;
        private String reasoneid;
        private String roomid;
        private String buildid;
        private String community;
        private String jobstate;
        
        public String getBuildid() {
            return buildid;
        }
        public String getCommunity() {
            return community;
        }
        public String getJobstate() {
            return jobstate;
        }
        public String getName() {
            return name;
        }
        public int getPosition() {
            return position;
        }
        public String getReasoneid() {
            return reasoneid;
        }
        public String getRoomid() {
            return roomid;
        }
        public void setBuildid(String buildid) {
            this.buildid = buildid;
        }
        public void setCommunity(String community) {
            this.community = community;
        }
        public void setJobstate(String jobstate) {
            this.jobstate = jobstate;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setPosition(int position) {
            this.position = position;
        }
        public void setReasoneid(String reasoneid) {
            this.reasoneid = reasoneid;
        }
        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }
    }
}
