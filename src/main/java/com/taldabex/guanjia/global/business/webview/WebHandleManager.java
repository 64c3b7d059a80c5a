/*
 * Registers a fixed set of named handlers on a BridgeWebView so the web page can call into the
 * app. Each call becomes native work: replying with app or user information, parsing JSON
 * arguments and passing them to a listener, or starting SMS, dialing or a broadcast directly. The
 * constructor only stores the view, context and listener, and nothing is wired until
 * RegisterHandler runs. Each registered name gets its own GlobalBridgeHandler that remembers the
 * name and dispatches on it, so a name must appear both in registerName and as a case to have any
 * effect.
 */
package com.taldabex.guanjia.global.business.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.image.widget.jsbridge.BridgeHandler;
import com.taldabex.image.widget.jsbridge.BridgeWebView;
import com.taldabex.image.widget.jsbridge.CallBackFunction;
import com.taldabex.guanjia.global.business.webview.bean.WebMenuBean;
import com.selvevio.sdk.utils.PackageUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js到原生的TAG
 */
public class WebHandleManager {
    private BridgeWebView webView;
    private Context mContext;
    private WebActionListener webActionListener;
    private GlobalBridgeHandler mGlobalBridgeHandler;

    public WebHandleManager(BridgeWebView webView, Context context, WebActionListener listener) {
        webActionListener = listener;
        this.webView = webView;
        this.mContext = context;
    }

    /**
     * Every name here is registered. A case added below without its name here cannot be reached
     * from the page, and a name here without a case is accepted but does nothing.
     */
    private String[] registerName = new String[]{
            "jsAppInfo",
            "jsGjUserInfo",
            "jsShowMenuList",
            "jsShowSMS",
            "jsSnapshot",
            "jsShowCamera",
            "jsToolDialNumber",
            "jsToolCleanCache",
            "jsToolCleanCacheForRequest",
            "jsToolCloseWebPage",
            "jsSkipModel",
            "jsIsIntallApp",
            "jsShowGjScanner",
            "jsDelGroupNotice",
            "jsAction",
            "jsShowSign"

    };


    /**
     * Must be called once the web view exists; each call creates fresh handler objects for every
     * name.
     */
    public void RegisterHandler() {
        for (String method : registerName) {
            GlobalBridgeHandler handler = new GlobalBridgeHandler(method);
            webView.registerHandler(method, handler);
        }
    }

    /**
     * Many branches parse data as a JSON object and catch only JSONException, printing it and
     * dropping the call. Only jsAppInfo and jsGjUserInfo reply through the callback. Every
     * listener call is skipped when no listener was given.
     */
    public class GlobalBridgeHandler implements BridgeHandler {
        String mActionName;

        /**
         * The name is fixed per instance and selects the branch in handler on every call.
         */
        public GlobalBridgeHandler(String actionName) {
            mActionName = actionName;
        }

