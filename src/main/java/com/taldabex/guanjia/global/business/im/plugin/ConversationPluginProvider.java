/*
 * Builds the list of chat extension plugins. Gallery, camera and location are always added, in
 * that order, and the CRM report plugin is added last only when the user has a non-empty CRM
 * create-report permission.
 */
package com.taldabex.guanjia.global.business.im.plugin;

import android.text.TextUtils;

import com.selvevio.sdk.utils.UserInfoUtils;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.LocationPlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationPluginProvider extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<>();
        pluginModules.add(new GalleryPlugin());
        pluginModules.add(new CameraPlugin());
        pluginModules.add(new LocationPlugin());
        String permission = UserInfoUtils.getInstance().getCrmCreateReportPermission();
        if (permission != null && !TextUtils.isEmpty(permission)) {
            pluginModules.add(new CrmPlugin());
        }
        return pluginModules;
    }
}
