package com.calsalia.quality.newquality.bean;

/**
 * One row of the time-limit popup: the hours as shown ("0.5" to "48") and whether it is picked.
 */
public class QualityRecordTimeBean {

    private String time;
    private boolean select;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
