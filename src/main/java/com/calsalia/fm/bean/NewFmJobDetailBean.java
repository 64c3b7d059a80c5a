/*
 * Holds a job detail response as a tree of mutable beans: the top-level code, message, status and
 * update time wrap a DataEntity, which carries one ReportdetailEntity (with an optional TempEntity
 * and an AccessBean list) and a list of JobdetailEntity entries. Every class here only stores and
 * returns values through plain getters and setters, and no method validates, converts or copies
 * anything. A caller therefore reads the tree from the top down and must null-check each level
 * before going deeper. The nested classes are static, so each can be built and filled on its own.
 * None of them defines equals, hashCode or toString, so comparisons fall back to object identity.
 */
package com.calsalia.fm.bean;

import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

public class NewFmJobDetailBean {

    /**
     * Stays 0 until setCode runs, so a bean that was never filled looks the same as one filled
     * with code 0. No method here checks which codes are allowed.
     */
    private int code;
    private String message;
    /**
     * Status is kept as free text and nothing here relates it to code, so the two can disagree
     * without any check.
     */
    private String status;
    /**
     * Held as a long, unlike the String updateTime in TempEntity. It defaults to 0 when never set,
     * and no unit conversion happens here.
     */
    private long updateTime;
    /**
     * Null until setData is called. Every path to the report or the job list goes through this
     * reference, so callers must check it first.
     */
    private DataEntity data;

