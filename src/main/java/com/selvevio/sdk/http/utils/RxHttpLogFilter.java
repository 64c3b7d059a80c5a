/*
 * Builds one log line per HTTP exchange and writes it through java.util.logging, at the detail set
 * by the printLevel of a shared singleton. printLogNoSecureTransport reads the response text
 * itself by peeking the OkHttp Response. printLog instead takes a response string, plus a token
 * that getParams uses to decrypt a secured "body" parameter. Both methods branch the same way:
 * NONE returns at once, BASIC logs the path, BASIC_PRAM adds parameters, and BODY adds scheme,
 * host, method and a tag built from the calling stack frame. At every level, mIsPrintResponseLog
 * decides whether the response text is appended.
 */
package com.selvevio.sdk.http.utils;

import android.text.TextUtils;

import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.secure.RxSecureTransportService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.logging.Logger;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RxHttpLogFilter {
    /**
     * Public and mutable; generateTag puts it before BODY-level tags with a colon, and a null or
     * empty value drops the prefix. The other levels use prefixTag or the literal "RxHttp_" and
     * never read this field.
     */
    public static String customTagPrefix = "RxHttp_";
    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed
     * instance.
     */
    private static volatile RxHttpLogFilter mInstance = null;
    /**
     * Starts at NONE, so nothing is logged until setPrintLevel is called; volatile because the
     * setters and the print methods may run on different threads.
     */
    private volatile Level printLevel = Level.NONE;
    private volatile boolean mIsPrintResponseLog = true;

    public enum Module {
        MAIN,
        CRM,
        FM,
        QM,
        SC,
        OA
    }

    /**
     * Ordered by detail: BASIC logs the path, BASIC_PRAM adds parameters when the URL has a query,
     * and BODY adds scheme, host, method and a caller-derived tag.
     */
    public enum Level {
        NONE,
        BASIC,
        BASIC_PRAM,
        BODY
    }

    /**
     * Returns the whole response body as text, or "" if reading fails. peekBody copies the bytes
     * into a separate body, so the original stays unread for its real consumer; with
     * Long.MAX_VALUE the entire body is buffered in memory.
     */
    private String dealResponseLog(Response response) {
        String resp = "";
        try {
            ResponseBody body = response.peekBody(Long.MAX_VALUE);
            resp = body.string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Passes an empty token to getParams, so a "body" parameter is only URL-decoded here, never
     * decrypted.
     */
    public void printLogNoSecureTransport(String prefixTag, Request request, Response response) {
        if (printLevel == Level.NONE) {
            return;
        }
        if (printLevel == Level.BODY) {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            String url = request.url().scheme() + "://" + request.url().host() + request.url().encodedPath();
            String method = request.method();

            if (method.equals("GET")) {
                // GET adds params only when querySize() is positive. Other methods always call getParams
                // and fall back to the shorter message when it returns empty.
                if (request.url().querySize() > 0) {
                    // The appended text is the "key = value , " listing from getParams, not the
                    // raw query string.
                    url += "?" + getParams(request, "");
                }
                if (mIsPrintResponseLog) {
                    Logger.getLogger(tag).log(java.util.logging.Level.INFO, "doRequest NoSecure1>>>method:" + method + " path:" + url + " \r\n onResponse >>> " + dealResponseLog(response));
                } else {
                    Logger.getLogger(tag).log(java.util.logging.Level.INFO, "doRequest NoSecure2>>>method:" + method + " path:" + url);
                }
            } else {
                // For a POST without a FormBody this is "", which selects the shorter messages
                // below. Other non-GET methods always get the four named query keys, so for them
                // it is never empty.
                String params = getParams(request, "");
                if (!TextUtils.isEmpty(params)) {
                    if (mIsPrintResponseLog) {
                        Logger.getLogger(tag).log(java.util.logging.Level.INFO, "doRequest NoSecure3>>>method:" + method + " path:" + url + " params\uff1a " + params + " \r\n  onResponse >>> " + dealResponseLog(response));
                    } else {
                        Logger.getLogger(tag).log(java.util.logging.Level.INFO, "doRequest NoSecure4>>>method:" + method + " path:" + url + " params\uff1a " + params);
                    }
                } else {
                    if (mIsPrintResponseLog) {
                        Logger.getLogger(tag).log(java.util.logging.Level.INFO, "doRequest NoSecure5>>>method:" + method + " path:" + url + " \r\n onResponse >>> " + dealResponseLog(response));
                    } else {
                        Logger.getLogger(tag).log(java.util.logging.Level.INFO, "doRequest NoSecure6>>>method:" + method + " path:" + url);
                    }
                }
            }
        } else if (printLevel == Level.BASIC_PRAM) {
            // BASIC_PRAM and BASIC log only the encoded path and use prefixTag, falling back to
            // "RxHttp_" when it is null or empty.
            String url = request.url().encodedPath();

            String tagPrefixTemp = prefixTag;
            if (TextUtils.isEmpty(tagPrefixTemp)) {
                tagPrefixTemp = "RxHttp_";
            }
            String method = request.method();
            String params = "";
            // Params are gathered only when a query exists, so a POST that carries its data in a
            // form body and has no URL query logs no params at this level.
            if (request.url().querySize() > 0) {
                params = getParams(request, "");
            }

            if (!TextUtils.isEmpty(params)) {
                if (mIsPrintResponseLog) {
                    Logger.getLogger(tagPrefixTemp).log(java.util.logging.Level.INFO, "doRequest NoSecure7>>>method:" + method + " path:" + url + " params\uff1a " + params + " \r\n  onResponse >>> " + dealResponseLog(response));
                } else {
                    Logger.getLogger(tagPrefixTemp).log(java.util.logging.Level.INFO, "doRequest NoSecure8>>>method:" + method + " path:" + url + " params\uff1a " + params);
                }
            } else {
                if (mIsPrintResponseLog) {
                    Logger.getLogger(tagPrefixTemp).log(java.util.logging.Level.INFO, "doRequest NoSecure9>>>method:" + method + " path:" + url + " \r\n onResponse >>> " + dealResponseLog(response));
                } else {
                    Logger.getLogger(tagPrefixTemp).log(java.util.logging.Level.INFO, "doRequest NoSecure10>>>method:" + method + " path:" + url);
                }
            }
        } else if (printLevel == Level.BASIC) {
            String url = request.url().encodedPath();
            String tagPrefixTemp = prefixTag;
            if (TextUtils.isEmpty(tagPrefixTemp)) {
                tagPrefixTemp = "RxHttp_";
            }
            if (mIsPrintResponseLog) {
                Logger.getLogger(tagPrefixTemp).log(java.util.logging.Level.INFO, "doRequest NoSecure11>>>" + url + " \r\n onResponse >>> " + dealResponseLog(response));
            } else {
                Logger.getLogger(tagPrefixTemp).log(java.util.logging.Level.INFO, "doRequest NoSecure12>>>" + url);
            }
        }
    }

    /**
     * Branches the same way as printLogNoSecureTransport. Here the caller supplies the response
     * text, and token is forwarded to getParams so it can decrypt the "body" parameter under
     * secure transport.
     */
    public void printLog(String prefixTag, String token, Request request, String responseStr) {
        if (printLevel == Level.NONE) {
            return;
        }
        if (printLevel == Level.BODY) {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            String url = request.url().scheme() + "://" + request.url().host() + request.url().encodedPath();
            String method = request.method();

            if (method.equals("GET")) {
                if (request.url().querySize() > 0) {
                    url += "?" + getParams(request, token);
                }
                if (mIsPrintResponseLog) {
                    Logger.getLogger(tag).log(java.util.logging.Level.INFO, "doRequest 1>>>method:" + method + " path:" + url + " \r\n onResponse >>> " + responseStr);
                } else {
                    Logger.getLogger(tag).log(java.util.logging.Level.INFO, "doRequest 2>>>method:" + method + " path:" + url);
                }
            } else {
                String params = getParams(request, token);
                if (!TextUtils.isEmpty(params)) {
                    if (mIsPrintResponseLog) {
                        Logger.getLogger(tag).log(java.util.logging.Level.INFO, "doRequest 3>>>method:" + method + " path:" + url + " params\uff1a " + params + " \r\n  onResponse >>> " + responseStr);
                    } else {
                        Logger.getLogger(tag).log(java.util.logging.Level.INFO, "doRequest 4>>>method:" + method + " path:" + url + " params\uff1a " + params);
                    }
                } else {
                    if (mIsPrintResponseLog) {
                        Logger.getLogger(tag).log(java.util.logging.Level.INFO, "doRequest 5>>>method:" + method + " path:" + url + " \r\n onResponse >>> " + responseStr);
                    } else {
                        Logger.getLogger(tag).log(java.util.logging.Level.INFO, "doRequest 6>>>method:" + method + " path:" + url);
                    }
                }
            }
        } else if (printLevel == Level.BASIC_PRAM) {
            String url = request.url().encodedPath();

            String tagPrefixTemp = prefixTag;
            if (TextUtils.isEmpty(tagPrefixTemp)) {
                tagPrefixTemp = "RxHttp_";
            }
            String method = request.method();
            String params = "";
            if (request.url().querySize() > 0) {
                params = getParams(request, token);
            }

            if (!TextUtils.isEmpty(params)) {
                if (mIsPrintResponseLog) {
                    Logger.getLogger(tagPrefixTemp).log(java.util.logging.Level.INFO, "doRequest 7>>>method:" + method + " path:" + url + " params\uff1a " + params + " \r\n  onResponse >>> " + responseStr);
                } else {
                    Logger.getLogger(tagPrefixTemp).log(java.util.logging.Level.INFO, "doRequest 8>>>method:" + method + " path:" + url + " params\uff1a " + params);
                }
            } else {
                if (mIsPrintResponseLog) {
                    Logger.getLogger(tagPrefixTemp).log(java.util.logging.Level.INFO, "doRequest 9>>>method:" + method + " path:" + url + " \r\n onResponse >>> " + responseStr);
                } else {
                    Logger.getLogger(tagPrefixTemp).log(java.util.logging.Level.INFO, "doRequest 10>>>method:" + method + " path:" + url);
                }
            }
        } else if (printLevel == Level.BASIC) {
            String url = request.url().encodedPath();
            String tagPrefixTemp = prefixTag;
            if (TextUtils.isEmpty(tagPrefixTemp)) {
                tagPrefixTemp = "RxHttp_";
            }
            if (mIsPrintResponseLog) {
                Logger.getLogger(tagPrefixTemp).log(java.util.logging.Level.INFO, "doRequest 11>>>" + url + " \r\n onResponse >>> " + responseStr);
            } else {
                Logger.getLogger(tagPrefixTemp).log(java.util.logging.Level.INFO, "doRequest 12>>>" + url);
            }
        }
    }

    /**
     * Double-checked locking: the lock is taken only while mInstance is still null, and the second
     * check stops two threads that both passed the first one from creating two instances.
     */
    public static RxHttpLogFilter getInstance() {
        if (mInstance == null) {
            synchronized (RxHttpLogFilter.class) {
                if (mInstance == null) {
                    mInstance = new RxHttpLogFilter();
                }
            }
        }
        return mInstance;
    }

    /**
     * Takes effect on the next print call. Passing null makes every level comparison fail, so
     * nothing is logged.
     */
    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    /**
     * When false, every level omits the onResponse part, and printLogNoSecureTransport skips
     * peeking the body.
     */
    public void setPrintResponseLog(boolean logEnable) {
        mIsPrintResponseLog = logEnable;
    }

    // 取调用栈中固定深度的帧，作为日志的调用位置
    public static StackTraceElement getCallerStackTraceElement() {
        // The frame picked depends on how many calls lie between here and the code being logged,
        // so adding a wrapper level shifts which frame is used. A stack shorter than five frames
        // throws ArrayIndexOutOfBoundsException.
        return Thread.currentThread().getStackTrace()[4];
    }

    private static String generateTag(StackTraceElement caller) {
        String tag = "%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        tag = String.format(tag, callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1), caller.getMethodName(), caller.getLineNumber());
        if (!TextUtils.isEmpty(customTagPrefix)) {
            tag = customTagPrefix + ":" + tag;
        }
        return tag;
    }

    /**
     * 拼接请求参数用于日志输出，body 参数在安全传输时解密，否则做 URL 解码
     */
    private String getParams(Request request, String token) {
        // Only POST reads the body, and only a FormBody; any other POST body yields "". Every
        // other method reads four fixed query parameters instead.
        String method = request.method();
        StringBuilder params = new StringBuilder();
        if (method.equals("POST")) {
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                // Each pair is written as "key = value , ", trailing separator included: fields
                // a=1 and b=x%20y give "a = 1 , b = x y , ".
                for (int i = 0; i < body.size(); i++) {
                    String key = body.encodedName(i);
                    String value = body.encodedValue(i);

                    HttpLog.d(key + "===testusereeeeeeeeeeeee===" + value);
                    // Decrypts only the field named "body", and only when secure transport is on
                    // and the token is non-empty. If decoding throws, the encoded value is logged.
                    if (EasyHttp.isSecureTransport() && !TextUtils.isEmpty(token) && "body".equals(key)) {
                        try {
                            value = RxSecureTransportService.getInstance().decodeContent(value, token);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // Other fields, and "body" when decryption does not apply, are
                            // URL-decoded, turning %XX escapes and '+' into their characters.
                            value = URLDecoder.decode(value, HttpUtil.UTF8.name());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    params.append(key);
                    params.append(" = ");
                    params.append(value);
                    params.append(" , ");
                }
            }
        } else {
            HttpUrl httpUrl = request.url();

            // queryParameter returns the first decoded value for the name, or null when it is
            // absent.
            String body = httpUrl.queryParameter("body");
            // With secure transport and a token, the value goes to decodeContent as read, even
            // when null, and an exception leaves it unchanged. Otherwise a present value is
            // URL-decoded once more.
            if (EasyHttp.isSecureTransport() && !TextUtils.isEmpty(token)) {
                try {
                    body = RxSecureTransportService.getInstance().decodeContent(body, token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (body != null) {
                try {
                    body = URLDecoder.decode(body, HttpUtil.UTF8.name());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // StringBuilder.append writes a missing parameter as the text "null". This branch
            // therefore always returns a non-empty string with all four keys.
            params.append("body");
            params.append(" = ");
            params.append(body);
            params.append(" , ");

            String userToken = httpUrl.queryParameter("userToken");
            params.append("userToken");

            params.append(" = ");
            params.append(userToken);
            params.append(" , ");

            String ts = httpUrl.queryParameter("timestamp");
            params.append("timestamp");
            params.append(" = ");
            params.append(ts);
            params.append(" , ");

            // Unlike the other keys, signCode gets no trailing separator, so the listing ends on
            // its value.
            String signCode = httpUrl.queryParameter("signCode");
            params.append("signCode");
            params.append(" = ");
            params.append(signCode);
        }
        return params.toString();
    }
}
