/*
 * Builds placeholder views by inflating one shared placeholder layout and filling its image and
 * text. The generic factory takes any drawable and hint, while the two error factories use fixed
 * drawable and string resources and also show the retry button wired to the caller's listener.
 * Each call returns a new view with no parent, or null when the context is null, so callers must
 * check for null and add the view themselves.
 */
package com.taldabex.guanjia.util.placeholder;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

/**
 * 占位View
 */

public class PlaceholderViews {

    /**
     * The retry button is left as the layout declares it; only the two error factories change its
     * visibility.
     */
    public static View createPlaceholderView(Context context, @DrawableRes int resId, String hint) {
        if (context == null) {
            return null;
        }
        // With a null root the layout's root layout_ attributes are not applied, so the parent the
        // caller adds this view to decides its layout params.
        View placeholderView = View.inflate(context, R.layout.layout_placeholder_view, null);
        ImageView iv = (ImageView) placeholderView.findViewById(R.id.iv);
        TextView tv = (TextView) placeholderView.findViewById(R.id.tv);
        iv.setImageResource(resId);
        tv.setText(hint);
        return placeholderView;
    }

    /**
     * @param listener 重试监听
     */
    public static View createNetworkErrorView(final Context context, View.OnClickListener listener) {
        if (context == null) {
            return null;
        }
        View placeholderView = View.inflate(context, R.layout.layout_placeholder_view, null);
        ImageView iv = (ImageView) placeholderView.findViewById(R.id.iv);
        TextView tv = (TextView) placeholderView.findViewById(R.id.tv);
        Button retry = (Button) placeholderView.findViewById(R.id.btn_retry);
        iv.setImageResource(R.drawable.ic_error_placeholder_network);
        tv.setText(context.getResources().getString(R.string.placeholder_hint_error_network));
        retry.setVisibility(View.VISIBLE);
        // The listener is stored as given; passing null leaves a visible retry button that does
        // nothing when clicked.
        retry.setOnClickListener(listener);
        return placeholderView;
    }

    public static View createDefaultErrorView(final Context context, View.OnClickListener listener) {
        if (context == null) {
            return null;
        }
        View placeholderView = View.inflate(context, R.layout.layout_placeholder_view, null);
        ImageView iv = (ImageView) placeholderView.findViewById(R.id.iv);
        TextView tv = (TextView) placeholderView.findViewById(R.id.tv);
        Button retry = (Button) placeholderView.findViewById(R.id.btn_retry);
        iv.setImageResource(R.drawable.ic_error_placeholder_default);
        tv.setText(context.getResources().getString(R.string.placeholder_hint_error_default));
        retry.setVisibility(View.VISIBLE);
        retry.setOnClickListener(listener);
        return placeholderView;
    }

}
