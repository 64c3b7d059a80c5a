/*
 * Describes a job-list reply: a result code, message, status and update time around a data section
 * whose joblist holds one entry per job. The three classes only store values. Every getter returns
 * the field as stored, and every setter replaces it with no checks, conversion or copying, so a
 * list handed in or out is the same object the bean holds. Fields stay at Java defaults (0, or
 * null for objects) until a setter assigns them.
 */
package com.calsalia.property.elevetor.bean;

import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

public class EvJobListBean {


    /**
     * code is a primitive int, so an unset code reads as 0, while message and status are strings
     * that read as null until set.
     */
    private int code;
    private DataEntity data;
    private String message;
    private String status;
    /**
     * updateTime is a long and stays 0 until setUpdateTime is called; the code does not fix its
     * unit.
     */
    private long updateTime;

    public int getCode() {
        return code;
    }

    /**
     * Returns null until setData is called, so a caller must check it before reaching getJoblist.
     */
    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Replaces the whole data section, including its job list, in one step.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Data section: message and toast strings plus the job list. getJoblist returns null, not an
     * empty list, when no list was set.
     */
    public static class DataEntity {
        private String message;
        private String toast;
        private List<JoblistEntity> joblist;

        public String getMessage() {
            return message;
        }

        /**
         * toast is a second text field alongside message, and this class gives neither one any
         * special handling.
         */
        public String getToast() {
            return toast;
        }

