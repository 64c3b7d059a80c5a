/*
 * Holds the parameters for handing a work order to another team or manager: the order id and
 * version, a three-level defect classification and its name, the owner's community, the transfer
 * target, a dictionary code and name, custom fields and order details. It is a mutable holder with
 * no checks, and every field is null until its setter runs.
 */
package com.calsalia.property.business.jobtransmit.bean;

import com.calsalia.fm.bean.ApiCustomParamBean;
import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so instances are built empty and then filled
 * field by field.
 */
public class CrmTransmitJobParamBean {

    /**
     * 工单id
     */
    private String jobid;
    /**
     * 缺陷一级分类id
     */
    private String reasenid1;
    /**
     * 缺陷二级分类id
     */
    private String reasenid2;
    /**
     * 缺陷三级分类id
     */
    private String reasenid3;
    /**
     * 缺陷分类名称
     */
    private String reasename;

    /**
     *  业主所在的社区id
     */
    private String  becommunityid;

    /**
     * 转接班组或经理id
     */
    private String  transmitpid;
    /**
     * 转接班组或经理名称
     */
    private String  transmitpname;

    /**
     * 工单版本号
     */
    private String recodeversion;
    /**
     * 自定义表字段
     */
    private List<ApiCustomParamBean> customize;
    /**
     * 工单明细
     */
    private List<AccessBean> jobdetails;
    /**
     * 字典code
     */
    private String diccode;
    /**
     * 字典名称
     */
    private String dicname;

    public String getBecommunityid() {
        return becommunityid;
    }

    public void setBecommunityid(String becommunityid) {
        this.becommunityid = becommunityid;
    }

    /**
     * Returns the same list that was passed to setCustomize, not a copy, so edits made through
     * either reference are seen by both.
     */
    public List<ApiCustomParamBean> getCustomize() {
        return customize;
    }

    /**
     * Stores the caller's list as is; a null list is accepted and later returned as null.
     */
    public void setCustomize(List<ApiCustomParamBean> customize) {
        this.customize = customize;
    }

    public String getDiccode() {
        return diccode;
    }

    public void setDiccode(String diccode) {
        this.diccode = diccode;
    }

    public String getDicname() {
        return dicname;
    }

    public void setDicname(String dicname) {
        this.dicname = dicname;
    }

    /**
     * Like getCustomize, this hands back the stored list itself, or null when no details were set.
     */
    public List<AccessBean> getJobdetails() {
        return jobdetails;
    }

    public void setJobdetails(List<AccessBean> jobdetails) {
        this.jobdetails = jobdetails;
    }

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getReasename() {
        return reasename;
    }

    public void setReasename(String reasename) {
        this.reasename = reasename;
    }

    /**
     * The three classification ids are independent strings; nothing here ties reasenid2 or
     * reasenid3 to the level above, so whoever fills them must keep them consistent.
     */
    public String getReasenid1() {
        return reasenid1;
    }

    public void setReasenid1(String reasenid1) {
        this.reasenid1 = reasenid1;
    }

    public String getReasenid2() {
        return reasenid2;
    }

    public void setReasenid2(String reasenid2) {
        this.reasenid2 = reasenid2;
    }

    public String getReasenid3() {
        return reasenid3;
    }

    public void setReasenid3(String reasenid3) {
        this.reasenid3 = reasenid3;
    }

    /**
     * The version is kept as a string and passed through unchanged; this class never compares or
     * increments it.
     */
    public String getRecodeversion() {
        return recodeversion;
    }

    public void setRecodeversion(String recodeversion) {
        this.recodeversion = recodeversion;
    }

    public String getTransmitpid() {
        return transmitpid;
    }

    public void setTransmitpid(String transmitpid) {
        this.transmitpid = transmitpid;
    }

    public String getTransmitpname() {
        return transmitpname;
    }

    public void setTransmitpname(String transmitpname) {
        this.transmitpname = transmitpname;
    }
}
