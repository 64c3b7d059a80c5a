/*
 * Wraps a write-card callback so that each acknowledgement commits a time-cost statistics record
 * and is then forwarded. onWriteCardAck goes through reportResult with a null mac. Read-card
 * requests are forwarded unchanged, and a null delegate only skips the forwarding.
 */
package com.welvetec.opendoor.callback.stats;

import com.welvetec.opendoor.callback.IWriteCardCallback;
import com.welvetec.qdaccess.QDAccessResult;
import com.welvetec.statistics.StatisticsHelper;

/**
 * 写卡回调类
 * @ClassName WriteCardCallbackStats
 * @Description 包装原回调接口，并多一步埋入点记录
 */
public final class WriteCardCallbackStats implements IWriteCardCallback {

    /** 回调接口对象 */
    private IWriteCardCallback delegate;

    /***
     * @Description 构造方法
     * @param callback 回调接口对象
     */
    public WriteCardCallbackStats(IWriteCardCallback callback) {
        this.delegate = callback;
    }

    /***
     * @Description 上报结果
     * @param qdAccessResult 访问结果
     * @param mac mac地址
     * @param data 数据
     */
    public final void reportResult (QDAccessResult qdAccessResult, String mac, String data) {
        // The record is committed ahead of the null check, so it is kept even without a delegate.
        // This path uses the fixed values 102 and "0".
        StatisticsHelper.getInstance().commitTimeCostRecord(mac, 102, qdAccessResult.getErrCode(), "0");
        if (delegate != null) {
            delegate.onWriteCardAck(qdAccessResult, data);
        }
    }

    @Override
    public final void onRequestReadCard() {
        if (delegate != null) {
            delegate.onRequestReadCard();
        }
    }

    @Override
    public final void onWriteCardAck(QDAccessResult result, String descr) {
        reportResult(result, null, descr);
    }
}
