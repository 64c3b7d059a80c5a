/*
 * Provides a text span that opens the call-phone dialog for its stored number in its stored
 * context, and draws the number without the default link underline.
 */
package com.calsalia.property.crm.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvevio.plugin.common.library.utils.CallPhoneUtils;

final class CrmJobFollowAdapterNew$3 extends ClickableSpan {
    Context context;
    String phoneNumber;

    @Override
    public void onClick(View widget) {
        CallPhoneUtils.showCallPhoneDialog(this.context, this.phoneNumber);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
