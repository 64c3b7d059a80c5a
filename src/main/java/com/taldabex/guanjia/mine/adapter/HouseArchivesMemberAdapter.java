/*
 * Binds household members to rows showing name, birthday and remark line, role, avatar, gender tag
 * and a message button. The message button appears only when the member has a chat id. The phone
 * button goes through callPhone, which validates the number and checks the call permission, then
 * asks for confirmation before placing the call. The message button opens a conversation using the
 * member's name and chat id. Both taps log an analytics event first. setBirthdayText draws a cake
 * image over the first character of the text it receives.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.login.utils.InputValidator;
import com.taldabex.guanjia.mine.bean.HouseArchivesMemberBean;
import com.taldabex.image.widget.rounded.RoundedImageView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;
import com.selvevio.sdk.manager.QDAnalysisManager;

import io.rong.imkit.utilities.PermissionCheckUtil;

import java.util.List;

public class HouseArchivesMemberAdapter extends GJBaseRecyclerViewAdapter<HouseArchivesMemberAdapter.HouseArchivesMemberViewHolder, HouseArchivesMemberBean.MemberInfoListBean> {

    public HouseArchivesMemberAdapter(Context context, List<HouseArchivesMemberBean.MemberInfoListBean> list) {
        super(context, list);
    }

    @Override
    protected void convert(HouseArchivesMemberViewHolder holder, int i) {
        // Marks this holder as not recyclable, so RecyclerView keeps it out of the reuse pool
        // while this flag is false.
        holder.setIsRecyclable(false);
        StringBuilder birthdayContent = new StringBuilder();
        final HouseArchivesMemberBean.MemberInfoListBean member = getItem(i);
        holder.nameView.setText(member.getPersonName());
        //生日 备注
        if (TextUtils.isEmpty(member.getBirthDay()) && TextUtils.isEmpty(member.getMemberRemark())) {
            holder.birthdayView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(member.getBirthDay())) {
                birthdayContent.append(member.getBirthDay() + "  ");
            }
            if (!TextUtils.isEmpty(member.getMemberRemark())) {
                birthdayContent.append(member.getMemberRemark());
            }
            // With birthday flag 1, a placeholder character and a space are put in front of the
            // text so setBirthdayText can draw the cake over that first character.
            if (1 == member.getBirthdayFlag()) {
                setBirthdayText(holder.birthdayView, "替 " + birthdayContent);
            } else {
                // Appending an empty string turns the StringBuilder into a String for setText.
                holder.birthdayView.setText(birthdayContent + "");
            }
        }
        //详情角色
        if (!TextUtils.isEmpty(member.getPersonRoleDes())) {
            holder.capacityView.setVisibility(View.VISIBLE);
            holder.capacityView.setText(member.getPersonRoleDes());
        }
        //头像
        if (!TextUtils.isEmpty(member.getPersonAvatar())) {
            ImageManager.displayCircleImage(mContext, member.getPersonAvatar(), holder.avatarView);
        }
        //性别
        if (0 == member.getPersonGender()) {
            holder.genderView.setVisibility(View.VISIBLE);
            holder.genderView.setImageResource(R.drawable.icon_woman_label);
        } else if (1 == member.getPersonGender()) {
            holder.genderView.setVisibility(View.VISIBLE);
            holder.genderView.setImageResource(R.drawable.icon_man_label);
        } else {
            holder.genderView.setVisibility(View.GONE);
        }
        //消息
        if(TextUtils.isEmpty(member.getRongCloudId())) {
            holder.messageButton.setVisibility(View.GONE);
        } else {
            holder.messageButton.setVisibility(View.VISIBLE);
        }


        holder.phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QDAnalysisManager.getInstance().onEvent("event_Clientfile_callClick");
                if (member != null) {
                    callPhone(member.getPersonMobile());
                }
            }
        });

        holder.messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QDAnalysisManager.getInstance().onEvent("event_Clientfile_InformationClick");
                ActivityNavigator.startProprietorConversation(mContext,member.getPersonName(),member.getRongCloudId());
            }
        });


    }


    /**
     * @param phone 要拨打的号码，拨打前弹窗确认
     */
    public void callPhone(final String phone) {
        // Three steps in order. An invalid number shows a toast and stops. Without the CALL_PHONE
        // permission, a different toast is shown and the method stops. Otherwise a confirmation
        // dialog appears, and the call starts only from its positive button.
        if (!InputValidator.isPhoneValid(phone)) {
            ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.call_phone_number_invalidate));
            return;
        }

        String[] permissions = new String[]{"android.permission.CALL_PHONE"};
        // The permission is only checked here, not requested. Without it, the user sees the toast
        // and no call is attempted.
        if (!PermissionCheckUtil.checkPermissions(mContext, permissions)) {
            ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.call_phone_number_permission));
            return;
        }

        String msg = "确定拨打" + phone + "吗？";
        DialogUtil.showConfirm(mContext, msg, new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                QDAnalysisManager.getInstance().onEvent("event_Clientfile_CallConfirmClick");
                // ACTION_CALL places the call directly instead of opening the dialer, which is why
                // the permission must already be held. FLAG_ACTIVITY_NEW_TASK allows starting from
                // a context that is not an Activity, and FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps
                // the call screen out of the recents list.
                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Replaces the first character of content with the cake drawable, sized as a square with the
     * TextView's line height so it lines up with the text. Callers must pass text at least one
     * character long that starts with a placeholder, because the span always covers index 0 to 1.
     */
    public void setBirthdayText(TextView tv, String content) {
        // 用于构建内容
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // 显示特殊文字内容
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_birthday_cake);
        int y = 0;
        drawable.setBounds(0, y, tv.getLineHeight(), tv.getLineHeight());
        ImageSpan span = new ImageSpan(drawable);
        builder.setSpan(span, 0, 1, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(builder);
    }

    @Override
    public HouseArchivesMemberViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with the parent but attachToRoot false, so the item root gets the parent's
        // layout parameters without being added to it here.
        View convertView = mLayoutInflater.inflate(getItemLayoutID(), parent, false);
        return new HouseArchivesMemberViewHolder(convertView);
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_house_archiver_member;
    }

    static class HouseArchivesMemberViewHolder extends GJBaseRecyclerViewHolder {
        private RoundedImageView avatarView;
        private TextView nameView, birthdayView, capacityView;
        private ImageView phoneButton, genderView,messageButton;

        public HouseArchivesMemberViewHolder(View itemView) {
            super(itemView);
            LinearLayout nameLayout = findViewById(R.id.ll_name);
            avatarView = findViewById(R.id.item_proprietor_avatar);
            nameView = findViewById(R.id.item_proprietor_name);
            birthdayView = findViewById(R.id.item_proprietor_birthday);
            phoneButton = findViewById(R.id.proprietor_info_phone);
            messageButton = findViewById(R.id.proprietor_info_message);
            capacityView = findViewById(R.id.item_proprietor_capacity);
            genderView = findViewById(R.id.item_proprietor_avatar_gender);
        }
    }


}
