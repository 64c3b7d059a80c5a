/*
 * Builds a bottom sheet dialog in code from items collected by chained addSheetItem calls.
 * builder() turns the current list into rows of a vertical LinearLayout, appends a cancel row, and
 * wraps the layout in an untitled, full-width dialog pinned to the bottom. show() runs builder()
 * only if no dialog exists yet. Items added after builder() has run appear only once builder()
 * runs again, since the layout is made there.
 */
package com.selvevio.plugin.common.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部操作菜单：the items added with addSheetItem, one row each, and a cancel row, at the bottom of
 * the screen. builder() makes the dialog from the items added so far; a tap on an item closes
 * the dialog and calls its listener with the item's index (from 1).
 */
public class ActionSheetDialog {

    /**
     * Each constant holds the hex text colour for its row, which makeRow parses with
     * Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), Black("#333333");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private final List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public ActionSheetDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;
        // Rows are 48dp tall, for example 144 pixels at density 3.
        int rowHeight = (int) (48 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));

        for (int i = 0; i < sheetItemList.size(); i++) {
            final SheetItem item = sheetItemList.get(i);
            // Indexes passed to listeners start at 1: the first item added reports 1, the third
            // reports 3.
            final int index = i + 1;
            // An item added with a null colour falls back to blue.
            TextView row = makeRow(item.name, item.color == null ? SheetItemColor.Blue : item.color);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap closes the sheet, whether or not the item has a listener.
                    dialog.dismiss();
                    if (item.itemClickListener != null) {
                        item.itemClickListener.onClick(index);
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            // The 1-pixel gap lets the grey root background show between the white rows as a
            // divider.
            lp.bottomMargin = 1;
            root.addView(row, lp);
        }

        TextView cancel = makeRow("取消", SheetItemColor.Blue);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        // An 8dp gap, shown in the root's grey, separates the cancel row from the items.
        cancelLp.topMargin = (int) (8 * density);
        root.addView(cancel, cancelLp);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom gravity with zero offsets and full width pins the sheet to the bottom edge
            // across the whole screen. The transparent window background leaves only the rows
            // visible.
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    private TextView makeRow(String text, SheetItemColor color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(18);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.parseColor(color.getName()));
        row.setBackgroundColor(Color.WHITE);
        return row;
    }

    public void show() {
        if (dialog == null) {
            builder();
        }
        dialog.show();
    }

    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener itemClickListener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }
}
