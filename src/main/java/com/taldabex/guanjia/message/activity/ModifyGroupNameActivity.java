/*
 * Lets the user rename a group. The current name and groupId come from intent extras and prefill
 * an input. A text watcher caps the name at a weighted length of 40 while the user types.
 * Confirming sends the trimmed name through the presenter. On success the RongIM group cache is
 * refreshed, a title-change broadcast is sent, and the name is returned as the "groupName" extra
 * that GroupSettingActivity reads.
 */
package com.taldabex.guanjia.message.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.contract.GroupNamePresenter;
import com.taldabex.guanjia.contract.GroupNameView;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.global.business.im.event.RongCloudEvent;
import com.taldabex.guanjia.message.presenter.GroupNamePresenterImpl;
import com.taldabex.guanjia.wiget.SimpleTextWatcher;
import com.selvevio.sdk.manager.QDAnalysisManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

public class ModifyGroupNameActivity extends BlueBaseTitleActivity<GroupNameView, GroupNamePresenter> implements GroupNameView {

    private EditText mEtGroupName;
    private ImageView mIvClear;
    /**
     * Starts as the name from the intent. On confirm it becomes the trimmed input, which
     * modifyGroupNameSuccess then uses for the cache and the result.
     */
    private String groupName;
    private String groupId;

    @Override
    protected int getQdContentView() {
        return R.layout.activity_modify_group_name;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.message_group_modify_title);
    }



    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupId");
            groupName = getIntent().getStringExtra("groupName");
        }
    }

    @Override
    public GroupNamePresenter createPresenter() {
        return new GroupNamePresenterImpl();
    }

    @Override
    public GroupNameView createView() {
        return this;
    }

    @Override
    protected void initView() {
        mEtGroupName = (EditText) findViewById(R.id.et_group_name);
        mIvClear = (ImageView) findViewById(R.id.iv_clear);

    }


    @Override
    protected void onProcess() {
    }

    @Override
    protected void setListener() {
        setLeftTvAndListener(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightTvAndListener(R.string.message_group_modify_finish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of spaces trims to empty and gets the empty-name tip instead of
                // a request.
                groupName = mEtGroupName.getText().toString().trim();
                if (!TextUtils.isEmpty(groupName)) {
                    showLoading();
                    presenter.modifyGroupName(groupId, groupName);
                    QDAnalysisManager.getInstance().onEvent("event_GchangeGroupName_ConfirmClick");
                } else {
                    ToastUtils.showShortToast(ModifyGroupNameActivity.this, AppContextUtils.getStringById(R.string.group_name_null_tip));
                }
            }
        });

        mIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtGroupName.setText("");
            }
        });

        //限制群名称长度：ASCII可见字符计1，其他字符计2，总数不超过40
        mEtGroupName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                Editable editable = mEtGroupName.getText();
                // The trimmed text is measured, so a truncation also drops leading and trailing
                // spaces from the field.
                String str = editable.toString().trim();
                int strLength = 0;
                int selEndIndex = Selection.getSelectionEnd(editable);
                for (int i = 0; i < str.length(); i++) {
                    char charAt = str.charAt(i);
                    // Characters from 32 to 122 (space through 'z') count as 1. Everything else
                    // counts as 2, including '{' to '~' and all non-ASCII text.
                    if (charAt >= 32 && charAt <= 122) {
                        strLength++;
                    } else {
                        strLength = strLength + 2;
                    }
                    // Cuts the text just before the character that pushed the total over 40.
                    // Example: 20 CJK characters weigh 40 and are kept, but a 21st makes 42, so
                    // only the first 20 remain.
                    if (strLength > 40) {
                        String newStr = str.substring(0, i);
                        // setText runs this watcher again, but the shortened text weighs at most
                        // 40, so the second pass does not truncate.
                        mEtGroupName.setText(newStr);
                        editable = mEtGroupName.getText();
                        int newLen = editable.length();
                        // The old cursor position may lie past the shortened text, so it is
                        // clamped to the new length.
                        if (selEndIndex > newLen) {
                            selEndIndex = editable.length();
                        }
                        Selection.setSelection(editable, selEndIndex);
                        ToastUtils.showShortToast(ModifyGroupNameActivity.this, AppContextUtils.getStringById(R.string.modify_group_name_maxlength));
                        break;
                    }

                }
                // The clear button tracks the raw text, so it stays visible when the field holds
                // only spaces.
                if (!TextUtils.isEmpty(s)) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
            }
        });

        // setText runs the watcher, so an over-long initial name is cut and the clear button's
        // visibility is set.
        mEtGroupName.setText(groupName);
        if (!TextUtils.isEmpty(groupName)) {
            // The cursor goes to the end of the text as shown, after the watcher has run.
            mEtGroupName.setSelection(mEtGroupName.getText().length());
            // Focus is only requested when there is a name to edit.
            mEtGroupName.requestFocus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        QDAnalysisManager.getInstance().onPageStart("changeGroupName");
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("changeGroupName");
    }

    private void notifyDiscussTitleChanged() {
        Intent intent = new Intent();
        intent.setAction("com.taldabex.guanjia.discuss.title.modifyed");
        // Sent through the app context. Receivers of this action can refresh any shown discussion
        // title.
        mContext.sendBroadcast(intent);
    }

    @Override
    public void modifyGroupNameFailure(String errorMessage) {
        clearDialogs();
        ToastUtils.showCustomToast(ModifyGroupNameActivity.this, errorMessage);
    }

    @Override
    public void modifyGroupNameSuccess(String message) {
        clearDialogs();
        // Reuses the cached portrait when RongIM already knows the group, and uses Uri.EMPTY
        // otherwise, so that only the name changes.
        Group group = RongCloudEvent.getInstance(mContext).getGroupInfo(groupId);
        Group newGroup;
        if (null != group) {
            newGroup = new Group(groupId, groupName, group.getPortraitUri());
        } else {
            newGroup = new Group(groupId, groupName, Uri.EMPTY);
        }
        //更新群名后，需要刷新群信息
        RongIM.getInstance().refreshGroupInfoCache(newGroup);
        notifyDiscussTitleChanged();

        Intent intent = new Intent();
        // Returns the trimmed groupName, the same name used by the request and cache.
        intent.putExtra("groupName", groupName);
        setResult(RESULT_OK, intent);
        ToastUtils.showShortToast(ModifyGroupNameActivity.this, message);
        finish();
    }
}
