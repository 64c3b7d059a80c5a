/*
 * Forwards every call made on an interface proxy to a target object through one shared handler,
 * which newProxy binds to that target and whose invoke runs checkSecurity before each forwarded
 * call.
 */
package com.selvevio.plugin.common.library.cache.beans;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 动态代理，将接口调用转发给目标对象
 *
 */
public class JsonDB implements InvocationHandler {
    private static JsonDB jsonDBProxy;

    /**
     * Set by newProxy; a later newProxy call on the same handler points every earlier proxy from
     * it at the new target.
     */
    private Object objectProxy;

    public static JsonDB getInstance(){
        if(jsonDBProxy == null){
            jsonDBProxy = new JsonDB();
        }

        return jsonDBProxy;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] args) throws Exception {
        // security check
        this.checkSecurity();
        Object result = null;

        try{
            // A failure is printed and swallowed, so the caller gets null instead of an exception.
            result = method.invoke(this.objectProxy, args);
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    public Object newProxy(Object objectProxy){
        this.objectProxy = objectProxy;
        return Proxy.newProxyInstance(objectProxy.getClass().getClassLoader(),
                objectProxy.getClass().getInterfaces(), this);
    }

    private void checkSecurity(){
    }
}
