/*
 * Builds RecyclerView dividers. DividerBuilder gathers settings through chained setters, and
 * build() wraps the builder itself in a Divider. Each divider slot takes topOffset + height +
 * bottomOffset pixels: getItemOffsets reserves a slot below every row except the last, and above
 * the first row, according to the flags. onDraw paints a bar height pixels tall inside each slot,
 * inset by startOffset and endOffset.
 */
package com.calsalia.fm.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：DividerBuilder设置颜色、高度、首尾缩进和上下留白，build()得到RecyclerView的分割线。
 * 线画在两行之间；showFirstLine/showLastLine决定第一行之上、最后一行之下是否也画线。
 */
public class DividerBuilderHolder {

    public static class DividerBuilder {
        private final Context context;
        private int color = Color.LTGRAY;
        /**
         * Line thickness in pixels, 1 by default.
         */
        private int height = 1;
        private int startOffset;
        private int endOffset;
        private int topOffset;
        private int bottomOffset;
        private boolean showFirstLine;
        private boolean showLastLine;

        public DividerBuilder(Context context) {
            this.context = context;
        }

        /**
         * @param color 颜色字符串，如"#cccccc"
         */
        public DividerBuilder setColor(String color) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            this.color = Color.parseColor(color);
            return this;
        }

        public DividerBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public DividerBuilder setStartOffset(int startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        public DividerBuilder setEndOffset(int endOffset) {
            this.endOffset = endOffset;
            return this;
        }

        public DividerBuilder setTopOffset(int topOffset) {
            this.topOffset = topOffset;
            return this;
        }

        public DividerBuilder setBottomOffset(int bottomOffset) {
            this.bottomOffset = bottomOffset;
            return this;
        }

        public DividerBuilder setShowFirstLine(boolean showFirstLine) {
            this.showFirstLine = showFirstLine;
            return this;
        }

        public DividerBuilder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public RecyclerView.ItemDecoration build() {
            return new Divider(this);
        }
    }

    private static class Divider extends RecyclerView.ItemDecoration {
        private final DividerBuilder builder;
        private final Paint paint = new Paint();

        Divider(DividerBuilder builder) {
            this.builder = builder;
            // The color is copied into the paint once here, while the other settings are read from
            // the builder on every layout and draw pass.
            paint.setColor(builder.color);
            paint.setStyle(Paint.Style.FILL);
        }

        private int lineSpace() {
            // Example: topOffset 8, height 1 and bottomOffset 8 reserve 17 pixels per slot.
            return builder.topOffset + builder.height + builder.bottomOffset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A row without an adapter position (NO_POSITION, -1) gets only a bottom slot, like a
            // middle row, unless the item count is 0.
            int position = parent.getChildAdapterPosition(view);
            int count = state.getItemCount();
            int top = position == 0 && builder.showFirstLine ? lineSpace() : 0;
            boolean last = position == count - 1;
            // Example: with 3 items and showLastLine false, only positions 0 and 1 get a bottom
            // slot.
            int bottom = !last || builder.showLastLine ? lineSpace() : 0;
            outRect.set(0, top, 0, bottom);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            // The bar spans the list's inner width minus the insets; start and end map to left and
            // right whatever the layout direction.
            int left = parent.getPaddingLeft() + builder.startOffset;
            int right = parent.getWidth() - parent.getPaddingRight() - builder.endOffset;
            int count = state.getItemCount();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION) {
                    continue;
                }
                if (position == 0 && builder.showFirstLine) {
                    // The top line sits in the slot above the first row, bottomOffset above the
                    // row's top.
                    int bottom = child.getTop() - builder.bottomOffset;
                    canvas.drawRect(left, bottom - builder.height, right, bottom, paint);
                }
                if (position < count - 1 || builder.showLastLine) {
                    // Drawn topOffset below the row's bottom, inside the space getItemOffsets
                    // reserved; for example, row bottom 200, topOffset 8 and height 1 paint y 208
                    // to 209.
                    int top = child.getBottom() + builder.topOffset;
                    canvas.drawRect(left, top, right, top + builder.height, paint);
                }
            }
        }
    }
}
