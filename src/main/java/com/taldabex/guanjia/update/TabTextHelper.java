/*
 * Styles a tab's label so that its first selectedLength characters can be bold and the rest is
 * shown at 13dp, falling back to the plain text when the label is too short.
 */
package com.taldabex.guanjia.update;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class TabTextHelper {
    public static void applyTabText(TabLayout.Tab tab, TextView actualTextView, int selectedLength, boolean needBold) {
        // Styling applies only when the label is longer than selectedLength; e.g. with length 2,
        // "Fees12" gets "Fe" bold when needBold is set and "es12" at 13dp, while "Fe" stays plain.
        if (tab.getText() != null && !TextUtils.isEmpty(tab.getText().toString())
                && tab.getText().toString().length() > selectedLength) {
            String tabText = tab.getText().toString();
            SpannableStringBuilder builder = new SpannableStringBuilder(tabText);
            // 系统api中，Spannable的setSpan第二三个参数Start End 指文字开始与结束的下标，从0开始，到结束。
            if (needBold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, selectedLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            //大小样式参数为dp单位
            builder.setSpan(new AbsoluteSizeSpan(13, true), selectedLength, tabText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            actualTextView.setText(builder);
        } else {
            // Short, empty or null labels are copied as they are, without spans.
            actualTextView.setText(tab.getText());
        }
    }
}
