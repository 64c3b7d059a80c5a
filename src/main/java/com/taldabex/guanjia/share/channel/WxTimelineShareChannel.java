/*
 * Share channel for the WeChat timeline. It accepts the same Text, Web and Image content as the
 * friend-chat channel but sends it with scene 1 through WeChatShareHelper.
 */
package com.taldabex.guanjia.share.channel;

import android.content.Context;
import android.text.TextUtils;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.share.WeChatShareHelper;
import com.taldabex.guanjia.share.channel.base.ShareChannel;
import com.taldabex.guanjia.global.business.webview.bean.WebShareBean;

public class WxTimelineShareChannel extends ShareChannel {

    @Override
    public String getChannelId() {
        return "wxTimeline";
    }

    @Override
    public String getLabel() {
        // User-facing label shown for this channel.
        return "朋友圈";
    }

    @Override
    public int getIconRes() {
        return R.drawable.common_btn_share_pyq_selector;
    }

    @Override
    public void share(Context context, WebShareBean shareBean, boolean toXiaoQu) {
        // scene 1: WeChat timeline
        WeChatShareHelper.share(context, shareBean, 1, toXiaoQu);
    }

    /**
     * Null or empty input returns false, and only the exact strings "Text", "Web" and "Image"
     * return true.
     */
    @Override
    public boolean supportsType(String contentType) {
        if (!TextUtils.isEmpty(contentType)) {
            switch (contentType) {
                case "Text": // fall through
                case "Web": // fall through
                case "Image":
                    return true;
            }
        }
        return false;
    }
}
