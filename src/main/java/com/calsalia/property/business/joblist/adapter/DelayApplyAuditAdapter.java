/*
 * Binds each delay application in a list into a card with a title built from the order type, a
 * status label, the memo, photos and a key/value block of order details made at bind time. The
 * auditOnly flag chooses between two views. The read-only view adds the delay duration as a detail
 * row and hides the buttons. The audit view shows the editable day and hour fields with pass and
 * not-pass buttons. Taps on the buttons and on the card go to the adapter's child-click listener.
 * Recycled rows are reset through view tags and by clearing the detail container before it is
 * refilled.
 */
package com.calsalia.property.business.joblist.adapter;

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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalia.property.R;
import com.calsalia.property.business.joblist.bean.DelayApplayListBean;
import com.selvevio.plugin.common.library.manager.LFImageLayoutManager;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DelayApplyAuditAdapter extends BaseQuickAdapter<DelayApplayListBean.DataBean.TBean, BaseViewHolder> {

    /**
     * When true, the audit controls are hidden and the duration is listed as text instead.
     */
    private boolean auditOnly;

    /**
     * A scratch map shared by every bind and cleared at the start of each one. Its linked order
     * keeps rows in insertion order. Keys are the localized labels, so two equal labels would
     * leave only one row.
     */
    private Map<String, String> contentMap = new LinkedHashMap<>();

    public DelayApplyAuditAdapter(boolean isAuditOnly) {
        super(R.layout.item_apply_delay_audit);
        this.auditOnly = isAuditOnly;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final DelayApplayListBean.DataBean.TBean bean) {

        ConstraintLayout root = helper.getView(R.id.cons);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) root.getLayoutParams();
        // Saves the layout's own top margin once per view, so a view that was first can be
        // restored when it is reused further down.
        if (root.getTag(R.id.cons) == null) {
            root.setTag(R.id.cons, lp.topMargin);
        }
        // Only the first row gets a top margin of 40, in pixels as given; every other row gets the
        // saved margin.
        lp.topMargin = helper.getLayoutPosition() == 0 ? 40 : (Integer) root.getTag(R.id.cons);
        root.setLayoutParams(lp);

        LinearLayout llAuditContent = helper.getView(R.id.ll_audit_content);
        ConstraintLayout cons_delay_time = helper.getView(R.id.cons_delay_time);
        TextView tv_pass = helper.getView(R.id.tv_pass);
        TextView tv_not_pass = helper.getView(R.id.tv_not_pass);
        TextView tv_status = helper.getView(R.id.tv_status);
        LinearLayout photosLayout = helper.getView(R.id.container_photos_item);
        final EditText day = helper.getView(R.id.et_day);
        final EditText hour = helper.getView(R.id.et_hour);

        // Drops the watcher left on a recycled row before prefilling. This keeps the prefill from
        // tripping the limit check and stops watchers from accumulating.
        if (hour.getTag(R.id.et_hour) instanceof TextWatcher) {
            hour.removeTextChangedListener((TextWatcher) hour.getTag(R.id.et_hour));
        }
        int delayHours = bean.getDelayHours();
        // For example, 50 delay hours prefill 2 days and 2 hours, and the same values feed the
        // duration row in auditOnly mode.
        int tempDay = delayHours / 24;
        day.setText(String.valueOf(tempDay));
        int tempHour = delayHours % 24;
        hour.setText(String.valueOf(tempHour));
        TextWatcher hourWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any hour value of 24 or more is cut back to the text before the edit point, with
                // the cursor placed there and a toast shown. The setText call re-enters this
                // method with the shorter, valid text.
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
        // Kept on the view so the next bind can remove it.
        hour.setTag(R.id.et_hour, hourWatcher);


        View line = helper.getView(R.id.view_line_three);
        helper.setText(R.id.tv_descript, bean.getApplyMemo());

        String typeName = bean.getOrderTypeName();
        String detailTypeName = bean.getOrderTypeDetailName();
        // The detail name is added in full-width parentheses when present, so type A with detail B
        // shows A（B）; otherwise the type name is shown alone.
        String allType = typeName;
        if (!TextUtils.isEmpty(detailTypeName)) {
            allType = typeName + "（" + detailTypeName + "）";
        }
        helper.setText(R.id.tv_title, allType);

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


        List<DelayApplayListBean.DataBean.TBean.AttachDtoListBean> list = bean.getAttachDtoList();
        ArrayList<String> urls = new ArrayList<String>();
        // Only the URLs are handed to the image layout helper, which fills the photo container.
        for (DelayApplayListBean.DataBean.TBean.AttachDtoListBean dto : list) {
            urls.add(dto.getAttachUrl());
        }
        LFImageLayoutManager.initLlImages(mContext, photosLayout, urls);

        helper.addOnClickListener(R.id.tv_pass);
        helper.addOnClickListener(R.id.tv_not_pass);
        // Taps on the whole card are reported as well as taps on the two buttons.
        helper.addOnClickListener(R.id.cons);

        // The container and the shared map are emptied first because a recycled row still holds
        // the detail rows of its previous item.
        llAuditContent.removeAllViews();
        contentMap.clear();
        contentMap.put(mContext.getResources().getString(R.string.order_code), bean.getOrderCode());
        contentMap.put(mContext.getResources().getString(R.string.crm_order_region_name), bean.getInformRegionName());
        contentMap.put(mContext.getResources().getString(R.string.crm_order_report_room), bean.getInformRoomSign());
        contentMap.put(mContext.getResources().getString(R.string.apply_person), bean.getCreateUserName());
        contentMap.put(mContext.getResources().getString(R.string.apply_time), DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", String.valueOf(bean.getCreateTime())));
        // Read-only mode shows the duration as a detail row; audit mode shows the editable fields
        // and the buttons instead.
        if (auditOnly) {
            contentMap.put(mContext.getResources().getString(R.string.delay_time), tempDay + "天" + tempHour + "小时");
            cons_delay_time.setVisibility(View.GONE);
            tv_not_pass.setVisibility(View.GONE);
            tv_pass.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            cons_delay_time.setVisibility(View.VISIBLE);
            tv_not_pass.setVisibility(View.VISIBLE);
            tv_pass.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        Set<Map.Entry<String, String>> sets = contentMap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = sets.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            // Each map entry gets its own inflated key/value row, added in the map's order.
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_audit_content_list, null);
            TextView tv_key = item.findViewById(R.id.tv_key);
            TextView tv_value = item.findViewById(R.id.tv_value);
            tv_key.setText(next.getKey());
            // The applicant row is found by its label and rendered with the phone icon and dial
            // action instead of the plain name.
            if (next.getKey().equals(mContext.getResources().getString(R.string.apply_person))) {
                setApplyPerson(bean, tv_value);
            } else {
                tv_value.setText(next.getValue());
            }
            llAuditContent.addView(item);
        }

    }

    /**
     * 显示申请人
     */
    private void setApplyPerson(final DelayApplayListBean.DataBean.TBean bean, TextView tv_customer_name) {
        // Builds name, phone icon and mobile into one spannable shown in the applicant value cell.
        String mobile = " " + bean.getCreateUserMobile(); // 电话
        String name = bean.getCreateUserName() + " "; // 名字

        ImageSpan phoneIcon = new ImageSpan(mContext, R.drawable.icon_phone); // 添加图标
        ImageSpan vipIcon = new ImageSpan(mContext, R.drawable.crm_owner_vip); // 添加vip图标

        // The three-character "img" placeholder sits between the name and the mobile and is drawn
        // as the phone icon. With the name "Li", the text is "Li img 138…" and the icon covers
        // indices 3 to 6.
        SpannableString ss = new SpannableString(name + "img" + mobile);
        ss.setSpan(phoneIcon, name.length(), name.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 将图标放进去

        ForegroundColorSpan sp = new ForegroundColorSpan(Util.getColor(R.color.tv_common_fourth_color));
        // Colours the name, including its trailing space.
        ss.setSpan(sp, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Needed so the clickable span receives taps.
        tv_customer_name.setMovementMethod(LinkMovementMethod.getInstance());
        // 打电话
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the dial dialog only for numbers that pass the mobile or fixed-line check.
                if (CallPhoneUtils.isMobile(bean.getCreateUserMobile())
                        || CallPhoneUtils.isFixedPhone(bean.getCreateUserMobile())) {
                    CallPhoneUtils.showCallPhoneDialog(mContext, bean.getCreateUserMobile());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Because super is not called, the span also keeps the text's normal colour
                // instead of the link colour.
                ds.setUnderlineText(false);
            }
        };
        // Starts at the name's trailing space and runs to the end, so tapping the icon or the
        // number opens the dial action. Exclusive-inclusive means text added at the end would join
        // the span.
        ss.setSpan(clickSpan, name.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tv_customer_name.setText(ss);

    }
}
