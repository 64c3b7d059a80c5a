/*
 * Plain data for assigning an order to a handler, with the handler's name and phone.
 */
package com.calsalia.property.elevetor.bean;

public class AssignOrderEntity {
    public int orderId;
    public String handlerId;
    public String handlerName;
    public int isApp;
    public String phoneNumber;
}
