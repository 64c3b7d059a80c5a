/*
 * Routes a card or service entry to its target: an external plugin activity, an in-app screen, a
 * third-party app, its download page, or a web page. Plugin activities are started by implicit
 * intent action, with a bundle holding the current user as JSON, the entry's plugin parameter and
 * is_new_host set to true. launchEntity and launchServiceEntity hold the same dispatch for two
 * bean types, so a change to one usually needs the same change in the other. The third-party and
 * family-portrait paths first make an asynchronous HTTP post and start an activity only inside the
 * callback.
 */
package com.taldabex.guanjia.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.com.firstpm.gj.R;

import com.alibaba.fastjson.JSON;
import com.taldabex.guanjia.base.activity.BlueBaseActivity;
import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.global.business.skipmodel.bean.SkipBean;
import com.taldabex.guanjia.homepage.bean.CrmParamBean;
import com.taldabex.guanjia.homepage.bean.ServiceBean;
import com.taldabex.guanjia.mine.bean.FamilyPortraitProjectsResp;
import com.taldabex.guanjia.mine.bean.MineProjectInfoBean;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.home.activity.GjMainActivity;
import com.taldabex.guanjia.skip.SkipParser;
import com.selvevio.bean.guanjia.WorkBenchBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.UserInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginLauncher {
    /**
     * 根据跳转协议字段启动URL
     */
    public static void launchBySkipModel(Context context, String skipModel) {
        // Converts a skip string into a card entity and hands it to launchEntity. Only skno 10000
        // marks the entity as type "3" (plugin dispatch on the plugin action). Any other skno
        // leaves type unset, so launchEntity takes its last branch, reparses the same skip string,
        // and opens a web page only when skno is 7000. A null parse result launches nothing.
        SkipBean bean = SkipParser.getInstance().parseSkip(skipModel);
        WorkBenchBean.ServiceVoListBean.EntityBean entity=new WorkBenchBean.ServiceVoListBean.EntityBean();
        if(bean!=null) {
            if (bean.getSkno() == 10000) {
                entity.setType("3");
            }
            entity.setParamValue(bean.getPluginParam());
            entity.setContent(bean.getPluginAction());
            entity.setSkipModel(skipModel);
            launchEntity(context,entity);
        }
    }

    /**
     * 启动卡片（外部插件）
     *
     * @param entity
     */
    public static void launchEntity(final Context context, WorkBenchBean.ServiceVoListBean.EntityBean entity) {
       // A null entity is ignored. Otherwise the branch is chosen by type: "3" with non-empty
       // content selects by content, "9700" with productNo "wakeUpThirdApp" wakes a third-party
       // app, and everything else falls back to the skip model.
       if(entity==null) return;
        String type = entity.getType();
        String paramValue = entity.getParamValue();
        String content = entity.getContent();
        String productNo = entity.getProductNo();

        if ("3".equals(type) && !TextUtils.isEmpty(content)) {
            Bundle bundle = null;
            Intent intent = null;
            // Content values not listed below reach the default case and do nothing.
            switch (content) {
                // 跳转物业报事插件
                case "com.calsalia.property.plugin.action_longfor": {
                    // The intent names only an action, so the system picks whichever installed
                    // activity declares it. FLAG_ACTIVITY_NEW_TASK lets the launch work even when
                    // context is not an Activity.
                    intent = new Intent("com.calsalia.property.moudle.crm_login_activity");
                    bundle = new Bundle();
                    bundle.putString("plugin_gjuser_json", buildUserJson());
                    bundle.putString("plugin_param", entity.getParamValue());
                    //区分两个源头入口
                    SkipBean bean = SkipParser.getInstance().parseSkip(entity.getSkipModel());
                    if (null != bean) {
                        if ("26".equals(bean.getSource())) {
                            bundle.putString("param_source", bean.getSource());
                        }
                    }
                    bundle.putBoolean("is_new_host", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                break;
                // 跳转打卡插件
                case "com.calsalia.punching.plugin.action_longfor": {
                    intent = new Intent("com.calsalia.property.moudle.punch_login_activity");
                    bundle = new Bundle();
                    bundle.putString("plugin_gjuser_json", buildUserJson());
                    bundle.putString("plugin_param", entity.getParamValue());
                    bundle.putBoolean("is_new_host", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
                break;
                // 跳转收费通告插件
                case "com.calsalia.ppc.plugin.action_longfor": {
                    intent = new Intent("com.taldabex.paylevyfee.activity.moudle.levyfeesmainList");
                    bundle = new Bundle();
                    bundle.putString("plugin_gjuser_json", buildUserJson());
                    bundle.putString("plugin_param", entity.getParamValue());
                    bundle.putBoolean("is_new_host", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
                break;

                case "com.calsalia.sc.plugin.action_longfor": {
                    // Without a parameter string this plugin is not launched at all, and no
                    // message is shown.
                    if (TextUtils.isEmpty(paramValue)) {
                        return;
                    }
                    intent = new Intent("com.calsalia.sc.moudle.sc_login_activity");
                    try {
                        // The target action is read from "action" if present, otherwise from
                        // "toaction", otherwise it stays empty. Only the NFC-bind action gets the
                        // extra hardware check.
                        JSONObject jsonObject = new JSONObject(paramValue);
                        String toAction = "";
                        if (jsonObject.has("action")) {
                            toAction = jsonObject.getString("action");
                        } else if (jsonObject.has("toaction")) {
                            toAction = jsonObject.getString("toaction");
                        }
                        if ("com.calsalia.sc.plugin.action_nfc_bind".equals(toAction)) {
                            // 如果当前设备不支持NFC，则通过Toast告知用户
                            if (NfcAdapter.getDefaultAdapter(context) == null) {
                                ToastUtils.showToastResId(context, R.string.sc_toast_device_not_support_nfc);
                                return;
                            }
                            bundle = new Bundle();
                            bundle.putString("plugin_gjuser_json", buildUserJson());
                            bundle.putString("plugin_param", entity.getParamValue());
                            bundle.putBoolean("is_new_host", true);
                            // Both branches of this case attach the same bundle, and unlike the
                            // other plugin cases they set no intent flags.
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            bundle = new Bundle();
                            bundle.putString("plugin_gjuser_json", buildUserJson());
                            bundle.putString("plugin_param", entity.getParamValue());
                            bundle.putBoolean("is_new_host", true);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parameter that is not valid JSON ends in a "参数错误！" toast instead of a
                        // launch.
                        ToastUtils.showCustomToast(context, "参数错误！");
                    }
                }
                // 跳转品质插件
                break;

                case "com.calsalia.quality.plugin.action_longfor": {
                    intent = new Intent("com.calsalia.quality.moudle_qm_login_activity");
                    bundle = new Bundle();
                    bundle.putString("plugin_gjuser_json", buildUserJson());
                    bundle.putString("plugin_param", entity.getParamValue());
                    bundle.putBoolean("is_new_host", true);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
                break;
                case "com.calsalia.fm.plugin.action_longfor": {
                    intent = new Intent("com.calsalia.fm.moudle.fm_login_activity");
                    bundle = new Bundle();
                    bundle.putString("plugin_gjuser_json", buildUserJson());
                    bundle.putString("plugin_param", entity.getParamValue());
                    bundle.putBoolean("is_new_host", true);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
                case "com.taldabex.guanjia.project_detail":
                    ActivityNavigator.startProjectDetail(context);
                    break;
                case "com.taldabex.guanjia.orderMessage_list":
                    ActivityNavigator.startMain(context, GjMainActivity.TAB_MESSAGE);
                    break;

                case "com.taldabex.guanjia.action_familyportrait":
                    launchFamilyPortrait(context);
                    break;
                case "com.taldabex.guanjia.action_securityCertificate":
                    ActivityNavigator.startScanQRCode(context,"10001");
                    break;

                default:

                    break;
            }
        }else if("9700".equals(type)&&productNo.equals("wakeUpThirdApp")){
            // The app is looked up by the entity's package name. If it is installed, a token is
            // fetched and put into the launch URI; if not, the download URL is opened instead.
            if (isPackageInstalled(context, entity.getPackageName())) {
                JSONObject jo = null;
                try {
                    jo = new JSONObject(paramValue);
                    String action="";
                    if (jo.has("action")) {
                        action = jo.getString("action");
                    }
                    final String actionTemplate=action;

                    // The request is asynchronous, which is why context and the template are
                    // final. The launch happens later in onSuccess, and a failed request only
                    // shows a toast.
                    EasyHttp.post(ApiUrls.THIRD_APP_TOKEN_URL)
                            .execute(new SimpleCallBack<String>() {
                                @Override
                                public void onError(ApiException e) {
                                    ToastUtils.showCustomToast(context,"获取token失败！");
                                }

                                @Override
                                public void onSuccess(String url) {
                                    url=actionTemplate.replace("%s", url);
                                    Log.d("zhaobiaosysnet","==zzhaobiaosysnet-444--"+actionTemplate);
                                    // The intent carries only data, with no action or component,
                                    // and NEW_TASK is set because the callback may run with a
                                    // non-Activity context.
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse(url));
                                    intent.putExtra("", "");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showCustomToast(context, "参数错误！");
                }
            } else {
                // Opens the Android download URL with ACTION_VIEW, so the system chooses the
                // handler, typically a browser or store.
                Uri uri = Uri.parse(entity.getDownloadUrlAndroid());
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                context.startActivity(intent);
            }
        }else{
            // Any other type is resolved from its skip model, and only skno 7000 opens a web page
            // with the parsed URL. Everything else is a no-op.
            SkipBean skipBean = SkipParser.getInstance().parseSkip(entity.getSkipModel());
            if(skipBean!=null&&skipBean.getSkno()==7000){
                ActivityNavigator.getInstance().startWeb(context,skipBean.getUrl());
            }
        }



    }
    /**
     * 启动卡片（外部插件）
     *
     * @param entity
     */
    public static void launchServiceEntity(final Context context, ServiceBean.Entity entity) {
        // Same dispatch as launchEntity but for ServiceBean.Entity. The property-report case here
        // does not read the skip model, so no param_source is ever sent from this path.
        if(entity==null) return;
        String type = entity.getType();
        String paramValue = entity.getParamValue();
        String content = entity.getContent();
        String productNo = entity.getProductNo();

        if ("3".equals(type) && !TextUtils.isEmpty(content)) {
            Bundle bundle = null;
            Intent intent = null;
            switch (content) {
                // 跳转物业报事插件
                case "com.calsalia.property.plugin.action_longfor": {
                    intent = new Intent("com.calsalia.property.moudle.crm_login_activity");
                    bundle = new Bundle();
                    bundle.putString("plugin_gjuser_json", buildUserJson());
                    bundle.putString("plugin_param", entity.getParamValue());
                    bundle.putBoolean("is_new_host", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                break;
                // 跳转打卡插件
                case "com.calsalia.punching.plugin.action_longfor": {
                    intent = new Intent("com.calsalia.property.moudle.punch_login_activity");
                    bundle = new Bundle();
                    bundle.putString("plugin_gjuser_json", buildUserJson());
                    bundle.putString("plugin_param", entity.getParamValue());
                    bundle.putBoolean("is_new_host", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
                break;
                // 跳转收费通告插件
                case "com.calsalia.ppc.plugin.action_longfor": {
                    intent = new Intent("com.taldabex.paylevyfee.activity.moudle.levyfeesmainList");
                    bundle = new Bundle();
                    bundle.putString("plugin_gjuser_json", buildUserJson());
                    bundle.putString("plugin_param", entity.getParamValue());
                    bundle.putBoolean("is_new_host", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
                break;

                case "com.calsalia.sc.plugin.action_longfor": {
                    if (TextUtils.isEmpty(paramValue)) {
                        return;
                    }
                    intent = new Intent("com.calsalia.sc.moudle.sc_login_activity");
                    try {
                        JSONObject jsonObject = new JSONObject(paramValue);
                        String toAction = "";
                        if (jsonObject.has("action")) {
                            toAction = jsonObject.getString("action");
                        } else if (jsonObject.has("toaction")) {
                            toAction = jsonObject.getString("toaction");
                        }
                        if ("com.calsalia.sc.plugin.action_nfc_bind".equals(toAction)) {
                            // 如果当前设备不支持NFC，则通过Toast告知用户
                            if (NfcAdapter.getDefaultAdapter(context) == null) {
                                ToastUtils.showToastResId(context, R.string.sc_toast_device_not_support_nfc);
                                return;
                            }
                            bundle = new Bundle();
                            bundle.putString("plugin_gjuser_json", buildUserJson());
                            bundle.putString("plugin_param", entity.getParamValue());
                            bundle.putBoolean("is_new_host", true);
                            intent.putExtras(bundle);
                            // As in launchEntity, both branches of this case start the activity
                            // without intent flags.
                            context.startActivity(intent);

                        } else {
                            bundle = new Bundle();
                            bundle.putString("plugin_gjuser_json", buildUserJson());
                            bundle.putString("plugin_param", entity.getParamValue());
                            bundle.putBoolean("is_new_host", true);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showCustomToast(context, "参数错误！");
                    }
                }
                // 跳转品质插件
                break;

                case "com.calsalia.quality.plugin.action_longfor": {
                    intent = new Intent("com.calsalia.quality.moudle_qm_login_activity");
                    bundle = new Bundle();
                    bundle.putString("plugin_gjuser_json", buildUserJson());
                    bundle.putString("plugin_param", entity.getParamValue());
                    bundle.putBoolean("is_new_host", true);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
                break;
                case "com.calsalia.fm.plugin.action_longfor": {
                    intent = new Intent("com.calsalia.fm.moudle.fm_login_activity");
                    bundle = new Bundle();
                    bundle.putString("plugin_gjuser_json", buildUserJson());
                    bundle.putString("plugin_param", entity.getParamValue());
                    bundle.putBoolean("is_new_host", true);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
                case "com.taldabex.guanjia.project_detail":
                    ActivityNavigator.startProjectDetail(context);
                    break;
                case "com.taldabex.guanjia.orderMessage_list":
                    ActivityNavigator.startMain(context, GjMainActivity.TAB_MESSAGE);
                    break;

                case "com.taldabex.guanjia.action_familyportrait":
                    launchFamilyPortrait(context);
                    break;
                case "com.taldabex.guanjia.action_securityCertificate":
                    ActivityNavigator.startScanQRCode(context,"10001");
                    break;

                default:

                    break;
            }
        }else if("9700".equals(type)&&productNo.equals("wakeUpThirdApp")){
            if (isPackageInstalled(context, entity.getPackageName())) {
                JSONObject jo = null;
                try {
                    // The URI template and token substitution follow the same rules as in
                    // launchEntity.
                    jo = new JSONObject(paramValue);
                    String action="";
                    if (jo.has("action")) {
                        action = jo.getString("action");
                    }
                    final String actionTemplate=action;

                    EasyHttp.post(ApiUrls.THIRD_APP_TOKEN_URL)
                            .execute(new SimpleCallBack<String>() {
                                @Override
                                public void onError(ApiException e) {
                                    ToastUtils.showCustomToast(context,"获取token失败！");
                                }

                                @Override
                                public void onSuccess(String url) {
                                    url=actionTemplate.replace("%s",url);
                                    Log.d("zhaobiaosysnet","==zzhaobiaosysnet-444--"+actionTemplate);
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse(url));
                                    intent.putExtra("", "");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showCustomToast(context, "参数错误！");
                }
            } else {
                Uri uri = Uri.parse(entity.getDownloadUrlAndroid());
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                context.startActivity(intent);
            }
        }else{
            SkipBean skipBean = SkipParser.getInstance().parseSkip(entity.getSkipModel());
            if(skipBean!=null&&skipBean.getSkno()==7000){
                ActivityNavigator.getInstance().startWeb(context,skipBean.getUrl());
            }
        }

    }

    /**
     * 启动物业报事插件
     *
     * @param pluginParam 启动参数，一般为json字符串
     */
    public static void launchCrmLogin(String pluginParam, CrmParamBean pluginParamBean) {
        // Launches from the application context rather than a caller's Activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is required below.
        Intent intent = new Intent("com.calsalia.property.moudle.crm_login_activity");
        Bundle bundle = new Bundle();
        bundle.putString("plugin_gjuser_json", buildUserJson());
        bundle.putString("plugin_param", pluginParam);
        bundle.putBoolean("is_new_host", true);
        // plugin_param_crm is added only when a bean is given. It is serialized to JSON with
        // fastjson alongside the raw plugin_param string.
        if (null != pluginParamBean) {
            String plugin_param_crm = JSON.toJSONString(pluginParamBean);
            bundle.putString("plugin_param_crm", plugin_param_crm);
        }
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        GJApplicationUtils.getContext().startActivity(intent);
    }

    /**
     * 根据跳转协议，启动物业报事插件
     */
    public static void launchCrmBySkipModel(String skipModel) {
        // Passes only the skip model's plugin parameter, so the CRM bean extra is never sent from
        // this path.
        SkipBean skipBean = SkipParser.getInstance().parseSkip(skipModel);
        String pluginParam = skipBean.getPluginParam();
        launchCrmLogin(pluginParam, null);
    }

    private static String buildUserJson() {
        // Serializes the user info held by UserInfoUtils at call time, so each launch carries
        // whoever is logged in at that moment.
        String userJson = JSON.toJSONString(UserInfoUtils.getInstance().getUserInfo());
        return userJson;
    }


    // 启动家庭画像
    private static void launchFamilyPortrait(final Context context) {
        // Fetches the user's family-portrait projects. Exactly one project goes straight to that
        // project's buildings screen, while an empty, missing or multi-entry list opens the
        // project picker. A null response opens nothing.
        EasyHttp
                .post(ApiUrls.FAMILY_PORTRAIT_PROJECTS_URL)
                .execute(new SimpleCallBack<FamilyPortraitProjectsResp>() {
                    @Override
                    public void onSuccess(FamilyPortraitProjectsResp familyPortraitProjectsResp) {
                        if (null == familyPortraitProjectsResp) {
                            return;
                        }
                        if (!CollectionUtils.isEmpty(familyPortraitProjectsResp.getProjectList()) && familyPortraitProjectsResp.getProjectList().size() == 1) {
                            MineProjectInfoBean mineProjectInfoBean = familyPortraitProjectsResp.getProjectList().get(0);
                            if (mineProjectInfoBean != null) {
                                ActivityNavigator.getInstance().startFamilyPortraitBuildings(context, mineProjectInfoBean.getProjectName(), mineProjectInfoBean.getProjectId());
                            }
                        } else {
                            ActivityNavigator.getInstance().startFamilyPortraitProjects(context);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog is shown only when context is a BlueBaseActivity.
                        // onCompleted and onError both clear it, so it is dismissed whichever way
                        // the request ends.
                        if (null != context && context instanceof BlueBaseActivity) {
                            ((BlueBaseActivity) context).showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (null != context && context instanceof BlueBaseActivity) {
                            ((BlueBaseActivity) context).clearDialogs();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (null != context && context instanceof BlueBaseActivity) {
                            ((BlueBaseActivity) context).clearDialogs();
                        }
                        // The server error is shown only when it carries a non-empty message;
                        // otherwise the failure is silent apart from clearing the dialog.
                        if (null != e && !TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.showShortToast(context, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Check if package is installed
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        // An empty package name is reported as not installed without querying the system.
        // getApplicationInfo throws NameNotFoundException for a package it cannot find, and that
        // exception also yields false.
        if(TextUtils.isEmpty(packagename)){
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
