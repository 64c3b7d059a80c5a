/*
 * Keeps objects in a map from url key to weak references, so a stored value may vanish once
 * nothing else holds it. get then returns null, just as it does for an unknown key.
 */
package com.calsalia.fm.cache;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakCache {
   private static final WeakCache instance = new WeakCache();//单例模式
   Map<String, WeakReference<Object>> cache;

   public WeakCache() {
      cache = new HashMap<>();
   }

   public Object get(String url){
      WeakReference<Object> weakReference;
      weakReference = cache.get(url);
      if (weakReference != null) {
         return weakReference.get();
      }
      return null;
   }
   public void put(String urlKey,  Object cachedata){
      // A put for an existing key replaces the earlier reference.
      cache.put(urlKey, new WeakReference<>(cachedata));
   }

   public static WeakCache getInstance() {
      return instance;
   }

}
