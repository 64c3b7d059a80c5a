/*
 * Resolves the app's cache folder and a per-account offline image folder. cacheDir is chosen
 * lazily, on external cache when storage is mounted and on internal cache otherwise, and is then
 * kept in a static field. getSubDir builds nested folders beneath it. getOfflineImagePath picks an
 * account key from the user id or the mobile number, creates folders through getSubDir and returns
 * a path under getOfflineDir.
 */
package com.taldabex.guanjia.framework.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.io.File;

public class OfflineFileUtils {

        /**
         * Set by initCacheDir. ensureCacheDir re-initialises it only when it is null, so a stored
         * value is reused even if the storage state changes later.
         */
        private static File cacheDir;

        /**
         * 这个地址是数据缓存地址创建好
         */
        private static void ensureCacheDir() {
            if (cacheDir == null) {
                initCacheDir();
            }
            // Recreates the folder if it was deleted after it was first chosen.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

        }

        public static void initCacheDir() {
            // External cache is used only when the state is exactly MEDIA_MOUNTED; a read-only
            // mount falls back to the internal cache.
            if (isExternalStorageMounted()) {
                cacheDir = GJApplicationUtils.getContext().getExternalCacheDir();
                LogUtil.d("我进入创建文件了========="+cacheDir.getAbsolutePath());
            } else {
                cacheDir = GJApplicationUtils.getContext().getCacheDir();
            }
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            if (cacheDir != null) LogUtil.d("BaseFile Path " + cacheDir.getAbsolutePath());

        }


    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

        /**
         * Built once, when the class loads, from the external storage root, whether or not storage
         * is mounted at that moment.
         */
        private static final String offlinePath = Environment.getExternalStorageDirectory().getPath() + "/selvevio/offline";

        private static File getOfflineDir() {
            File dir = null;
            // With storage mounted this is the fixed folder under the storage root; otherwise it
            // is the internal cache folder path.
            if (isExternalStorageMounted()) {
                dir = new File(offlinePath);
            } else {
                dir = new File(GJApplicationUtils.getContext().getCacheDir().getPath());
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        }




    public static String getOfflineImagePath() {
        // The user id is the account key and the mobile number is the fallback; with neither, the
        // method returns null without creating folders.
        String accountID = UserInfoUtils.getInstance().getId();
        if (TextUtils.isEmpty(accountID)) {
            LogUtil.d("offline Image Path accountID is null ");
            accountID = UserInfoUtils.getInstance().getMobile();
            if (TextUtils.isEmpty(accountID)) {
                LogUtil.d("offline Image Path mobile is null ");
                return null;
            }
        }
        // The folders are created under the cache root and under the offline folder, and the
        // returned string is built on the offline folder. It ends with a separator so a file name
        // can be appended.
        File dir = OfflineFileUtils.getSubDir(new String[]{accountID, "message", "images"});
        if (dir != null) {
            LogUtil.d("offline Image path " + dir.getAbsolutePath());
            String imagePath = getOfflineDir() + File.separator + accountID + File.separator + "message" + File.separator
                    + "images" + File.separator;
            // For an id of "42" with storage mounted, the result is offlinePath +
            // "/42/message/images/".
            new File(imagePath).mkdirs();
            return imagePath;
        }
        return null;
    }




    /**
         * 在缓存目录下逐级创建多层子目录，返回最深一层
         *
         * @param paths
         * @return
         */
        public static File getSubDir(String[] paths) {
            ensureCacheDir();

            String path = cacheDir.getPath();
            File dir = null;
            // Each level is created with mkdir, which works because the previous pass made its
            // parent. For {"a","b"} the folders cache/a and then cache/a/b are made, and cache/a/b
            // is returned. Null or empty input returns the cache folder itself.
            if (paths != null && paths.length != 0) {
                for (int i = 0; i < paths.length; i++) {
                    path = path + File.separator + paths[i];
                    dir = new File(path);
                    if (!dir.exists()) dir.mkdir();
                }
            } else {
                dir = new File(path);
            }
            return dir;
        }





}
