/*
 * Holds the backend base URL for the chosen environment as a lazily created singleton and
 * configures the shared HTTP client with it. The no-argument constructor takes the URL from the
 * gj.baseUrl system property or from the saved flavor. init must run after that, so the client
 * gets the URL, common headers, timeouts, cache settings, a hostname verifier bound to that URL,
 * and an interceptor. switchEnvironment later swaps the singleton for one built through
 * setEnvironment, which also saves the flavor, sets debug flags and the SDK host, and then
 * repoints the client.
 */
package com.taldabex.guanjia.util;

import android.app.Application;
import android.text.TextUtils;

import com.qd.stat.QdStatistics;
import com.qd.stat.utils.ConstantKt;
import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.http.interceptor.DynamicParamsInterceptor;
import com.welvetec.opendoor.BaseRequest;
import com.welvetec.opendoor.server.ServiceFactory;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.cache.converter.GsonDiskConverter;
import com.selvevio.sdk.http.model.HttpHeaders;
import com.selvevio.sdk.http.utils.HttpLog;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.manager.BusinessConstant;
import com.selvevio.sdk.utils.PackageUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.net.URI;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 网络请求环境配置类
 */
public class EnvConfig {
    private String baseUrl;
    private static EnvConfig instance;
    /** where the statistics SDK (com.qd.stat) posts its data, under gj.baseUrl */
    private static final String STAT_UPLOAD_PATH = "qdstat-api/upload";

    private EnvConfig() {
        loadBaseUrl();
    }

    /**
     * The replacement is built through the String constructor, which runs only setEnvironment, so
     * an unrecognised name leaves its baseUrl null. Any caller holding the previous instance keeps
     * its old URL.
     */
    private static EnvConfig recreate(String selectEnv) {
        instance = null;
        instance = new EnvConfig(selectEnv);
        return instance;
    }

    /**
     * Besides the URL, each known name saves the flavor that loadBaseUrl reads on the next default
     * construction. "api" turns statistics debug mode off but leaves BusinessConstant.DEBUG as it
     * was, and an unknown name changes nothing. A null name throws, because a string switch
     * dereferences it.
     */
    public void setEnvironment(String env) {
        switch (env) {
            case "dev":
                baseUrl = "https://dev.example";
                BusinessConstant.DEBUG = true;
                DeviceUtils.setFlavor("dev");
                QdStatistics.INSTANCE.setDebugMode(true);
                setSdkHost(BaseRequest.Host.DEV);
                break;
            case "qa":
                baseUrl = "https://qa.example";
                BusinessConstant.DEBUG = true;
                DeviceUtils.setFlavor("qa");
                QdStatistics.INSTANCE.setDebugMode(true);
                setSdkHost(BaseRequest.Host.QA);

                break;
            case "api":
                baseUrl = "https://api.example";
                DeviceUtils.setFlavor("api");
                QdStatistics.INSTANCE.setDebugMode(false);
                setSdkHost(BaseRequest.Host.API);
                break;

            default:
                break;
        }
    }

    private EnvConfig(String selectEnv) {
        setEnvironment(selectEnv);
    }

    /**
     * Created on first call with the default constructor, so the URL then comes from loadBaseUrl.
     */
    public static EnvConfig getInstance() {
        if (instance == null) {
            instance = new EnvConfig();
        }
        return instance;
    }

    public void init(Application app) {
        EasyHttp.init(app);
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("qdVersion", PackageUtil.getVersionName(GJApplicationUtils.getContext()));
        httpHeaders.put("qdPlatform", "android");
        httpHeaders.put("OSVersion", PackageUtil.getOSVersion());
        httpHeaders.put("qdDevice", PackageUtil.getDeviceName());
        if (!TextUtils.isEmpty(BusinessConstant.THIRD_APP_ORIGIN_ID)) {
            httpHeaders.put(BusinessConstant.THIRD_APP_HEADER_ORIGIN_KEY, BusinessConstant.THIRD_APP_ORIGIN_ID);
        }
        // The session header is added only if the user is logged in, with a non-empty session id,
        // at the moment init runs.
        UserInfoBean userInfoBean = UserInfoUtils.getInstance().getUserInfo();
        if (UserInfoUtils.getInstance().isLogin() && !TextUtils.isEmpty(userInfoBean.getSaas_sessionId_online())) {
            httpHeaders.put("saas_sessionId_online", userInfoBean.getSaas_sessionId_online());
        }
        // The verifier captures baseUrl as it stands now, so a later URL change needs a new
        // verifier, which switchEnvironment installs.
        EasyHttp.getInstance()
                .setBaseUrl(baseUrl)
                .setConnectTimeout(15000L)
                .setReadTimeOut(15000L)
                .setWriteTimeOut(15000L)
                .setCacheDiskConverter(new GsonDiskConverter())// 缓存使用Gson转化
                .setCacheMaxSize(50 * 1024 * 1024)// 设置缓存大小为50M
                .setCacheVersion(1)// 缓存版本为1
                .setHostnameVerifier(new UnsafeHostnameVerifier(baseUrl))
                .setSecureTransport(true)
                .setCertificates()
                .addCommonHeaders(httpHeaders)
                .addInterceptor(new DynamicParamsInterceptor());
    }

