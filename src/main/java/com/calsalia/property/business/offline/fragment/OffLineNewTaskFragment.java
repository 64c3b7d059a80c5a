/*
 * Shows the pending offline inspection tasks, merged from two stores, and submits them one at a
 * time or all in sequence. getData fills mList and updateUIShow sets which views are visible. A
 * tap on one item, or the one-key button, marks items with status 1 and passes each bean to
 * submitTask, which picks a submission service. Event-bus events and delayed handler messages
 * later change a bean's status or remove it. Each of those paths then calls
 * controlOneKeySubmitStatus, which either starts the next bean of a running one-key submit or
 * refreshes whether the button is enabled.
 */
package com.calsalia.property.business.offline.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.business.offline.activity.OffLineActivity;
import com.calsalia.property.business.offline.adapter.OfflineSubmitTaskAdapter;
import com.calsalia.property.offline.OfflineSubmitService;
import com.calsalia.property.offline.OfflineTaskUtils;
import com.calsalia.property.crm.widget.CallbackHandler;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableRecyclerView;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.plugin.common.library.offline.upload.NewQualityOfflineFocusService;
import com.selvevio.plugin.common.library.offline.upload.NewQualityOfflineService;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.EnumModuleUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 新版离线数据
 */
public class OffLineNewTaskFragment extends QdBaseFragment
        implements CallbackHandler.HandlerCallback {

    /**
     * The message code handled in callBack, which removes the bean carried in Message.obj from
     * mList.
     */
    private static final int REMOVE_ITEM = 0X01;
    private RefreshableRecyclerView mRecyclerView;
    /**
     * Created once in onQdCreated and given to the adapter, after which it is only changed in
     * place (clear, add, remove), with the adapter notified after each change.
     */
    public List<QmTaskManageBean> mList;
    private OfflineSubmitTaskAdapter mAdapter;
    private TextView mTvEmpty;
    private Button mBtnOneKeySubmit;
    private OffLineActivity offLineActivity;
    /**
     * While a one-key submit runs, this walks a copy of mList, so items can be removed from mList
     * directly during that time.
     */
    private Iterator<QmTaskManageBean> iterator;
    /**
     * 一键提交状态，表示一键提交是否在正在处理
     * 0 默认值，表示不在一键提交中
     * 1 一键提交中
     * 2 准备停止一键提交
     */
    private int oneKeySubmitStatus;
    /**
     * Delivers delayed messages back to callBack, which is built with this fragment.
     */
    private CallbackHandler<OffLineJobFragment> mHandler;

    /**
     * 控制一键提交按钮状态
     */
    private void controlOneKeySubmitStatus() {
        // Called after every submission result and every removal, so it is the single place where
        // the state of a one-key submit moves forward.
        switch (oneKeySubmitStatus) {
            // A stop was requested during a one-key submit and takes effect only now, after the
            // task in flight reports back; every bean returns to status 0 and the page is
            // unlocked.
            case 2:
                //提交状态
                oneKeySubmitStatus = 0;
                if (!CollectionUtils.isEmpty(mList)) {
                    for (QmTaskManageBean bean : mList) {
                        if (bean != null) {
                            bean.setStatus(0);
                        }
                    }
                    //更新列表，去掉滞灰状态
                    mAdapter.notifyDataSetChanged();
                }

                //控制滑动状态
                controlScroll();
                break;
            case 1:
                // Walks the snapshot taken when one-key submit started, so beans removed from
                // mList in the meantime still come up here and are skipped by the contains check.
                if (iterator != null && iterator.hasNext()) {
                    QmTaskManageBean bean = iterator.next();
                    //提交任务
                    if (mList.contains(bean)) {
                        submitTask(bean);
                    } else {
                        // Recursing skips the missing bean: with snapshot [A, B, C] and B already
                        // removed, the call after A's result passes over B and submits C.
                        controlOneKeySubmitStatus();
                    }
                } else {
                    // The snapshot is used up, so the batch has finished and the button text and
                    // paging are restored.
                    oneKeySubmitStatus = 0;
                    //遍历完，置空
                    mBtnOneKeySubmit.setText(R.string.crm_offline_one_key_submit);
                    //控制滑动状态
                    controlScroll();
                }

                break;
            case 0:
            default:
                // Idle state: the button is enabled only when the list is non-empty and no bean
                // has status 1, so a single-item submit in flight blocks the one-key button.
                if (!CollectionUtils.isEmpty(mList)) {
                    for (QmTaskManageBean bean : mList) {
                        if (bean != null) {
                            if (bean.getStatus() == 1) {
                                //有正在上传的item,控制按钮不可点击
                                mBtnOneKeySubmit.setEnabled(false);
                                return;
                            }
                        }
                    }
                    mBtnOneKeySubmit.setEnabled(true);
                } else {
                    //没有任务，控制按钮不可点击
                    mBtnOneKeySubmit.setEnabled(false);
                }
                break;
        }
    }

    /**
     * 一键提交时不允许滑动页面，且标题不允许点击
     */
    private void controlScroll() {
        // Status 1 and status 2 both lock the page: the ViewPager cannot be swiped and no tab can
        // be clicked until the state returns to 0.
        if (oneKeySubmitStatus == 0) {
            //控制滑动
            if (offLineActivity != null) {
                if (offLineActivity.mViewPager != null) {
                    offLineActivity.mViewPager.setNoScroll(false);
                }

                //控制标题可点击
                if (offLineActivity.mTabIndicator != null) {
                    // Assumes the first child of the tab indicator is a LinearLayout holding one
                    // view per tab.
                    LinearLayout childAt = (LinearLayout) offLineActivity.mTabIndicator.getChildAt(0);
                    for (int i = 0; i < childAt.getChildCount(); i++) {
                        View tabItem = childAt.getChildAt(i);
                        if (tabItem != null) {
                            tabItem.setClickable(true);
                        }
                    }
                }

            }
        } else {
            //控制滑动
            if (offLineActivity != null) {
                if (offLineActivity.mViewPager != null) {
                    offLineActivity.mViewPager.setNoScroll(true);
                }

                //控制标题不可点击
                if (offLineActivity.mTabIndicator != null) {
                    LinearLayout childAt = (LinearLayout) offLineActivity.mTabIndicator.getChildAt(0);
                    for (int i = 0; i < childAt.getChildCount(); i++) {
                        View tabItem = childAt.getChildAt(i);
                        if (tabItem != null) {
                            tabItem.setClickable(false);
                        }
                    }
                }
            }
        }

    }

    private void sendMsgToDeleteItem(QmTaskManageBean bean) {
        // The bean is removed 500 ms later in callBack, so during that time it stays in the list
        // with status 3.
        Message message = Message.obtain();
        message.what = REMOVE_ITEM;
        message.obj = bean;
        mHandler.sendMessageDelayed(message, 500);
    }

    private void updateUIShow() {
        // The one-key button is shown only for two or more tasks; with exactly one task it is
        // hidden and the item's own submit button is used.
        if (CollectionUtils.isEmpty(mList)) {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mBtnOneKeySubmit.setVisibility(View.GONE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            if (mList.size() > 1) {
                mBtnOneKeySubmit.setVisibility(View.VISIBLE);
            } else {
                mBtnOneKeySubmit.setVisibility(View.GONE);
            }

        }
        mRecyclerView.onRefreshComplete();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void callBack(Message msg) {
        // Removal happens only if the bean is still in mList, so a second message for the same
        // bean, or a bean already dropped by getData, changes nothing.
        switch (msg.what) {
            case REMOVE_ITEM:
                QmTaskManageBean data = (QmTaskManageBean) msg.obj;
                if (data != null && !CollectionUtils.isEmpty(mList) && mList.contains(data)) {

                    if (oneKeySubmitStatus == 0) {
                        mList.remove(data);
                    } else {
                        // The iterator walks a copy of mList, so data is removed from mList directly.
                        mList.remove(data);
                    }

                    //更新ui展示
                    updateUIShow();
                    //更新一键提交按钮状态
                    controlOneKeySubmitStatus();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears and reloads the list, DAO tasks first and then the OfflineTaskUtils tasks, which is
     * the order a one-key submit follows; nothing is deduplicated.
     */
    @Override
    protected void getData() {
        mList.clear();
        List<QmTaskManageBean> offlineTaskList = NewQualityOfflineManageDao.getOfflineTaskList();
        List<QmTaskManageBean> crmList = OfflineTaskUtils.loadAllOfflineTasks();

        // Either source may return null or empty, and then it simply adds nothing.
        if (!CollectionUtils.isEmpty(offlineTaskList)) {
            mList.addAll(offlineTaskList);
        }
        if (!CollectionUtils.isEmpty(crmList)) {
            mList.addAll(crmList);
        }
        //根据数据源控制一键提交按钮展示
        updateUIShow();

    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_offline;
    }

    @Override
    protected void initView() {
        mRecyclerView = (RefreshableRecyclerView) findViewById(R.id.rl_data);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mBtnOneKeySubmit = (Button) findViewById(R.id.btn_one_key_submit);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // offLineActivity is set only for that host type; controlScroll checks it for null.
        if (activity instanceof OffLineActivity) {
            offLineActivity = (OffLineActivity) activity;
        }
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        //eventBus 监听
        switch (event.getType()) {
            // The bean gets status 3 at once, and it leaves the list only when the delayed message
            // arrives.
            case QUALITY_TASK_OVER_OFFLINE:
                //打卡结束,更新离线未提交指令项状态为滞灰
                Object obj = event.data1;
                if (obj != null && obj instanceof QmTaskManageBean) {
                    QmTaskManageBean over = (QmTaskManageBean) obj;
                    over.setStatus(3);
                    mAdapter.notifyDataSetChanged();
                    //移除item
                    sendMsgToDeleteItem(over);
                }
                break;
            // Status 2 marks a finished submission, and the call below lets a running one-key
            // submit move on to the next bean.
            case QUALITY_STANDARD_RECORD_OFFLINE:
                //任务结束
                Object data = event.data1;
                if (data != null && data instanceof QmTaskManageBean) {
                    QmTaskManageBean bean = (QmTaskManageBean) data;
                    bean.setStatus(2);
                    mAdapter.notifyDataSetChanged();
                    //更新一键提交按钮状态
                    controlOneKeySubmitStatus();
                }
                break;
            // Unlike QUALITY_TASK_OVER_OFFLINE, the bean is removed at once, with no delayed
            // message.
            case OFFLINE_DELETE_DIRTY_DATA: {
                //删除item
                Object object = event.data1;
                if (object != null && object instanceof QmTaskManageBean) {
                    QmTaskManageBean bean = (QmTaskManageBean) object;
                    //移除item
                    bean.setStatus(3);
                    // The bean null check always passes here, since instanceof has already failed
                    // for null.
                    if (bean != null && !CollectionUtils.isEmpty(mList) && mList.contains(bean)) {

                        if (oneKeySubmitStatus == 0) {
                            mList.remove(bean);
                        } else {
                            // As in callBack, the iterator walks a copy of mList, so the bean is
                            // removed from mList directly.
                            mList.remove(bean);
                        }

                        //更新ui展示
                        updateUIShow();
                        //更新一键提交按钮状态
                        controlOneKeySubmitStatus();
                    }
                }
                break;
            }
            default:
                break;

        }

    }

    /**
     * Ends the page view in both Baidu and Umeng statistics, matching the starts in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, OffLineNewTaskFragment.class.getSimpleName());
        MobclickAgent.onPageEnd(OffLineNewTaskFragment.class.getSimpleName());

    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // The list, the adapter and the handler are created here, before getData or setListener
        // can use them.
        mList = new ArrayList<>();
        mAdapter = new OfflineSubmitTaskAdapter(mContext, mList);
        mHandler = new CallbackHandler<>(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(mContext, OffLineNewTaskFragment.class.getSimpleName());
        MobclickAgent.onPageStart(OffLineNewTaskFragment.class.getSimpleName());
    }

    /**
     * A public reload: it may run during a one-key submit, because the iterator walks its own
     * snapshot and skips beans no longer in mList.
     */
    public void refresh() {
        getData();
    }

    @Override
    protected void setListener() {
        // Pull-to-refresh is turned off, so reloads come only through getData or refresh.
        mRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter.setOnClickSubmitListener(new OfflineSubmitTaskAdapter.OnClickSubmitListener() {
            @Override
            public void onClick(int position) {
                //点击提交按钮

                if (oneKeySubmitStatus != 0) {
                    //提交中，点击item无效
                    return;
                }

                //mList不为空，才是有效的item
                if (!CollectionUtils.isEmpty(mList) && position < mList.size()) {
                    MobclickAgent.onEvent(mContext, "event_crm_matter_submit_report");
                    QmTaskManageBean bean = mList.get(position);
                    //设置item状态，进行中
                    bean.setStatus(1);
                    mAdapter.notifyItemChanged(position);

                    //控制按钮状态
                    controlOneKeySubmitStatus();
                    //提交任务
                    submitTask(bean);
                }


            }
        });

        mBtnOneKeySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while running only asks to stop: the state becomes 2 and the bean in
                // flight finishes first.
                if (oneKeySubmitStatus == 1) {
                    mBtnOneKeySubmit.setText(R.string.crm_offline_one_key_submit);
                    oneKeySubmitStatus = 2;
                } else if (oneKeySubmitStatus == 2) {
                    // The task in flight has not finished, so the current iteration simply continues.
                    mBtnOneKeySubmit.setText(R.string.crm_offline_cancel_one_key_submit);
                    oneKeySubmitStatus = 1;
                } else {
                    // Reached from state 0. Every item is marked 1 and a fresh iterator
                    // starts over a copy of the full list.
                    mBtnOneKeySubmit.setText(R.string.crm_offline_cancel_one_key_submit);
                    oneKeySubmitStatus = 1;

                    // Every bean is marked as in progress, including beans that will be skipped
                    // later because they were removed by then.
                    for (QmTaskManageBean bean : mList) {
                        if (bean != null) {
                            bean.setStatus(1);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    iterator = new ArrayList<>(mList).iterator();
                    // Only the first bean is submitted here; each later one is started from
                    // controlOneKeySubmitStatus when a result or removal comes in.
                    if (iterator.hasNext()) {
                        QmTaskManageBean bean = iterator.next();
                        submitTask(bean);
                    }
                }

                //控制滑动
                controlScroll();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Does nothing for a null bean; otherwise it sets the global module value and starts the
     * service that matches the bean's kind.
     */
    public void submitTask(QmTaskManageBean bean) {
        if (bean == null) {
            return;
        }

        // Beans where isSC is true use module value 8 and OfflineSubmitService; all others use
        // module value 5.
        if (bean.isSC()) {
            EnumModuleUtils.getInstance().setModuleValue(8);
            OfflineSubmitService service = new OfflineSubmitService(mContext, bean);
            service.submitProblem();
        } else {
            // A configType of 1 selects the focus service; any other value uses the general
            // quality service.
            if (bean.getConfigType() == 1) {
                EnumModuleUtils.getInstance().setModuleValue(5);

                NewQualityOfflineFocusService service = new NewQualityOfflineFocusService(mContext, bean);
                service.submitProblem();
            } else {
                EnumModuleUtils.getInstance().setModuleValue(5);

                NewQualityOfflineService service = new NewQualityOfflineService(mContext, bean);
                service.submitProblem();
            }

        }
    }
}
