/*
 * Receives upload progress as bytes written against total length, with a completion flag.
 */
package com.selvevio.sdk.http.body;

/**
 * 上传进度（在主线程回调）：已写字节数、总字节数、是否写完
 */
public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
