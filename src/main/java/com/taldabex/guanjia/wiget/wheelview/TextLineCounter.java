/*
 * Predicts how many lines a TextView's current text needs at a given outer width by laying it out
 * in a StaticLayout with the view's paint and text settings. On API 23 and up, the builder copies
 * line spacing, font padding, break strategy, hyphenation and max lines, plus justification on API
 * 26 and up. Older versions use the plain constructor. The result is capped at the view's maxLines
 * when one is set.
 */
package com.taldabex.guanjia.wiget.wheelview;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

/**
 * @ 计算文本占据行数
 */
public class TextLineCounter {

    public static int countLines(TextView textView, int maxWidth) {
        // The width left for text after the compound paddings. For example, a 984px limit with
        // 16px of padding on each side leaves 952px.
        int viewWidth = maxWidth - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        StaticLayout staticLayout = Build.VERSION.SDK_INT >= 23 ? buildStaticLayout(textView, viewWidth) : buildLegacyLayout(textView, viewWidth);
        int lineCount = staticLayout.getLineCount();
        // getMaxLines returns -1 when there is no limit. Otherwise the count never exceeds that
        // limit.
        if (textView.getMaxLines() != -1 && textView.getMaxLines() <= lineCount) {
            lineCount = textView.getMaxLines();
        }
        return lineCount;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static StaticLayout buildStaticLayout(TextView textView, int viewWidth) {
        StaticLayout.Builder builder = StaticLayout.Builder
                .obtain(textView.getText(), 0, textView.getText().length(), textView.getPaint(), viewWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());
        // Justification modes exist only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setJustificationMode(textView.getJustificationMode());
        }
        // Ellipsizing is applied only when the view has no key listener, meaning the text isn't
        // editable.
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            builder.setEllipsize(textView.getEllipsize()).setEllipsizedWidth(viewWidth);
        }
        return builder.build();
    }

    /**
     * This constructor takes the spacing multiplier before the extra spacing, the reverse of the
     * builder's setLineSpacing.
     */
    private static StaticLayout buildLegacyLayout(TextView textView, int viewWidth) {
        return new StaticLayout(textView.getText(), 0, textView.getText().length(), textView.getPaint(), viewWidth, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding(), textView.getEllipsize(),
                viewWidth);
    }

}
