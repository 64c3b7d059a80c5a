/*
 * Waits for a card, reads the first text record on it, and passes that text to the PageService,
 * started by class name, along with an NFC-read flag and the plugin page that asked for it; the
 * screen then closes. A card without readable text only shows a toast, and the screen stays open
 * for another try.
 */
package com.taldabex.guanjia.global.func.nfc;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.global.func.nfc.text.NdefTextRecord;

/**
 * 插件要读 NFC 卡时打开：等卡贴近，读出卡上的文本，交给工单插件的 PageService
 * （pages_bundle：page_flag、page_data 为卡上文本、from 为插件发起读卡的页面），然后关闭。
 */
public class GJNFCReadActivity extends GJNFCBaseActivity {

    public static final String PLUGIN_FROM_PAGE = "plugin_from_page";
    static final String PAGE_SERVICE = "com.calsalia.property.business.service.PageService";
    static final String PAGE_FLAG_NFC_READ = "nfc_read";

    private String fromPage;

    @Override
    protected void readExtras(Intent intent) {
        // This may be null if the opener named no page; it is forwarded as is.
        fromPage = intent.getStringExtra(PLUGIN_FROM_PAGE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String text = readText(intent);
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShortToast(this, getString(R.string.sc_toast_nfc_content_empty));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("page_flag", PAGE_FLAG_NFC_READ);
        bundle.putString("page_data", text);
        bundle.putString("from", fromPage);
        Intent service = new Intent();
        // The service is addressed by class name within this app's own package.
        service.setClassName(this, PAGE_SERVICE);
        service.putExtra("pages_bundle", bundle);
        startService(service);
        // The screen closes only after a non-empty text has been handed over.
        finish();
    }

    /**
     * 卡上第一条文本记录；没有时返回 null
     */
    static String readText(Intent intent) {
        // This extra is absent when the tag carries no NDEF data, and the caller then shows the
        // empty-content toast.
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null) {
            return null;
        }
        for (Parcelable parcelable : messages) {
            for (NdefRecord record : ((NdefMessage) parcelable).getRecords()) {
                // Records that NdefTextRecord.parse rejects come back null and are skipped; the
                // first text record across all messages, in order, wins.
                NdefTextRecord textRecord = NdefTextRecord.parse(record);
                if (textRecord != null) {
                    return textRecord.getText();
                }
            }
        }
        return null;
    }
}
