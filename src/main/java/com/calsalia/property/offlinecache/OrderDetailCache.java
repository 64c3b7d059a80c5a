/*
 * Caches elevator order details as one file per order id in two offline folders. The static save
 * and read helpers use the "elev/order/details" folder. The proxy read and write methods, keyed by
 * the orderId request parameter, use the folder held in orderDetailPath. Each pair sees only its
 * own files, and each folder has its own clear method.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

public class OrderDetailCache extends AbstractCacheProxy implements JsonDBProxy {
    //缓存到本地的路径
    private static String orderDetailPath = FileUtils.getOfflinePath("elev/order/detail");


    /**
     * Returns the saved text on a successful write, otherwise null; an empty order id writes
     * nothing.
     */
    public static String saveOrderDetail(String orderId, String strOrderDetail) {
        if (orderId == null || TextUtils.isEmpty(orderId)) {
            return null;
        }
        boolean success = FileUtils.writeFile(new String[]{FileUtils.getOfflinePath("elev/order/details")}, orderId, strOrderDetail);
        if (success) {
            return strOrderDetail;
        }
        return null;
    }
    //清空缓存的订单详情
    public static void clearOrderDetailCache(){
        // Removes the folder used by the proxy methods, not the one used by saveOrderDetail.
        FileUtils.deleteFile(new String[]{orderDetailPath});
    }

    public static String readOrderDetail(String orderId) {
        if (orderId == null || TextUtils.isEmpty(orderId)) {
            return null;
        }

        String json = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("elev/order/details")}, orderId);
        return json;
    }
    //删除缓存的订单详情文件
    public static void clearOrderDetailFiles(){
        // Removes the folder that saveOrderDetail writes to.
        FileUtils.deleteFile(new String[]{FileUtils.getOfflinePath("elev/order/details")});
    }


    @Override
    public String packageGetCacheByKey(String packageCacheDbKey) {
        return null;
    }

    @Override
    public String urlGetCacheByKey(String urlCacheDbKey, RequestParams params,String urlCacheFileType) {
        String orderId = LongForDBContext.getParamsValue(params, "orderId");
        if (orderId==null||TextUtils.isEmpty(orderId)){
            return null;
        }
        String json = FileUtils.readFile(new String[]{orderDetailPath}, orderId);
        return json;
    }

    @Override
    public String packageDeleteCacheByKey(String dbKey) {
        // The key is ignored; the whole proxy folder is deleted.
        FileUtils.deleteFile(new String[]{orderDetailPath});
        return null;
    }

    @Override
    public String packageUpdataAndSaveCacheByKey(String packageCacheDbKey, String nnewJson) {
        return null;
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String urlCacheDbKey, RequestParams params, String nnewJson) {
        String orderId = LongForDBContext.getParamsValue(params, "orderId");
        if (orderId!=null&&!TextUtils.isEmpty(orderId)){
            // Returns the new JSON only when the write succeeds, so a null result means nothing
            // was cached.
            boolean ret = FileUtils.writeFile(new String[]{orderDetailPath}, orderId, nnewJson);
            if (ret)
                return nnewJson;
            return null;
        }
        return null;
    }

    @Override
    public String urlDeleteCacheByKey(String urlCacheDbKey) {
        return null;
    }

}
