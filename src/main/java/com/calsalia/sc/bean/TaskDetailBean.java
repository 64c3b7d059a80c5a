/*
 * Holds one task's detail response: an outer wrapper with message and toast strings around a
 * DataBean that carries the task's own fields plus two nested lists, one of point entries and one
 * of review entries. Every class here only stores values through plain getters and setters and
 * does no parsing, checking or copying, so each field stays null or zero until it is assigned.
 * DataBean alone implements Android's Parcelable so a task can be handed between components. Its
 * writeToParcel flattens 29 scalar and string fields in a fixed order, and CREATOR rebuilds them
 * by reading that same order back in the Parcel constructor. The three list fields do not take
 * part in that path, so a DataBean rebuilt from a Parcel has them null.
 */
package com.calsalia.sc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Outer envelope of the response; it is not Parcelable itself, so only its DataBean can be put in
 * a Parcel.
 */
public class TaskDetailBean {

    /**
     * Null on a fresh instance until setData runs; callers must check getData() before
     * dereferencing it.
     */
    private DataBean data;
    /**
     * Stored exactly as given with no trimming or defaulting; an unset value reads back as null,
     * and the same holds for toast.
     */
    private String message;
    private String toast;

    /**
     * Returns the stored reference itself, so changes made through it alter this wrapper's payload
     * too.
     */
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
     * Task record with 32 fields: 29 scalars and strings that travel through a Parcel, and three
     * lists that exist only on the in-memory object.
     */
    public static class DataBean implements Parcelable {

        private String createUserId;
        private String regionName;
        private String createUserName;
        private String routeName;
        /**
         * Int fields default to 0 when never set, so a 0 read back cannot be told from an explicit
         * 0; this applies to every int here.
         */
        private int ifSequence;
        private int deleteFlag;
        private int taskType;
        private String routeId;
        private String taskCode;
        private String auxiliaryUserId;
        private String templateTaskId;
        /**
         * The int id and the String taskId are separate fields; neither is derived from the other
         * anywhere in this class.
         */
        private int id;
        private int taskStatus;
        private String handlerUserName;
        /**
         * Time fields are raw longs with no unit conversion or validation, and they default to 0
         * when never set.
         */
        private long finishTime;
        private long handleTime;
        private long planStartTime;
        private String assignUserId;
        private String updateUserId;
        private long updateTime;
        private String taskPlanId;
        private int isOverdue;
        private String regionId;
        private long createTime;
        private String organId;
        private String taskName;
        private long planEndTime;
        private String handlerUserId;
        private String taskId;
        /**
         * Wildcard element type: callers can read elements only as Object, and the setter accepts
         * a list of any element type.
         */
        private List<?> auxiliaryUserList;
        /**
         * Neither this list nor taskReviewList is written to or read from a Parcel, so both come
         * back null after a round trip.
         */
        private List<TaskPointListBean> taskPointList;
        private List<TaskReviewListBean> taskReviewList;

        public String getAssignUserId() {
            return assignUserId;
        }

        public String getAuxiliaryUserId() {
            return auxiliaryUserId;
        }

