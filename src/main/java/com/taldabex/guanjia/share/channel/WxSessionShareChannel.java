/*
 * Share channel for a WeChat friend chat. It accepts Text, Web and Image content and passes the
 * share request to WeChatShareHelper with scene 0.
 */
package com.taldabex.guanjia.share.channel;

import android.content.Context;
import android.text.TextUtils;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.share.WeChatShareHelper;
import com.taldabex.guanjia.share.channel.base.ShareChannel;
import com.taldabex.guanjia.global.business.webview.bean.WebShareBean;

public class WxSessionShareChannel extends ShareChannel {

    @Override
    public String getChannelId() {
        return "wxSession";
    }

    @Override
    public String getLabel() {
        // User-facing label shown for this channel.
        return "微信好友";
    }

    @Override
    public int getIconRes() {
        return R.drawable.common_btn_share_wx_selector;
    }

    @Override
    public void share(Context context, WebShareBean shareBean, boolean toXiaoQu) {
        // scene 0: WeChat session
        WeChatShareHelper.share(context, shareBean, 0, toXiaoQu);
    }

    /**
     * Null or empty returns false. Matching is case-sensitive, so "web" is rejected while "Web" is
     * accepted.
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
