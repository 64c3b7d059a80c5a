package com.welvetec.opendoor.callback;

import com.welvetec.qdaccess.QDAccessResult;

/**
 * Result of a card operation done by a door on its own (read a card number, add or delete cards).
 * A null result means the door was found but too far away.
 */
public interface IStandaloneCardCallback {
    void onResult(QDAccessResult result, long cardNo);
}
