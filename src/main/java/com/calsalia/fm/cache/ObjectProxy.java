/*
 * createProxy gives each wrapped object its own new handler instance. The shared instance from
 * getInstance therefore only serves as an entry point, and its own target field stays unset.
 */
package com.calsalia.fm.cache;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 动态代理：调用前执行前置处理，再转发到被代理对象，异常时返回null
 */
public class ObjectProxy implements InvocationHandler {
    private static ObjectProxy instance;
    private Object target;

    public static ObjectProxy getInstance() {
        if (instance == null) {
            instance = new ObjectProxy();
        }
        return instance;
    }


    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
        prepare();//前置
        Object result = null;
        try {
            result = method.invoke(target, args);//劫持原方法
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void prepare() {
    }

    public Object createProxy(Object object) {
        if (object == null) return null;
        ObjectProxy handler = new ObjectProxy();
        handler.target = object;//保存被代理对象
        // The proxy implements only the interfaces returned by getInterfaces for the object's own
        // class. Interfaces declared only on a superclass are not included, so the result can be
        // cast only to the listed ones.
        return Proxy.newProxyInstance(object.getClass().getClassLoader(),
                object.getClass().getInterfaces(),
                handler);
    }

}
