/*
 * Edits the remark on one room. The room id and the current remark come in as intent extras, the
 * field is pre-filled with the current remark, and a counter shows the typed length. The finish
 * button is enabled only while the text differs from the starting remark. Tapping it sends the
 * trimmed text to the presenter; success closes the screen and failure shows the message as a
 * toast.
 */
package com.taldabex.guanjia.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.presenter.contract.ProprietorRemarkPresenter;
import com.taldabex.guanjia.presenter.contract.ProprietorRemarkView;
import com.taldabex.guanjia.mine.bean.ProprietorModifyRemarkResponse;

public class HouseModifyRemarkActivity extends BaseTitleActivity<ProprietorRemarkView, ProprietorRemarkPresenter> implements ProprietorRemarkView {

    /**
     * Intent extra keys that callers use to pass the room id and the current remark.
     */
    public static final String INTENT_SKYLINE_ROOM_ID = "INTENT_SKYLINE_ROOM_ID";
    public static final String INTENT_REMARK = "INTENT_REMARK";

    private TextView mTvHint;
    private EditText mEtModifyRemark;
    private TextView mTvCountModifyRemark;
    private TextView mTvFinish;
    private String skylineRoomId;
    private String defaultRemark;
    @Override
    protected String getTitleText() {
        return getString(R.string.title_modify_house_remark);
    }
    @Override
    protected int getQdContentView() {
        return R.layout.activity_proprietor_modify_remark;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Either extra may be missing, leaving the field null; a null remark is treated as empty
        // in afterTextChanged.
        skylineRoomId = getIntent().getStringExtra(INTENT_SKYLINE_ROOM_ID);
        defaultRemark = getIntent().getStringExtra(INTENT_REMARK);
    }

    @Override
    protected void initView() {
        mTvHint = (TextView) findViewById(R.id.tv_hint);
        mEtModifyRemark = (EditText) findViewById(R.id.et_modify_remark);
        mTvCountModifyRemark = (TextView) findViewById(R.id.count_modify_remark);
        mTvFinish = (TextView) findViewById(R.id.tv_finish);

        mTvHint.setText(getString(R.string.house_remark_hint));
        mEtModifyRemark.setHint(getString(R.string.hint_add_house_remark));

    }

    @Override
    protected void onProcess() {
        // Pre-fills the field and puts the cursor at the end of the text.
        if(!TextUtils.isEmpty(defaultRemark)){
            mEtModifyRemark.setText(defaultRemark);
            mEtModifyRemark.setSelection(defaultRemark.length());
        }
    }

    @Override
    protected void setListener() {
        mEtModifyRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != s && null != s.toString()) {
                    int count = s.toString().length();
                    // Shows the current length against a fixed 10, e.g. "abc" gives "3/10".
                    mTvCountModifyRemark.setText(count + "/10");
                    // Turns a missing remark into "" so the equals check below cannot hit null;
                    // with no extra, an empty field keeps the button disabled.
                    if(defaultRemark==null){
                        defaultRemark = "";
                    }
                    // Compares the untrimmed text, so "abc " counts as a change from "abc" even
                    // though the trimmed value sent would be "abc".
                    mTvFinish.setEnabled(!defaultRemark.equals(s.toString()));
                }
            }
        });
        mTvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mEtModifyRemark.getText() && mEtModifyRemark.getText().toString() != null) {
                    // The trimmed remark is sent together with the room id from the intent.
                    String remark = mEtModifyRemark.getText().toString().trim();
                    presenter.modifyProprietorRemark(skylineRoomId, remark);
                }
            }
        });
    }

    @Override
    public void hideLoadDialog() {
        clearDialogs();
    }

    @Override
    public void showLoadDialog() {
        showLoading();
    }

    @Override
    public ProprietorRemarkPresenter createPresenter() {
        // Fully qualified because the imported ProprietorRemarkPresenter is the contract type of
        // the same simple name.
        return new com.taldabex.guanjia.mine.presenter.ProprietorRemarkPresenter();
    }

    @Override
    public ProprietorRemarkView createView() {
        return this;
    }

    @Override
    public void modifyRemarkSuccess(ProprietorModifyRemarkResponse modifyRemarkResponse) {
        // Success only closes the screen; no result is passed back to the caller.
        finish();
    }

    @Override
    public void modifyRemarkFailure(String message) {
        ToastUtils.showCustomToast(mContext,message);
    }
}
