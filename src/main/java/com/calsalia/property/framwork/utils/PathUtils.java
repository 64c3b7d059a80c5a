package com.calsalia.property.framwork.utils;

import android.text.TextUtils;

import java.io.File;

public class PathUtils {

    /**
     * 文件是否丢失
     * @param path
     * @return
     */
    public static boolean isFileMissing(String path){
        return !fileExists(path);
    }

    /**
     * 判断path 是否为null 或者为 "" 或者是字符串 "null"
     * @param path
     * @return
     */
    public static boolean isNullOrEmpty(String path){
        // The literal string "null" also counts as empty, so a value that was serialized from a
        // null is treated as absent.
        if(TextUtils.isEmpty(path) || "null".equals(path)){
            return true;
        }
        return false;
    }

    /**
     * 文件是否存在
     * @param path
     * @return
     */
    public static boolean fileExists(String path) {

        // Checked before building the File, because new File(null) throws.
        if(isNullOrEmpty(path)) return false;

        File file= new File(path);

        return file.exists();
    }

    /**
     * 网站路径
     * path是null 或者是 "" 都返回false
     * 必须是 http 或者 https 开头才返回 true
     * @param path
     * @return
     */
    public static boolean isHttpUrl(String path){
        if(isNullOrEmpty(path)) return false;
        // Lowercased so that prefixes such as "HTTP" and "Https" also match.
        String p = path.toLowerCase();
        if(p.startsWith("http")||p.startsWith("https")){
            return true;
        }else {
            return false;
        }
    }
}
