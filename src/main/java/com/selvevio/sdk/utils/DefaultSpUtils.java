/*
 * Wraps one private SharedPreferences file holding simple values and whole objects. Objects go
 * through Java serialization and then Base64 into a string entry, so a stored object and
 * everything it references must be Serializable, and reading it back needs the same classes.
 * Writes use apply, so the in-memory values change at once and reach disk in the background.
 */
package com.selvevio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.selvevio.sdk.base.ApplicationUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 默认 SharedPreferences 的读写。对象与列表以 Java 序列化后的 Base64 文本保存，
 * 读取失败（不存在或类已变化）时返回 null。
 */
public class DefaultSpUtils {
    private static final String SP_NAME = "default_sp";
    private static DefaultSpUtils instance;
    private final SharedPreferences sp;

    private DefaultSpUtils(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The single instance is built on first use with the context from ApplicationUtil, so that
     * context must be available before the first call.
     */
    public static DefaultSpUtils getInstance() {
        if (instance == null) {
            synchronized (DefaultSpUtils.class) {
                if (instance == null) {
                    instance = new DefaultSpUtils(ApplicationUtil.getContext());
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string here, not null.
        return sp.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * null 会删除该键
     */
    public void putObject(String key, Object object) {
        // Storing null removes the key, so a later getObject finds no string and returns null.
        if (object == null) {
            remove(key);
            return;
        }
        sp.edit().putString(key, serialize(object)).apply();
    }

    public Object getObject(String key) {
        return deserialize(sp.getString(key, null));
    }

    public <T> void putList(String key, List<T> list) {
        // Copying into an ArrayList gives a Serializable container whatever list type was passed
        // in; the elements themselves still have to be Serializable.
        putObject(key, list == null ? null : new ArrayList<>(list));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key) {
        Object object = getObject(key);
        // A stored object that is not a List, or a missing or unreadable entry, yields null.
        if (object instanceof List) {
            return (List<T>) object;
        }
        return null;
    }

    private static String serialize(Object object) {
        // Input that is not Serializable fails with IllegalArgumentException before anything is
        // written. Errors from writeObject, such as a field that cannot be serialized, are wrapped
        // the same way.
        if (!(object instanceof Serializable)) {
            throw new IllegalArgumentException(object.getClass().getName() + " is not Serializable");
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // NO_WRAP keeps the text on one line and matches the flag deserialize decodes with.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object deserialize(String text) {
        // A missing key arrives as null, and an empty string has nothing to decode; both give
        // null.
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
