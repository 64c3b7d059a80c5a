/*
 * Checks the server for a code patch matching the installed version name and either clears applied
 * patches, downloads and installs a new patch, or does nothing. One lazily created instance serves
 * all callers. The server response is filtered in order: a clear flag wins, then a missing patch
 * URL or a version mismatch stops the flow, and finally the remote patch code is compared with the
 * one stored by TinkerPatchHelper. Only when they differ is the patch downloaded; after the file
 * exists, the new code is stored and the file is handed to Tinker for installation.
 */
package com.taldabex.guanjia.update;

import android.text.TextUtils;
import android.util.Log;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.framework.tinker.util.PatchFileHelper;
import com.taldabex.guanjia.framework.tinker.util.TinkerPatchHelper;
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

import java.io.File;

import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

/**
 * Description :检测补丁包更新
 */
public class PatchUpdater {

    private PatchUpdater() {
    }

    private static PatchUpdater instance;

    /**
     * Creates the single instance on first call and returns that same object afterwards.
     */
    public static PatchUpdater getInstance() {
        if (instance == null) {
            instance = new PatchUpdater();
        }
        return instance;
    }

    public void checkPatchUpdate() {
        // The installed version name, not a numeric code, is both sent as versionCode and compared
        // with the server's versionCode below.
        final String qdVersionCode = PackageUtil.getVersionName(GJApplicationUtils.getContext());
        EasyHttp.post(ApiUrls.PATCH_URL).params("versionCode",PackageUtil.getVersionName(GJApplicationUtils.getContext()))
                .params("appType","1")
                .execute(new SimpleCallBack<PatchBean>() {
                    @Override
                    public void onSuccess(final PatchBean patchBean) {

                        if(patchBean==null){
                            return;
                        }
                        Log.i("补丁包","补丁包PatchBean: "+patchBean.toString());
                        // A clear flag of 1 removes the applied patch and the stored patch code
                        // when one is recorded, then returns without any download either way.
                        if (patchBean.getIsClearForAndroid()!=null&& patchBean.getIsClearForAndroid()==1) {
                            if (!TextUtils.isEmpty(TinkerPatchHelper.getInstance().getPatchCode())) {
                                Log.i("补丁包","清除所有补丁包!");
                                TinkerApplicationHelper.cleanPatch(PatchFileHelper.getApplicationLike());
                                TinkerPatchHelper.getInstance().clearPatch();
                            }
                            return;
                        }

                        if(TextUtils.isEmpty(patchBean.getPatchUrl())||patchBean.getPatchUrl()==null){
                            return;
                        }
                        // Patches are applied only for an exact text match, e.g. server "2.1.0"
                        // against installed "2.1.0"; "2.1" would be skipped.
                        if(TextUtils.isEmpty(patchBean.getVersionCode())||!qdVersionCode.equals(patchBean.getVersionCode())){
                            return;
                        }
                        // The stored code is dereferenced with equals below, so TinkerPatchHelper
                        // must return a non-null value here.
                        final String qdPatchCode = TinkerPatchHelper.getInstance().getPatchCode();
                        Log.i("补丁包","补丁包下载即将开始!＝上次缓存qdPatchCode："+qdPatchCode+"本次远程PatchCode："+patchBean.getPatchCode());
                        // Downloads only when the remote code differs from the stored one, so a
                        // repeated check with the same code starts no new download.
                        if(patchBean.getPatchCode()!=null&&!qdPatchCode.equals(patchBean.getPatchCode().toString())){
                            String downloadPath = DownloadManager.getInstance().getDefaultDownloadPath(GJApplicationUtils.getContext());
                            // The file name uses the stored, previous patch code: version 2.1.0
                            // with stored code 3 gives GjPatch_2.1.0_3.apk even when the remote
                            // code is 4.
                            String fileName = "GjPatch_" + qdVersionCode + "_" + qdPatchCode + ".apk";
                            final File file = new File(downloadPath + File.separator + fileName);
                            DownloadManager.getInstance().DownloadFileTask(patchBean.getPatchUrl(), downloadPath, fileName,new QDHttpDownLoadFileCallback() {
                                @Override
                                public void onError(QDResponseError oError,String msg) {
                                    Log.i("补丁包","补丁包下载失败!");
                                }

                                @Override
                                public void onSuccess(QDResponse<File> response) {
                                    // Installs only when the file exists at the path computed
                                    // before the download started.
                                    if (file.exists()) {
                                        Log.i("补丁包","补丁包下载成功!");
                                        //使用tinkerpatch补丁包
                                        TinkerPatchHelper.getInstance().setPatchCode(patchBean.getPatchCode().toString());
                                        TinkerInstaller.onReceiveUpgradePatch(GJApplicationUtils.getContext(),file.getAbsolutePath());
                                    }
                                }
                        });
                    }

                    }

                    // Request failures are ignored; no retry happens until checkPatchUpdate is
                    // called again.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }
}
