package com.calsalia.property.elevetor.bean;

import java.util.List;

public class OrderListEntity {
    public int code;
    public DataEntity data;

    public static class DataEntity {
        public List<OrderLiftVoListEntity> orderLiftVoList;

        public static class OrderLiftVoListEntity {
            public List<ViewListEntity> viewList;

            public static class ViewListEntity {
            }
        }
    }
}
