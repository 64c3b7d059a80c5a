/*
 * Models the response for a list of responsible persons: an integer code and a data block with
 * message, toast, a totalCount and a reportList of PersonBean entries. The sample shows the empty
 * case: an empty reportList with totalCount 0.
 */
package com.calsalia.quality.newquality.bean;

import java.util.List;

public class QualityResponsiblePersonBean {


  /**
   * code : 1
   * data : {"message":"success","toast":"success","reportList":[],"totalCount":0}
   */

  private int code;
  /**
   * Null until setData is called, so check it before reading reportList.
   */
  private DataBean data;

  public int getCode() {
    return code;
  }

  public DataBean getData() {
    return data;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public static class DataBean {

    /**
     * message : success toast : success reportList : [] totalCount : 0
     */

    private String message;
    private String toast;
    /**
     * Stored apart from reportList, so nothing here keeps it equal to the list's size.
     */
    private int totalCount;
    /**
     * May be empty, as in the sample, or null if never set; both cases need handling before
     * iterating.
     */
    private List<PersonBean> reportList;

    public String getMessage() {
      return message;
    }

    public String getToast() {
      return toast;
    }

    public int getTotalCount() {
      return totalCount;
    }

    public List<PersonBean> getReportList() {
      return reportList;
    }

    public void setMessage(String message) {
      this.message = message;
    }

    public void setToast(String toast) {
      this.toast = toast;
    }

    public void setTotalCount(int totalCount) {
      this.totalCount = totalCount;
    }

    public void setReportList(List<PersonBean> reportList) {
      this.reportList = reportList;
    }
  }
}
