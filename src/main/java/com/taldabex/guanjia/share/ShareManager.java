/*
 * Concrete share manager offering WeChat session and timeline channels, themed with the c1 colour;
 * getInstance creates one shared instance on its first call.
 */
package com.taldabex.guanjia.share;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.share.channel.WxSessionShareChannel;
import com.taldabex.guanjia.share.channel.WxTimelineShareChannel;

/**
 * 分享管理
 */
public class ShareManager extends BaseShareManager {

    private static ShareManager instance;

    public ShareManager(){
        // super() has already run initItems, so the channels exist before the theme colour is set.
        setThemeColor(GJApplicationUtils.getContext().getResources().getColor(R.color.c1));
    }

    public static ShareManager getInstance(){
        if(instance == null){
            instance = new ShareManager();
        }
        return instance;
    }

    @Override
    protected void initItems() {
        addItem(new WxSessionShareChannel());
        addItem(new WxTimelineShareChannel());
    }
}
