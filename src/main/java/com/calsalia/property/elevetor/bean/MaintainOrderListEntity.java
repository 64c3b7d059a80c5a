/*
 * A response wrapper for a page of maintenance orders. It holds totalCount and the orders, each
 * with its code, creation time, status, part name and failure cause.
 */
package com.calsalia.property.elevetor.bean;

import java.util.List;

public class MaintainOrderListEntity {
    public int code;
    public DataEntity data;

    public static class DataEntity {
        public int totalCount;
        public List<OrderListEntity> orderList;

        public static class OrderListEntity {
            public String orderCode;
            public long createTime;
            public int orderStatus;
            public String secondaryPartName;
            public String failureCauseName;
        }
    }
}
