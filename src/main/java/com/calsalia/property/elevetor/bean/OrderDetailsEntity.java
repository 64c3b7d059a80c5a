/*
 * A response wrapper for one order's full detail: the flat order record, the allowed actions, the
 * repair data, the inspection items and the review history.
 */
package com.calsalia.property.elevetor.bean;

import java.util.List;

public class OrderDetailsEntity {
    public int code;
    public DataEntity data;

    public static class DataEntity {
        public boolean inspectionItemsIsSubmit;
        public List<OrderLiftInspectionItemVo> orderLiftInspectionItemVoList;
        public ButtonPowerVoEntity buttonPowerVo;
        public OrderDetailEntity orderDetail;
        public OrderLiftFixVoEntity orderLiftFixVo;
        public List<OrderLiftReviewVoListEntity> orderLiftReviewVoList;
    }
}
