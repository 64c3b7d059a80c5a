/*
 * Builds and keeps current the "mine" profile page: user header, role-specific info card, earnings
 * card and project/building list. onProcess first fills the views from HomeDataCache, then asks
 * MinePresenter for fresh data. The presenter answers through the MineView callbacks, which route
 * into updateViews and save the result back to the cache. mMineFragDataBean holds the last bean
 * shown and is shared by the update and dialog methods. Scroll, visibility and lifecycle callbacks
 * together manage the sticky project header, the pull-to-refresh state and paired page start/end
 * analytics events.
 */
package com.taldabex.guanjia.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.cache.HomeDataCache;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.global.business.opendoor.OpenDoorManager;
import com.taldabex.guanjia.mine.adapter.BuildingListAdapter;
import com.taldabex.guanjia.mine.bean.MineFragDataBean;
import com.taldabex.guanjia.mine.bean.MineProjectInfoBean;
import com.taldabex.guanjia.mine.bean.ProjectInfoBean;
import com.taldabex.guanjia.mine.bean.ProprietorInfoBean;
import com.taldabex.guanjia.mine.presenter.MinePresenter;
import com.taldabex.guanjia.mine.activity.SettingActivity;
import com.taldabex.guanjia.presenter.contract.MineView;
import com.taldabex.guanjia.util.DeviceUtils;
import com.taldabex.guanjia.wiget.CustomNumberPicker;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableScrollView;
import com.selvevio.bean.guanjia.AppConfigBean;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.AppUtils;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.ScreenUtil;
import com.selvevio.sdk.utils.UserInfoUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Acts as its own MineView (createView returns this) and as the single click listener for every
 * tappable view wired in setListener; onClick dispatches on the view id.
 */
public class GjMineFragment extends NewGJBaseFragment<MineView, MinePresenter> implements MineView, View.OnClickListener {

    private ImageView ivTopBg; //背景图
    private ImageView ivSettings; //设置按钮
    public ImageView ivOpenDoor;  //开门按钮
    private ImageView ivAvatar; //头像
    private ImageView ivSex; //性别
    private TextView tvName;//名字
    private RelativeLayout llCertification; //认证容器
    private ImageView ivCertification;//认证状态图标
    private TextView tvCertification;//认证状态文字
    private TextView tvCompany; //公司
    private LinearLayout llAddProprietor;//添加业主容器
    private LinearLayout llEmployee;//住户容器
    private TextView tvNoFocusProprietor;//无关注业主
    private LinearLayout llHasFocusProprietor;//有关注业主容器
    private TextView tvFocusProprietorCount; //关注业主人数
    private TextView tvProprietorNumber; //关注房屋数量
    private RelativeLayout rlFocusProprietor; //我关注的业主容器
    private RelativeLayout rlAllProprietor; //所有业主容器
    private LinearLayout llManager;//管家容器
    private LinearLayout llManagerNoAssignOrAssignAll;//未被分派或全部分派管家
    private TextView tvAssignStatus;//分派状态文字
    private TextView tvAdviceCheckAssign;//分派状态建议查看文字
    private LinearLayout llManagerAssignPart;//部分管家被分派
    private TextView tvAssignedCount;//已分派楼盘数量
    private TextView tvUnAssignedCount;//未分派楼盘数量
    private LinearLayout llTags;
    private TextView tvRoleName;
    private TextView tvPartner;
    private LinearLayout llFocusAvatarContainer;
    private CardView cardView;
    private RefreshableScrollView refreshableScrollView;
    private View settingsRemindPoint;

    private RecyclerView mMineBuilding;
    private ConstraintLayout mBuildingRoot;
    private UserInfoBean userInfoBean; // 用户信息
    private TextView mChoiceProjectName;
    private TextView mChoiceProjectNameTop;
    private LinearLayout mEditProject;
    private LinearLayout mEditProjectTop;
    private TextView mBirthdayNumber;
    private BuildingListAdapter mineProjectInfoAdapter;

    private CardView cvAccumulateEarnings;
    private TextView tvAccumulateEarningsCount;
    /**
     * Shared-preferences key under which the confirmed project choice from the picker dialog is
     * stored.
     */
    private static final String CHOICE_PROJECT_ID = "choice_project_id";
    /**
     * Last non-null bean passed to updateViews; the picker dialog reads its project list, so it
     * must be set before that dialog opens.
     */
    private MineFragDataBean mMineFragDataBean;
    /**
     * Index into the bean's project list of the last confirmed picker choice.
     */
    private int mProjectPosition = 0;

    /**
     * Time of the last onResume in milliseconds, used by onHiddenChanged to drop hide/show events
     * that arrive right after resuming.
     */
    private long onResumeTimeStamp;
    /**
     * Window in milliseconds after onResume during which onHiddenChanged reports no analytics
     * event.
     */
    private static final long analysisThreshold = 300L;
    private BroadcastReceiver networkReceiver;
    /**
     * True once onHiddenChanged has reported page end for a hide; onPause and onResume check it so
     * the page is not ended or started twice.
     */
    private boolean isPageEnd;
    /**
     * Scroll offset in pixels at which the sticky project header appears; set in updateProjectShow
     * and reset to 203dp when loading fails.
     */
    private int mProjectStopPosition;
    /**
     * Sticky header pinned at the top while the scroll view is past the building list's position.
     */
    private ConstraintLayout mProjectHeadShowAll;

