/*
 * A checked exception carrying only a message; callers must catch or declare it.
 */
package com.selvevio.image.gallery.model;

/**
 * 拍照准备失败（如无存储卡、建目录失败），消息可直接提示给用户
 */
public class CameraException extends Exception {

    public CameraException(String message) {
        super(message);
    }
}
