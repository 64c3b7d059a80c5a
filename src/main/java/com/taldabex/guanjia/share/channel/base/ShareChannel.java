/*
 * Contract for one share target: an id, a label, an icon resource, a content-type filter and the
 * share action. supportsType lets a caller decide whether to offer the channel for a given content
 * type.
 */
package com.taldabex.guanjia.share.channel.base;

import android.content.Context;

import com.taldabex.guanjia.global.business.webview.bean.WebShareBean;

public abstract class ShareChannel {

    public abstract String getChannelId();

    public abstract String getLabel();

    public abstract boolean supportsType(String contentType);

    public abstract int getIconRes();

    public abstract void share(Context context, WebShareBean shareBean, boolean toXiaoQu);

}
