/*
 * Builds a FrameLayout that holds a ViewPager and a row of dots. The setters fill shared lists,
 * and start() turns those lists into pages through the inner adapter. A main-looper Handler drives
 * auto-play. The playing flag and removeCallbacks keep autoPlay from being posted twice, while
 * touch, attach and detach events pause or resume it.
 */
package com.selvevio.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每页一张图，左下角叠加标题与副标题，底部圆点指示当前页；多于一页时每 3 秒自动翻页并循环，
 * 手指按住时暂停。用法：setImages(...).setImageLoader(...).setOnBannerListener(...).start()
 */
public class Banner extends FrameLayout {

    /**
     * Used both as the first wait after start() and as the gap between automatic page turns.
     */
    private static final long DELAY_MS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Bound to the main looper, so autoPlay runs on the UI thread, where the ViewPager may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<String> subTitles = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    /**
     * True from startAutoPlay until stopAutoPlay; while true, startAutoPlay will not post again.
     */
    private boolean playing;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // With three images, page 2 moves to (2 + 1) % 3 = 0 and wraps back to the first page
            // with animation. With one image or none, the banner neither moves nor reposts.
            if (images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
                handler.postDelayed(this, DELAY_MS);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Added before the indicator, so FrameLayout draws the dots on top of the pages.
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Keeps the dots in step with both swipes and auto-play, since both go through page
        // selection.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5 + 0.5, which gives 17 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 页与页之间的间距，单位 px
     */
    public Banner setPageMargin(int marginPixels) {
        viewPager.setPageMargin(marginPixels);
        return this;
    }

    /**
     * Copies the items into the banner's own list, so later changes to the caller's list have no
     * effect; null leaves the list empty.
     */
    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    /**
     * Titles pair with images by index; a shorter list leaves the remaining pages without a title.
     */
    public Banner setQdBannerTitles(List<String> bannerTitles) {
        titles.clear();
        if (bannerTitles != null) {
            titles.addAll(bannerTitles);
        }
        return this;
    }

    public Banner setQdBannerSubTitles(List<String> bannerSubTitles) {
        subTitles.clear();
        if (bannerSubTitles != null) {
            subTitles.addAll(bannerSubTitles);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 按当前设置重建各页，并从第一页开始轮播
     */
    public Banner start() {
        // Clearing playing and any pending post first lets startAutoPlay post afresh, so the first
        // turn comes a full DELAY_MS after the new page 0 is shown.
        stopAutoPlay();
        // A fresh adapter rebuilds every page from the current lists.
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(0, false);
        indicator.removeAllViews();
        // A single image gets no dots, and updateIndicator then has no children to paint.
        if (images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = dp(3);
                params.rightMargin = dp(3);
                indicator.addView(dot, params);
            }
        }
        updateIndicator(0);
        startAutoPlay();
        return this;
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Creates a new oval drawable per dot on each call: white for the selected page and
            // half-transparent white for the others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80ffffff"));
            indicator.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private void startAutoPlay() {
        // Does nothing with one image or none, so a single-page banner never schedules autoPlay.
        if (!playing && images.size() > 1) {
            playing = true;
            handler.postDelayed(autoPlay, DELAY_MS);
        }
    }

    private void stopAutoPlay() {
        playing = false;
        // Removing the callback also cancels a turn that is already scheduled.
        handler.removeCallbacks(autoPlay);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Pauses as soon as a finger lands anywhere in the banner, and an up or cancel event
        // resumes. The event still goes to super, so swipes and clicks keep working.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only once start() has set an adapter, so attaching an unconfigured banner does
        // not begin playing.
        if (viewPager.getAdapter() != null) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the pending post here stops the main-thread handler from turning the pages of a
        // detached view.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Context context = container.getContext();
            // Each page is a new view tree built on demand; destroyItem removes it when the
            // ViewPager releases that position.
            FrameLayout page = new FrameLayout(context);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Without a loader, the ImageView stays empty while the text and the click handler
            // still work.
            if (imageLoader != null) {
                imageLoader.displayImage(context, images.get(position), imageView);
            }
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(15), dp(15), dp(15), dp(20));
            // With 3 images and 1 title, pages 1 and 2 get null here, and addText skips them.
            addText(texts, position < titles.size() ? titles.get(position) : null, 18);
            addText(texts, position < subTitles.size() ? subTitles.get(position) : null, 13);
            page.addView(texts, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
            // position is captured per page, so the listener receives the index into the images
            // list.
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        private void addText(LinearLayout parent, String text, int sizeSp) {
            // Null or empty text adds no view, so a missing title leaves no gap.
            if (text == null || text.length() == 0) {
                return;
            }
            TextView view = new TextView(parent.getContext());
            view.setText(text);
            view.setTextColor(Color.WHITE);
            view.setTextSize(sizeSp);
            view.setShadowLayer(2, 0, 1, Color.parseColor("#80000000"));
            parent.addView(view);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
