/*
 * Holds one job-detail response as plain mutable objects. The outer bean carries a code, status,
 * message and updateTime around a DataEntity, which holds one ReportdetailEntity, a list of
 * JobdetailEntity records, and toast and message text. Each JobdetailEntity can also hold lists of
 * AccessBean items and a list of Faultlist entries. None of the classes validates, copies or
 * derives anything: every setter stores the given reference or value and every getter returns it
 * unchanged, so unset objects and lists read as null and unset numbers read as 0.
 */
package com.calsalia.property.elevetor.bean;

import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

/**
 * Outer envelope with no constructor of its own, so a new instance starts with data, status and
 * message null and with code and updateTime at 0.
 */
public class EvJobdetailBean {

    /**
     * The whole payload sits behind this one reference. Code reaching getData().getJobdetail()
     * needs to check both levels for null, because this class fills in neither.
     */
    private DataEntity data;
    /**
     * Numeric result code, kept apart from the textual status. As a primitive int it reads 0 both
     * when set to 0 and when never set, so 0 cannot signal absence.
     */
    private int code;
    /**
     * Status is a String that is not tied to code, and nothing here keeps the two consistent.
     */
    private String status;
    /**
     * Top-level message. DataEntity has its own message field, and the two are stored and read
     * independently.
     */
    private String message;
    /**
     * Held as a long with no unit conversion or clock reading here; the value is whatever the last
     * setUpdateTime call stored, or 0.
     */
    private long updateTime;



    /**
     * Returns the DataEntity instance the bean holds, so changes made through it are seen by every
     * other holder of this bean.
     */
    public DataEntity getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getUpdateTime() {
        return updateTime;
    }


    /**
     * Replaces the reference without copying, so later changes to the passed DataEntity show
     * through getData.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }



    /**
     * Static nested class, so it can be created without an outer EvJobdetailBean; it groups one
     * report record with a list of job records.
     */
    public static class DataEntity {

        /**
         * A single ReportdetailEntity, unlike jobdetail, which is a list. It shares its name with
         * the List<AccessBean> reportdetail inside ReportdetailEntity but has a different type.
         */
        private ReportdetailEntity reportdetail;
        /**
         * toast and message are separate strings; neither is derived from the other or from the
         * outer bean's message.
         */
        private String toast;
        private String message;
        /**
         * List of job entries, null until set. An empty list and a null list are different states,
         * and callers see whichever was stored.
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
         * Returns the live list reference, so adding or removing through it changes this
         * DataEntity's content.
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
         * Stores the caller's list itself, so mutating that list afterwards alters the bean.
         */
        public void setJobdetail(List<JobdetailEntity> jobdetail) {
            this.jobdetail = jobdetail;
        }


        /**
         * One job entry made of text fields, four AccessBean lists and a Faultlist list. Time-like
         * fields such as dotime, transmittime and dostatetime are Strings with no parsing or
         * format check.
         */
        public static class JobdetailEntity {
            private String douserid;
            private String dotime;
            /**
             * jobstate is a String here but an int in ReportdetailEntity, so values moving between
             * the two need explicit conversion.
             */
            private String jobstate;
            private String actendtime;
            private String actbegintime;
            private String transmittime;
            private String username;
            private String phonenumber;
            private String crmjobid;
            private String faultdesc;
            private String memo;
            private String imname;
            private String imrecode;
            private String reasentagid;
            private String reasentagname;
            /**
             * rebackdetail, newrebackdetail and oldrebackdetail are three separate lists. Setting
             * one never touches the others, and each stays null until its own setter runs.
             */
            private List<AccessBean> rebackdetail;
            private String dostatetime;
            private String solutionname;
            /**
             * memo2 is independent of memo; neither setter writes the other field.
             */
            private String memo2;
            private List<AccessBean> newrebackdetail;
            private List<AccessBean> oldrebackdetail;


            public String getDouserid() {
                return douserid;
            }

            public String getDotime() {
                return dotime;
            }

            public String getJobstate() {
                return jobstate;
            }

