/*
 * Models the response for choosing quality standards: an integer code and a data block whose
 * qualityItemTreeVoList holds top-level items, each with a childList of ChildListBean entries that
 * can nest further ChildListBean lists to any depth. Each class here implements Serializable, so
 * the whole tree can go through Java serialization, provided the list objects it holds are
 * serializable too. Items and children share most fields (ids, region, label path, score, status,
 * flags and default exeUser id and name), so a selected node at either level exposes the same
 * data.
 */
package com.calsalia.quality.newquality.bean;

import java.io.Serializable;
import java.util.List;

public class QualitySelectStandardBean implements Serializable {

  /**
   * code : 1
   * data : {"message":"success","toast":"success","qualityItemTreeVoList":[{"status":0,"name":"标准间天花","childList":[{"name":"地面(包括安装)","taskItemId":"16b55584-fb67-11e6-8348-00163e001d5d","id":"16b55a87-fb67-11e6-8348-00163e001d5d","parentId":"16b55584-fb67-11e6-8348-00163e001d5d","problemLabelId":"2-1-2-4","problemLabelNameList":["标准间天花","地面(包括安装)"],"score":0.2,"status":0,"publicFlag":1,"regionId":"","regionFlag":0,"orderTypeFlag":0,"defaultExeUserId":"","defaultExeUserName":""}],"taskItemId":"16b55241-fb67-11e6-8348-00163e001d5d","publicFlag":1,"id":"12-95ce620d-16b55241-fb67-11e6-8348-00163e001d5d","parentId":"0","regionId":"12-95ce620d","regionFlag":0,"problemLabelId":"2-1-2","orderTypeFlag":0,"defaultExeUserId":"no snow flag qualityItem1","defaultExeUserName":"","configFlag":0,"problemLabelNameList":["山地整理","标准间天花"],"score":0}]}
   */

  private int code;
  /**
   * Null until setData runs; check it before walking the tree.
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

  /**
   * Any class added to this tree must also implement Serializable, or serializing the root fails
   * with NotSerializableException.
   */
  public static class DataBean implements Serializable {

    /**
     * message : success toast : success qualityItemTreeVoList :
     * [{"status":0,"name":"标准间天花","childList":[{"name":"地面(包括安装)","taskItemId":"16b55584-fb67-11e6-8348-00163e001d5d","id":"16b55a87-fb67-11e6-8348-00163e001d5d","parentId":"16b55584-fb67-11e6-8348-00163e001d5d","problemLabelId":"2-1-2-4","problemLabelNameList":["标准间天花","地面(包括安装)"],"score":0.2,"status":0,"publicFlag":1,"regionId":"","regionFlag":0,"orderTypeFlag":0,"defaultExeUserId":"","defaultExeUserName":""}],"taskItemId":"16b55241-fb67-11e6-8348-00163e001d5d","publicFlag":1,"id":"12-95ce620d-16b55241-fb67-11e6-8348-00163e001d5d","parentId":"0","regionId":"12-95ce620d","regionFlag":0,"problemLabelId":"2-1-2","orderTypeFlag":0,"defaultExeUserId":"no snow flag qualityItem1","defaultExeUserName":"","configFlag":0,"problemLabelNameList":["山地整理","标准间天花"],"score":0}]
     */

    private String message;
    private String toast;
    /**
     * Holds only the top-level items; in the sample the single item has parentId "0" and carries
     * its children inside childList rather than as siblings in this list.
     */
    private List<QualityItemTreeVoListBean> qualityItemTreeVoList;

    public String getMessage() {
      return message;
    }

    public String getToast() {
      return toast;
    }

    public List<QualityItemTreeVoListBean> getQualityItemTreeVoList() {
      return qualityItemTreeVoList;
    }

    public void setMessage(String message) {
      this.message = message;
    }

    public void setToast(String toast) {
      this.toast = toast;
    }

    public void setQualityItemTreeVoList(List<QualityItemTreeVoListBean> qualityItemTreeVoList) {
      this.qualityItemTreeVoList = qualityItemTreeVoList;
    }

    /**
     * In the sample, id equals regionId, a dash, then taskItemId: 12-95ce620d joined to
     * 16b55241-fb67-11e6-8348-00163e001d5d. So id and taskItemId are different values, and code
     * must pick the one the receiving side expects.
     */
    public static class QualityItemTreeVoListBean implements Serializable {

