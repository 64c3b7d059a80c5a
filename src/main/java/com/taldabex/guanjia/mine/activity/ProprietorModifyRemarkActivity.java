/*
 * Edits a proprietor's remark. The mobile number and current remark arrive as Intent extras, and
 * the field is prefilled with the remark. The finish button sends the trimmed text to the
 * presenter together with that mobile. A text watcher keeps a character counter and enables finish
 * only while the text differs from the original remark. A successful save closes the screen, and a
 * failure shows the error message as a toast.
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
import com.taldabex.guanjia.presenter.contract.MemberRemarkPresenter;
import com.taldabex.guanjia.presenter.contract.RemarkEditView;
import com.taldabex.guanjia.mine.presenter.RemarkModel;
import com.taldabex.guanjia.mine.bean.ProprietorModifyRemarkResponse;
import com.selvevio.sdk.manager.QDAnalysisManager;

/**
 * @desc 备注
 */
public class ProprietorModifyRemarkActivity extends BaseTitleActivity<RemarkEditView, MemberRemarkPresenter> implements RemarkEditView {

    /**
     * Intent extra keys read in onQdCreated. onProcess relies on defaultRemark having been read
     * from them already.
     */
    public static final String INTENT_MOBILE = "INTENT_MOBILE";
    public static final String INTENT_REMARK = "INTENT_REMARK";
    private TextView mTvHint;
    private EditText mEtModifyRemark;
    private TextView mTvCountModifyRemark;
    private TextView mTvFinish;

    private String mobile;
    private String defaultRemark;
    

    @Override
    protected void initView() {
        mTvHint = (TextView) findViewById(R.id.tv_hint);
        mEtModifyRemark = (EditText) findViewById(R.id.et_modify_remark);
        mTvCountModifyRemark = (TextView) findViewById(R.id.count_modify_remark);
        mTvFinish = (TextView) findViewById(R.id.tv_finish);

        mTvHint.setText(getString(R.string.priporietor_remark_hint));
        mEtModifyRemark.setHint(getString(R.string.hint_add_proprietor_remark));
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("Clientfile_remark");
    }

    @Override
    protected void onResume() {
        super.onResume();
        QDAnalysisManager.getInstance().onPageStart("Clientfile_remark");
    }

    @Override
    protected void setListener() {
        // 输入文本监听器
        mEtModifyRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString() != null) {
                    // The counter shows the raw length against 10; for example, three characters
                    // give "3/10".
                    int count = s.toString().length();
                    mTvCountModifyRemark.setText(count + "/10");

                    // A missing original remark is treated as empty, so finish turns on as soon as
                    // anything is typed and off again when the field is cleared. The comparison
                    // uses untrimmed text: with an original of "VIP", typing "VIP " enables
                    // finish, while the value sent is trimmed back to "VIP".
                    if (defaultRemark == null) {
                        defaultRemark = "";
                    }
                    mTvFinish.setEnabled(!defaultRemark.equals(s.toString()));
                }
            }
        });
        mTvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEtModifyRemark.getText() == null) {
                    return;
                }

                if (mEtModifyRemark.getText().toString() == null) {
                    return;
                }

                String remarkName = mEtModifyRemark.getText().toString().trim();
                // The request is keyed by the mobile from the Intent; the outcome comes back
                // through modifyRemarkSuccess or modifyRemarkFailure.
                presenter.modifyMemberRemark(mobile, remarkName);
            }
        });
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_proprietor_modify_remark;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra(INTENT_MOBILE);
        defaultRemark = getIntent().getStringExtra(INTENT_REMARK);
    }

    @Override
    protected void onProcess() {
        // Setting the text fires the watcher, so the counter and finish state start out matching
        // the original, with finish disabled. With an empty or missing remark nothing is set, and
        // the watcher has not run until the user types.
        if (!TextUtils.isEmpty(defaultRemark)) {
            mEtModifyRemark.setText(defaultRemark);
            // Places the cursor after the prefilled text.
            mEtModifyRemark.setSelection(defaultRemark.length());
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_modify_proprietor_remark);
    }

    @Override
    public void showLoadDialog() {
        showLoading();
    }

    @Override
    public void hideLoadDialog() {
        clearDialogs();
    }

    @Override
    public MemberRemarkPresenter createPresenter() {
        return new RemarkModel();
    }

    @Override
    public RemarkEditView createView() {
        return this;
    }

    @Override
    public void modifyRemarkSuccess(ProprietorModifyRemarkResponse response) {
        // Success closes the screen without passing a result back.
        finish();
    }

    @Override
    public void modifyRemarkFailure(String errorMsg) {
        ToastUtils.showCustomToast(mContext, errorMsg);
    }

}
