/*
 * Models the response for the first level of problem tags: an integer code and a data block with
 * message, toast and a list of ProblemTagBean entries. In the sample every entry has parentId "0",
 * marking a top-level tag, and 精工成品's id reappears as the parentId of entries in
 * QualityProblemSecondTagBean's sample, which links the two levels.
 */
package com.calsalia.quality.newquality.bean;

import java.util.List;

public class QualityProblemTagBean {


  /**
   * code : 1
   * data : {"message":"success","toast":"success","list":[{"parentId":"0","id":"56fe30f1-ea6c-11e6-90fd-00163e002a88","name":"精工成品"},{"parentId":"0","id":"56fe3143-ea6c-11e6-90fd-00163e002a88","name":"施工质素"},{"parentId":"0","id":"56fe314f-ea6c-11e6-90fd-00163e002a88","name":"安全管理"},{"parentId":"0","id":"56fe315c-ea6c-11e6-90fd-00163e002a88","name":"基础信息"},{"parentId":"0","id":"56fe316a-ea6c-11e6-90fd-00163e002a88","name":"建筑节能"},{"parentId":"0","id":"56fe3177-ea6c-11e6-90fd-00163e002a88","name":"建筑能源"}]}
   */

  private int code;
  /**
   * Null until setData is called; check it before reading the list.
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
     * message : success toast : success list :
     * [{"parentId":"0","id":"56fe30f1-ea6c-11e6-90fd-00163e002a88","name":"精工成品"},{"parentId":"0","id":"56fe3143-ea6c-11e6-90fd-00163e002a88","name":"施工质素"},{"parentId":"0","id":"56fe314f-ea6c-11e6-90fd-00163e002a88","name":"安全管理"},{"parentId":"0","id":"56fe315c-ea6c-11e6-90fd-00163e002a88","name":"基础信息"},{"parentId":"0","id":"56fe316a-ea6c-11e6-90fd-00163e002a88","name":"建筑节能"},{"parentId":"0","id":"56fe3177-ea6c-11e6-90fd-00163e002a88","name":"建筑能源"}]
     */

    private String message;
    private String toast;
    /**
     * Kept in the order given; nothing here sorts the entries or filters them by parentId. Ids in
     * the samples differ from each other only in a few characters, so compare them as whole
     * strings.
     */
    private List<ProblemTagBean> list;

    public String getMessage() {
      return message;
    }

    public String getToast() {
      return toast;
    }

    public List<ProblemTagBean> getList() {
      return list;
    }

    public void setMessage(String message) {
      this.message = message;
    }

    public void setToast(String toast) {
      this.toast = toast;
    }

    public void setList(List<ProblemTagBean> list) {
      this.list = list;
    }

  }
}
