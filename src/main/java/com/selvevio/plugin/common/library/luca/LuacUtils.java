/*
 * Prepares report data through a lazily created singleton. assemble builds a Path for a URL with
 * an MD5 key, the CACHE_INTERNET strategy and a LuacDao. assemblyBodyParam serializes a caller's
 * map with device details and an empty "appUser" map. assemblyCrashParam packs crash text with
 * user, timing, version and OS values into a CrashBean that fastjson turns into JSON.
 */
package com.selvevio.plugin.common.library.luca;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.plugin.common.library.luca.crash.CrashBean;
import com.selvevio.plugin.common.library.net.Path;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.utils.Md5Util;
import com.selvevio.sdk.utils.PackageUtil;

import java.util.HashMap;
import java.util.Map;

public class LuacUtils {
    private static final String TAG = "LuacUtils";
    public static final String PARAM_KEY_BODY = "body";
    public static final String ROLES = "roles";
    private static final String NO_HTTP_AND_CACHE_ERROR = "网络不好,无缓存数据,请连接网络";
    private static final String NO_HTTP_ERROR = "网络不好,请连接网络";
    private static final String HTTP_ERROR = "请求失败，请重试";
    private static final String USERTOKEN = "userToken";

    private LuacUtils() {
    }

    /**
     * The holder-class idiom means the JVM creates INSTANCE on the first call, and class
     * initialization makes that creation thread-safe.
     */
    public static final LuacUtils ins() {
        return SingtonHolder.INSTANCE;
    }

    static class SingtonHolder {
        static final LuacUtils INSTANCE = new LuacUtils();
    }

    public Path assemble(String url) {
        Path mAssembly = new Path();
        mAssembly.setUrl(url);
        // The key is the MD5 of the full URL, so identical URLs get the same key and URLs
        // differing only in their query string get different ones.
        mAssembly.setKey(Md5Util.md5(url));
        mAssembly.setStrategy(Path.Strategy.CACHE_INTERNET);
        mAssembly.setCachePath(new LuacDao());
        return mAssembly;
    }



    protected String assemblyBodyParam(Map<String, Object> jsonMap) {
        String qdDevice = Build.DEVICE;
        String qdVersion = PackageUtil.getVersionName(ApplicationProxy.getSingleInstance().getContext());
        Map<String, Object> appDevice = new HashMap<>();
        appDevice.put("qdDevice", qdDevice);
        appDevice.put("qdPlatform", "android-guanjia");
        appDevice.put("qdVersion", qdVersion);
        if (jsonMap == null) {
            jsonMap = new HashMap<>();
        }
        Map<String, String> appUser = new HashMap<>();
        // A new empty map is put each call, so "appUser" serializes as {} and replaces any value
        // the caller set under that key.
        jsonMap.put("appUser", appUser);
        jsonMap.put("appDevice", appDevice);
        return JSON.toJSONString(jsonMap);
    }

    public void doBuryPointRequest(String url, String body, String param) {

    }

    public void postCrashRequest(String crashContent, HttpRequestAbstractCallBack httpRequestAbstractCallBack) {
    }

    public String assemblyCrashParam(String content) {
        CrashBean crashBean = new CrashBean();
        crashBean.setU(UserReportUtils.getEncrypPhone());
        // This timestamp is in milliseconds, while the one passed to setEt is in whole seconds,
        // e.g. 1234567 ms versus 1234 s.
        crashBean.setTs(String.valueOf(System.currentTimeMillis()));
        crashBean.setTk("");
        CrashBean.TBean tBean = new CrashBean.TBean();
        tBean.setCd(content);
        tBean.setEt(String.valueOf(System.currentTimeMillis() / 1000));
        CrashBean.TBean.AiBean aiBean = new CrashBean.TBean.AiBean();
        aiBean.setAv(PackageUtil.getVersionName(ApplicationProxy.getSingleInstance().getContext()));
        aiBean.setBt(UserReportUtils.getBusinessType());
        aiBean.setOv(android.os.Build.VERSION.RELEASE);
        aiBean.setOt("Android");
        // Uses Build.PRODUCT with the fixed "Android" label, not the Build.DEVICE used in
        // assemblyBodyParam.
        aiBean.setPt(Build.PRODUCT);
        tBean.setAi(aiBean);
        crashBean.setT(tBean);
        return JSON.toJSONString(crashBean);
    }


}
