/*
 * Base payload type whose flag marks success only when it equals "Y"; a null flag counts as
 * failure.
 */
package com.welvetec.http;

public class BaseResult {


    /**
     * 结果标志，"Y"表示成功
     */
    private String flag;

    public String getFlag() {
        return flag;
    }

    public boolean isSuccess() {
        return "Y".equals(flag);
    }

    public void setFlag(String flag) {
        this.flag = flag;

    }
}
