/*
 * Shows the workers passed in a CrmJobIntentBean, sorted by letter, and lets the user tick exactly
 * one. On confirm it acts by the bean's reason type: FENPAI submits the choice through
 * ReasonSubmitPresenter, and JOB_TRANSLATE posts a SELECT_WORKER event carrying the chosen entry.
 * mList is the one list shared with the adapter, so each change to it is followed by
 * notifyDataSetChanged. The confirm button stays disabled until a row is tapped, and the screen
 * closes on back or when a GET_SEASON or SELECT_WORKER event arrives.
 */
package com.calsalia.property.business.searchworker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.crm.reason.ReasonSubmitPresenter;
import com.calsalia.property.framwork.utils.PathUtils;
import com.calsalia.property.framwork.widget.SideBar;
import com.calsalia.property.worker.adapter.WorkerLetterAdapter;
import com.calsalia.property.business.getworker.bean.CrmGetWorkerBean;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @Title: SearchWorkerActivity
 * @Description: 分派工单 ／ 调岗  选择工作人员页面
 */
public class SearchWorkerActivity extends QdBaseActivity {
    public static final String TAG = "SearchWorkerActivity";

    private TextView mBtnPaidan;//派单
    private ListView mLvWorkers;
    private SideBar mSideBar;
    private TextView mTextLetterDialog;
    private List<CrmGetWorkerBean.DataEntity.ListEntity> mList = new ArrayList<>();

    private WorkerLetterAdapter mAdapter;
    /**
     * Index into mList; it is -1 until the first tap, and both confirm paths return early while it
     * is -1.
     */
    private int mWorkerPosition = -1;//用户选择位置
    private String mReasonId;//原因ID
    private String mJobid;
    private String mVersionNum;//版本号
    private CrmJobIntentBean mCrmJobIntentBean;

