/*
 * Asks the door to read a card with a single command byte and reports through the callback. A
 * ready answer asks the user to present the card. A refusal, or the card answer, ends the exchange
 * with one result.
 */
package com.welvetec.opendoor.v4.operation;

import com.welvetec.opendoor.callback.stats.ReadCardCallbackStats;
import com.welvetec.qdaccess.QDAccessResult;

/**
 * Reads a card at the door: [0x10]. The door answers [0x90][status] when it waits for the card,
 * then [0x91][status][card number 4].
 */
public class ReadCardOperation extends Operation {
    public static final byte CMD = 0x10;

    private ReadCardCallbackStats callback;

    public void setCallback(ReadCardCallbackStats callback) {
        this.callback = callback;
    }

    @Override
    protected byte[] request() {
        return new byte[]{CMD};
    }

    @Override
    protected byte[] onResponse(byte[] frame) {
        if (frame[0] == (byte) 0x90) {
            if (frame.length > 1 && frame[1] == STATUS_OK) {
                // The exchange stays open here, waiting for the card frame.
                callback.onRequestReadCard();
            } else {
                finish();
                callback.reportResult(QDAccessResult.WRITE_CARD_UNSUPPORT, mac(), "");
            }
        } else if (frame[0] == (byte) 0x91) {
            finish();
            // The card number is the four bytes after the status, high byte first, given as an
            // unsigned decimal string. A short or failed answer reports a timeout.
            if (frame.length >= 6 && frame[1] == STATUS_OK) {
                callback.reportResult(QDAccessResult.OK, mac(), String.valueOf(getInt(frame, 2)));
            } else {
                callback.reportResult(QDAccessResult.READ_CARD_RESULT_TIMEOUT, mac(), "");
            }
        }
        return null;
    }
}
