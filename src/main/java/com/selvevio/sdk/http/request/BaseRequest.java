/*
 * Fluent base for requests: setters return R so calls chain, and execute runs the request off the
 * main thread. A request copies the base URL and common headers from EasyHttp when constructed.
 * buildRequest combines the subclass's generateRequest with those headers and a Flags tag. load
 * picks a path by CacheMode, fetches text, checks it with parse, saves it to DiskCache where the
 * mode allows, and emits CacheResult values that execute unwraps for the callback.
 */
package com.selvevio.sdk.http.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.cache.DiskCache;
import com.selvevio.sdk.http.cache.model.CacheMode;
import com.selvevio.sdk.http.cache.model.CacheResult;
import com.selvevio.sdk.http.callback.CallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.http.interceptor.BaseDynamicInterceptor;
import com.selvevio.sdk.http.model.HttpHeaders;
import com.selvevio.sdk.http.transformer.HandleErrTransformer;
import com.selvevio.sdk.http.utils.HttpLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * EasyHttp 请求基类：参数、请求头、超时、缓存设置，execute 发出请求并把结果交给回调。
 * <p>
 * 应答的外层为 {"code":..,"message"/"msg":..,"data":..}；code 为 0 或 200 时成功，其余为业务错误
 * （ApiException 带该 code 与 data.message / message / msg）。成功时：回调类型为 String 给出 data
 * 的文本；类型本身有 data 字段时按整个应答解析；否则按 data 解析。回调类型为 CacheResult&lt;X&gt;
 * 时按 X 解析，并给出是否来自缓存。
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected String url;
    protected String baseUrl;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected final HttpHeaders headers = new HttpHeaders();
    /**
     * null is treated as ONLYREMOTE in load.
     */
    protected CacheMode cacheMode;
    /**
     * When null, load builds the key from the full URL and the parameters.
     */
    protected String cacheKey;
    /**
     * null or empty uses the cache root.
     */
    protected String cacheDirectoryPath;
    /**
     * 0 or less keeps the shared client's connect timeout.
     */
    protected long connectTimeout;
    /**
     * Passed to BaseDynamicInterceptor through the Flags tag.
     */
    protected boolean accessToken = true;

    public BaseRequest(String url) {
        this.url = url;
        EasyHttp easyHttp = EasyHttp.getInstance();
        this.baseUrl = easyHttp.getBaseUrl();
        // A copy taken now, so later changes to common headers don't reach this request.
        headers.put(easyHttp.getCommonHeaders());
    }

    public R params(String key, String value) {
        if (key != null && value != null) {
            // A null key or value is ignored; the same key again replaces the earlier value.
            params.put(key, value);
        }
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /**
     * 缓存放在缓存根目录下的这个子目录（如按用户区分）
     */
    public R cacheDirectoryPath(String path) {
        this.cacheDirectoryPath = path;
        return (R) this;
    }

    public R connectTimeout(long millis) {
        this.connectTimeout = millis;
        return (R) this;
    }

    public R accessToken(boolean accessToken) {
        this.accessToken = accessToken;
        return (R) this;
    }

    /**
     * 完整地址：url 以 http 开头时原样使用，否则接在 baseUrl 后（两边多余或缺少的 / 会补齐）
     */
    public String getFullUrl() {
        if (url.startsWith("http://") || url.startsWith("https://") || baseUrl == null) {
            return url;
        }
        if (baseUrl.endsWith("/") && url.startsWith("/")) {
            return baseUrl + url.substring(1);
        } else if (!baseUrl.endsWith("/") && !url.startsWith("/")) {
            return baseUrl + "/" + url;
        }
        return baseUrl + url;
    }

    protected abstract Request.Builder generateRequest();

    private Request buildRequest() {
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            headerBuilder.add(entry.getKey(), entry.getValue());
        }
        // headers() replaces any headers set in generateRequest, so only this request's headers
        // map is sent.
        return generateRequest()
                .headers(headerBuilder.build())
                .tag(BaseDynamicInterceptor.Flags.class, new BaseDynamicInterceptor.Flags(false, false, accessToken))
                .build();
    }

    private OkHttpClient client() {
        OkHttpClient client = EasyHttp.getInstance().getOkHttpClient();
        if (connectTimeout <= 0) {
            return client;
        }
        // newBuilder copies the shared client's settings and shares its connection pool and
        // dispatcher, changing only the connect timeout.
        return client.newBuilder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).build();
    }

    /**
     * 同步请求网络，返回应答文本
     */
    public String fetch() throws IOException {
        // Runs on the calling thread; execute calls it through load on an io thread.
        Response response = client().newCall(buildRequest()).execute();
        try {
            if (!response.isSuccessful()) {
                // A non-2xx status is an IOException subclass, so FIRSTREMOTE falls back to cache
                // for it too.
                throw new ApiException.HttpStatusException(response.code(), response.message());
            }
            // The body is read in full before the response is closed in finally.
            return response.body().string();
        } finally {
            response.close();
        }
    }

    /**
     * 在后台请求，结果与错误在主线程交给回调；onStart 在订阅时于调用线程回调
     */
    public <T> Disposable execute(final CallBack<T> callBack) {
        // Example: a callback typed CacheResult<Foo> gives wantCacheResult true and dataType Foo,
        // while a callback typed Foo gives false and Foo.
        Type type = callBack.getType();
        final boolean wantCacheResult = type instanceof ParameterizedType
                && ((ParameterizedType) type).getRawType() == CacheResult.class;
        final Type dataType = wantCacheResult ? ((ParameterizedType) type).getActualTypeArguments()[0] : type;
        // Runs on the calling thread before the Observable is built, so it precedes any result.
        callBack.onStart();
        return Observable.create(new ObservableOnSubscribe<CacheResult<Object>>() {
            @Override
            public void subscribe(ObservableEmitter<CacheResult<Object>> emitter) throws Exception {
                load(emitter, dataType);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HandleErrTransformer<CacheResult<Object>>())
                .subscribe(new Consumer<CacheResult<Object>>() {
                    @Override
                    public void accept(CacheResult<Object> result) {
                        // Unwraps to the parsed value unless the callback asked for CacheResult.
                        callBack.onSuccess((T) (wantCacheResult ? result : result.data));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Error and completion are exclusive in RxJava, so onCompleted is not
                        // called after this.
                        callBack.onError(ApiException.handleException(throwable));
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        callBack.onCompleted();
                    }
                });
    }

    private void load(ObservableEmitter<CacheResult<Object>> emitter, Type dataType) throws Exception {
        CacheMode mode = cacheMode == null ? CacheMode.ONLYREMOTE : cacheMode;
        // A new instance per request is fine because DiskCache serialises on a static lock.
        DiskCache cache = new DiskCache(EasyHttp.getInstance().getCacheDirectory(),
                EasyHttp.getInstance().getCacheDiskConverter(), EasyHttp.getInstance().getCacheMaxSize());
        String key = cacheKey != null ? cacheKey : getFullUrl() + params;
        // ONLYREMOTE never touches the cache, not even to read it.
        String cached = mode == CacheMode.ONLYREMOTE ? null : cache.load(cacheDirectoryPath, key);
        switch (mode) {
            case FIRSTCACHE:
                if (cached != null) {
                    emitter.onNext(new CacheResult<>(true, parse(cached, dataType)));
                    break;
                }
                emitRemote(emitter, cache, key, dataType);
                break;
            case FIRSTREMOTE:
                String body;
                try {
                    body = fetch();
                } catch (IOException e) {
                    if (cached == null) {
                        throw e;
                    }
                    HttpLog.i("remote failed, using cache: " + e);
                    emitter.onNext(new CacheResult<>(true, parse(cached, dataType)));
                    break;
                }
                // Parsing before saving means a business-error answer throws first and is never
                // cached.
                Object data = parse(body, dataType);
                cache.save(cacheDirectoryPath, key, body);
                emitter.onNext(new CacheResult<>(false, data));
                break;
            case CACHEANDREMOTEDISTINCT:
                // A cached value is emitted first, so the callback may see onSuccess twice.
                if (cached != null) {
                    emitter.onNext(new CacheResult<>(true, parse(cached, dataType)));
                }
                // If this fetch fails after a cache emission, the callback gets onSuccess followed
                // by onError.
                String remote = fetch();
                Object remoteData = parse(remote, dataType);
                cache.save(cacheDirectoryPath, key, remote);
                // Compares raw text. An unchanged answer is not emitted again, while a null cached
                // value always lets the remote result through.
                if (!remote.equals(cached)) {
                    emitter.onNext(new CacheResult<>(false, remoteData));
                }
                break;
            default:
                // ONLYREMOTE and any unlisted mode: fetch and parse only, with no cache write.
                emitter.onNext(new CacheResult<>(false, parse(fetch(), dataType)));
                break;
        }
        // Reached only when no step threw; otherwise the exception becomes onError.
        emitter.onComplete();
    }

    /**
     * Same order as FIRSTREMOTE: fetch, parse, save, emit, so failed answers are not stored.
     */
    private void emitRemote(ObservableEmitter<CacheResult<Object>> emitter, DiskCache cache, String key, Type dataType)
            throws Exception {
        String body = fetch();
        Object data = parse(body, dataType);
        cache.save(cacheDirectoryPath, key, body);
        emitter.onNext(new CacheResult<>(false, data));
    }

    /**
     * Gson is thread-safe, so one instance serves every request.
     */
    private static final Gson GSON = new Gson();

    /**
     * 解析应答；业务失败时抛出带 code 的 ApiException
     */
    public static Object parse(String body, Type dataType) throws ApiException {
        JSONObject json;
        try {
            // A fastjson parse failure is a RuntimeException, which handleException maps to
            // PARSE_ERROR.
            json = JSON.parseObject(body);
        } catch (RuntimeException e) {
            throw ApiException.handleException(e);
        }
        // A null parse result is treated as unreadable data.
        if (json == null) {
            throw new ApiException(ApiException.ERROR.PARSE_ERROR, "数据解析出错");
        }
        // getIntValue gives 0 for a missing code, so an answer without code counts as success.
        int code = json.getIntValue("code");
        Object data = json.get("data");
        // Example: {"code":614,"msg":"x"} throws ApiException(614, "x"), which isLoginInvalid
        // recognises.
        if (code != 0 && code != 200) {
            String message = null;
            if (data instanceof JSONObject) {
                message = ((JSONObject) data).getString("message");
            }
            if (message == null) {
                message = json.getString("message");
            }
            if (message == null) {
                message = json.getString("msg");
            }
            if (message == null) {
                message = "请求失败(" + code + ")";
            }
            throw new ApiException(code, message);
        }
        try {
            if (dataType == String.class) {
                // A null or string data is returned as is; an object or array is returned as its
                // JSON text.
                if (data == null || data instanceof String) {
                    return data;
                }
                return JSON.toJSONString(data);
            }
            // beans are filled by Gson, as the disk cache's GsonDiskConverter reads them: many answer beans
            // (e.g. WorkBenchBean) have no no-argument constructor
            if (declaresData(dataType)) {
                return GSON.fromJson(body, dataType);
            }
            // Without a data node the callback receives null.
            if (data == null) {
                return null;
            }
            // data is turned back into JSON text so that Gson can bind it to dataType.
            return GSON.fromJson(JSON.toJSONString(data), dataType);
        } catch (RuntimeException e) {
            // Gson binding errors are JsonParseException subclasses and so map to PARSE_ERROR.
            throw ApiException.handleException(e);
        }
    }

    /**
     * 类型自身（含父类）是否声明了名为 data 的字段
     */
    private static boolean declaresData(Type type) {
        // Parameterized types are checked through their raw class. Other types, such as arrays,
        // give null and so false.
        Class<?> clazz = type instanceof Class ? (Class<?>) type
                : type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : null;
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                if ("data".equals(field.getName())) {
                    return true;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }

}
