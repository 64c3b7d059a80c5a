package com.calsalia.property.elevetor.bean;

public class MaintainOrderListEntity {
    public int code;
    public DataEntity data;

    public static class DataEntity {
    }
}
