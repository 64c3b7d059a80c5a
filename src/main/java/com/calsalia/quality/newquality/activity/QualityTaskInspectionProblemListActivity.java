/*
 * Shows the problems recorded against one inspection focus item of a quality task, listing
 * problems saved offline on the device ahead of those fetched from the server. onQdCreate reads
 * the focus item, standard name and task code from the intent and creates the adapter, which
 * initView then attaches to the list below a header built from a separate layout. setListener
 * fills the header's scores and opens the loading dialog. getData closes that dialog on every path
 * and calls mergeData, which builds the offline part from the local task store, appends any online
 * items and hands the combined list to the adapter.
 */
package com.calsalia.quality.newquality.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.R;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.newquality.adapter.QualityProblemListAdapter;
import com.calsalia.quality.newquality.bean.ProblemResponseBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.FocusProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.ProblemItemBean;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QualityTaskInspectionProblemListActivity extends QdBaseActivity {

    /**
     * Parcelable passed under "data"; when it is absent the header stays unfilled and focusItemId
     * stays null, so no server request is made.
     */
    private TaskItemFocusDtoList focusItem;
    private RelativeLayout mEmptyView;
    private QualityProblemListAdapter mAdapter;
    private ListView mRlvQuestions;
    private String standardName;
    private TextView mTvName;
    private TextView mTvStandardScore;
    private RelativeLayout mRlStandardScore;
    private TextView mTvActualScore;
    private LinearLayout mLayoutActualScore;
    /**
     * Id of the focus item, used both as the server query key and as the key into the offline
     * task's focus map.
     */
    private String focusItemId;
    /**
     * Read from the "taskId" extra and used only to look up the offline task record.
     */
    private String taskCode;


    @Override
    protected void getData() {
        // Without an id the request is skipped and only offline problems are shown.
        if (!TextUtils.isEmpty(focusItemId)) {
            QualityApi.queryDetailById(focusItemId, new HttpRequestAbstractCallBack() {
                @Override
                public void onFailureCallBack(HttpException exception, String errMsg) {
                    super.onFailureCallBack(exception, errMsg);
                    // A failed request still calls mergeData(null), so offline problems appear
                    // instead of an empty list.
                    dialogOff();
                    mergeData(null);
                }

                @Override
                public void onSuccessCallBack(String result) {
                    super.onSuccessCallBack(result);
                    dialogOff();
                    // Stays empty when the body is empty or has no data or problem list, in which
                    // case mergeData shows offline items alone.
                    List<ProblemItemBean> list = new ArrayList<>();
                    if (!TextUtils.isEmpty(result)) {
                        ProblemResponseBean bean = JSON.parseObject(result, ProblemResponseBean.class);
                        if (bean != null && bean.getData() != null && !CollectionUtils.isEmpty(bean.getData().getTaskItemFocusOrderRespDataList())) {
                            list.addAll(bean.getData().getTaskItemFocusOrderRespDataList());
                        }
                    }
                    mergeData(list);
                }
            });
        } else {
            dialogOff();
            mergeData(null);
        }
    }

    @Override
    protected void initView() {
        View mHeaderView = View.inflate(this, R.layout.qm_layout_problem_list_header, null);
        mTvName = mHeaderView.findViewById(R.id.tv_name);
        mTvStandardScore = mHeaderView.findViewById(R.id.tv_standard_score);
        mRlStandardScore = mHeaderView.findViewById(R.id.rl_standard_score);
        // The list, the actual-score row and the empty view come from the activity layout, while
        // the name and standard score live in the inflated header.
        mRlvQuestions = findViewById(R.id.rlv_questions);
        mTvActualScore = findViewById(R.id.tv_actual_score);
        mLayoutActualScore = findViewById(R.id.ll_layout_actual_score);
        mEmptyView = findViewById(R.id.rl_empty);
        initTitleView(getString(R.string.qm_inspection_question_list_title));
        mRlvQuestions.setEmptyView(mEmptyView);
        mRlvQuestions.addHeaderView(mHeaderView);
        // mAdapter must already exist here, so onQdCreate has to run before initView; otherwise
        // the list gets a null adapter.
        mRlvQuestions.setAdapter(mAdapter);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_inspection_question_list);
        if (getIntent() != null) {
            focusItem = getIntent().getParcelableExtra("data");
            standardName = getIntent().getStringExtra("name");
            taskCode = getIntent().getStringExtra("taskId");
        }
        if (this.focusItem != null) {
            focusItemId = focusItem.getId();
        }
        mAdapter = new QualityProblemListAdapter(this);

    }

    @Override
    protected void setListener() {
        if (this.focusItem != null) {
            // The standard score is shown only when positive, e.g. 5 gives "5分"; zero or a
            // negative score hides its row.
            if (focusItem.getItemScore() > 0) {
                mTvStandardScore.setText(focusItem.getItemScore() + "分");
                mRlStandardScore.setVisibility(View.VISIBLE);
            } else {
                mRlStandardScore.setVisibility(View.GONE);
            }
            mTvActualScore.setText(String.format(Util.getString(R.string.qm_new_task_detail_score), focusItem.getActualScore()));
            mTvName.setText(this.focusItem.getFocus());
        }
        // The dialog opened here is closed in getData on each branch, including request failure.
        dialogOn();
    }

    /**
     * 合并离线与在线数据
     */
    private void mergeData(List<ProblemItemBean> onLineData) {
        // Offline items are gathered first so they stay at the top of the list, with online ones
        // appended after them.
        List<ProblemItemBean> offlineData = getOfflineData(taskCode);
        if (offlineData == null) {
            offlineData = new ArrayList<>();
        }
        if (!CollectionUtils.isEmpty(onLineData)) {
            offlineData.addAll(onLineData);
        }

        if (mAdapter != null) {
            // The actual-score row is shown only when at least one problem exists, online or
            // offline.
            if (offlineData.size() > 0) {
                mLayoutActualScore.setVisibility(View.VISIBLE);
            } else {
                mLayoutActualScore.setVisibility(View.GONE);
            }
            mAdapter.setList(offlineData);
        }
    }

    /**
     * 获取当前task的离线数据
     */
    private List<ProblemItemBean> getOfflineData(String taskId) {
        // Always returns a list, empty when the task code is empty, no offline task or focus map
        // exists, or this focus item has no entries.
        List<ProblemItemBean> offlineList = new ArrayList<>();
        if (!TextUtils.isEmpty(taskId)) {
            QmTaskManageBean qmTaskManageBean = NewQualityOfflineManageDao.getOfflineTask(taskId);
            if (qmTaskManageBean != null) {
                HashMap<String, ArrayList<FocusProblemRequestBean>> focusBeanMap = qmTaskManageBean.getFocusBeanMap();
                if (focusBeanMap != null) {
                    // Offline entries are grouped per focus item, so only problems recorded under
                    // this activity's focusItemId are taken.
                    List<FocusProblemRequestBean> orNullList = focusBeanMap.get(focusItemId);
                    if (!CollectionUtils.isEmpty(orNullList)) {
                        for (FocusProblemRequestBean bean : orNullList) {
                            if (bean == null) {
                                continue;
                            }
                            // Each offline request is copied into a list-row bean with its id,
                            // status, deduction score and memo, plus its attachment URLs in
                            // attachment order; a request with no attachments gets an empty image
                            // list rather than null.
                            ProblemItemBean problemItemBean = new ProblemItemBean();
                            problemItemBean.setId(bean.getId());
                            problemItemBean.setStatus(bean.getStatus());
                            problemItemBean.setDeductionScore(bean.getDeductionScore());
                            problemItemBean.setMemo(bean.getMemo());
                            ArrayList<AttachBean> attachDtos = bean.getAttachDtos();
                            List<String> urlList = new ArrayList<>();
                            if (!CollectionUtils.isEmpty(attachDtos)) {
                                for (AttachBean attachBean : attachDtos) {
                                    urlList.add(attachBean.getUrl());
                                }
                            }
                            problemItemBean.setImgList(urlList);
                            offlineList.add(problemItemBean);
                        }
                    }
                }
            }
        }
        return offlineList;
    }
}
