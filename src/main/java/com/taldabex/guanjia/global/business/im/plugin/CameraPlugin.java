/*
 * Adds a camera entry to the chat extension panel, supplying its icon and title. Tapping it opens
 * the camera through PhotoManager. The callback turns each returned file path into a file URI and
 * sends the batch as images to the conversation that was open when the entry was tapped. Camera
 * errors and activity results are not acted on.
 */
package com.taldabex.guanjia.global.business.im.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.selvevio.plugin.common.library.manager.PhotoManager;

import io.rong.imkit.RongExtension;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照扩展插件
 */

public class CameraPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(final Context context) {
        return ContextCompat.getDrawable(context, R.drawable.message_plugin_camera);
    }

    @Override
    public String obtainTitle(final Context context) {
        return AppContextUtils.getStringById(R.string.dialog_camera);
    }

    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension) {
        // Conversation type and target id are read before the camera opens, so the callback still
        // sends to this conversation even though it runs later.
        final Conversation.ConversationType conversationType = extension.getConversationType();
        final String targetId = extension.getTargetId();
        PhotoManager.getInstance().openCamera(currentFragment.getActivity(), new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> filePathList, boolean needroate) {
                // Nothing is sent unless the list has items; if every path in it is empty, the
                // loop adds nothing and sendImages still runs with an empty list.
                if (CheckUtils.hasItems(filePathList)) {
                    ArrayList<Uri> uriList = new ArrayList<Uri>();
                    for (String filePath : filePathList) {
                        if (TextUtils.isEmpty(filePath)) {
                            continue;
                        }
                        if (filePath.startsWith("file://")) {
                            uriList.add(Uri.parse(filePath));
                        } else {
                            uriList.add(Uri.parse("file://" + filePath));
                        }
                    }
                    SendImageManager.getInstance().sendImages(conversationType, targetId, uriList, true);
                }
            }

            @Override
            public void onGalleryError(int code, String desc) {

            }
        });
    }

    /**
     * Left empty; the captured photos come back through the PhotoManager callback set in onClick.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

    }
}
