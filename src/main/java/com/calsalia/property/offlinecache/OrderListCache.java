/*
 * Caches pages of elevator order lists as files. The static saveOrderListPage writes under a
 * folder chosen by the caller's list key, then user id and strategy, with the page index as the
 * file name. The proxy read and write methods use the folder in orderListPath with orderCategory
 * and orderStatus as subfolders and pageNum as the file name. A proxy write is read back by a
 * proxy read with the same three parameters.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

public class OrderListCache extends AbstractCacheProxy implements JsonDBProxy {
    //缓存路径
    private static String orderListPath = FileUtils.getOfflinePath("elev/order/list");

    //保存列表项
    public static boolean saveOrderListPage(String listKey, String strUserId,
                                            String strategy, String pageIndex,
                                            String strOrderList) {
        // All three path parts must be non-empty; the list key is passed on unchecked, and the
        // order list text is written as given.
        if (strUserId == null || TextUtils.isEmpty(strUserId)
                || strategy == null || TextUtils.isEmpty(strategy)
                || pageIndex == null || TextUtils.isEmpty(pageIndex)) {// 用户ID、缓存策略、页码
            // 避免空值做文件名
            return false;
        }

        return FileUtils.writeFile(new String[]{FileUtils.getOfflinePath(listKey), strUserId, strategy}, pageIndex, strOrderList);
    }

    //清空列表缓存
    public static void clearOrderList(String listKey){
        // Deletes the whole folder for this list key, covering all users, strategies and pages.
        FileUtils.deleteFile(new String[]{FileUtils.getOfflinePath(listKey)});
    }

    @Override
    public String packageGetCacheByKey(String packageCacheDbKey) {
        return null;
    }

    @Override
    public String urlGetCacheByKey(String urlCacheDbKey, RequestParams params,String urlCacheFileType) {
        String secType = LongForDBContext.getParamsValue(params, "orderCategory");
        String orderstatus = LongForDBContext.getParamsValue(params,"orderStatus");
        String pageIndex = LongForDBContext.getParamsValue(params, "pageNum");
        // All three parameters are required. For example, category "2", status "1" and page "4"
        // read file "4" under orderListPath/2/1.
        if (orderstatus == null || TextUtils.isEmpty(orderstatus) ||
                secType==null||TextUtils.isEmpty(secType)||
                pageIndex == null || TextUtils.isEmpty(pageIndex)) {
            // 避免空值做文件名
            return null;
        }
        // The page number is used as the file name.
        String userId = pageIndex;
        String json = FileUtils.readFile(new String[]{orderListPath,secType,orderstatus}, userId);
        return json;
    }

    @Override
    public String packageDeleteCacheByKey(String dbKey) {
        // The key is ignored; the whole proxy folder is deleted.
        FileUtils.deleteFile(new String[]{orderListPath});
        return null;
    }

    @Override
    public String packageUpdataAndSaveCacheByKey(String packageCacheDbKey, String nnewJson) {
        return null;
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String urlCacheDbKey, RequestParams params, String nnewJson) {
        String secType = LongForDBContext.getParamsValue(params, "orderCategory");
        String orderstatus = LongForDBContext.getParamsValue(params,"orderStatus");
        String pageIndex = LongForDBContext.getParamsValue(params, "pageNum");
        if (orderstatus == null || TextUtils.isEmpty(orderstatus) ||
                secType==null||TextUtils.isEmpty(secType)||
                pageIndex == null || TextUtils.isEmpty(pageIndex)) {
            // 避免空值做文件名
            return null;
        }
        String userId = pageIndex;
        // Returns the new JSON only when the write succeeds.
        boolean ret = FileUtils.writeFile(new String[]{orderListPath,secType,orderstatus}, userId, nnewJson);
        if (ret) {
            return nnewJson;
        }
        return null;
    }

    @Override
    public String urlDeleteCacheByKey(String urlCacheDbKey) {
        return null;
    }
}
