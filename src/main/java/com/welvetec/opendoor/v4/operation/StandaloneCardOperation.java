/*
 * Drives one card operation of the bundle frame by frame. A read sends one request, while write
 * and delete walk the bundle's card list, sending the next card only after the door accepted the
 * previous one. The bundle's cancel flag is checked before each card. notifyResult ends the
 * exchange, so the first outcome is the only one reported.
 */
package com.welvetec.opendoor.v4.operation;

import com.welvetec.opendoor.callback.IStandaloneCardCallback;
import com.welvetec.opendoor.v4.StandaloneCardBundle;
import com.welvetec.qdaccess.QDAccessResult;

import java.util.List;

/**
 * A card operation the door keeps on its own. Read: [0x30], answered [0xB0][status][card 4].
 * Write: one [0x31][card 4][end time s 4] per card, delete: one [0x32][card 4] per card, each
 * answered [0xB1]/[0xB2][status]. The result is reported once.
 */
public class StandaloneCardOperation extends Operation {
    private final StandaloneCardBundle bundle;
    private final IStandaloneCardCallback callback;
    private int next;
    private long lastCard;
    /**
     * Set by the first notifyResult; later results are dropped.
     */
    private boolean notified;

    public StandaloneCardOperation(StandaloneCardBundle bundle, IStandaloneCardCallback callback) {
        this.bundle = bundle;
        this.callback = callback;
    }

    public StandaloneCardBundle getBundle() {
        return bundle;
    }

    /**
     * Synchronized so that two results arriving on different threads cannot both pass the notified
     * check.
     */
    public synchronized void notifyResult(QDAccessResult result, long cardNo) {
        if (notified) {
            return;
        }
        notified = true;
        finish();
        if (callback != null) {
            callback.onResult(result, cardNo);
        }
    }

    @Override
    protected byte[] request() {
        // Any operation other than read is handled as a card list: write when it is the write
        // operation, otherwise delete.
        if (bundle.getOperation() == StandaloneCardBundle.OPERATION_READ_CARD_NO) {
            return new byte[]{0x30};
        }
        next = 0;
        return nextCard();
    }

    private byte[] nextCard() {
        List<Long> cards = bundle.getCardNos();
        if (bundle.isCanceled()) {
            notifyResult(QDAccessResult.WRITE_CARD_CANCELED, lastCard);
            return null;
        }
        // A null or empty list finishes at once with OK and card 0, sending nothing.
        if (cards == null || next >= cards.size()) {
            notifyResult(QDAccessResult.OK, lastCard);
            return null;
        }
        // lastCard is the card in flight, so a failure answer reports that card.
        lastCard = cards.get(next++);
        if (bundle.getOperation() == StandaloneCardBundle.OPERATION_WRITE_CARD_NO) {
            byte[] frame = new byte[9];
            frame[0] = 0x31;
            putInt(frame, 1, lastCard);
            // The end time is written as 4 bytes, high byte first; only its low 32 bits fit.
            putInt(frame, 5, bundle.getEndTime());
            return frame;
        }
        byte[] frame = new byte[5];
        frame[0] = 0x32;
        putInt(frame, 1, lastCard);
        return frame;
    }

    @Override
    protected byte[] onResponse(byte[] frame) {
        boolean ok = frame.length > 1 && frame[1] == STATUS_OK;
        if (frame[0] == (byte) 0xB0) {
            if (ok && frame.length >= 6) {
                notifyResult(QDAccessResult.OK, getInt(frame, 2));
            } else {
                // A failed or short read answer reports card 0.
                notifyResult(QDAccessResult.READ_CARD_RESULT_TIMEOUT, 0);
            }
        } else if (frame[0] == (byte) 0xB1 || frame[0] == (byte) 0xB2) {
            if (!ok) {
                notifyResult(QDAccessResult.WRITE_CARD_FAILURE, lastCard);
                return null;
            }
            return nextCard();
        }
        return null;
    }
}
