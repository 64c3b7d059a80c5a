/*
 * Static helpers that classify the active connection and read a text file from the app's external
 * Downloads folder. getAPNType maps the system's active network info to a small int code. isNetOK
 * turns that code into a yes or no, which QdHttpClientAPI.getApiData uses to choose between cache
 * and network. readData loads a whole file into a String and returns an empty string when the file
 * is absent or reading fails.
 */
package com.selvevio.plugin.common.library.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 网络工具类
 */

public class NetWorkUtils {

    /**
     * Takes a context but keeps nothing, and every other method is static.
     */
    public NetWorkUtils(Context context) {
    }

    /**
     * 网络类型: 1 WIFI, 3 移动网络(cmnet), 2 其他移动网络, -1 无网络
     */
    public static int getAPNType(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMgr == null) {
            return -1;
        } else {
            NetworkInfo activeNetInfo = connectMgr.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                return -1;
            } else {
                // Only mobile and Wi-Fi produce a code; any other type, such as Ethernet, falls
                // through to -1, so isNetOK reports no network for it.
                int netType = activeNetInfo.getType();
                if (netType == ConnectivityManager.TYPE_MOBILE) {
                    // The extra info is lower-cased before the compare, so "CMNET" returns 3,
                    // while null or any other value returns 2.
                    if (activeNetInfo.getExtraInfo() != null
                            && activeNetInfo.getExtraInfo().toLowerCase().equals("cmnet")) {
                        return 3;
                    } else {
                        return 2;
                    }
                } else if (netType == ConnectivityManager.TYPE_WIFI) {
                    return 1;
                }
            }
        }
        return -1;
    }

    public static boolean isNetOK(Context context) {
        // True for codes 1, 2 and 3, and false only when getAPNType returns -1.
        return getAPNType(context) != -1;
    }


    /**
     * 从SD卡中读取返回数据
     */
    public static String readData(Context context, String fileNameYX) {
        String content = "";
        File files;
        File file;
        //保存到SD卡中的文件
        files = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir can return null, and new File(null, name) then treats the name as a
        // plain relative path.
        file = new File(files, fileNameYX);
        if (!file.exists()) {
            return content;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Reads up to 1024 bytes per pass; count is the number actually read.
            byte[] bts = new byte[1024];
            int count = -1;
            // Copies the file in chunks until read returns -1 at end of file, and keeps only the
            // count bytes actually read on each pass.
            while ((count = fis.read(bts)) != -1) {
                bos.write(bts, 0, count);
            }
            // Decodes the bytes with the platform default charset.
            content = bos.toString();
        } catch (FileNotFoundException e) {
            // On any read error content keeps its empty value, so callers cannot tell a failed
            // read from an empty file.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                // Closing a ByteArrayOutputStream has no effect.
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content;
    }
}