        /**
         * Returns the stored list reference (or null), not a copy, like every list getter in this
         * file.
         */
        public List<?> getAuxiliaryUserList() {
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

        /**
         * The list keeps whatever order it was set in; nothing here sorts it by the points'
         * sortCode.
         */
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

        public void setAuxiliaryUserList(List<?> auxiliaryUserList) {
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

        /**
         * Keeps the caller's list reference, so later additions or removals made by the caller
         * show through this bean.
         */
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
         * Plain holder for one point of the task, with no Parcelable support, which is one reason
         * the point list cannot follow DataBean through a Parcel.
         */
        public static class TaskPointListBean {

            private int pointStatus;
            private int signType;
            private String signTypeName;
            private String qualityFocus;
            private String qualityItemName;
            /**
             * pointId is an int while taskPointId is a String; they are independent fields and
             * nothing here links them.
             */
            private int pointId;
            private String pointName;
            /**
             * Its own copy of the task id, set separately from DataBean.taskId; nothing here keeps
             * the two equal.
             */
            private String taskId;
            private String pointQrCode;
            private String taskPointId;
            /**
             * Stored only; the order of taskPointList is not derived from this value anywhere in
             * this class.
             */
            private int sortCode;
            private String qualityItemCode;
            private String qualityItemId;
            /**
             * Wildcard list, so image entries are untyped here and callers must cast each element
             * they read.
             */
            private List<?> imgList;

            public List<?> getImgList() {
                return imgList;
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

            public void setImgList(List<?> imgList) {
                this.imgList = imgList;
            }

            public void setPointId(int pointId) {
                this.pointId = pointId;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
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

        /**
         * Plain holder for one review entry, with creator and recipient fields kept side by side;
         * like the point bean, it is not Parcelable.
         */
        public static class TaskReviewListBean {

            private String recipientId;
            private String recipientName;
            private String recipientQdIm;
            private String recipientPhone;
            private String taskId;
            /**
             * Raw long that defaults to 0 when never set; this is separate from DataBean's own
             * createTime.
             */
            private long createTime;
            private String createUserId;
            private String taskReviewContent;
            private String createUserQdIm;
            private String createUserName;
            private String createUserPhone;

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
         * Rebuilds a DataBean by reading fields in exactly the order writeToParcel wrote them; a
         * Parcel stores no field names, so position is the only link between a write and its read.
         */
        protected DataBean(Parcel in) {
            // For example, writing createUserId then regionName but reading them the other way
            // round would silently swap the two strings without any error.
            createUserId = in.readString();
            regionName = in.readString();
            createUserName = in.readString();
            routeName = in.readString();
            // The first int read comes after four strings, matching the writes; putting a readInt
            // where a string was written shifts every later read onto the wrong bytes.
            ifSequence = in.readInt();
            deleteFlag = in.readInt();
            taskType = in.readInt();
            routeId = in.readString();
            taskCode = in.readString();
            auxiliaryUserId = in.readString();
            templateTaskId = in.readString();
            id = in.readInt();
            taskStatus = in.readInt();
            handlerUserName = in.readString();
            // Longs must be read with readLong where they were written with writeLong; reading one
            // as an int leaves the remaining bytes to be misread by the following calls.
            finishTime = in.readLong();
            handleTime = in.readLong();
            planStartTime = in.readLong();
            assignUserId = in.readString();
            updateUserId = in.readString();
            updateTime = in.readLong();
            taskPlanId = in.readString();
            isOverdue = in.readInt();
            regionId = in.readString();
            createTime = in.readLong();
            organId = in.readString();
            taskName = in.readString();
            planEndTime = in.readLong();
            handlerUserId = in.readString();
            // Last read, matching the last write; the three list fields are never assigned here
            // and stay null.
            taskId = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 declares that the flattened data holds no special objects such as file
            // descriptors, which is true since only strings, ints and longs are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must mirror the Parcel constructor line for line; a field added to one
            // side must be added at the same position on the other.
            dest.writeString(createUserId);
            // writeString accepts null, and readString then returns null, so unset string fields
            // survive a round trip as null.
            dest.writeString(regionName);
            dest.writeString(createUserName);
            dest.writeString(routeName);
            dest.writeInt(ifSequence);
            dest.writeInt(deleteFlag);
            dest.writeInt(taskType);
            dest.writeString(routeId);
            dest.writeString(taskCode);
            dest.writeString(auxiliaryUserId);
            dest.writeString(templateTaskId);
            dest.writeInt(id);
            dest.writeInt(taskStatus);
            dest.writeString(handlerUserName);
            // The three time longs follow in the same order the constructor reads finishTime,
            // handleTime and planStartTime.
            dest.writeLong(finishTime);
            dest.writeLong(handleTime);
            dest.writeLong(planStartTime);
            dest.writeString(assignUserId);
            dest.writeString(updateUserId);
            dest.writeLong(updateTime);
            dest.writeString(taskPlanId);
            // isOverdue is written as a plain int between two strings, and the constructor reads
            // it at that same position.
            dest.writeInt(isOverdue);
            dest.writeString(regionId);
            dest.writeLong(createTime);
            dest.writeString(organId);
            dest.writeString(taskName);
            dest.writeLong(planEndTime);
            dest.writeString(handlerUserId);
            // Final write; flags is not consulted, so every call writes the same layout regardless
            // of the flags given.
            dest.writeString(taskId);

        }

        /**
         * Android locates this field by reflection, so it must stay public, static, final and
         * named CREATOR, or unparceling a DataBean fails.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, so any change to the field order belongs
                // there and in writeToParcel together.
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls; the framework fills
                // the slots itself.
                return new DataBean[size];
            }
        };
    }
}
