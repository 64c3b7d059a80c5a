/*
 * Groups the per-module user beans into one object so that they can be passed through a Parcel
 * together. Each bean is written with writeParcelable and read back with readParcelable, so any
 * slot can be null without affecting the others. The ten slots must be written and read in the
 * same order.
 */
package com.selvevio.plugin.common.library.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable {
    /**
     * Each field is an independent slot; any of them may be left null, and a null slot is still
     * null after a round trip.
     */
    private CrmUserBean crmUserBean;
    private RbaUserBean rbaUserBean;
    private FmUserBean fmUserBean;
    private UserEntity newEvUserBean;
    private FmJobUserBean fmJobUserBean;
    private RepairUserBean repairUserBean;
    private QualityUserBean qualityUserBean;
    private EvUserBean evUserBean;
    private NewQualityUserBean newQualityUserBean;
    private FmOrderUserBean fmOrderUserBean;

    public UserBean() {
    }

    public CrmUserBean getCrmUserBean() {
        return crmUserBean;
    }

    public EvUserBean getEvUserBean() {
        return evUserBean;
    }

    public FmJobUserBean getFmJobUserBean() {
        return fmJobUserBean;
    }

    public FmOrderUserBean getFmOrderUserBean() {
        return fmOrderUserBean;
    }

    public FmUserBean getFmUserBean() {
        return fmUserBean;
    }

    public UserEntity getNewEvUserBean() {
        return newEvUserBean;
    }

    public QualityUserBean getQualityUserBean() {
        return qualityUserBean;
    }

    public RbaUserBean getRbaUserBean() {
        return rbaUserBean;
    }

    public RepairUserBean getRepairUserBean() {
        return repairUserBean;
    }

    public void setCrmUserBean(CrmUserBean crmUserBean) {
        this.crmUserBean = crmUserBean;
    }

    public void setEvUserBean(EvUserBean evUserBean) {
        this.evUserBean = evUserBean;
    }

    public void setFmJobUserBean(FmJobUserBean fmJobUserBean) {
        this.fmJobUserBean = fmJobUserBean;
    }

    public void setFmOrderUserBean(FmOrderUserBean fmOrderUserBean) {
        this.fmOrderUserBean = fmOrderUserBean;
    }

    public void setFmUserBean(FmUserBean fmUserBean) {
        this.fmUserBean = fmUserBean;
    }

    public void setNewEvUserBean(UserEntity newEvUserBean) {
        this.newEvUserBean = newEvUserBean;
    }

    public void setQualityUserBean(QualityUserBean qualityUserBean) {
        this.qualityUserBean = qualityUserBean;
    }

    public void setRbaUserBean(RbaUserBean rbaUserBean) {
        this.rbaUserBean = rbaUserBean;
    }

    public void setRepairUserBean(RepairUserBean repairUserBean) {
        this.repairUserBean = repairUserBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeParcelable call records the object's class name and then lets that object write
     * its own body; a null slot records only a null name. If these calls are reordered without
     * reordering the constructor, each slot reads another bean's data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.crmUserBean, flags);
        dest.writeParcelable(this.rbaUserBean, flags);
        dest.writeParcelable(this.fmUserBean, flags);
        dest.writeParcelable(this.newEvUserBean, flags);
        dest.writeParcelable(this.fmJobUserBean, flags);
        dest.writeParcelable(this.repairUserBean, flags);
        dest.writeParcelable(this.qualityUserBean, flags);
        dest.writeParcelable(this.evUserBean, flags);
        dest.writeParcelable(this.newQualityUserBean, flags);
        dest.writeParcelable(this.fmOrderUserBean, flags);
    }

    /**
     * Reads the ten slots in the order writeToParcel used. Each class loader only resolves the
     * class name stored for its slot; that stored name, not the loader, decides which CREATOR
     * builds the object.
     */
    protected UserBean(Parcel in) {
        this.crmUserBean = in.readParcelable(CrmUserBean.class.getClassLoader());
        this.rbaUserBean = in.readParcelable(RbaUserBean.class.getClassLoader());
        this.fmUserBean = in.readParcelable(FmUserBean.class.getClassLoader());
        this.newEvUserBean = in.readParcelable(UserEntity.class.getClassLoader());
        this.fmJobUserBean = in.readParcelable(FmJobUserBean.class.getClassLoader());
        this.repairUserBean = in.readParcelable(RepairUserBean.class.getClassLoader());
        this.qualityUserBean = in.readParcelable(QualityUserBean.class.getClassLoader());
        this.evUserBean = in.readParcelable(EvUserBean.class.getClassLoader());
        this.newQualityUserBean = in.readParcelable(NewQualityUserBean.class.getClassLoader());
        this.fmOrderUserBean = in.readParcelable(FmOrderUserBean.class.getClassLoader());
    }

    /**
     * When Android rebuilds a UserBean through this CREATOR, the CREATOR of every non-null nested
     * bean is called in turn.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
