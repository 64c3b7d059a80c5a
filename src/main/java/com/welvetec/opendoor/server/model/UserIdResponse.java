/*
 * Holds the server's numeric app_user_id; it stays 0 when the key is missing.
 */
package com.welvetec.opendoor.server.model;

public class UserIdResponse extends BaseResponse {
    private long app_user_id;

    public long getApp_user_id() {
        return app_user_id;
    }

    public void setApp_user_id(long app_user_id) {
        this.app_user_id = app_user_id;
    }
}
