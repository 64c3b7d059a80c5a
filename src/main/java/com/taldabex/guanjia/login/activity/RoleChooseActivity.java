/*
 * Lets the user pick one of six account roles in a grid and then either continues a profile setup
 * flow or saves the change, depending on the int extra SOURCE_FROM read at creation. The chosen
 * role's tag is written into hkAccountLabelBean. The login flow hands that bean to the sex-choice
 * screen. The update and personal-center flows send it to the presenter, whose success or failure
 * callback closes the screen or shows a toast. Event bus registration lasts from onQdCreated to
 * onDestroy, so the subscriber methods can show a logout dialog or close this screen when matching
 * events are posted.
 */
package com.taldabex.guanjia.login.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.role.adapter.RoleChooseAdapter;
import com.taldabex.guanjia.account.contract.HkAccountPresenter;
import com.taldabex.guanjia.account.contract.HkAccountView;
import com.taldabex.guanjia.account.presenter.HkAccountPresenterImpl;
import com.taldabex.guanjia.base.activity.NewGJTitleAbsBaseActivity;
import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.login.bean.FinishAddInfoProcessBean;
import com.taldabex.guanjia.login.bean.HkAccountLabelBean;
import com.taldabex.guanjia.login.bean.RoleBean;
import com.taldabex.guanjia.login.utils.UserLogoutManager;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.bean.guanjia.LogoutBean;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoleChooseActivity extends NewGJTitleAbsBaseActivity<HkAccountView, HkAccountPresenter>
        implements HkAccountView {
  /**
   * Possible values of the SOURCE_FROM extra; a missing extra reads as 0, so it is handled like
   * SOURCE_FROM_LOGIN.
   */
  public static final int SOURCE_FROM_LOGIN = 0;
  public static final int SOURCE_FROM_UPDATE = 1;
  public static final int SOURCE_FROM_PERSONAL_CENTER = 2;

  public static final String SOURCE_FROM = "source_from";
  /**
   * Key under which the label bean travels between steps; SexChooseActivity reads its bean with
   * this same key.
   */
  public static final String HK_ACCOUNT_LABEL = "hk_account_label";

  private GridView mRoleRecyclerView;
  private TextView mRoleTvNext;

  private LinearLayout mRoleManageLy;
  private TextView mRoleManageDes;

  /*账号身份标签*/
  private HkAccountLabelBean hkAccountLabelBean;

  /**
   * Wraps roleBeanList; the item click listener changes selection through getList(), so the
   * adapter and this list must hold the same RoleBean objects.
   */
  private RoleChooseAdapter roleChooseAdapter;
  private List<RoleBean> roleBeanList;

  /**
   * 1.登录流程走过来       0
   * 2.完善流程走过来       1
   * 3.个人中心修改身份走过来  2
   */
  private int sourceFromType;

  /**
   * Kept so a second LogoutBean event does not open another dialog while one is still showing.
   */
  private Dialog logoutDialog;

  @Override
  protected int getQdContentView() {
    return R.layout.activity_role_choose;
  }

  @Override
  protected String getTitleText() {
    return "";
  }

  @Override
  protected void onQdCreated(Bundle savedInstanceState) {
    EventBusManager.getInstance().register(this);
    sourceFromType = getIntent().getIntExtra(SOURCE_FROM, 0);

    // This is the only assignment, so the bean is never null afterwards and can always take the
    // tag set on item click.
    hkAccountLabelBean = new HkAccountLabelBean();

    // Update and personal-center flows prefill birthday, avatar, gender and tag from stored user
    // info, so an update request sends the existing values. If no user info is stored, the bean
    // stays empty.
    if(sourceFromType!= SOURCE_FROM_LOGIN){
      UserInfoBean userInfo = UserInfoUtils.getInstance().getUserInfo();
      if(userInfo!=null){
        hkAccountLabelBean.setBirthDay(userInfo.getBirthDay());
        hkAccountLabelBean.setHeadPortraitUrl(userInfo.getAvatar());
        hkAccountLabelBean.setGender(userInfo.getGender());
        hkAccountLabelBean.setHkAccountTag(userInfo.getHkAccountTag());
      }
    }

  }

  @Override
  protected void initView() {
    mIvBack.setImageResource(R.drawable.icon_back_black);
    mTvTitle.setVisibility(View.GONE);

    /*初始化角色、身份 控件*/
    mRoleRecyclerView = (GridView) this.findViewById(R.id.role_recycler_view);
    mRoleTvNext = (TextView) this.findViewById(R.id.role_tv_next);

    /*初始化 角色、权限管理 部分*/
    mRoleManageLy = (LinearLayout) this.findViewById(R.id.role_manage_ly);
    mRoleManageDes = (TextView) this.findViewById(R.id.role_manage_des);

    //1.修改身份时显示保存
    if(sourceFromType == SOURCE_FROM_PERSONAL_CENTER
        || sourceFromType == SOURCE_FROM_UPDATE){
      mRoleTvNext.setText(R.string.save_change);
    }else {
      //2.如果是第一次，还需要显示部分
      mRoleTvNext.setText("(1/4) 下一步");
    }

    // Colors the characters at indices 7 through 11 of the layout text; the end index 12 is
    // exclusive. The text must be at least 12 characters long, or setSpan throws
    // IndexOutOfBoundsException.
    SpannableStringBuilder builder = new SpannableStringBuilder(mRoleManageDes.getText());

    ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(mContext,
        R.color.c_000014));
    builder.setSpan(span1, 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mRoleManageDes.setText(builder);
  }

  @Override
  protected void onProcess() {
    /**
     * 初始化角色、身份信息
     */
    roleBeanList = new ArrayList<>();
    // Tags run from 1 to 6 in display order, so grid position i holds tag i+1; for example,
    // position 2 is the cleaner role with tag 3.
    roleBeanList.add(
        new RoleBean(R.drawable.icon_role_project, mContext.getString(R.string.user_role_project),
            1));
    roleBeanList.add(
        new RoleBean(R.drawable.icon_role_service, mContext.getString(R.string.user_role_service),
            2));
    roleBeanList.add(
        new RoleBean(R.drawable.icon_role_cleaner, mContext.getString(R.string.user_role_cleaner),
            3));
    roleBeanList.add(
        new RoleBean(R.drawable.icon_role_greener, mContext.getString(R.string.user_role_greener),
            4));
    roleBeanList.add(
        new RoleBean(R.drawable.icon_role_quality, mContext.getString(R.string.user_role_quality),
            5));
    roleBeanList.add(
        new RoleBean(R.drawable.icon_role_order, mContext.getString(R.string.user_role_order),
            6));

    // Only the personal-center flow preselects the stored role, even though the update flow also
    // copies the tag. The loop breaks on the first match because each tag appears once.
    if (sourceFromType == SOURCE_FROM_PERSONAL_CENTER && hkAccountLabelBean!=null) {
      for (RoleBean roleBean : roleBeanList) {
        if(roleBean.getHkAccountTag()==hkAccountLabelBean.getHkAccountTag()){
          roleBean.setSelect(true);
          break;
        }
      }
    }

    roleChooseAdapter = new RoleChooseAdapter(mContext, roleBeanList);
    mRoleRecyclerView.setAdapter(roleChooseAdapter);
  }

  @Override
  protected void setListener() {
    mIvBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // In the login and update flows, back logs out instead of returning; the logout callbacks
        // then clear the session and open login.
        if (sourceFromType==SOURCE_FROM_LOGIN || sourceFromType == SOURCE_FROM_UPDATE) {
          QDAnalysisManager.getInstance().onEvent("event_SelectRole_returnClick");
          presenter.logout();
        } else {
          mContext.finish();
        }
      }
    });

    mRoleTvNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Update saves immediately, personal center asks for confirmation first, and login (the
        // default case) moves on to the next setup step.
        switch (sourceFromType) {
          case SOURCE_FROM_UPDATE:
            showLoading();
            //更新角色、身份信息
            presenter.updateHkAccountInfo(hkAccountLabelBean);
            break;
          case SOURCE_FROM_PERSONAL_CENTER:
            showConfirmDialog();
            break;
          default:
            if (hkAccountLabelBean != null) {
              Map<String, String> map = new HashMap<>();
              // Analytics get a zero-based role index: tag 3 is sent as "2".
              int role = hkAccountLabelBean.getHkAccountTag() - 1;
              map.put("role", role + "");
              QDAnalysisManager.getInstance().onEvent("event_SelectRole_ConfirmClick", map);
            }
            // Navigation runs whether or not analytics were sent, and the same bean is passed on
            // so later steps add their fields to it.
            ActivityNavigator.startSexChoose(mContext, hkAccountLabelBean);
            break;
        }
      }
    });

    mRoleRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking any role enables the next/save button.
        mRoleTvNext.setEnabled(true);

        // Single selection: only the tapped item is marked and its tag copied into the bean, and
        // every other item is cleared. For example, position 4 sets tag 5.
        for (int i = 0; i < roleChooseAdapter.getList().size(); i++) {
          if (i == position) {
            roleChooseAdapter.getList().get(i).setSelect(true);
            hkAccountLabelBean.setHkAccountTag(roleChooseAdapter.getList().get(i).getHkAccountTag());
          } else {
            roleChooseAdapter.getList().get(i).setSelect(false);
          }
        }
        // Without this refresh, the grid would keep showing the old selection marks.
        roleChooseAdapter.notifyDataSetChanged();
      }
    });
  }

  /**
   * 显示提示框
   */
  private void showConfirmDialog() {
    // Only a positive listener is passed, so the update is sent only on confirm. Analytics use a
    // page-specific event name here.
    DialogUtil.showConfirm(mContext, mContext.getString(R.string.user_change_role_tip),
        new ColorDialog.OnPositiveListener() {
          @Override
          public void onClick(ColorDialog colorDialog) {
            if (hkAccountLabelBean != null) {
              Map<String, String> map = new HashMap<>();
              int role = hkAccountLabelBean.getHkAccountTag() - 1;
              map.put("role", role + "");
              QDAnalysisManager.getInstance().onEvent("event_MineCenterSelectRole_ConfirmClick",
                  map);
            }
            showLoading();
            //更新角色、身份信息
            presenter.updateHkAccountInfo(hkAccountLabelBean);
          }
        });
  }

  @Override
  public void updateHkAccountInfoSuccess() {
    // clearDialogs ends the loading shown before the request. Update opens the main screen before
    // finishing; personal center just finishes. The login flow never calls update, so it has no
    // case.
    clearDialogs();
    switch (sourceFromType){
      case SOURCE_FROM_UPDATE:
        ActivityNavigator.getInstance().startMain(mContext);
        finish();
        break;
      case SOURCE_FROM_PERSONAL_CENTER:
        finish();
        break;
    }
  }

  @Override
  public void updateHkAccountInfoFailure(String errorMsg) {
    // The screen stays open with the same selection, so the user can tap save again.
    clearDialogs();
    ToastUtils.showCustomToast(mContext, errorMsg);
  }

  private void logoutClearCache(){
    // Clears local session data before opening login, so the new login screen does not see the old
    // user.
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
    // Only code 614 is handled like a successful logout. Any other failure shows its message and
    // leaves the user on this screen.
    if(e.getCode()==614){
      logoutClearCache();
      mContext.finish();
    } else {
      ToastUtils.showCustomToast(mContext, e.getMessage());
    }
  }

  /**
   * 退出登录弹框
   * @param logoutBean
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogoutEvent(LogoutBean logoutBean) {
    // Ignores null events and skips showing when a dialog is already visible, which prevents
    // stacked dialogs.
    if (logoutBean == null) return;
    if (logoutDialog == null || !logoutDialog.isShowing()) {
      logoutDialog = DialogUtil.showNewConfirm(mContext,
          AppContextUtils.getColorById(com.selvevio.sdk.R.color.c2), logoutBean.getMessage(),
          AppContextUtils.getStringById(R.string.confirm),
          new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
              presenter.logout();
            }
          }, null,
          null);

      // The dialog cannot be closed by back or an outside tap, so the confirm button, which calls
      // logout, is the intended way out.
      if (logoutDialog != null) {
        logoutDialog.setCancelable(false);
        logoutDialog.setCanceledOnTouchOutside(false);
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Page names depend on the source and are paired in onResume and onPause, so each start has a
    // matching end.
    if(sourceFromType == SOURCE_FROM_PERSONAL_CENTER){
      QDAnalysisManager.getInstance().onPageStart("MineCenterSelectRole");
    }else {
      QDAnalysisManager.getInstance().onPageStart("SelectRole");
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if(sourceFromType == SOURCE_FROM_PERSONAL_CENTER){
      QDAnalysisManager.getInstance().onPageEnd("MineCenterSelectRole");
    }else {
      QDAnalysisManager.getInstance().onPageEnd("SelectRole");
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBusManager.getInstance().unregister(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Matches the back icon: in the login and update flows, the hardware back key logs out, and
    // returning true stops the default finish.
    if ((sourceFromType==SOURCE_FROM_LOGIN || sourceFromType == SOURCE_FROM_UPDATE)
        && keyCode == KeyEvent.KEYCODE_BACK) {
      QDAnalysisManager.getInstance().onEvent("event_SelectRole_returnClick");
      presenter.logout();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public HkAccountPresenter createPresenter() {
    return new HkAccountPresenterImpl();
  }

  @Override
  public HkAccountView createView() {
    return this;
  }

  /**
   * These handlers share a name but take different event types, and EventBus dispatches by
   * parameter type. Any posted HkAccountLabelBean or FinishAddInfoProcessBean closes this screen.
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
