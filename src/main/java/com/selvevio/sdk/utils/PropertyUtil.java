/*
 * Loads assets/config.properties once, into a Properties object, the first time the singleton is
 * requested, and answers lookups from it.
 */
package com.selvevio.sdk.utils;

import com.selvevio.sdk.base.ApplicationUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 assets/config.properties 中的打包配置；文件不存在时所有键都为 null
 */
public class PropertyUtil {
    private static final String FILE_NAME = "config.properties";
    private static PropertyUtil instance;
    private final Properties properties = new Properties();

    private PropertyUtil() {
        try {
            // Any IOException, including a missing file, leaves the properties empty rather than
            // failing.
            InputStream in = ApplicationUtil.getContext().getAssets().open(FILE_NAME);
            try {
                properties.load(in);
            } finally {
                // The stream is closed in finally so that a load error does not leave it open.
                in.close();
            }
        } catch (IOException e) {
            // 没有配置文件：按非 AAR 打包处理
        }
    }

    public static synchronized PropertyUtil getInstance() {
        if (instance == null) {
            instance = new PropertyUtil();
        }
        return instance;
    }

    public String getValue(String key) {
        // Keys absent from the file return null.
        return properties.getProperty(key);
    }
}
