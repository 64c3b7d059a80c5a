/*
 * Shows a bottom popup with a grid of share channels, a cancel label and a grey backdrop. setItems
 * fills the grid through ShareItemAdapter, and setListener registers the callback for a selection
 * or a cancel. show sets the size and focus and places the popup at the bottom of the activity
 * window. Every tap dismisses the popup; only the backdrop dismisses it without notifying the
 * listener.
 */
package com.taldabex.guanjia.global.business.share.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.share.channel.base.ShareChannel;

import java.util.List;

/**
 * @ClassName: PanelPopup.java
 * @Description:扩展的分享面板
 */
public class PanelPopup extends PopupWindow {

    private Context context;
    private View contentView;

    /**
     * 灰背景
     */
    private View black_view;

    private MyGridView gridView;

    private OnShareListener listener;
    private int color;
    private TextView cancelView;

    /**
     * The cancel label defaults to orange (#ff5a32). init uses its parameter, so it can run before
     * the context field is set.
     */
    public PanelPopup(Context context) {
        super(context);
        init(context);

        // Kept for setItems, which builds the adapter with it, and for show, which finds the
        // anchor window from it.
        this.context = context;
        color = Color.parseColor("#ff5a32");
    }

    private void init(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.share_panel_popup, null);

        black_view = contentView.findViewById(R.id.black_view);


        gridView = (MyGridView) contentView.findViewById(R.id.panel_content);

        cancelView = (TextView) contentView.findViewById(R.id.cancel_tv);

        black_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter must return ShareChannel items, which the one built in setItems
                // does.
                ShareChannel channel = (ShareChannel) parent.getAdapter().getItem(position);
                if (listener != null) {
                    listener.onItemSelect(channel);
                }
                dismiss();
            }
        });

    }

    public PanelPopup(Context context, int color) {
        super(context);
        init(context);
        this.context = context;
        this.color = color;
    }


    public void show() {



        // The color chosen in the constructor is applied to the cancel label only when the popup
        // is shown.
        cancelView.setTextColor(color);
        setContentView(contentView);

        //设置外部（包括上部）是否可点击
        this.setOutsideTouchable(true);

        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);

        // PopupWindow needs a background drawable, together with focus and outside touch, for taps
        // outside the popup to dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());

        setFocusable(true);
        setOutsideTouchable(true);
        showAtLocation(anchorOf(context, contentView.getRootView()), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Unwraps ContextWrapper layers until it finds an Activity. For example, a theme wrapper
     * around an activity yields that activity's decor view; a context with no activity falls back
     * to the given view.
     */
    private static View anchorOf(Context ctx, View fallback) {
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return ((Activity) ctx).getWindow().getDecorView();
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return fallback;
    }


    /**
     * @Title: setListener
     * @Description: 设置监听
     */
    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    /**
     * 设置内容集合
     */
    public void setItems(List<ShareChannel> items) {
        // Each call builds a new adapter over the same list object; show does not check for items,
        // so without this call the grid is empty.
        ShareItemAdapter adapter = new ShareItemAdapter(context, items);
        gridView.setAdapter(adapter);


    }

    /**
     * @ClassName: OnShareListener
     * @Description: 功能选择
     */
    public interface OnShareListener {
        /**
         * @Title: onItemSelect
         * @Description: 某项被选择
         */
        void onItemSelect(ShareChannel channel);

        void onCancel();


    }
}
