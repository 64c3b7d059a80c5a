/*
 * Reads and writes FM user data in the app's default key-value store through DefaultSpUtils,
 * turning beans into JSON strings with fastjson. The stored user-info JSON backs the integral and
 * create-flag checks, which parse it again on every call. A per-login-user list of common contacts
 * is merged on save and pruned on read of entries older than thirty days. Keys are either fixed
 * names, caller keys with an "fm_" prefix, or the current login user id followed by
 * "_fmCommonContact".
 */
package com.calsalia.fm.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.bean.fmbean.FmAccountInfoBean;
import com.calsalia.fm.bean.fmbean.FmAssignerListBean;
import com.selvevio.plugin.common.library.user.FmOrderUserBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.Iterator;
import java.util.List;

public class FmUserPrefs {
    public static FmOrderUserBean getFmUserBean() {
        // This reads the same "fmUserInfo" key that saveFmUserInfo writes. It returns null when
        // nothing is stored or the JSON parses to null.
        String fmUserBeanStr = DefaultSpUtils.getInstance().getString("fmUserInfo");
        if (TextUtils.isEmpty(fmUserBeanStr)) {
            return null;
        }
        FmOrderUserBean fmOrderUserBean = JSON.parseObject(fmUserBeanStr, FmOrderUserBean.class);
        if (fmOrderUserBean == null) {
            return null;
        }
        return fmOrderUserBean;
    }

    public static void saveOrganId(String organId) {
        DefaultSpUtils.getInstance().putString("fmOrganId", organId);
    }

    public static void saveUserName(String userName) {
        DefaultSpUtils.getInstance().putString("fmUserName", userName);
    }

    public static void saveToken(String token) {
        DefaultSpUtils.getInstance().putString("fmToken", token);
    }

    /**
     * The organs of the FM user, as JSON; null clears them.
     */
    public static void saveOrganList(List<?> organList) {
        DefaultSpUtils.getInstance().putString("fmOrganList", organList == null ? null : JSON.toJSONString(organList));
    }

    public static void saveQdUserId(String userId) {
        DefaultSpUtils.getInstance().putString("qdUserId", userId);
    }

    /**
     * Stores the raw JSON that getFmUserBean parses later. It also writes the same text to a file
     * named "fm_userbean" under the offline "fm/login/userbean" path.
     */
    public static void saveFmUserInfo(String userInfo) {
        DefaultSpUtils.getInstance().putString("fmUserInfo", userInfo);
        //保存用户信息到本地文件
        FileUtils.writeFile(new String[]{FileUtils.getOfflinePath("fm/login/userbean")},
                "fm_userbean", userInfo);
    }

    public static boolean isIntegralEnabled() {
        FmOrderUserBean fmUserBean = getFmUserBean();
        // Integral counts as enabled only when a stored user exists and its integral value is
        // exactly 2. Any other value, or no stored user, reads as disabled.
        return fmUserBean != null && fmUserBean.getIntegral() == 2;
    }

    public static void saveSecretLoginPhone(String phone) {
        DefaultSpUtils.getInstance().putString("secretLoginPhone", phone);
    }

    public static String getOrganId() {
        return DefaultSpUtils.getInstance().getString("fmOrganId");
    }

    public static void saveFmString(String key, String value) {
        // Empty keys are ignored. Values land under "fm_" + key, the same key that
        // getFmAccountInfo reads when given a user id.
        if (TextUtils.isEmpty(key)) return;
        DefaultSpUtils.getInstance().putString("fm_" + key, value);
    }

