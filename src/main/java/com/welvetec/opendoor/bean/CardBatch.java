package com.welvetec.opendoor.bean;

import com.welvetec.sqldatabase.CardRecord;
import com.welvetec.sqldatabase.OpendoorRFCardLog;

import java.util.ArrayList;
import java.util.List;

/**
 * A card written at a door: the door, the user and the card number.
 */
public class CardBatch {
    private final String mac;
    private final String appUserId;
    private final long cardNo;

    public CardBatch(String mac, String appUserId, long cardNo) {
        this.mac = mac;
        this.appUserId = appUserId;
        this.cardNo = cardNo;
    }

    public String getAppUserId() {
        return appUserId;
    }

    /**
     * The card as an activated card log of this door, not yet uploaded.
     */
    public List<OpendoorRFCardLog> toCardLogs() {
        OpendoorRFCardLog log = new OpendoorRFCardLog();
        log.setApp_user_id(appUserId);
        log.setMac(mac);
        log.setCard_no(cardNo);
        log.setCard_state(CardRecord.CardState.ACTIVIATED);
        log.setCard_timestamp(System.currentTimeMillis() / 1000);
        log.setCreate_time(System.currentTimeMillis());
        log.setIsUpload(0);
        List<OpendoorRFCardLog> logs = new ArrayList<>();
        logs.add(log);
        return logs;
    }
}
