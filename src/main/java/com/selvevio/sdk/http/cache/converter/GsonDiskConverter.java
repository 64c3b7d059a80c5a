/*
 * Turns values into UTF-8 JSON and back with one Gson instance; DiskCache passes its file streams
 * here. Both directions report failure through the return value instead of throwing, and neither
 * closes the stream it is given.
 */
package com.selvevio.sdk.http.cache.converter;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;

/**
 * 缓存的磁盘格式：用 Gson 把对象写成 json / 从 json 读回
 */
public class GsonDiskConverter {
    /**
     * Gson instances are thread-safe, so one is reused for all calls.
     */
    private final Gson gson;

    public GsonDiskConverter() {
        this.gson = new Gson();
    }

    /**
     * 读失败时返回 null
     */
    public <T> T load(InputStream source, Type type) {
        try {
            Reader reader = new InputStreamReader(source, "UTF-8");
            // The reader is not closed here, so the caller keeps ownership of the stream.
            return gson.fromJson(reader, type);
        } catch (Exception e) {
            // Any failure, malformed JSON included, yields null, which callers treat like a
            // missing entry.
            return null;
        }
    }

    public boolean writer(OutputStream sink, Object data) {
        try {
            Writer writer = new OutputStreamWriter(sink, "UTF-8");
            gson.toJson(data, writer);
            // The flush is needed because OutputStreamWriter buffers, and the caller closes only
            // the underlying stream, so unflushed bytes would be lost.
            writer.flush();
            return true;
        } catch (IOException e) {
            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
