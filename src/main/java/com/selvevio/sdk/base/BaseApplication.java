/*
 * Records the first Application passed to getInstance and initializes ApplicationUtil with it;
 * later calls return that same Application and ignore their argument.
 */
package com.selvevio.sdk.base;

import android.app.Application;

/**
 * Application全局上下文
 */

public class BaseApplication {

    private BaseApplication instance;
    private static Application mApplication;

    private BaseApplication(Application application) {
        mApplication = application;
        ApplicationUtil.init(mApplication);
    }

    public static Application getApplication() {
        return mApplication;
    }

    public static Application getInstance(Application application) {
        if (mApplication == null) {
            // The constructor only fills the static fields; the object itself is discarded.
            new BaseApplication(application);
        }
        return mApplication;
    }

}
