/*
 * Handles a row picked in the action sheet opened by SheetOnClickListener: writes the chosen label
 * into the field's TextView and the bean's valueName, and the matching code into the bean's value.
 */
package com.calsalia.fm.fragment;

import android.text.TextUtils;

import com.taldabex.qddialog.actionsheet.ActionSheet;

class SheetItemClickListener implements ActionSheet.ItemClikListener {
    final SheetOnClickListener clickListener;

    public void onItemClick(ActionSheet isheet, int i)
    {
        // items and values are parallel arrays indexed by the picked row i, so they must be the
        // same length.
        clickListener.textView.setText(clickListener.items[i]);
        clickListener.bean.setValue(clickListener.values[i]);
        clickListener.bean.setValueName(clickListener.items[i]);
        // Once the field holds text, the fragment clears the field's error view.
        if(!TextUtils.isEmpty(clickListener.textView.getText().toString()))
            clickListener.fragment.hideAlertByView(clickListener.textView.getText().toString(), clickListener.errorView);
    }

    SheetItemClickListener(SheetOnClickListener listener)
    {
        clickListener = listener;
    }
}
