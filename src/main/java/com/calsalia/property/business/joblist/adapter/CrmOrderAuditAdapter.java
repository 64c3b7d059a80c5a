/*
 * Binds each delay application of a job detail into one row showing the order code, apply time,
 * duration, memo, status label, attached photos and a tappable applicant line. The auditMode flag
 * from the constructor works together with each bean's button code to decide whether the pass and
 * not-pass buttons and the editable day and hour fields appear. Taps on those buttons go to the
 * adapter's child-click listener. Rows are recycled, so convert keeps per-view state in tags (the
 * previous hour watcher and the original bottom margin) and resets it before rebinding.
 * setApplyPerson runs last and builds the applicant text with its phone icon and dial action.
 */
package com.calsalia.property.business.joblist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalia.property.R;
import com.calsalia.property.crm.bean.CrmJobDetailBean;
import com.selvevio.plugin.common.library.manager.LFImageLayoutManager;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 延迟申请
 */
public class CrmOrderAuditAdapter extends BaseQuickAdapter<CrmJobDetailBean.DataBean.DelayApplyDtoPageInfoBean.ListBean, BaseViewHolder> {

    /**
     * When false, no audit buttons or editable duration are shown, whatever the bean's button code
     * is.
     */
    private boolean auditMode;

    public CrmOrderAuditAdapter(Context context, boolean auditMode) {
        super(R.layout.item_crm_order_audit);
        this.auditMode = auditMode;
    }

