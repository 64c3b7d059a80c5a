/*
 * Writes a text string to an NFC tag delivered in an intent, and reads text and tag IDs back from
 * NFC intents. writeTag wraps the string in one well-known Text record built by createTextRecord.
 * It then writes that record to a tag that is already NDEF-formatted, or formats a blank
 * formattable tag with it, and reports each outcome as a toast and a boolean. getNdefText decodes
 * the first record's payload by reversing that layout, and getTagId renders the raw tag ID as
 * uppercase hex. All methods are static and share no state.
 */
package com.calsalia.sc.signin;

import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Parcelable;

import com.calsalia.sc.R;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Locale;

public class NfcTagUtils {
    /**
     * 写入nfc标签
     */
    public static boolean writeTag(Context context, Intent intent, String msg) {
        boolean result = false;
        // A missing context, intent or tag extra stops the write before any tag access, showing
        // the bind prompt and returning false.
        if (context == null || intent == null || intent.getParcelableExtra(NfcAdapter.EXTRA_TAG) == null) {
            ToastUtil.show(context, StringUtils.getString(R.string.sc_toast_nfc_bind));
            return false;
        }
        //获取NFC标签
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        //创建数据
        NdefRecord[] ndefRecords = {createTextRecord(msg)};
        // The serialized length of this message is compared with the tag's getMaxSize before
        // writing, so an oversized message gets a toast instead of a failed write.
        NdefMessage ndefMessage = new NdefMessage(ndefRecords);
        //获取容量
        int size = ndefMessage.toByteArray().length;
        //开始写入
        //格式化过的NFC标签
        Ndef ndef = null;
        try {
            // Ndef.get returns null for a tag that is not NDEF-formatted, which sends control to
            // the NdefFormatable branch below.
            ndef = Ndef.get(tag);
            if (ndef != null) {
                // The connection must be open before isWritable, getMaxSize and writeNdefMessage
                // are called. The finally block closes it on every exit, including the early
                // returns for read-only or too-small tags.
                ndef.connect();
                //判断标签是否可重写
                if (!ndef.isWritable()) {
                    ToastUtil.show(context, StringUtils.getString(R.string.sc_toast_nfc_read_only));
                    return result;
                }
                //判断容量
                if (ndef.getMaxSize() < size) {
                    ToastUtil.show(context, StringUtils.getString(R.string.sc_toast_nfc_no_space));
                    return result;
                }
                //写入数据
                ndef.writeNdefMessage(ndefMessage);
                ndef.close();
                ToastUtil.show(context, StringUtils.getString(R.string.sc_toast_nfc_write_success));
                result = true;
            } else {
                //格式化未被格式化的NFC标签
                NdefFormatable ndefFormatable = NdefFormatable.get(tag);
                if (ndefFormatable != null) {
                    try {
                        ndefFormatable.connect();
                        // format writes the message as part of formatting, so a blank formattable
                        // tag ends up with the same content in one step.
                        ndefFormatable.format(ndefMessage);
                        ToastUtil.show(context, StringUtils.getString(R.string.sc_toast_nfc_write_success));
                        result = true;
                    } catch (Exception e) {
                        ToastUtil.show(context, StringUtils.getString(R.string.sc_toast_nfc_write_ndef_failure));
                        result = false;
                    } finally {
                        try {
                            ndefFormatable.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A tag with neither Ndef nor NdefFormatable support cannot hold the message.
                    ToastUtil.show(context, StringUtils.getString(R.string.sc_toast_nfc_not_support_ndef));
                    result = false;
                }
            }
        } catch (Exception e) {
            // Any other exception, such as losing the tag during connect or write, ends here with
            // the generic failure toast.
            e.printStackTrace();
            ToastUtil.show(context, StringUtils.getString(R.string.sc_toast_nfc_write_failure));
            result = false;
        } finally {
            if (ndef != null) {
                try {
                    ndef.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Only the first record of the first message is read. The top bit of the status byte picks
     * UTF-16 over UTF-8, and its low six bits give the length of the language code that precedes
     * the text. An intent without NDEF messages, or an unsupported charset, gives an empty string.
     */
    private static String readNdefText(Intent intent) {
        Parcelable rawMsgs[] = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        NdefMessage msgs[] = null;
        if (rawMsgs != null) {
            msgs = new NdefMessage[rawMsgs.length];
            for (int i = 0; i < rawMsgs.length; i++) {
                msgs[i] = (NdefMessage) rawMsgs[i];
            }
            if (msgs != null && msgs.length > 0) {
                byte[] payload = msgs[0].getRecords()[0].getPayload();
                String encoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";
                // Masking with 63 keeps the low six bits. createTextRecord writes status 2 for
                // "zh", so the language code spans bytes 1 and 2, and the text starts at index 3
                // and runs for payload.length - 3 bytes.
                int languageCodeLength = payload[0] & 63;
                try {
                    return new String(payload, languageCodeLength + 1,
                            payload.length - languageCodeLength - 1, encoding);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Public entry to readNdefText; it returns an empty string when the intent carries no NDEF
     * messages.
     */
    public static String getNdefText(Intent intent) {
        return readNdefText(intent);
    }

    public static String getTagId(Intent intent) {
        // No intent or no tag extra gives an empty string instead of an ID.
        if (intent == null || intent.getParcelableExtra(NfcAdapter.EXTRA_TAG) == null) {
            return "";
        }
        //获取NFC标签
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        return bytesToHex(tag.getId());
    }

    /**
     * Each byte is masked with 0xFF to drop sign extension, then split into its high and low
     * nibbles. For the byte -1, c is 255: 255 >> 4 is 15, giving F, and 255 & 15 is 15, giving F,
     * so the result is "FF". A 4-byte ID yields 8 characters.
     */
    private static String bytesToHex(byte[] bytes) {
        String hArr[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
        String mHex = "";
        for (int i = 0; i < bytes.length; i++) {
            int c = bytes[i] & 0XFF;
            mHex += hArr[c >> 4 & 0X0F];
            mHex += hArr[c & 0X0F];
        }
        return mHex;
    }

    /**
     * Builds the Text record payload that readNdefText decodes: one status byte, the language
     * code, then the UTF-8 text. With "zh" the status is 0 + 2 = 2, top bit clear for UTF-8, so
     * "ab" becomes the 5 bytes 2, 'z', 'h', 'a', 'b'.
     */
    private static NdefRecord createTextRecord(String msg) {
        //生成语言编码的字节数组，中文编码
        byte[] langBytes = Locale.CHINA.getLanguage().getBytes(Charset.forName("UTF-8"));
        //将要写入的文本以UTF_8格式进行编码
        byte[] textBytes = msg.getBytes(Charset.forName("UTF-8"));
        //由于已经确定文本的格式编码为UTF_8，所以直接将构建状态
        int utfBit = 0;
        //定义和初始化状态字节
        char status = (char) (utfBit + langBytes.length);
        //创建存储payload的字节数组
        byte[] data = new byte[1 + langBytes.length + textBytes.length];
        //设置状态字节
        data[0] = (byte) status;
        //设置语言编码
        System.arraycopy(langBytes, 0, data, 1, langBytes.length);
        //设置文本字节
        System.arraycopy(textBytes, 0, data, 1 + langBytes.length, textBytes.length);
        // TNF_WELL_KNOWN with RTD_TEXT marks a standard Text record. The ID is empty.
        NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], data);
        return record;
    }
}
