/*
 * Logs HTTP requests and responses through java.util.logging, with the detail set by a shared
 * singleton's print level and response flag. Every printLog overload ends in the four-argument
 * form. NONE logs nothing. When BusinessConstant.DEBUG is off and the level is BASIC or
 * BASIC_PRAM, it logs only the URL path under the caller's tag or a default tag. When DEBUG is on
 * or the level is BODY, it logs the full URL under a tag built from a stack frame.
 */
package com.selvevio.plugin.common.library.utils;

import android.text.TextUtils;

import com.selvevio.sdk.manager.BusinessConstant;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Logger;

public class GjCommonLogFilter {
    /**
     * request 打印等级
     */
    public enum Level{
        NONE,BASIC,BASIC_PRAM,BODY
    }

    public enum Module {
        MAIN, CRM, FM, QM, SC, OA
    }

    public static String customTagPrefix = "QdHttpClientAPICom";
    private static String generateTag(StackTraceElement caller) {
        String tag = "%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":" + tag;
        return tag;
    }
    public static StackTraceElement getCallerStackTraceElement() {
        // Takes the frame at a fixed depth of 4. The tag therefore names whichever method sits at
        // that depth, and calling printLog through a different number of wrapper methods shifts
        // which frame is named.
        return Thread.currentThread().getStackTrace()[4];
    }

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance. All callers share the level and flag set on this one object.
     */
    private static volatile GjCommonLogFilter mInstance;
    public static GjCommonLogFilter getInstance() {
        if (mInstance == null) {
            synchronized (GjCommonLogFilter.class) {
                if (mInstance == null) {
                    mInstance = new GjCommonLogFilter();
                }
            }
        }
        return mInstance;
    }
    public void printLog(String url, String result) {
        printLog("",url,null,result);
    }
    public void printLog(String url, Map<String,String> params, String result) {
        printLog("",url,params,result);
    }
    /**
     * 设置 打印等级（使用级别不同）
     * @param level
     */
    public void setPrintLevel(Level level){
        printLevel = level;
    }

    /**
     * 设置是否打印一行日志
     * @param isPrintResponseLog
     */
    public void setPrintResponseLog(boolean isPrintResponseLog){
        mIsPrintResponseLog = isPrintResponseLog;
    }  
    // 当前的等级
    private volatile Level printLevel = Level.NONE;
    // 是否需要打印返回值日志
    private volatile boolean mIsPrintResponseLog = true;

    /**
     * @param tag {@link Module}
     * @param url url
     * @param params post参数
     * @param result
     */
    public void printLog(String tag, String url, Map<String, String> params, String result) {
        if(printLevel == Level.NONE){
            return;
        }
        // BODY, or a debug build, skips this branch and logs the full URL below; BASIC and
        // BASIC_PRAM only reach the path-only output in non-debug builds.
        if (!BusinessConstant.DEBUG && printLevel != Level.BODY) {
            if(printLevel == Level.BASIC_PRAM){
                try {
                    // A URL that cannot be parsed throws URISyntaxException, which prints a stack
                    // trace and logs nothing for the request.
                    URI uri = new URI(url);
                    String path = uri.getPath();
                    String allTag = "QdHttpClientAPI";
                    allTag = TextUtils.isEmpty(tag) ?allTag : tag;
                    if (params != null && !params.isEmpty()){
                        if(mIsPrintResponseLog){
                            Logger.getLogger(allTag).log(java.util.logging.Level.INFO,"doRequest >>>" + path + " ? " + params.toString() + " \n\r  onResponse >>> " + result);
                        }else{
                            Logger.getLogger(allTag).log(java.util.logging.Level.INFO,"doRequest >>>" + path + " ? " + params.toString());
                        }
                    }else {
                        if(mIsPrintResponseLog){
                            Logger.getLogger(allTag).log(java.util.logging.Level.INFO,"doRequest >>>" + path + " \n\r onResponse >>> " + result);
                        }else{
                            Logger.getLogger(allTag).log(java.util.logging.Level.INFO,"doRequest >>>" + path);
                        }

                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                return;
            }else  if(printLevel == Level.BASIC){
                try {
                    URI uri = new URI(url);
                    String path = uri.getPath();
                    String allTag = "QdHttpClientAPI";
                    allTag = TextUtils.isEmpty(tag) ?allTag : tag;
                    if(mIsPrintResponseLog){
                        Logger.getLogger(allTag).log(java.util.logging.Level.INFO,"doRequest >>>" + path + " \r\n onResponse >>> " + result);
                    }else{
                        Logger.getLogger(allTag).log(java.util.logging.Level.INFO,"doRequest >>>" + path);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // Here the tag comes from the stack frame, and the tag argument passed in is ignored.
        String all__tag = generateTag(getCallerStackTraceElement());
        if (params != null && !params.isEmpty()){
            if(mIsPrintResponseLog){
                Logger.getLogger(all__tag).log(java.util.logging.Level.INFO,"doRequest >>>" + url + " ? " + params.toString() + " \r\n  onResponse >>> " + result);
            }else{
                Logger.getLogger(all__tag).log(java.util.logging.Level.INFO,"doRequest >>>" + url  + " ? " + params.toString());
            }
        }else {
            if(mIsPrintResponseLog){
                Logger.getLogger(all__tag).log(java.util.logging.Level.INFO,"doRequest >>>" + url + " \r\n onResponse >>> " + result);
            }else{
                Logger.getLogger(all__tag).log(java.util.logging.Level.INFO,"doRequest >>>" + url);
            }
        }
    }
}