    /**
     * Runs on every bind, including a rebind of a recycled row, so each view it toggles is set
     * explicitly on every branch.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CrmJobDetailBean.DataBean.DelayApplyDtoPageInfoBean.ListBean bean) {
        helper.setText(R.id.tv_order_code, bean.getOrderCode());
        helper.setText(R.id.tv_apply_time, DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", String.valueOf(bean.getCreateTime())));
        // Splits the total hours into days and leftover hours, so 50 hours shows as 2天2小时.
        helper.setText(R.id.tv_apply_duration, bean.getDelayHours() / 24 + "天" + bean.getDelayHours() % 24 + "小时");
        helper.setText(R.id.tv_content, bean.getApplyMemo());

        TextView tv_not_pass = helper.getView(R.id.tv_not_pass);
        TextView tv_pass = helper.getView(R.id.tv_pass);
        View view_last = helper.getView(R.id.view_line_three);
        LinearLayout ll_root = helper.getView(R.id.ll_root);
        LinearLayout ll_delay_time = helper.getView(R.id.ll_delay_time);
        ConstraintLayout cons_delay_time = helper.getView(R.id.cons_delay_time);
        LinearLayout photosLayout = helper.getView(R.id.container_photos_item);
        // Registering these lets the owner's child-click listener receive taps on the two buttons
        // together with the row position.
        helper.addOnClickListener(R.id.tv_pass);
        helper.addOnClickListener(R.id.tv_not_pass);

        TextView tv_status = helper.getView(R.id.tv_status);
        // Status codes -1 to 3 map to closed, needs audit, auditing, passed and not passed.
        switch (bean.getApplyStatus()) {
            case -1:
                tv_status.setText(mContext.getString(R.string.closed));
                break;
            case 0:
                tv_status.setText(mContext.getString(R.string.crm_need_audit));
                break;
            case 1:
                tv_status.setText(mContext.getString(R.string.crm_auditing));
                break;
            case 2:
                tv_status.setText(mContext.getString(R.string.pass));
                break;
            case 3:
                tv_status.setText(mContext.getString(R.string.no_pass));
                break;
        }

        if (auditMode) {
            //0 :无操作按钮
            //1 :有处理按钮不可直接调用
            //2 :有处理按钮可直接调用
            int btn = bean.getBtnDelayAudit();//0 :无操作按钮

            // Code 0 shows no buttons and only the read-only duration row.
            if (btn == 0) {
                tv_not_pass.setVisibility(View.GONE);
                tv_pass.setVisibility(View.GONE);
                view_last.setVisibility(View.GONE);
                ll_delay_time.setVisibility(View.VISIBLE);
                cons_delay_time.setVisibility(View.GONE);
            } else if (1 == btn) {
                tv_not_pass.setVisibility(View.VISIBLE);
                tv_pass.setVisibility(View.VISIBLE);
                view_last.setVisibility(View.VISIBLE);

                tv_not_pass.setEnabled(false);
                tv_pass.setEnabled(false);

                ll_delay_time.setVisibility(View.VISIBLE);
                cons_delay_time.setVisibility(View.GONE);
            } else {
                tv_not_pass.setVisibility(View.VISIBLE);
                tv_pass.setVisibility(View.VISIBLE);
                view_last.setVisibility(View.VISIBLE);
                tv_not_pass.setEnabled(true);
                tv_pass.setEnabled(true);
                ll_delay_time.setVisibility(View.GONE);
                cons_delay_time.setVisibility(View.VISIBLE);
            }

        } else {
            tv_not_pass.setVisibility(View.GONE);
            tv_pass.setVisibility(View.GONE);
            view_last.setVisibility(View.GONE);
            cons_delay_time.setVisibility(View.GONE);
            ll_delay_time.setVisibility(View.VISIBLE);
        }


        final EditText day = helper.getView(R.id.et_day);
        final EditText hour = helper.getView(R.id.et_hour);
        // A recycled row still holds the watcher from its previous bind. Removing it first stops
        // watchers from piling up, and doing it before setText keeps the prefill from triggering
        // the limit check.
        Object oldHourWatcher = hour.getTag(R.id.et_hour);
        if (oldHourWatcher instanceof TextWatcher) {
            hour.removeTextChangedListener((TextWatcher) oldHourWatcher);
        }
        // The fields are prefilled with the same day and hour split as the duration text.
        int delayHours = bean.getDelayHours();
        day.setText(String.valueOf(delayHours / 24));
        hour.setText(String.valueOf(delayHours % 24));
        TextWatcher hourWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rejects an hour of 24 or more by keeping only the text before the edit point.
                // For example, typing 5 after 2 gives 25, which is cut back to 2 with the cursor
                // at 1 and a toast. The setText call re-enters this method with the shorter text,
                // which then passes the check.
                if (!TextUtils.isEmpty(s.toString()) && Integer.valueOf(s.toString()) >= 24) {
                    hour.setText(s.subSequence(0, start));
                    hour.setSelection(start);
                    ToastUtil.show(mContext, mContext.getString(R.string.max_hour_limit));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        hour.addTextChangedListener(hourWatcher);
        // Stored on the view so the next bind of this row can find and remove it.
        hour.setTag(R.id.et_hour, hourWatcher);

        List<CrmJobDetailBean.DataBean.DelayApplyDtoPageInfoBean.ListBean.AttachDtoListBean> list = bean.getAttachDtoList();
        ArrayList<String> urls = new ArrayList<String>();
        // Only the URLs are passed to the image layout helper, which fills the photo container.
        for (CrmJobDetailBean.DataBean.DelayApplyDtoPageInfoBean.ListBean.AttachDtoListBean dto : list) {
            urls.add(dto.getAttachUrl());
        }
        LFImageLayoutManager.initLlImages(mContext, photosLayout, urls);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) ll_root.getLayoutParams();
        // The layout's own bottom margin is saved once per view, so it can be restored when a view
        // that was last is reused for another row.
        if (ll_root.getTag(R.id.ll_root) == null) {
            ll_root.setTag(R.id.ll_root, lp.bottomMargin);
        }
        // The last row gets a 20dp bottom margin, and every other row gets the saved margin back.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            lp.bottomMargin = Util.dip2px(20);
        } else {
            lp.bottomMargin = (Integer) ll_root.getTag(R.id.ll_root);
        }
        ll_root.setLayoutParams(lp);

        TextView tv_applyPerson = helper.getView(R.id.tv_apply_person);
        setApplyPerson(bean, tv_applyPerson);

    }

    /**
     * Builds name, phone icon and mobile into one spannable. The name is coloured, a
     * three-character placeholder is drawn as the phone icon, and the span from the name's
     * trailing space to the end opens the dial action.
     */
    private void setApplyPerson(final CrmJobDetailBean.DataBean.DelayApplyDtoPageInfoBean.ListBean bean, TextView tv_customer_name) {
        String mobile = " " + bean.getCreateUserMobile(); // 电话
        String name = bean.getCreateUserName() + " "; // 名字

        ImageSpan phoneIcon = new ImageSpan(mContext, R.drawable.icon_phone); // 添加图标
        ImageSpan vipIcon = new ImageSpan(mContext, R.drawable.crm_owner_vip); // 添加vip图标

        // With the name "Li", the text is "Li img 138…", the icon covers indices 3 to 6 and the
        // click span starts at index 2.
        SpannableString ss = new SpannableString(name + "img" + mobile);
        ss.setSpan(phoneIcon, name.length(), name.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 将图标放进去

        ForegroundColorSpan sp = new ForegroundColorSpan(Util.getColor(R.color.tv_common_fourth_color));
        ss.setSpan(sp, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without a link movement method, the clickable span would not receive taps.
        tv_customer_name.setMovementMethod(LinkMovementMethod.getInstance());
        // 打电话
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The dial dialog opens only when the number passes the mobile or fixed-line
                // check; otherwise the tap does nothing.
                if (CallPhoneUtils.isMobile(bean.getCreateUserMobile())
                        || CallPhoneUtils.isFixedPhone(bean.getCreateUserMobile())) {
                    CallPhoneUtils.showCallPhoneDialog(mContext, bean.getCreateUserMobile());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Because super is not called, the default link colour is also skipped, so the
                // text keeps its own colours.
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickSpan, name.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tv_customer_name.setText(ss);

    }
}
