/*
 * Keeps an ordered list of share channels that subclasses fill in initItems, which the constructor
 * calls. share sends straight through the first channel whose id matches. shareTo picks channels
 * in the order of the requested ids, drops those that cannot handle the bean's type, and shows the
 * rest in a PanelPopup. Choosing an item shares through it and registers it in the optional
 * registry; cancelling clears the registry.
 */
package com.taldabex.guanjia.share;

import android.content.Context;

import com.taldabex.guanjia.global.business.share.view.PanelPopup;
import com.taldabex.guanjia.global.business.webview.bean.WebShareBean;
import com.taldabex.guanjia.share.channel.base.ShareChannel;
import com.taldabex.guanjia.share.channel.base.ShareChannelRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享基类
 */
public abstract class BaseShareManager {
    /**
     * Zero means no theme, and the popup is then built with its default constructor.
     */
    private int themeColor;
    private List<ShareChannel> shareItems;

    public BaseShareManager(){
        themeColor = 0;
        shareItems = new ArrayList<>();
        // Runs before any subclass constructor body or field initializer, so initItems must not
        // depend on subclass fields.
        initItems();
    }

    protected void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    protected void addItem(ShareChannel item){
        shareItems.add(item);
    }

    /**
     * An id with no matching channel does nothing.
     */
    public void share(Context context, WebShareBean shareModel, String channelId, boolean isUm) {
        ShareChannel shareChannel = null;
        for(ShareChannel item : shareItems) {
            if(item.getChannelId().equals(channelId)) {
                shareChannel = item;
                break;
            }
        }
        if(shareChannel != null) {
            shareChannel.share(context, shareModel, isUm);
        }
    }

    public void shareTo(Context context, final WebShareBean shareModel, final ShareChannelRegistry channelRegistry,
                        final boolean isUm, String... channelIds) {
        List<ShareChannel> showChannels = new ArrayList<>();
        // The outer loop over ids sets the popup order; unknown ids are skipped and a repeated id
        // adds its channel again. Ids (b, a) over items [a, b] give [b, a].
        for(String channelId : channelIds) {
            for(ShareChannel item : shareItems) {
                if(item.getChannelId().equals(channelId)) {
                    showChannels.add(item);
                    break;
                }
            }
        }

        showPanel(context, shareModel, channelRegistry, isUm, showChannels);
    }

    private void showPanel(final Context context, final WebShareBean shareModel, final ShareChannelRegistry channelRegistry,
                           final boolean isUm, List<ShareChannel> items) {

        List<ShareChannel> filterItems = new ArrayList<>();
        for(ShareChannel channel : items) {
            if(channel.supportsType(shareModel.getType())) {
                filterItems.add(channel);
            }
        }

        PanelPopup popup;
        if(themeColor == 0) {
            popup = new PanelPopup(context);
        } else {
            popup = new PanelPopup(context, themeColor);
        }
        popup.setListener(new PanelPopup.OnShareListener() {
            @Override
            public void onItemSelect(ShareChannel shareItem) {
                shareItem.share(context, shareModel, isUm);
                if(channelRegistry != null) {
                    channelRegistry.register(shareItem);
                }
            }

            @Override
            public void onCancel() {
                if(channelRegistry != null) {
                    channelRegistry.clear();
                }
            }
        });

        // With no channel left after filtering, the popup is never shown and the call has no
        // visible effect.
        if(filterItems.size() > 0) {
            popup.setItems(filterItems);
            popup.show();
        }
    }

    protected abstract void initItems();
}
