package com.calsalia.quality.newquality.bean;

/**
 * Answer of the task detail request: an int code and the task itself in data.
 */
public class QualityTaskDetailBean {

    private int code;
    private QualityTaskBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public QualityTaskBean getData() {
        return data;
    }

    public void setData(QualityTaskBean data) {
        this.data = data;
    }
}
