/*
 * Holds one charge standard's id, formula and type codes, quantity, price text and condition list.
 */
package com.calsalia.property.business.jobcharge.bean;

import java.util.List;

public class CostEntity {
    public String stanID;
    public int stanFormula;
    public int chargeType;
    public double countX;
    public String price;
    public List<CostStanConditionListEntity> costStanConditionList;
}
