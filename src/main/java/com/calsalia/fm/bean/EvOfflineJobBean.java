/*
 * Wraps the pieces of an elevator job kept for offline use so they can travel together in one
 * Parcel. Those pieces are a repair request, a maintenance request, a handle-order entity and a
 * list of order replies. The three single objects are written with writeParcelable and each is
 * read back with its own class's loader. The reply list is written element by element with
 * writeList.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calsalia.property.elevetor.bean.EvJobOverMaintainRequestBean;
import com.calsalia.property.elevetor.bean.EvJobOverRepairRequestBean;
import com.calsalia.property.elevetor.bean.HandleOrderEntity;
import com.calsalia.property.elevetor.bean.OrderReplyEntity;

import java.util.ArrayList;
import java.util.List;

public class EvOfflineJobBean implements Parcelable {
    private EvJobOverRepairRequestBean repairBean;
    private EvJobOverMaintainRequestBean maintainBean;
    private HandleOrderEntity evJobSetDoRequestBean;
    private List<OrderReplyEntity> orderReplyEntity;

    public EvOfflineJobBean() {
    }


    public HandleOrderEntity getEvJobSetDoRequestBean() {
        return evJobSetDoRequestBean;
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

    public void setEvJobSetDoRequestBean(HandleOrderEntity evJobSetDoRequestBean) {
        this.evJobSetDoRequestBean = evJobSetDoRequestBean;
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


    public static final Creator<EvOfflineJobBean> CREATOR = new Creator<EvOfflineJobBean>() {
        @Override
        public EvOfflineJobBean createFromParcel(Parcel source) {
            return new EvOfflineJobBean(source);
        }

        @Override
        public EvOfflineJobBean[] newArray(int size) {
            return new EvOfflineJobBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.repairBean, flags);
        dest.writeParcelable(this.maintainBean, flags);
        dest.writeParcelable(this.evJobSetDoRequestBean, flags);
        // writeList writes each element through writeValue, which tags it with its type. The
        // elements of orderReplyEntity must therefore be types a Parcel can carry, such as
        // Parcelable.
        dest.writeList(this.orderReplyEntity);
    }

    protected EvOfflineJobBean(Parcel in) {
        this.repairBean = in.readParcelable(EvJobOverRepairRequestBean.class.getClassLoader());
        this.maintainBean = in.readParcelable(EvJobOverMaintainRequestBean.class.getClassLoader());
        this.evJobSetDoRequestBean = in.readParcelable(HandleOrderEntity.class.getClassLoader());
        // The list is created here first because readList only appends into an existing list. It
        // uses OrderReplyEntity's class loader to resolve the Parcelable elements, and the field
        // holds a list object afterwards even if nothing was added.
        this.orderReplyEntity = new ArrayList<OrderReplyEntity>();
        in.readList(this.orderReplyEntity, OrderReplyEntity.class.getClassLoader());
    }
}
