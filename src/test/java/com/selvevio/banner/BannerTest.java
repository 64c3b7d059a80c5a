/*
 * Builds a Banner inside a Robolectric activity, sets it up through its chained setters and runs
 * the main looper by hand so that posted work happens. The first test checks two things: the
 * supplied ImageLoader is given the first image path, and a click on the pager's first page
 * reports position 0 to the OnBannerListener. The second test detaches and reattaches the banner,
 * then moves the looper clock forward to check that the pages start turning again.
 */
package com.selvevio.banner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BannerTest {

    @Test
    public void pagesLoadTheirImagesAndReportClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No attribute set is passed, so the banner's default settings apply.
        Banner banner = new Banner(activity, null);
        // A fixed 480 x 200 size gives the banner and its pager a real size to lay out.
        activity.setContentView(banner, new FrameLayout.LayoutParams(480, 200));
        final List<Object> loaded = new ArrayList<>();
        final List<Integer> clicked = new ArrayList<>();

        // Each setter returns the banner, so the whole setup chains and ends in start().
        banner.setPageMargin(28)
                .setImages(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"))
                .setQdBannerTitles(Arrays.asList("t1", "t2"))
                .setQdBannerSubTitles(Arrays.asList("s1", "s2"))
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        loaded.add(path);
                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        clicked.add(position);
                    }
                })
                .start();
        // Runs the tasks queued on the main looper so that page setup and image loading happen
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // The first path handed to the loader must be the first image, so the first page shows
        // item 0.
        assertEquals("http://127.0.0.1/a.png", loaded.get(0));
        // Assumes the ViewPager is the banner's first child.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        ((ViewGroup) pager).getChildAt(0).performClick();
        // A list holding only 0 means exactly one click came through, and it reported page 0.
        assertEquals(Arrays.asList(0), clicked);
    }

    @Test
    public void pagesTurnAgainAfterTheBannerIsShownAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        Banner banner = new Banner(activity, null);
        root.addView(banner, new FrameLayout.LayoutParams(480, 200));
        // Three images give the pager a next page to turn to.
        banner.setImages(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png"))
                .start();
        shadowOf(Looper.getMainLooper()).idle();

        // scrolled out of the list and back
        root.removeView(banner);
        // Reattaching is the point where the banner has to turn its pages again.
        root.addView(banner, new FrameLayout.LayoutParams(480, 200));
        // Moves the looper clock forward by 3100 ms, which the assert expects to cover one turn,
        // from item 0 to item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));

        // Item 1 means exactly one step forward after reattaching. If the turns had not restarted,
        // the pager would still be at 0.
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getCurrentItem());
    }
}
