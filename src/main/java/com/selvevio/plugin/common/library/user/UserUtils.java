/*
 * Keeps one cached UserBean that it parses from the JSON string stored under "crmUserInfo" in
 * DefaultSpUtils, and answers profile and login questions from that cache. The getters for the
 * crm, ev and fm-order sub-beans return a new empty bean, or "" for ids, whenever any link in the
 * chain is missing. Callers therefore get a non-null value without checking. The fm and QM login
 * checks read offline files on each call instead of the cache. saveUserBean writes the JSON first
 * and then reloads it, so the cache changes only through it or through initUserBean.
 */
package com.selvevio.plugin.common.library.user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.utils.DefaultSpUtils;


public class UserUtils {
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls build only one
     * shared instance.
     */
    private static UserUtils instance;
    private UserBean mUserBean;

    /**
     * Each construction reads storage at once, so an instance built directly holds its own cache,
     * apart from the singleton.
     */
    public UserUtils() {
        initUserBean();
    }

    public static synchronized UserUtils getInstance() {
        if (instance == null) {
            instance = new UserUtils();
        }
        return instance;
    }

    public SaasBean getCrmSaasBean() {
        return (mUserBean != null && mUserBean.getCrmUserBean() != null && mUserBean.getCrmUserBean().getSaasBean() != null) ? mUserBean.getCrmUserBean().getSaasBean() : new SaasBean();
    }

    public CrmUserBean getCrmUserBean() {
        // The stored crm bean is returned only when its LF user id is non-null; otherwise a fresh
        // empty CrmUserBean is returned, even if other fields are set.
        return (mUserBean != null && mUserBean.getCrmUserBean() != null && mUserBean.getCrmUserBean().getLFUserId() != null) ? mUserBean.getCrmUserBean() : new CrmUserBean();
    }

    public String getCrmUserId() {
        return (mUserBean != null && mUserBean.getCrmUserBean() != null && mUserBean.getCrmUserBean().getLFUserId() != null) ? mUserBean.getCrmUserBean().getLFUserId() : "";
    }

    public String[] getCrmUserRoles() {
        // When the roles string is non-null but StringUtils.isNull rejects it, getUserRolesArray
        // returns null rather than an empty array.
        return (mUserBean != null && mUserBean.getCrmUserBean() != null && mUserBean.getCrmUserBean().getLFUserRoles() != null) ? getUserRolesArray(mUserBean.getCrmUserBean().getLFUserRoles()) : new String[0];
    }

    public SaasBean getElevSaasBean() {
        return (mUserBean != null && mUserBean.getEvUserBean() != null && mUserBean.getEvUserBean().getSaasBean() != null) ? mUserBean.getEvUserBean().getSaasBean() : new SaasBean();
    }

    public EvUserBean getEvUserBean() {
        // Validity is judged by the ev bean's LF user id, the same rule that getEvUserId uses.
        return (mUserBean != null && mUserBean.getEvUserBean() != null && mUserBean.getEvUserBean().getLfUserid() != null) ? mUserBean.getEvUserBean() : new EvUserBean();
    }

    public String getEvUserId() {
        return (mUserBean != null && mUserBean.getEvUserBean() != null && mUserBean.getEvUserBean().getLfUserid() != null) ? mUserBean.getEvUserBean().getLfUserid() : "";
    }

    public SaasBean getFmJobSaasBean() {
        return (mUserBean != null && mUserBean.getFmJobUserBean() != null && mUserBean.getFmJobUserBean().getSaasBean() != null) ? mUserBean.getFmJobUserBean().getSaasBean() : new SaasBean();
    }

    public FmOrderUserBean getFmOrderUserBean() {
        // Unlike the crm and ev getters, the fm-order bean counts as present when its organId is
        // non-null.
        return (mUserBean != null && mUserBean.getFmOrderUserBean() != null && mUserBean.getFmOrderUserBean().getOrganId() != null) ? mUserBean.getFmOrderUserBean() : new FmOrderUserBean();
    }

    public FmOrderUserBean getLoginNewFm() {
        // Reads and parses the "fm_userbean" file under the "fm/login/userbean" offline path on
        // every call with no caching; a null parse result becomes an empty bean.
        FmOrderUserBean userBean = JSON.parseObject(FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/login/userbean")}, "fm_userbean"), FmOrderUserBean.class);
        return userBean == null ? new FmOrderUserBean() : userBean;
    }

    public String[] getUserRolesArray(String roles) {
        if (StringUtils.isNull(roles)) {
            return null;
        }
        // commons-lang3 split treats adjacent separators as one and drops empty tokens, so "a,,b"
        // yields ["a","b"].
        return org.apache.commons.lang3.StringUtils.split(roles, ",");
    }

    public UserBean getmUserBean() {
        if (mUserBean == null) {
            // Reloads from storage when the cache is null.
            initUserBean();
        }
        return mUserBean;
    }

    public void initUserBean() {
        String userStr = DefaultSpUtils.getInstance().getString("crmUserInfo");
        // A missing or empty stored string gives an empty UserBean, so the crm, ev and fm getters
        // fall back to their empty defaults.
        if (userStr == null || TextUtils.isEmpty(userStr)) {
            mUserBean = new UserBean();
            return;
        }
        try {
            mUserBean = JSON.parseObject(userStr, UserBean.class);
        } catch (Exception e) {
            // Malformed JSON also replaces the cache with an empty bean instead of keeping the
            // previous user.
            mUserBean = new UserBean();
        }
    }

    public boolean isLoginCrm() {
        // Logged in to crm means a non-empty crm user id, which requires the id to be non-null in
        // the stored bean.
        return !TextUtils.isEmpty(getCrmUserId());
    }

    public boolean isLoginNewFm() {
        return !TextUtils.isEmpty(getLoginNewFm().getUserId());
    }

    public boolean isLoginQM() {
        String userStr = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("qm")}, "loginnewquality");
        if (TextUtils.isEmpty(userStr)) {
            return false;
        }
        NewQualityUserBean userBean = JSON.parseObject(userStr, NewQualityUserBean.class);
        // Logged in only when the file parses and its data part is non-null.
        return userBean != null && userBean.getData() != null;
    }

    public boolean isLoginSc() {
        ScUserInfo scUserInfo = (ScUserInfo) DefaultSpUtils.getInstance().getObject("scUserInfo");
        // Logged in only when the stored telephone matches LFUserPhone1 of the crm bean; without a
        // crm user, the empty CrmUserBean's phone is compared.
        return scUserInfo != null && !TextUtils.isEmpty(scUserInfo.getTelphone()) && scUserInfo.getTelphone().equals(getCrmUserBean().getLFUserPhone1());
    }

    public void saveUserBean(String json) {
        // The write must come before initUserBean so that the reload parses the new JSON.
        DefaultSpUtils.getInstance().putString("crmUserInfo", json);
        initUserBean();
    }
}
