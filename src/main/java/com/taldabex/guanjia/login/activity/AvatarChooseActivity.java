/*
 * Avatar step of the add-personal-info flow. It shows a default avatar picked by gender, lets the
 * user crop and upload a photo, then submits the account bean and opens the main screen. The bean
 * comes from an intent extra in onQdCreated, and initView and onProcess act on it only when it is
 * non-null. Presenter callbacks close the loading dialog, then either update the bean or show the
 * error. While alive the page stays registered on the event bus and closes itself when the flow
 * ends. A LogoutBean event raises a confirm dialog that can't be dismissed and leads to logout.
 */
package com.taldabex.guanjia.login.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.NewGJTitleAbsBaseActivity;
import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.account.contract.AccountInfoPresenter;
import com.taldabex.guanjia.account.contract.AccountInfoView;
import com.taldabex.guanjia.account.presenter.AccountInfoPresenterImpl;
import com.taldabex.guanjia.login.bean.FinishAddInfoProcessBean;
import com.taldabex.guanjia.login.bean.HkAccountLabelBean;
import com.taldabex.guanjia.login.utils.UserLogoutManager;
import com.taldabex.image.widget.rounded.RoundedImageView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.bean.guanjia.LogoutBean;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AvatarChooseActivity extends NewGJTitleAbsBaseActivity<AccountInfoView, AccountInfoPresenter> implements View.OnClickListener, AccountInfoView {

    private RoundedImageView mUserAvatar;
    private TextView mUserAvatarLocal;
    private TextView mAvatarNextBtn;

    /**
     * Bean shared along the flow; it is null when the intent lacks the extra, and then the label,
     * default avatar and enabled state are left as the layout defines them.
     */
    private HkAccountLabelBean hkAccountLabelBean;


    @Override
    public AccountInfoPresenter createPresenter() {
        return new AccountInfoPresenterImpl();
    }

    @Override
    public AccountInfoView createView() {
        return this;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_avatar_choose;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initView() {
        mIvBack.setImageResource(R.drawable.icon_back_black);
        mTvTitle.setVisibility(View.GONE);

        mUserAvatar = (RoundedImageView) findViewById(R.id.user_avatar);
        mUserAvatarLocal = (TextView) findViewById(R.id.user_avatar_local);
        mAvatarNextBtn = (TextView) findViewById(R.id.avatar_tv_next);

        // A tag of 7 gives the three-step label, any other tag the four-step one, matching the
        // birthday page's "(2/3)" and "(3/4)".
        if (null != hkAccountLabelBean) {
            if (hkAccountLabelBean.getHkAccountTag() == 7) {
                mAvatarNextBtn.setText("(3/3) 进入首页");
            } else {
                mAvatarNextBtn.setText("(4/4) 进入首页");
            }
        }
    }

    @Override
    protected void onProcess() {
        if (null != hkAccountLabelBean) {
            // Gender 0 picks the female default and every other value the male one. Clearing the
            // portrait URL means a URL is only sent after an upload succeeds. This is the only
            // place the next button is enabled.
            if (hkAccountLabelBean.getGender() == 0) {
                mUserAvatar.setImageResource(R.drawable.icon_default_female);
            } else {
                mUserAvatar.setImageResource(R.drawable.icon_default_male);
            }
            hkAccountLabelBean.setHeadPortraitUrl("");
            mAvatarNextBtn.setEnabled(true);
        }
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);

        // The cast yields null when the extra is missing, and every later use of the bean guards
        // against that.
        hkAccountLabelBean = (HkAccountLabelBean) getIntent().getSerializableExtra("hk_account_label");

    }


    @Override
    protected void setListener() {
        mUserAvatar.setOnClickListener(this);
        mUserAvatarLocal.setOnClickListener(this);
        mAvatarNextBtn.setOnClickListener(this);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon logs the same event as the system back key, so both exits are
                // counted alike.
                QDAnalysisManager.getInstance().onEvent("event_HeadPortrait_returnClick");
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        QDAnalysisManager.getInstance().onEvent("event_HeadPortrait_returnClick");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The bean is submitted even if it is null. The loading dialog stays until
            // updateHkAccountInfoSuccess or updateHkAccountInfoFailure clears it.
            case R.id.avatar_tv_next:
                QDAnalysisManager.getInstance().onEvent("event_HeadPortrait_EnterhomePage");

                showLoading();
                presenter.updateHkAccountInfo(hkAccountLabelBean);
                break;
            case R.id.user_avatar:
            case R.id.user_avatar_local:
                QDAnalysisManager.getInstance().onEvent("event_HeadPortrait_AddHeadPortraitClick");

                // The cropped file path goes to the presenter, and uploadAvatarSuccess or
                // uploadAvatarFailure clears the loading dialog this shows.
                PhotoManager.getInstance().openPhoto2Crop(mContext, new PhotoManager.ICropPhotoCallBack() {
                    @Override
                    public void onCropPhoto(String file) {
                        showLoading();
                        presenter.uploadAvatar(file);
                    }
                });
            default:
                break;
        }
    }

    @Override
    public void uploadAvatarSuccess(String fileUrl) {
        // Storing the returned URL on the bean is what makes the next submit carry the new
        // portrait instead of the cleared value.
        clearDialogs();
        ImageManager.displayCircleImage(mContext, fileUrl, mUserAvatar);
        if (null != hkAccountLabelBean) {
            hkAccountLabelBean.setHeadPortraitUrl(fileUrl);
        }
    }

    @Override
    public void uploadAvatarFailure(String errorMsg) {
        clearDialogs();
        ToastUtils.showLongToast(mContext, errorMsg);
    }

    @Override
    public void updateHkAccountInfoSuccess() {
        clearDialogs();
        // Posting the bean after opening the main screen also finishes this page and the birthday
        // page, because both subscribe to HkAccountLabelBean.
        ActivityNavigator.getInstance().startMain(this);
        EventBusManager.getInstance().post(hkAccountLabelBean);
    }

    @Override
    public void updateHkAccountInfoFailure(String errorMsg) {
        clearDialogs();
        ToastUtils.showCustomToast(mContext, errorMsg);
    }

    /**
     * 退出登录（重复登录）
     *
     * @param response
     */
    @Override
    public void logoutSuccess(ToastResponse response) {
        // Reached after the user confirms the LogoutBean dialog, whose button calls
        // presenter.logout.
        logoutClearCache();
    }

    private void logoutClearCache() {

        // Local logout first, then the login screen. The FinishAddInfoProcessBean post closes this
        // page and the birthday page, which both subscribe to it.
        UserLogoutManager.getInstance().logout();

        ActivityNavigator.getInstance().startLogin(mContext, true);

        // 清空添加个人信息的缓存
        EventBusManager.getInstance().post(new FinishAddInfoProcessBean());
    }

    @Override
    public void logoutFailure(ApiException e) {

        //注销时返回的是ApiException e
        if (e.getCode() == 614) {
            logoutClearCache();
        } else {
            ToastUtils.showCustomToast(mContext, e.getMessage());
        }

    }

    /**
     * Overloads of onLogoutEvent are told apart by event type; this one fires when the bean is
     * posted at the end of the flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(HkAccountLabelBean event) {
        finish();
    }

    /**
     * Held so that a second LogoutBean arriving while the dialog is showing is ignored rather than
     * stacking dialogs.
     */
    private Dialog logoutDialog;

    /**
     * 收到对方已登录事件之后的处理，及重登录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutBean event) {
        if (event == null) return;
        if (logoutDialog != null && logoutDialog.isShowing())
            return;
        // The confirm button is the only way out, because the dialog is made non-cancellable
        // below. The trailing nulls leave out the negative action.
        logoutDialog = DialogUtil.showNewConfirm(mContext, AppContextUtils.getColorById(com.selvevio.sdk.R.color.c2), event.getMessage(), AppContextUtils.getStringById(R.string.confirm), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                presenter.logout();
            }
        }, null, null);
        if (logoutDialog != null) {
            logoutDialog.setCancelable(false);
            logoutDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page-time record that onResume starts, so the two calls stay paired.
        QDAnalysisManager.getInstance().onPageEnd("HeadPortrait");

    }

    @Override
    protected void onResume() {
        super.onResume();
        QDAnalysisManager.getInstance().onPageStart("HeadPortrait");

    }

    /**
     * 添加个人信息的过程被打断时，直接关闭此页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(FinishAddInfoProcessBean event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onQdCreated; without it the bus would keep a
        // reference to the destroyed activity and keep delivering events to it.
        EventBusManager.getInstance().unregister(this);
    }


}
