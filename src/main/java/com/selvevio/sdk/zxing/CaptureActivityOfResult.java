/*
 * Listener that a CaptureFragment host implements; CaptureFragment calls it on the main thread.
 */
package com.selvevio.sdk.zxing;

/**
 * 扫码结果：内容、识别时刻（毫秒）与码制名称（如 QR_CODE）；识别失败时内容为空串
 */
public interface CaptureActivityOfResult {
    void getScanCodeResult(String result, long timestamp, String barcodeFormat);
}
