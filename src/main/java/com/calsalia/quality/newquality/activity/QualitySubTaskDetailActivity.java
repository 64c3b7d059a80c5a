/*
 * Shows one quality sub-task fetched by the "taskId" extra: its memo, an optional result remark,
 * an optional position and its photo attachments. The confirm button and the location row start
 * hidden, and processResponse reveals them based on the response. The button appears only for task
 * status 1 and opens the task completion screen. Tapping a photo opens a preview of all kept
 * photos. Events saying the task or sub-task is over close the screen.
 */
package com.calsalia.quality.newquality.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.framwork.adapter.PhotoAdapter;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.newquality.bean.QualityTaskBean;
import com.calsalia.quality.newquality.bean.QualityTaskDetailBean;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity2;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QualitySubTaskDetailActivity extends QdBaseActivity {

    /**
     * Intent extra key for the sub-task id, read in getData.
     */
    public static final String INTENT_ID="taskId";

    private String taskId;

    private TextView mTextContent;
    private LinearLayout mLayoutPhotos;
    private LinearLayout mLlLocation;
    private MyGridView mGridPhotos;
    private TextView mTextRemark;
    private TextView mTextGps;
    private TextView mTextOver;

    private PhotoAdapter mPhotoAdapter;
    private ArrayList<AttachBean> mPhotosList = new ArrayList<>();

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_quality_subtask_detail);
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_new_sub_task_detail_title));

        mTextContent = (TextView) findViewById(R.id.content_quality_subTaskDetail);
        mLayoutPhotos = (LinearLayout) findViewById(R.id.layout_photos_quality_subTaskDetail);
        mGridPhotos = (MyGridView) findViewById(R.id.photos_quality_subTaskDetail);
        mTextRemark = (TextView) findViewById(R.id.remark_quality_subTaskDetail);
        mTextGps = (TextView) findViewById(R.id.gps_quality_subTaskDetail);
        mTextOver = (TextView) findViewById(R.id.bottomBtns_button1);
        mLlLocation = (LinearLayout) findViewById(R.id.ll_location);
        // Both stay hidden until a response shows they apply.
        mTextOver.setVisibility(View.GONE);
        mLlLocation.setVisibility(View.GONE);
        mTextOver.setText(StringUtils.getString(R.string.qm_btn_ok));
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            // taskId is read here rather than in onQdCreate; if it is empty, no request is made
            // and the screen stays blank.
            taskId = intent.getStringExtra(INTENT_ID);
        }
        if (!TextUtils.isEmpty(taskId)) {
            requestTaskDetail();
        }
    }

    @Override
    protected void setListener() {
        // mBtnBack is not declared here, so it comes from the base activity.
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTextOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the completion screen for the same taskId; this screen closes later, when
                // a QUALITY_TASK_OVER or QUALITY_SUBTASK_OVER event arrives.
                QualityActivityLauncher.startTaskComplete(mContext, taskId);
            }
        });
        mGridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards the index so a tap on a position beyond mPhotosList does nothing.
                if (CollectionUtils.isEmpty(mPhotosList) || mPhotosList.size() <= position) {
                    return;
                }
                ImagePreviewActivity2.startActivity(mContext, mPhotosList, position, false);
            }
        });
    }

    private void requestTaskDetail() {
        ReportBusinessType type = ReportBusinessType.NewQM;
        // Records a tracking call with the detail URL, the screen title and the NewQM business
        // type name before the request is sent.
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.taskDetailUrl, StringUtils.getString(R.string.qm_new_sub_task_detail_title), type.name());

        QualityApi.queryTaskItems(taskId, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                // A failure only closes the dialog; no message is shown.
                dialogOff();
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String sourceResult) {
                // The response is applied before the dialog closes.
                processResponse(sourceResult);
                dialogOff();
            }

        });
    }

    private void processResponse(String result) {
        QualityTaskDetailBean qualityTaskBean = JSON.parseObject(result, QualityTaskDetailBean.class);
        if (qualityTaskBean == null || qualityTaskBean.getData() == null) {
            return;
        }
        QualityTaskBean data = qualityTaskBean.getData();
        // Only status 1 shows the confirm button; it is never hidden again here, since it starts
        // as GONE.
        if (1 == data.getTaskStatus()) {
            mTextOver.setVisibility(View.VISIBLE);
        }
        mTextContent.setText(data.getTaskMemo());
        // The remark is formatted into the qm_new_task_detail_remark string and shown only when
        // present.
        if (!TextUtils.isEmpty(data.getResultMemo())) {
            mTextRemark.setVisibility(View.VISIBLE);
            mTextRemark.setText(String.format(StringUtils.getString(R.string.qm_new_task_detail_remark), data.getResultMemo()));
        }
        // The location row is set on every response, so an empty position hides it again.
        if (TextUtils.isEmpty(data.getPosition())) {
            mLlLocation.setVisibility(View.GONE);
        } else {
            mLlLocation.setVisibility(View.VISIBLE);
            mTextGps.setText(data.getPosition());
        }
        List<AttachBean> attachBeanList = data.getAttachDtos();
        // Cleared before refilling, so repeated responses do not add the same photos twice.
        mPhotosList.clear();
        if (!CollectionUtils.isEmpty(attachBeanList)) {
            for (int i = 0; i < attachBeanList.size(); i++) {
                if (!TextUtils.isEmpty(attachBeanList.get(i).getUrl())) {
                    AttachBean attach = attachBeanList.get(i);
                    // Keeps only attachments with a URL, attachType 1 and referType 6. For
                    // example, from three attachments where one has an empty URL and one has
                    // attachType 2, only the third is kept.
                    if (attach.getAttachType() == 1 && attach.getReferType()==6) {
                        mPhotosList.add(attachBeanList.get(i));
                    }
                }
            }
        }
        // When no photos are kept, the photo section's visibility and adapter are left as they
        // were.
        if (mPhotosList.size() > 0) {
            mLayoutPhotos.setVisibility(View.VISIBLE);
            // A new adapter is built on each response, with the photo count passed as its third
            // argument.
            mPhotoAdapter = new PhotoAdapter(QualitySubTaskDetailActivity.this, mPhotosList, mPhotosList.size());
            mGridPhotos.setAdapter(mPhotoAdapter);
        }
    }

    /**
     * EventBus事件监听
     *
     * @param action
     */
    @Override
    protected void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            // Both the task-over and the sub-task-over events close this detail screen.
            case QUALITY_TASK_OVER:
            case QUALITY_SUBTASK_OVER:
                finish();
                break;
            default:
                break;
        }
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
        // A custom analytics event is logged on every resume, not only when the screen is first
        // opened.
        MobclickAgent.onEvent(mContext,"event_query_sub_task_detail");
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }
}
