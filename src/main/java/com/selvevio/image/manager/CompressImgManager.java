/*
 * Wraps a list of image paths as File objects and passes them to CompressEngine with a fixed gear
 * and size limits, then reports the outcome through the caller's OnCompressImgListener. The
 * caller's onStart fires first, before any check. After that comes either onSuccess with the
 * compressed files as an array, or onFail with a message for empty input, an empty engine result
 * or an engine error. The singleton carries no state.
 */
package com.selvevio.image.manager;

import android.content.Context;

import com.selvevio.image.compress.CompressEngine;
import com.selvevio.image.compress.OnCompressImgListener;
import com.selvevio.image.compress.OnMultiCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩、管理
 */
public class CompressImgManager {
// ------------------------------------------------------------------------------------------------------------------------
// 属性
// ------------------------------------------------------------------------------------------------------------------------

    /**
     * 静态单例对象
     */
    private static CompressImgManager instance;

// ------------------------------------------------------------------------------------------------------------------------
// 创建CompressImgManager单例对象的方法
// ------------------------------------------------------------------------------------------------------------------------

    /**
     * 创建CompressImgManager对象
     *
     * @return {@link CompressImgManager}
     */
    public static CompressImgManager getInstance() {
        if (instance == null) {
            synchronized (CompressImgManager.class) {
                instance = new CompressImgManager();
            }
        }
        return instance;
    }

    /**
     * 压缩图片
     *
     * @param paths
     * @param listener
     */
    public void compressImg(Context context, List<String> paths, final OnCompressImgListener listener) {
        // listener must be non-null, as it is used before any check; onStart fires even for input
        // that is then rejected.
        listener.onStart();
        final List<File> files = new ArrayList<>();
        //长度
        if (null != paths && paths.size() > 0) {
            // Paths are wrapped as given, with no existence check here.
            int l = paths.size();
            for (int i = 0; i < l; i++) {
                String s = paths.get(i);
                File file = new File(s);
                files.add(file);
            }
            // Every call uses the same limits, including a 1080 by 1920 width and height cap;
            // callers cannot change them.
            CompressEngine.get(context)
                    .putGear(4)
                    .setMaxSize(1024)
                    .setMaxHeight(1920)
                    .setMaxWidth(1080)
                    .load(files)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(List<File> list) {
                            //完成
                            if (null != list && list.size() > 0) {
                                File[] compressedFiles = new File[list.size()];
                                compressedFiles = list.toArray(compressedFiles);
                                listener.onSuccess(compressedFiles);
                            } else {
                                // A null or empty result is reported with the same message as an
                                // engine error.
                                listener.onFail("压缩图片失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            listener.onFail("压缩图片失败");
                        }
                    });

        } else {
            // A null or empty path list reaches this branch after onStart has already fired.
            listener.onFail("至少选择一张图片");
        }

    }
}
