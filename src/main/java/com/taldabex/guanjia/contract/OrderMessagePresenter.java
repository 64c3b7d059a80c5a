/*
 * Presenter contract for an order: load its detail, or load its messages by type with page index
 * and page size.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class OrderMessagePresenter extends BasePresenter<OrderMessageView>{
    public abstract void loadOrderDetail(String orderId);
    public abstract void loadOrderMessages(String orderId, int type, int pageIndex,int pageSize);
}
