/*
 * Holds one message string, set once by the constructor and only read afterwards, so each event
 * stays fixed.
 */
package com.selvevio.bean.guanjia;

import java.io.Serializable;

/**
 * 被迫下线事件（如账号在别处登录、登录失效），经 EventBus 发给当前界面，message 为提示给用户的原因
 */
public class LogoutBean implements Serializable {

    /**
     * May be null, since the constructor stores whatever it is given unchecked.
     */
    private String message;

    public LogoutBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
