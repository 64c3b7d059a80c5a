/*
 * Internal listener that receives the new network type as one string.
 */
package com.qd.stat

/**
 * 网络状态变化回调，NetworkStatusReceiver 把新的网络类型交给它
 */
internal interface NetworkStatusChangeCallBack {
    fun onNetworkChange(networkStatus: String)
}
