/*
 * Click handler for a single-choice field on FmMasterDataEntryFragment. Unless the field is
 * blocked as read-only, it hides the keyboard and opens an action sheet of items.
 * SheetItemClickListener then writes the selection back through the references held here.
 */
package com.calsalia.fm.fragment;

import android.view.View;
import android.widget.TextView;

import com.calsalia.fm.bean.fmbean.DataConfigureDtoListBean;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.utils.ToastUtil;

class SheetOnClickListener implements android.view.View.OnClickListener {
    final FmMasterDataEntryFragment fragment;
    final boolean checkReadonly;
    final DataConfigureDtoListBean bean;
    final String[] items;
    final TextView textView;
    final String[] values;
    final TextView errorView;

    public void onClick(View view)
    {
        // The sheet opens unless checkReadonly is true and the bean's readonly value is "1"; in
        // that case only a toast is shown.
        if(!checkReadonly || !"1".equals(bean.getReadonly()))
        {
            fragment.hideInput(view);
            DialogUtil.showActionSheet(fragment.mContext, items, new SheetItemClickListener(this), "\u9000\u51FA", null);
        } else
        {
            ToastUtil.show(fragment.mContext, "\u4E0D\u53EF\u7F16\u8F91");
        }
    }

    /**
     * items holds the labels shown and values the codes stored, at matching indexes; errorView is
     * the alert view cleared after a pick.
     */
    SheetOnClickListener(FmMasterDataEntryFragment fmmasterdataentryfragment, boolean flag, DataConfigureDtoListBean dataconfiguredtolistbean, String as[], TextView textview, String as1[], TextView textview1)
    {
        fragment = fmmasterdataentryfragment;
        checkReadonly = flag;
        bean = dataconfiguredtolistbean;
        items = as;
        textView = textview;
        values = as1;
        errorView = textview1;
    }
}
