/*
 * Builds JSON request bodies by adding the signed-in user's identity and a device descriptor to
 * the caller's parameters, serialized with fastjson. Each builder swaps a null map for a new one,
 * writes user fields only when they are non-empty, and then puts the device map under "appDevice".
 * The builders differ in where user data comes from: the new login user, the order user,
 * UserSession, or the CRM user and saas beans. A map passed in is changed in place, so the caller
 * sees the added keys afterwards.
 */
package com.calsalia.property.api.request;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.elevator.util.UserSession;
import com.selvevio.plugin.common.library.user.FmOrderUserBean;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.sdk.base.BaseApplication;
import com.selvevio.sdk.utils.PackageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求参数builder
 *
 */
public class RequestParamsBuilder {

    /**
     * 获取设备信息
     *
     * @return
     */
    public static final Map<String, String> getDeviceInfo() {
        //硬件
        String device = Build.DEVICE;
        //版本
        String version = PackageUtil.getVersionName(BaseApplication.getApplication());
        // A new map is built on every call, holding the hardware name from Build.DEVICE, a fixed
        // platform tag and the app's version name; each builder stores it under "appDevice".
        Map<String, String> appDevice_ = new HashMap<>();
        appDevice_.put("qdDevice", device);
        //信息来源
        appDevice_.put("qdPlatform", "android-guanjia");
        appDevice_.put("qdVersion", version);
        return appDevice_;
    }

    /**
     * 构建包含新用户信息的基础请求参数
     *
     * @param body_
     * @return jsonParams
     */
    public static String buildLoginUserJson(Map<String, Object> body_) {
        // A null body becomes an empty map, so the result still carries the user fields and the
        // device map.
        if (null == body_) {
            body_ = new HashMap<>();
        }
        FmOrderUserBean newFmOrderUserBean = UserUtils.getInstance().getLoginNewFm();
        String userId = newFmOrderUserBean.getUserId();
        // Empty or null values are skipped, so a value the caller already put under the same key
        // survives, while a non-empty one overwrites it.
        if (!TextUtils.isEmpty(userId)) {
            body_.put("userId", userId);
        }
        String userName = newFmOrderUserBean.getName();
        if (!TextUtils.isEmpty(userName)) {
            body_.put("userName", userName);
        }
        String saasId = newFmOrderUserBean.getOrganId();
        if (!TextUtils.isEmpty(saasId)) {
            // The organization id goes out as "organId" here, while buildLegacyParamsJson writes
            // it as "saasid".
            body_.put("organId", saasId);
        }
        //构建设备参数
        Map<String, String> appDevice_ = getDeviceInfo();
        // Any caller value under "appDevice" is replaced.
        body_.put("appDevice", appDevice_);
        // 返回
        return JSON.toJSONString(body_);
    }

