/*
 * Wraps a BridgeWebView so that every action name in registerName gets its own GlobalBridgeHandler
 * registered under that name. Each handler keeps the action name it was created for, so a single
 * handler class can serve several names. The WebActionListener interface lists the callbacks a
 * host can supply for web actions such as snapshots, menus, album selection, cache cleaning and
 * closing. The constructor stores the listener, web view and context for later use.
 */
package com.selvevio.plugin.common.library.webview;

import android.content.Context;
import android.net.Uri;

import com.taldabex.image.widget.jsbridge.BridgeHandler;
import com.taldabex.image.widget.jsbridge.BridgeWebView;
import com.taldabex.image.widget.jsbridge.CallBackFunction;
import com.selvevio.plugin.common.library.webview.bean.WebMenuListBean;

import java.util.List;

public class WebHandleManager {
    private WebActionListener webActionListener;
    private BridgeWebView webView;
    private Context mContext;
    private GlobalBridgeHandler mGlobalBridgeHandler;

    /**
     * Callbacks a host implements to react to actions raised from the web page; onShowMenu
     * receives the same menu entity type that the menu adapter uses.
     */
    public interface WebActionListener {
        void onSkipModel(String data);

        void onSnapshot(String path);

        void onSnapshotToSocialPunish();

        void onSocialPubnish(Uri imageUri);

        void onShowMenu(List<WebMenuListBean.EntityEntity.MenuListEntity> menuList);

        void onSelectAlum(Integer count,String data);
        void onCleanCache();
        void onClose();
    }

    public WebHandleManager(BridgeWebView webView,Context context, WebActionListener listener) {
        this.webActionListener = listener;
        this.webView = webView;
        this.mContext = context;
    }

    /**
     * Action names that RegisterHandler binds; each entry gets a separate GlobalBridgeHandler
     * instance.
     */
    private String [] registerName = {
    };

    /**
     * Uses the web view passed to the constructor, so that web view must be non-null whenever
     * registerName has entries.
     */
    public void RegisterHandler() {
        for (String action : registerName) {
            GlobalBridgeHandler globalBridgeHandler = new GlobalBridgeHandler(action);
            this.webView.registerHandler(action, globalBridgeHandler);
        }
    }

    public class GlobalBridgeHandler implements BridgeHandler {

        /**
         * Name this handler was registered under, so its handler method can tell which action
         * called it.
         */
        String mActionName;

        public GlobalBridgeHandler(String actionName) {
            mActionName = actionName;
        }

        @Override
        public void handler(String data, final CallBackFunction function) {

        }
    }

    /**
     * Returns the given url unchanged.
     */
    public static String addUrlParams(String url){
        return url;
    }
}
