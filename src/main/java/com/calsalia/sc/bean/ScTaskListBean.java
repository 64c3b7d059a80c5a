/*
 * Holds a parsed task-list response: an envelope of data, message and toast, whose data carries a
 * list of task records and a total count. Each task record holds its own fields plus three nested
 * lists of auxiliary users, task points and reviews. From the task record down, every class
 * implements Serializable, so a record can go through Java serialization together with its nested
 * lists. The envelope and DataBean do not implement it. Nearly all methods just store or return a
 * field. The exceptions are in Auxiliary, where getLetter derives an index letter from the user's
 * name through pinyin and compareTo orders users by that letter with '#' last.
 */
package com.calsalia.sc.bean;

import android.support.annotation.NonNull;

import com.github.promeg.pinyinhelper.Pinyin;

import java.io.Serializable;
import java.util.List;

/**
 * @description :工单列表JavaBean
 */
public class ScTaskListBean {
    /**
     * Holds the payload and stays null until setData is called, so getData can return null and
     * callers must check it before reading the list or the count.
     */
    private DataBean data;
    /**
     * message and toast are kept exactly as set; nothing in these classes reads, trims or checks
     * them.
     */
    private String   message;
    private String   toast;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * Static nested, so it can be created without an envelope instance; it is not Serializable, so
     * only the records inside it can go through Java serialization.
     */
    public static class DataBean {
        /**
         * getResultList returns this same list object, not a copy, so changes a caller makes to it
         * are seen by every other holder of this DataBean; it is null until set.
         */
        private List<ResultListBean> resultList;
        /**
         * Stored independently of resultList; no code here ties it to the list size, so a DataBean
         * holding 20 records may carry a totalCount of 57.
         */
        private int                  totalCount;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One task record. Because it implements Serializable, each field type it holds must be
         * serializable too, so its three list fields need list objects and elements that are;
         * Auxiliary, TaskReviewListBean and TaskPointListBean all implement it.
         */
        public static class ResultListBean implements Serializable {
            private String                    assignUserId;
            /**
             * A single id string kept alongside auxiliaryUserList; no method here keeps the two in
             * step, so a change to one leaves the other as it was.
             */
            private String                    auxiliaryUserId;
            /**
             * Auxiliary is a non-static inner class, so each element holds a reference to an
             * enclosing ResultListBean and must be created through an instance, as record.new
             * Auxiliary(); that enclosing record is serialized along with the element.
             */
            private List<Auxiliary>           auxiliaryUserList;
            /**
             * The long time fields are plain values with no unit conversion or range check here; a
             * value never set stays 0.
             */
            private long                      createTime;
            private String                    createUserId;
            private String                    createUserName;
            private long                      currentTime;
            /**
             * deleteFlag, ifSequence and isOverdue are int fields with no checks, so any int is
             * stored as given and an unset one reads 0.
             */
            private int                       deleteFlag;
            /**
             * Written by two setters, the long one and the int overload further down; both leave
             * the same value here.
             */
            private long                      finishTime;
            private long                      handleTime;
            private String                    handlerUserId;
            private String                    handlerUserName;
            private int                       id;
            private int                       ifSequence;
            private int                       isOverdue;
            private String                    organId;
            private long                      planEndTime;
            private long                      planStartTime;
            private String                    regionId;
            private String                    regionName;
            private String                    routeId;
            private String                    routeName;
            private String                    taskCode;
            private String                    taskId;
            private String                    taskName;
            private String                    taskPlanId;
            /**
             * Both lists come back from their getters as the stored objects, not copies, and stay
             * null until set, so a record without points or reviews can hold null rather than an
             * empty list.
             */
            private List<TaskPointListBean> taskPointList;
            private List<TaskReviewListBean> taskReviewList;
            /**
             * taskType and taskTypeName are stored separately; no code here derives the name from
             * the code, so they agree only if whoever fills the record sets both.
             */
            private int                       taskStatus;
            private int                       taskType;
            private String                    taskTypeName;
            private String                    templateTaskId;
            private long                      updateTime;
            private String                    updateUserId;

            public String getAssignUserId() {
                return assignUserId;
            }

            public String getAuxiliaryUserId() {
                return auxiliaryUserId;
            }

