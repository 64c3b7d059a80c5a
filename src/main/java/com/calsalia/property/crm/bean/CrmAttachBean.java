/*
 * Plain mutable holder for path, radioTime and type strings. It has the same three fields as
 * CopyAndCreateReportBean.ReportDetailBean but no Parcelable support, so it cannot be written to a
 * Parcel directly.
 */
package com.calsalia.property.crm.bean;

public class CrmAttachBean {

    private String path;
    private String radioTime;
    private String type;

    public CrmAttachBean() {
    }

    public String getPath() {
        return path;
    }

    public String getRadioTime() {
        return radioTime;
    }

    public String getType() {
        return type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRadioTime(String radioTime) {
        this.radioTime = radioTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