        @Override
        public void handler(String data, CallBackFunction callback) {
            switch (mActionName) {

                // The reply is a flat JSON object built from the map below, so the page reads
                // qdDevice, qdPlatform, qdVersion and qdAppName as strings.
                case "jsAppInfo":
                    String device = Build.DEVICE;
                    String platform =  "android";
                    String version = PackageUtil.getVersionName(GJApplicationUtils.getContext());
                    String appName = "guanjia";
                    Map<String, String> param = new HashMap<>();
                    param.put("qdDevice", device);
                    param.put("qdPlatform", platform);
                    param.put("qdVersion", version);
                    param.put("qdAppName", appName);
                    callback.onCallBack(JSON.toJSONString(param));
                    break;
                case "jsGjUserInfo":
                    // A logged-out user gets a null reply rather than an empty object.
                    if (UserInfoUtils.getInstance().isLogin()) {
                        String userInfoJson = JSON.toJSONString(UserInfoUtils.getInstance().getUserInfo());
                        callback.onCallBack(userInfoJson);
                    } else {
                        callback.onCallBack(null);
                    }
                    break;
                case "jsShowMenuList":
                    try {
                        JSONObject dataJson = new JSONObject(data);
                        List<WebMenuBean> menuList = new ArrayList<>();
                        // Without a menuList key the listener receives an empty list, not null.
                        if (dataJson.has("menuList")) {
                            menuList = JSON.parseArray(dataJson.optString("menuList"), WebMenuBean.class);
                        }
                        if (webActionListener != null)
                            webActionListener.onShowMenu(menuList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "jsShowSMS":
                    try {
                        JSONObject dataJson = new JSONObject(data);
                        String body = dataJson.optString("body");
                        // A missing recipients key gives an empty string to parse; if parsing
                        // yields null, the empty list below is used instead.
                        List<String> numsList = JSON.parseArray(dataJson.optString("recipients"), String.class);
                        if (numsList == null) numsList = new ArrayList<>();
                        String phoneNums = "";
                        // Joins numbers with commas, so ["100","200"] gives "100,200". While the
                        // result is still empty, an entry replaces it rather than being appended,
                        // so ["","200"] gives "200".
                        for (String phoneNum : numsList) {
                            if (TextUtils.isEmpty(phoneNums)) {
                                phoneNums = phoneNum;
                            } else {
                                phoneNums += "," + phoneNum;
                            }
                        }
                        ActivityNavigator.getInstance().sendSms(mContext, body, phoneNums);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "jsSnapshot":
                    try {
                        JSONObject dataJson = new JSONObject(data);
                        String imageType = dataJson.optString("imageType");
                        if (webActionListener != null)
                            webActionListener.onSnapshot(imageType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "jsShowCamera":
                    try {
                        JSONObject dataJson = new JSONObject(data);
                        // optInt returns 0 when imageNum is absent or not convertible to a number,
                        // and optString returns an empty string for a missing imageType.
                        Integer imageNum = dataJson.optInt("imageNum");
                        String imageType = dataJson.optString("imageType");
                        if (webActionListener != null)
                            webActionListener.onSelectAlum(imageNum, imageType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "jsToolDialNumber":
                    try {
                        JSONObject dataJson = new JSONObject(data);
                        // A missing kQDDialNum is passed on as an empty string.
                        String kQDDialNum = dataJson.optString("kQDDialNum");
                        ActivityNavigator.getInstance().dialPhone(mContext, kQDDialNum);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "jsToolCleanCache":
                // Both names fall through to the same cache-clearing call.
                case "jsToolCleanCacheForRequest":
                    if (webActionListener != null)
                        webActionListener.onCleanCache();
                    break;
                case "jsToolCloseWebPage":
                    if (webActionListener != null)
                        webActionListener.onClose();
                    break;
                case "jsSkipModel":
                    try {
                        JSONObject dataJson = new JSONObject(data);
                        // An absent skip key passes on an empty string, not null.
                        String skip = dataJson.optString("skip");
                        if (webActionListener != null)
                            webActionListener.onSkipModel(skip);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "jsIsIntallApp":
                    try {
                        JSONObject dataJson = new JSONObject(data);
                        Integer appNameType = dataJson.optInt("appNameType");
                        if (webActionListener != null)
                            webActionListener.onIsInstallApp(appNameType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "jsShowGjScanner":
                    try {
                        JSONObject dataJson = new JSONObject(data);
                        // Defaults to false when isGetReturnData is missing or cannot be read as a
                        // boolean.
                        Boolean isGetReturnData = dataJson.optBoolean("isGetReturnData",false);
                        if (webActionListener != null)
                            webActionListener.onScan(isGetReturnData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "jsAction":
                    try {
                        JSONObject dataJson = new JSONObject(data);
                        String actName = dataJson.optString("action");
                        String entity = dataJson.optString("entity");
                        String action = null;
                        // Only matterPaySuccess maps to a broadcast action; any other name leaves
                        // action null and nothing is sent.
                        switch (actName) {
                            case "matterPaySuccess":
                                action = "repair_pay_success_action";
                                break;
                        }
                        if (action != null) {
                            Intent intent = new Intent(action);
                            // The entity is passed on as the raw JSON string, or as an empty
                            // string if it is absent.
                            intent.putExtra("entity", entity);
                            mContext.sendBroadcast(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "jsDelGroupNotice":
                    break;
                case "jsShowSign":
                    if (webActionListener != null)
                        webActionListener.onSign();
                    break;
            }
        }
    }

    /**
     * Narrower than GJBridgeManager's listener of the same name; it has no share, voice or
     * navigation-bar callbacks.
     */
    public interface WebActionListener {

        void onShowMenu(List<WebMenuBean> menuBeens);

        void onCleanCache();

        void onClose();

        void onIsInstallApp(Integer appNameType);

        void onSelectAlum(Integer imageNum, String imageType);

        void onSnapshot(String imageType);

        void onSign();

        void onScan(Boolean isGetReturnData);

        void onSkipModel(String skip);
    }
}
