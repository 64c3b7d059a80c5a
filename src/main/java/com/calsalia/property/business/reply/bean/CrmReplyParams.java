/*
 * Holds the fields of one reply as a plain mutable bean: each field is read and written only
 * through its own getter and setter, with no validation, defaults or copying, so lists are held by
 * reference.
 */
package com.calsalia.property.business.reply.bean;

import com.calsalia.property.business.remindpeple.bean.CrmRemindPepleParam;
import com.calsalia.fm.bean.ApiCustomParamBean;
import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

/**
 * @Description: 报事回复-回复内容对象
 */
public class CrmReplyParams {

    private String complaintsFeedback;
    private String complaintsAction;

    /**
     * Plain int, so it reads 0 until setOption is called; nothing here gives its values a meaning.
     */
    private int option;

    /**
     * Null until setProcUserLlist is called; no empty default is created.
     */
    private CrmRemindPepleParam procUserLlist;//提醒人员列表

    /**
     * setBackcall keeps the caller's list and getBackcall returns that same list, so a change made
     * on either side is shared.
     */
    private List<AccessBean> backcall;
    private String jobId;//报事id
    /**
     * signPath and signUrl are set independently; nothing keeps the two in step.
     */
    private String signPath;//签名path
    private String signUrl;//网络地址url

    /**
     * Same reference rule as backcall; null until set.
     */
    private List<ApiCustomParamBean> customize;

    public List<AccessBean> getBackcall() {
        return backcall;
    }

    public String getComplaintsAction() {
        return complaintsAction;
    }

    public String getComplaintsFeedback() {
        return complaintsFeedback;
    }

    public List<ApiCustomParamBean> getCustomize() {
        return customize;
    }

    public String getJobId() {
        return jobId;
    }

    public int getOption() {
        return option;
    }

    public CrmRemindPepleParam getProcUserLlist() {
        return procUserLlist;
    }

    public String getSignPath() {
        return signPath;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setBackcall(List<AccessBean> backcall) {
        this.backcall = backcall;
    }

    public void setComplaintsAction(String complaintsAction) {
        this.complaintsAction = complaintsAction;
    }

    public void setComplaintsFeedback(String complaintsFeedback) {
        this.complaintsFeedback = complaintsFeedback;
    }

    public void setCustomize(List<ApiCustomParamBean> customize) {
        this.customize = customize;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public void setProcUserLlist(CrmRemindPepleParam procUserLlist) {
        this.procUserLlist = procUserLlist;
    }

    public void setSignPath(String signPath) {
        this.signPath = signPath;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

}
