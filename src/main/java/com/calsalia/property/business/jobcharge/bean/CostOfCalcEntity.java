/*
 * Calculation response holding a code and a count kept as text.
 */
package com.calsalia.property.business.jobcharge.bean;

public class CostOfCalcEntity {
    public int code;
    public DataEntity data;

    public static class DataEntity {
        public String count;
    }
}
