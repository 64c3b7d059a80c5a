/*
 * Lowers a user's ratio by 10 when clicked, using the number in the bound edit box. It keeps the
 * user and the box in step, with a floor of 1 and a toast when the floor is hit.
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
 * [功能描述]：减去比例监听
 */
 class RatioDecreaseListener implements View.OnClickListener {

    /**
     * The edit box, user and adapter must be set before a click, since onClick reads all three.
     */
    EditText editText;
    FmAssignerListBean.UserListBean user;
    SelectAssistingPeopleAdapter adapter;

    @Override
    public void onClick(View v) {
        String s = editText.getEditableText().toString();
        // An empty box counts as 1, so a click gives -9, which becomes "1" with the tip. A box
        // holding "25" becomes "15".
        int ratio = Integer.parseInt(TextUtils.isEmpty(s) ? "1" : s);
        ratio = ratio - 10;
        if (ratio < 1) {
            user.setRadio("1");
            editText.setText("1");
            SingleToastUtil.show(adapter.context.getString(R.string.fm_item_ratio_atleast_tips));
        } else {
            user.setRadio(ratio + "");
            editText.setText(ratio + "");
        }
    }
}
