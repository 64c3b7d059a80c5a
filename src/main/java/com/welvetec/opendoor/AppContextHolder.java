package com.welvetec.opendoor;

import android.content.Context;

/**
 * The process-wide context of the door SDK: the first manager created sets it, and the local
 * database (DBManager) and the config store read it.
 */
public final class AppContextHolder {
    public static Context context;

    private AppContextHolder() {
    }
}
