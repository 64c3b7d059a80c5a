/*
 * Checks the server for a hot patch matching the installed app version and applies the answer with
 * Tinker, from an IntentService started by the app. Starting the service runs checkForPatch, which
 * posts the installed version name and an app type of "1". The server reply either asks for the
 * current patch to be removed, or names a patch URL and patch code. In the second case the patch
 * file is downloaded and handed to Tinker. A locally stored patch code, held by TinkerPatchHelper,
 * decides whether anything needs doing.
 */
package com.taldabex.guanjia.home.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.framework.tinker.util.TinkerPatchHelper;
import com.taldabex.guanjia.framework.tinker.util.PatchFileHelper;
import com.taldabex.guanjia.home.bean.PatchBean;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.framework.http3.response.QDResponse;
import com.selvevio.sdk.framework.http3.response.QDResponseError;
import com.selvevio.sdk.framework.http3.response.callback.QDHttpDownLoadFileCallback;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.updownload.DownloadManager;
import com.selvevio.sdk.utils.PackageUtil;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;

public class SplashService extends IntentService {


    /**
     * The name passed to the IntentService constructor names its worker thread.
     */
    public SplashService() {
        super("SplashService");

    }

    public void checkForPatch() {
        // Both the request parameter and the later comparison use the version name, so the
        // server's "versionCode" field is matched against a version-name string.
        final String localgvc = PackageUtil.getVersionName(GJApplicationUtils.getContext());
        EasyHttp.post(ApiUrls.CHECK_PATCH_URL)
                .params("versionCode", PackageUtil.getVersionName(GJApplicationUtils.getContext()))
                .params("appType", "1")
                .execute(new SimpleCallBack<PatchBean>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(PatchBean datas) {
                        final PatchBean patchBean = datas;
                        // A clear flag of 1 rolls back: Tinker's installed patch is cleaned and
                        // the stored code erased, but only when a code is stored. The method then
                        // returns, so a clear reply never also starts a download.
                        if (patchBean != null && patchBean.getIsClearForAndroid()==1) {
                            if (!TextUtils.isEmpty(TinkerPatchHelper.getInstance().getPatchCode())) {
                                TinkerApplicationHelper.cleanPatch(PatchFileHelper.getApplicationLike());
                                TinkerPatchHelper.getInstance().clearPatch();
                            }

                            return;
                        }

                        // A download needs a URL, a target version equal to the installed version
                        // name, and a patch code different from the stored one. For example,
                        // installed "3.2.0" with stored code "5" and a reply of 3.2.0/6 downloads;
                        // a reply of 3.2.0/5 or 3.1.0/6 does nothing.
                        if (patchBean != null && !TextUtils.isEmpty(patchBean.getPatchUrl()) && !TextUtils.isEmpty(patchBean.getVersionCode())) {
                            if (localgvc.equals(patchBean.getVersionCode())) {
                                String localPatchCode = TinkerPatchHelper.getInstance().getPatchCode();
                                if (!localPatchCode.equals(String.valueOf(patchBean.getPatchCode()))) {
                                    String gjPatchPath = DownloadManager.getInstance().getDefaultDownloadPath(GJApplicationUtils.getContext());
                                    String fileName = "GjPatch_" + localgvc + "_" + localPatchCode + ".apk";
                                    // The path is built from the same directory and file name
                                    // handed to the download task, so the existence check in the
                                    // callback looks at the downloaded file.
                                    final File patchFile = new File(gjPatchPath + File.separator + fileName);

                                    DownloadManager.getInstance().DownloadFileTask(patchBean.getPatchUrl(), gjPatchPath, fileName, new QDHttpDownLoadFileCallback() {
                                        @Override
                                        public void onSuccess(QDResponse<File> response) {
                                            if (patchFile.exists()) {
                                                // The new code is stored before Tinker takes the
                                                // file, so the next check sees this patch as current
                                                // and skips the download.
                                                TinkerPatchHelper.getInstance().setPatchCode(patchBean.getPatchCode().toString());
                                                TinkerInstaller.onReceiveUpgradePatch(GJApplicationUtils.getContext(), patchFile.getAbsolutePath());
                                            }
                                        }

                                        @Override
                                        public void onError(QDResponseError error, String errorMsg) {

                                        }
                                    });
                                }
                            }
                        }

                    }
                });

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the IntentService worker thread each time the service is started.
        checkForPatch();
    }

}
