/*
 * Bundles the request beans for one job into one Parcelable so they travel together: a set-do
 * request, an over-repair request, an over-plan request, a list of NewFmJobReplyRequestBean
 * replies and an FmNewJobOverWareBean. Any of them may be null; writeParcelable records a null
 * marker and readParcelable returns null for it. The write order in writeToParcel must match the
 * read order in the Parcel constructor exactly, since the stream carries no field names.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.plugin.common.library.bean.FmNewJobOverWareBean;

import java.util.List;

public class NewFmOfflineJobBean implements Parcelable {
    private FmNewJobSetDoRequestBean fmNewJobSetDoRequestBean;
    private FmNewJobOverRepairRequestBean fmNewJobOverRepairRequestBean;
    private FmNewJobOverPlanRequestBean fmNewJobOverPlanRequestBean;
    /**
     * Null and empty lists stay distinct across a parcel round trip, because writeTypedList writes
     * -1 for null.
     */
    private List<NewFmJobReplyRequestBean> fmJobReplyRequestBeans;
    private FmNewJobOverWareBean fmNewJobOverWareBean;


    public List<NewFmJobReplyRequestBean> getFmJobReplyRequestBeans() {
        return fmJobReplyRequestBeans;
    }

    public FmNewJobOverPlanRequestBean getFmNewJobOverPlanRequestBean() {
        return fmNewJobOverPlanRequestBean;
    }

    public FmNewJobOverRepairRequestBean getFmNewJobOverRepairRequestBean() {
        return fmNewJobOverRepairRequestBean;
    }

    public FmNewJobOverWareBean getFmNewJobOverWareBean() {
        return fmNewJobOverWareBean;
    }

    public FmNewJobSetDoRequestBean getFmNewJobSetDoRequestBean() {
        return fmNewJobSetDoRequestBean;
    }

    public void setFmJobReplyRequestBeans(List<NewFmJobReplyRequestBean> fmJobReplyRequestBeans) {
        this.fmJobReplyRequestBeans = fmJobReplyRequestBeans;
    }

    public void setFmNewJobOverPlanRequestBean(FmNewJobOverPlanRequestBean fmNewJobOverPlanRequestBean) {
        this.fmNewJobOverPlanRequestBean = fmNewJobOverPlanRequestBean;
    }

    public void setFmNewJobOverRepairRequestBean(FmNewJobOverRepairRequestBean fmNewJobOverRepairRequestBean) {
        this.fmNewJobOverRepairRequestBean = fmNewJobOverRepairRequestBean;
    }

    public void setFmNewJobOverWareBean(FmNewJobOverWareBean fmNewJobOverWareBean) {
        this.fmNewJobOverWareBean = fmNewJobOverWareBean;
    }

    public void setFmNewJobSetDoRequestBean(FmNewJobSetDoRequestBean fmNewJobSetDoRequestBean) {
        this.fmNewJobSetDoRequestBean = fmNewJobSetDoRequestBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records each object's class name. readParcelable uses that name
        // with the given class loader to find the matching CREATOR, so each nested bean controls
        // its own field layout.
        dest.writeParcelable(this.fmNewJobSetDoRequestBean, flags);
        dest.writeParcelable(this.fmNewJobOverRepairRequestBean, flags);
        dest.writeParcelable(this.fmNewJobOverPlanRequestBean, flags);
        // The reply list sits between the plan request and the ware bean in the stream. Moving it
        // on only one side would make every later read misinterpret the bytes.
        dest.writeTypedList(this.fmJobReplyRequestBeans);
        dest.writeParcelable(this.fmNewJobOverWareBean, flags);
    }

    public NewFmOfflineJobBean() {
    }

    protected NewFmOfflineJobBean(Parcel in) {
        // Each read passes the loader of the declared class so that the class named in the stream
        // can be resolved and its CREATOR found.
        this.fmNewJobSetDoRequestBean = in.readParcelable(FmNewJobSetDoRequestBean.class.getClassLoader());
        this.fmNewJobOverRepairRequestBean = in.readParcelable(FmNewJobOverRepairRequestBean.class.getClassLoader());
        this.fmNewJobOverPlanRequestBean = in.readParcelable(FmNewJobOverPlanRequestBean.class.getClassLoader());
        // Replies are rebuilt through NewFmJobReplyRequestBean.CREATOR, so that class's own write
        // and read order governs each element.
        this.fmJobReplyRequestBeans = in.createTypedArrayList(NewFmJobReplyRequestBean.CREATOR);
        this.fmNewJobOverWareBean = in.readParcelable(FmNewJobOverWareBean.class.getClassLoader());
    }

    public static final Creator<NewFmOfflineJobBean> CREATOR = new Creator<NewFmOfflineJobBean>() {
        @Override
        public NewFmOfflineJobBean createFromParcel(Parcel source) {
            return new NewFmOfflineJobBean(source);
        }

        @Override
        public NewFmOfflineJobBean[] newArray(int size) {
            return new NewFmOfflineJobBean[size];
        }
    };
}
