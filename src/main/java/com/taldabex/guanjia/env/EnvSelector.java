/*
 * Passes a chosen environment and channel to each named module's environment-selection entry
 * point, then sets Umeng crash catching from the same environment value. The constructor fixes the
 * list of names. configure walks that list in order, dispatches on each name string and skips
 * names it does not know. It returns this so calls can be chained.
 */
package com.taldabex.guanjia.env;

import android.app.Application;
import android.support.annotation.NonNull;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

 public class EnvSelector extends EnvConfig {

     private List<String> envNames = new ArrayList<>();

     public EnvSelector(@NonNull String... names) {
         // Arrays.asList gives a fixed-size list backed by the argument array, so add or remove on
         // envNames would throw. A name passed twice runs its module twice.
         envNames = Arrays.asList(names);
     }

     public EnvSelector configure(int env, Application application,String mChannel) {
         for (String envName : envNames) {
             // A String switch throws NullPointerException on a null element, so every name must
             // be non-null.
             switch (envName) {
                 case "crm":
                     com.calsalia.property.plugin.PluginLauncher.launch("/crm/selectEnvService", env, mChannel);
                     break;
                 case "qm":
                     com.calsalia.quality.startup.AppStarter.initApplication("/qm/selectEnvService", env, mChannel);
                     break;
                 case "fm":
                     Log.d("711=zb=","711=zb="+mChannel);

                     com.calsalia.fm.launch.PluginLauncher.launch("/fm/selectEnvService", env, mChannel);
                     break;
                 case "sc":
                     com.calsalia.sc.init.AppInitializer.initApplication("/sc/selectEnvService", env, mChannel);
                     break;
                 case "punch":
                     com.calsalia.punching.launch.PunchLauncher.launch("/punch/selectEnvService", env, mChannel);
                     break;
                 case "levyfee":
                     com.taldabex.paylevyfee.util.ApplicationInitializer.initApplication("/levyfee/selectEnvService", env, mChannel);
                     break;
                 default:
                     break;
             }
         }

         setCrashCatching(env);

         return this;
     }


     /**
      * 统计是否记录崩溃日志
      */
     private void setCrashCatching(int env) {

         // Only 2 turns crash catching off and only 1 turns it on; any other env value leaves the
         // current setting untouched.
         if (env == 2) {
             MobclickAgent.setCatchUncaughtExceptions(false);
         } else if (env == 1) {
             MobclickAgent.setCatchUncaughtExceptions(true);
         }

     }
}
