/*
 * Writes the text given by the opener onto a card as a one-record NDEF message. writeTag first
 * tries a card that already holds NDEF data, then a blank formattable card, and maps each outcome
 * to a string resource. The success resource opens the success page and closes this one; any other
 * result is shown as a toast and the screen stays open for another card.
 */
package com.taldabex.guanjia.global.func.nfc;

import android.content.Intent;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Bundle;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.ToastUtils;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 插件要写 NFC 卡时打开：等卡贴近，把 TRANSFER_TEXT 作为一条 NDEF 文本记录写上去，
 * 写成后打开写卡成功页。
 */
public class GJNFCWriteActivity extends GJNFCBaseActivity {

    public static final String TRANSFER_TEXT = "transfer_text";

    private String text;

    @Override
    protected void readExtras(Intent intent) {
        text = intent.getStringExtra(TRANSFER_TEXT);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // An intent without a tag is ignored silently.
        if (tag == null) {
            return;
        }
        // The text is checked at tap time, so a screen opened without text warns on every card
        // instead of writing an empty record.
        if (text == null || text.length() == 0) {
            ToastUtils.showShortToast(this, getString(R.string.sc_toast_nfc_content_empty));
            return;
        }
        int result = writeTag(tag, new NdefMessage(new NdefRecord[]{createTextRecord(text)}));
        if (result == R.string.sc_toast_nfc_write_success) {
            ActivityNavigator.getInstance().startNfcWriteSuccess(this);
            finish();
        } else {
            ToastUtils.showShortToast(this, getString(result));
        }
    }

    /**
     * 写卡，返回结果提示的字符串资源
     */
    private int writeTag(Tag tag, NdefMessage message) {
        Ndef ndef = Ndef.get(tag);
        try {
            if (ndef != null) {
                ndef.connect();
                try {
                    if (!ndef.isWritable()) {
                        // Returning here still runs the finally block, so the connection is closed
                        // on every path.
                        return R.string.sc_toast_nfc_read_only;
                    }
                    // The full encoded message, header included, must fit in the card's capacity.
                    if (ndef.getMaxSize() < message.toByteArray().length) {
                        return R.string.sc_toast_nfc_no_space;
                    }
                    ndef.writeNdefMessage(message);
                    return R.string.sc_toast_nfc_write_success;
                } finally {
                    ndef.close();
                }
            }
            // This is reached only when the tag lacks Ndef; formatting writes the message in the
            // same step.
            NdefFormatable formatable = NdefFormatable.get(tag);
            if (formatable == null) {
                return R.string.sc_toast_nfc_not_support_ndef;
            }
            formatable.connect();
            try {
                formatable.format(message);
                return R.string.sc_toast_nfc_write_success;
            } finally {
                formatable.close();
            }
        } catch (IOException | FormatException e) {
            e.printStackTrace();
            return R.string.sc_toast_nfc_write_failure;
        }
    }

    /**
     * NDEF 文本记录（NFC Forum RTD Text）：状态字节（UTF-8、语言代码长度）+ 语言代码 + 文本
     */
    static NdefRecord createTextRecord(String text) {
        Charset utf8 = Charset.forName("UTF-8");
        byte[] lang = "zh".getBytes(Charset.forName("US-ASCII"));
        byte[] data = text.getBytes(utf8);
        byte[] payload = new byte[1 + lang.length + data.length];
        // The status byte holds only the language-code length, 2 for "zh", with the upper bits
        // clear; for example, "ok" gives a payload of 1 + 2 + 2 = 5 bytes.
        payload[0] = (byte) lang.length;
        System.arraycopy(lang, 0, payload, 1, lang.length);
        System.arraycopy(data, 0, payload, 1 + lang.length, data.length);
        // The record uses the well-known type T with an empty id.
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], payload);
    }
}