    /**
     * Fills the followed-owner strip with 33dp round avatars, each taking 37dp with its right
     * margin. It stops with an ellipsis icon once less than two avatar slots of width remain.
     */
    private void addFocusAvatarView(List<ProprietorInfoBean> proprietorInfoList) {

        // An empty or null list leaves the strip untouched, so avatars from an earlier call stay
        // on screen.
        if (!CollectionUtils.isEmpty(proprietorInfoList)) {

            llFocusAvatarContainer.removeAllViews();

            // Usable strip width is the screen width minus 140dp. On a 360dp-wide screen that is
            // 220dp.
            int llHasFocusMaxWidth = getResources().getDisplayMetrics().widthPixels - DeviceUtils.dpToPx(getActivity(), 140.0F);

            for (int i = 0; i < proprietorInfoList.size(); i++) {
                ProprietorInfoBean proprietorInfoBean = proprietorInfoList.get(i);

                // Null entries add no view but still advance i, so they still count against the
                // remaining width.
                if (proprietorInfoBean != null) {

                    // Remaining width is max minus 37dp per earlier index. With 220dp: i=0..3
                    // leave 220, 183, 146 and 109dp, all at least 74dp, so plain avatars go in. At
                    // i=4, 72dp is below 74dp, and since it is at least 61dp (37+24), one last
                    // avatar plus the ellipsis is added and the loop ends.
                    if (llHasFocusMaxWidth - DeviceUtils.dpToPx(getActivity(), 37.0F)

                            * i < DeviceUtils.dpToPx(getActivity(), 37.0F) * 2) {
                        //判断剩余空间能否添加图标，添加省略号
                        if (llHasFocusMaxWidth - DeviceUtils.dpToPx(getActivity(), 37.0F)

                                * i >= DeviceUtils.dpToPx(getActivity(), 37.0F) + DeviceUtils.dpToPx(getActivity(), 24.0F)) {
                            //先添加头像
                            ImageView imageView = new ImageView(getActivity());
                            // 33dp square plus 4dp right margin gives the 37dp step used in the
                            // width checks above.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtils.dpToPx(getActivity(), 33.0F), DeviceUtils.dpToPx(getActivity(), 33.0F));

                            layoutParams.rightMargin = DeviceUtils.dpToPx(getActivity(), 4.0F);
                            imageView.setLayoutParams(layoutParams);
                            ImageManager.displayCircleImage(mContext, proprietorInfoBean.getPersonAvatar(), imageView, R.drawable.ic_proprietor_default_avatar, R.drawable.ic_proprietor_default_avatar);
                            llFocusAvatarContainer.addView(imageView);
                            //再添加省略号
                            ImageView ImageViewMore = new ImageView(getActivity());
                            LinearLayout.LayoutParams layoutParamsMore = new LinearLayout.LayoutParams(DeviceUtils.dpToPx(getActivity(), 16.0F), DeviceUtils.dpToPx(getActivity(), 16.0F));
                            layoutParamsMore.leftMargin = DeviceUtils.dpToPx(getActivity(), 4.0F);
                            layoutParamsMore.rightMargin = DeviceUtils.dpToPx(getActivity(), 4.0F);
                            ImageViewMore.setLayoutParams(layoutParamsMore);
                            ImageViewMore.setImageResource(R.drawable.mine_icon_avatar_more);
                            llFocusAvatarContainer.addView(ImageViewMore);
                            //有头像和省略号的情况，直接退出循环
                            break;
                        } else {
                            //只添加省略号
                            ImageView imageViewMore = new ImageView(getActivity());
                            LinearLayout.LayoutParams layoutParamsMore = new LinearLayout.LayoutParams(DeviceUtils.dpToPx(getActivity(), 16.0F), DeviceUtils.dpToPx(getActivity(), 16.0F));
                            layoutParamsMore.leftMargin = DeviceUtils.dpToPx(getActivity(), 4.0F);
                            layoutParamsMore.rightMargin = DeviceUtils.dpToPx(getActivity(), 4.0F);
                            imageViewMore.setLayoutParams(layoutParamsMore);
                            imageViewMore.setImageResource(R.drawable.mine_icon_avatar_more);
                            llFocusAvatarContainer.addView(imageViewMore);
                            //只有省略号的情况，直接退出循环
                            break;
                        }
                    } else {

                        //添加头像
                        ImageView imageView = new ImageView(getActivity());
                        // Enough room remains for this avatar and at least one more slot, so the
                        // loop carries on.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtils.dpToPx(getActivity(), 33.0F), DeviceUtils.dpToPx(getActivity(), 33.0F));
                        layoutParams.rightMargin = DeviceUtils.dpToPx(getActivity(), 4.0F);
                        imageView.setLayoutParams(layoutParams);
                        ImageManager.displayCircleImage(mContext, proprietorInfoBean.getPersonAvatar(), imageView, R.drawable.ic_proprietor_default_avatar, R.drawable.ic_proprietor_default_avatar);
                        llFocusAvatarContainer.addView(imageView);
                    }
                }
            }
        }
    }

    /**
     * 打开切换项目dialog
     */
    private void createShowProjectDialog(int position) {
        // Bottom-sheet wheel picker listing project names from mMineFragDataBean. It needs that
        // bean set, a non-empty project list, and position within 0..size-1.
        View view = View.inflate(mContext, R.layout.dialog_show_project, null);

        CustomNumberPicker numberPicker = view.findViewById(R.id.numberPicker);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);

