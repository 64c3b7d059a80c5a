/*
 * Holds a parsed card-list reply, made of a white list and a black list of CardRecord. With no
 * @SerializedName, Gson maps the JSON keys white_list and black_list straight to these fields.
 * getAllCards merges both lists into one list, each record tagged with its user and state.
 */
package com.welvetec.opendoor.server.model;

import com.welvetec.sqldatabase.CardRecord;

import java.util.ArrayList;
import java.util.List;

public class CardListResponse extends BaseResponse {

    private List<CardRecord> white_list;
    private List<CardRecord> black_list;

    public List<CardRecord> getWhite_list(){
        return this.white_list;
    }

    public List<CardRecord> getBlack_list(){
        return this.black_list;
    }

    public void setWhite_list(List<CardRecord> white_list){
        this.white_list = white_list;
    }

    public void setBlack_list(List<CardRecord> black_list){
        this.black_list = black_list;
    }

    /**
     * Changes the parsed records in place, giving each the user ID and a state: CANCELED for
     * black-list cards and ACTIVIATED for white-list cards. Black-list cards come first. A null
     * list is skipped, and if both are null the result is empty. The returned list is new, but it
     * holds the same record objects.
     */
    public List<CardRecord> getAllCards(final String appUserId) {
        List<CardRecord> mLists = new ArrayList<>();
        if (black_list != null) {
            for (CardRecord card : black_list) {
                card.setApp_user_id(appUserId);
                card.setCard_state(CardRecord.CardState.CANCELED);
            }
            mLists.addAll(black_list);
        }

        if (white_list != null) {
            for (CardRecord card : white_list) {
                card.setApp_user_id(appUserId);
                card.setCard_state(CardRecord.CardState.ACTIVIATED);
            }
            mLists.addAll(white_list);
        }
        return mLists;
    }
}
