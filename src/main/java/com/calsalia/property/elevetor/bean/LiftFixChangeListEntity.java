package com.calsalia.property.elevetor.bean;

import java.io.Serializable;

/**
 * A changed part of a maintenance order (EvJobOverMaintainRequestBean.orderLiftFixChangeVoList).
 * No code reads its fields; it is Serializable so the request bean can write its list to a Parcel.
 */
public class LiftFixChangeListEntity implements Serializable {
}
