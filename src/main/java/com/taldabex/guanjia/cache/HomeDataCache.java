/*
 * Keeps per-user JSON snapshots of four screens in DefaultSpUtils: the home page, the mine page,
 * system messages and order messages. Each key is the current user id followed by a fixed path, so
 * a different logged-in user reads and writes separate entries. Saving serializes a bean with Gson
 * and skips null beans. Reading returns null when the stored string is empty or cannot be parsed,
 * so callers must handle null as "no cache". Exceptions are printed and not rethrown.
 */
package com.taldabex.guanjia.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taldabex.guanjia.homepage.bean.HomePageBean;
import com.taldabex.guanjia.message.bean.OrderMessageListBean;
import com.taldabex.guanjia.message.bean.SystemMessageResponse;
import com.taldabex.guanjia.mine.bean.MineFragDataBean;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.UserInfoUtils;

public class HomeDataCache {

    /**
     * The holder class is initialized by the JVM on the first getInstance call, which gives lazy
     * creation without explicit locking.
     */
    private static final class SingletonHolder {
        private static final HomeDataCache instance = new HomeDataCache();
    }

    public static HomeDataCache getInstance() {
        return SingletonHolder.instance;
    }

    private HomeDataCache() {

    }

    /**
     * Plain concatenation: an id of "42" turns "/getMyPage" into "42/getMyPage". The id is read on
     * every call, so the key follows the user who is logged in at the time of each call.
     */
    private String buildUserKey(String key) {
        return UserInfoUtils.getInstance().getId() + key;
    }


    private String getHomePageListKey() {
        return buildUserKey("/getHomePageList");
    }

    private String getMyPageKey() {
        return buildUserKey("/getMyPage");
    }

    private String getSystemMessageListKey() {
        return buildUserKey("/systemMessageList");
    }

    private String getOrderMessageListKey() {
        return buildUserKey("/orderMessageList");
    }

    /**
     * An empty string means nothing is cached. A Gson failure is caught and leaves bean null, so
     * malformed data also yields null.
     */
    public HomePageBean getHomePageCache() {
        String page = DefaultSpUtils.getInstance().getString(getHomePageListKey());
        if (TextUtils.isEmpty(page)) {
            return null;
        }

        HomePageBean bean = null;


        try {
            Gson gson = new Gson();
            bean = gson.fromJson(page, HomePageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * A null bean leaves the existing entry untouched. Clearing needs a separate write of an empty
     * string, as clearSystemMessage does.
     */
    public void saveHomePage(HomePageBean bean) {
        if (bean == null) {
            return;
        }

        try {
            Gson gson = new Gson();
            String cache = gson.toJson(bean);
            DefaultSpUtils.getInstance().putString(getHomePageListKey(), cache);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MineFragDataBean getMineFragData() {
        String page = DefaultSpUtils.getInstance().getString(getMyPageKey());
        if (TextUtils.isEmpty(page)) {
            return null;
        }

        MineFragDataBean bean = null;

        try {
            Gson gson = new Gson();
            bean = gson.fromJson(page, MineFragDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public void saveMineFragData(MineFragDataBean bean) {
        if (bean == null) {
            return;
        }

        try {
            Gson gson = new Gson();
            String cache = gson.toJson(bean);
            DefaultSpUtils.getInstance().putString(getMyPageKey(), cache);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the home page read, but it returns directly from inside the try. The final null
     * covers only a parse failure.
     */
    public SystemMessageResponse getSystemMessage() {
        String page = DefaultSpUtils.getInstance().getString(getSystemMessageListKey());
        if (TextUtils.isEmpty(page)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            return gson.fromJson(page, SystemMessageResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveSystemMessage(SystemMessageResponse bean) {
        if (bean == null) {
            return;
        }

        try {
            Gson gson = new Gson();
            String cache = gson.toJson(bean);
            DefaultSpUtils.getInstance().putString(getSystemMessageListKey(), cache);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing or empty entry and an unparsable entry both come back as null.
     */
    public OrderMessageListBean getOrderMessageList() {
        String page = DefaultSpUtils.getInstance().getString(getOrderMessageListKey());
        if (TextUtils.isEmpty(page)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            return gson.fromJson(page, OrderMessageListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveOrderMessageList(OrderMessageListBean bean) {
        if (bean == null) {
            return;
        }

        try {
            Gson gson = new Gson();
            String cache = gson.toJson(bean);
            DefaultSpUtils.getInstance().putString(getOrderMessageListKey(), cache);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes an empty string rather than removing the key. getSystemMessage's isEmpty check then
     * treats the entry as absent and returns null.
     */
    public void clearSystemMessage() {
        try {
            DefaultSpUtils.getInstance().putString(getSystemMessageListKey(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
