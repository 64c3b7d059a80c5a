package com.welvetec.opendoor.callback;

import com.welvetec.qdaccess.QDAccessResult;

public interface IWriteCardCallback {
    /**
     * The door is ready: the user should hold the card to it now.
     */
    void onRequestReadCard();

    void onWriteCardAck(QDAccessResult result, String descr);
}
