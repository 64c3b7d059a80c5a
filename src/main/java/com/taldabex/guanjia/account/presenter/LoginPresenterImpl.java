/*
 * Implements the login screen's presenter. Each public method except getVerifyCodeUrl sends one
 * EasyHttp request and reports to LoginView, skipping the callback when no view is attached.
 * getUserInfo stores the fetched member record in UserInfoUtils and carries over the token and
 * online session id already held there. getVerifyCodeUrl makes no request: it only assembles an
 * address string from the environment base URL, device info and URL-encoded JSON.
 */
package com.taldabex.guanjia.account.presenter;

import com.alibaba.fastjson.JSON;
import com.taldabex.guanjia.mvp.contract.LoginPresenter;
import com.taldabex.guanjia.device.RequestBodyBuilder;
import com.taldabex.guanjia.home.bean.UpdateUserInfo;
import com.taldabex.guanjia.login.bean.PermissionBean;
import com.taldabex.guanjia.login.bean.SkipModelBean;
import com.taldabex.guanjia.login.response.ImageVerifyCodeKeyResponse;
import com.taldabex.guanjia.login.response.LoginResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.taldabex.guanjia.util.EnvConfig;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.http.request.PostRequest;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LoginPresenterImpl extends LoginPresenter {

    @Override
    public void login(String mobile, String passWord, String verifyCode, String verifyKey) {
        // Credentials and the image code pair go as four form fields in one POST.
        PostRequest request = EasyHttp.post(ApiUrls.LOGIN)
                .params("mobile", mobile)
                .params("password", passWord)
                .params("verifyCode", verifyCode)
                .params("verifyKey", verifyKey);

        request.execute(new SimpleCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A null login response is dropped with no callback, so the view sees neither
                // success nor failure.
                if (getView() != null && response != null)
                    getView().onLoginSuccess(response);
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null)
                    getView().onLoginFailure(e);
            }
        });
    }

    @Override
    public void getPermission() {
        // Permission data is fetched with no parameters, and the bean goes to the view even if it
        // is null.
        EasyHttp.post(ApiUrls.GET_PERMISSION).execute(new SimpleCallBack<PermissionBean>() {
            @Override
            public void onSuccess(PermissionBean permissionBean) {
                if (getView() != null)
                    getView().updatePermission(permissionBean);
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null)
                    getView().failUpdatePermission();
            }
        });
    }

    @Override
    public void getAgreementUrl() {
        EasyHttp.post(ApiUrls.GET_AGREEMENT_URL).execute(new SimpleCallBack<SkipModelBean>() {
            @Override
            public void onSuccess(SkipModelBean skipModelBean) {
                // Agreement data likewise passes to the view exactly as received.
                if (getView() != null)
                    getView().getAgreementUrlSuccess(skipModelBean);
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null)
                    getView().getAgreementUrlError();
            }
        });
    }

    /**
     * 获取个人信息
     */
    @Override
    public void getUserInfo() {
        // User info is fetched with GET, unlike the other requests here.
        EasyHttp.get(ApiUrls.GET_USER_INFO).execute(new SimpleCallBack<UpdateUserInfo>() {
            @Override
            public void onSuccess(UpdateUserInfo updateUserInfo) {
                // A missing body or a missing member record both count as failure.
                if (updateUserInfo == null || updateUserInfo.getMember() == null) {
                    if (getView() != null)
                        getView().onGetUserInfoFailure();
                    return;
                }
                UserInfoBean userInfo = updateUserInfo.getMember();
                //登陆成功保存用户token
                userInfo.setUserToken(UserInfoUtils.getInstance().getUserToken());
                userInfo.setSaas_sessionId_online(UserInfoUtils.getInstance().getSaasIdOnline());
                UserInfoUtils.getInstance().setUserInfo(userInfo);
                if (getView() != null)
                    getView().onGetUserInfoSuccess();
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null)
                    getView().onGetUserInfoFailure();
            }

            // Adds nothing beyond the default start handling.
            @Override
            public void onStart() {
                super.onStart();
            }
        });

    }

    @Override
    public void getVerifyCodeKey() {
        EasyHttp.post(ApiUrls.GET_VERIFY_CODE_KEY).execute(new SimpleCallBack<ImageVerifyCodeKeyResponse>() {
            @Override
            public void onSuccess(ImageVerifyCodeKeyResponse imageVerifyCodeKeyResponse) {
                // Only the key string is passed on, and a null response gives no callback.
                if (getView() != null && imageVerifyCodeKeyResponse != null)
                    getView().onGetVerifyCodeKeySuccess(imageVerifyCodeKeyResponse.getImgCodeKey());
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null)
                    getView().onGetVerifyCodeKeyFailure(e.getMessage());
            }
        });
    }

    /**
     * Builds the image code address as a string, with no request made. Example: base +
     * VERIFY_CODE_IMAGE + "?body=" + a URL-encoded JSON object with verifyKey and appDevice.
     */
    @Override
    public String getVerifyCodeUrl(String verifyCodeKey) {

        // The image address carries its data as one JSON object under the query key "body",
        // holding the code key and the device info.
        Map<String, Object> body = new HashMap<>(2);
        body.put("verifyKey", verifyCodeKey);
        body.put("appDevice", RequestBodyBuilder.getDeviceInfo());

        Map<String, String> params = new HashMap<>(2);
        params.put("body", JSON.toJSONString(body));

        return buildUrl(EnvConfig.getInstance().getBaseUrl() + ApiUrls.VERIFY_CODE_IMAGE, params);

    }

    //拼接带参数的Url
    private String buildUrl(String baseUrl, Map<String, String> params) {
        // Worked example: for base "/img" and params {body: {"a":1}}, the result is
        // /img?body=%7B%22a%22%3A1%7D.
        StringBuilder url = new StringBuilder();
        url.append(baseUrl);
        url.append("?");
        // With null or empty params the loop is skipped, and the final delete removes the "?",
        // returning the base unchanged.
        if (params != null && !params.isEmpty()) {
            // HashMap iteration order is unspecified, so with several params their order in the
            // address may vary; getVerifyCodeUrl passes only one.
            for (String key : params.keySet()) {
                url.append(key).append("=");
                try {
                    // Encoding makes the braces, quotes and colons of the JSON fit in a query; for
                    // example, { becomes %7B.
                    url.append(URLEncoder.encode(params.get(key), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java runtime must support, so this raw fallback is
                    // not expected to run.
                    url.append(params.get(key));
                }
                // Every pair ends with "&", and the delete after the loop removes the last one.
                url.append("&");
            }
        }
        url.deleteCharAt(url.length() - 1);
        return url.toString();
    }

    /**
     * Nothing is released on detach, because the callbacks check getView() themselves.
     */
    @Override
    protected void onViewDetached() {

    }
}
