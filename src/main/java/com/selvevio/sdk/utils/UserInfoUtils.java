/*
 * Wraps DefaultSpUtils storage of the logged-in user. The whole UserInfoBean is saved under the
 * USER_INFO key, and every getter reads it back on each call instead of caching it. Per-user
 * settings are keyed as user id + "_" + constant, so a user with an id must be saved before they
 * are written. With no stored id the setters do nothing and the getters return 0, "", null or an
 * empty list. fastjson parses the stored config strings.
 */
package com.selvevio.sdk.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvevio.bean.guanjia.AppConfigBean;
import com.selvevio.bean.guanjia.ProjectBean;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.bean.guanjia.WorkBenchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户信息的类
 */

public class UserInfoUtils {
    /**
     * Lazily created singleton. removeUserInfo resets it so the next getInstance call builds a new
     * one.
     */
    private static UserInfoUtils instance;

    private UserInfoUtils() {
    }

    public static UserInfoUtils getInstance() {
        if (instance == null) {
            instance = new UserInfoUtils();
        }
        return instance;
    }

    /**
     * 获取用户的userInfo
     *
     * @return userInfo的对象
     */
    public UserInfoBean getUserInfo() {
        // The cast assumes that whatever is stored under USER_INFO is a UserInfoBean. The methods
        // below treat a null result as no user.
        return (UserInfoBean) DefaultSpUtils.getInstance().getObject(SpConstant.USER_INFO);
    }

    /**
     * 保存用户的信息
     *
     * @param userInfo 要保存的用户对象
     */
    public void setUserInfo(UserInfoBean userInfo) {
        // A null argument is ignored, so this method cannot clear the stored user; removeUserInfo
        // does that.
        if (userInfo != null) {
            DefaultSpUtils.getInstance().putObject(SpConstant.USER_INFO, userInfo);
        }
    }

    /**
     * 清空用户信息
     */
    public void removeUserInfo() {
        // Only the USER_INFO entry is removed. Entries keyed by user id stay in storage and become
        // reachable again if a user with the same id is saved.
        DefaultSpUtils.getInstance().remove(SpConstant.USER_INFO);
        // The instance holds no fields, so clearing it affects only object identity, not stored
        // data.
        instance = null;
    }

    /**
     * 判断用户是否登录
     */
    public boolean isLogin() {
        UserInfoBean userInfo = getUserInfo();
        // Being logged in needs both a stored bean and a non-empty token. A bean whose token is
        // empty counts as logged out.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken());
    }

