/*
 * Holds the data for an evaluation request: user and organisation ids, an int evaluate value with
 * a text and an int flag, the job id, a list of AccessBean entries and a list of dictionary ids.
 * It is a mutable bean marked Serializable and has no logic. Callers fill it through the setters,
 * and the getters return the stored values, including the list references themselves, so a list
 * shared with a caller stays shared.
 */
package com.calsalia.property.crm.bean;

import com.selvevio.plugin.common.library.bean.AccessBean;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class shape; changing the
 * fields changes that id and makes earlier serialized forms incompatible.
 */
public class CrmEvaluationRequestBean implements Serializable {

    private String userId;
    private String organId;
    private int evaluate;
    private String evalueateText;
    private int evalueateFlag;
    private String jobId;
    private List<AccessBean> evaluotherInfo;
    /**
     * Boxed Long ids; nothing here checks the list, so it may be null or hold null elements.
     */
    private List<Long> dictIdList;

    public List<Long> getDictIdList() {
        return dictIdList;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public int getEvalueateFlag() {
        return evalueateFlag;
    }

    public String getEvalueateText() {
        return evalueateText;
    }

    public List<AccessBean> getEvaluotherInfo() {
        return evaluotherInfo;
    }

    public String getJobId() {
        return jobId;
    }

    public String getOrganId() {
        return organId;
    }

    public String getUserId() {
        return userId;
    }

    public void setDictIdList(List<Long> dictIdList) {
        this.dictIdList = dictIdList;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public void setEvalueateFlag(int evalueateFlag) {
        this.evalueateFlag = evalueateFlag;
    }

    public void setEvalueateText(String evalueateText) {
        this.evalueateText = evalueateText;
    }

    public void setEvaluotherInfo(List<AccessBean> evaluotherInfo) {
        this.evaluotherInfo = evaluotherInfo;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
