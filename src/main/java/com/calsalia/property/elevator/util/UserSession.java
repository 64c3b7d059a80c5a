/*
 * Reads the elevator login record, stored as JSON in the default shared preferences under
 * "elevLoginInfo", and exposes its fields. Each getter parses the stored string again through
 * getLoginUser(), so a new saveLoginInfo() is seen on the next call. When nothing is stored, the
 * string getters return "" and the list getters return null.
 */
package com.calsalia.property.elevator.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.user.UserEntity;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.List;

public class UserSession {

    public static void saveLoginInfo(String json) {
        DefaultSpUtils.getInstance().putString("elevLoginInfo", json);
    }

    public static String getLoginUserId() {
        UserEntity user = getLoginUser();
        if (user == null) {
            return "";
        }
        // A stored record whose phone differs from the mobile held by UserInfoUtils yields no id,
        // so isLoggedIn() is false and requests carry no userId.
        if (!user.getPhone().equals(UserInfoUtils.getInstance().getMobile())) {
            return "";
        }
        return user.getUserId();
    }

    public static String getUserName() {
        UserEntity user = getLoginUser();
        if (user == null) {
            return "";
        }
        return user.getName();
    }

    public static String getUserPhone() {
        UserEntity user = getLoginUser();
        if (user == null) {
            return "";
        }
        return user.getPhone();
    }

    public static String getUserToken() {
        UserEntity user = getLoginUser();
        if (user == null) {
            return "";
        }
        return user.getToken();
    }

    /**
     * Returns null when the stored string is empty or missing; otherwise parses a fresh UserEntity
     * on each call.
     */
    public static UserEntity getLoginUser() {
        String user = DefaultSpUtils.getInstance().getString("elevLoginInfo");
        if (!TextUtils.isEmpty(user)) {
            return JSON.parseObject(user, UserEntity.class);
        }
        return null;
    }

    public static List<String> getSupplierIdList() {
        UserEntity user = getLoginUser();
        if (user == null) {
            return null;
        }
        if (user.getSupplierIdList() == null) {
            return null;
        }
        return user.getSupplierIdList();
    }

    public static List<String> getRoleIdList() {
        UserEntity user = getLoginUser();
        if (user == null) {
            return null;
        }
        if (user.getRoleIdList() == null) {
            return null;
        }
        return user.getRoleIdList();
    }

    public static boolean isLoggedIn() {
        // Depends on the phone match inside getLoginUserId, not only on a record being stored.
        return !TextUtils.isEmpty(getLoginUserId());
    }

    public static String getOrganId() {
        UserEntity user = getLoginUser();
        if (user == null) {
            return "";
        }

        return user.getOrganId();
    }

    public static List<String> getRegionIdList() {
        UserEntity user = getLoginUser();
        if (user == null) {
            return null;
        }
        if (user.getRegionIdList() == null) {
            return null;
        }
        return user.getRegionIdList();
    }
}
