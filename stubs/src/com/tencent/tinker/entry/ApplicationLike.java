// Stand-in for Tinker's com.tencent.tinker.entry.ApplicationLike (hot-patch SDK, not served by a registry here).
// Only what the project calls: the application the patches belong to.
package com.tencent.tinker.entry;

import android.app.Application;

public class ApplicationLike {

    private final Application application;

    public ApplicationLike(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
