/*
 * Handles the page's "jsShare" request. A context, share content and an installed WeChat client
 * are all required. A direct share goes straight to ShareManager with the first listed scene;
 * other requests open the share panel. Base64 images, and URL images of type "Image", must first
 * pass two storage permission checks in turn, write then read, before showPanel runs; other
 * content opens the panel at once. The JS callback is never answered.
 */
package com.taldabex.guanjia.global.business.webview.module.h5toapp;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.share.ShareManager;
import com.taldabex.guanjia.share.channel.base.ShareChannel;
import com.taldabex.guanjia.share.channel.base.ShareChannelRegistry;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.image.widget.jsbridge.CallBackFunction;
import com.taldabex.guanjia.global.business.webview.bean.WebShareBean;
import com.taldabex.guanjia.global.business.webview.entity.WebShareEntity;
import com.taldabex.guanjia.global.business.webview.module.h5toapp.base.GJWebGJBridgeFuncModule;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.permission.IMaterialPermissionsResult;
import com.selvevio.sdk.permission.MaterialPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享接口处理的类，包含分享面板，直接分享网页、文字、图片
 *
 */

public class GJWebjsShareModule extends GJWebGJBridgeFuncModule<WebShareEntity> {
    public static final String TRANSACTION_PREFIX = "jsShare";
    public static final String TRANSACTION_PREFIX_WEB = TRANSACTION_PREFIX + "-Web-";
    public static final String TRANSACTION_PREFIX_TEXT = TRANSACTION_PREFIX + "-Text-";
    public static final String TRANSACTION_PREFIX_IMAGE = TRANSACTION_PREFIX + "-Image-";

    public GJWebjsShareModule() {
        super(WebShareEntity.class);
    }

    @Override
    public String getAction() {
        return "jsShare";
    }

    @Override
    public void doAction(WebShareEntity module, CallBackFunction callback) {

        if (null == mContext) {
            return;
        }
        // The WeChat API handle is used here only to check whether the client is installed.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        // A request without share content stops here silently, with no toast.
        if (null == module || null == module.getShareContent()) {
            return;
        }

        // If WeChat is not installed, the user sees the install tip and nothing is shared, for
        // both direct and panel requests.
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showToastSafely(mContext, Util.getString(R.string.wechat_install_tip));
            return;
        }

        if (module.isShareDirect()) {
            WebShareBean shareBean = module.getShareContent();

            // getDirectScene yields the first listed scene. With no scenes it yields null, which
            // is passed on as it is.
            ShareManager.getInstance().share(mContext, shareBean, module.getDirectScene(), true);
        } else {
            //如果是 base64或者 url
            WebShareBean shareBean = module.getShareContent();

            // A panel share needs an imageType. Without one nothing happens, even for content that
            // carries no image.
            if (shareBean == null || TextUtils.isEmpty(shareBean.getImageType())) {
                return;
            }

            // Routing works like this: imageType "base64" always goes through the permission
            // chain; type "Image" with imageType "url" also goes through it; everything else opens
            // the panel directly. For example, type "Web" with imageType "url" opens the panel
            // without asking for permission.
            if ("base64".equals(shareBean.getImageType())) {
                // mContext is cast to Activity, so the permission paths need the module to be
                // bound to an Activity context.
                MaterialPermissions.checkDangerousPermissions((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, new Base64ShareCallback(GJWebjsShareModule.this, module));
            } else if ("Image".equals(shareBean.getType())) {
                if ("url".equals(shareBean.getImageType())) {
                    MaterialPermissions.checkDangerousPermissions((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, new UrlShareCallback(GJWebjsShareModule.this, module));
                } else {
                    showPanel(module);
                }
            } else {
                showPanel(module);
            }

        }
    }

    /**
     * Opens the share panel with the entity's content, limited to the listed scenes. A null scene
     * list becomes an empty array. The registry passed in ignores both register and clear.
     */
    final void showPanel(final WebShareEntity module) {
        ShareManager.getInstance().shareTo(mContext, module.getShareContent(), new ShareChannelRegistry() {
            @Override
            public void register(ShareChannel shareChannel) {
            }

            @Override
            public void clear() {
            }
        }, true, module.getShareScene() == null ? new String[]{} : module.getShareScene().toArray(new String[]{}));
    }


    /**
     * First step of the base64 chain. Once write permission is granted it asks for read
     * permission, and only that second grant opens the panel. Only the success result is
     * overridden here.
     */
    class Base64ShareCallback implements IMaterialPermissionsResult {
        final GJWebjsShareModule mModule;
        final WebShareEntity entity;

        Base64ShareCallback(GJWebjsShareModule module, WebShareEntity entity) {
            this.mModule = module;
            this.entity = entity;
        }

        @Override
        public void onPermissionResultSuccess() {
            MaterialPermissions.checkDangerousPermissions((Activity) mModule.mContext, Manifest.permission.READ_EXTERNAL_STORAGE, new Base64ReadCallback(this));
        }

        /**
         * Keeps the outer callback so it can reach both the module and the entity the chain
         * started with.
         */
        class Base64ReadCallback implements IMaterialPermissionsResult {
            final Base64ShareCallback shareCallback;

            Base64ReadCallback(Base64ShareCallback shareCallback) {
                this.shareCallback = shareCallback;
            }

            @Override
            public void onPermissionResultSuccess() {
                shareCallback.mModule.showPanel(shareCallback.entity);
            }
        }
    }

    /**
     * Runs the same write-then-read permission chain as Base64ShareCallback, but for URL images of
     * type "Image". It also ends in showPanel with the original entity.
     */
    class UrlShareCallback implements IMaterialPermissionsResult {
        final GJWebjsShareModule mModule;
        final WebShareEntity entity;

        UrlShareCallback(GJWebjsShareModule module, WebShareEntity entity) {
            this.mModule = module;
            this.entity = entity;
        }

        @Override
        public void onPermissionResultSuccess() {
            MaterialPermissions.checkDangerousPermissions((Activity) mModule.mContext, Manifest.permission.READ_EXTERNAL_STORAGE, new UrlReadCallback(this));
        }

        class UrlReadCallback implements IMaterialPermissionsResult {
            final UrlShareCallback shareCallback;

            UrlReadCallback(UrlShareCallback shareCallback) {
                this.shareCallback = shareCallback;
            }

            @Override
            public void onPermissionResultSuccess() {
                shareCallback.mModule.showPanel(shareCallback.entity);
            }
        }
    }

}
