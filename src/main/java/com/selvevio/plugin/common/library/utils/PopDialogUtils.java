/*
 * Offers two pickers that report the choice only through a callback. selectChoiseType shows the
 * values as a plain list and passes back the tapped string. selectDate opens a date picker and
 * passes the date as zero-padded text. With a null callback, either picker just closes without
 * reporting anything.
 */
package com.selvevio.plugin.common.library.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Pickers of the master-data entry form: one value of a list, or a date.
 */
public class PopDialogUtils {

    private PopDialogUtils() {
    }

    public interface OnWheelPop {
        void onCallback(String str);
    }

    public interface OnWheelTimePop {
        /**
         * month and day have two digits ("03"), year four.
         */
        void onCallback(String year, String month, String day);
    }

    public static void selectChoiseType(Context context, final String[] values, final OnWheelPop callback) {
        new AlertDialog.Builder(context)
                .setItems(values, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            // which is the index of the tapped row, so values[which] is the same
                            // text the user saw.
                            callback.onCallback(values[which]);
                        }
                    }
                })
                .show();
    }

    /**
     * Opens on today's date.
     */
    public static void selectDate(Context context, final OnWheelTimePop callback) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (callback != null) {
                    // DatePicker counts months from 0, hence month + 1: March arrives as 2 and is
                    // sent on as "03".
                    callback.onCallback(String.format(Locale.US, "%04d", year),
                            String.format(Locale.US, "%02d", month + 1),
                            String.format(Locale.US, "%02d", dayOfMonth));
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
