/*
 * Serialises the card data map into UTF-8 key=value lines and streams them to the door in numbered
 * chunks. The next chunk goes out only after the door acknowledges the previous one, and the end
 * frame follows the last chunk. The door's later answers ask for the card and then confirm it; a
 * confirmed card builds a CardBatch for the caller to fetch. Each failure finishes the exchange
 * with one result.
 */
package com.welvetec.opendoor.v4.operation;

import com.welvetec.opendoor.bean.CardBatch;
import com.welvetec.opendoor.callback.stats.WriteCardCallbackStats;
import com.welvetec.qdaccess.QDAccessResult;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes the card data (lines "key=value") at the door: frames [0x20][sequence][up to 18 bytes],
 * each acknowledged by [0xA2][status], then [0x21]. The door answers [0xA0][status] when it waits
 * for the card and [0xA1][status][card number 4] once the card is written.
 */
public class WriteCardOperation extends Operation {
    public static final byte CMD = 0x20;
    public static final byte CMD_END = 0x21;
    private static final int CHUNK = 18;

    private HashMap<String, String> cardData;
    private WriteCardCallbackStats callback;
    private byte[] payload;
    private int sent;
    private CardBatch cardBatch;

    public void setCardData(HashMap<String, String> cardData) {
        this.cardData = cardData;
    }

    public void setCallback(WriteCardCallbackStats callback) {
        this.callback = callback;
    }

    /**
     * The card written in this operation, null until the door confirmed it.
     */
    public CardBatch getCardBatch() {
        return cardBatch;
    }

    @Override
    protected byte[] request() {
        StringBuilder sb = new StringBuilder();
        if (cardData != null) {
            // HashMap iteration order is not fixed, so the line order in the payload may vary.
            for (Map.Entry<String, String> e : cardData.entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            }
        }
        // With no data the payload is empty, and the first frame sent is the end frame.
        payload = sb.toString().getBytes(Charset.forName("UTF-8"));
        sent = 0;
        return nextChunk();
    }

    private byte[] nextChunk() {
        if (sent >= payload.length) {
            return new byte[]{CMD_END};
        }
        // For example, a 40-byte payload goes out as chunks of 18, 18 and 4 bytes with sequence 0,
        // 1 and 2, followed by the end frame.
        int len = Math.min(CHUNK, payload.length - sent);
        byte[] frame = new byte[len + 2];
        frame[0] = CMD;
        // The sequence is a single byte, so it wraps after 256 chunks (4608 bytes).
        frame[1] = (byte) (sent / CHUNK);
        System.arraycopy(payload, sent, frame, 2, len);
        sent += len;
        return frame;
    }

    @Override
    protected byte[] onResponse(byte[] frame) {
        boolean ok = frame.length > 1 && frame[1] == STATUS_OK;
        switch (frame[0]) {
            // Each accepted acknowledgement pulls the next chunk; once all chunks are out, the
            // next frame is the end frame.
            case (byte) 0xA2:
                if (ok) {
                    return nextChunk();
                }
                finish();
                callback.reportResult(QDAccessResult.WRITE_CARD_FAILURE, mac(), "");
                break;
            case (byte) 0xA0:
                if (ok) {
                    callback.onRequestReadCard();
                } else {
                    finish();
                    callback.reportResult(QDAccessResult.WRITE_CARD_UNSUPPORT, mac(), "");
                }
                break;
            case (byte) 0xA1:
                finish();
                if (ok && frame.length >= 6) {
                    long cardNo = getInt(frame, 2);
                    // The card is linked to the outer app user id, or to null without user info.
                    cardBatch = new CardBatch(mac(), userInfo == null ? null : userInfo.getOuter_app_user_id(), cardNo);
                    callback.reportResult(QDAccessResult.OK, mac(), String.valueOf(cardNo));
                } else {
                    callback.reportResult(QDAccessResult.WRITE_CARD_FAILURE, mac(), "");
                }
                break;
            default:
                break;
        }
        return null;
    }
}
