/*
 * Stores response text as one file per key under a root folder, optionally inside a named
 * subfolder, and removes the oldest files when the total grows too big. load and save both hold
 * one static lock, so separate DiskCache instances over the same folders don't interleave reads,
 * writes and trimming. Every successful save ends with trim, which scans the whole root tree, not
 * just the subfolder that was written.
 */
package com.selvevio.sdk.http.cache;

import com.selvevio.sdk.http.cache.converter.GsonDiskConverter;
import com.selvevio.sdk.utils.Md5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * EasyHttp 的磁盘缓存：每个键一个文件（文件名为键的 MD5），内容由 GsonDiskConverter 读写。
 * 写入后若总大小超过上限，先删最早写入的文件。各请求的读写共用一把锁。
 */
public class DiskCache {
    /**
     * Static because BaseRequest creates a new DiskCache for every request, so an instance lock
     * would not serialise them.
     */
    private static final Object LOCK = new Object();
    private final File rootDir;
    private final GsonDiskConverter converter;
    /**
     * Byte limit for all files under rootDir combined.
     */
    private final long maxSize;

    public DiskCache(File rootDir, GsonDiskConverter converter, long maxSize) {
        this.rootDir = rootDir;
        this.converter = converter;
        this.maxSize = maxSize;
    }

    private File file(String directory, String key) {
        // A null or empty directory means the root. The key is hashed, so any characters in it are
        // allowed and every file name has the same length.
        File dir = directory == null || directory.length() == 0 ? rootDir : new File(rootDir, directory);
        return new File(dir, Md5Util.md5(key));
    }

    /**
     * 没有或读失败时返回 null
     */
    public String load(String directory, String key) {
        synchronized (LOCK) {
            return read(file(directory, key));
        }
    }

    private String read(File file) {
        // A missing file means a cache miss, signalled by null.
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                // The converter returns null for malformed content, so a corrupt file also reads
                // as a miss.
                return converter.load(in, String.class);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    public boolean save(String directory, String key, String value) {
        synchronized (LOCK) {
            return write(file(directory, key), value);
        }
    }

    private boolean write(File file, String value) {
        File dir = file.getParentFile();
        // Creates a missing subfolder first; if that fails, nothing is written.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        boolean ok;
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                ok = converter.writer(out, value);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            ok = false;
        }
        if (!ok) {
            // The partial file is removed, so a later load can't read a truncated entry.
            file.delete();
            return false;
        }
        trim();
        return true;
    }

    /**
     * Trimming runs after each successful write and only deletes files when the total is over
     * maxSize.
     */
    private void trim() {
        List<File> files = new ArrayList<>();
        collect(rootDir, files);
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        if (total <= maxSize) {
            return;
        }
        // Sorts oldest first by last-modified time.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Example: maxSize 100 with files of 60 (oldest), 50 and 30 gives a total of 140. The 60
        // is deleted, leaving 80, and the loop stops.
        for (File f : files) {
            if (total <= maxSize) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }

    private static void collect(File dir, List<File> out) {
        // listFiles gives null for a non-directory or on an I/O error, which is treated as having
        // no files.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : Arrays.asList(children)) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
    }
}
