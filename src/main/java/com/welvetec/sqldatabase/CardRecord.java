/*
 * Holds one card row: owner id, card number, state, timestamp and id. Gson fills card_no from the
 * JSON key enc_card_no and card_timestamp from updated_time, and the other fields from their own
 * names.
 */
package com.welvetec.sqldatabase;

import com.google.gson.annotations.SerializedName;

public final class CardRecord {
    public enum CardState {
        DEFAULT, CANCELED, ACTIVIATED;
        /**
         * Maps a stored integer back to a state by its position: 0 gives DEFAULT, 1 CANCELED and 2
         * ACTIVIATED. Any other value, such as 3 or -1, returns null, so callers must handle null.
         * Reordering the constants changes what every stored number means.
         */
        public static CardState parseState(int ordinal) {
            for (CardState s: CardState.values()) {
                if (s.ordinal() == ordinal) {
                    return s;
                }
            }
            return null;
        }
    }
    private String app_user_id;
    @SerializedName("enc_card_no")
    private Long card_no;

    private CardState card_state;

    @SerializedName("updated_time")
    private Long card_timestamp;
    private Long id;
    public String getApp_user_id() {
        return app_user_id;
    }
    public Long getCard_no() {
        return card_no;
    }
    public CardState getCard_state() {
        return card_state;
    }
    public Long getCard_timestamp() {
        return card_timestamp;
    }
    public Long getId() {
        return id;
    }
    public void setApp_user_id(String app_user_id) {
        this.app_user_id = app_user_id;
    }
    public void setCard_no(Long card_no) {
        this.card_no = card_no;
    }
    public void setCard_state(CardState card_state) {
        this.card_state = card_state;
    }
    public void setCard_timestamp(Long card_timestamp) {
        this.card_timestamp = card_timestamp;
    }
    public void setId(Long id) {
        this.id = id;
    }
    
}
