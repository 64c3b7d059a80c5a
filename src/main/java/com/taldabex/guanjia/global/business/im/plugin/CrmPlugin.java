/*
 * Adds a CRM report entry to the chat extension panel. Tapping it records an analytics event and
 * then launches the CRM screen with the current user's CRM create-report permission value;
 * activity results are ignored.
 */
package com.taldabex.guanjia.global.business.im.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.util.PluginLauncher;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.UserInfoUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class CrmPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.message_plugin_creat_crm_report);
    }

    @Override
    public String obtainTitle(final Context context) {
        return AppContextUtils.getStringById(R.string.plugin_create_crm_report);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The event is logged before the launch. The permission string is read again here, not
        // taken from the value ConversationPluginProvider saw when it added this plugin.
        QDAnalysisManager.getInstance().onEvent("event_colleagueMessage_creatTask2Click");
        PluginLauncher.launchCrmBySkipModel(UserInfoUtils.getInstance().getCrmCreateReportPermission());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
