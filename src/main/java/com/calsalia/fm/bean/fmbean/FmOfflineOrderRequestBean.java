/*
 * Bundles up to three request beans and a list of FmReplyRequestBean entries into one Parcelable
 * holder, so the whole set can be written to a Parcel and rebuilt from it as a unit. Setters fill
 * the four slots in any order. writeToParcel emits them in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, must read them back in that same sequence. Any slot may be
 * left null.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FmOfflineOrderRequestBean implements Parcelable{
    private FmHandleRequestBean fmHandleRequestBean;
    private FmFinishRequestBean fmFinishRequestBean;
    private FmFinishPlanOrderRequestBean fmFinishPlanOrderRequestBean;//完成计划性工单的bean
    private List<FmReplyRequestBean> fmReplyRequestBeans;//核查信息的集合

    public FmFinishPlanOrderRequestBean getFmFinishPlanOrderRequestBean() {
        return fmFinishPlanOrderRequestBean;
    }

    public FmFinishRequestBean getFmFinishRequestBean() {
        return fmFinishRequestBean;
    }

    public FmHandleRequestBean getFmHandleRequestBean() {
        return fmHandleRequestBean;
    }

    public List<FmReplyRequestBean> getFmReplyRequestBeans() {
        return fmReplyRequestBeans;
    }

    public void setFmFinishPlanOrderRequestBean(FmFinishPlanOrderRequestBean fmFinishPlanOrderRequestBean) {
        this.fmFinishPlanOrderRequestBean = fmFinishPlanOrderRequestBean;
    }

    public void setFmFinishRequestBean(FmFinishRequestBean fmFinishRequestBean) {
        this.fmFinishRequestBean = fmFinishRequestBean;
    }

    public void setFmHandleRequestBean(FmHandleRequestBean fmHandleRequestBean) {
        this.fmHandleRequestBean = fmHandleRequestBean;
    }

    public void setFmReplyRequestBeans(List<FmReplyRequestBean> fmReplyRequestBeans) {
        this.fmReplyRequestBeans = fmReplyRequestBeans;
    }

    public FmOfflineOrderRequestBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested bean is written with its class name first, so a null slot is allowed and
        // reads back as null. These three writes and the list write must stay in the order the
        // Parcel constructor reads them.
        dest.writeParcelable(this.fmHandleRequestBean, flags);
        dest.writeParcelable(this.fmFinishRequestBean, flags);
        dest.writeParcelable(this.fmFinishPlanOrderRequestBean, flags);
        // FmReplyRequestBean.writeToParcel flattens each list element. A null list is recorded
        // with a marker, and createTypedArrayList returns null for it.
        dest.writeTypedList(this.fmReplyRequestBeans);
    }

    protected FmOfflineOrderRequestBean(Parcel in) {
        this.fmHandleRequestBean = in.readParcelable(FmHandleRequestBean.class.getClassLoader());
        this.fmFinishRequestBean = in.readParcelable(FmFinishRequestBean.class.getClassLoader());
        this.fmFinishPlanOrderRequestBean = in.readParcelable(FmFinishRequestBean.class.getClassLoader());
        this.fmReplyRequestBeans = in.createTypedArrayList(FmReplyRequestBean.CREATOR);
    }

    public static final Creator<FmOfflineOrderRequestBean> CREATOR = new Creator<FmOfflineOrderRequestBean>() {
        @Override
        public FmOfflineOrderRequestBean createFromParcel(Parcel source) {
            return new FmOfflineOrderRequestBean(source);
        }

        @Override
        public FmOfflineOrderRequestBean[] newArray(int size) {
            return new FmOfflineOrderRequestBean[size];
        }
    };
}
