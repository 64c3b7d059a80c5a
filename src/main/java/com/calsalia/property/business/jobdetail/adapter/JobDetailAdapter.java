/*
 * Abstract list adapter over job detail entries that supplies three click listeners for rows:
 * chat, call and audio download. Each listener has package-visible fields that must be filled in
 * before a click. Every onClick dereferences adapter, and the chat and call listeners also need a
 * position that indexes adapter.mList.
 */
package com.calsalia.property.business.jobdetail.adapter;

import android.text.TextUtils;
import android.view.View;

import com.calsalia.property.base.download.AudioDownloader;
import com.calsalia.property.business.jobdetail.bean.JobDetailInfo;
import com.calsalia.property.crm.router.CrmRouter;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

public abstract class JobDetailAdapter extends BaseAdapter<JobDetailInfo.DataEntity.JobDetailEntity> {

    /**
     * Passes null to the base constructor, so this adapter supplies no initial list.
     */
    protected JobDetailAdapter() {
        super(null);
    }

    static class ChatClickListener implements View.OnClickListener {
        int position;
        JobDetailAdapter adapter;
        String imCode;
        String userName;

        @Override
        public void onClick(View v) {
            // A null or empty imCode ends the click with a toast saying chatting with this person
            // is not possible, so no broadcast is sent.
            if (TextUtils.isEmpty(imCode)) {
                ToastUtil.show(adapter.mContext, "不能与此人聊天");
                return;
            } else {
                JobDetailInfo.DataEntity.JobDetailEntity entity = adapter.mList.get(position);
                entity.getDoUserId();
                // userName and imCode come from this listener's own fields, not from the entry at
                // position.
                CrmRouter.sendImPrivateBroadcast(adapter.mContext, userName, imCode);
            }
        }
    }

    static class CallClickListener implements View.OnClickListener {
        int position;
        JobDetailAdapter adapter;

        @Override
        public void onClick(View v) {
            // position must be within adapter.mList; the phone number is read fresh from that
            // entry on each click.
            JobDetailInfo.DataEntity.JobDetailEntity entity = adapter.mList.get(position);
            String mPhone = entity.getPhoneNumber();
            CallPhoneUtils.showCallPhoneDialog(adapter.mContext, mPhone);
        }
    }

    static class AudioClickListener implements View.OnClickListener {
        JobDetailAdapter adapter;

        @Override
        public void onClick(View v) {
            AudioDownloader downloader = new AudioDownloader(adapter.mContext);
            // The clicked view's tag must hold the audio address as a String, because any other
            // tag type fails the cast. A new downloader is created on every click.
            downloader.downloadAudio((String) v.getTag());
        }
    }
}