        /**
         * Returns the held list itself, so callers that add or remove entries change this bean's
         * contents.
         */
        public List<JoblistEntity> getJoblist() {
            return joblist;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        /**
         * Stores the reference given; passing null clears the list.
         */
        public void setJoblist(List<JoblistEntity> joblist) {
            this.joblist = joblist;
        }


        /**
         * One job entry. Apart from jobstate, an int, and reportdetail, a list, every field is a
         * String, including ids and times, so any parsing, comparison or formatting of those
         * values is left to the caller.
         */
        public static class JoblistEntity {
            private String phonenumber;
            private String shipCode;
            private String reportname;
            private String jobid;
            /**
             * jobstate is the only numeric field and defaults to 0 when unset; its meaning is not
             * defined here.
             */
            private int jobstate;
            private String regionname;
            private String communityname;
            private String jobcode;
            private String reportpid;
            /**
             * The time fields actbegintime, begintime, actendtime, endtime, reporttime and
             * finishiovertime are kept as plain text, with no format enforced by this class.
             */
            private String actbegintime;
            private String reason1name;
            private String finishiovertime;
            /**
             * isTrapped is a String, not a boolean, so callers must compare its text rather than
             * test it directly.
             */
            private String isTrapped;
            private String jobtype;
            private String estateCompanyId;
            private String equipId;
            /**
             * reportdetail holds AccessBean items from the common library; the list is stored and
             * returned by reference.
             */
            private List<AccessBean> reportdetail;
            private String begintime;
            private String actendtime;
            private String endtime;
            /**
             * reason1id, reason1name, reason2id, reasonn2name and reasonname are independent
             * strings, and nothing here checks that an id agrees with a name.
             */
            private String reason1id;
            private String reasonn2name;
            private String reporttime;
            private String reason2id;
            private String positionDesp;
            /**
             * ownerRegionId, estateCompanyId, equipId and sourceSystem are held as strings, so
             * their text is kept exactly as set, leading zeros and letters included.
             */
            private String ownerRegionId;
            private String reasonname;
            private String sourceSystem;

            public String getPhonenumber() {
                return phonenumber;
            }

            public String getShipCode() {
                return shipCode;
            }

            public String getReportname() {
                return reportname;
            }

            public String getJobid() {
                return jobid;
            }

            /**
             * Returns 0 for an entry whose jobstate was never set, which a caller cannot tell
             * apart from a state explicitly set to 0.
             */
            public int getJobstate() {
                return jobstate;
            }

            public String getRegionname() {
                return regionname;
            }

            public String getCommunityname() {
                return communityname;
            }

            public String getJobcode() {
                return jobcode;
            }

            public String getReportpid() {
                return reportpid;
            }

            public String getActbegintime() {
                return actbegintime;
            }

            public String getReason1name() {
                return reason1name;
            }

            public String getFinishiovertime() {
                return finishiovertime;
            }

            public String getIsTrapped() {
                return isTrapped;
            }

            public String getJobtype() {
                return jobtype;
            }

            public String getEstateCompanyId() {
                return estateCompanyId;
            }

            public String getEquipId() {
                return equipId;
            }

            /**
             * Returns the stored list itself, possibly null, rather than a copy.
             */
            public List<AccessBean> getReportdetail() {
                return reportdetail;
            }

            public String getBegintime() {
                return begintime;
            }

            public String getActendtime() {
                return actendtime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getReason1id() {
                return reason1id;
            }

            public String getReasonn2name() {
                return reasonn2name;
            }

            public String getReporttime() {
                return reporttime;
            }

            public String getReason2id() {
                return reason2id;
            }

            public String getPositionDesp() {
                return positionDesp;
            }

            public String getOwnerRegionId() {
                return ownerRegionId;
            }

            public String getReasonname() {
                return reasonname;
            }

            public String getSourceSystem() {
                return sourceSystem;
            }

            public void setPhonenumber(String phonenumber) {
                this.phonenumber = phonenumber;
            }

            public void setShipCode(String shipCode) {
                this.shipCode = shipCode;
            }

            public void setReportname(String reportname) {
                this.reportname = reportname;
            }

            public void setJobid(String jobid) {
                this.jobid = jobid;
            }

            public void setJobstate(int jobstate) {
                this.jobstate = jobstate;
            }

            public void setRegionname(String regionname) {
                this.regionname = regionname;
            }

            public void setCommunityname(String communityname) {
                this.communityname = communityname;
            }

            public void setJobcode(String jobcode) {
                this.jobcode = jobcode;
            }

            public void setReportpid(String reportpid) {
                this.reportpid = reportpid;
            }

            public void setActbegintime(String actbegintime) {
                this.actbegintime = actbegintime;
            }

            public void setReason1name(String reason1name) {
                this.reason1name = reason1name;
            }

            public void setFinishiovertime(String finishiovertime) {
                this.finishiovertime = finishiovertime;
            }

            public void setIsTrapped(String isTrapped) {
                this.isTrapped = isTrapped;
            }

            public void setJobtype(String jobtype) {
                this.jobtype = jobtype;
            }

            public void setEstateCompanyId(String estateCompanyId) {
                this.estateCompanyId = estateCompanyId;
            }

            public void setEquipId(String equipId) {
                this.equipId = equipId;
            }

            /**
             * Keeps the given list reference, so later changes the caller makes to that list show
             * through getReportdetail.
             */
            public void setReportdetail(List<AccessBean> reportdetail) {
                this.reportdetail = reportdetail;
            }

            public void setBegintime(String begintime) {
                this.begintime = begintime;
            }

            public void setActendtime(String actendtime) {
                this.actendtime = actendtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public void setReason1id(String reason1id) {
                this.reason1id = reason1id;
            }

            public void setReasonn2name(String reasonn2name) {
                this.reasonn2name = reasonn2name;
            }

            public void setReporttime(String reporttime) {
                this.reporttime = reporttime;
            }

            public void setReason2id(String reason2id) {
                this.reason2id = reason2id;
            }

            public void setPositionDesp(String positionDesp) {
                this.positionDesp = positionDesp;
            }

            public void setOwnerRegionId(String ownerRegionId) {
                this.ownerRegionId = ownerRegionId;
            }

            public void setReasonname(String reasonname) {
                this.reasonname = reasonname;
            }

            public void setSourceSystem(String sourceSystem) {
                this.sourceSystem = sourceSystem;
            }

        }
    }
}
