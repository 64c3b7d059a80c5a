/*
 * Holds a response made of a toast text, a message, a total count and a list of
 * FmJobDetailBean.DetailDtoBean.ItemDtoListBean items. Its field names match the keys in the
 * sample above. Unlike most beans here, it is not Parcelable.
 */
package com.calsalia.fm.bean.fmbean;

import java.util.ArrayList;

public class FindForScanBean {


    /**
     * toast : qwe
     * message : asd
     * orderItemDtoList : [{"facilityName":"qwe","usedTime":1},{"facilityName":"qwert","usedTime":2}]
     * totalCount : 30
     */

    private String toast;
    private String message;
    /**
     * Not derived from the list: in the sample, totalCount is 30 while orderItemDtoList holds only
     * 2 items. It is 0 until set.
     */
    private int totalCount;
    private ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> orderItemDtoList;

    public String getMessage() {
        return message;
    }

    public ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> getOrderItemDtoList() {
        return orderItemDtoList;
    }

    public String getToast() {
        return toast;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderItemDtoList(ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> orderItemDtoList) {
        this.orderItemDtoList = orderItemDtoList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
