/*
 * A Parcelable holder of an order id and its lift inspection items, with getters and setters over
 * the same public fields. The list is parceled through OrderLiftInspectionItemVo.CREATOR, so each
 * item must itself be Parcelable.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class EvCheckItemRequestBean implements Parcelable {
    public String orderId;
    public List<OrderLiftInspectionItemVo> liftInspectionItemVoList;

    public EvCheckItemRequestBean() {
    }

    protected EvCheckItemRequestBean(Parcel in) {
        orderId = in.readString();
        // A list written as null by writeTypedList comes back as null, and an empty one comes back
        // as an empty ArrayList.
        liftInspectionItemVoList = in.createTypedArrayList(OrderLiftInspectionItemVo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        // Must match the reading constructor: orderId first, then the list. Swapping the two
        // breaks unparceling.
        dest.writeTypedList(liftInspectionItemVoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EvCheckItemRequestBean> CREATOR = new Creator<EvCheckItemRequestBean>() {
        @Override
        public EvCheckItemRequestBean createFromParcel(Parcel in) {
            return new EvCheckItemRequestBean(in);
        }
        @Override
        public EvCheckItemRequestBean[] newArray(int size) {
            return new EvCheckItemRequestBean[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<OrderLiftInspectionItemVo> getLiftInspectionItemVoList() {
        return liftInspectionItemVoList;
    }

    public void setLiftInspectionItemVoList(List<OrderLiftInspectionItemVo> liftInspectionItemVoList) {
        this.liftInspectionItemVoList = liftInspectionItemVoList;
    }
}
