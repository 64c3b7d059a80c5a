/*
 * Static helpers that load images with Glide into an ImageView or a Bitmap callback. Most
 * String-url overloads fill in default placeholder, error or radius values and delegate to a
 * fuller overload. That overload builds a request, sets cache strategy, placeholder, error image
 * and dontAnimate, may add a circle or rounded-corner transformation, and loads into the target
 * from getTarget. The target puts each drawable on the view itself and forwards start, success and
 * failure to LoadImageListener. An IllegalArgumentException while building or starting a request
 * is logged and, where a listener exists, reported as onLoadFail; some methods have no such catch.
 */
package com.selvevio.image.manager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.selvevio.image.utils.ImageUtil;

import java.io.File;

/**
 * 图片加载类
 */
public class ImageManager {
    private static final String TAG = "QDImageManager";

    public static void displayImageDontAnimation(Context context, String url, ImageView imageView, int defaultResId,
                                                 int errorResId, LoadImageListener loadImageListener) {
        // Only IllegalArgumentException is caught; it is logged and the failure callback is sent
        // for it, while any other exception reaches the caller. DiskCacheStrategy.SOURCE is passed
        // here, as in the six-argument displayImage.
        try {
            DrawableTypeRequest<String> request = Glide.with(context).load(url);
            // SOURCE keeps only the original data in Glide's disk cache, not the resized result.
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            request.placeholder(defaultResId);
            request.error(errorResId);
            request.dontAnimate();
            // The custom target sets each drawable on the view and drives the listener; see
            // getTarget.
            request.into(getTarget(imageView, loadImageListener));
        } catch (IllegalArgumentException e) {
            // The listener gets onLoadFail directly here, without the target's callbacks.
            Log.e(TAG, e.getMessage());
            if (loadImageListener != null) {
                loadImageListener.onLoadFail();
            }
        }
    }

    /**
     * 无加载监听，占位图与错误图分别指定
     *
     * @param context
     * @param url
     * @param imageView
     * @param defaultResId
     * @param errorResId
     */
    public static void displayImageDontAnimation(Context context, String url, ImageView imageView, int defaultResId,
                                                 int errorResId) {
        // With a null listener, failures are only logged.
        displayImageDontAnimation(context, url, imageView, defaultResId, errorResId, null);
    }

    /**
     * 创建把加载结果设置到ImageView并回调监听的Target
     *
     * @param imageView
     * @param loadImageListener
     * @return
     */
    private static ViewTarget<ImageView, GlideDrawable> getTarget(ImageView imageView, LoadImageListener loadImageListener) {

        // Each call builds a new ViewTarget bound to imageView, and Glide takes the load size from
        // the view's layout. The three overrides set the placeholder, result or error drawable on
        // the view directly, and each listener callback is skipped when loadImageListener is null.
        return new ViewTarget<ImageView, GlideDrawable>(imageView) {

            /**
             * The method that will be called when the resource load has finished.
             *
             * @param resource the loaded resource.
             * @param glideAnimation an animation used to transition from the placeholder to the loaded resource.
             */
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                //1.设置加载好的图片
                view.setImageDrawable(resource);
                // Animated drawables such as GIFs do not play until started; static ones are left
                // as they are.
                if (resource.isAnimated()) {
                    resource.start();
                }

                //2.成功回调
                if (loadImageListener != null) {
                    // The drawable-to-Bitmap conversion runs only when a listener will receive it.
                    Bitmap bitmap = ImageUtil.getBitmapByDrawable(resource);
                    loadImageListener.onLoadSuccess(bitmap);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                //1、父类方法
                super.onLoadFailed(e, errorDrawable);
                //2、图片资源处理，赋值错误图片资源
                view.setImageDrawable(errorDrawable);
                //失败回调
                if (loadImageListener != null) {
                    loadImageListener.onLoadFail();
                }
            }

            /**
             * The method that will be called before the resource load starts.
             *
             * @param placeholder the placeholder {@link Drawable} displayed for the duration of the load.
             */
            @Override
            public void onLoadStarted(Drawable placeholder) {
                //1、父类方法
                super.onLoadStarted(placeholder);
                //2、图片资源处理，赋值PlaceHolder
                view.setImageDrawable(placeholder);
                //开始加载时回调
                if (loadImageListener != null) {
                    // onLoadStart comes after the placeholder is already shown.
                    loadImageListener.onLoadStart();
                }
            }
        };
    }


