/*
 * Handles a voice attachment tap by downloading the audio whose path is the clicked view's tag,
 * using the adapter's context. Views without a path are ignored.
 */
package com.calsalia.property.crm.adapter;

import android.text.TextUtils;
import android.view.View;

import com.calsalia.property.base.download.AudioDownloader;

class CrmJobFollowAdapterNew$1 implements View.OnClickListener {
    ReportShareAdapter adapter;

    @Override
    public void onClick(View v) {
        String path = (String) v.getTag();
        if (TextUtils.isEmpty(path))
            return;

        AudioDownloader downloader = new AudioDownloader(this.adapter.context);
        downloader.downloadAudio(path);
    }
}
