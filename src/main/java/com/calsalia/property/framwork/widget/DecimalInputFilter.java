/*
 * Filters decimal input as it is typed: a point typed into empty text becomes "0.", text that
 * already holds two decimal places takes no more insertions, and returning null keeps the typed
 * text as is.
 */
package com.calsalia.property.framwork.widget;

import android.text.InputFilter;
import android.text.Spanned;

public  class DecimalInputFilter  implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if(dest.length() == 0 && source.equals(".") ){
            return "0.";
        }
        String dValue = dest.toString();
        // A second point is refused unless the replaced text holds the existing one.
        int point = dValue.indexOf(".");
        if(source.equals(".") && point >= 0 && (dstart > point || dend <= point)){
            return "";
        }
        String[] splitArray = dValue.split("\\.");
        // Checks the existing text, not the new input: with "3.14" any insertion, even in front of
        // the point, returns "" and is dropped.
        if(splitArray.length > 1) {
            String dotValue = splitArray[1];
            if(dotValue.length() == 2){
                return "";
            }
        }
        return null;
    }

}
