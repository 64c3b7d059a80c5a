/*
 * Handles app update prompts: handleUpdateCheck compares the server's latest version name with the
 * installed one and either records a silent update in shared preferences and posts it on the event
 * bus, or shows an update popup. The popup's update button leads to startApkDownload, which
 * validates the URL and requests storage permission; PermissionDownloadTask then downloads and
 * installApk launches the system installer. showForceUpdateDialog shows the same popup with a
 * close icon that is always visible.
 */
package com.taldabex.guanjia.login.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.login.bean.UpdateBean;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.permission.PermissionsUtils;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.PackageUtil;
import com.selvevio.sdk.utils.PopupWindowUtil;

import java.io.File;

public class UpdateUtil {
    public static void startApkDownload(Activity activity, String downloadUrl) {
        // A URL failing the http check is rejected with a toast before any permission request, so
        // no download task is made.
        if (!CheckUtils.isHttpUrl(downloadUrl)) {
            ToastUtils.showLongToast(activity, AppContextUtils.getStringById(R.string.app_download_url_invalid));
            return;
        }
        // The download starts only from PermissionDownloadTask.passPermissons, once write access
        // to external storage is granted.
        PermissionsUtils.getInstance().chekPermissions(activity, new PermissionDownloadTask(activity, downloadUrl), PermissionsUtils.WRITE_EXTERNAL_STORAGE);
    }


    public static void handleUpdateCheck(Activity mContext, UpdateBean update, AfterCheckUpdateCallback callback) {
        // A missing update and an up-to-date app both report false, so the caller can continue its
        // flow.
        if (update == null) {
            if (callback != null) {
                callback.onCallback(false);
            }
            return;
        }
        if (isAppUpToDate(update)) {
            if (callback != null) {
                callback.onCallback(false);
            }
            return;
        }
        // The silent flag is rewritten on every check that finds a newer version, so a later
        // non-silent update sets it back to false.
        DefaultSpUtils.getInstance().putBoolean("update_silent_open", (update.getUpdateType() == 2));
        if (update.getUpdateType() == 2) {
            // 静默更新,显示小红点
            String preSilentVersion = DefaultSpUtils.getInstance().getString("update_silent_version", "");
            // The red-dot flags are raised once per new version: stored 2.3.0 with latest 2.3.0
            // leaves them unchanged, while latest 2.4.0 stores 2.4.0 and sets both to true.
            if (!update.getLatestVersion().equals(preSilentVersion)) {
                DefaultSpUtils.getInstance().putString("update_silent_version", update.getLatestVersion());
                DefaultSpUtils.getInstance().putBoolean("update_silent_mine_show_point", true);
                DefaultSpUtils.getInstance().putBoolean("update_silent_setting_show_point", true);
            }
            // The UpdateBean itself is posted on the event bus so subscribers can react to the
            // silent update.
            EventBusManager.getInstance().post(update);
            if (callback != null) {
                callback.onCallback(false);
            }
        } else {
            final PopupWindow popupWindow = PopupWindowUtil.showCenterDialog(mContext, R.layout.popup_window_app_grey_update);
            TextView tvUpdate = (TextView) popupWindow.getContentView().findViewById(R.id.tv_update_content);
            TextView tvTryNow = (TextView) popupWindow.getContentView().findViewById(R.id.tv_try);
            ImageView ivClose = (ImageView) popupWindow.getContentView().findViewById(R.id.iv_cancel);
            // Type 0 shows the close icon; every other non-silent type hides it, leaving only the
            // update button in the popup.
            if (update.getUpdateType() == 0) {
                ivClose.setVisibility(View.VISIBLE);
            } else {
                ivClose.setVisibility(View.GONE);
            }

            tvTryNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Pressing update dismisses the popup without invoking the callback.
                    startApkDownload(mContext, update.getDownloadUrl());
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (callback != null) {
                        callback.onCallback(true);
                    }
                }
            });
            tvUpdate.setText(update.getPublishContent());
        }
    }


    /**
     * version only controls analytics: with 2, clicks on update and on close each log an event.
     */
    public static void showForceUpdateDialog(final Activity mContext, final UpdateBean update, final int version) {
        if (update == null) {
            return;
        }
        if (isAppUpToDate(update)) {
            return;
        }
        final PopupWindow popupWindow = PopupWindowUtil.showCenterDialog(mContext, R.layout.popup_window_app_grey_update);
        TextView tvUpdate = (TextView) popupWindow.getContentView().findViewById(R.id.tv_update_content);
        TextView tvTryNow = (TextView) popupWindow.getContentView().findViewById(R.id.tv_try);
        ImageView ivClose = (ImageView) popupWindow.getContentView().findViewById(R.id.iv_cancel);
        // Unlike handleUpdateCheck, the close icon is always shown here and closing reports
        // nothing back.
        ivClose.setVisibility(View.VISIBLE);
        tvTryNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (version == 2) {
                    QDAnalysisManager.getInstance().onEvent("event_Checkupdate_ConfrimClick");
                }
                popupWindow.dismiss();
                startApkDownload(mContext, update.getDownloadUrl());
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (version == 2) {
                    QDAnalysisManager.getInstance().onEvent("event_Checkupdate_CancelClick");
                }
                popupWindow.dismiss();
            }
        });
        tvUpdate.setText(update.getPublishContent());
    }

    /**
     * Up to date means the installed version name compares equal to or above latestVersion;
     * installed 2.3 against latest 2.3.0 counts as equal because the missing segment is read as 0.
     */
    public static boolean isAppUpToDate(UpdateBean update) {
        String mVersionName = PackageUtil.getVersionName(GJApplicationUtils.getContext());
        LogUtil.d("当前app版本号：" + mVersionName + "  最新版本号：" + update.getLatestVersion());
        if (compareVersionName(mVersionName, update.getLatestVersion()) >= 0) {
            return true;
        } else {
            return false;
        }
    }

    private static int compareVersionName(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // Shorter versions are padded with 0 segments: 1.2 against 1.2.1 compares 0 with 1 at
            // the third step and returns -1.
            String sa = i < pa.length ? pa[i] : "0";
            String sb = i < pb.length ? pb[i] : "0";
            int c;
            try {
                // Numeric segments compare as numbers, so 10 beats 9, whereas comparing them as
                // text would rank 9 higher.
                long x = Long.parseLong(sa);
                long y = Long.parseLong(sb);
                c = x < y ? -1 : (x == y ? 0 : 1);
            } catch (NumberFormatException e) {
                // If either segment is not a number, such as 3-beta, that pair falls back to
                // string order, whose result can be any negative or positive int, not just -1 or
                // 1.
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24, passing a file URI to another app throws FileUriExposedException, so a
        // FileProvider content URI with a read grant is used instead.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(context, "cn.com.firstpm.gj.FileProvider", new File(filePath));
            // NEW_TASK lets startActivity work even when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    /**
     * needShowBonusEvent is true only when the user closes the popup in handleUpdateCheck, and
     * false whenever no popup is shown.
     */
    public interface AfterCheckUpdateCallback {
        void onCallback(boolean needShowBonusEvent);
    }

}
