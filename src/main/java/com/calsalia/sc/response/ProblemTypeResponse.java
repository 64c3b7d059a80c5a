/*
 * Holds the parsed problem-type answer: a list of ProblemTypeBean in data, plus the message and
 * toast strings. Each field is read and written only through its getter and setter.
 */
package com.calsalia.sc.response;

import com.calsalia.sc.bean.ProblemTypeBean;

import java.util.List;

/**
 * Answer of getProblemLabelList/{organId}: the problem types, each with its labels.
 */
public class ProblemTypeResponse {

    /**
     * Stays null until setData runs.
     */
    private List<ProblemTypeBean> data;
    private String message;
    private String toast;

    public List<ProblemTypeBean> getData() {
        return data;
    }

    public void setData(List<ProblemTypeBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
