/*
 * Click handler for a date field on FmMasterDataEntryFragment. Unless the field is blocked as
 * read-only, it hides the keyboard and opens a date picker. TimePickedListener writes the chosen
 * date back through the references held here.
 */
package com.calsalia.fm.fragment;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.calsalia.fm.bean.fmbean.DataConfigureDtoListBean;
import com.selvevio.plugin.common.library.utils.ToastUtil;

import java.util.Calendar;

class TimeOnClickListener implements android.view.View.OnClickListener {
    final FmMasterDataEntryFragment fragment;
    final boolean checkReadonly;
    final DataConfigureDtoListBean bean;
    final TextView textView;
    final TextView errorView;

    public void onClick(View view)
    {
        // Same read-only rule as the sheet field: blocked only when checkReadonly is true and
        // readonly is "1".
        if(!checkReadonly || !"1".equals(bean.getReadonly()))
        {
            // The keyboard is hidden before the picker opens; the setType flags turn on only the
            // year, month and day columns and turn off hour, minute and second.
            fragment.hideInput(view);
            Calendar.getInstance();
            (new TimePickerBuilder(fragment.mContext, new TimePickedListener(this))).setType(new boolean[] {
                true, true, true, false, false, false
            }).setCancelColor(0xff788596).setSubmitColor(0xff0084ff).setLineSpacingMultiplier(2.0F).build().show();
        } else
        {
            ToastUtil.show(fragment.mContext, "\u4e0d\u53ef\u7f16\u8f91");
        }
    }

    /**
     * errorView is the alert view cleared once a date is set.
     */
    TimeOnClickListener(FmMasterDataEntryFragment fmmasterdataentryfragment, boolean flag, DataConfigureDtoListBean dataconfiguredtolistbean, TextView textview, TextView textview1)
    {
        fragment = fmmasterdataentryfragment;
        checkReadonly = flag;
        bean = dataconfiguredtolistbean;
        textView = textview;
        errorView = textview1;
    }
}
