/*
 * File-based store of cached responses. Each key is a file name in dir, and the file holds the
 * expiry time in milliseconds on its first line, with 0 meaning the entry never expires, followed
 * by the value. All public methods are synchronized on the instance, so reads and writes do not
 * interleave within one cache object. Unreadable or expired files are deleted when read.
 */
package com.selvevio.sdk.framework.http.manager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 请求结果的文件缓存：每个键一个文件，首行为过期时刻（毫秒，0 表示不过期），其后为内容。
 * 过期的条目在读取时删除并视为不存在。
 */
public class RequestCache {
    private final File dir;

    public RequestCache(File dir) {
        this.dir = dir;
        // mkdirs can fail silently here; later writes then fail and only print a stack trace.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public synchronized void put(String key, String value) {
        write(key, 0L, value);
    }

    /**
     * @param saveSeconds 保存时长（秒）
     */
    public synchronized void put(String key, String value, int saveSeconds) {
        // The long multiplication avoids int overflow; at a current time of 1,000 ms, saveSeconds
        // 60 stores an expiry of 61,000. A saveSeconds of 0 or less makes the entry expire at
        // once.
        write(key, System.currentTimeMillis() + saveSeconds * 1000L, value);
    }

    /**
     * 不存在或已过期时返回 null
     */
    public synchronized String getAsString(String key) {
        // The key is used directly as the file name inside dir.
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try {
            String text = read(file);
            int lineEnd = text.indexOf('\n');
            // Everything before the first newline is the expiry; a file without a newline makes
            // substring throw, which the catch below treats as a corrupt entry.
            long expireAt = Long.parseLong(text.substring(0, lineEnd));
            // An expiry of 0 never expires; otherwise the entry is removed once the current time
            // passes it.
            if (expireAt != 0 && System.currentTimeMillis() > expireAt) {
                file.delete();
                return null;
            }
            return text.substring(lineEnd + 1);
        } catch (Exception e) {
            // Any parse or read failure deletes the file, so a damaged entry reads as missing from
            // then on.
            file.delete();
            return null;
        }
    }

    public synchronized void remove(String key) {
        new File(dir, key).delete();
    }

    private void write(String key, long expireAt, String value) {
        // Storing null removes the entry instead of writing a file.
        if (value == null) {
            remove(key);
            return;
        }
        OutputStream out = null;
        try {
            // Replaces any existing file for the key; if a write fails partway, the file is left
            // damaged and is deleted on the next read.
            out = new FileOutputStream(new File(dir, key));
            out.write((expireAt + "\n" + value).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            // read may return fewer bytes than asked, so it loops until the buffer is full or the
            // stream ends early.
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(bytes, 0, off, "UTF-8");
        } finally {
            in.close();
        }
    }
}
