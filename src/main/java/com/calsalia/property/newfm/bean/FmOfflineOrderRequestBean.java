/*
 * Bundles the pieces of an offline order into one Parcelable: a handle request, a finish request,
 * a plan-order finish request and a list of replies. writeToParcel writes the three nested objects
 * with writeParcelable and the replies with writeTypedList. The Parcel constructor, reached
 * through CREATOR, reads them back in that order with readParcelable and createTypedArrayList.
 */
package com.calsalia.property.newfm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FmOfflineOrderRequestBean implements Parcelable {
    private FmHandleRequestBean fmHandleRequestBean;
    private FmFinishRequestBean fmFinishRequestBean;
    private FmFinishPlanOrderRequestBean fmFinishPlanOrderRequestBean;
    private List<FmReplyRequestBean> fmReplyRequestBeans;

    public FmHandleRequestBean getFmHandleRequestBean() {
        return fmHandleRequestBean;
    }

    public void setFmHandleRequestBean(FmHandleRequestBean fmHandleRequestBean) {
        this.fmHandleRequestBean = fmHandleRequestBean;
    }

    public FmFinishRequestBean getFmFinishRequestBean() {
        return fmFinishRequestBean;
    }

    public void setFmFinishRequestBean(FmFinishRequestBean fmFinishRequestBean) {
        this.fmFinishRequestBean = fmFinishRequestBean;
    }

    public FmFinishPlanOrderRequestBean getFmFinishPlanOrderRequestBean() {
        return fmFinishPlanOrderRequestBean;
    }

    public void setFmFinishPlanOrderRequestBean(FmFinishPlanOrderRequestBean fmFinishPlanOrderRequestBean) {
        this.fmFinishPlanOrderRequestBean = fmFinishPlanOrderRequestBean;
    }

    public List<FmReplyRequestBean> getFmReplyRequestBeans() {
        return fmReplyRequestBeans;
    }

    public void setFmReplyRequestBeans(List<FmReplyRequestBean> fmReplyRequestBeans) {
        this.fmReplyRequestBeans = fmReplyRequestBeans;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its fields, or a null marker
        // instead, so each of the three nested objects may be left unset.
        dest.writeParcelable(this.fmHandleRequestBean, flags);
        dest.writeParcelable(this.fmFinishRequestBean, flags);
        dest.writeParcelable(this.fmFinishPlanOrderRequestBean, flags);
        // writeTypedList stores the count, or -1 for null. Then, for each element, it writes a
        // presence flag followed by FmReplyRequestBean's own writeToParcel output, with no class
        // name.
        dest.writeTypedList(this.fmReplyRequestBeans);
    }

    public FmOfflineOrderRequestBean() {
    }

    protected FmOfflineOrderRequestBean(Parcel in) {
        // readParcelable uses the given class loader to load the class named in the parcel and
        // then calls that class's CREATOR.
        this.fmHandleRequestBean = in.readParcelable(FmHandleRequestBean.class.getClassLoader());
        this.fmFinishRequestBean = in.readParcelable(FmFinishRequestBean.class.getClassLoader());
        this.fmFinishPlanOrderRequestBean = in.readParcelable(FmFinishRequestBean.class.getClassLoader());
        // Takes FmReplyRequestBean.CREATOR directly because writeTypedList stored no class names.
        // A null list comes back as null, and an empty one as an empty ArrayList.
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
