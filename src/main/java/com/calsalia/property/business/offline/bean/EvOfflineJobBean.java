/*
 * Groups five Parcelable request or entity objects and one list of OrderReplyEntity into a single
 * holder that can be written to and rebuilt from an Android Parcel. Each part has its own getter
 * and setter, and no part is checked against another, so any of them may be null. writeToParcel
 * and the protected Parcel constructor handle the six parts in one fixed order. CREATOR is the
 * entry point Android uses to call that constructor.
 */
package com.calsalia.property.business.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calsalia.property.elevetor.bean.CreateLiftFixOrderBean;
import com.calsalia.property.elevetor.bean.EvCheckItemRequestBean;
import com.calsalia.property.elevetor.bean.EvJobOverMaintainRequestBean;
import com.calsalia.property.elevetor.bean.EvJobOverRepairRequestBean;
import com.calsalia.property.elevetor.bean.HandleOrderEntity;
import com.calsalia.property.elevetor.bean.OrderReplyEntity;

import java.util.ArrayList;
import java.util.List;

public class EvOfflineJobBean implements Parcelable {


    /**
     * This field carries an m prefix, unlike the others, while its accessors are named
     * getFixOrderBean and setFixOrderBean without it.
     */
    private CreateLiftFixOrderBean mFixOrderBean;
    private EvJobOverRepairRequestBean repairBean;
    private EvJobOverMaintainRequestBean maintainBean;
    private HandleOrderEntity evJobSetDoRequestBean;
    /**
     * The setter keeps the caller's list as is and the getter returns that same list, so changes
     * made through either side are shared.
     */
    private List<OrderReplyEntity> orderReplyEntity;
    private EvCheckItemRequestBean evCheckItem;

    /**
     * Leaves every part null, including the list. Only the Parcel constructor starts the list as a
     * new ArrayList.
     */
    public EvOfflineJobBean() {
    }

    public EvCheckItemRequestBean getEvCheckItem() {
        return evCheckItem;
    }

    public HandleOrderEntity getEvJobSetDoRequestBean() {
        return evJobSetDoRequestBean;
    }

    public CreateLiftFixOrderBean getFixOrderBean() {
        return mFixOrderBean;
    }

    public EvJobOverMaintainRequestBean getMaintainBean() {
        return maintainBean;
    }

    public List<OrderReplyEntity> getOrderReplyEntity() {
        return orderReplyEntity;
    }

    public EvJobOverRepairRequestBean getRepairBean() {
        return repairBean;
    }

    public void setEvCheckItem(EvCheckItemRequestBean evCheckItem) {
        this.evCheckItem = evCheckItem;
    }

    public void setEvJobSetDoRequestBean(HandleOrderEntity evJobSetDoRequestBean) {
        this.evJobSetDoRequestBean = evJobSetDoRequestBean;
    }

    public void setFixOrderBean(CreateLiftFixOrderBean fixOrderBean) {
        mFixOrderBean = fixOrderBean;
    }

    public void setMaintainBean(EvJobOverMaintainRequestBean maintainBean) {
        this.maintainBean = maintainBean;
    }

    public void setOrderReplyEntity(List<OrderReplyEntity> orderReplyEntity) {
        this.orderReplyEntity = orderReplyEntity;
    }

    public void setRepairBean(EvJobOverRepairRequestBean repairBean) {
        this.repairBean = repairBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records each object's class along with its contents so readParcelable can
     * recreate it, and it accepts null. The list goes through writeList, which writes each element
     * as a generic value. The order here must match the reading constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mFixOrderBean, flags);
        dest.writeParcelable(this.repairBean, flags);
        dest.writeParcelable(this.maintainBean, flags);
        dest.writeParcelable(this.evJobSetDoRequestBean, flags);
        dest.writeList(this.orderReplyEntity);
        dest.writeParcelable(this.evCheckItem, flags);
    }

    /**
     * Reads the parts in write order, passing each readParcelable the class loader of the expected
     * type so the recorded class can be found.
     */
    protected EvOfflineJobBean(Parcel in) {
        this.mFixOrderBean = in.readParcelable(CreateLiftFixOrderBean.class.getClassLoader());
        this.repairBean = in.readParcelable(EvJobOverRepairRequestBean.class.getClassLoader());
        this.maintainBean = in.readParcelable(EvJobOverMaintainRequestBean.class.getClassLoader());
        this.evJobSetDoRequestBean = in.readParcelable(HandleOrderEntity.class.getClassLoader());
        // The list is created first and then filled by readList, which adds into an existing list
        // instead of returning one. After unparceling, this field is therefore never null.
        this.orderReplyEntity = new ArrayList<OrderReplyEntity>();
        in.readList(this.orderReplyEntity, OrderReplyEntity.class.getClassLoader());
        this.evCheckItem = in.readParcelable(EvCheckItemRequestBean.class.getClassLoader());
    }

    /**
     * The public static CREATOR lets Android rebuild instances, and it can call the protected
     * constructor because it is declared inside the class.
     */
    public static final Parcelable.Creator<EvOfflineJobBean> CREATOR = new Parcelable.Creator<EvOfflineJobBean>() {
        @Override
        public EvOfflineJobBean createFromParcel(Parcel source) {
            return new EvOfflineJobBean(source);
        }

        @Override
        public EvOfflineJobBean[] newArray(int size) {
            return new EvOfflineJobBean[size];
        }
    };
}
