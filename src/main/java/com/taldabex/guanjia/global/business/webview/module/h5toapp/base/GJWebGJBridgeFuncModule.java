/*
 * Base for handlers of calls from the page to the app. The four-argument doAction stores the
 * activity and listener, turns the JSON data string into an instance of the class given to the
 * constructor, and hands it to the subclass's two-argument doAction along with the callback.
 */
package com.taldabex.guanjia.global.business.webview.module.h5toapp.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.taldabex.image.widget.jsbridge.CallBackFunction;
import com.taldabex.guanjia.global.business.webview.GJBridgeManager;

/**
 * 页面调原生的一个处理模块（类名 GJWeb + action + Module，由 GJBridgeManager 按 action 反射加载）。
 * 页面传来的 data 按 entityClass 解析后交给 doAction(T, CallBackFunction)。
 */
public abstract class GJWebGJBridgeFuncModule<T> {

    protected Context mContext;
    protected GJBridgeManager.WebActionListener webActionListener;
    private final Class<T> entityClass;

    public GJWebGJBridgeFuncModule(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    /**
     * 本模块处理的 action 名称
     */
    public abstract String getAction();

    public void doAction(Activity context, GJBridgeManager.WebActionListener listener, String data, CallBackFunction callback) {
        // The context and listener are stored before parsing, so the subclass's doAction can rely
        // on mContext and webActionListener.
        this.mContext = context;
        this.webActionListener = listener;
        T entity;
        try {
            // Empty or null data gives a null entity rather than an error, so subclasses must
            // accept a null module.
            entity = TextUtils.isEmpty(data) ? null : JSON.parseObject(data, entityClass);
        } catch (Exception e) {
            Log.e("GJWebBridgeModule", getAction() + " bad data: " + data, e);
            // On a parse failure the page receives a null callback result, and the subclass's
            // doAction is not called.
            callback.onCallBack(null);
            return;
        }
        doAction(entity, callback);
    }

    public abstract void doAction(T module, CallBackFunction callback);
}
