/*
 * One charge condition: begin, end, price and isFix, all strings.
 */
package com.calsalia.property.business.jobcharge.bean;

public class CostStanConditionListEntity {
    public String stanConditionBegin;
    public String stanConditionEnd;
    public String stanConditionprice;
    public String isFix;
}
