/*
 * Stores Serializable objects, one file per key, inside a single app-private directory that all
 * instances share through a static field. initCacheSettings must run once, on any instance, before
 * save, read or remove; otherwise file() throws IllegalStateException. Each key is passed through
 * Md5Util.md5 to form its file name. read returns the stored object only when it is an instance of
 * the type given to getInstance.
 */
package com.selvevio.sdk.manager;

import android.content.Context;

import com.selvevio.sdk.utils.Md5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 按键保存可序列化对象的文件缓存。先用 initCacheSettings 指定目录（应用私有目录下的子目录），
 * 再用 getInstance(类型) 读写。
 */
public class CacheManager<T> {
    private static File cacheDir;
    private final Class<T> type;

    /**
     * Leaves type null, so read on an instance built this way always returns null; the instance
     * can still call initCacheSettings, save and remove.
     */
    public CacheManager() {
        this.type = null;
    }

    private CacheManager(Class<T> type) {
        this.type = type;
    }

    public static <T> CacheManager<T> getInstance(Class<T> type) {
        return new CacheManager<>(type);
    }

    public void initCacheSettings(Context context, String dirName) {
        synchronized (CacheManager.class) {
            // Uses the application context, so the static field never holds an Activity; getDir
            // creates the directory if it is missing.
            cacheDir = context.getApplicationContext().getDir(dirName, Context.MODE_PRIVATE);
        }
    }

    private static File file(String key) {
        synchronized (CacheManager.class) {
            if (cacheDir == null) {
                throw new IllegalStateException("call initCacheSettings first");
            }
            return new File(cacheDir, Md5Util.md5(key));
        }
    }

    public boolean save(String key, Object value) {
        // A null value deletes the entry and still reports success.
        if (value == null) {
            remove(key);
            return true;
        }
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)));
            try {
                // A value that is not Serializable fails this cast with ClassCastException; that
                // is caught below, and false is returned.
                out.writeObject((Serializable) value);
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 不存在、读失败或类型不符时返回 null
     */
    public T read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                ObjectInputStream in = new ObjectInputStream(fis);
                Object value = in.readObject();
                // A type mismatch yields null instead of an exception. For example, a String saved
                // under a key and then read through getInstance(Integer.class) returns null.
                return type != null && type.isInstance(value) ? type.cast(value) : null;
            } finally {
                // Closing the file stream also releases the file behind the ObjectInputStream that
                // wraps it.
                fis.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(String key) {
        // The result of delete is ignored, so removing a key that does not exist is a silent
        // no-op.
        file(key).delete();
    }
}
