/*
 * Models a response made of an integer code and a data block carrying message and toast strings, a
 * totalCount and a list of ListBean region id and name pairs. Nothing here checks code or relates
 * totalCount to the list; every value is stored as set.
 */
package com.calsalia.quality.newquality.bean;

import java.util.List;

public class QualityCommunityBean {

  private int code;
  /**
   * Null until setData is called, so callers need a null check before reaching the list.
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

    private String message;
    private String toast;
    /**
     * Stored apart from lists, so it can differ from lists.size(); use the list's size when
     * iterating.
     */
    private int totalCount;
    private List<ListBean> lists;

    public String getMessage() {
      return message;
    }

    public String getToast() {
      return toast;
    }

    public int getTotalCount() {
      return totalCount;
    }

    public List<ListBean> getLists() {
      return lists;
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

    public void setLists(List<ListBean> lists) {
      this.lists = lists;
    }

    /**
     * Each entry pairs a regionId with the regionName shown for it; both are plain strings with no
     * checks.
     */
    public static class ListBean {

      private String regionId;
      private String regionName;

      public String getRegionId() {
        return regionId;
      }

      public String getRegionName() {
        return regionName;
      }

      public void setRegionId(String regionId) {
        this.regionId = regionId;
      }

      public void setRegionName(String regionName) {
        this.regionName = regionName;
      }
    }
  }
}