    public static FmAccountInfoBean getFmAccountInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        // This reads what saveFmString stored with userId as its key. It returns null for an empty
        // id, a missing value or a null parse.
        String fmUserBeanStr = DefaultSpUtils.getInstance().getString("fm_" + userId);
        if (TextUtils.isEmpty(fmUserBeanStr)) {
            return null;
        }
        FmAccountInfoBean bean = JSON.parseObject(fmUserBeanStr, FmAccountInfoBean.class);
        if (bean == null) {
            return null;
        }
        return bean;
    }


    public static boolean isCreateFlagEnabled() {
        FmOrderUserBean fmUserBean = getFmUserBean();
        // Same rule as isIntegralEnabled, applied to createFlag: only the value 2 enables it.
        return fmUserBean != null && fmUserBean.getCreateFlag() == 2;
    }

    /**
     * 保存常用联系人
     */
    public static void saveCommonContacts(List<FmAssignerListBean.UserListBean> userBeanList) {
        // Contacts are kept per login user id. With an empty id nothing is written in either
        // branch.
        String qdUserId = UserInfoUtils.getInstance().getId();
        // getCommonContacts already strips contacts older than thirty days from this list, so the
        // merge below writes back only unexpired ones.
        List<FmAssignerListBean.UserListBean> commonList = getCommonContacts();
        if (CollectionUtils.isEmpty(userBeanList)) {
            return;
        }
        if (CollectionUtils.isEmpty(commonList)) {
            // With no stored contacts, each incoming bean is modified in place: unselected,
            // unchecked, marked common and stamped with now. The incoming list then becomes the
            // whole stored list.
            for (int i = 0; i < userBeanList.size(); i++) {
                FmAssignerListBean.UserListBean bean = userBeanList.get(i);
                bean.setSelected(false);
                bean.setHasChecked(false);
                bean.setCommonContact(true);
                bean.setSaveTime(System.currentTimeMillis());
            }
            String beans = JSON.toJSONString(userBeanList);
            if (!TextUtils.isEmpty(qdUserId)) {
                DefaultSpUtils.getInstance().putString(qdUserId + "_fmCommonContact", beans);
            }
        } else {
            // Each incoming bean is matched by userId. A match only refreshes the stored entry's
            // save time, while a new id is reset, stamped and appended. For example, stored [A]
            // and incoming [A, B] store [A with a new time, B].
            for (int i = 0; i < userBeanList.size(); i++) {
                FmAssignerListBean.UserListBean bean = userBeanList.get(i);
                boolean isSameBean = false;
                for (int j = 0; j < commonList.size(); j++) {
                    FmAssignerListBean.UserListBean userBean = commonList.get(j);
                    // equals is called on the incoming bean's userId, so every incoming bean needs
                    // a non-null id. A stored entry with a null id simply never matches.
                    if (bean.getUserId().equals(userBean.getUserId())) {
                        isSameBean = true;
                        userBean.setSaveTime(System.currentTimeMillis());
                        break;
                    }
                }
                if (!isSameBean) {
                    bean.setCommonContact(true);
                    bean.setHasChecked(false);
                    bean.setSelected(false);
                    bean.setSaveTime(System.currentTimeMillis());
                    commonList.add(bean);
                }
            }
            String beans = JSON.toJSONString(commonList);
            if (!TextUtils.isEmpty(qdUserId) && !TextUtils.isEmpty(beans)) {
                DefaultSpUtils.getInstance().putString(qdUserId + "_fmCommonContact", beans);
            }
        }
    }

    /**
     * 获取常用联系人
     */
    public static List<FmAssignerListBean.UserListBean> getCommonContacts() {
        String qdUserId = UserInfoUtils.getInstance().getId();
        // Returns null rather than an empty list when there is no user id, nothing is stored, or
        // the parse yields nothing. If every entry has expired, an empty list comes back instead.
        if (TextUtils.isEmpty(qdUserId)) {
            return null;
        }
        String userList = DefaultSpUtils.getInstance().getString(qdUserId + "_fmCommonContact");
        if (TextUtils.isEmpty(userList)) {
            return null;
        }
        List<FmAssignerListBean.UserListBean> commonList = JSON.parseArray(userList, FmAssignerListBean.UserListBean.class);
        if (CollectionUtils.isEmpty(commonList)) {
            return null;
        }
        // Expired entries are removed only from the returned list. The stored string keeps them
        // until the next saveCommonContacts writes the merged list.
        Iterator<FmAssignerListBean.UserListBean> iterator = commonList.iterator();
        while (iterator.hasNext()) {
            FmAssignerListBean.UserListBean next = iterator.next();
            if (isContactExpired(next)) {
                iterator.remove();
            }

        }
        return commonList;
    }

    // 计算时间间隔，判断是否在一个月内
    private static boolean isContactExpired(FmAssignerListBean.UserListBean contact) {
        if (contact == null) {
            return true;
        }
        // Thirty days in milliseconds, 2,592,000,000. The trailing 1000L makes the final
        // multiplication long.
        long timeInterval = 30 * 24 * 60 * 60 * 1000L;
        long saveTime = contact.getSaveTime();
        long now = System.currentTimeMillis();
        long currentInterval = now - saveTime;
        // A contact counts as expired once thirty days or more have passed since its save time. A
        // save time of 0 always counts as expired, while a save time later than now gives a
        // negative interval and is kept.
        if (currentInterval < timeInterval) {
            return false;
        }
        return true;
    }
}
