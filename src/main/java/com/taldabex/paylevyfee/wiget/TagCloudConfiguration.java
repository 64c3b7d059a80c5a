/*
 * Reads the TagCloudLayout spacing attributes from XML as pixel sizes: lineSpacing between rows,
 * 10 px by default, and tagSpacing between tags in a row, 20 px by default.
 */
package com.taldabex.paylevyfee.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.taldabex.paylevyfee.R;

public class TagCloudConfiguration {
    private int lineSpacing; //行间距
    private int tagSpacing;  //列间距

    public TagCloudConfiguration(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagCloudLayout);
        try {
            lineSpacing = typedArray.getDimensionPixelSize(R.styleable.TagCloudLayout_lineSpacing, 10);
            tagSpacing = typedArray.getDimensionPixelSize(R.styleable.TagCloudLayout_tagSpacing, 20);
            typedArray.getInteger(R.styleable.TagCloudLayout_columnSize, 3);
            typedArray.getBoolean(R.styleable.TagCloudLayout_isFixed, false);
        } finally {
            // The finally block releases the TypedArray even if one of the reads throws.
            typedArray.recycle();
        }
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public int getTagSpacing() {
        return tagSpacing;
    }
}