      /**
       * status : 0 name : 标准间天花 childList :
       * [{"name":"地面(包括安装)","taskItemId":"16b55584-fb67-11e6-8348-00163e001d5d","id":"16b55a87-fb67-11e6-8348-00163e001d5d","parentId":"16b55584-fb67-11e6-8348-00163e001d5d","problemLabelId":"2-1-2-4","problemLabelNameList":["标准间天花","地面(包括安装)"],"score":0.2,"status":0,"publicFlag":1,"regionId":"","regionFlag":0,"orderTypeFlag":0,"defaultExeUserId":"","defaultExeUserName":""}]
       * taskItemId : 16b55241-fb67-11e6-8348-00163e001d5d publicFlag : 1 id :
       * 12-95ce620d-16b55241-fb67-11e6-8348-00163e001d5d parentId : 0 regionId : 12-95ce620d
       * regionFlag : 0 problemLabelId : 2-1-2 orderTypeFlag : 0 defaultExeUserId : no snow flag
       * qualityItem1 defaultExeUserName : configFlag : 0 problemLabelNameList : [山地整理,标准间天花] score : 0
       */

      private String message;
      private String toast;
      /**
       * ChildListBean names 0 as STATUS_UN_FINISH, and the sample item also shows 0; nothing in
       * this class reads the value.
       */
      private int status;
      private String name;
      private String taskItemId;
      /**
       * publicFlag, regionFlag, orderTypeFlag and configFlag are stored as received and never read
       * here; configFlag exists only at this level, ChildListBean has no such field.
       */
      private int publicFlag;
      private String id;
      private String parentId;
      private String regionId;
      private int regionFlag;
      /**
       * A dash-separated path: the sample item has 2-1-2 and its child 2-1-2-4, so a child's path
       * extends its parent's by one segment.
       */
      private String problemLabelId;
      private int orderTypeFlag;
      /**
       * Default counterparts of ProblemRequestBean's exeUserId and exeUserName; plain strings that
       * the sample child leaves empty.
       */
      private String defaultExeUserId;
      private String defaultExeUserName;
      private int configFlag;
      /**
       * A double because scores can be fractional: the sample child scores 0.2 while the item
       * scores 0.
       */
      private double score;
      /**
       * In the sample each list ends with the node's own name: the item's ends with 标准间天花, and the
       * child's runs 标准间天花 then 地面(包括安装).
       */
      private List<String> problemLabelNameList;
      /**
       * Holds the next level down; null if never set, so check it before iterating.
       */
      private List<ChildListBean> childList;

      public int getStatus() {
        return status;
      }

      public String getName() {
        return name;
      }

      public String getTaskItemId() {
        return taskItemId;
      }

      public int getPublicFlag() {
        return publicFlag;
      }

      public String getId() {
        return id;
      }

      public String getParentId() {
        return parentId;
      }

      public String getRegionId() {
        return regionId;
      }

      public int getRegionFlag() {
        return regionFlag;
      }

      public String getProblemLabelId() {
        return problemLabelId;
      }

      public int getOrderTypeFlag() {
        return orderTypeFlag;
      }

      public String getDefaultExeUserId() {
        return defaultExeUserId;
      }

      public String getDefaultExeUserName() {
        return defaultExeUserName;
      }

      public int getConfigFlag() {
        return configFlag;
      }

      public double getScore() {
        return score;
      }

      public List<String> getProblemLabelNameList() {
        return problemLabelNameList;
      }

      public List<ChildListBean> getChildList() {
        return childList;
      }

      public String getMessage() {
        return message;
      }

      public String getToast() {
        return toast;
      }

      public void setMessage(String message) {
        this.message = message;
      }

      public void setToast(String toast) {
        this.toast = toast;
      }

      public void setStatus(int status) {
        this.status = status;
      }

      public void setName(String name) {
        this.name = name;
      }

      public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
      }

      public void setPublicFlag(int publicFlag) {
        this.publicFlag = publicFlag;
      }

      public void setId(String id) {
        this.id = id;
      }

      public void setParentId(String parentId) {
        this.parentId = parentId;
      }

      public void setRegionId(String regionId) {
        this.regionId = regionId;
      }

      public void setRegionFlag(int regionFlag) {
        this.regionFlag = regionFlag;
      }

      public void setProblemLabelId(String problemLabelId) {
        this.problemLabelId = problemLabelId;
      }

      public void setOrderTypeFlag(int orderTypeFlag) {
        this.orderTypeFlag = orderTypeFlag;
      }

      public void setDefaultExeUserId(String defaultExeUserId) {
        this.defaultExeUserId = defaultExeUserId;
      }

      public void setDefaultExeUserName(String defaultExeUserName) {
        this.defaultExeUserName = defaultExeUserName;
      }

