/*
 * Callback that passes one result of type T together with an int position.
 */
package com.taldabex.guanjia.callback;

/**
 * 功能描述: 一个值T的回调
 */
public interface ValueCallback2<T> {

    void onResult(T results,int position);
}
