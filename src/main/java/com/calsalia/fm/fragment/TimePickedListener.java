/*
 * Receives the date chosen in the picker opened by TimeOnClickListener and writes it, formatted as
 * yyyy-MM-dd, into the field's TextView and the bean.
 */
package com.calsalia.fm.fragment;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.selvevio.plugin.common.library.utils.TimeUtils;

import java.util.Date;

class TimePickedListener implements OnTimeSelectListener {
    final TimeOnClickListener clickListener;

    @Override
    public void onTimeSelect(Date date, View view)
    {
        long l = date.getTime();
        // The epoch milliseconds go to the formatter as a string, so only the day survives; the
        // formatted text, not the Date, becomes both value and valueName.
        clickListener.textView.setText(TimeUtils.changeTampToDate("yyyy-MM-dd", String.valueOf(l)));
        clickListener.bean.setValue(clickListener.textView.getText().toString());
        clickListener.bean.setValueName(clickListener.textView.getText().toString());
        // Clears the field's error view through the fragment once text is present.
        if(!TextUtils.isEmpty(clickListener.textView.getText().toString()))
            clickListener.fragment.hideAlertByView(clickListener.textView.getText().toString(), clickListener.errorView);
    }

    TimePickedListener(TimeOnClickListener listener)
    {
        clickListener = listener;
    }
}
