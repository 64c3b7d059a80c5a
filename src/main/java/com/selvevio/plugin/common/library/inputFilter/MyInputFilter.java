/*
 * Limits numeric typing to an integer part bounded by maxNumber's digit count and a fraction of at
 * most decimalNumber digits, returning s to accept or "" to reject. Every limit rejection calls
 * the optional callback, which is null-checked before each use.
 */
package com.selvevio.plugin.common.library.inputFilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Description:自定义过滤规则 <br>
 */
public class MyInputFilter implements InputFilter {
    //小数的位数
    private int decimalNumber;
    //最大的数
    private long maxNumber;
    //自定义的监听
    private InputFilterCallBack mCallBack;

    public void setCallBack(InputFilterCallBack callBack) {
        this.mCallBack = callBack;
    }

    public MyInputFilter(long maxNumber, int decimalNumber) {
        this.maxNumber = maxNumber;
        this.decimalNumber = decimalNumber;
    }

    @Override
    public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
        String before = dest.toString();
        if (before.length() == 0) {
            if (".".equals(s)) {
                return "0.";
            }
        }
        // A field holding only "0" accepts nothing but ".", so no digit can be added before or
        // after that zero; "0" then "." gives "0.".
        if ("0".equals(before) && !".".equals(s)) {
            return "";
        }
        int pointIndex = before.indexOf(".");
        //被后置截取的小数尾数
        String suffixBefore = null;
        if (pointIndex >= 0) {
            String integerPart = before.substring(0, pointIndex);
            // The length of the result equals the number of decimal digits: "3.14" gives ".1"
            // (length 2).
            suffixBefore = before.substring(pointIndex, before.length() - 1);
            //得到被截取的最终小数点之前的值
            before = integerPart;
        }

        //得到整数位的位数
        if (dstart <= before.length()) {
            if (".".equals(s)) {
                //有小数点，最后面才能输入,小数点的位置如果大于二个
                if (before.length() - dstart > 2) {
                    return "";
                } else {
                    return s;
                }
            }
            if (before.length() > 0 && "0".equals(s) && dstart == 0) {
                //第一位数不能是0
                return "";
            }
            // With maxNumber 100 the integer part grows freely only while it is shorter than two
            // digits.
            if (before.length() < String.valueOf(maxNumber).length() - 1) {
                return s;
            }
            if (String.valueOf((maxNumber - 1) / 10).equals(before) && "0".equals(s)) {
                return s;
            }
            if (mCallBack != null && !TextUtils.isEmpty(s)) {
                mCallBack.callback();
            }
            return "";
            //已经输入了小数点位，
        } else if ((!TextUtils.isEmpty(suffixBefore) && dstart >= before.length() + 1 && suffixBefore.length() >= decimalNumber)) {
            if (mCallBack != null && !TextUtils.isEmpty(s)) {
                mCallBack.callback();
            }
            return "";
        } else if (".".equals(s)) {
            // Any other point typed after the integer part is rejected silently, because the field
            // already has one.
            return "";
        } else {
            //符合的输入
            return s;
        }
    }

    public interface InputFilterCallBack {
        void callback();
    }
}
