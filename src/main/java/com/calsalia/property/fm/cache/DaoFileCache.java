/*
 * Thin wrappers over FileUtils for cache files; each write and each read is logged under the tag
 * DaoUtils.
 */
package com.calsalia.property.fm.cache;

import android.util.Log;

import com.selvevio.plugin.common.library.utils.FileUtils;

public class DaoFileCache {

    public static boolean writeCacheFile(String path,String fileName, String cacheData){
        Log.d("DaoUtils","writefile----"+path);
        return FileUtils.writeFile(new String[]{path},fileName,cacheData);
    }
    /**
     * Read and write take a directory that is already resolved. deleteCacheFile instead takes a
     * relative tag and resolves it through FileUtils.getOfflinePath itself.
     */
    public static String readCacheFile(String pathtag, String identify){
        Log.d("DaoUtils","getcacheData----"+pathtag);
        String CACHE_PATH = pathtag;
        return FileUtils.readFile(new String[]{CACHE_PATH},identify);
    }
    public static void deleteCacheFile(String pathtag,String fileName){
        FileUtils.deleteFile(new String[]{FileUtils.getOfflinePath(pathtag)},fileName);
    }
}
