/*
 * Turns a JSON reply into an envelope holding an error code, log and message strings and a typed
 * payload that extends BaseResult. fromJson builds a parameterized type from the runtime payload
 * class, so Gson can fill the generic data field. Any parse failure gives an empty envelope with
 * err set to -97 instead of throwing.
 */
package com.welvetec.http;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ApiResponse<T extends BaseResult> {


    /**
     * 实际数据
     */
    private T data;

    /**
     * 服务端返回的错误代码
     */
    private int err;

    private String log;

    private String msg;

    public static ApiResponse fromJson(String jsonString, Class clazz) {
        try {
            final Gson gson = new Gson();
            final ParameterizedType type = type(ApiResponse.class, clazz);
            return gson.fromJson(jsonString, type);
        } catch (Exception e) {
            final ApiResponse response = new ApiResponse<>();
            // Here data stays null, and HttpCallback reports -97 to onError because err is not 0.
            response.err = -97;
            return response;
        }
    }

    /**
     * Hand-built type of the form raw<args> with no owner type; fromJson passes ApiResponse with
     * the single payload class.
     */
    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    public T getData() {
        return data;
    }

    public int getErr() {
        return err;
    }

    public String getLog() {
        return log;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