    /**
     * 目前使用这个方法 有默认图片资源
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void displayImage(Context context, String url, ImageView imageView)
    {
        // Placeholder and error image are the same resource; the chain ends in the six-argument
        // displayImage with SOURCE caching and no listener.
        int defaultResId = com.selvevio.sdk.R.drawable.common_img_imageloder_default;
        int errorId = com.selvevio.sdk.R.drawable.common_img_imageloder_default;
        displayImage(context, url, imageView, defaultResId, errorId);
    }

    /**
     * 有默认图片资源，带加载监听
     *
     * @param context
     * @param url
     * @param imageView
     * @param loadImageListener
     */
    public static void displayImage(Context context, String url, ImageView imageView,
                                    LoadImageListener loadImageListener) {
        int defaultResId = com.selvevio.sdk.R.drawable.common_img_imageloder_default;
        int errorId = defaultResId;
        displayImage(context, url, imageView, defaultResId, errorId, loadImageListener);
    }

    /**
     * 不显示渐变动画的图片，占位图与错误图相同
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void displayImageNoAnim(Context context, String url, ImageView imageView) {
        // The resulting request carries the same options as displayImage(context, url, imageView):
        // SOURCE cache, one default image for both states and no animation.
        int imageResId = com.selvevio.sdk.R.drawable.common_img_imageloder_default;
        displayImageDontAnimation(context, url, imageView, imageResId, imageResId);
    }

    /**
     * 通过Glide进行图片资源的加载
     *
     * @param context
     * @param url             url是需要填充图片显示内容，网络图片的情况下直接写url地址就好，本地资源ResId
     * @param imageView       占位ImageView
     * @param defaultResId    图片正在加载中显示的默认图片
     * @param errorResId      图片加载出错显示的错误图片
     * @param radiusDp        圆角程度
     * @param loadImageListener
     */
    public static void displayImage(Context context, String url, ImageView imageView, int defaultResId
            , int errorResId, int radiusDp, LoadImageListener loadImageListener) {
        // No disk cache strategy is set here, so Glide's default applies, unlike the SOURCE used
        // by the plain overloads.
        try {
            DrawableTypeRequest<String> request = Glide.with(context).load(url);
            request.placeholder(defaultResId);
            request.error(errorResId);
            //多重操作
            request.transform(new BitmapTransformation[]{new GlideRoundTransform(context, radiusDp)});
            // dontAnimate also applies to the rounded load, so the image replaces the placeholder
            // without a fade.
            request.dontAnimate();
            request.into(getTarget(imageView, loadImageListener));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
            if (loadImageListener != null) {
                loadImageListener.onLoadFail();
            }
        }
    }