        // Read again when confirm is tapped, so the confirmed index maps onto the same list the
        // picker was filled from.
        List<MineProjectInfoBean> list = mMineFragDataBean.getProjectInfoExtList();


        String[] A = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            A[i] = list.get(i).getProjectName();

        }
        // Displayed values are set before the max value so the picker range matches the array
        // length; for 3 projects the range is 0..2.
        numberPicker.setDisplayedValues(A);
        numberPicker.setMaxValue(list.size() - 1);
        numberPicker.setMinValue(0);
        numberPicker.setValue(position);
        numberPicker.setFocusable(false);
        numberPicker.setFocusableInTouchMode(false);
        // Wrapping is off, so the wheel stops at the first and last project.
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Paints the selection divider through reflection; see setNumberPickerDividerColor.
        setNumberPickerDividerColor(numberPicker);

        BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        dialog.setContentView(view);
        dialog.show();


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // On confirm, the selected index updates both project labels, mProjectPosition and the
        // stored project id under CHOICE_PROJECT_ID.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int which = numberPicker.getValue();
                MineProjectInfoBean projectInfoBean = mMineFragDataBean.getProjectInfoExtList().get(which);

                mChoiceProjectName.setText(projectInfoBean.getProjectName());
                mChoiceProjectNameTop.setText(projectInfoBean.getProjectName());
                mProjectPosition = which;
                DefaultSpUtils.getInstance().putString(CHOICE_PROJECT_ID, projectInfoBean.getProjectId());

                // A visible sticky header is hidden when the chosen project has fewer than 8
                // buildings.
                if (mProjectHeadShowAll.isShown() && projectInfoBean.getBuildingInfoList().size() < 8) {
                    mProjectHeadShowAll.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 唤起微信小程序并打开指定页面
     */
    private void openWeChatProcess(String path) {
//检测是否安装微信
        boolean isInstallWeChat = AppUtils.isAppAvilible(mContext, "com.tencent.mm");
        // Without the WeChat app installed, a toast explains why nothing opens and no request is
        // sent.
        if (!isInstallWeChat) {
            ToastUtil.show(mContext, getString(R.string.wechat_install_tip));
            return;
        }

        // An empty jump path returns silently, after the install check has already passed.
        if (TextUtils.isEmpty(path)) {
            return;
        }

//小程序唤醒


        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        // Launch request for the mini program page named by path; the inline note says type 0 is
        // the release build and 1 the test build.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = path;
        req.miniprogramType = 0;
// 0-正式，1-测试
//sdk发送小程序消息

        api.sendReq(req);

    }

    /**
     * Registers on the host activity for the network broadcast actions; onDestroy unregisters the
     * same instance.
     */
    private void registerReceiver() {

        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // Only the available action triggers work; the unavailable action is registered
                // but ignored.
                if ("network_available".equals(action)) {
                    // JELLY_BEAN_MR2 is API 18. The activity check skips the pending-log upload if
                    // the fragment is detached when the broadcast arrives.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && getActivity() != null) {
                        OpenDoorManager.getInstance(getActivity()).uploadPendingLogs(getActivity());
                    }

                }
            }
        };

        // Both actions go into one filter, so a single receiver handles them.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("network_unavailable");
        intentFilter.addAction("network_available");

        // With no host activity at this point the receiver is never registered, yet
        // networkReceiver stays non-null for onDestroy.
        if (getActivity() != null) {
            getActivity().registerReceiver(networkReceiver, intentFilter);
        }


    }

    /**
     * 设置number picker分割线颜色
     * 通过反射修改分割线
     *
     * @param numberPicker
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        NumberPicker picker = numberPicker;
        // Looks up NumberPicker's private mSelectionDivider field by name. If no such field
        // exists, the loop ends and the divider is left unchanged.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                // The field is private, so access must be opened before it can be written.
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(mContext, R.color.app_bg));
                    // Replaces the divider drawable with a solid app_bg color; any failure is
                    // printed and the picker keeps its default divider.
                    pf.set(picker, colorDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    /**
     * 设置管家assign status信息
     *
     * @param mineFragDataBean
     */
    private void showManagerCardInfo(MineFragDataBean mineFragDataBean) {
        // Chooses among three layouts from the two building counts. Both counts at 0 goes to the
        // first branch and shows "0个楼栋未分派管家".
        int undispatchCount = mineFragDataBean.getUnDispatchCount();
        int dispatchCount = mineFragDataBean.getDispatchCount();

        //分两种情况，一种是有部分被分配到楼，一种是全部未被分配或全部分配到楼
        if (dispatchCount == 0) {
            //全部未被分配到楼
            llManagerAssignPart.setVisibility(View.GONE);
            // Dispatched 0, undispatched 5 shows "5个楼栋未分派管家" with a red dot drawable to the right
            // of the text.
            llManagerNoAssignOrAssignAll.setVisibility(View.VISIBLE);
            tvAssignStatus.setText(undispatchCount + "个楼栋未分派管家");
            tvAdviceCheckAssign.setText(R.string.mine_tip_assign);
            // Bounds must be set by hand because setCompoundDrawables, unlike the
            // WithIntrinsicBounds variant, uses the drawable's current bounds.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.gj_icon_redpoint);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAssignStatus.setCompoundDrawables(null, null, drawable, null);
            tvAssignStatus.setCompoundDrawablePadding(15);
        } else if (undispatchCount == 0) {
            //全部被分配到楼
            llManagerAssignPart.setVisibility(View.GONE);
            llManagerNoAssignOrAssignAll.setVisibility(View.VISIBLE);
            // Dispatched 3, undispatched 0 shows "3个楼栋已全部分派管家" and the check-status hint, with no
            // red dot set here.
            tvAssignStatus.setText(dispatchCount + "个楼栋已全部分派管家");
            tvAdviceCheckAssign.setText(R.string.mine_check_assign_status);
        } else {
            //有部分被分配到楼（dispatchCount，unDispatchCount都不为0）
            llManagerAssignPart.setVisibility(View.VISIBLE);
            // Both counts non-zero, e.g. 3 and 2, switches to the split layout showing "3个楼栋"
            // assigned and "2个楼栋" unassigned.
            llManagerNoAssignOrAssignAll.setVisibility(View.GONE);
            tvAssignedCount.setText(dispatchCount + "个楼栋");
            tvUnAssignedCount.setText(undispatchCount + "个楼栋");
        }

    }

    private void showMask() {
        // Posted to the avatar so it runs after layout, when getTop returns the avatar's real
        // position.
        ivAvatar.post(new Runnable() {
            @Override
            public void run() {
                // The mask opens only while this preference flag is false; the same key is handed
                // to startMask.
                boolean showMask = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("SP_KEY_HOMEPAGE_MINE_AVATAR", false);
                if (!showMask) {
                    // Mask offset is the avatar's top minus the status bar height minus 10dp, in
                    // pixels.
                    int offsetY = ivAvatar.getTop() - DeviceUtils.getStatusBarHeight(mContext) - ScreenUtil.dip2px(mContext, 10.0F);
                    ActivityNavigator.startMask(mContext, "SP_KEY_HOMEPAGE_MINE_AVATAR", offsetY);
                }
            }
        });
    }

    /**
     * Owner card content; updateCardUI calls it only for owner accounts, after making the card
     * visible.
     */
    private void showProprietorInfo(MineFragDataBean bean) {
        // Owners managing no building get the add-owner entry instead of the staff panel.
        if (bean.getManageBuildingCount() > 0) {
            //是业主并且有楼栋
            if (bean.getFocusRoomCount() > 0) {
                //有关注房屋
                llEmployee.setVisibility(View.VISIBLE);
                llAddProprietor.setVisibility(View.GONE);
                llManager.setVisibility(View.GONE);
                //展示关注房屋信息
                tvNoFocusProprietor.setVisibility(View.GONE);
                llHasFocusProprietor.setVisibility(View.VISIBLE);
                tvFocusProprietorCount.setText(bean.getFocusDesc());
                // Counts above 999 are capped: 1000 shows "999+", while 999 shows "999".
                tvProprietorNumber.setText(bean.getFocusRoomCount() < 1000 ? bean.getFocusRoomCount() + "" : "999+");
                // Birthday badge reads "x" plus the count, e.g. "x3", and is hidden for 0.
                if (bean.getBirthdayNum() > 0) {
                    mBirthdayNumber.setVisibility(View.VISIBLE);
                    mBirthdayNumber.setText("x" + bean.getBirthdayNum());
                } else {
                    mBirthdayNumber.setVisibility(View.GONE);
                }
            } else {
                // Owners with buildings but no followed rooms lose the whole info card, undoing
                // the visibility set in updateCardUI.
                cardView.setVisibility(View.GONE);
            }

        } else {
            //是业主但没有楼栋
            llAddProprietor.setVisibility(View.VISIBLE);
            llEmployee.setVisibility(View.GONE);
            llManager.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the role-specific card from the account tag. A null member leaves every card as it
     * was.
     */
    private void updateCardUI(MineFragDataBean mineFragDataBean) {
        UserInfoBean mineInfoBean = mineFragDataBean.getMember();
        if (mineInfoBean != null) {
            int hkAccountTag = mineInfoBean.getHkAccountTag();

            /**
             * 手机管家用户的身份标识
             * tag = 2 普通业主
             * tag = 7 管家
             */

            switch (hkAccountTag) {
                // Tag 7 shows the card with the manager panel only and hides the owner panels.
                case 7:
                    //管家
                    cardView.setVisibility(View.VISIBLE);
                    llAddProprietor.setVisibility(View.GONE);
                    llEmployee.setVisibility(View.GONE);
                    llManager.setVisibility(View.VISIBLE);

                    showManagerCardInfo(mineFragDataBean);

                    break;
                // Tag 2 shows the building section and card; showProprietorInfo then decides which
                // owner panel appears or hides the card.
                case 2:

                    //楼盘布局放这里
                    //业主
                    mBuildingRoot.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.VISIBLE);
                    showProprietorInfo(mineFragDataBean);
                    break;
                // Any other tag hides both the building section and the info card.
                default:
                    mBuildingRoot.setVisibility(View.GONE);
                    cardView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void updateEarningsUI(final MineFragDataBean bean) {
        // The card shows only for a positive whole value; null, 0 or negative hides it.
        if(bean!=null&&bean.getAccumulateEarnings()!=null&&bean.getAccumulateEarnings().intValue()>0){
            cvAccumulateEarnings.setVisibility(View.VISIBLE);
            DecimalFormat decimalFormat=new DecimalFormat("0.00");
            // The value is divided by 100 and formatted to two decimals, so 12345 shows "123.45"
            // and 5 shows "0.05".
            String num = decimalFormat.format((double) bean.getAccumulateEarnings().intValue() / 100);
            tvAccumulateEarningsCount.setText(num);

            //点击事件
            cvAccumulateEarnings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listener captures this bean, so a tap opens the jump path from the most
                    // recent update.
                    openWeChatProcess(bean.getEarningsJumpUrl());
                }
            });


        }else{
            cvAccumulateEarnings.setVisibility(View.GONE);
        }
    }

    /**
     * 显示楼盘信息
     */
    private void updateProjectInfo(final List<MineProjectInfoBean> projectInfoBeans) {
        // With more than one project the list shows projects; with exactly one, clicks index into
        // that project's buildings. The adapter's third argument differs between the cases (40 vs
        // 20).
        if (projectInfoBeans.size() > 1) {

            mineProjectInfoAdapter = new BuildingListAdapter(mContext, projectInfoBeans, 40);

        } else {

            mineProjectInfoAdapter = new BuildingListAdapter(mContext, projectInfoBeans, 20);

        }
        // A new adapter replaces the old one on every data update.
        mMineBuilding.setAdapter(mineProjectInfoAdapter);

        mineProjectInfoAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {


                // Single project: position indexes its building list and opens that building's
                // rooms. Position 0 does nothing.
                if (projectInfoBeans.size() == 1 && position != 0) {
                    ActivityNavigator.startShowRoom(mContext, projectInfoBeans.get(0).getBuildingInfoList().get(position).getBuildingName(), projectInfoBeans.get(0).getBuildingInfoList().get(position).getBuildingId());

                } else if (projectInfoBeans.size() > 1) {
                    // Several projects: position indexes the project list and opens that project's
                    // buildings.
                    ActivityNavigator.startShowBuilding(mContext, projectInfoBeans.get(position).getProjectName(), projectInfoBeans.get(position).getBuildingInfoList());
                }
            }
        });

        //楼盘展示顶部展示
        if (mProjectHeadShowAll.isShown()) {

            // Hides a visible sticky header when all rows at 60dp each fit on screen, e.g. 10 rows
            // = 600dp on a 640dp-high screen.
            if (mineProjectInfoAdapter.getItemCount() * mContext.getResources().getDimensionPixelSize(R.dimen.dimen_60dp) < ScreenUtil.getScreenHeight(mContext)) {
                mProjectHeadShowAll.setVisibility(View.GONE);

            }
        }

    }

    private void updateProjectShow(MineFragDataBean bean) {


        // Uses the current visibility of the earnings and info cards, so it must run after
        // updateEarningsUI and updateCardUI have set them.
        if (cvAccumulateEarnings.isShown() && cardView.isShown()) {
            //两者都展示
            mProjectStopPosition = Util.dip2px(332);

        } else if (!cvAccumulateEarnings.isShown() && !cardView.isShown()) {
            //两者都不展示
            mProjectStopPosition = Util.dip2px(203);
        } else {
            //两者展示一个
            mProjectStopPosition = Util.dip2px(248);
        }

        List<MineProjectInfoBean> projectInfoExtList = bean.getProjectInfoExtList();

        // The building section appears only for owner accounts (tag 2) with at least one project;
        // any other case hides it even if updateCardUI showed it.
        if (bean.getMember() != null && bean.getMember().getHkAccountTag() == 2 && projectInfoExtList != null && projectInfoExtList.size() > 0) {

            mBuildingRoot.setVisibility(View.VISIBLE);
            updateProjectInfo(projectInfoExtList);

            // One project shows the all-buildings label and several show the all-projects label,
            // in both the in-list and sticky header.
            if (projectInfoExtList.size() == 1) {
                //只有一个楼盘
                mChoiceProjectName.setText(R.string.all_building);
                mChoiceProjectNameTop.setText(R.string.all_building);
            } else {
                mChoiceProjectName.setText(R.string.all_project);
                mChoiceProjectNameTop.setText(R.string.all_project);
            }

        } else {
            mBuildingRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Header fields from the fresh member data; a null member keeps whatever initView loaded from
     * the cached user info.
     */
    private void updateUserInfoUI(MineFragDataBean bean) {
        UserInfoBean mineInfoBean = bean.getMember();
        if (mineInfoBean != null) {
            int defaultAvatar = mineInfoBean.isFemale() ? R.drawable.icon_default_female : R.drawable.icon_default_male;
            int sex = mineInfoBean.isFemale() ? R.drawable.mine_icon_female : R.drawable.mine_icon_male;
            ImageManager.displayCircleImage(mContext, mineInfoBean.getAvatar(), ivAvatar, defaultAvatar, defaultAvatar);
            ivSex.setImageResource(sex);
            tvName.setText(mineInfoBean.getName());
            tvCompany.setText(mineInfoBean.getTenementName());

            // Every branch leaves the certification container hidden; statuses 1 to 3 still set
            // its icon and text for the not-certified, certified and expired states.
            switch (mineInfoBean.getAuthStatus()) {
                case 1:
                    //未认证
                    llCertification.setVisibility(View.GONE);
                    ivCertification.setImageResource(R.drawable.mine_icon_no_certification);
                    tvCertification.setText(R.string.mine_no_certification);
                    break;
                case 2:
                    //已认证
                    llCertification.setVisibility(View.GONE);
                    ivCertification.setImageResource(R.drawable.mine_icon_has_certification);
                    tvCertification.setText(R.string.mine_has_certification);
                    break;
                case 3:
                    //已过期
                    llCertification.setVisibility(View.GONE);
                    ivCertification.setImageResource(R.drawable.mine_icon_certification_overdue);
                    tvCertification.setText(R.string.mine_certification_overdue);
                    break;
                default:
                    //其他状态只隐藏认证容器
                    llCertification.setVisibility(View.GONE);
                    break;
            }

            // The tag row shows if either a role name or a partner tag exists, and each label
            // inside shows only when its own value is present.
            String tagName = mineInfoBean.getTagName();//角色
            boolean hasPartnerTag = bean.hasPartnerTag();

            //没有角色标签和partner标签
            if (TextUtils.isEmpty(tagName) && !hasPartnerTag) {
                llTags.setVisibility(View.GONE);
            } else {
                llTags.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(tagName)) {
                    tvRoleName.setVisibility(View.GONE);
                } else {
                    tvRoleName.setVisibility(View.VISIBLE);
                    tvRoleName.setText(tagName);
                }
                if (hasPartnerTag) {
                    tvPartner.setVisibility(View.VISIBLE);
                } else {
                    tvPartner.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Null data is ignored, so a failed or empty load keeps the views and the stored bean from the
     * last update.
     */
    private void updateViews(MineFragDataBean mineFragData) {
        if (mineFragData != null) {
            // Stored before the UI updates so the picker dialog always reads the bean currently
            // shown.
            mMineFragDataBean = mineFragData;
            // Order matters: updateProjectShow reads visibility left by the earnings and card
            // updates that run before it.
            updateUserInfoUI(mineFragData);
            updateEarningsUI(mineFragData);
            updateCardUI(mineFragData);
            updateProjectShow(mineFragData);
        }
    }

    /**
     * 获取我的数据
     */
    public void getMineData() {
        // Shows the loading indicator only when a presenter exists; the success and failure
        // callbacks clear it through clearDialogs.
        if (presenter != null) {
            showLoading();
            presenter.getMineData();
        }
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public MineView createView() {
        return this;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_gj_mine;
    }

    /**
     * Binds all views once, sizes the top background and fills the header from locally stored user
     * info before any network data arrives.
     */
    @Override
    protected void initView() {
        ivTopBg = (ImageView) findViewById(R.id.iv_top_bg);
        ivSettings = (ImageView) findViewById(R.id.iv_settings);
        ivOpenDoor = (ImageView) findViewById(R.id.iv_open_door);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        ivSex = (ImageView) findViewById(R.id.iv_sex);
        tvName = (TextView) findViewById(R.id.tv_name);
        llCertification = (RelativeLayout) findViewById(R.id.ll_certification);
        ivCertification = (ImageView) findViewById(R.id.iv_certification);
        tvCertification = (TextView) findViewById(R.id.tv_certification);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        llAddProprietor = (LinearLayout) findViewById(R.id.ll_add_proprietor);
        llEmployee = (LinearLayout) findViewById(R.id.ll_employee);
        tvNoFocusProprietor = (TextView) findViewById(R.id.tv_no_focus_proprietor);
        llHasFocusProprietor = (LinearLayout) findViewById(R.id.ll_has_focus_proprietor);
        tvFocusProprietorCount = (TextView) findViewById(R.id.tv_focus_proprietor_count);
        tvProprietorNumber = (TextView) findViewById(R.id.tv_proprietor_number);
        llManager = (LinearLayout) findViewById(R.id.ll_manager);
        llManagerNoAssignOrAssignAll = (LinearLayout) findViewById(R.id.ll_manager_no_assign_or_assign_all);
        tvAssignStatus = (TextView) findViewById(R.id.tv_assign_status);
        tvAdviceCheckAssign = (TextView) findViewById(R.id.tv_advice_check_assign);
        llManagerAssignPart = (LinearLayout) findViewById(R.id.ll_manager_assign_part);
        tvAssignedCount = (TextView) findViewById(R.id.tv_assigned_count);
        tvUnAssignedCount = (TextView) findViewById(R.id.tv_un_assigned_count);
        llTags = (LinearLayout) findViewById(R.id.ll_tags);
        tvRoleName = (TextView) findViewById(R.id.tv_role_name);
        tvPartner = (TextView) findViewById(R.id.tv_partner);
        cardView = (CardView) findViewById(R.id.cv_info);
        llFocusAvatarContainer = (LinearLayout) findViewById(R.id.ll_focus_avatar);
        refreshableScrollView = (RefreshableScrollView) findViewById(R.id.rsv_refresh_view);
        rlFocusProprietor = (RelativeLayout) findViewById(R.id.rl_focus_proprietor);
        rlAllProprietor = (RelativeLayout) findViewById(R.id.rl_all_proprietors);
        settingsRemindPoint = findViewById(R.id.settings_remind_point);
        cvAccumulateEarnings = (CardView) findViewById(R.id.cv_accumulate_earnings);
        tvAccumulateEarningsCount = (TextView) findViewById(R.id.tv_accumulate_earnings_count);

        //楼盘
        mMineBuilding = (RecyclerView) findViewById(R.id.rv_mine_building);
        mBuildingRoot = (ConstraintLayout) findViewById(R.id.cons_building_root);

        mProjectHeadShowAll = (ConstraintLayout) findViewById(R.id.cons_project_show);
        mChoiceProjectName = (TextView) findViewById(R.id.tv_project_name);
        mChoiceProjectNameTop = (TextView) findViewById(R.id.tv_project_name_top);
        mEditProject = (LinearLayout) findViewById(R.id.iv_edit_project);
        mEditProjectTop = (LinearLayout) findViewById(R.id.iv_edit_project_top);

        mBirthdayNumber = (TextView) findViewById(R.id.tv_birthday_number);

        FrameLayout.LayoutParams ivTopBarParams = (FrameLayout.LayoutParams) ivTopBg.getLayoutParams();
        // Background height keeps a 448:828 ratio to screen width; a 1080px-wide screen gives
        // 1080*448/828 = 584px.
        ivTopBarParams.height = (int) ((ScreenUtil.getScreenWidth(mContext) * 448 / 828f));
        ivTopBg.setLayoutParams(ivTopBarParams);
        AppConfigBean.CustomConfig customConfig = UserInfoUtils.getInstance().getAppCustomConfig();
        // Open-door button visibility follows the remote page config; with no config or page
        // section the layout default stands.
        if (customConfig != null && customConfig.getMyPage() != null) {
            if (customConfig.getMyPage().getOpenDoor().getDisplay()) {
                ivOpenDoor.setVisibility(View.VISIBLE);
            } else {
                ivOpenDoor.setVisibility(View.GONE);
            }
        }

        // Locally held user info gives avatar, sex icon and name at once; updateUserInfoUI later
        // overwrites them with server data.
        userInfoBean = UserInfoUtils.getInstance().getUserInfo();
        if (userInfoBean != null) {
            int defaultAvatar = userInfoBean.isFemale() ? R.drawable.icon_default_female : R.drawable.icon_default_male;
            int sex = userInfoBean.isFemale() ? R.drawable.mine_icon_female : R.drawable.mine_icon_male;
            ImageManager.displayCircleImage(mContext, userInfoBean.getAvatar(), ivAvatar, defaultAvatar, defaultAvatar);
            ivSex.setImageResource(sex);
            tvName.setText(userInfoBean.getName());
        }

    }

    /**
     * Only error code 614 leads to the logout-success toast and navigation to the main screen; any
     * other code only closes dialogs.
     */
    public void logoutFailure(ApiException e) {
        clearDialogs();
        if (e.getCode() == 614) {
            ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.mine_logout_success_toast));
            ActivityNavigator.getInstance().logoutToMain(mContext);
        }
    }

    /**
     * Shows the server-supplied toast text, then leaves the logged-in area.
     */
    public void logoutSuccess(ToastResponse toastResponse) {
        clearDialogs();
        ToastUtils.showLongToast(mContext, toastResponse.getToast());
        ActivityNavigator.getInstance().logoutToMain(mContext);
    }

    /**
     * 获取我的数据成功
     */
    @Override
    public void getMineDataSuccess(MineFragDataBean bean) {
        // Closes the loading dialog and ends any pull-to-refresh before the views update.
        clearDialogs();
        refreshableScrollView.onRefreshComplete();
        updateViews(bean);
        // Cached so the next onProcess can show this data before its own request returns.
        HomeDataCache.getInstance().saveMineFragData(bean);
    }

    /**
     * 获取我的数据失败
     */
    @Override
    public void getMineDataFailure(ApiException exception) {

        // Falls back to the smallest stop offset (203dp), the same value used when neither card is
        // shown.
        mProjectStopPosition = Util.dip2px(203);

        refreshableScrollView.onRefreshComplete();
        clearDialogs();
        if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
            ToastUtils.showCustomToast(getActivity(), exception.getMessage());
        }
    }

    /**
     * 获取项目列表失败
     */
    @Override
    public void getRegionListDataFailure(ApiException exception) {
        if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
            ToastUtils.showCustomToast(getActivity(), exception.getMessage());
        }
    }

    /**
     * 获取项目列表成功
     */
    @Override
    public void getRegionListDataSuccess(List<ProjectInfoBean> projectInfoBeans) {
        // An empty or null project list does nothing; otherwise managers (tag 7) and other
        // accounts open different project-selection screens.
        if (projectInfoBeans != null && projectInfoBeans.size() > 0) {
            // Reads the locally held user info, which must be present here.
            if (UserInfoUtils.getInstance().getUserInfo().getHkAccountTag() == 7) {
                ActivityNavigator.startProjectSelect(mContext, 1);
            } else {
                ActivityNavigator.startProjectSelectFirst(mContext, 0, true);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                //跳转个人信息
                ActivityNavigator.startMineSelfInfo(mContext);
                break;
            case R.id.iv_settings:
                QdStatistics.INSTANCE.onEvent("event_Mine_settingsClick", "Mine_settingsClick", null, null);
                //跳转设置
                ActivityNavigator.startActivityOfClass(mContext, SettingActivity.class);
                // Tapping settings also clears the update-hint dot and its stored flag, so
                // onResume will not show it again.
                if (settingsRemindPoint.getVisibility() == View.VISIBLE) {
                    DefaultSpUtils.getInstance().putBoolean("update_silent_setting_show_point", false);
                    settingsRemindPoint.setVisibility(View.GONE);
                }
                break;
            // Both this entry and the manager panel request the region list; the screen that opens
            // is picked in getRegionListDataSuccess.
            case R.id.ll_add_proprietor:
                QDAnalysisManager.getInstance().onEvent("event_Mine_SettingClientClick");
                //无楼栋
                presenter.getRegionListData();
                break;
            case R.id.rl_all_proprietors:
            case R.id.rl_focus_proprietor:
                //查看关注的业主列表
                ActivityNavigator.startFocusOnProject(mContext);
                break;
            // Manager panel tap: logs its own event, then follows the same region-list request as
            // the add-owner entry.
            case R.id.ll_manager:
                QDAnalysisManager.getInstance().onEvent("event_Mine_SettingassignClick");
                //跳转全部项目/全部楼栋
                //楼栋管家
                presenter.getRegionListData();
                break;
            case R.id.iv_open_door:
                //开门

                QdStatistics.INSTANCE.onEvent("event_Mine_opentheDoorClick","Mine_opentheDoorClick",null,null);

                // Open-door request goes to the presenter with the host activity and this view.
                presenter.openDoor(getActivity(), this);
                break;
            // Both project edit buttons, in the list and in the sticky header, open the same
            // selection screen.
            case R.id.iv_edit_project:
            case R.id.iv_edit_project_top:
                ActivityNavigator.startProjectSelectMine(mContext, true, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Wires every click target to onClick and sets up refresh and scroll handling. The annotation
     * limits the method to API 23 and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void setListener() {
        ivSettings.setOnClickListener(this);
        ivOpenDoor.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);

        llAddProprietor.setOnClickListener(this);
        llManager.setOnClickListener(this);
        rlAllProprietor.setOnClickListener(this);
        rlFocusProprietor.setOnClickListener(this);
        mEditProject.setOnClickListener(this);
        mEditProjectTop.setOnClickListener(this);

        refreshableScrollView.setFocusable(true);
        //下拉刷新监听
        refreshableScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-to-refresh calls the presenter directly without showLoading; the result
                // callbacks end the refresh animation.
                presenter.getMineData();
            }
        });

        //上拉 下滑监听
        refreshableScrollView.setScrollViewListener(new RefreshableScrollView.ScrollViewListener() {

            // y is the scroll offset of the refreshable scroll view; negative values mean the
            // content is pulled past its top.
            @Override
            public void onScrollChanged(RefreshableScrollView scrollView, int x, int y, int oldx, int oldy) {
                //上推时顶部背景跟随固定 否则跟随下滑
                if (y < 0) {
                    FrameLayout.LayoutParams ivTopBarParams = (FrameLayout.LayoutParams) ivTopBg.getLayoutParams();
                    // While overscrolled, the background grows by the pull distance: y = -50 on a
                    // 584px base gives 634px.
                    ivTopBarParams.height = (int) ((ScreenUtil.getScreenWidth(mContext) * 448 / 828f)) + (-y);
                    ivTopBg.setLayoutParams(ivTopBarParams);
                }


                //滑动到楼盘位置时显示顶部楼盘栏
                if (y >= mProjectStopPosition && mProjectStopPosition >= Util.dip2px(203)) {
                    // The header shows once the scroll reaches the stop offset, and only if that
                    // offset is at least 203dp. A smaller stored value keeps it hidden.
                    mProjectHeadShowAll.setVisibility(View.VISIBLE);

                } else {
                    mProjectHeadShowAll.setVisibility(View.GONE);
                }

            }
        });
//禁止recycleview滑动事件传递


        mMineBuilding.setNestedScrollingEnabled(false);
        // The list cannot scroll on its own, so the outer refreshable scroll view moves the whole
        // page and its offsets drive the sticky header.
        mMineBuilding.setHasFixedSize(true);
        mMineBuilding.setFocusable(false);
        mMineBuilding.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected void onProcess() {
        // Cached data is shown first so the page is filled while the network request runs.
        MineFragDataBean mineFragData = HomeDataCache.getInstance().getMineFragData();
        if (mineFragData != null) {
            updateViews(mineFragData);
        }
        // Always refreshes from the network, whether or not cached data existed.
        getMineData();
        // Runs after the data calls, and the mask itself waits for layout through post.
        showMask();
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Registration happens once here and is undone in onDestroy.
        registerReceiver();

    }

    @Override
    public void onDestroy() {

        // Unregistered before super.onDestroy while the host activity can still be reached.
        if (networkReceiver != null) {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(networkReceiver);
            }
        }

        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // A change arriving within 300 ms of onResume is skipped, since onResume has already
        // reported page start.
        if (System.currentTimeMillis() - onResumeTimeStamp < analysisThreshold) {
            return;
        }
        // Hiding reports page end and sets isPageEnd, so onPause will not report it again; showing
        // reports start and clears the flag.
        if (hidden) {
            QDAnalysisManager.getInstance().onPageEnd("Mine");
            isPageEnd = true;

        } else {
            QDAnalysisManager.getInstance().onPageStart("Mine");
            isPageEnd = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Skipped when the fragment was hidden, because onHiddenChanged has already ended the
        // page.
        if (!isPageEnd) {
            QDAnalysisManager.getInstance().onPageEnd("Mine");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the checks below so onHiddenChanged can measure the window from this resume.
        onResumeTimeStamp = System.currentTimeMillis();

        // A fragment still hidden (isPageEnd true) does not report page start when its activity
        // resumes.
        if (!isPageEnd) {

            QDAnalysisManager.getInstance().onPageStart("Mine");
        }
        // The settings dot shows only when both the silent-update and show-point flags are true;
        // tapping settings clears the second.
        if (DefaultSpUtils.getInstance().getBoolean("update_silent_open", false) && DefaultSpUtils.getInstance().getBoolean("update_silent_setting_show_point", false)) {
            if (settingsRemindPoint != null) {
                settingsRemindPoint.setVisibility(View.VISIBLE);
            }

        }
    }
}
