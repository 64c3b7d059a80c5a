/*
 * Wraps a read-card callback so that each read result first commits a time-cost statistics record
 * and is then passed on. Results arriving through onReadCardResult go through reportResult with a
 * null mac. Read requests are simply forwarded, and a null delegate only skips the forwarding.
 */
package com.welvetec.opendoor.callback.stats;

import com.welvetec.opendoor.callback.IReadCardCallback;
import com.welvetec.qdaccess.QDAccessResult;
import com.welvetec.statistics.StatisticsHelper;

/**
 * 读卡回调
 * @ClassName ReadCardCallbackStats
 * @Description 包装原回调接口，并多一步埋入点记录
 */
public final class ReadCardCallbackStats implements IReadCardCallback {

    /** 回调对象 */
    private IReadCardCallback delegate;

    /***
     * @Description 构造方法
     * @param callback 回调对象
     */
    public ReadCardCallbackStats(IReadCardCallback callback) {
        this.delegate = callback;
    }

    /***
     * @Description 上报结果
     * @param qdAccessResult 访问结果
     * @param mac mac地址
     * @param data 响应结果
     */
    public final void reportResult (QDAccessResult qdAccessResult, String mac, String data) {
        // The record is committed before the delegate check, so statistics are kept even when no
        // delegate was supplied. This path always passes the fixed values 103 and "0".
        StatisticsHelper.getInstance().commitTimeCostRecord(mac, 103, qdAccessResult.getErrCode(), "0");
        if (delegate != null) {
            delegate.onReadCardResult(qdAccessResult, data);
        }
    }

    @Override
    public final void onRequestReadCard() {
        if (delegate != null) {
            delegate.onRequestReadCard();
        }
    }

    @Override
    public final void onReadCardResult(QDAccessResult qdAccessResult, String data) {
        reportResult(qdAccessResult, null, data);
    }
}
