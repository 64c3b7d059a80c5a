/*
 * Raises a user's ratio by 10 when clicked, using the number in the bound edit box. It writes the
 * new value both to the user and to the box, and caps it at 100 with a toast.
 */
package com.calsalia.fm.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmAssignerListBean;
import com.calsalia.fm.utils.SingleToastUtil;

/**
 * <BR>
 * [功能描述]：增加比例监听
 */
 class RatioIncreaseListener implements View.OnClickListener {

    /**
     * The edit box, user and adapter must be set before a click, since onClick reads all three.
     */
    EditText editText;
    FmAssignerListBean.UserListBean user;
    SelectAssistingPeopleAdapter adapter;

    @Override
    public void onClick(View v) {
        String s = editText.getEditableText().toString();
        // An empty box counts as 1, so a click gives 11. A box holding "95" gives 105, which is
        // capped at "100" and shows the limit tip.
        int ratio = Integer.parseInt(TextUtils.isEmpty(s) ? "1" : s);
        ratio = ratio + 10;
        if (ratio > 100) {
            user.setRadio("100");
            editText.setText("100");
            SingleToastUtil.show(adapter.context.getString(R.string.fm_item_ratio_atmost_tips));
        } else {
            user.setRadio(ratio + "");
            editText.setText(ratio + "");
        }
    }
}