    /**
     * The system property gj.baseUrl, when set, is used as it is (and the statistics SDK uploads
     * under it). Otherwise an empty saved flavor
     * means api, and an unknown saved value leaves baseUrl as it was, which is null on first
     * construction.
     */
    public void loadBaseUrl() {
        // 本地联调：系统属性 gj.baseUrl 给了地址就用它，不看保存的环境
        String localBaseUrl = System.getProperty("gj.baseUrl");
        if (!TextUtils.isEmpty(localBaseUrl)) {
            baseUrl = localBaseUrl;
            // 统计 SDK 的上传地址也跟着它（本地联调）
            ConstantKt.setUPLOAD_URL(localBaseUrl + (localBaseUrl.endsWith("/") ? "" : "/") + STAT_UPLOAD_PATH);
            return;
        }
        // Unlike setEnvironment, this path sets only the URL and leaves the debug flags and the
        // SDK host alone.
        String selectEnv = DeviceUtils.getFlavor();
        LogUtil.d("========selectEnv=======" + selectEnv);
        if (TextUtils.isEmpty(selectEnv)) {
            selectEnv = "api";
        }
        switch (selectEnv) {
            case "dev":
                baseUrl = "https://dev.example";
                break;
            case "qa":
                baseUrl = "https://qa.example";
                break;
            case "api":
                baseUrl = "https://api.example";
                break;

            default:
                break;
        }
    }

    public void switchEnvironment(String env) {
        EnvConfig config = recreate(env);
        // Only known names repoint the client. For any other name the singleton is still replaced,
        // with a null URL, while the client keeps its previous settings.
        switch (env) {
            case "dev":
                EasyHttp.getInstance().setBaseUrl(config.baseUrl)
                        .setHostnameVerifier(new UnsafeHostnameVerifier(config.baseUrl));
                break;
            case "qa":
                EasyHttp.getInstance()
                        .setBaseUrl(config.baseUrl)
                        .setHostnameVerifier(new UnsafeHostnameVerifier(config.baseUrl));
                break;
            case "api":
                EasyHttp.getInstance()
                        .setBaseUrl(config.baseUrl)
                        .setHostnameVerifier(new UnsafeHostnameVerifier(config.baseUrl));
                break;
            default:
                break;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    private static void setSdkHost(BaseRequest.Host hostEnv) {
        ServiceFactory.getInstance().setSDKHostURL(hostEnv);
    }

    /**
     * verify accepts a host only if it equals, ignoring case, the host parsed from the URL given
     * at construction, and only if it also passes the platform's default verifier. For example,
     * with a configured host h, a session for the same letters in another case goes on to the
     * default check, and any other name is refused.
     */
    public class UnsafeHostnameVerifier implements HostnameVerifier {
        private String hostname;

        public UnsafeHostnameVerifier(String hostname) {
            this.hostname = hostname;
            HttpLog.i("###############　UnSafeHostnameVerifier " + hostname);
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            HttpLog.i("############### verify " + hostname + " " + this.hostname);
            // An empty or null configured URL, or a null presented name, refuses every connection.
            if (this.hostname == null || "".equals(this.hostname) || hostname == null) {
                return false;
            }
            if (!hostname.equalsIgnoreCase(hostOf(this.hostname))) {
                return false;
            }
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }

        /**
         * Falls back to the whole string when it has no parseable host, e.g. a value without a
         * scheme, so such a value must match the presented name exactly apart from case.
         */
        private String hostOf(String url) {
            try {
                String host = URI.create(url).getHost();
                return host != null ? host : url;
            } catch (IllegalArgumentException e) {
                return url;
            }
        }
    }
}
