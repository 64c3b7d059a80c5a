package com.selvevio.banner;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图的图片加载方式由使用方提供（如 Glide）
 */
public abstract class ImageLoader {

    /**
     * @param path setImages 列表中的一项（url、文件或资源 id）
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
