/*
 * One entry of an order's review history: who wrote it and when, its type and text, an optional
 * sound clip with its length, and its attachments.
 */
package com.calsalia.property.elevetor.bean;

import java.util.List;

public class OrderLiftReviewVoListEntity {
    public long createTime;
    public String createUserId;
    public String createUserName;
    public String createUserPhone;
    public String qdImCode;
    public int orderReviewType;
    public String orderReviewTypeName;
    public String orderReviewContent;
    public String soundUrl;
    public int soundLength;
    public List<AttachEntity> orderLiftReviewAttachVoList;
}
