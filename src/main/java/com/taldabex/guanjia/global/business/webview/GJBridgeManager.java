/*
 * Routes each action sent from the web page to a handler module found by name at run time.
 * doAction builds a class name from the action and creates an instance through its no-argument
 * constructor. If the module's own action name matches, it receives the activity, the listener,
 * and the page's data and callback. A failure to find or create the class, or a name mismatch,
 * shows a failure toast.
 */
package com.taldabex.guanjia.global.business.webview;

import android.app.Activity;
import android.text.TextUtils;

import com.taldabex.image.widget.jsbridge.BridgeManager;
import com.taldabex.image.widget.jsbridge.BridgeWebView;
import com.taldabex.image.widget.jsbridge.CallBackFunction;
import com.taldabex.guanjia.global.business.webview.bean.WebMenuBean;
import com.taldabex.guanjia.global.business.webview.module.h5toapp.base.GJWebGJBridgeFuncModule;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.log.LogUtil;

import java.util.List;

public class GJBridgeManager extends BridgeManager {

    private WebActionListener webActionListener;
    private Activity mContext;

    public GJBridgeManager(BridgeWebView webView, Activity context, WebActionListener listener) {
        super(webView);
        webActionListener = listener;
        this.mContext = context;
    }

    @Override
    public void doAction(String action, String data, CallBackFunction callback) {
        // An empty or null action returns at once, with no toast and no reply through the
        // callback.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // 按action名称反射加载对应的处理模块
        String className = "GJWeb" + action + "Module";
        // For action "Close" this resolves to the class GJWebCloseModule in this package; a module
        // in another package or named in another pattern is never found.
        String classPackageName = "com.taldabex.guanjia.global.business.webview.module.h5toapp.";
        try {
            GJWebGJBridgeFuncModule webFuncModule = (GJWebGJBridgeFuncModule) Class.forName(classPackageName + className).newInstance();
            // Second check: the module's getAction must equal the requested action exactly, case
            // included, before the module runs.
            if (action.equals(webFuncModule.getAction())) {
                webFuncModule.doAction(mContext, webActionListener, data, callback);
            } else {
                LogUtil.d("GJBridgeManager:  " + action + "方法没有");
                ToastUtil.show(mContext, " 调起失败");
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            ToastUtil.show(mContext, " 调起失败");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            ToastUtil.show(mContext, " 调起失败");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil.d("GJBridgeManager:  " + action + "方法没有");
            ToastUtil.show(mContext, " 调起失败");
        }
    }

    /**
     * Callbacks the host screen provides; the same instance is handed to every module, which may
     * call back into it.
     */
    public interface WebActionListener {
        void onShowMenu(List<WebMenuBean> menuBeens);

        void onShareResult(String key, String data);

        void onCleanCache();

        void onClose();

        void onIsInstallApp(Integer appNameType);

        void onSelectAlum(Integer imageNum, String imageType);

        void onSnapshot(String imageType);

        void onSign();

        void onScan(Boolean isGetReturnData);

        void onSkipModel(String skip);

        void voiceToText();

        void onHideCustomNavBar();
    }
}
