/*
 * Restricts a numeric text field to an integer part bounded by maxNumber and a fraction of at most
 * decimalNumber digits, by returning the typed text to accept it or "" to reject it. Limit
 * rejections are reported through onException, which is null-checked first. A non-zero digit typed
 * after a lone "0" is handed to onInputValueAfterZero and dropped, so the listener decides what to
 * show. setCallBack must be called before that lone-"0" case can occur, because that call has no
 * null check.
 */
package com.selvevio.plugin.common.library.inputFilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * description：具体去比较inputFilter.你可以单独写个类，对inputFilter进行处理，让效果符合用户习惯。
 */
public class CustomInputFilter implements InputFilter {
    //小数的位数
    private int decimalNumber;
    //最大的数
    private long maxNumber;
    //自定义的监听
    private InputFilterCallBack mCallBack;

    public CustomInputFilter(long maxNumber, int decimalNumber) {
        this.maxNumber = maxNumber;
        this.decimalNumber = decimalNumber;
    }


    @Override
    public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
        String before = dest.toString();
        if (before.length() == 0) {
            if (".".equals(s)) {
                // Typing "." into an empty field gives "0." instead.
                return "0.";
            }
        }
        if ("0".equals(before)) {
            // With the field holding just "0", inserting before it rejects "0" or "." and keeps
            // any other text, so "5" turns the field into "50".
            if (dstart == 0) {
                if ("0".equals(s.toString()) || ".".equals(s.toString())) {
                    return "";
                }
                return s;
            }
            //已输入0时，允许在其后输入小数点
            if (".".equals(s)) {
                return s;
            }
            //保证第一位数为0,同事也不能输入0，但是输入的不是0会做处理
            if ("0".equals(s.toString())) return "";
            // Reached for text typed after the lone "0" other than "." or "0", such as "7"; the
            // input is dropped here and only the listener receives it.
            mCallBack.onInputValueAfterZero(s);
            return "";

        }
        /**
         *       dstart是不包括.的总值，包含小数点的总数：before.length()
         * 如果有小数点：整数位数大小是dstart,dend-.-begin 小数位的总数是begin.length()+1
         *    |        |   |
         *    0        dstart  .       小数点最大位置是before.length()-1
         */
        int pointIndex = before.indexOf(".");
        //被后置截取的小数尾数
        String suffixBefore = null;
        if (pointIndex >= 0) {
            String integerPart = before.substring(0, pointIndex);
            // Keeps the point and drops the last character, so the length equals the number of
            // decimal digits: "12.34" gives ".3" (length 2), and "12." gives "" (length 0).
            suffixBefore = before.substring(pointIndex, before.length() - 1);
            //得到被截取的最终小数点之前的值
            before = integerPart;
        }

        //得到整数位的位数
        if (dstart <= before.length()) {
            // Inside the integer part, a point is allowed only if at most two digits follow it: in
            // "12345", dstart 3 is accepted and dstart 1 is rejected.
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
            // Integer parts shorter than maxNumber's digit count minus one take any digit, so
            // maxNumber 1000 allows free typing up to three digits.
            if (before.length() < String.valueOf(maxNumber).length() - 1) {
                return s;
            }
            // At that length only a "0" completing (maxNumber - 1) / 10 passes; with maxNumber
            // 1001 the part "100" may take a "0".
            if (String.valueOf((maxNumber - 1) / 10).equals(before) && "0".equals(s)) {
                return s;
            }
            if (mCallBack != null && !TextUtils.isEmpty(s)) {
                mCallBack.onException();
            }
            return "";
        } else if (".".equals(s.toString())) {
            //已有小数点，不能再输入小数点
            return "";
            //已经输入了小数点位，
        } else if ((!TextUtils.isEmpty(suffixBefore) && dstart >= before.length() + 1 && suffixBefore.length() >= decimalNumber)) {
            if (mCallBack != null && !TextUtils.isEmpty(s)) {
                mCallBack.onException();
            }
            return "";
        } else {
            //符合的输入
            return s;
        }
    }

    public void setCallBack(InputFilterCallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface InputFilterCallBack {
        void onException();
        void onInputValueAfterZero(CharSequence value);

    }
}
