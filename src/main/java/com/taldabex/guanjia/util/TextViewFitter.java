/*
 * Fits text into a given width by lowering a TextView's pixel text size in 1 px steps, for one
 * view, for two views sharing a width, or for text wrapping to at most two lines. Each loop is
 * capped at 101 steps, so the text may still not fit after shrinking.
 */
package com.taldabex.guanjia.util;

import android.util.TypedValue;
import android.widget.TextView;

import com.taldabex.guanjia.wiget.wheelview.TextLineCounter;

public class TextViewFitter {

    /**
     * TextView只允许单行，逐步缩小字体以满足宽度
     *
     * @param textView 数字字体的TextView
     * @param width    所允许占用的屏幕宽度
     * @param string   需要显示的字符串
     */
    public static void shrinkTextToWidth(TextView textView, float width, String string) {
        // measureText uses the view's current paint, so it is measured again after each size
        // change. With count from 0 to 100, the size can drop by at most 101 px in total.
        float contentWidth = textView.getPaint().measureText(string);
        int count = 0;
        while (contentWidth > width && count <= 100) {
            count++;
            float textSize = textView.getTextSize();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 1);
            contentWidth = textView.getPaint().measureText(string);
        }
        textView.setText(string);
    }

    /**
     * TextView只允许单行，逐步缩小字体以满足宽度
     *
     * @param textView1 数字字体的TextView
     * @param string1   数字字体的字符串
     * @param textView2 第二个数字字体的TextView
     * @param string2   第二个数字字体的字符串
     * @param width     所允许占用的屏幕宽度
     */
    public static void shrinkTwoTextsToWidth(TextView textView1, String string1, TextView textView2, String string2, float width) {
        float character1Width = textView1.getPaint().measureText(string1);
        float character2Width = textView2.getPaint().measureText(string2);

        int count = 0;
        // Both views shrink by 1 px together until their combined measured width fits. Each view
        // keeps its own starting size, so a size gap between them stays the same.
        while (character1Width + character2Width > width && count <= 100) {
            count++;
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView1.getTextSize() - 1);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView2.getTextSize() - 1);
            character1Width = textView1.getPaint().measureText(string1);
            character2Width = textView2.getPaint().measureText(string2);
        }
        textView1.setText(string1);
        textView2.setText(string2);
    }

    // 超过一行时先缩小size，再逐步缩小字体直到不超过两行
    public static void shrinkTextToLines(TextView textView, float width, String text, int size) {
        textView.setText(text);
        // Subtracting 0.5 and truncating gives 199 for both 199.6 and 200.0.
        int lineWidth = (int) (width - 0.5);
        int lines = TextLineCounter.countLines(textView, lineWidth);
        // Single-line text keeps its size. Longer text is first cut once by size px, then reduced
        // 1 px at a time until it spans at most two lines.
        if (lines > 1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() - size);
            lines = TextLineCounter.countLines(textView, lineWidth);
            int count = 0;
            while (lines > 2 && count <= 100) {
                count++;
                float textSize = textView.getTextSize() - 1;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                lines = TextLineCounter.countLines(textView, lineWidth);
            }
        }
        textView.setText(text);
    }
}
