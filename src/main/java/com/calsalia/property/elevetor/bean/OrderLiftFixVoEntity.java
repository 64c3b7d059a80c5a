/*
 * The repair result of an order: the place, the solution code and name, the fee as text, and the
 * list of changed parts.
 */
package com.calsalia.property.elevetor.bean;

import java.util.List;

public class OrderLiftFixVoEntity {
    public String location;
    public String paymentPartDescription;
    public int solution;
    public String solutionName;
    public String totalFee;
    public List<OrderLiftFixChangeVoListEntity> orderLiftFixChangeVoList;
}
