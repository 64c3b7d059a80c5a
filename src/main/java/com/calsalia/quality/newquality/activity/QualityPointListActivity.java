/*
 * Lets the user pick one task point for a task and quality item, with keyword search, and returns
 * the choice to the caller. initView builds the list and adapter over mListData. getData reads the
 * task id, quality item id, qualified flag and a fallback point list from the intent, then loads
 * points with an empty keyword. Each load goes through getPointItemList, which calls the server
 * and passes the parsed list, or on failure the intent's fallback list, to processData to refill
 * mListData in place. A tap on a point that is not yet handled returns its id, its name and type
 * code 0 with RESULT_OK, then closes the screen.
 */
package com.calsalia.quality.newquality.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.newquality.adapter.TaskPointAdapter;
import com.calsalia.quality.newquality.bean.QualityPointBean;
import com.calsalia.quality.newquality.bean.TaskPointsBean;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QualityPointListActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Extra keys read from the starting intent; the RESULT_ constants below are keys and values of
     * the returned intent.
     */
    public static final String INTENT_TASK_ID = "taskId";
    public static final String INTENT_TASK_QUALITY_ITEM_ID = "taskQualityItmeId";
    public static final String INTENT_TASK_IS_QUALIFIED = "isQualified";
    public static final String INTENT_TASK_POINTS_LIST = "taskPointsList";
    public static final String RESULT_INTENT_POINT_TYPE = "scanCode";
    /**
     * Value put under RESULT_INTENT_POINT_TYPE for a point chosen from this list.
     */
    public static final int RESULT_INTENT_POINT_TYPE_CHOISE = 0;
    public static final String RESULT_INTENT_POINT_ID = "pointId";
    public static final String RESULT_INTENT_POINT_NAME = "pointName";
    /**
     * Rows shown by the adapter; refilled in place so the adapter's reference stays valid.
     */
    private List<TaskPointsBean> mListData;
    /**
     * Points passed in through the intent, used only when the server request fails.
     */
    private ArrayList<TaskPointsBean> mPointsList;
    private ImageView mIvClear;
    private ImageView mBackTitle;
    private TextView mContentTitle;
    private EditText mSearchEditTitle;
    private TaskPointAdapter mAdapter;
    private RefreshableListView mListView;
    private String mTaskId;
    private String mTaskQualityItemId;
    /**
     * Read from the intent; passed to the adapter, and also decides whether points in state 2
     * count as handled.
     */
    private boolean mIsQualified;

    private void getPointItemList(String keyWords) {
        // Without a task id nothing is requested and the rows stay as they are, not even filled
        // from the fallback list.
        if (!TextUtils.isEmpty(mTaskId)) {
            // Records a tracking event for the point request before sending it.
            LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.taskPointUrl, StringUtils.getString(R.string.qm_new_select_point_title), ReportBusinessType.NewQM.name());
            QualityApi.saveTaskPoint(mTaskId, mTaskQualityItemId, keyWords, new HttpRequestAbstractCallBack() {
                @Override
                public void onFailureCallBack(HttpException ex, String msg) {
                    // On failure the intent's points are shown if there are any; otherwise the
                    // current rows stay.
                    dialogOff();
                    if (!CollectionUtils.isEmpty(mPointsList)) {
                        processData(mPointsList);
                    }
                }

                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                @Override
                public void onSuccessCallBack(String result) {
                    dialogOff();
                    // A null at any level of the parsed response leaves the current rows
                    // unchanged.
                    QualityPointBean pointBean = JSON.parseObject(result, QualityPointBean.class);
                    if (pointBean != null && pointBean.getData() != null && pointBean.getData().getLists() != null) {
                        processData(pointBean.getData().getLists());
                    }
                }
            });
        }
    }

    private void processData(ArrayList<TaskPointsBean> lists) {
        // Replaces all rows with lists; the empty check only skips a clear that would do nothing.
        if (!mListData.isEmpty()) {
            mListData.clear();
        }
        mListData.addAll(lists);
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            mTaskId = intent.getStringExtra(INTENT_TASK_ID);
            mIsQualified = intent.getBooleanExtra(INTENT_TASK_IS_QUALIFIED, false);
            mTaskQualityItemId = intent.getStringExtra(INTENT_TASK_QUALITY_ITEM_ID);
            mPointsList = intent.getParcelableArrayListExtra(INTENT_TASK_POINTS_LIST);
            // mAdapter comes from initView, so this relies on initView having run first.
            mAdapter.setShowQuestioned(mIsQualified);
        }
        // The first load uses an empty keyword and runs even without an intent; with no task id
        // set, getPointItemList returns early.
        getPointItemList("");
    }

    @Override
    protected void initView() {
        mBackTitle = (ImageView) findViewById(R.id.back_title);
        mContentTitle = (TextView) findViewById(R.id.content_title);

        mSearchEditTitle = (EditText) findViewById(R.id.et_search);
        mIvClear = (ImageView) findViewById(R.id.iv_clear);
        mListView = (RefreshableListView) findViewById(R.id.lv_quality_tasklist);
        mContentTitle.setText(StringUtils.getString(R.string.qm_new_select_point_title));

        mListData = new ArrayList<>();
        mAdapter = new TaskPointAdapter(mContext, mListData);
        mListView.setEmptyView(findViewById(R.id.emptyView));
        // Pull-to-refresh is off, so rows change only through the first load and searches.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_title) {
            finish();
        } else if (viewId == R.id.iv_clear) {
            // Clearing resets the text and the adapter keyword but sends no request, so the rows
            // stay those of the last search until a new one runs.
            if (!TextUtils.isEmpty(mSearchEditTitle.getText())) {
                mSearchEditTitle.getText().clear();
                mAdapter.setKeyword("");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each analytics pause call pairs with the matching resume call in onResume.
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_new_quality_select_point);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void setListener() {
        mBackTitle.setOnClickListener(this);
        mIvClear.setOnClickListener(this);

        // Focus starts in the search box.
        mSearchEditTitle.requestFocus();
        mSearchEditTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds text.
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSearchEditTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; the trimmed text goes both to
                // the adapter and to the server request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtil.hideKeyBoard(mContext, mSearchEditTitle);
                    String keyWords = mSearchEditTitle.getText().toString().trim();
                    mAdapter.setKeyword(keyWords);
                    getPointItemList(keyWords);
                    MobclickAgent.onEvent(mContext, "event_query_task_point");
                }
                // Returning true marks every editor action as consumed, including actions other
                // than search.
                return true;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // headerview 0
                TaskPointsBean pointsBean = mListData.get(position - 1);
                // A tap on a handled point is ignored and the screen stays open.
                if (!checkPointBeanHasHandled(pointsBean)) {
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_INTENT_POINT_ID, pointsBean.getTaskPointId());
                    intent.putExtra(RESULT_INTENT_POINT_NAME, pointsBean.getName());
                    intent.putExtra(RESULT_INTENT_POINT_TYPE, RESULT_INTENT_POINT_TYPE_CHOISE);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private boolean checkPointBeanHasHandled(TaskPointsBean pointsBean) {
        // A null bean counts as handled, so its tap does nothing.
        if (pointsBean == null) {
            return true;
        }
        // State 1 always blocks selection; state 2 blocks it only when mIsQualified is true, e.g.
        // a point in state 2 with mIsQualified false stays selectable.
        return 1 == pointsBean.getIsQualified() || (mIsQualified && 2 == pointsBean.getIsQualified());
    }

}
