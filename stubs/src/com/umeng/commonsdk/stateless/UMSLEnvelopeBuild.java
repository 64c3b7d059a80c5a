/*
 * Stand-in for the Umeng common SDK (com.umeng.commonsdk), which no registry here serves. Written
 * from the project's callers: only the member they read.
 */
package com.umeng.commonsdk.stateless;

import android.content.Context;

public class UMSLEnvelopeBuild {

    /** The application context, kept by MobclickAgent from the first context it is given. */
    public static Context mContext;

    private UMSLEnvelopeBuild() {
    }
}
