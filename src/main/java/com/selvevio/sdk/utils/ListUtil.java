/*
 * Deep-copies a list by serializing it to bytes and reading it back, so the copy shares no element
 * objects with the source; every element must be Serializable.
 */
package com.selvevio.sdk.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表深拷贝：元素须可序列化，拷贝后与原列表互不影响
 */
public class ListUtil {
    private ListUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        if (src == null) {
            // Null input gives an empty list rather than null.
            return new ArrayList<>();
        }
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            // Wrapping in an ArrayList makes the container serializable whatever the source list
            // type.
            out.writeObject(new ArrayList<>(src));
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
            return (List<T>) in.readObject();
        } catch (Exception e) {
            // Any serialization failure surfaces as IllegalArgumentException with the cause
            // attached.
            throw new IllegalArgumentException("list elements must be Serializable", e);
        }
    }
}
