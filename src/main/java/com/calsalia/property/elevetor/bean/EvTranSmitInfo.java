/*
 * Data for forwarding an order to another handler, with a label, a memo and the forwarding
 * attachments.
 */
package com.calsalia.property.elevetor.bean;

import java.util.List;

public class EvTranSmitInfo {
    public int orderId;
    public int forwardLabel;
    public String handlerId;
    public String handlerName;
    public String orderReviewMemo;
    public List<AttachEntity> attachForwardList;
}
