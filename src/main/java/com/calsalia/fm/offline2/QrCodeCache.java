/*
 * Caches master-data responses per region under fm/qrcode, using the regionId body parameter as
 * the file name, and searches those files for a given code. The two find methods scan every .txt
 * file in the directory and parse each as FmMasterDataQrBean. Each returns the whole content of
 * the first file whose PrecutDetailVoList holds an entry with that code, and the second also
 * requires the bean's regionId to match. writeQrCode stores content under any file name in the
 * same directory, so the finders see that content too.
 */
package com.calsalia.fm.offline2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.bean.fmbean.FmMasterDataQrBean;
import com.calsalia.fm.cache.CacheApi;
import com.calsalia.fm.cache.ServiceRouter;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

import java.io.File;
import java.util.List;

/**
 * Description: 主数据缓存文件处理CacheBean
 * 获取主数据列表
 */
public class QrCodeCache extends OfflineCacheBase implements CacheApi {

    /**
     * Resolved per instance in the constructor.
     */
    private String qrCodeDirPath;

    public QrCodeCache() {
        qrCodeDirPath = FileUtils.getOfflinePath("fm/qrcode");
    }

    public void writeQrCode(String fileName, String content) {
        FileUtils.writeFile(new String[]{qrCodeDirPath}, fileName, content);
    }

    @Override
    public String urlGetCacheByKey(String url, RequestParams params, String cacheResponse) {
        // regionId from the request body picks the file, so the find methods later see one file
        // per region.
        String fileName = ServiceRouter.getBodyParam(params, "regionId");
        return FileUtils.readFile(new String[]{qrCodeDirPath}, fileName);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String url, RequestParams params, String fetchedResponse) {
        String fileName = ServiceRouter.getBodyParam(params, "regionId");
        // The write result is not checked; the fetched response is returned either way.
        FileUtils.writeFile(new String[]{qrCodeDirPath}, fileName, fetchedResponse);
        return fetchedResponse;
    }

    public String findQrCodeByCode(String code) {
        File dir = FileUtils.createDir(new String[]{qrCodeDirPath});
        if (dir != null && dir.exists()) {
            // listFiles returns null when the path is not a directory or cannot be read; the check
            // below handles that case.
            File[] array = dir.listFiles();
            if (array != null && array.length != 0) {
                // listFiles gives no guaranteed order, so if two region files hold the same code,
                // which one is returned is not fixed.
                for (int i = 0; i < array.length; i++) {
                    File file = array[i];
                    if (file.isDirectory()) {
                        continue;
                    }
                    String name = file.getName();
                    // Only names that end in .txt after trimming and lowercasing are considered;
                    // other files are skipped.
                    if (!name.trim().toLowerCase().endsWith(".txt")) {
                        continue;
                    }
                    // 这里的fileName，实际是regionId。
                    String fileName = name.replace(".txt", "");
                    String content = FileUtils.readFile(new String[]{qrCodeDirPath}, fileName);
                    // Empty files are skipped before parsing.
                    if (TextUtils.isEmpty(content)) {
                        continue;
                    }
                    FmMasterDataQrBean qrByRegionBean = JSON.parseObject(content, FmMasterDataQrBean.class);
                    if (qrByRegionBean != null && qrByRegionBean.getPrecutDetailVoList() != null) {
                        List<FmMasterDataQrBean.PrecutDetailVoList> precutDetailVoLists = qrByRegionBean.getPrecutDetailVoList();
                        for (int m = 0; m < precutDetailVoLists.size(); m++) {
                            // Returns the full file content, not the matching entry, so callers
                            // get the whole region's data.
                            if (precutDetailVoLists.get(m).code.equals(code)) {
                                return content;
                            }
                        }
                    }
                }
            }
        }
        // Null means no region file holds the code, or the directory could not be listed.
        return null;
    }

    public String findQrCodeByCodeAndRegion(String code, String regionId) {
        File dir = FileUtils.createDir(new String[]{qrCodeDirPath});
        if (dir != null && dir.exists()) {
            File[] array = dir.listFiles();
            if (array != null && array.length != 0) {
                for (int i = 0; i < array.length; i++) {
                    File file = array[i];
                    if (file.isDirectory()) {
                        continue;
                    }
                    String name = file.getName();
                    if (!name.trim().toLowerCase().endsWith(".txt")) {
                        continue;
                    }
                    // 这里的fileName，实际是regionId。
                    String fileName = name.replace(".txt", "");
                    String content = FileUtils.readFile(new String[]{qrCodeDirPath}, fileName);
                    if (TextUtils.isEmpty(content)) {
                        continue;
                    }
                    FmMasterDataQrBean qrByRegionBean = JSON.parseObject(content, FmMasterDataQrBean.class);
                    // equals is called on the regionId argument, so regionId must not be null. A
                    // file whose bean names another region is skipped even if it contains the
                    // code.
                    if (qrByRegionBean != null && regionId.equals(qrByRegionBean.getRegionId()) && qrByRegionBean.getPrecutDetailVoList() != null) {
                        List<FmMasterDataQrBean.PrecutDetailVoList> precutDetailVoLists = qrByRegionBean.getPrecutDetailVoList();
                        for (int m = 0; m < precutDetailVoLists.size(); m++) {
                            if (precutDetailVoLists.get(m).code.equals(code)) {
                                return content;
                            }
                        }
                    }
                }
            }
        }
        // Null when no file matches both the code and the region.
        return null;
    }
}
