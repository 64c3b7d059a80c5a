/*
 * Parses a JSON envelope into the type argument a subclass supplies for T, either a single object
 * or a list of objects. convertSuccess reads the body as text, keeps it as noParserJson and fills
 * the common fields. It then picks the JSON node named by parserKey and maps it with fastjson; a T
 * of BaseBean, or a parserKey of "noParser", skips payload parsing. Any failure is caught and
 * turned into code "-1", so callers must check isSuccess rather than rely on an exception.
 */
package com.selvevio.sdk.framework.http3.response.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvevio.image.utils.ToastUtil;
import com.selvevio.sdk.framework.bean.BaseBean;
import com.selvevio.sdk.framework.http3.QDHttpClient;
import com.selvevio.sdk.framework.http3.convert.StringConvert;
import com.selvevio.sdk.framework.http3.response.QDResponse;
import com.selvevio.sdk.framework.http3.response.QDResponseError;
import com.selvevio.sdk.framework.http3.utils.HttpLogger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * 支持含有data对象json格式 解析
 * @param <T>
 */
public abstract class QDHttpParserCallback<T> extends QDAbsCallback<T> {

    private String parserKey = "data"; //默认data 非data noParser 其他判断为data包裹的子节点
    private boolean isListData;
    private boolean isConfirmList;//直接确认传入的为列表数据
    private ParameterizedType genType;

    public QDHttpParserCallback() {

    }

    public QDHttpParserCallback(String parserKey) {
        this.parserKey = parserKey;
    }

    public QDHttpParserCallback(String parserKey, ParameterizedType genType, boolean isConfirmList) {
        this.genType = genType;
        this.isConfirmList = isConfirmList;
        this.parserKey = parserKey;
    }

    /**
     * 列表数据兼容
     * @param parserKey
     * @param genType
     */
    public QDHttpParserCallback(String parserKey, ParameterizedType genType) {
        this.parserKey = parserKey;
        this.genType = genType;
        this.isConfirmList = false;
    }

    private boolean isListData() {
        // A list forced by the constructor wins over what the type argument says.
        if (isConfirmList) return true;
        return isListData;
    }

    @Override
    public QDResponse<T> convertSuccess(QDResponse<T> qdResponse) throws Exception {
        try {
            String json = StringConvert.create().convertSuccess(qdResponse);
            qdResponse.setNoParserJson(json);
            HttpLogger.e(json);

            if (genType == null) {
                // This only works when the direct subclass fixes T, as in new
                // QDHttpParserCallback<User>(){}; otherwise the cast fails and the catch below
                // marks the response as failed. The result is cached for later calls.
                genType = (ParameterizedType) getClass().getGenericSuperclass();
            }

            Type[] genericMay = genType.getActualTypeArguments();
            //支持泛型定义为List<BaseBean> data 或是BaseBean data 的两种情况
            Type type = genericMay[0];

            Class clzz;
            // The check is done by text: List<User> prints as java.util.List<...User>, which
            // contains java.util.List, so clzz becomes User and the payload is parsed as an array.
            if (type.toString().contains(List.class.getName())) {
                clzz = (Class) ((ParameterizedType) genericMay[0]).getActualTypeArguments()[0];
                isListData = true;
            } else {
                clzz = (Class) genericMay[0];
                isListData = false;
            }

            // This rewrites the field, so the instance keeps skipping payload parsing on later
            // calls.
            if (!isListData && clzz.getName().equals(BaseBean.class.getName()))
                parserKey = "noParser";

            JSONObject jsonObject = new JSONObject(json);

            parserJsonCommonData(jsonObject, qdResponse);

            if (parserKey == null || parserKey.equals("noParser")) {
                qdResponse.setData((T) new BaseBean());
                return qdResponse;
            }

            String parser;

            // Key "data" reads the top-level data node as text, while any other key reads that
            // child of data. With parserKey "items" and {"data":{"items":[...]}}, the parser text
            // is the items array.
            if (parserKey.equals("data")) parser = jsonObject.optString(parserKey);
            else
                parser = jsonObject.getJSONObject("data").optString(parserKey);


            if (isListData())
                qdResponse.setData((T) JSON.parseArray(parser, clzz));
            else
                qdResponse.setData((T) JSON.parseObject(parser, clzz));

        } catch (Exception e) {
            e.printStackTrace();
            qdResponse.setMsg("数据解析出错");
            qdResponse.setCode("-1");
        }

        return qdResponse;
    }

    public String getParserKey() {
        return parserKey;
    }

    @Override
    public void onError(QDResponseError response, String msg) {
        // Shows the message as a short toast only when the client has a Context and the message is
        // not empty.
        if (QDHttpClient.getContext() != null && !TextUtils.isEmpty(msg)) {
            ToastUtil.shortShow(QDHttpClient.getContext(), msg);
        }

    }

    public void setParserKey(String parserKey) {
        this.parserKey = parserKey;
    }
}