    public int getCode() {
        return code;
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

    /**
     * Returns the same DataEntity object that was stored, not a copy, so changes made through it
     * show up in this bean.
     */
    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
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

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static nested, so it needs no outer NewFmJobDetailBean instance and can be created and
     * filled on its own before setData attaches it.
     */
    public static class DataEntity {

        /**
         * A single report object. It shares its name with the reportdetail list of AccessBean
         * inside ReportdetailEntity, but that field holds a different type.
         */
        private ReportdetailEntity reportdetail;
        private String toast;
        /**
         * Separate from the outer message field; setting one leaves the other untouched, so
         * callers must pick which level they read.
         */
        private String message;
        /**
         * Null until set. An empty list and a missing list are different states here, and nothing
         * turns one into the other.
         */
        private List<JobdetailEntity> jobdetail;

        public ReportdetailEntity getReportdetail() {
            return reportdetail;
        }

        public String getToast() {
            return toast;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Hands back the stored list itself, so adding or removing entries through the result
         * changes this bean's contents.
         */
        public List<JobdetailEntity> getJobdetail() {
            return jobdetail;
        }

        public void setReportdetail(ReportdetailEntity reportdetail) {
            this.reportdetail = reportdetail;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to that list are
         * seen through getJobdetail.
         */
        public void setJobdetail(List<JobdetailEntity> jobdetail) {
            this.jobdetail = jobdetail;
        }

        /**
         * A flat record of one report. Almost every value is a String, so dates, amounts and flags
         * keep whatever text was stored, and any parsing or comparison is left to callers.
         */
        public static class ReportdetailEntity {

            private String crmjobcode;
            /**
             * A String rather than a boolean, so any check on it is a text comparison made by the
             * caller. It is null when never set.
             */
            private String isScan;
            private String reason1id;
            private String reason1name;
            private String jobtypedesc;
            private String jobcode;
            private String taskmemo;
            private String jobstate;
            private String recodeversion;
            private String componentMemo;
            /**
             * Begintime and endtime, like actbegintime and actendtime, are separate text fields;
             * nothing here orders them or checks that one comes before the other.
             */
            private String begintime;
            private String endtime;
            private String jobtype;
            private String jobid;
            private String meterobject;
            private String equipcode;
            private String phonenumber;
            private String becommunityid;
            private String positiondesp;
            private String shipcode;
            private String doroles;
            private String actbegintime;
            private String sourcesystem;
            /**
             * Stored as text with no numeric parsing, so a value such as "12.50" stays exactly as
             * given and a malformed amount is not rejected here.
             */
            private String chargeAmount;
            /**
             * Newptnum and ptnum, like the other new-prefixed fields (newequipid, newequipcode,
             * newequipname, newequipno, newmeterobject, newpositiondesp), each sit beside a
             * same-named field without the prefix. The class never links or copies values between
             * the two.
             */
            private String newptnum;
            private String ptnum;
            private String reporttime;
            private String newequipid;
            private String newmeterobject;
            /**
             * The only primitive field in this class, so it reads as 0 when never set rather than
             * null, and that 0 cannot be told apart from a stored 0.
             */
            private int meterType;
            private String reportname;
            private String installcode;
            private String htmlurl;
            private String newequipcode;
            private String equipname;
            private String reason1des;
            private String buildingname;
            private String closememo;
            private String installname;
            /**
             * An optional nested record that is null until setTemp; getTemp returns the stored
             * object itself.
             */
            private TempEntity temp;
            private String newequipname;
            private String supplierName;
            private String newpositiondesp;
            private String installid;
            private String equipid;
            private String reason2id;
            private String reason2des;
            private String equipno;
            private String becommunityname;
            private String sourcesystemname;
            private String jobstatedesp;
            private String touserid;
            private String newequipno;
            private String actendtime;
            private String reportid;
            private String assigntoroles;
            private String reason2name;
            private String imrecode;
            /**
             * Shares its name with DataEntity.reportdetail but is a list of AccessBean. It is held
             * by reference and is null until set.
             */
            private List<AccessBean> reportdetail;
            /**
             * GroupName and groupName3 are independent fields with their own accessors; setting
             * one never changes the other.
             */
            private String groupName;
            private String groupName3;

            /**
             * These accessors come before the rest, but member order has no effect on behaviour.
             */
            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getGroupName3() {
                return groupName3;
            }

            public void setGroupName3(String groupName3) {
                this.groupName3 = groupName3;
            }

            public String getCrmjobcode() {
                return crmjobcode;
            }

            public String getIsScan() {
                return isScan;
            }

            public String getReason1id() {
                return reason1id;
            }

            public String getReason1name() {
                return reason1name;
            }

            public String getJobtypedesc() {
                return jobtypedesc;
            }

            public String getJobcode() {
                return jobcode;
            }

            public String getTaskmemo() {
                return taskmemo;
            }

            public String getJobstate() {
                return jobstate;
            }

            public String getRecodeversion() {
                return recodeversion;
            }

            public String getComponentMemo() {
                return componentMemo;
            }

            public String getBegintime() {
                return begintime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getJobtype() {
                return jobtype;
            }

            public String getJobid() {
                return jobid;
            }

            public String getMeterobject() {
                return meterobject;
            }

            public String getEquipcode() {
                return equipcode;
            }

            public String getPhonenumber() {
                return phonenumber;
            }

            public String getBecommunityid() {
                return becommunityid;
            }

            public String getPositiondesp() {
                return positiondesp;
            }

            public String getShipcode() {
                return shipcode;
            }

            public String getDoroles() {
                return doroles;
            }

            public String getActbegintime() {
                return actbegintime;
            }

            public String getSourcesystem() {
                return sourcesystem;
            }

            public String getChargeAmount() {
                return chargeAmount;
            }

            public String getNewptnum() {
                return newptnum;
            }

            public String getPtnum() {
                return ptnum;
            }

            public String getReporttime() {
                return reporttime;
            }

            public String getNewequipid() {
                return newequipid;
            }

            public String getNewmeterobject() {
                return newmeterobject;
            }

            public int getMeterType() {
                return meterType;
            }

            public String getReportname() {
                return reportname;
            }

            public String getInstallcode() {
                return installcode;
            }

            public String getHtmlurl() {
                return htmlurl;
            }

            public String getNewequipcode() {
                return newequipcode;
            }

            public String getEquipname() {
                return equipname;
            }

            public String getReason1des() {
                return reason1des;
            }

            public String getBuildingname() {
                return buildingname;
            }

            public String getClosememo() {
                return closememo;
            }

            public String getInstallname() {
                return installname;
            }

            public TempEntity getTemp() {
                return temp;
            }

            public String getNewequipname() {
                return newequipname;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public String getNewpositiondesp() {
                return newpositiondesp;
            }

            public String getInstallid() {
                return installid;
            }

            public String getEquipid() {
                return equipid;
            }

            public String getReason2id() {
                return reason2id;
            }

            public String getReason2des() {
                return reason2des;
            }

            public String getEquipno() {
                return equipno;
            }

            public String getBecommunityname() {
                return becommunityname;
            }

            public String getSourcesystemname() {
                return sourcesystemname;
            }

            public String getJobstatedesp() {
                return jobstatedesp;
            }

            public String getTouserid() {
                return touserid;
            }

            public String getNewequipno() {
                return newequipno;
            }

            public String getActendtime() {
                return actendtime;
            }

            public String getReportid() {
                return reportid;
            }

            public String getAssigntoroles() {
                return assigntoroles;
            }

            public String getReason2name() {
                return reason2name;
            }

            public String getImrecode() {
                return imrecode;
            }

            /**
             * Returns the stored AccessBean list directly, so changes made through the result
             * reach this record.
             */
            public List<AccessBean> getReportdetail() {
                return reportdetail;
            }

            public void setCrmjobcode(String crmjobcode) {
                this.crmjobcode = crmjobcode;
            }

            public void setIsScan(String isScan) {
                this.isScan = isScan;
            }

            public void setReason1id(String reason1id) {
                this.reason1id = reason1id;
            }

            public void setReason1name(String reason1name) {
                this.reason1name = reason1name;
            }

            public void setJobtypedesc(String jobtypedesc) {
                this.jobtypedesc = jobtypedesc;
            }

            public void setJobcode(String jobcode) {
                this.jobcode = jobcode;
            }

            public void setTaskmemo(String taskmemo) {
                this.taskmemo = taskmemo;
            }

            public void setJobstate(String jobstate) {
                this.jobstate = jobstate;
            }

            public void setRecodeversion(String recodeversion) {
                this.recodeversion = recodeversion;
            }

            public void setComponentMemo(String componentMemo) {
                this.componentMemo = componentMemo;
            }

            public void setBegintime(String begintime) {
                this.begintime = begintime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public void setJobtype(String jobtype) {
                this.jobtype = jobtype;
            }

            public void setJobid(String jobid) {
                this.jobid = jobid;
            }

            public void setMeterobject(String meterobject) {
                this.meterobject = meterobject;
            }

            public void setEquipcode(String equipcode) {
                this.equipcode = equipcode;
            }

            public void setPhonenumber(String phonenumber) {
                this.phonenumber = phonenumber;
            }

            public void setBecommunityid(String becommunityid) {
                this.becommunityid = becommunityid;
            }

            public void setPositiondesp(String positiondesp) {
                this.positiondesp = positiondesp;
            }

            public void setShipcode(String shipcode) {
                this.shipcode = shipcode;
            }

            public void setDoroles(String doroles) {
                this.doroles = doroles;
            }

            public void setActbegintime(String actbegintime) {
                this.actbegintime = actbegintime;
            }

            public void setSourcesystem(String sourcesystem) {
                this.sourcesystem = sourcesystem;
            }

            public void setChargeAmount(String chargeAmount) {
                this.chargeAmount = chargeAmount;
            }

            public void setNewptnum(String newptnum) {
                this.newptnum = newptnum;
            }

            public void setPtnum(String ptnum) {
                this.ptnum = ptnum;
            }

            public void setReporttime(String reporttime) {
                this.reporttime = reporttime;
            }

            public void setNewequipid(String newequipid) {
                this.newequipid = newequipid;
            }

            public void setNewmeterobject(String newmeterobject) {
                this.newmeterobject = newmeterobject;
            }

            public void setMeterType(int meterType) {
                this.meterType = meterType;
            }

            public void setReportname(String reportname) {
                this.reportname = reportname;
            }

            public void setInstallcode(String installcode) {
                this.installcode = installcode;
            }

            public void setHtmlurl(String htmlurl) {
                this.htmlurl = htmlurl;
            }

            public void setNewequipcode(String newequipcode) {
                this.newequipcode = newequipcode;
            }

            public void setEquipname(String equipname) {
                this.equipname = equipname;
            }

            public void setReason1des(String reason1des) {
                this.reason1des = reason1des;
            }

            public void setBuildingname(String buildingname) {
                this.buildingname = buildingname;
            }

            public void setClosememo(String closememo) {
                this.closememo = closememo;
            }

            public void setInstallname(String installname) {
                this.installname = installname;
            }

            public void setTemp(TempEntity temp) {
                this.temp = temp;
            }

            public void setNewequipname(String newequipname) {
                this.newequipname = newequipname;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public void setNewpositiondesp(String newpositiondesp) {
                this.newpositiondesp = newpositiondesp;
            }

            public void setInstallid(String installid) {
                this.installid = installid;
            }

            public void setEquipid(String equipid) {
                this.equipid = equipid;
            }

            public void setReason2id(String reason2id) {
                this.reason2id = reason2id;
            }

            public void setReason2des(String reason2des) {
                this.reason2des = reason2des;
            }

            public void setEquipno(String equipno) {
                this.equipno = equipno;
            }

            public void setBecommunityname(String becommunityname) {
                this.becommunityname = becommunityname;
            }

            public void setSourcesystemname(String sourcesystemname) {
                this.sourcesystemname = sourcesystemname;
            }

            public void setJobstatedesp(String jobstatedesp) {
                this.jobstatedesp = jobstatedesp;
            }

            public void setTouserid(String touserid) {
                this.touserid = touserid;
            }

            public void setNewequipno(String newequipno) {
                this.newequipno = newequipno;
            }

            public void setActendtime(String actendtime) {
                this.actendtime = actendtime;
            }

            public void setReportid(String reportid) {
                this.reportid = reportid;
            }

            public void setAssigntoroles(String assigntoroles) {
                this.assigntoroles = assigntoroles;
            }

            public void setReason2name(String reason2name) {
                this.reason2name = reason2name;
            }

            public void setImrecode(String imrecode) {
                this.imrecode = imrecode;
            }

            /**
             * Stores the given list reference without copying, and passing null clears it.
             */
            public void setReportdetail(List<AccessBean> reportdetail) {
                this.reportdetail = reportdetail;
            }

            /**
             * Reads ishangup, which is declared further down; Java allows a method to use a field
             * declared after it.
             */
            public String getIshangup() {
                return ishangup;
            }

            public void setIshangup(String ishangup) {
                this.ishangup = ishangup;
            }

            /**
             * Null until setIshangup runs, and kept as text like isScan.
             */
            private String ishangup;

            /**
             * A static nested record held in the temp field. Like its parent, it only stores
             * values.
             */
            public static class TempEntity {

                private String timestamp;
                private String woTempId;
                private String woId;
                private String updateUserName;
                private String createUserName;
                private String updateUserId;
                private String memo;
                /**
                 * VersionNum and isDel are the only ints here and default to 0. Nothing checks
                 * their range or that versionNum increases.
                 */
                private int versionNum;
                private String createUserId;
                private String createTime;
                /**
                 * A String here, while the outer NewFmJobDetailBean.updateTime is a long. The two
                 * are unrelated fields, and no value is converted between them.
                 */
                private String updateTime;
                private String organId;
                private int isDel;

                public String getTimestamp() {
                    return timestamp;
                }

                public String getWoTempId() {
                    return woTempId;
                }

                public String getWoId() {
                    return woId;
                }

                public String getUpdateUserName() {
                    return updateUserName;
                }

                public String getCreateUserName() {
                    return createUserName;
                }

                public String getUpdateUserId() {
                    return updateUserId;
                }

                public String getMemo() {
                    return memo;
                }

                public int getVersionNum() {
                    return versionNum;
                }

                public String getCreateUserId() {
                    return createUserId;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getOrganId() {
                    return organId;
                }

                public int getIsDel() {
                    return isDel;
                }

                public void setTimestamp(String timestamp) {
                    this.timestamp = timestamp;
                }

                public void setWoTempId(String woTempId) {
                    this.woTempId = woTempId;
                }

                public void setWoId(String woId) {
                    this.woId = woId;
                }

                public void setUpdateUserName(String updateUserName) {
                    this.updateUserName = updateUserName;
                }

                public void setCreateUserName(String createUserName) {
                    this.createUserName = createUserName;
                }

                public void setUpdateUserId(String updateUserId) {
                    this.updateUserId = updateUserId;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                public void setVersionNum(int versionNum) {
                    this.versionNum = versionNum;
                }

                public void setCreateUserId(String createUserId) {
                    this.createUserId = createUserId;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public void setOrganId(String organId) {
                    this.organId = organId;
                }

                public void setIsDel(int isDel) {
                    this.isDel = isDel;
                }
            }
        }

        /**
         * One entry of DataEntity's jobdetail list. Entries are independent objects, and the list
         * can hold any number of them, none at all, or be null.
         */
        public static class JobdetailEntity {

            private String jobstate;
            private String douserid;
            private String actendtime;
            private String actbegintime;
            private String dotime;
            private String crmjobcode;
            private String imname;
            /**
             * The only primitive field here, defaulting to 0. Its values are not checked or mapped
             * to names.
             */
            private int type;
            private String imcode;
            private String soundUrl;
            /**
             * SoundLen is text, not a number, and soundUrl is not checked; both stay null until
             * set.
             */
            private String soundLen;
            private String reviewId;
            private String phonenumber;
            /**
             * Held by reference and may be null; the getter returns the same object that was set.
             */
            private NewFmJobMeterNumBean meterNum;
            private String memo;
            /**
             * Null until setRebackdetail runs, and stored and returned by reference like the other
             * lists.
             */
            private List<AccessBean> rebackdetail;

            public String getJobstate() {
                return jobstate;
            }

            public String getDouserid() {
                return douserid;
            }

            public String getActendtime() {
                return actendtime;
            }

            public String getActbegintime() {
                return actbegintime;
            }

            public String getDotime() {
                return dotime;
            }

            public String getCrmjobcode() {
                return crmjobcode;
            }

            public String getImname() {
                return imname;
            }

            public int getType() {
                return type;
            }

            public String getImcode() {
                return imcode;
            }

            public String getSoundUrl() {
                return soundUrl;
            }

            public String getSoundLen() {
                return soundLen;
            }

            public String getReviewId() {
                return reviewId;
            }

            public String getPhonenumber() {
                return phonenumber;
            }

            public NewFmJobMeterNumBean getMeterNum() {
                return meterNum;
            }

            public String getMemo() {
                return memo;
            }

            public void setJobstate(String jobstate) {
                this.jobstate = jobstate;
            }

            public void setDouserid(String douserid) {
                this.douserid = douserid;
            }

            public void setActendtime(String actendtime) {
                this.actendtime = actendtime;
            }

            public void setActbegintime(String actbegintime) {
                this.actbegintime = actbegintime;
            }

            public void setDotime(String dotime) {
                this.dotime = dotime;
            }

            public void setCrmjobcode(String crmjobcode) {
                this.crmjobcode = crmjobcode;
            }

            public void setImname(String imname) {
                this.imname = imname;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setImcode(String imcode) {
                this.imcode = imcode;
            }

            public void setSoundUrl(String soundUrl) {
                this.soundUrl = soundUrl;
            }

            public void setSoundLen(String soundLen) {
                this.soundLen = soundLen;
            }

            public void setReviewId(String reviewId) {
                this.reviewId = reviewId;
            }

            public void setPhonenumber(String phonenumber) {
                this.phonenumber = phonenumber;
            }

            public void setMeterNum(NewFmJobMeterNumBean meterNum) {
                this.meterNum = meterNum;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            /**
             * These two accessors come after the rest, but their placement does not change
             * behaviour.
             */
            public List<AccessBean> getRebackdetail() {
                return rebackdetail;
            }

            public void setRebackdetail(List<AccessBean> rebackdetail) {
                this.rebackdetail = rebackdetail;
            }
        }
    }
}