      public void setConfigFlag(int configFlag) {
        this.configFlag = configFlag;
      }

      public void setScore(double score) {
        this.score = score;
      }

      public void setProblemLabelNameList(List<String> problemLabelNameList) {
        this.problemLabelNameList = problemLabelNameList;
      }

      public void setChildList(List<ChildListBean> childList) {
        this.childList = childList;
      }

      /**
       * Each child holds its own childList of the same type, so the tree under a top-level item
       * can go to any depth; a walk over it ends at a node whose childList is null or empty.
       */
      public static class ChildListBean implements Serializable {

        /**
         * name : 地面(包括安装) taskItemId : 16b55584-fb67-11e6-8348-00163e001d5d id :
         * 16b55a87-fb67-11e6-8348-00163e001d5d parentId :
         * 16b55584-fb67-11e6-8348-00163e001d5d problemLabelId : 2-1-2-4
         * problemLabelNameList : ["标准间天花","地面(包括安装)"] score : 0.2 status : 0 publicFlag : 1
         * regionId : regionFlag : 0 orderTypeFlag : 0 defaultExeUserId : defaultExeUserName :
         */

        private String name;
        private String taskItemId;
        private String id;
        /**
         * In the sample, parentId equals this child's own taskItemId, not the enclosing item's id,
         * so the nesting in childList, not parentId, shows which item a child belongs to.
         */
        private String parentId;
        private String problemLabelId;
        /**
         * Kept as a double for fractional scores such as the sample's 0.2.
         */
        private double score;
        private int status;
        private int publicFlag;
        /**
         * May be empty, as in the sample child, even when the enclosing item carries a regionId.
         */
        private String regionId;
        private int regionFlag;
        private int orderTypeFlag;
        private String defaultExeUserId;
        private String defaultExeUserName;
        private List<String> problemLabelNameList;
        /**
         * Same rule as the item's childList: null or empty marks a leaf.
         */
        private List<ChildListBean> childList;

        /**
         * 该子标准的状态是未完成状态
         */
        public static final int STATUS_UN_FINISH = 0;

        public String getName() {
          return name;
        }

        public String getTaskItemId() {
          return taskItemId;
        }

        public String getId() {
          return id;
        }

        public String getParentId() {
          return parentId;
        }

        public String getProblemLabelId() {
          return problemLabelId;
        }

        public double getScore() {
          return score;
        }

        /**
         * Compare against STATUS_UN_FINISH, which is 0, to detect the unfinished state; the sample
         * child shows 0.
         */
        public int getStatus() {
          return status;
        }

        public int getPublicFlag() {
          return publicFlag;
        }

        public String getRegionId() {
          return regionId;
        }

        public int getRegionFlag() {
          return regionFlag;
        }

        public int getOrderTypeFlag() {
          return orderTypeFlag;
        }

        public String getDefaultExeUserId() {
          return defaultExeUserId;
        }

        public String getDefaultExeUserName() {
          return defaultExeUserName;
        }

        public List<String> getProblemLabelNameList() {
          return problemLabelNameList;
        }

        public List<ChildListBean> getChildList() {
          return childList;
        }

        public void setName(String name) {
          this.name = name;
        }

        public void setTaskItemId(String taskItemId) {
          this.taskItemId = taskItemId;
        }

        public void setId(String id) {
          this.id = id;
        }

        public void setParentId(String parentId) {
          this.parentId = parentId;
        }

        public void setProblemLabelId(String problemLabelId) {
          this.problemLabelId = problemLabelId;
        }

        public void setScore(double score) {
          this.score = score;
        }

        public void setStatus(int status) {
          this.status = status;
        }

        public void setPublicFlag(int publicFlag) {
          this.publicFlag = publicFlag;
        }

        public void setRegionId(String regionId) {
          this.regionId = regionId;
        }

        public void setRegionFlag(int regionFlag) {
          this.regionFlag = regionFlag;
        }

        public void setOrderTypeFlag(int orderTypeFlag) {
          this.orderTypeFlag = orderTypeFlag;
        }

        public void setDefaultExeUserId(String defaultExeUserId) {
          this.defaultExeUserId = defaultExeUserId;
        }

        public void setDefaultExeUserName(String defaultExeUserName) {
          this.defaultExeUserName = defaultExeUserName;
        }

        public void setProblemLabelNameList(List<String> problemLabelNameList) {
          this.problemLabelNameList = problemLabelNameList;
        }

        public void setChildList(List<ChildListBean> childList) {
          this.childList = childList;
        }
      }
    }
  }
}
