/*
 * A response wrapper for a page of lift orders. It holds totalCount and the orders, each with an
 * id, a code, a status, a stuck flag and a list of display rows.
 */
package com.calsalia.property.elevetor.bean;

import java.util.List;

public class OrderListEntity {
    public int code;
    public DataEntity data;

    public static class DataEntity {
        public int totalCount;
        public List<OrderLiftVoListEntity> orderLiftVoList;

        public static class OrderLiftVoListEntity {
            public int orderId;
            public String orderCode;
            public int orderStatus;
            public String orderStatusName;
            public int orderType;
            public int isStuck;
            public List<ViewListEntity> viewList;

            /**
             * A row of key, value and status, all three kept as strings, so every value shown is
             * carried as text.
             */
            public static class ViewListEntity {
                public String key;
                public String value;
                public String status;
            }
        }
    }
}
