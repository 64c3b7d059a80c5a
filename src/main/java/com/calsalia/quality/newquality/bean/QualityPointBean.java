/*
 * Models a response with an integer code and a data block holding message and toast strings and a
 * list of TaskPointsBean. The list is declared as ArrayList, not List, so setLists only accepts an
 * ArrayList.
 */
package com.calsalia.quality.newquality.bean;

import java.util.ArrayList;

public class QualityPointBean {

  private int code;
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

    private String message;
    private String toast;
    /**
     * Null until setLists is called; callers check before iterating.
     */
    private ArrayList<TaskPointsBean> lists;

    public String getMessage() {
      return message;
    }

    public String getToast() {
      return toast;
    }

    public ArrayList<TaskPointsBean> getLists() {
      return lists;
    }

    public void setMessage(String message) {
      this.message = message;
    }

    public void setToast(String toast) {
      this.toast = toast;
    }

    public void setLists(ArrayList<TaskPointsBean> lists) {
      this.lists = lists;
    }
  }

}