    /**
     * 构建包含用户信息的基础请求参数
     *
     * @param body_
     * @return jsonParams
     */
    public static String buildFmOrderUserJson(Map<String, Object> body_) {
        if (null == body_) {
            body_ = new HashMap<>();
        }
        // Same steps as buildLoginUserJson, but the user comes from getFmOrderUserBean instead of
        // getLoginNewFm.
        FmOrderUserBean fmOrderUserBean = UserUtils.getInstance().getFmOrderUserBean();
        String userId = fmOrderUserBean.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            body_.put("userId", userId);
        }
        String userName = fmOrderUserBean.getName();
        if (!TextUtils.isEmpty(userName)) {
            body_.put("userName", userName);
        }
        String saasId = fmOrderUserBean.getOrganId();
        if (!TextUtils.isEmpty(saasId)) {
            body_.put("organId", saasId);
        }
        //构建设备参数
        Map<String, String> appDevice_ = getDeviceInfo();
        body_.put("appDevice", appDevice_);
        // 返回
        return JSON.toJSONString(body_);
    }

    /**
     * 构建基础请求参数
     *
     * @param body_
     * @return
     */
    protected String buildLegacyParamsJson(Map<String, Object> body_) {
        //硬件
        String device = Build.DEVICE;
        //版本
        String version = PackageUtil.getVersionName(BaseApplication.getApplication());
        Map<String, String> appDevice_ = new HashMap<String, String>();
        appDevice_.put("qdDevice", device);
        //信息来源
        appDevice_.put("qdPlatform", "android-guanjia");
        appDevice_.put("qdVersion", version);
        if (body_ == null) {
            body_ = new HashMap<String, Object>();
        }
        // Only userId yields to a caller-supplied value; userName and saasid from the session
        // overwrite caller values whenever they are non-empty.
        if (body_.get("userId") == null && !TextUtils.isEmpty(UserSession.getLoginUserId())) {
            // 当前登录人userid
            body_.put("userId", UserSession.getLoginUserId());
        }
        if (!TextUtils.isEmpty(UserSession.getUserName())) {
            // 当前登录人姓名
            body_.put("userName", UserSession.getUserName());
        }
        if (!TextUtils.isEmpty(UserSession.getOrganId())) {
            // 当前登陆账号所属公司id
            body_.put("saasid", UserSession.getOrganId());
        }
        //构建设备参数
        body_.put("appDevice", appDevice_);
        return JSON.toJSONString(body_);
    }

    /**
     * 构建设备参数
     *
     * @param body_
     * @return
     */
    protected String buildDeviceParamsJson(Map<String, Object> body_) {
        // Adds only the device map; no user fields are written.
        if (body_ == null) {
            body_ = new HashMap<String, Object>();
        }
        //构建设备参数
        Map<String, String> appDevice_ = getDeviceInfo();
        body_.put("appDevice", appDevice_);
        return JSON.toJSONString(body_);
    }

    /**
     * 构建模版接口的请求参数
     *
     * @param body_
     * @return
     */
    protected String buildCrmParamsJson(Map<String, Object> body_) {
        //硬件
        String device = Build.DEVICE;
        //版本
        String version = PackageUtil.getVersionName(BaseApplication.getApplication());
        Map<String, String> appDevice_ = new HashMap<String, String>();
        appDevice_.put("qdDevice", device);
        //信息来源
        appDevice_.put("qdPlatform", "android-guanjia");
        appDevice_.put("qdVersion", version);
        if (body_ == null) {
            body_ = new HashMap<String, Object>();
        }
        String crmUserId = UserUtils.getInstance().getCrmUserId();
        // As in buildLegacyParamsJson, a userId the caller set is kept and only a missing one is
        // filled from the CRM user.
        if (body_.get("userId") == null && !TextUtils.isEmpty(crmUserId)) {
            // 当前登录人userid
            body_.put("userId", crmUserId);
        }
        String crmUserName = UserUtils.getInstance().getCrmUserBean().getLFUserName();
        if (!TextUtils.isEmpty(crmUserName)) {
            // 当前登录人姓名
            body_.put("userName", crmUserName);
        }
        String crmUserToken = UserUtils.getInstance().getCrmUserBean().getLFToken();
        if (!TextUtils.isEmpty(crmUserToken)) {
            // 获取用户token
            body_.put("userToken", crmUserToken);
        }
        // The organization id comes from the saas bean, not the user bean, and its emptiness
        // decides the else branch below.
        String saasId = UserUtils.getInstance().getCrmSaasBean().getSaasid();
        if (!TextUtils.isEmpty(saasId)) {
            // 当前登陆账号所属公司id
            body_.put("organId", saasId);
        } else {
            //没有公司id但有用户名和token时，清空userId
            if (!TextUtils.isEmpty(crmUserName) && !TextUtils.isEmpty(crmUserToken)) {
                // The key is kept but mapped to null, which also replaces any caller-supplied
                // userId; for example, a non-empty name and token with an empty saas id leaves
                // "userId" mapped to null.
                body_.put("userId", null);
            }
        }

        //构建设备参数
        body_.put("appDevice", appDevice_);
        return JSON.toJSONString(body_);
    }
}
