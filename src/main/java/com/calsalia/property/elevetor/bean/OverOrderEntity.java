/*
 * Data for closing an order: the agreement, validity and isApp flags as ints, plus a memo and a
 * phone.
 */
package com.calsalia.property.elevetor.bean;

public class OverOrderEntity {
    public int orderId;
    public int ifAgree;
    public int isApp;
    public int isValidFailure;
    public String orderReviewMemo;
    public String phoneNumber;
}
