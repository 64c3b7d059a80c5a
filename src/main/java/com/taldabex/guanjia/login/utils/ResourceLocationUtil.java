/*
 * Shows a centered popup with a remote image and a close icon; tapping the image runs the caller's
 * listener and then dismisses the popup, while tapping close only dismisses it.
 */
package com.taldabex.guanjia.login.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.com.firstpm.gj.R;

import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.utils.PopupWindowUtil;

public class ResourceLocationUtil {

    public static void showResourceLocationDialog(Activity mContext, String imgUrl, final View.OnClickListener listener) {
        // Nothing is shown when the activity is missing or finishing, the image URL is empty or
        // there is no listener, so the popup is never attached to a finishing window.
        if (mContext == null || mContext.isFinishing() || TextUtils.isEmpty(imgUrl) || listener == null) {
            return;
        }

        final PopupWindow popupWindow = PopupWindowUtil.showCenterDialog(mContext, R.layout.popup_window_resource_location);
        ImageView ivResourceLocation = (ImageView) popupWindow.getContentView().findViewById(R.id.iv_resource_location);
        ImageView ivClose = (ImageView) popupWindow.getContentView().findViewById(R.id.iv_cancel);

        ImageManager.displayImage(mContext, imgUrl, ivResourceLocation);
        ivResourceLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                // The listener runs before dismiss, while the tapped image is still attached.
                popupWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
}
