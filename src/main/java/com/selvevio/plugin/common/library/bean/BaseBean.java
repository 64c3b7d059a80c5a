/*
 * Serializable response wrapper that pairs an integer code with a nested DataBean holding message
 * and toast text; it has no logic beyond getters and setters.
 */
package com.selvevio.plugin.common.library.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Must itself be Serializable, because Java serialization of a BaseBean with non-null data
     * walks into this object and fails otherwise.
     */
    public static class DataBean implements Serializable {
        private String message;
        private String toast;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }
    }
}
