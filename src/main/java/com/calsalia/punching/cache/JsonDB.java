/*
 * Wraps an object in a JDK dynamic proxy whose handler relays each interface call to that object
 * by reflection. The proxy implements only the interfaces declared directly by the target's class.
 */
package com.calsalia.punching.cache;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Json简易数据缓存
 * 使用动态代理和反射
 */
public class JsonDB  implements InvocationHandler {
    private Object targetObject;
    private void checkSecurity() {
    }

    public static JsonDB getInstance(){
        if (instance == null) {
            instance = new JsonDB();
        }
        return instance;
    }

    private static JsonDB instance;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Exception {
        Object result = null;
        checkSecurity();
        try {
            // Exceptions from the target are printed and swallowed, so the proxy call returns null
            // instead of throwing.
            result = method.invoke(targetObject, args);
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }

        return result;
    }

    public Object newProxy(Object targetObject) {
        this.targetObject = targetObject;
        // Each proxy gets its own handler, so earlier proxies stay bound to their own targets when
        // the shared instance is reused.
        JsonDB handler = new JsonDB();
        handler.targetObject = targetObject;
        return Proxy.newProxyInstance(targetObject.getClass()
                        .getClassLoader(),
                targetObject.getClass().getInterfaces(), handler);
    }

}
