/*
 * Abstract horizontal adapter container that holds one item-click listener. Subclasses supply the
 * adapter storage and scrolling to a position, and report taps through performItemClick.
 */
package com.taldabex.image.widget.listview.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 横向列表的基类：持有 Adapter 与条目点击监听
 */
public abstract class AdapterView<T extends Adapter> extends ViewGroup {

    /**
     * Only one listener is held: setting another replaces it, and null turns click reporting off.
     */
    private HorizontalItemClickListener onItemClickListener;

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    /**
     * 滚动到让 position 这一项可见
     */
    public abstract void setSelection(int position);

    public void setOnItemClickListener(HorizontalItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 条目被点击时调用，有监听时返回 true
     */
    public boolean performItemClick(View view, int position, long id) {
        // The return value tells the caller whether a listener received the click; false means
        // nobody was notified.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, view, position, id);
            return true;
        }
        return false;
    }

    public interface HorizontalItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
