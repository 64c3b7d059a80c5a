/*
 * Loads the quality standards of the task given by the "taskId" extra and lists them. Tapping a
 * standard opens the sub-standard picker for a result. When that picker returns OK, its data is
 * passed unchanged to this screen's caller and the screen closes. Cached and network responses
 * both go through parseResult into the adapter. The loading dialog opens when the request starts
 * and closes on success or failure.
 */
package com.calsalia.quality.newquality.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.R;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.newquality.adapter.StandardAdapter;
import com.calsalia.quality.newquality.bean.QualitySelectStandardBean;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.List;

public class QualitySelectStandardActivity extends QdBaseActivity {

    private RefreshableListView mRlvStandard;
    private StandardAdapter mAdapter;
    private String taskId;

    /**
     * Request code for the sub-standard picker; onActivityResult acts only on this code.
     */
    private static final int REQUEST_CODE_SELECT = 0;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_select_standard);
        Intent intent = getIntent();
        if (intent != null) {
            taskId = intent.getStringExtra("taskId");
        }
        // The adapter is created here so that initView can attach it to the list.
        mAdapter = new StandardAdapter(this);
    }

    @Override
    protected void initView() {
        mRlvStandard = (RefreshableListView) findViewById(R.id.rlv_standard);
        mRlvStandard.setEmptyView(findViewById(R.id.rl_empty));
        mRlvStandard.setAdapter(mAdapter);

        initTitleView(getString(R.string.qm_select_standard));

        mRlvStandard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null) {
                    // The tap position is shifted down by one before indexing the adapter, so
                    // position 1 reads item 0. A null item is ignored.
                    QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean itemBean = mAdapter.getItem(position - 1);
                    if (itemBean != null) {
                        QualityActivityLauncher.startSelectSubStandardForResult(QualitySelectStandardActivity.this, itemBean, REQUEST_CODE_SELECT);
                    }
                }
            }
        });
    }

    @Override
    protected void getData() {
        QualityApi.queryTaskDetail(taskId, new HttpRequestAbstractCallBack() {
            @Override
            public void onCacheCallBack(String sourceResult) {
                // A cached result fills the list without touching the loading dialog; a later
                // network success parses again and replaces it.
                super.onCacheCallBack(sourceResult);
                parseResult(sourceResult);
            }

            @Override
            public void onSuccessCallBack(String sourceResult) {
                super.onSuccessCallBack(sourceResult);
                dialogOff();
                parseResult(sourceResult);
            }

            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                super.onFailureCallBack(error, msg);
                dialogOff();
                // Errors show a toast only when a message is present; otherwise the dialog just
                // closes.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(mContext, msg);
                }
            }

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                dialogOn();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as the picker being cancelled, keeps this screen open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT:
                // The picker's data intent is forwarded as is, so the caller receives the
                // "dataBean" extra the sub-picker set.
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Empty responses are ignored. The list is replaced only when the parsed JSON has a data
     * object, so a response without one keeps whatever is already shown.
     */
    private void parseResult(String sourceResult) {
        if (!TextUtils.isEmpty(sourceResult)) {
            QualitySelectStandardBean bean = JSON.parseObject(sourceResult, QualitySelectStandardBean.class);
            if (bean != null && bean.getData() != null) {
                List<QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean> list = bean.getData().getQualityItemTreeVoList();
                mAdapter.setList(list);
            }
        }
    }
}
