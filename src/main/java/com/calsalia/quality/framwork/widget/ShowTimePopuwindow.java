/*
 * Shows a focusable popup with a date picker and a 24-hour time picker. The OK and cancel buttons
 * both report to the listener, and the listener is responsible for calling dismiss. Only when no
 * listener is set does a button close the popup itself.
 */
package com.calsalia.quality.framwork.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.calsalia.quality.R;

import java.util.Locale;

/**
 * Popup with a date and a time picker. OK hands the choice as "yyyy-MM-dd HH:mm" to the
 * TimeSelectListener, cancel tells it so; the listener decides when the popup closes.
 */
public class ShowTimePopuwindow extends PopupWindow implements View.OnClickListener {

    public interface TimeSelectListener {

        void onTimeSelected(ShowTimePopuwindow showTimePopuwindow, String date);

        void onCancel(ShowTimePopuwindow showTimePopuwindow);
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final TimeSelectListener listener;

    public ShowTimePopuwindow(Activity activity, TimeSelectListener listener) {
        // The last constructor argument makes the popup focusable, so it takes touches and the
        // back key while shown.
        super(LayoutInflater.from(activity).inflate(R.layout.qm_popup_show_time, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.listener = listener;
        View view = getContentView();
        datePicker = (DatePicker) view.findViewById(R.id.dp_popup_date);
        timePicker = (TimePicker) view.findViewById(R.id.tp_popup_time);
        // The 24-hour view lets the hour picked match the HH field of the result without an AM/PM
        // step.
        timePicker.setIs24HourView(true);
        view.findViewById(R.id.btn_popup_time_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_popup_time_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener no one else could close the popup, so any button press dismisses it
        // here.
        if (listener == null) {
            dismiss();
            return;
        }
        // Only the OK button reports a choice, and any other click, here the cancel button, counts
        // as cancel.
        if (v.getId() == R.id.btn_popup_time_ok) {
            listener.onTimeSelected(this, getSelectedTime());
        } else {
            listener.onCancel(this);
        }
    }

    private String getSelectedTime() {
        // DatePicker months are 0-based, hence the +1. For example, 5 March 2020 at 9:07 becomes
        // "2020-03-05 09:07". The fixed locale keeps the digits ASCII whatever the device language
        // is.
        return String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", datePicker.getYear(),
                datePicker.getMonth() + 1, datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
                timePicker.getCurrentMinute());
    }
}