    /**
     * 获取用户名称
     */
    public String getUserName() {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) {
            return "";
        }
        // The "" default covers only a missing bean; otherwise the field is returned as the bean
        // holds it.
        return userInfo.getName();
    }

    /**
     * 获取用户id
     */
    public String getId() {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) {
            return "";
        }
        return userInfo.getId();
    }

    /**
     * 获取用户头像地址
     */
    public String getUserAvatar() {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) {
            return "";
        }
        return userInfo.getAvatar();
    }

    /**
     * 获取用户token
     */
    public String getUserToken() {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) {
            return "";
        }
        return userInfo.getUserToken();
    }

    /**
     * 获取saas id
     */
    public String getSaasIdOnline() {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) {
            return "";
        }
        return userInfo.getSaas_sessionId_online();
    }
    /**
     * 获取融云的Token
     */
    public String getRongImToken() {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) {
            return "";
        }
        return userInfo.getRongCloudToken();
    }

    /**
     * 获取手机号码
     */
    public String getMobile() {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) {
            return "";
        }
        return userInfo.getMobile();
    }
    /**
     * 获取项目ID列表
     */
    public ArrayList getProjectIdList() {
        // Collects each project's id in list order. No user, a null project list or an empty list
        // all give a new empty list, never null.
        UserInfoBean userInfo = getUserInfo();
        if (userInfo == null) {
            return new ArrayList<>();
        }
        ArrayList list =  new ArrayList<>();
        List<ProjectBean> projects = userInfo.getProjects();
        if (projects == null || projects.size() <= 0)
            return list;
        for (ProjectBean bean : projects) {
            list.add(bean.getProjectId());
        }
        return list;
    }

    /**
     * 获取doorId
     *
     */
    public int getUserDoorId() {
        // Each getId call reads storage again. For id "42" this reads "42_doorId", and 0 means
        // either no user or no saved value.
        if (TextUtils.isEmpty(getId())) {
           return 0;
        }
        return DefaultSpUtils.getInstance().getInt(getId() + "_" + SpConstant.DOOR_ID, 0);
    }

    /**
     * 设置doorId
     *
     */
    public void setUserDoorId(int doorId) {
        if (!TextUtils.isEmpty(getId())) {
            // With no user id the value is dropped, not saved for later.
            DefaultSpUtils.getInstance().putInt(getId() + "_" + SpConstant.DOOR_ID, doorId);
        }
    }

    //========================  AppConfig  ========================

    public void setAppConfig(String configStr) {
        if (!TextUtils.isEmpty(getId())) {
            // configStr is stored as raw text. getAppConfig parses it only when it is read.
            DefaultSpUtils.getInstance().putString(getId() + "_" + SpConstant.APP_CUSTOM_CONFIG, configStr);
        }
    }

    public AppConfigBean getAppConfig() {
        if (TextUtils.isEmpty(getId()))
            return null;

        AppConfigBean appConfig = null;
        String appConfigStr = DefaultSpUtils.getInstance().getString(getId() + "_" + SpConstant.APP_CUSTOM_CONFIG);
        // A missing entry leaves appConfig null. Malformed JSON surfaces as an exception from
        // JSON.parseObject.
        if (appConfigStr != null) {
            appConfig = JSON.parseObject(appConfigStr, AppConfigBean.class);
        }
        return appConfig;
    }

    public AppConfigBean.CustomConfig getAppCustomConfig() {
        AppConfigBean appConfig = getAppConfig();
        if (appConfig != null) {
            // The custom config is JSON nested as a string inside the app config, so it is parsed
            // in a second step. Null at either level returns null.
            String customConfigStr = appConfig.getCustomConfig();
            if (customConfigStr != null) {
                return JSON.parseObject(customConfigStr, AppConfigBean.CustomConfig.class);
            }
        }
        return null;
    }

    //========================  常用服务/最近使用  ========================
    public void setRecentServiceList(List<WorkBenchBean.ServiceVoListBean> serviceVoListBeans) {
        // A null list is ignored, so it leaves the saved list unchanged.
        if (!TextUtils.isEmpty(getId()) && serviceVoListBeans != null) {
            DefaultSpUtils.getInstance().putList(getId() + "_" + SpConstant.RECENT_SERVICE, serviceVoListBeans);
        }
    }

    public List<WorkBenchBean.ServiceVoListBean> getRecentServiceList() {
        if (TextUtils.isEmpty(getId()))
            return new ArrayList<>();

        // The result of getList is returned without a null check, unlike getRoomIds.
        return DefaultSpUtils.getInstance().getList(getId() + "_" + SpConstant.RECENT_SERVICE);
    }

    //========================  全部服务/首页定制  ========================
    public void setAllServiceList(List<WorkBenchBean.ServiceVoListBean> serviceVoListBeans) {
        if (!TextUtils.isEmpty(getId()) && serviceVoListBeans != null) {
            DefaultSpUtils.getInstance().putList(getId() + "_" + SpConstant.ALL_SERVICE, serviceVoListBeans);
        }
    }

    public List<WorkBenchBean.ServiceVoListBean> getAllServiceList() {
        if (TextUtils.isEmpty(getId()))
            return new ArrayList<>();

        // As with the recent list, the result of getList is passed through as is.
        return DefaultSpUtils.getInstance().getList(getId() + "_" + SpConstant.ALL_SERVICE);
    }

    //========================  创建口报权限  ========================
    public void setCrmCreateReportPermission(String ret) {
        if (!TextUtils.isEmpty(getId())) {
            DefaultSpUtils.getInstance().putString(getId() + "_" + SpConstant.CREATE_REPORT_PERMISSION, ret);
        }
    }

    public String getCrmCreateReportPermission() {
        if (TextUtils.isEmpty(getId()))
            return "";

        // Returns "" only when no user id is stored. Otherwise it returns whatever
        // DefaultSpUtils.getString yields, including for a missing key.
        return DefaultSpUtils.getInstance().getString(getId() + "_" + SpConstant.CREATE_REPORT_PERMISSION);
    }

    //========================  rooms ids  ========================

    public List<String> getRoomIds() {
        if (TextUtils.isEmpty(getId()))
            return new ArrayList<>();

        // The element type is not checked here. A missing list is replaced by a new empty one, so
        // callers never get null.
        List<String> list = DefaultSpUtils.getInstance().getList(getId() + "_" + SpConstant.ROOM_IDS);
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public void setRoomIds(List<String> roomIds) {
        // Returns early when there is no user or the list is null, leaving any saved room ids
        // unchanged.
        if (TextUtils.isEmpty(getId()) || roomIds == null)
            return;

        DefaultSpUtils.getInstance().putList(getId() + "_" + SpConstant.ROOM_IDS, roomIds);
    }
}
