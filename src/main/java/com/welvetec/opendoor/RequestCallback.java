package com.welvetec.opendoor;

/**
 * Result of one request to the door server: the HTTP code and the raw body, or the failure.
 */
public interface RequestCallback {
    void onSuccess(int code, byte[] body);

    void onFailure(int code, Throwable e);
}