    @Override
    protected void getData() {
        // getSearchWorkerList is used below without a null check; startActivity refuses to launch
        // when that list is null or empty, so launching through it guarantees a non-empty list
        // here.
        mCrmJobIntentBean = getIntent().getParcelableExtra(TAG);
        List<CrmGetWorkerBean.DataEntity.ListEntity> searchWorkerList = mCrmJobIntentBean.getSearchWorkerList();
        mReasonId = mCrmJobIntentBean.getReason2Id();
        // The second-level reason wins, and the first-level one stands in only when it is null or
        // empty, e.g. reason2 "" and reason1 "R1" gives mReasonId "R1".
        if (PathUtils.isNullOrEmpty(mReasonId)) {
            mReasonId = mCrmJobIntentBean.getReason1Id();
        }
        mJobid = mCrmJobIntentBean.getJobId();
        mVersionNum = mCrmJobIntentBean.getVersionNum();
        // Cleared and refilled rather than reassigned, because the adapter keeps a reference to
        // this same list.
        mList.clear();
        mList.addAll(searchWorkerList);
        //根据a-z进行排序源数据
        Collections.sort(mList, new Comparator<CrmGetWorkerBean.DataEntity.ListEntity>() {
            @Override
            public int compare(CrmGetWorkerBean.DataEntity.ListEntity lhs, CrmGetWorkerBean.DataEntity.ListEntity rhs) {
                // String.compareTo is case-sensitive and compares character codes, so "A" sorts
                // before "a".
                return lhs.getLetter().compareTo(rhs.getLetter());
            }
        });
        // mAdapter is built in initLv, which initView calls, so this call depends on initView
        // having run before getData.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns without any feedback when the bean, its job id, first reason id, version number or
     * worker list is missing, or when the list is empty; the second reason id is not required
     * because getData falls back from it.
     */
    public static void startActivity(Context context, CrmJobIntentBean crmJobIntentBean) {
        if (crmJobIntentBean == null || crmJobIntentBean.getJobId() == null
                || crmJobIntentBean.getReason1Id() == null
                || crmJobIntentBean.getVersionNum() == null//版本号
                || crmJobIntentBean.getSearchWorkerList() == null
                || crmJobIntentBean.getSearchWorkerList().isEmpty()//List 为空
                )
            return;
        Intent intent = new Intent(context, SearchWorkerActivity.class);
        intent.putExtra(TAG, crmJobIntentBean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initTitleView("选择人员");
        mTextLetterDialog = (TextView) findViewById(R.id.letterDialog_searchWorker);
        mSideBar = (SideBar) findViewById(R.id.letters_searchWorker);//right tags
        mLvWorkers = (ListView) findViewById(R.id.listView);
        mSideBar.setTextView(mTextLetterDialog);

        mBtnPaidan = ((TextView) findViewById(R.id.bottomBtns_button1));
        mBtnPaidan.setText("确定");//派单-->确定
        // Turned on by the first row tap in nofityWorkerData, so confirm cannot fire before a
        // worker is picked.
        mBtnPaidan.setEnabled(false); //默认不可点击

        initLv();
    }

    private void initLv() {
        mAdapter = new WorkerLetterAdapter(this, mList);
        mLvWorkers.setAdapter(mAdapter);
        mLvWorkers.setEmptyView(findViewById(R.id.emptyView));
    }

    /**
     * 订阅EventBus监听事件
     *
     * @param eventAction 事件包装类
     */
    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            case GET_SEASON:
                finish();
                break;
            // Also the event this screen posts for JOB_TRANSLATE, so receiving it closes the
            // picker.
            case SELECT_WORKER:
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_worker);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 根据a-z进行排序检索
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                final int position = mAdapter.getPositionForLetter(s.toUpperCase().charAt(0));
                // Only the touched label's first character is used, upper-cased, so "b" looks up
                // 'B'; a -1 from the adapter, or an empty list, means no scroll.
                if (position != -1 && !mList.isEmpty()) {
                    // listview 移动到【position】位
                    mLvWorkers.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reached through ListView.post, so the selection is applied after the
                            // current touch callback returns.
                            mLvWorkers.setSelection(position);
                        }
                    });
                }
            }
        });
        //点击人员
        mLvWorkers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                nofityWorkerData(position);
            }
        });
        //点击派单
        mBtnPaidan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whetherFenpai();
            }
        });
    }

    /**
     * 取消前一个勾选
     */
    private void nofityWorkerData(int position) {
        // Enabled even when the tapped row is already ticked, before the early return below.
        mBtnPaidan.setEnabled(true);
        // Tapping the row that is already ticked changes nothing, so mWorkerPosition keeps its
        // value.
        if (mList.get(position).isSelect()) {
            return;
        }
        mWorkerPosition = position;//用户选择
        // Clears every row and ticks only the tapped one, so at most one stays selected; e.g.
        // tapping row 2 after row 5 unticks 5 and ticks 2.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setIsSelect(false);
            if (i == position) mList.get(i).setIsSelect(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 分派
     */
    private void paidan() {
        if (mWorkerPosition == -1) {
            return;
        }
        // The analytics event is recorded before the presenter is even created.
        String eventName = "event_crm_matter_send_order";
        MobclickAgent.onEvent(mContext, eventName);
        String personId = mList.get(mWorkerPosition).getPersonId();
        String personName = mList.get(mWorkerPosition).getPersonName();
        // Only reached for FENPAI through whetherFenpai, yet the reason type is passed on as well.
        new ReasonSubmitPresenter(mContext,//上下文对象
                mJobid,//报事Id
                mReasonId,//原因id
                personId,
                personName,
                mVersionNum,//版本号
                mCrmJobIntentBean.getReasonType(),//判断分派调岗
                false
        ).submit();
    }

    /**
     * 分派或转派工单
     */
    private void whetherFenpai() {
        CrmJobIntentBean.ReasonType reasonType = mCrmJobIntentBean.getReasonType();
        // Any reason type other than FENPAI and JOB_TRANSLATE makes the confirm button do nothing.
        if (reasonType == CrmJobIntentBean.ReasonType.FENPAI) { //派
            paidan();
        } else if (reasonType == CrmJobIntentBean.ReasonType.JOB_TRANSLATE) { //转
            if (mWorkerPosition == -1 || mWorkerPosition > mList.size()) return;
            CrmGetWorkerBean.DataEntity.ListEntity listEntity = mList.get(mWorkerPosition);
            // The event is posted only when the entry has both a name and an id; otherwise the tap
            // is ignored and the screen stays open.
            if (listEntity != null && listEntity.getPersonName() != null && listEntity.getPersonId() != null) {
                EventAction<CrmGetWorkerBean.DataEntity.ListEntity> event = new EventAction<>(EventType.SELECT_WORKER);
                event.data1 = listEntity;
                EventBusManager.getInstance().post(event);
            }

        }
    }


}
