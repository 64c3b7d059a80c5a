/*
 * Shows one contact's profile, loaded by the user id from the intent. The presenter returns the
 * contact to getUserInfoFromPresenter, which fills the views, stores the contact for the click
 * handlers and refreshes the chat library's user cache. The handlers open a private chat, place a
 * call after a permission check, or open a project list, and each does nothing until the contact
 * has loaded. A popup grid of projects dims the window while it is open, and notifyAdapter fills
 * that grid or closes the popup. Page timing for analytics starts in onResume and ends in onPause.
 */
package com.taldabex.guanjia.contact_new.activity;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.base.view.AvatarImageView;
import com.taldabex.guanjia.contact.cache.ContactsRepository;
import com.taldabex.guanjia.contact.presenter.PersonnelDetailPresenter;
import com.taldabex.guanjia.contact.view.PersonnelDetailView;
import com.taldabex.guanjia.contact_new.adapter.ProjectInfoAdapter;
import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.util.CallPhoneUtils;
import com.taldabex.guanjia.util.StringUtils2;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.permission.PermissionsUtils;
import com.selvevio.sdk.utils.UserInfoUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class PersonnelInfoActivity extends BlueBaseTitleActivity<PersonnelDetailView, PersonnelDetailPresenter> implements PersonnelDetailView {
    private String mUserId;
    /**
     * Set only when the presenter answers; until then the chat, call and more-info handlers do
     * nothing.
     */
    private ContactsInfo mContactsInfo;
    private Button mBtn;
    private AvatarImageView mHeader;
    private TextView mName;
    private TextView mProjectCharcter;
    private TextView mPhone;
    private TextView mMoreText;
    private AppCompatImageButton mImageButton;
    private PopupWindow mPopupWindow;
    private ProjectInfoAdapter mGrideAdapter;
    /**
     * Backing list of the popup grid, created fresh by showProjectPop and filled by notifyAdapter.
     */
    private List<ContactResponseBean.ProjectInfo> mList;

    @Override
    protected int getQdContentView() {
        return R.layout.contact_activity_personal_info;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.group_user_info);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        mUserId = getIntent().getStringExtra("contact_userId");
    }

    @Override
    protected void initView() {
        mMoreText = (TextView) findViewById(R.id.tv_contact_personal_info_more);
        mHeader = (AvatarImageView) findViewById(R.id.iv_contact_activity_personal_info_head);
        mPhone = (TextView) findViewById(R.id.tv_contact_personal_info_phoneNum);
        mName = (TextView) findViewById(R.id.tv_contact_activity_personal_info_name);
        mProjectCharcter = (TextView) findViewById(R.id.tv_contact_personal_info_project);
        mPhone = (TextView) findViewById(R.id.tv_contact_personal_info_phoneNum);
        mBtn = (Button) findViewById(R.id.btn_contact_activity_personal_info);
        mImageButton = (AppCompatImageButton) findViewById(R.id.acib_contact_personal_info_phoneIcon);
    }

    /**
     * Builds a full-screen popup with an empty project grid and dims the activity window to 0.7
     * alpha. Its close button puts alpha back to 1.0 before dismissing, so the window does not
     * stay dimmed.
     */
    private void showProjectPop() {
        View view = View.inflate(this, R.layout.contact_personal_all_project, null);
        GridView gridView = (GridView) view.findViewById(R.id.gv_contact_personal_all_project);
        mList = new ArrayList<>();
        mGrideAdapter = new ProjectInfoAdapter(mList, mContext);
        gridView.setAdapter(mGrideAdapter);
        AppCompatImageButton imageButton = (AppCompatImageButton) view.findViewById(R.id.acib_contact_personal_all_project);
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // A transparent background drawable is set before showing the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.END, 0, 0);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onProcess() {
        // The single load; the result comes back through getUserInfoFromPresenter.
        presenter.loadPersonnelInfo(mUserId);
    }

    @Override
    public void getUserInfoFromPresenter(ContactsInfo infos) {
        // Hides the message button when the contact has no user id or is the logged-in user, so no
        // one can start a chat with themselves.
        if (StringUtils2.isEmpty(infos.getUserId()) || !StringUtils2.isEmpty(infos.getUserId()) && infos.getUserId().equals(UserInfoUtils.getInstance().getId())) {
            mBtn.setVisibility(View.GONE);
        } else {
            mBtn.setVisibility(View.VISIBLE);
        }
        mContactsInfo = infos;
        mPhone.setText(mContactsInfo.getUserMobile());
        mName.setText(mContactsInfo.getUserName());
        if (!StringUtils2.isEmpty(mContactsInfo.getUserName())) {
            // The avatar placeholder shows the last character of the name, e.g. "张三" shows "三"; an
            // empty name leaves it unset.
            mHeader.setText(mContactsInfo.getUserName().
                    substring(mContactsInfo.getUserName().length() - 1));
        }
        ImageManager.displayImage(mContext, mContactsInfo.getUserHeadUrl(), mHeader);
        mProjectCharcter.setText(mContactsInfo.getProjectRoles());
        // Pushes the id, name and avatar into the chat library's user cache so chat screens show
        // current details; a null avatar URL is passed as a null Uri rather than parsed.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(mContactsInfo.getUserId(), mContactsInfo.getUserName(),
                mContactsInfo.getUserHeadUrl() == null ? null : Uri.parse(mContactsInfo.getUserHeadUrl())));
    }

    @Override
    public void showMoreInfoError(String errorTip) {
        ToastUtils.showCustomToast(mContext, errorTip);
    }

    @Override
    public void notifyAdapter(List<ContactResponseBean.ProjectInfo> infoList) {
        // A non-null list is appended to the grid; a null list means the load failed, so the popup
        // is closed and the window alpha restored. The loading dialog is cleared in both cases.
        if (infoList != null) {
            mList.addAll(infoList);
            mGrideAdapter.notifyDataSetChanged();
            clearDialogs();
        } else {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                //底部灰色背景消失
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                mPopupWindow.dismiss();
            }
            clearDialogs();
        }
    }

    @Override
    protected void setListener() {
        mMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the project list only for a loaded contact with a non-empty account id,
                // passing an empty string to the navigator.
                if (mContactsInfo != null && !StringUtils2.isEmpty(mContactsInfo.getQdAccountId())) {
                    ActivityNavigator.startProjectViewList(PersonnelInfoActivity.this, "");
                }
            }
        });
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContactsInfo != null) {
                    // Stamps the contact with the current time and records it in the contacts
                    // repository before opening the private conversation.
                    mContactsInfo.setTime(System.currentTimeMillis());
                    ContactsRepository.recordContact(mContactsInfo);
                    QDAnalysisManager.getInstance().onEvent("event_Personinfo_InformationClick");
                    ActivityNavigator.startPrivateConversation(PersonnelInfoActivity.this.mContext, mContactsInfo.getUserName(), mContactsInfo.getUserId());
                }
            }
        });

        mImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QDAnalysisManager.getInstance().onEvent("event_Personinfo_callClick");
                // The click is always counted, but a call is placed only for a loaded contact
                // whose mobile is non-empty and passes isPhoneNumber.
                if (null != mContactsInfo && !StringUtils2.isEmpty(mContactsInfo.getUserMobile()) && CallPhoneUtils.isPhoneNumber(mContactsInfo.
                        getUserMobile())) {
                    PermissionsUtils.getInstance().chekPermissions(PersonnelInfoActivity.this, new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void passPermissons() {
                            // Runs only after the call-phone permission is granted; the -1 is
                            // passed through to CallPhoneUtils as is.
                            CallPhoneUtils.callPhone(mContext, mContactsInfo, -1);
                        }

                        @Override
                        public void forbitPermissons() {

                        }
                    }, PermissionsUtils.CALL_PHONE);
                }
            }
        });

    }

    @Override
    public PersonnelDetailPresenter createPresenter() {
        return new PersonnelDetailPresenter();
    }

    @Override
    public PersonnelDetailView createView() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        QDAnalysisManager.getInstance().onPageStart("ManagementDataProject_Person");
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("ManagementDataProject_Person");
    }
}
