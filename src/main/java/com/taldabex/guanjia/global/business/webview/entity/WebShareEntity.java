/*
 * Describes a share request from the page. shareType chooses between a direct share ("Direct") and
 * the share panel, shareScene lists the target scenes, and shareContent is the payload.
 * getDirectScene reduces the scene list to the one scene used by a direct share.
 */
package com.taldabex.guanjia.global.business.webview.entity;

import com.taldabex.guanjia.global.business.webview.bean.WebShareBean;
import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

public class WebShareEntity extends BaseBean {
    private static final String TypeDirect = "Direct";
    private static final String TypePanel = "Panel";
    private String shareType;
    private List<String> shareScene;
    private WebShareBean shareContent;

    /**
     * Returns the first scene only when the type is "Direct" and the list is non-empty. For
     * example, Direct with [x, y] gives x, while any other type or an empty list gives null.
     */
    public String getDirectScene() {
        String shareScene = null;

        if (isShareDirect()) {
            if (this.shareScene != null && this.shareScene.size() > 0) {
                shareScene = this.shareScene.get(0);
            }
        }

        return shareScene;
    }

    public WebShareBean getShareContent() {
        return shareContent;
    }

    public List<String> getShareScene() {
        return shareScene;
    }

    public String getShareType() {
        return shareType;
    }

    /**
     * The match is case-sensitive, and a null shareType counts as not direct.
     */
    public boolean isShareDirect() {
        return TypeDirect.equals(shareType);
    }

    public void setShareContent(WebShareBean shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareScene(List<String> shareScene) {
        this.shareScene = shareScene;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
