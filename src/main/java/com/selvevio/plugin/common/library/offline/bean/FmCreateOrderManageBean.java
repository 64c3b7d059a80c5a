/*
 * Groups offline FM work order requests under one job, identified by a type and a code. It parcels
 * the job fields and then the whole list of FmCreateOrderRequestBean items, so one object can
 * carry a batch of orders between components.
 */
package com.selvevio.plugin.common.library.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 工单管理参数Bean
 */
public class FmCreateOrderManageBean implements Parcelable {
    /**
     * Job type as an int, so it reads 0 when never set.
     */
    private int jobtype;
    /**
     * 任务ID
     */
    private String jobcode;

    /**
     * 工单信息集合
     */
    private ArrayList<FmCreateOrderRequestBean> orderBeanList;

    public FmCreateOrderManageBean() {
    }

    public String getJobcode() {
        return jobcode;
    }

    public int getJobtype() {
        return jobtype;
    }

    public ArrayList<FmCreateOrderRequestBean> getOrderBeanList() {
        return orderBeanList;
    }

    public void setJobcode(String jobcode) {
        this.jobcode = jobcode;
    }

    public void setJobtype(int jobtype) {
        this.jobtype = jobtype;
    }

    public void setOrderBeanList(ArrayList<FmCreateOrderRequestBean> orderBeanList) {
        this.orderBeanList = orderBeanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.jobtype);
        dest.writeString(this.jobcode);
        // writeTypedList uses each item's own writeToParcel and writes a -1 length for a null
        // list, which createTypedArrayList below turns back into null rather than an empty list.
        dest.writeTypedList(this.orderBeanList);
    }

    protected FmCreateOrderManageBean(Parcel in) {
        this.jobtype = in.readInt();
        this.jobcode = in.readString();
        this.orderBeanList = in.createTypedArrayList(FmCreateOrderRequestBean.CREATOR);
    }

    public static final Creator<FmCreateOrderManageBean> CREATOR = new Creator<FmCreateOrderManageBean>() {
        @Override
        public FmCreateOrderManageBean createFromParcel(Parcel source) {
            return new FmCreateOrderManageBean(source);
        }

        @Override
        public FmCreateOrderManageBean[] newArray(int size) {
            return new FmCreateOrderManageBean[size];
        }
    };
}
