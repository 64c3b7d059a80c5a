/*
 * A response wrapper holding several order details, and it reuses OrderDetailsEntity.DataEntity
 * for each entry.
 */
package com.calsalia.property.elevetor.bean;

import java.util.List;

public class OrderDetailsListEntity {
    public int code;
    public DataEntity data;

    public static class DataEntity {
        public List<OrderDetailsEntity.DataEntity> orderDetailRespDataList;
    }
}
