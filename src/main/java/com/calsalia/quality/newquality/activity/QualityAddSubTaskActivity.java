/*
 * Creates a sub-task under the task whose id arrives as the "taskId" extra, from a text
 * description typed or dictated by the user. getData reads the id and sets up the location row,
 * and setListener wires the buttons, a 150-character counter and the keyboard-dependent bottom
 * bar. Confirming calls QualityApi.createSubTask; success posts QUALITY_SUBTASK_CREATE through
 * EventBusManager and closes the screen, while failure keeps it open for another try. Umeng and
 * Baidu statistics are reported in onPause/onResume and on each submit.
 */
package com.calsalia.quality.newquality.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.api2.QualityApi;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.SoftKeyBoardListener;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.widget.SpeechPopupwindow;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.umeng.analytics.MobclickAgent;

public class QualityAddSubTaskActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the parent task id, read in getData.
     */
    public static String INTENT_TASK_ID = "taskId";
    private EditText mEditRemark;
    private TextView mTextRemarkNum;
    private TextView mTextGps;
    private LinearLayout mLayoutGps;
    private TextView mTextOk;
    /**
     * Address sent along with the new sub-task; startLocation resets it to an empty string.
     */
    private String mLocationAddress = "";
    private String mTaskId;
    private LinearLayout mLlSearchVoice;
    private LinearLayout mLlOneBottomBtn;


    private void checkParams() {
        String trim = mEditRemark.getText().toString();
        // An empty description stops here with a toast, before the button is disabled or anything
        // is reported.
        if (TextUtils.isEmpty(trim)) {
            showToast(StringUtils.getString(R.string.qm_new_task_content_empty));
            return;
        }

        // Disabling the confirm button blocks repeated submits while the request runs; only the
        // failure callback turns it back on.
        mTextOk.setEnabled(false);
        // Both analytics calls happen before the request, so they are counted even when creation
        // later fails.
        MobclickAgent.onEvent(mContext, "event_add_sub_task");
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.addChildTaskUrl, StringUtils.getString(R.string.qm_new_add_sub_task_title), ReportBusinessType.NewQM.name());
        QualityApi.createSubTask(mTaskId, mLocationAddress, trim, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String result) {
                // The progress dialog opened in onStartCallBack is closed in both the success and
                // failure callbacks.
                dialogOff();
                showToast(StringUtils.getString(R.string.qm_new_create_sub_task_success));

                // Other screens listening on the event bus learn about the new sub-task before
                // this one finishes.
                EventAction<String> eventAction = new EventAction<>(EventType.QUALITY_SUBTASK_CREATE);
                EventBusManager.getInstance().post(eventAction);
                finish();
            }

            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                dialogOff();
                mTextOk.setEnabled(true);
                showToast(StringUtils.getString(R.string.qm_new_create_sub_task_failure));
            }
        });
    }

    private void startLocation() {
        // The address is set to empty just before the check, so the GPS row is always hidden here,
        // including when the row is tapped.
        mLocationAddress = "";

        if (TextUtils.isEmpty(mLocationAddress)) {
            mLayoutGps.setVisibility(View.GONE);
        } else {
            mLayoutGps.setVisibility(View.VISIBLE);
            mTextGps.setText(mLocationAddress);
        }
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            // mTaskId stays null when there is no Intent, and checkParams then sends the request
            // with a null id.
            mTaskId = intent.getStringExtra(INTENT_TASK_ID);
        }
        startLocation();

    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_new_add_sub_task_title));
        mEditRemark = findViewById(R.id.remark_quality_subTaskCreate);
        mTextRemarkNum = findViewById(R.id.remarkNum_quality_subTaskCreate);
        mTextGps = findViewById(R.id.gps_quality_subTaskCreate);
        mLayoutGps = findViewById(R.id.layout_gps_quality_subTaskCreate);
        mTextOk = findViewById(R.id.bottomBtns_button1);
        mLlSearchVoice = findViewById(R.id.ll_search_voice);
        mLlOneBottomBtn = findViewById(R.id.ll_one_bottom_btn);
        mTextOk.setText(StringUtils.getString(R.string.qm_btn_sure));

        mLayoutGps.setVisibility(View.GONE);
    }


    @Override
    protected  void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_quality_subtask_create);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void setListener() {

        mLayoutGps.setOnClickListener(this);
        mTextOk.setOnClickListener(this);
        mLlSearchVoice.setOnClickListener(this);
        mEditRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the true length even above the limit, for example "151/150",
                // and each change past 150 shows the over-limit toast again. Submitting is not
                // blocked.
                String trim = mEditRemark.getText().toString();
                mTextRemarkNum.setText(trim.length() + "/150");
                if(trim.length()>150){
                    showToast(StringUtils.getString(R.string.qm_new_task_et_content_over_limit));
                }
            }
        });
        SoftKeyBoardListener.setListener(QualityAddSubTaskActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mLlSearchVoice.setVisibility(View.VISIBLE);
                mLlOneBottomBtn.setVisibility(View.GONE);
            }
            @Override
            public void keyBoardHide(int height) {
                mLlSearchVoice.setVisibility(View.GONE);
                mLlOneBottomBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Handles back_title here too, although setListener does not attach this listener to it.
        if (id == R.id.back_title) {
            finish();

        } else if (id == R.id.layout_gps_quality_subTaskCreate) {
            startLocation();

        } else if (id == R.id.bottomBtns_button1) {
            checkParams();

        } else if (id == R.id.ll_search_voice) {
            KeyBoardUtil.hideKeyBoard(mContext, mEditRemark);
            // Without the microphone permission this only requests it (request code 1); another
            // tap is needed to open the speech popup.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                // The popup is anchored to the rl_root view of this layout. Each result is added
                // to the end of the current text, and the cursor moves to the end.
                new SpeechPopupwindow(QualityAddSubTaskActivity.this, QualityAddSubTaskActivity.this.findViewById(R.id.rl_root), new SpeechPopupwindow.SpeechListener() {
                    @Override
                    public void onResult(String content) {
                        mEditRemark.setText(mEditRemark.getText().toString() + content);
                        String toString = mEditRemark.getText().toString();
                        if (!TextUtils.isEmpty(toString)) {
                            mEditRemark.setSelection(toString.length());
                        }
                    }
                });
            }
        }
    }
}
