package com.welvetec.qdaccess;

/**
 * An RF card to send to a door: its number, the time of its state and the state (CardRecord
 * ordinal).
 */
public class QDRFCardItem {
    public final long cardNo;
    public final long timestamp;
    public final byte state;

    public QDRFCardItem(long cardNo, long timestamp, byte state) {
        this.cardNo = cardNo;
        this.timestamp = timestamp;
        this.state = state;
    }
}