            public String getActendtime() {
                return actendtime;
            }

            public String getActbegintime() {
                return actbegintime;
            }

            public String getTransmittime() {
                return transmittime;
            }

            public String getUsername() {
                return username;
            }

            public String getPhonenumber() {
                return phonenumber;
            }

            public String getCrmjobid() {
                return crmjobid;
            }

            public String getFaultdesc() {
                return faultdesc;
            }

            public String getMemo() {
                return memo;
            }

            public String getImname() {
                return imname;
            }

            public String getImrecode() {
                return imrecode;
            }

            public String getReasentagid() {
                return reasentagid;
            }

            public String getReasentagname() {
                return reasentagname;
            }

            /**
             * Hands back the stored list itself, not a copy.
             */
            public List<AccessBean> getRebackdetail() {
                return rebackdetail;
            }

            public String getDostatetime() {
                return dostatetime;
            }

            public String getSolutionname() {
                return solutionname;
            }

            public String getMemo2() {
                return memo2;
            }

            public List<AccessBean> getNewrebackdetail() {
                return newrebackdetail;
            }

            public List<AccessBean> getOldrebackdetail() {
                return oldrebackdetail;
            }


            public void setDouserid(String douserid) {
                this.douserid = douserid;
            }

            public void setDotime(String dotime) {
                this.dotime = dotime;
            }

            public void setJobstate(String jobstate) {
                this.jobstate = jobstate;
            }

            public void setActendtime(String actendtime) {
                this.actendtime = actendtime;
            }

            public void setActbegintime(String actbegintime) {
                this.actbegintime = actbegintime;
            }