    /**
     * Glide圆形图片转换类
     */
    public static class GlideCircleTransform extends BitmapTransformation {
        public GlideCircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                                   int outHeight) {
            // outWidth and outHeight are not used; the output size comes from the source alone.
            return circleCrop(pool, toTransform);
        }

        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null)
                return null;
            // The crop is the centred square of the shorter side: a 300 by 200 source gives size
            // 200, x 50 and y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            // createBitmap with a sub-rectangle yields the centred square used as the shader
            // source.
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // A pooled bitmap of the right size is reused when available; otherwise a new one is
            // allocated.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            // The shader paints the square only inside a circle of radius size/2 touching all four
            // edges; the corners get no paint.
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id has no parameters, so all circle transforms share one cache key.
            return GlideCircleTransform.class.getName();
        }
    }

    /**
     * Glide圆角图片转换类
     */
    public static class GlideRoundTransform extends BitmapTransformation {

        /**
         * Corner radius in pixels, set once in the constructor.
         */
        private float radius = 0f;

        public GlideRoundTransform(Context context) {
            // The default corner radius is 4 dp.
            this(context, 4);
        }

        public GlideRoundTransform(Context context, int dp) {
            super(context);
            // Converts dp to pixels with the system display density, not the context's: at density
            // 3.0, 8 dp gives 24 px.
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                                   int outHeight) {
            return roundCrop(pool, toTransform);
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Output matches the source size, ignoring outWidth and outHeight; a pooled bitmap is
            // reused when one fits.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            //以原图作为画笔的着色器
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);

            //RectF  A subclass of Rect that holds Float coordinates.
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            // Both corner radii equal radius, so every corner is a quarter circle; the area
            // outside the rounded shape gets no paint.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Rounding the radius into the id keeps different radii apart in the cache: a 24 px
            // radius gives the class name followed by 24.
            return GlideRoundTransform.class.getName() + Math.round(radius);
        }
    }

    /**
     * 无占位图，无加载监听
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void displayImageNoRes(Context context, String url, ImageView imageView) {
        // Passes a null listener, so failures are only logged.
        displayImageNoRes(context, url, imageView, null);
    }

    /**
     * Same flow as the six-argument displayImage, but with ALL caching and no placeholder or error
     * image.
     */
    public static void displayImageNoRes(Context context, String url, ImageView imageView, LoadImageListener loadImageListener) {
        try {
            // With no placeholder or error resource, the target receives null drawables and clears
            // the view at start and on failure.
            DrawableTypeRequest<String> request = Glide.with(context).load(url);
            // ALL caches both the original data and the final result on disk.
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.dontAnimate();
            request.into(getTarget(imageView, loadImageListener));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
            if (loadImageListener != null) {
                loadImageListener.onLoadFail();
            }
        }
    }

    public static void displayCircleImageWithoutDefault(Context context, String url
            , ImageView imageView, final LoadImageListener loadImageListener) {
        // No placeholder, no error image and Glide's default disk cache.
        try {
            DrawableTypeRequest<String> request = Glide.with(context).load(url);
            request.dontAnimate();
            // The circle crop also makes the output square, its side the source's shorter edge.
            request.transform(new BitmapTransformation[]{new GlideCircleTransform(context)});
            request.into(getTarget(imageView, loadImageListener));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
            if (loadImageListener != null) {
                loadImageListener.onLoadFail();
            }
        }
    }

    /**
     * 显示圆形图片的方法，占位图，错误图都显示一样
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void displayCircleImage(Context context, String url, ImageView imageView) {
        // One shop default resource serves as both placeholder and error image.
        int imageResId = com.selvevio.sdk.R.drawable.common_img_shop_default;
        displayCircleImage(context, url, imageView, imageResId, imageResId);
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param defaultResId
     * @param errorResId
     */
    public static void displayCircleImage(Context context, String url
            , ImageView imageView, int defaultResId, int errorResId) {
        // With a null listener, failures are only logged.
        displayCircleImage(context, url, imageView, defaultResId, errorResId, null);
    }

    /**
     * 通过Glide进行图片资源的加载
     *
     * @param context
     * @param url             url是需要填充图片显示内容，网络图片的情况下直接写url地址就好，本地资源ResId
     * @param imageView       占位ImageView
     * @param defaultResId    图片正在加载中显示的默认图片
     * @param errorResId      图片加载出错显示的错误图片
     * @param loadImageListener
     */
    public static void displayCircleImage(Context context, String url, ImageView imageView, int defaultResId
            , int errorResId, LoadImageListener loadImageListener) {
        try {
            // Same request as displayCircleImageWithoutDefault, plus placeholder and error images.
            DrawableTypeRequest<String> request = Glide.with(context).load(url);
            request.dontAnimate();
            request.placeholder(defaultResId);
            request.error(errorResId);
            request.transform(new BitmapTransformation[]{new GlideCircleTransform(context)});
            request.into(getTarget(imageView, loadImageListener));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
            if (loadImageListener != null) {
                loadImageListener.onLoadFail();
            }
        }
    }

    /**
     * 加载本地的圆形图片
     *
     * @param context
     * @param file
     * @param imageView
     */
    public static void displayLocalCircleImage(Context context, File file, ImageView imageView) {
        try {
            // A File source loads into Glide's standard ImageView target, not getTarget, and there
            // is no listener, so failures are only logged.
            DrawableRequestBuilder<File> request = Glide.with(context).load(file);
            request.dontAnimate();
            request.transform(new BitmapTransformation[]{new GlideCircleTransform(context)});
            request.into(imageView);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 加载本地图片文件（过滤IllegalArgumentException异常）
     *
     * @param context
     * @param file
     * @param imageView
     */
    public static void displayLocalImage(Context context, File file, ImageView imageView) {
        try {
            // A plain load with Glide's default options and standard ImageView target.
            Glide.with(context).load(file).into(imageView);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 加载gif动画
     *
     * @param context   上下文
     * @param resId     gif的资源id
     * @param imageView
     */
    public static void displayGif(Context context, @DrawableRes int resId, ImageView imageView,
                                  int width, int height
    ) {
        // The application context gives the request the application's lifecycle rather than a
        // page's; no IllegalArgumentException is caught here.
        GifTypeRequest<Integer> request = Glide.with(context.getApplicationContext())
                .load(resId).asGif();

        // 设置缓存策略：缓存原始数据
        request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        // 指定加载的宽和高
        request.override(width, height);
        // The size given to override is in pixels and replaces the view's own size.
        request.dontAnimate();
        // centerCrop scales the GIF to fill the overridden width and height, cropping the
        // overflow.
        request.centerCrop();
        request.into(imageView);
    }


    /**
     * 加载drawable资源图片
     *
     * @param context
     * @param resId
     * @param imageView
     */
    public static void displayImage(Context context, @DrawableRes int resId, ImageView imageView) {
        // Loads a drawable resource through the application context with default options; no
        // exception is caught.
        Glide.with(context.getApplicationContext())
                .load(resId)
                .into(imageView);
    }


    /**
     * 仅仅填充url路径，通过Glide进行图片资源的加载
     *
     * @param context
     * @param url     url是需要填充图片显示内容，网络图片的情况下直接写url地址就好，本地资源ResId
     * @param imageView
     */
    public static void displayImageOnly(Context context, String url, ImageView imageView) {
        // A null context skips the load silently; otherwise default options apply and nothing is
        // caught.
        if (context != null) {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * @param context
     * @param url
     * @param imageView
     * @param defaultResId
     */
    public static void displayImageWithPlaceHolder(Context context, String url, ImageView imageView,
                                                   int defaultResId) {
        // Like displayImageOnly, plus a placeholder; there is no error image, listener or catch.
        if (context != null) {
            DrawableRequestBuilder<String> request = Glide.with(context)
                    .load(url);
            request.placeholder(defaultResId);
            request.into(imageView);
        }
    }

    /**
     * 具备加载监听
     *
     * @param context
     * @param url
     * @param loadImageListener
     */
    public static void loadImage(Context context, String url, final LoadImageListener loadImageListener) {

        try {
            // asBitmap decodes into a Bitmap, and the SimpleTarget made with no size asks Glide
            // for the image at its original size; nothing is shown on any view.
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Listener callbacks are skipped when loadImageListener is null, but
                            // the load still runs.
                            if (loadImageListener != null) {
                                loadImageListener.onLoadSuccess(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            //父类方法
                            super.onLoadFailed(e, errorDrawable);
                            //失败回调
                            if (loadImageListener != null) {
                                loadImageListener.onLoadFail();
                            }
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            //父类方法
                            super.onLoadStarted(placeholder);
                            //开始加载时回调
                            if (loadImageListener != null) {
                                loadImageListener.onLoadStart();
                            }
                        }
                    });
        } catch (IllegalArgumentException e) {
            // Here the listener gets onLoadFail directly, without onLoadStart.
            Log.e(TAG, e.getMessage());
            if (loadImageListener != null) {
                loadImageListener.onLoadFail();
            }
        }
    }


    /**
     * 通过Glide进行图片资源的加载
     *
     * @param context
     * @param url             url是需要填充图片显示内容，网络图片的情况下直接写url地址就好，本地资源ResId
     * @param defaultResId    图片正在加载中显示的默认图片
     * @param errorResId      图片加载出错显示的错误图片
     * @param imageView
     */
    public static void displayImage(Context context, String url, ImageView imageView, int defaultResId
            , int errorResId) {
        // Delegates with a null listener to the SOURCE-cached overload.
        displayImage(context, url, imageView, defaultResId, errorResId, null);
    }

    /**
     * 显示相同的占位图
     *
     * @param context
     * @param url       url是需要填充图片显示内容，网络图片的情况下直接写url地址就好，本地资源ResId
     * @param imageView
     * @param resId     图片正在加载中显示的默认图片资源Id
     */
    public static void displayImage(Context context, String url, ImageView imageView, int resId) {
        // The single resId serves as both placeholder and error image.
        displayImage(context, url, imageView, resId, resId, null);
    }

    /**
     * 显示相同的占位图（带加载监听）
     *
     * @param context
     * @param url
     * @param imageView
     * @param resId
     */
    public static void displayImage(Context context, String url, ImageView imageView, int resId
            , LoadImageListener loadImageListener) {
        // resId serves as both images, and the listener is forwarded.
        displayImage(context, url, imageView, resId, resId, loadImageListener);
    }


    /**
     * 有占位图，有错误图，带加载监听
     *
     * @param context
     * @param defaultResId
     * @param errorResId
     */
    public static void displayImage(Context context, String url, ImageView imageView, int defaultResId
            , int errorResId, LoadImageListener loadImageListener) {
        // Several overloads above end here. The options may be set in any order before into, which
        // starts the load.
        try {
            DrawableTypeRequest<String> request = Glide.with(context).load(url);
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            // dontAnimate shows the result without a fade from the placeholder.
            request.dontAnimate();
            request.placeholder(defaultResId);
            request.error(errorResId);
            request.into(getTarget(imageView, loadImageListener));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
            if (loadImageListener != null) {
                loadImageListener.onLoadFail();
            }
        }
    }


    /**
     * 有占位图，圆角
     *
     * @param context
     * @param radius
     * @param url
     * @param imageView
     */
    public static void displayImage(Context context, int radius, String url
            , ImageView imageView) {
        // errorId serves as both placeholder and error image; radius is in dp and is converted to
        // pixels in GlideRoundTransform.
        int errorId = com.selvevio.sdk.R.drawable.common_img_shop_default;
        // These six arguments match the overload with an int radius, not one with a listener.
        displayImage(context, url, imageView, errorId, errorId, radius);
    }

    /**
     * 通过Glide进行圆角图片资源的加载
     *
     * @param context
     * @param url             url是需要填充图片显示内容，网络图片的情况下直接写url地址就好，本地资源ResId
     * @param defaultResId    图片正在加载中显示的默认图片
     * @param errorResId      图片加载出错显示的错误图片
     * @param radiusDp
     * @param imageView
     */
    public static void displayImage(Context context, String url, ImageView imageView, int defaultResId
            , int errorResId, int radiusDp) {
        // A null listener means failures of the rounded load are only logged.
        displayImage(context, url, imageView, defaultResId, errorResId, radiusDp, null);
    }
}
