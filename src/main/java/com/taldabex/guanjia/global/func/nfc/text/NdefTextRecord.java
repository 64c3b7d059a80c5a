package com.taldabex.guanjia.global.func.nfc.text;

import android.nfc.NdefRecord;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Parses the text value of a well-known NDEF text record.
 */
public class NdefTextRecord {

    private NdefTextRecord(final String text) {
        this.text = text;
    }

    private final String text;

    public String getText() {
        return text;
    }

    public static NdefTextRecord parse(final NdefRecord record) {
        if (record.getTnf() != NdefRecord.TNF_WELL_KNOWN) {
            return null;
        }
        if (!Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            return null;
        }
        try {
            final byte[] payload = record.getPayload();
            /*
             * payload[0] is the status byte: bit 7 selects the text encoding
             * (0 = UTF-8, 1 = UTF-16), bits 5 to 0 hold the length of the
             * language code that follows it.
             */
            final String textEncoding = ((payload[0] & 0200) == 0) ? "UTF-8" : "UTF-16";
            final int languageCodeLength = payload[0] & 0077;
            // The language code is decoded but not used
            new String(payload, 1, languageCodeLength, "US-ASCII");
            final String text = new String(payload, languageCodeLength + 1, payload.length
                    - languageCodeLength - 1, textEncoding);
            return new NdefTextRecord(text);
        } catch (final UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
