package com.welvetec.opendoor.callback;

import com.welvetec.qdaccess.QDAccessResult;

public interface IReadCardCallback {
    /**
     * The door is ready: the user should hold the card to it now.
     */
    void onRequestReadCard();

    void onReadCardResult(QDAccessResult result, String data);
}