            public void setTransmittime(String transmittime) {
                this.transmittime = transmittime;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setPhonenumber(String phonenumber) {
                this.phonenumber = phonenumber;
            }

            public void setCrmjobid(String crmjobid) {
                this.crmjobid = crmjobid;
            }

            public void setFaultdesc(String faultdesc) {
                this.faultdesc = faultdesc;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setImname(String imname) {
                this.imname = imname;
            }

            public void setImrecode(String imrecode) {
                this.imrecode = imrecode;
            }

            public void setReasentagid(String reasentagid) {
                this.reasentagid = reasentagid;
            }

            public void setReasentagname(String reasentagname) {
                this.reasentagname = reasentagname;
            }

            /**
             * Keeps the given reference, so passing null sets the field to null rather than to an
             * empty list.
             */
            public void setRebackdetail(List<AccessBean> rebackdetail) {
                this.rebackdetail = rebackdetail;
            }

            public void setDostatetime(String dostatetime) {
                this.dostatetime = dostatetime;
            }

            public void setSolutionname(String solutionname) {
                this.solutionname = solutionname;
            }

            public void setMemo2(String memo2) {
                this.memo2 = memo2;
            }

            public void setNewrebackdetail(List<AccessBean> newrebackdetail) {
                this.newrebackdetail = newrebackdetail;
            }

            public void setOldrebackdetail(List<AccessBean> oldrebackdetail) {
                this.oldrebackdetail = oldrebackdetail;
            }

            //----------------------------------------ev 工单详情
            private List<AccessBean> equippicurl;
            /**
             * equipCode, shipCode and positionDesp also exist on ReportdetailEntity. The two
             * copies are separate fields, and nothing here keeps them in step.
             */
            private String equipCode;
            private String shipCode;
            private String positionDesp;
            /**
             * partsAmount is text, not a number, so any arithmetic on it needs parsing by the
             * caller, including handling of non-numeric content.
             */
            private String partsAmount;
            /**
             * Primitive int, so an absent value reads as 0; the code places no limit on which
             * values may be stored.
             */
            private int ischangebycost;//是否有费用
            /**
             * Free text held separately from the int flag above; setting one does not update the
             * other.
             */
            private String costdec;//备件清单详情里面的费用



            /**
             * Fault entries for this job. Each Faultlist holds ids and names for mainParts,
             * secParts and reasen.
             */
            private List<Faultlist> faultlist;
            public List<AccessBean> getEquippicurl() {
                return equippicurl;
            }

            public String getEquipCode() {
                return equipCode;
            }

            public String getShipCode() {
                return shipCode;
            }

            public String getPositionDesp() {
                return positionDesp;
            }

            public String getPartsAmount() {
                return partsAmount;
            }

            public int getIschangebycost() {
                return ischangebycost;
            }

            public String getCostdec() {
                return costdec;
            }

            /**
             * Returns the stored list reference directly, or null when it was never set.
             */
            public  List<Faultlist> getFaultlist() {
                return faultlist;
            }


            public void setEquippicurl(List<AccessBean> equippicurl) {
                this.equippicurl = equippicurl;
            }

            public void setEquipCode(String equipCode) {
                this.equipCode = equipCode;
            }

            public void setShipCode(String shipCode) {
                this.shipCode = shipCode;
            }

            public void setPositionDesp(String positionDesp) {
                this.positionDesp = positionDesp;
            }

            public void setPartsAmount(String partsAmount) {
                this.partsAmount = partsAmount;
            }

            /**
             * Stores any int unchanged; no check restricts it to particular values.
             */
            public void setIschangebycost(int ischangebycost) {
                this.ischangebycost = ischangebycost;
            }

            public void setCostdec(String costdec) {
                this.costdec = costdec;
            }

            public void setFaultlist( List<Faultlist> faultlist) {
                this.faultlist = faultlist;
            }


            /**
             * Flat holder of three id/name String pairs. An id and its name are set separately, so
             * nothing guarantees they refer to the same entry.
             */
            public static class Faultlist{
                private String mainPartsId;
                private String mainPartsName;
                private String reasenid;
                private String reasenname;
                /**
                 * secPartsId and secPartsName sit beside mainPartsId and mainPartsName, and no
                 * link between the two levels is enforced.
                 */
                private String secPartsId;
                private String secPartsName;

                public String getMainPartsId() {
                    return mainPartsId;
                }

                public String getMainPartsName() {
                    return mainPartsName;
                }

                public String getReasenid() {
                    return reasenid;
                }

                public String getReasenname() {
                    return reasenname;
                }

                public String getSecPartsId() {
                    return secPartsId;
                }

                public String getSecPartsName() {
                    return secPartsName;
                }


                public void setMainPartsId(String mainPartsId) {
                    this.mainPartsId = mainPartsId;
                }

                public void setMainPartsName(String mainPartsName) {
                    this.mainPartsName = mainPartsName;
                }

                public void setReasenid(String reasenid) {
                    this.reasenid = reasenid;
                }

                public void setReasenname(String reasenname) {
                    this.reasenname = reasenname;
                }

                public void setSecPartsId(String secPartsId) {
                    this.secPartsId = secPartsId;
                }

                public void setSecPartsName(String secPartsName) {
                    this.secPartsName = secPartsName;
                }

            }
        }



        /**
         * Report header for the job. Times are Strings, while codes and flags such as equipType,
         * jobstate, ishangup, jobtype and procmode are ints that read 0 when never set.
         */
        public static class ReportdetailEntity {
            private String assigntoroles;
            private String doroles;
            private String finishroles;
            private String eletransroles;
            private String reporttime;
            private String reporttype;
            private String beroomid;
            private String beroomname;
            private String beroomcode;
            private String beroomsign;
            private String becommunityid;
            /**
             * recodeversion and versionNum are two separate int fields, and each keeps its own
             * value.
             */
            private int recodeversion;
            private String reportname;
            private String reportpid;
            private String roomcode;
            private String begintime;
            private String endtime;
            private String roomname;
            private String roomid;
            private String phonenumber;
            private String imrecode;
            private String equipName;//设备类型
            private String equipCode;//设备id
            private String equipId;//设备id
            private String installName;//安装方式
            /**
             * equipType is an int while equipName is text. Separate setters write them, and they
             * are not cross-checked.
             */
            private int equipType;
            private String installId;
            private String brandName;
            private int sourceSystem;//系统来源
             private String supplierId;
            /**
             * ifHang is a String whereas ishangup below is an int; they are distinct fields, read
             * and written independently.
             */
            private String ifHang;//是否是挂牌维修
            private String taskMemo;
            private int isOwnerLable;//是否是直梯
            /**
             * An int here, unlike the String jobstate in JobdetailEntity; a missing value and
             * state 0 look the same.
             */
            private int jobstate;//工单状态
            private int ishangup;//是否挂起


            /**
             * reasonid/reasonname, reason1id/reason1name/reason1des and
             * reason2id/reason2name/reason2des form parallel id, name and description groups, and
             * none is filled from another.
             */
            private String reasonid;//故障原因id
            private String reason1id;
            private String reasonname;
            private String reason1name;
            private String reason1des;
            private String reason2id;
            private String reason2name;
            /**
             * reason2Name differs from reason2name only in letter case, yet they are two distinct
             * fields with their own getters and setters. A value set through one is not seen
             * through the other, and the same holds for reason2Id and reason2id.
             */
            private String reason2Name;
            private String reason2des;
            private String reason2Id;
            /**
             * parentReasonName and parentreason are separate fields; neither is derived from the
             * other.
             */
            private String parentReasonName;
            private String parentreason;


            private String  reasondes;
            /**
             * Int flag with no meaning derived in this class; it stays 0 until setIfchange runs.
             */
            private int ifchange;
            private String actbegintime;
            private String actendtime;
            /**
             * The planned times sit beside the actual times actbegintime and actendtime. All four
             * are plain strings, and no ordering between them is checked.
             */
            private String planbegintime;
            private String planendtime;
            private String touserid;
            private String ordercreatetime;
            /**
             * Stored text only; it is not read from any clock here.
             */
            private String nowtime;
            private String positionDesp;
            private String informtime;
            private int jobtype;
            private String jobid;
            private String jobcode;
            private int procmode;
            private String shipCode;
            private int versionNum;


            public String getPositionDesp() {
                return positionDesp;
            }

            public String getReportname() {
                return reportname;
            }

            public String getBegintime() {
                return begintime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getReporttype() {
                return reporttype;
            }

            public String getAssigntoroles() {
                return assigntoroles;
            }

            public String getDoroles() {
                return doroles;
            }


            public String getFinishroles() {
                return finishroles;
            }

            public String getEletransroles() {
                return eletransroles;
            }

            public String getReporttime() {
                return reporttime;
            }

            public String getBeroomid() {
                return beroomid;
            }

            public String getBeroomname() {
                return beroomname;
            }

            public String getBeroomcode() {
                return beroomcode;
            }

            public String getBeroomsign() {
                return beroomsign;
            }

            public String getBecommunityid() {
                return becommunityid;
            }

            public int getRecodeversion() {
                return recodeversion;
            }

            public String getReportpid() {
                return reportpid;
            }

            public String getRoomcode() {
                return roomcode;
            }

            public String getRoomname() {
                return roomname;
            }

            public String getRoomid() {
                return roomid;
            }

            public String getPhonenumber() {
                return phonenumber;
            }

            public String getImrecode() {
                return imrecode;
            }

            public String getEquipName() {
                return equipName;
            }

            public String getEquipCode() {
                return equipCode;
            }

            public String getEquipId() {
                return equipId;
            }

            public String getInstallName() {
                return installName;
            }

            public int getEquipType() {
                return equipType;
            }

            public String getInstallId() {
                return installId;
            }

            public String getBrandName() {
                return brandName;
            }

            public int getSourceSystem() {
                return sourceSystem;
            }

            public String getSupplierId() {
                return supplierId;
            }




            public String getTaskMemo() {
                return taskMemo;
            }

            public int getIsOwnerLable() {
                return isOwnerLable;
            }

            public int getJobstate() {
                return jobstate;
            }

            public int getIshangup() {
                return ishangup;
            }


            public String getReasonid() {
                return reasonid;
            }

            public String getReason1id() {
                return reason1id;
            }

            public String getReasonname() {
                return reasonname;
            }

            public String getReason1name() {
                return reason1name;
            }

            public String getReason1des() {
                return reason1des;
            }

            public String getReason2id() {
                return reason2id;
            }

            public String getReason2name() {
                return reason2name;
            }

            /**
             * Returns the capital-N field, not reason2name.
             */
            public String getReason2Name() {
                return reason2Name;
            }

            public String getReason2des() {
                return reason2des;
            }

            /**
             * Reads the capital-I field, which is independent of reason2id.
             */
            public String getReason2Id() {
                return reason2Id;
            }


            public String getParentReasonName() {
                return parentReasonName;
            }



            /**
             * Sits among the getters but works like every other setter: it overwrites reportname
             * with the given value, null included.
             */
            public void setReportname(String reportname) {
                this.reportname = reportname;
            }

            public String getReasondes() {
                return reasondes;
            }

            public int getIfchange() {
                return ifchange;
            }

            public String getActbegintime() {
                return actbegintime;
            }

            public String getActendtime() {
                return actendtime;
            }

            public String getTouserid() {
                return touserid;
            }

            public String getNowtime() {
                return nowtime;
            }

            public String getOrdercreatetime() {
                return ordercreatetime;
            }

            public String getPlanbegintime() {
                return planbegintime;
            }

            public String getPlanendtime() {
                return planendtime;
            }

            public String getInformtime() {
                return informtime;
            }

            public int getJobtype() {
                return jobtype;
            }

            public int getProcmode() {
                return procmode;
            }

            public String getParentreason() {
                return parentreason;
            }

            public String getIfHang() {
                return ifHang;
            }

            public String getJobid() {
                return jobid;
            }

            public String getJobcode() {
                return jobcode;
            }

            public String getShipCode() {
                return shipCode;
            }

            public int getVersionNum() {
                return versionNum;
            }
            /**
             * A List<AccessBean> on the report itself. It is not the same as
             * DataEntity.reportdetail, which holds this whole ReportdetailEntity.
             */
            private List<AccessBean> reportdetail;

            /**
             * Returns the stored list reference, so callers that mutate it change this report's
             * list.
             */
            public List<AccessBean> getReportdetail() {
                return reportdetail;
            }

            public void setReportdetail(List<AccessBean> reportdetail) {
                this.reportdetail = reportdetail;
            }

            public void setAssigntoroles(String assigntoroles) {
                this.assigntoroles = assigntoroles;
            }

            public void setDoroles(String doroles) {
                this.doroles = doroles;
            }

            public void setFinishroles(String finishroles) {
                this.finishroles = finishroles;
            }

            public void setEletransroles(String eletransroles) {
                this.eletransroles = eletransroles;
            }

            public void setReporttime(String reporttime) {
                this.reporttime = reporttime;
            }

            public void setReporttype(String reporttype) {
                this.reporttype = reporttype;
            }

            public void setBeroomid(String beroomid) {
                this.beroomid = beroomid;
            }

            public void setBeroomname(String beroomname) {
                this.beroomname = beroomname;
            }

            public void setBeroomcode(String beroomcode) {
                this.beroomcode = beroomcode;
            }

            public void setBeroomsign(String beroomsign) {
                this.beroomsign = beroomsign;
            }

            public void setBecommunityid(String becommunityid) {
                this.becommunityid = becommunityid;
            }

            public void setRecodeversion(int recodeversion) {
                this.recodeversion = recodeversion;
            }

            public void setReportpid(String reportpid) {
                this.reportpid = reportpid;
            }

            public void setRoomcode(String roomcode) {
                this.roomcode = roomcode;
            }

            public void setBegintime(String begintime) {
                this.begintime = begintime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public void setRoomname(String roomname) {
                this.roomname = roomname;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public void setPhonenumber(String phonenumber) {
                this.phonenumber = phonenumber;
            }

            public void setImrecode(String imrecode) {
                this.imrecode = imrecode;
            }


            public void setEquipCode(String equipCode) {
                this.equipCode = equipCode;
            }

            public void setEquipId(String equipId) {
                this.equipId = equipId;
            }


            public void setEquipName(String equipName) {
                this.equipName = equipName;
            }

            public void setEquipType(int equipType) {
                this.equipType = equipType;
            }

            public void setInstallName(String installName) {
                this.installName = installName;
            }


            public void setInstallId(String installId) {
                this.installId = installId;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public void setSourceSystem(int sourceSystem) {
                this.sourceSystem = sourceSystem;
            }

            public void setSupplierId(String supplierId) {
                this.supplierId = supplierId;
            }

            public void setIfHang(String ifHang) {
                this.ifHang = ifHang;
            }

            public void setTaskMemo(String taskMemo) {
                this.taskMemo = taskMemo;
            }

            public void setIsOwnerLable(int isOwnerLable) {
                this.isOwnerLable = isOwnerLable;
            }

            public void setJobstate(int jobstate) {
                this.jobstate = jobstate;
            }

            public void setIshangup(int ishangup) {
                this.ishangup = ishangup;
            }


            public void setReasonid(String reasonid) {
                this.reasonid = reasonid;
            }

            public void setReason1id(String reason1id) {
                this.reason1id = reason1id;
            }

            public void setReasonname(String reasonname) {
                this.reasonname = reasonname;
            }

            public void setReason1name(String reason1name) {
                this.reason1name = reason1name;
            }

            public void setReason1des(String reason1des) {
                this.reason1des = reason1des;
            }

            public void setReason2id(String reason2id) {
                this.reason2id = reason2id;
            }

            public void setReason2name(String reason2name) {
                this.reason2name = reason2name;
            }

            /**
             * Writes only reason2Name; reason2name keeps its previous value.
             */
            public void setReason2Name(String reason2Name) {
                this.reason2Name = reason2Name;
            }

            public void setReason2des(String reason2des) {
                this.reason2des = reason2des;
            }

            /**
             * Writes only reason2Id; reason2id is left as it was.
             */
            public void setReason2Id(String reason2Id) {
                this.reason2Id = reason2Id;
            }

            public void setParentReasonName(String parentReasonName) {
                this.parentReasonName = parentReasonName;
            }

            public void setParentreason(String parentreason) {
                this.parentreason = parentreason;
            }

            public void setReasondes(String reasondes) {
                this.reasondes = reasondes;
            }


            public void setIfchange(int ifchange) {
                this.ifchange = ifchange;
            }

            public void setActbegintime(String actbegintime) {
                this.actbegintime = actbegintime;
            }

            public void setActendtime(String actendtime) {
                this.actendtime = actendtime;
            }

            public void setPlanbegintime(String planbegintime) {
                this.planbegintime = planbegintime;
            }

            public void setPlanendtime(String planendtime) {
                this.planendtime = planendtime;
            }

            public void setTouserid(String touserid) {
                this.touserid = touserid;
            }

            public void setOrdercreatetime(String ordercreatetime) {
                this.ordercreatetime = ordercreatetime;
            }

            /**
             * Overwrites the text unchanged; no format or clock check takes place.
             */
            public void setNowtime(String nowtime) {
                this.nowtime = nowtime;
            }

            public void setPositionDesp(String positionDesp) {
                this.positionDesp = positionDesp;
            }

            public void setInformtime(String informtime) {
                this.informtime = informtime;
            }

            public void setJobtype(int jobtype) {
                this.jobtype = jobtype;
            }

            public void setProcmode(int procmode) {
                this.procmode = procmode;
            }

            public void setJobid(String jobid) {
                this.jobid = jobid;
            }

            public void setJobcode(String jobcode) {
                this.jobcode = jobcode;
            }

            public void setShipCode(String shipCode) {
                this.shipCode = shipCode;
            }

            /**
             * Stores the int as given. No increment and no comparison with recodeversion happens
             * here.
             */
            public void setVersionNum(int versionNum) {
                this.versionNum = versionNum;
            }

        }

    }
}
