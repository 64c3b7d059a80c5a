package com.calsalia.fm.bean.fmbean;

/**
 * Common type of the rows in an order's review list: the server's review records
 * (FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean), meter readings
 * (FmMeterReadBean.OrderDataListBean), and a plain instance that stands for an empty row.
 */
public class BaseFmOrderReviewBean {
}
