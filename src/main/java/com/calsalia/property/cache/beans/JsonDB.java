package com.calsalia.property.cache.beans;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Each proxy gets a handler of its own, so it keeps forwarding calls to the target it was made for.
 */
public class JsonDB implements InvocationHandler {

  private static JsonDB instance;
  // 目标对象
  private Object targetObject;

  public static JsonDB getInstance() {
    if (instance == null) {
      instance = new JsonDB();
    }
    return instance;
  }


  @Override
  public Object invoke(Object proxy, Method method, Object[] args) throws Exception {

    checkSecurity();
    Object result = null;
    try {
      // If the target throws, the error is only printed and the caller gets null.
      result = method.invoke(targetObject, args);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }


  public Object newProxy(Object targetObject) {
    this.targetObject = targetObject;
    JsonDB handler = new JsonDB();
    handler.targetObject = targetObject;
    return Proxy.newProxyInstance(targetObject.getClass().getClassLoader(),
        targetObject.getClass().getInterfaces(), handler);
  }

  private void checkSecurity() {

  }
}
