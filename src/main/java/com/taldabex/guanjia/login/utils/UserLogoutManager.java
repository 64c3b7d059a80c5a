/*
 * Single lazily created instance that signs the user out: logout first blanks the cached user,
 * organisation and session values of each bundled plugin, then drops the per-user database
 * instance, logs out of the RongIM client, marks the app as logged out, clears conversation and
 * home message caches, resets a work-order filter preference, and finally reports the sign-off to
 * statistics.
 */
package com.taldabex.guanjia.login.utils;

import com.calsalia.fm.utils.FmUserPrefs;
import com.calsalia.property.framwork.utils.AppCachePaths;
import com.calsalia.quality.intent.QualityPreferences;
import com.calsalia.sc.signin.ScLocalStore;
import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.cache.HomeDataCache;
import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.message.cache.ConversationManager;
import com.selvevio.plugin.common.library.user.ScUserInfo;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.sdk.database.DbManager;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.UserInfoUtils;
import com.taldabex.paylevyfee.support.LevySessionStore;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

public class UserLogoutManager {

    private UserLogoutManager() {}

    /**
     * Holder class idiom: the JVM initialises the instance on the first getInstance call, giving
     * lazy, thread-safe creation without locks.
     */
    private static final class InstanceHolder {
        private static final UserLogoutManager instance = new UserLogoutManager();
    }

    public static UserLogoutManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Each store is overwritten with empty strings, null or empty lists, false flags or an empty
     * user object, so later reads find blanks instead of the previous user's data.
     */
    private void clearLocalUserData() {
        // 物业插件相关
        UserUtils.getInstance().saveUserBean("");
        AppCachePaths.saveUserId("");
        AppCachePaths.saveUserName("");
        AppCachePaths.setUserPhone("");
        AppCachePaths.setUserToken("");
        AppCachePaths.saveOrganList(null);
        AppCachePaths.setOrganId("");

        //报事相关
        UserReportUtils.saveBusinessType("");
        UserReportUtils.saveEncrypPhone("");
        UserReportUtils.savePluginVersionName("");
        UserReportUtils.saveCrmOrganId("");
        UserReportUtils.saveFmOrganId("");
        UserReportUtils.saveQmOrganId("");

        //FM插件工单处理
        FmUserPrefs.saveQdUserId("");
        FmUserPrefs.saveUserName("");
        FmUserPrefs.saveToken("");
        FmUserPrefs.saveOrganId("");
        FmUserPrefs.saveOrganList(null);

        //清空SC插件信息
        ScLocalStore.getInstance().saveCrmConfig(false);
        ScLocalStore.getInstance().saveScPointList(new ArrayList<>());
        ScLocalStore.getInstance().saveAuxiliaryList(new ArrayList<>());
        ScLocalStore.getInstance().saveScUserInfo(new ScUserInfo());

        //清除质量管理缓存信息
        QualityPreferences.saveCrmState(false);
        QualityPreferences.saveOrganId("");

        LevySessionStore.clearSession();

    }

    public void logout() {
        clearLocalUserData();
        // This runs while UserInfoUtils still holds the current user, before removeUserInfo clears
        // it, so the lookup gets that user's id.
        DbManager.getInstance(UserInfoUtils.getInstance().getId()).clearInstance();
        RongIM.getInstance().logout();
        GJApplicationUtils.setIsHasLoginOut(true);

        // The conversation cache is reset through a static call, unlike the instance-based clears
        // around it.
        ConversationManager.clearInstance();
        //退出清空用户信息
        UserInfoUtils.getInstance().removeUserInfo();
        //清楚首页消息
        HomeDataCache.getInstance().clearSystemMessage();
        //清楚工单按钮的标签状态
        DefaultSpUtils.getInstance().putInt("order_message_filter_key", 3);
        // 退出需要用户埋点退出
        QdStatistics.INSTANCE.onUserSignOff();
        // 更新基础信息表
        QdStatistics.INSTANCE.uploadAndUpdateBaseInfoTable(UserInfoUtils.getInstance().getId(), null, null);
    }
}
