/*
 * Rejects a keystroke when the field text with the new text appended parses as a long above
 * maxNumber, and notifies the callback. Text that does not parse as a long passes unchanged.
 */
package com.selvevio.plugin.common.library.inputFilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Description:自定义过滤规则 <br>
 */
public class MaxInputFilter implements InputFilter {
    //小数的位数
    private int decimalNumber;
    //最大的数
    private long maxNumber;
    //自定义的监听
    private InputFilterCallBack mCallBack;

    public void setCallBack(InputFilterCallBack callBack) {
        this.mCallBack = callBack;
    }

    public MaxInputFilter(long maxNumber, int decimalNumber) {
        this.maxNumber = maxNumber;
        this.decimalNumber = decimalNumber;
    }

    /**
     * "100.25" sets maxNumber 100 and decimalNumber 2; "100" sets only maxNumber; a null or empty
     * string leaves maxNumber at 0. A non-numeric part makes Long.valueOf throw
     * NumberFormatException.
     */
    public MaxInputFilter(String maxNumber) {
        //如果大于 则 包含小数点
        if (!TextUtils.isEmpty(maxNumber)) {
            if (maxNumber.contains(".")) {
                String[] splitNumber = maxNumber.split("[.]");
                long maxNumberLong = Long.valueOf(splitNumber[0]);
                int decimalNumberLong = splitNumber[1].length();
                this.maxNumber = Long.valueOf(maxNumberLong);
                this.decimalNumber = decimalNumberLong;
            } else {
                this.maxNumber = Long.valueOf(maxNumber);
            }
        }
    }

    @Override
    public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            //原始数值
            String before = dest.toString();
            // The new text is appended to the end whatever dstart is, so dest "99" plus "9" with
            // maxNumber 100 gives 999 and is rejected.
            String all = before + s;
            // Results such as "1." or an empty string throw NumberFormatException, which is
            // caught, so s is returned as typed.
            long number = Long.parseLong(all);
            if (number > maxNumber) {
                // mCallBack is used here without a null check, so setCallBack must be called
                // before the limit can be exceeded.
                mCallBack.callback();
                s = "";
            }
        } catch (NumberFormatException nfe) {
        }

        return s;
    }

    public interface InputFilterCallBack {
        void callback();
    }


}
