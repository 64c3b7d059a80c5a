package com.calsalia.fm.widget.QRCodeScan.main;

import com.selvevio.sdk.zxing.CaptureActivityOfResult;

/**
 * 扫码结果回调：getScanCodeResult(内容, 识别时刻, 码制)，识别失败时内容为空串。
 * 与sdk扫码页的回调是同一个接口。
 */
public interface ScanCodeCallback extends CaptureActivityOfResult {
}
