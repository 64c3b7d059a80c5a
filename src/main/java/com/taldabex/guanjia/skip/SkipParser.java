/*
 * Turns a JSON routing string into a SkipBean. It reads the "entity" object with org.json and maps
 * it onto SkipBean with fastjson.
 */
package com.taldabex.guanjia.skip;

import com.alibaba.fastjson.JSON;
import com.taldabex.guanjia.global.business.skipmodel.bean.SkipBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转路由数据解析
 */
public class SkipParser {

    private static SkipParser instance;

    /**
     * Lazy singleton; synchronized so concurrent first calls create only one instance.
     */
    public synchronized static SkipParser getInstance() {
        if (instance == null) {
            instance = new SkipParser();
        }
        return instance;
    }

    /**
     * Returns null when the text is not valid JSON, has no "entity" key, or its "entity" is not an
     * object. For example, {"entity":"x"} yields null. Only org.json's JSONException is caught
     * here.
     */
    public SkipBean parseSkip(String url) {
        SkipBean bean = null;
        try {
            JSONObject jsonObject = new JSONObject(url);
            if (jsonObject.has("entity")) {
                JSONObject entityObject = jsonObject.optJSONObject("entity");
                if (entityObject != null) {
                    bean = JSON.parseObject(entityObject.toString(), SkipBean.class);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
