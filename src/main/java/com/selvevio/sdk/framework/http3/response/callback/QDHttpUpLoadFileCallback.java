/*
 * Upload callback that parses the server's JSON reply the same way as the parser callback,
 * defaulting to the list under data.list. For lists, the element class can come from
 * listParserClzz instead of the type argument. A non-list T may itself be generic, since fastjson
 * is given the full Type. Errors are caught and reported as code "-1" with an upload error
 * message.
 */
package com.selvevio.sdk.framework.http3.response.callback;

import com.alibaba.fastjson.JSON;
import com.selvevio.sdk.framework.bean.BaseBean;
import com.selvevio.sdk.framework.http3.convert.StringConvert;
import com.selvevio.sdk.framework.http3.response.QDResponse;
import com.selvevio.sdk.framework.http3.utils.HttpLogger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * 支持含有data对象json格式 解析
 * @param <T>  上传默认按照List<BaseBean> 列表解析 支持自定义泛型Class
 */
public abstract class QDHttpUpLoadFileCallback<T> extends QDAbsCallback<T> {

    /**
     * The default node is data.list, since any key other than "data" is read from inside the data
     * object.
     */
    private String parserKey = "list";
    private boolean isListData;
    private Class<T> listParserClzz;

    public QDHttpUpLoadFileCallback() {

    }

    public QDHttpUpLoadFileCallback(String parserKey){
        this.parserKey = parserKey;
    }

    public QDHttpUpLoadFileCallback(String parserKey,Class listParserClzz){
        this.parserKey = parserKey;
        this.listParserClzz = listParserClzz;
    }

    @Override
    public QDResponse<T> convertSuccess(QDResponse<T> qdResponse) throws Exception {
        try {
            String json = StringConvert.create().convertSuccess(qdResponse);
            qdResponse.setNoParserJson(json);
            HttpLogger.e(json);

            // Read on every call; the cast needs a direct subclass that fixes T, or the catch
            // marks the upload as failed.
            ParameterizedType genType = (ParameterizedType) getClass().getGenericSuperclass();
            Type[] genericMay = genType.getActualTypeArguments();
            //支持泛型定义为List<BaseBean> data 或是BaseBean data 的两种情况
            Type type = genericMay[0];

            Class clzz;
            if (type.toString().contains(List.class.getName())) {
                // An explicit listParserClzz replaces the element class taken from List<...>, so
                // it is used only when T is a list type.
                if (listParserClzz == null) {
                    ParameterizedType subGenericMay = (ParameterizedType) genericMay[0];
                    type = subGenericMay.getActualTypeArguments()[0];
                    clzz = (Class) subGenericMay.getActualTypeArguments()[0];
                } else {
                    clzz = listParserClzz;
                }
                isListData = true;
            } else {
                // For a generic T such as Page<User>, clzz is the raw Page class used in the
                // BaseBean check, while parseObject below gets the full type and keeps the User
                // argument.
                clzz = type instanceof ParameterizedType
                        ? (Class) ((ParameterizedType) type).getRawType() : (Class) type;
                isListData = false;
            }

            // As in the parser callback, a BaseBean target rewrites parserKey for all later calls
            // on this instance.
            if (!isListData && clzz.getName().equals(BaseBean.class.getName()))
                parserKey = "noParser";

            JSONObject jsonObject = new JSONObject(json);

            parserJsonCommonData(jsonObject, qdResponse);

            if (parserKey == null || parserKey.equals("noParser")) {
                qdResponse.setData((T) new BaseBean());
                return qdResponse;
            }

            String parser;

            if (parserKey.equals("data")) parser = jsonObject.optString(parserKey);
            else
                parser = jsonObject.getJSONObject("data").optString(parserKey);

            if (isListData)
                qdResponse.setData((T) JSON.parseArray(parser, clzz));
            else
                qdResponse.setData(JSON.parseObject(parser, type));

        } catch (Exception e) {
            e.printStackTrace();
            qdResponse.setMsg("上传出错");
            qdResponse.setCode("-1");
        }

        return qdResponse;
    }

    public Class<T> getListParserClzz() {
        return listParserClzz;
    }

    public String getParserKey() {
        return parserKey;
    }

    public void setListParserClzz(Class listParserClzz) {
        this.listParserClzz = listParserClzz;
    }

    public void setParserKey(String parserKey) {
        this.parserKey = parserKey;
    }
}
