package com.calsalia.property.elevetor.bean;

public class SolutionEntity {
    public int code;
    public DataEntity data;

    public static class DataEntity {
    }
}
