package com.calsalia.sc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calsalia.sc.R;
import com.calsalia.sc.bean.ScTaskListBean;
import com.calsalia.sc.signin.ScLocalStore;
import com.calsalia.sc.signin.ServerTimeHelper;
import com.calsalia.sc.signin.TaskNavigator;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.ButtonUtils;

import java.util.List;

/**
 * 作业标准: after signing in at a point with a quality item, shows the point's standard (item and
 * what to look at). From here the user records a problem (when the CRM config is on) or goes on to
 * finish the point with the arrival time taken at sign-in.
 */
public class ScStandardActivity extends QdBaseActivity implements View.OnClickListener {

    private ScTaskListBean.DataBean.ResultListBean.TaskPointListBean mPointBean;
    private ScTaskListBean.DataBean.ResultListBean mTaskBean;
    private List<String> mSelectedWorkerIds;
    private long mArriveTime;

    private TextView mTvRecord;
    private TextView mTvFinish;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sc_activity_standard);
        if (getIntent() != null) {
            mPointBean = (ScTaskListBean.DataBean.ResultListBean.TaskPointListBean) getIntent().getSerializableExtra("sc_point_info");
            mTaskBean = (ScTaskListBean.DataBean.ResultListBean) getIntent().getSerializableExtra("taskInfo");
            mSelectedWorkerIds = (List<String>) getIntent().getSerializableExtra("selectedWorkerIds");
            mArriveTime = getIntent().getLongExtra("arriveTime", ServerTimeHelper.getInstance().now());
        }
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.sc_title_standard));
        mTvRecord = (TextView) findViewById(R.id.sc_standard_tv_record);
        mTvFinish = (TextView) findViewById(R.id.sc_standard_tv_finish);
        // recording a problem goes to CRM, so it is offered only when the CRM config is on
        mTvRecord.setVisibility(ScLocalStore.getInstance().isCrmConfigEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setListener() {
        mTvRecord.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        if (mPointBean == null) {
            return;
        }
        ((TextView) findViewById(R.id.sc_standard_tv_point)).setText(mPointBean.getPointName());
        ((TextView) findViewById(R.id.sc_standard_tv_item)).setText(mPointBean.getQualityItemName());
        ((TextView) findViewById(R.id.sc_standard_tv_focus)).setText(mPointBean.getQualityFocus());
    }

    @Override
    public void onClick(View v) {
        if (mPointBean == null || ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.sc_standard_tv_record) {
            TaskNavigator.startRecordProblem(this, mPointBean, mSelectedWorkerIds, mTaskBean);
        } else if (v.getId() == R.id.sc_standard_tv_finish) {
            TaskNavigator.startPointFinish(this, mPointBean, mSelectedWorkerIds, mTaskBean, mArriveTime);
            finish();
        }
    }
}