            /**
             * Returns the stored list itself; sorting it with Collections.sort uses
             * Auxiliary.compareTo, which calls getLetter on each element and so needs every
             * element to have a non-empty name.
             */
            public List<Auxiliary> getAuxiliaryUserList() {
                return auxiliaryUserList;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public long getCurrentTime() {
                return currentTime;
            }

            public int getDeleteFlag() {
                return deleteFlag;
            }

            public long getFinishTime() {
                return finishTime;
            }

            public long getHandleTime() {
                return handleTime;
            }

            public String getHandlerUserId() {
                return handlerUserId;
            }

            public String getHandlerUserName() {
                return handlerUserName;
            }

            public int getId() {
                return id;
            }

            public int getIfSequence() {
                return ifSequence;
            }

            public int getIsOverdue() {
                return isOverdue;
            }

            public String getOrganId() {
                return organId;
            }

            public long getPlanEndTime() {
                return planEndTime;
            }

            public long getPlanStartTime() {
                return planStartTime;
            }

            public String getRegionId() {
                return regionId;
            }

            public String getRegionName() {
                return regionName;
            }

            public String getRouteId() {
                return routeId;
            }

            public String getRouteName() {
                return routeName;
            }

            public String getTaskCode() {
                return taskCode;
            }

            public String getTaskId() {
                return taskId;
            }

            public String getTaskName() {
                return taskName;
            }

            public String getTaskPlanId() {
                return taskPlanId;
            }

            public List<TaskPointListBean> getTaskPointList() {
                return taskPointList;
            }

            public List<TaskReviewListBean> getTaskReviewList() {
                return taskReviewList;
            }

            public int getTaskStatus() {
                return taskStatus;
            }

            public int getTaskType() {
                return taskType;
            }

            public String getTaskTypeName() {
                return taskTypeName;
            }

            public String getTemplateTaskId() {
                return templateTaskId;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public String getUpdateUserId() {
                return updateUserId;
            }

            public void setAssignUserId(String assignUserId) {
                this.assignUserId = assignUserId;
            }

            public void setAuxiliaryUserId(String auxiliaryUserId) {
                this.auxiliaryUserId = auxiliaryUserId;
            }

            public void setAuxiliaryUserList(List<Auxiliary> auxiliaryUserList) {
                this.auxiliaryUserList = auxiliaryUserList;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public void setCurrentTime(long currentTime) {
                this.currentTime = currentTime;
            }

            public void setDeleteFlag(int deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public void setFinishTime(long finishTime) {
                this.finishTime = finishTime;
            }

            public void setHandleTime(long handleTime) {
                this.handleTime = handleTime;
            }

            public void setHandlerUserId(String handlerUserId) {
                this.handlerUserId = handlerUserId;
            }

            public void setHandlerUserName(String handlerUserName) {
                this.handlerUserName = handlerUserName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIfSequence(int ifSequence) {
                this.ifSequence = ifSequence;
            }

            public void setIsOverdue(int isOverdue) {
                this.isOverdue = isOverdue;
            }

            public void setOrganId(String organId) {
                this.organId = organId;
            }

            public void setPlanEndTime(long planEndTime) {
                this.planEndTime = planEndTime;
            }

            public void setPlanStartTime(long planStartTime) {
                this.planStartTime = planStartTime;
            }

            public void setRegionId(String regionId) {
                this.regionId = regionId;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public void setRouteId(String routeId) {
                this.routeId = routeId;
            }

            public void setRouteName(String routeName) {
                this.routeName = routeName;
            }

            public void setTaskCode(String taskCode) {
                this.taskCode = taskCode;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public void setTaskPlanId(String taskPlanId) {
                this.taskPlanId = taskPlanId;
            }

            public void setTaskPointList(List<TaskPointListBean> taskPointList) {
                this.taskPointList = taskPointList;
            }

            public void setTaskReviewList(List<TaskReviewListBean> taskReviewList) {
                this.taskReviewList = taskReviewList;
            }

            public void setTaskStatus(int taskStatus) {
                this.taskStatus = taskStatus;
            }

            public void setTaskType(int taskType) {
                this.taskType = taskType;
            }

            public void setTaskTypeName(String taskTypeName) {
                this.taskTypeName = taskTypeName;
            }

            public void setTemplateTaskId(String templateTaskId) {
                this.templateTaskId = templateTaskId;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }

            /**
             * An int overload of setFinishTime: the int is widened to long, so setFinishTime(1500)
             * stores 1500L exactly as the long setter would. Java picks this overload for an int
             * argument and the other one for a long argument.
             */
            public void setFinishTime(int time) {
                finishTime = time;
            }

            /**
             * One auxiliary user, holding contact fields, a selection flag and the data for
             * alphabetic grouping. Its natural order comes from getLetter alone, so two users
             * whose names start with the same letter compare as equal and their relative order is
             * left to the sort algorithm.
             */
            public class Auxiliary implements Serializable, Comparable<Auxiliary> {
                private String auxiliaryPhone;
                private String auxiliaryUserId;
                private String auxiliaryUserName;
                /**
                 * Selection state written through setChecked and read by isChecked; nothing in the
                 * class sets it by itself, so it starts false.
                 */
                private boolean isChecked;
                /**
                 * Cache for the index letter; getLetter overwrites it on every call, so a value
                 * stored through setLetter is replaced the next time getLetter runs.
                 */
                private String letter;
                /**
                 * Stored only; neither getLetter nor compareTo reads it.
                 */
                private String nameToPinYin;

                public String getAuxiliaryPhone() {
                    return auxiliaryPhone;
                }

                public String getAuxiliaryUserId() {
                    return auxiliaryUserId;
                }

                public String getAuxiliaryUserName() {
                    return auxiliaryUserName;
                }

                /**
                 * Recomputes the letter on each call from the first character of
                 * auxiliaryUserName, so a null or empty name makes charAt(0) throw. Otherwise the
                 * result is a single uppercase A to Z letter or '#'.
                 */
                public String getLetter() {
                    // Converts that character to its pinyin spelling, uppercases it and keeps only
                    // the first character, so a name whose first character is spelled zhang yields
                    // 'Z'.
                    letter = String.valueOf(Pinyin.toPinyin(
                        getAuxiliaryUserName().charAt(0)).toUpperCase().charAt(0));
                    // Anything outside A to Z after that step, such as a digit or symbol if the
                    // library passes it through unchanged, is grouped under '#'.
                    if (!letter.matches("[A-Z]")) {
                        letter = "#";
                    }
                    return letter;
                }

                public String getNameToPinYin() {
                    return nameToPinYin;
                }

                public boolean isChecked() {
                    return isChecked;
                }

                public void setAuxiliaryPhone(String auxiliaryPhone) {
                    this.auxiliaryPhone = auxiliaryPhone;
                }

                public void setAuxiliaryUserId(String auxiliaryUserId) {
                    this.auxiliaryUserId = auxiliaryUserId;
                }

                public void setAuxiliaryUserName(String auxiliaryUserName) {
                    this.auxiliaryUserName = auxiliaryUserName;
                }

                public void setChecked(boolean checked) {
                    isChecked = checked;
                }

                /**
                 * The stored letter does not last: getLetter recomputes and overwrites it, and
                 * compareTo always goes through getLetter.
                 */
                public void setLetter(String letter) {
                    this.letter = letter;
                }

                public void setNameToPinYin(String nameToPinYin) {
                    this.nameToPinYin = nameToPinYin;
                }

                /**
                 * Orders users by index letter with '#' after every letter: 'B' against '#'
                 * returns -1, '#' against 'B' returns 1, and 'B' against 'D' falls through to the
                 * letter comparison and returns a negative value. Two '#' users compare as 0.
                 */
                @Override
                public int compareTo(@NonNull Auxiliary auxiliary) {
                    // Each getLetter call here reconverts the name and rewrites that user's letter
                    // field, so comparing also updates both users' cached letters.
                    if (getLetter().equals("#") && !auxiliary.getLetter().equals("#")) {
                        return 1;
                    } else if (!getLetter().equals("#") && auxiliary.getLetter().equals("#")) {
                        return -1;
                    } else {
                        // Both letters are already uppercase, so ignoring case changes nothing;
                        // for 'B' and 'D' the result is 'B' minus 'D', that is -2.
                        return getLetter().compareToIgnoreCase(auxiliary.getLetter());
                    }
                }
            }

            /**
             * A review entry attached to a task record; a plain holder whose fields are stored and
             * returned as given, static nested so it needs no enclosing record.
             */
            public static class TaskReviewListBean implements Serializable {
                private long   createTime;
                private String createUserId;
                private String createUserName;
                private String createUserPhone;
                /**
                 * createUserQdIm and recipientQdIm are strings kept as given, like the phone and
                 * name fields beside them.
                 */
                private String createUserQdIm;
                private String recipientId;
                private String recipientName;
                private String recipientPhone;
                private String recipientQdIm;
                /**
                 * Carries its own taskId; nothing here checks it against the taskId of the record
                 * whose list holds this entry.
                 */
                private String taskId;
                private String taskReviewContent;

                public long getCreateTime() {
                    return createTime;
                }

                public String getCreateUserId() {
                    return createUserId;
                }

                public String getCreateUserName() {
                    return createUserName;
                }

                public String getCreateUserPhone() {
                    return createUserPhone;
                }

                public String getCreateUserQdIm() {
                    return createUserQdIm;
                }

                public String getRecipientId() {
                    return recipientId;
                }

                public String getRecipientName() {
                    return recipientName;
                }

                public String getRecipientPhone() {
                    return recipientPhone;
                }

                public String getRecipientQdIm() {
                    return recipientQdIm;
                }

                public String getTaskId() {
                    return taskId;
                }

                public String getTaskReviewContent() {
                    return taskReviewContent;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setCreateUserId(String createUserId) {
                    this.createUserId = createUserId;
                }

                public void setCreateUserName(String createUserName) {
                    this.createUserName = createUserName;
                }

                public void setCreateUserPhone(String createUserPhone) {
                    this.createUserPhone = createUserPhone;
                }

                public void setCreateUserQdIm(String createUserQdIm) {
                    this.createUserQdIm = createUserQdIm;
                }

                public void setRecipientId(String recipientId) {
                    this.recipientId = recipientId;
                }

                public void setRecipientName(String recipientName) {
                    this.recipientName = recipientName;
                }

                public void setRecipientPhone(String recipientPhone) {
                    this.recipientPhone = recipientPhone;
                }

                public void setRecipientQdIm(String recipientQdIm) {
                    this.recipientQdIm = recipientQdIm;
                }

                public void setTaskId(String taskId) {
                    this.taskId = taskId;
                }

                public void setTaskReviewContent(String taskReviewContent) {
                    this.taskReviewContent = taskReviewContent;
                }
            }

            /**
             * One point of a task record, static nested and Serializable like the review entry; it
             * keeps its own list and flags with no behavior beyond getters and setters.
             */
            public static class TaskPointListBean implements Serializable {
                /**
                 * getImgList returns this list itself; it is null until set, and its element
                 * strings are stored without any check.
                 */
                private List<String> imgList;
                private String       nfcCode;
                private int          pointId;
                private String       pointName;
                /**
                 * A primitive boolean, so an unset value reads false; its getter is named
                 * isPointPhotograph rather than getPointPhotograph.
                 */
                private boolean      pointPhotograph;
                private String       pointQrCode;
                /**
                 * pointStatus, signType and sortCode are plain ints with no range check, and
                 * signTypeName is stored beside signType without being derived from it.
                 */
                private int          pointStatus;
                private String       qualityFocus;
                private String       qualityItemCode;
                private String       qualityItemId;
                private String       qualityItemName;
                private int          signType;
                private String       signTypeName;
                /**
                 * Stored only; nothing in these classes sorts taskPointList by it, so the list
                 * keeps the order in which it was filled.
                 */
                private int          sortCode;
                private String       taskId;
                /**
                 * taskPointId is a string while pointId is an int; the two are separate fields and
                 * nothing links them.
                 */
                private String       taskPointId;

                public List<String> getImgList() {
                    return imgList;
                }

                public String getNfcCode() {
                    return nfcCode;
                }

                public int getPointId() {
                    return pointId;
                }

                public String getPointName() {
                    return pointName;
                }

                public String getPointQrCode() {
                    return pointQrCode;
                }

                public int getPointStatus() {
                    return pointStatus;
                }

                public String getQualityFocus() {
                    return qualityFocus;
                }

                public String getQualityItemCode() {
                    return qualityItemCode;
                }

                public String getQualityItemId() {
                    return qualityItemId;
                }

                public String getQualityItemName() {
                    return qualityItemName;
                }

                public int getSignType() {
                    return signType;
                }

                public String getSignTypeName() {
                    return signTypeName;
                }

                public int getSortCode() {
                    return sortCode;
                }

                public String getTaskId() {
                    return taskId;
                }

                public String getTaskPointId() {
                    return taskPointId;
                }

                public boolean isPointPhotograph() {
                    return pointPhotograph;
                }

                public void setImgList(List<String> imgList) {
                    this.imgList = imgList;
                }

                public void setNfcCode(String nfcCode) {
                    this.nfcCode = nfcCode;
                }

                public void setPointId(int pointId) {
                    this.pointId = pointId;
                }

                public void setPointName(String pointName) {
                    this.pointName = pointName;
                }

                public void setPointPhotograph(boolean pointPhotograph) {
                    this.pointPhotograph = pointPhotograph;
                }

                public void setPointQrCode(String pointQrCode) {
                    this.pointQrCode = pointQrCode;
                }

                public void setPointStatus(int pointStatus) {
                    this.pointStatus = pointStatus;
                }

                public void setQualityFocus(String qualityFocus) {
                    this.qualityFocus = qualityFocus;
                }

                public void setQualityItemCode(String qualityItemCode) {
                    this.qualityItemCode = qualityItemCode;
                }

                public void setQualityItemId(String qualityItemId) {
                    this.qualityItemId = qualityItemId;
                }

                public void setQualityItemName(String qualityItemName) {
                    this.qualityItemName = qualityItemName;
                }

                public void setSignType(int signType) {
                    this.signType = signType;
                }

                public void setSignTypeName(String signTypeName) {
                    this.signTypeName = signTypeName;
                }

                public void setSortCode(int sortCode) {
                    this.sortCode = sortCode;
                }

                public void setTaskId(String taskId) {
                    this.taskId = taskId;
                }

                public void setTaskPointId(String taskPointId) {
                    this.taskPointId = taskPointId;
                }
            }
        }
    }
}
