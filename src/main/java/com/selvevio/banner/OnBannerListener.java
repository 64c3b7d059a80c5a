package com.selvevio.banner;

/**
 * 轮播图点击回调，position 为图片在 setImages 列表中的下标
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
