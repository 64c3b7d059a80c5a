/*
 * Passes each candidate point that ZXing reports through ResultPointCallback to
 * NewViewFinderView.addPossibleResult, so the overlay can draw it.
 */
package com.calsalia.fm.widget.QRCodeScan.viewNew;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 声明监听对象
 */
public final class ResultPointForwarder implements ResultPointCallback {

	private final NewViewFinderView view;

	public ResultPointForwarder(NewViewFinderView view) {
		this.view = view;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		view.addPossibleResult(point);
	}

}
