/*
 * Second setup step: the user picks a gender, which is stored in the label bean received from the
 * previous screen, and then moves to birthday choice with that same bean. Tag 7 on the bean
 * changes the step label and makes back log out through LogoutPresenterImpl instead of just
 * closing. Logout success or code 614 clears the session and opens login. Event bus subscribers
 * close the screen when setup-related events are posted while it is registered, from onQdCreated
 * to onDestroy.
 */
package com.taldabex.guanjia.login.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.account.contract.LogoutView;
import com.taldabex.guanjia.account.presenter.LogoutPresenterImpl;
import com.taldabex.guanjia.base.activity.NewGJTitleAbsBaseActivity;
import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.login.bean.FinishAddInfoProcessBean;
import com.taldabex.guanjia.login.bean.HkAccountLabelBean;
import com.taldabex.guanjia.login.utils.UserLogoutManager;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SexChooseActivity extends NewGJTitleAbsBaseActivity<LogoutView, LogoutPresenterImpl>
        implements View.OnClickListener, LogoutView {

    private LinearLayout mSexManLy;
    private LinearLayout mSexWomanLy;
    private TextView mSexTvNext;
    private ImageView mIvManStatus;
    private ImageView mIvWomanStatus;

    /**
     * Analytics code for the choice: "0" for man and "1" for woman, the reverse of the gender
     * values written to the bean. It stays null until a choice is made.
     */
    private String sexAnalysis;

    private HkAccountLabelBean hkAccountLabelBean;

    @Override
    protected int getQdContentView() {
        return R.layout.activity_sex_choose;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        // Falls back to an empty bean when the extra is missing, so setGender always has a target.
        hkAccountLabelBean = (HkAccountLabelBean) getIntent().getSerializableExtra(RoleChooseActivity.HK_ACCOUNT_LABEL);
        if(hkAccountLabelBean==null){
            hkAccountLabelBean = new HkAccountLabelBean();
        }
    }

    @Override
    protected void initView() {

        mIvBack.setImageResource(R.drawable.icon_back_black);
        mTvTitle.setVisibility(View.GONE);

        mIvManStatus = (ImageView) this.findViewById(R.id.iv_man_status);
        mSexManLy = (LinearLayout) this.findViewById(R.id.sex_man_ly);

        mIvWomanStatus = (ImageView) this.findViewById(R.id.iv_woman_status);
        mSexWomanLy = (LinearLayout) this.findViewById(R.id.sex_woman_ly);

        mSexTvNext = (TextView) this.findViewById(R.id.sex_tv_next);

        if(hkAccountLabelBean!=null){
          // Tag 7 labels this as step 1 of 3; any other tag labels it as step 2 of 4.
          if(hkAccountLabelBean.getHkAccountTag() == 7){
            mSexTvNext.setText("(1/3) 下一步");
          }else {
            mSexTvNext.setText("(2/4) 下一步");
          }
        }
    }

    @Override
    protected void onProcess() {

    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // Tag 7 logs out, and any other tag returns to the previous screen; the return
                  // event is logged in both cases.
                  if(hkAccountLabelBean!=null && hkAccountLabelBean.getHkAccountTag()==7){
                    presenter.logout();
                  }else {
                    finish();
                  }
                QDAnalysisManager.getInstance().onEvent("event_SelectSex_returnclick");
            }
        });

        mSexManLy.setOnClickListener(this);
        mSexWomanLy.setOnClickListener(this);
        mSexTvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves both gender rows and the next button, and it dispatches on the view
        // id.
        switch (v.getId()){
            case R.id.sex_man_ly:
                mSexTvNext.setEnabled(true);
                mIvManStatus.setImageResource(R.drawable.icon_sex_checked);
                mIvWomanStatus.setImageResource(R.drawable.icon_sex_unchecked);
                // Man maps to gender 1 on the bean and to analytics value "0"; the woman case
                // below maps to 0 and "1".
                hkAccountLabelBean.setGender(1);
                sexAnalysis ="0";
                break;
            case R.id.sex_woman_ly:
                mSexTvNext.setEnabled(true);
                mIvManStatus.setImageResource(R.drawable.icon_sex_unchecked);
                mIvWomanStatus.setImageResource(R.drawable.icon_sex_checked);
                hkAccountLabelBean.setGender(0);
                sexAnalysis ="1";
                break;
        case R.id.sex_tv_next:
            Map<String, String> map = new HashMap<>();
            // HashMap accepts a null value, so sexAnalysis is sent as null if next is tapped
            // before any gender row.
            map.put("sex",sexAnalysis);
            QDAnalysisManager.getInstance().onEvent("event_SelectSex_ConfirmClick",map);
            // Passes the same bean onward, now holding the chosen gender and any role data from
            // the earlier step.
            ActivityNavigator.startBirthdayChoose(mContext,hkAccountLabelBean);
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("SelectSex");
    }

    @Override
    protected void onResume() {
        super.onResume();
        QDAnalysisManager.getInstance().onPageStart("SelectSex");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The return event is logged on every back press, including presses that fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            QDAnalysisManager.getInstance().onEvent("event_SelectSex_returnclick");
        }
        // With tag 7, back is consumed and triggers logout; otherwise the default back behavior
        // closes the screen.
        if(hkAccountLabelBean!=null && hkAccountLabelBean.getHkAccountTag()==7 && keyCode == KeyEvent.KEYCODE_BACK){
            presenter.logout();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

  @Override
  public LogoutPresenterImpl createPresenter() {
    return new LogoutPresenterImpl();
  }

  @Override
  public LogoutView createView() {
    return this;
  }

  private void logoutClearCache(){
    // Clears the local session before opening login, the same sequence RoleChooseActivity uses.
    UserLogoutManager.getInstance().logout();
    ActivityNavigator.getInstance().startLogin(mContext,true);
  }

  @Override
  public void logoutSuccess(ToastResponse toastResponse) {
    logoutClearCache();
    mContext.finish();
  }

  @Override
  public void logoutFailure(ApiException e) {
    // Only code 614 is treated as logged out. Other failures show their message and keep this
    // screen open.
    if(e.getCode()==614){
      logoutClearCache();
      mContext.finish();
    } else {
      ToastUtils.showCustomToast(mContext, e.getMessage());
    }
  }

  /**
   * EventBus picks the handler by parameter type: either event type posted while registered closes
   * this screen.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogoutEvent(HkAccountLabelBean bean) {
    finish();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogoutEvent(FinishAddInfoProcessBean bean) {
    finish();
  }
}
