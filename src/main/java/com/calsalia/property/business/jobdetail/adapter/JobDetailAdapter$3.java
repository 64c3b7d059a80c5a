package com.calsalia.property.business.jobdetail.adapter;

import android.view.View;

import com.calsalia.property.base.download.AudioDownloader;

class JobDetailAdapter$3 implements View.OnClickListener {
	JobDetailAdapter adapter;

	@Override
	public void onClick(View v) {
		AudioDownloader downloader = new AudioDownloader(adapter.mContext);
		// The view's tag must be a String. A tag of any other non-null type throws
		// ClassCastException.
		downloader.downloadAudio((String) v.getTag());
	}
}
