/*
 * Parcelable request item for finishing a quality standard, carrying an id, quality item id, task
 * item id, organization id and remark. changeParamsType builds a list of these from
 * TaskItemFocusDtoList entries by copying the same five values, and the parcel methods carry them
 * between components.
 */
package com.selvevio.plugin.common.library.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.util.ArrayList;

public class FinishStandardRequest implements Parcelable {

    private String id;
    private String qualityItemId;
    private String taskItemId;
    private String organId;
    private String remark;

    /**
     * Always returns a new list, never null. It is empty when CollectionUtils reports the input
     * empty, and null elements are skipped, so an input of [a, null, b] yields two requests, in
     * the order of a and then b.
     */
    public static ArrayList<FinishStandardRequest> changeParamsType(ArrayList<TaskItemFocusDtoList> bodyParams) {
        ArrayList<FinishStandardRequest> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(bodyParams)) {
            for (TaskItemFocusDtoList item : bodyParams) {
                if (item !=  null) {
                    // Each entry is a new object; only the five shared fields are copied, and any
                    // other data on the source item is dropped.
                    FinishStandardRequest request = new FinishStandardRequest();
                    request.setId(item.getId());
                    request.setOrganId(item.getOrganId());
                    request.setQualityItemId(item.getQualityItemId());
                    request.setRemark(item.getRemark());
                    request.setTaskItemId(item.getTaskItemId());
                    list.add(request);
                }
            }
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public String getOrganId() {
        return organId;
    }

    public String getQualityItemId() {
        return qualityItemId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTaskItemId() {
        return taskItemId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setQualityItemId(String qualityItemId) {
        this.qualityItemId = qualityItemId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written in declaration order (id, qualityItemId, taskItemId, organId,
        // remark), and the Parcel constructor reads them back in the same sequence.
        dest.writeString(this.id);
        dest.writeString(this.qualityItemId);
        dest.writeString(this.taskItemId);
        dest.writeString(this.organId);
        dest.writeString(this.remark);
    }

    public FinishStandardRequest() {
    }

    protected FinishStandardRequest(Parcel in) {
        this.id = in.readString();
        this.qualityItemId = in.readString();
        this.taskItemId = in.readString();
        this.organId = in.readString();
        this.remark = in.readString();
    }

    public static final Creator<FinishStandardRequest> CREATOR = new Creator<FinishStandardRequest>() {
        @Override
        public FinishStandardRequest createFromParcel(Parcel source) {
            return new FinishStandardRequest(source);
        }

        @Override
        public FinishStandardRequest[] newArray(int size) {
            return new FinishStandardRequest[size];
        }
    };
}
