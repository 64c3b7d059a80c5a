/*
 * Gives every TextWatcher method an empty body; the class is abstract only so it is subclassed,
 * and a subclass overrides just the callbacks it uses.
 */
package com.taldabex.guanjia.wiget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher 的适配类：使用处只覆写关心的回调，其余回调什么也不做
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 适配类的默认：不处理
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 适配类的默认：不处理
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 适配类的默认：不处理
    }
}
