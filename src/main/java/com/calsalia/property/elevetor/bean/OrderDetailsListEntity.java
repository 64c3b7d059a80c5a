package com.calsalia.property.elevetor.bean;

public class OrderDetailsListEntity {
    public int code;
    public DataEntity data;

    public static class DataEntity {
    }
}
