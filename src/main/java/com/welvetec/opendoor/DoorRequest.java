/*
 * Declares the door server calls: mapping an app user id, fetching a user's doors and RF cards,
 * syncing card states, checking and setting door firmware versions, uploading pass logs and
 * downloading files. Each call returns nothing and hands the HTTP code and body, or the failure,
 * to its RequestCallback; setHost selects the server environment.
 */
package com.welvetec.opendoor;

import java.util.Map;

/**
 * The door server's endpoints. Every answer goes to the callback.
 */
public interface DoorRequest {
    void setHost(BaseRequest.Host host);

    void getTransformedAppUserId(String appUserId, RequestCallback callback);

    void getUserDoorInfoByAppUserId(String appUserId, RequestCallback callback);

    void getUserOpendoorRFCardsList(String appUserId, RequestCallback callback);

    void syncRFCardStateOfList(String operateList, RequestCallback callback);

    void checkBrakeFirmwareVersion(String mac, RequestCallback callback);

    void submitUserPassLogList(String userPassList, RequestCallback callback);

    void setBrakeFirmwareVersion(String mac, String version, RequestCallback callback);

    void download(String url, Map<String, String> headers, RequestCallback callback);
}
