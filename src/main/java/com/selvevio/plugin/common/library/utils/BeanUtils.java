/*
 * Handles server responses whose qdpCode is HttpResponseCode.ERROR_CODE_USER_NOT_FIND or
 * ERROR_CODE_USER_NOT_ENABLE by logging out through ApplicationProxy and then showing the response
 * message as a toast. One overload reads the code and message from the "data" object of a
 * JSONObject. The other reads fields named "qdpCode" and "message" from any object through
 * reflection. The context given to the constructor serves both the logout and the toasts.
 */
package com.selvevio.plugin.common.library.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.plugin.common.library.constants.HttpResponseCode;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class BeanUtils {

    private Context mContext;

    public BeanUtils(Context context){
        mContext=context;
    }


    /**
     * A null message is skipped, so no toast is shown.
     */
    private   void showToast(String msg){
        if (msg==null){
            return;
        }
        ToastUtil.show(mContext,msg);
    }


    /**
     * The code is looked up only inside the "data" object, not at the top level; a missing data
     * object, a null one or a missing qdpCode does nothing.
     */
    public void handleQdpCode(JSONObject jsonObject) {
        if (jsonObject.has("data")) {
            JSONObject data = jsonObject.optJSONObject("data");
            if (data!=null) {
                if (data.has("qdpCode")) {
                    int qdpCode = data.optInt("qdpCode");
                    if (qdpCode == HttpResponseCode.ERROR_CODE_USER_NOT_FIND||qdpCode==HttpResponseCode.ERROR_CODE_USER_NOT_ENABLE) {
                        // Logout happens before the message check, so the user is logged out even
                        // when there is no message to show.
                        ApplicationProxy.getSingleInstance().logOut(mContext);
                        if (data.has("message")) {
                            Object msg= data.optString("message");
                            // An empty message suppresses the toast only; the logout has already
                            // run.
                            if (TextUtils.isEmpty(String.valueOf(msg))) {
                                return;
                            }
                            showToast(String.valueOf(msg));
                        }
                    }
                }
            }
        }

    }


    /**
     * Overload that shows a string resource by id.
     */
    private void showToast(int idStr){
        ToastUtil.show(mContext,idStr);
    }

    /**
     * qdpCode 为 410 或 411 时退出登录，并提示 message
     * @param object
     * @param <E>
     */
    public <E> void handleQdpCode(E object) {
        if (object == null) return;
        Class clazz = object.getClass();

        try {
            // getDeclaredField searches only the object's own class, so fields inherited from a
            // superclass raise NoSuchFieldException and nothing happens.
            Field qdPCodeField = clazz.getDeclaredField("qdpCode");
            Field msgField = clazz.getDeclaredField("message");
            qdPCodeField.setAccessible(true);
                // The cast unboxes the field value, so qdpCode must hold an int or Integer.
                int qdpCode =(int) qdPCodeField.get(object);
                msgField.setAccessible(true);
                Object msgObject = msgField.get(object);

                if (qdpCode == HttpResponseCode.ERROR_CODE_USER_NOT_FIND||qdpCode==HttpResponseCode.ERROR_CODE_USER_NOT_ENABLE) {
                    ApplicationProxy.getSingleInstance().logOut(mContext);
                    if (msgObject == null || TextUtils.isEmpty(String.valueOf(msgObject))) {
                        return;
                    }
                    showToast(String.valueOf(msgObject));
                }



        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
