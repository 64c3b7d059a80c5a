/*
 * Request options for the model classes, with fluent setters that return this so calls can be
 * chained; isNeedLock is read by the models' request methods to drop overlapping requests.
 */
package com.selvevio.sdk.framework.model;

import com.selvevio.sdk.framework.http3.request.RequestSettings;

public class BaseRequestSettings extends RequestSettings{
    private boolean isCustomError = false;
    private boolean isNeedLock = false;

    public boolean isCustomError() {
        return isCustomError;
    }

    public boolean isNeedLock() {
        return isNeedLock;
    }

    public BaseRequestSettings setCustomError(boolean customError) {
        isCustomError = customError;
        return this;
    }

    public BaseRequestSettings setNeedLock(boolean needLock) {
        isNeedLock = needLock;
        return this;
    }
}
