package com.calsalia.quality.cache.beans;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 数据库动态代理直接操作依赖类
 */
public class JsonDB implements InvocationHandler {
    private Object targetObject;
    private static JsonDB instance;

    public static JsonDB getInstance() {
        if (instance == null) {
            instance = new JsonDB();
        }
        return instance;
    }

    // 绑定委托对象并返回一个代理类
    public Object newProxy(Object targetObject) {
        // Each proxy gets its own handler bound to its own target, so proxies made
        // earlier keep forwarding their calls to the target they were created for.
        this.targetObject = targetObject;
        JsonDB handler = new JsonDB();
        handler.targetObject = targetObject;
        // 取得代理对象
        return Proxy.newProxyInstance(targetObject.getClass().getClassLoader(),
                targetObject.getClass().getInterfaces(), handler);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Exception {
        // 判断下安全性
        checkSecurity();
        Object ret = null;
        try {
            // Exceptions thrown by the target are printed and swallowed, and the call returns null
            // instead.
            ret = method.invoke(this.targetObject, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private void checkSecurity() {
    }

}
