/*
 * Shows the facility plan orders linked to a scanned QR code in four tabs: waiting assignment,
 * received, processing and all. Each tab is backed by a FmScanPlanOrderFragment. For offline use,
 * getScanOfflineData and compareOfflineOrder start an OfflineDataTask on a new thread. That task
 * loads the synced plan file once into mPlanListBean and either keeps, per status, the orders
 * whose QR relation list holds the scanned code, or looks up one order id. Results are posted to
 * MessageHandler, which hands a list to its fragment and updates the tab count, shows an empty
 * view, or opens the job detail, closing the progress dialog each time. Status flags 1, 2 and 3
 * map to tabs 0, 1 and 2, and flag 0 maps to the all tab 3.
 */
package com.calsalia.fm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.adapter.FmScanPlanOrderTabAdapter;
import com.calsalia.fm.bean.fmbean.FmJobDetailBean;
import com.calsalia.fm.bean.fmbean.FmPlanListBean;
import com.calsalia.fm.bean.fmbean.PlanAndInstructorDto;
import com.calsalia.fm.cache.WeakCache;
import com.calsalia.fm.fragment.FmScanPlanOrderFragment;
import com.calsalia.fm.offline2.OfflineFileHelper;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.utils.SingleToastUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FmScanPlanOrderListActivity extends QdBaseActivity implements View.OnClickListener {

    private TabLayout mTabLayout;

    private ViewPager mViewPager;

    private FmScanPlanOrderTabAdapter mAdapter;

    /**
     * viewPager管理的fragment
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Titles in tab order; initTabLayout reads them by tab index, so their order must match the
     * order in which fragments are created.
     */
    private String[] mTitle = {"待分派", "已接单", "处理中", "全部"};

    private String qrCode;

    /**
     * While true, setTabCount and shouldJumpFirst may open the only matching order directly; this
     * class only reads it.
     */
    public boolean isFirstLoaded = true;

    private FmPlanListBean mPlanListBean;

    /**
     * This list and the two below hold the offline orders per status that match qrCode, built by
     * doWithList. Null means not built yet. An empty list means built with no match, so getOffData
     * will not filter that status again.
     */
    private List<PlanAndInstructorDto.PlanOrderDto> mReceivedList;

    private List<PlanAndInstructorDto.PlanOrderDto> mProcessList;

    private List<PlanAndInstructorDto.PlanOrderDto> mWaitAssignList;

    /**
     * Number of SINGLE_TAB messages handled so far; shouldJumpFirst acts only when it equals
     * exactly 3.
     */
    private int loadCount = 0;

    /**
     * Created while the activity is constructed on the main thread, so it runs on the main looper;
     * worker threads post to it so that views are touched only there.
     */
    private final MessageHandler mHandler = new MessageHandler(this);

    /**
     * Message codes for MessageHandler; the argument travels in the message Bundle under "flag" or
     * "orderId".
     */
    private static final int EMPTY_VIEW = 0x3000;

    private static final int SINGLE_TAB = 0x3002;

    private static final int JUMP_DETAIL = 0x3003;

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity alive; a
     * message arriving after the activity is collected is dropped.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<FmScanPlanOrderListActivity> activityRef;

        public MessageHandler(FmScanPlanOrderListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FmScanPlanOrderListActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            int what = msg.what;
            switch (what) {
                case EMPTY_VIEW:
                    // 展示没数据 不对ViewPager做处理
                    activity.doEmptyView(msg);
                    break;
                case SINGLE_TAB:
                    // 处理单个tab 的数量和是否跳详情
                    activity.doSingleTab(msg);
                    break;
                case JUMP_DETAIL:
                    // 跳转详情
                    activity.doJumpDetail(msg);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Worker-thread job for offline mode: in list mode it builds one status list by flag,
     * otherwise it looks up orderId. A task whose activity is already gone does nothing.
     */
    private static class OfflineDataTask implements Runnable {

        private final WeakReference<FmScanPlanOrderListActivity> activityRef;

        private int flag;

        private long orderId;

        private boolean listMode = true;

        public OfflineDataTask(FmScanPlanOrderListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void setListMode(boolean listMode) {
            this.listMode = listMode;
        }

        @Override
        public void run() {
            FmScanPlanOrderListActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (listMode) {
                activity.getOffData(flag);
            } else {
                activity.compareOffData(orderId);
            }
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }
    }

    @Override
    protected void onQdCreate(Bundle bundle) {
        setContentView(R.layout.activity_fm_scan_plan_order_list);
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        if (event == null) {
            return;
        }
        switch (event.getType()) {
            case FMJOB_DETAIL_REFRESH_LIST:
                // Without a network connection the refresh event is ignored.
                if (!NetWorkUtils.isNetOK(this)) {
                    return;
                }
                doRefreshFragment();
                break;
            default:
                break;
        }
    }

    /**
     * Casts every entry, which holds because initTabLayout fills mFragments only with
     * FmScanPlanOrderFragment.
     */
    private void doRefreshFragment() {
        for (int i = 0; i < mFragments.size(); i++) {
            ((FmScanPlanOrderFragment) mFragments.get(i)).doRefresh();
        }
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        // A missing or empty "qrcode" extra stops setup before any tab is built; mAdapter then
        // stays null, so the tab count setters return early.
        qrCode = getIntent().getStringExtra("qrcode");
        if (TextUtils.isEmpty(qrCode)) {
            showToast("无法获取二维码数据！");
            return;
        }
        initTabLayout();
    }

    /**
     * 初始化页面
     */
    @Override
    protected void initView() {
        initTitleView(getString(R.string.fm_plan_order));
        mTabLayout = (TabLayout) findViewById(R.id.tab_planorder_tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.vp_planorder_viewPager);
        // 保持不销毁
        mViewPager.setOffscreenPageLimit(5);
    }
    /**
     * 初始化TableLayout
     */
    private void initTabLayout() {
        // Fragments are created with 1 to 4 in tab order, so tab index equals that number minus 1;
        // the fourth is the all tab.
        for (int i = 1; i < 5; i++) {
            mFragments.add(FmScanPlanOrderFragment.newInstance(i, qrCode));
        }
        mAdapter = new FmScanPlanOrderTabAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Each tab gets a custom view with a title and a count that starts at "(0)"; the count
        // setters later find tv_tab_num inside this view.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.tab_custom_num_item);
                TextView tv_tab_title = tabAt.getCustomView().findViewById(R.id.tv_tab_title);
                TextView tv_tab_num = tabAt.getCustomView().findViewById(R.id.tv_tab_num);
                tv_tab_title.setText(mTitle[i]);
                tv_tab_num.setText("(0)");
            }
        }
        // Selecting tab 0 makes the waiting-assignment page the first one shown.
        if (mTabLayout != null && mTabLayout.getTabAt(0) != null) {
            mTabLayout.getTabAt(0).select();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int i = v.getId();
        if (i == R.id.back_title) {
            finish();

        }
    }

    /**
     * Opens the only matching order after the first offline load. It needs the first-load flag, a
     * total of exactly one over the three status lists, and exactly three handled tab results.
     * Example: wait 0, receive 1 and process 0 on the third load pick fragment 1 and call doJump.
     */
    private void shouldJumpFirst(long wait, long receive, long process, long all) {
        if (!isFirstLoaded) {
            return;
        }
        if (getAllCount() != 1) {
            return;
        }
        // doSingleTab increments loadCount before this runs, so the check passes only while the
        // third SINGLE_TAB message is handled; later loads never jump from here.
        if (loadCount != 3) {
            return;
        }
        FmScanPlanOrderFragment sonPage = null;
        // With a total of 1, exactly one count is 1, so at most one branch matches; they are
        // tested in tab order.
        if ((int) wait == 1) {
            sonPage = (FmScanPlanOrderFragment) mFragments.get(0);
        } else if ((int) receive == 1) {
            sonPage = (FmScanPlanOrderFragment) mFragments.get(1);
        } else if ((int) process == 1) {
            sonPage = (FmScanPlanOrderFragment) mFragments.get(2);
        }
        if (sonPage != null) {
            sonPage.doJump();
        }
    }

    /**
     * 刷新各tab的数量, 首次加载且全部只有一条时直接跳转
     *
     * @param wait    第1个
     * @param receive 第2个
     * @param process 第三个
     * @param all     第4个
     * @param flag    等于1 就是wait  2=receive  3=process
     */
    public void setTabCount(long wait, long receive, long process, long all, int flag) {
        if (mAdapter == null) {
            return;
        }
        if (mTabLayout == null) {
            return;
        }
        for (int index = 0; index < mAdapter.getCount(); index++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(index);
            if (tabAt != null) {
                TextView tv_tab_num = tabAt.getCustomView().findViewById(R.id.tv_tab_num);

                switch (index) {
                    case 0:
                        tv_tab_num.setText("(" + wait + ")");
                        break;
                    case 1:
                        tv_tab_num.setText("(" + receive + ")");
                        break;
                    case 2:
                        tv_tab_num.setText("(" + process + ")");
                        break;
                    case 3:
                        tv_tab_num.setText("(" + all + ")");
                        break;
                    default:
                        break;
                }
            }
        }
        // Counts are written on every call; only the jump below is limited to the first load.
        if (!isFirstLoaded) {
            return;
        }
        // The jump needs a total of one and a flag naming the tab that holds it. Example: wait 1,
        // receive 0, process 0, all 1 and flag 1 select fragment 0; the same counts with flag 2
        // select nothing.
        if (all != 1) {
            return;
        }
        FmScanPlanOrderFragment sonPage = null;
        if ((int) wait == 1 && flag == 1) {
            sonPage = (FmScanPlanOrderFragment) mFragments.get(0);
        } else if ((int) receive == 1 && flag == 2) {
            sonPage = (FmScanPlanOrderFragment) mFragments.get(1);
        } else if ((int) process == 1 && flag == 3) {
            sonPage = (FmScanPlanOrderFragment) mFragments.get(2);
        }
        if (sonPage != null) {
            sonPage.doJump();
        }
    }

    public void setSingleTabCount(long num, int flag) {

        if (mAdapter == null) {
            return;
        }
        if (mTabLayout == null) {
            return;
        }
        // Maps a status flag to a tab index: 0 goes to the all tab 3, and any other flag f goes to
        // f - 1. Example: flag 2 writes num into tab 1, and flag 4 also reaches tab 3.
        if (flag == 0) {
            flag = 3;
        } else {
            flag = flag - 1;
        }
        TextView tv_tab_num = null;
        TabLayout.Tab tabAt = mTabLayout.getTabAt(flag);
        if (tabAt != null) {
            //因为0是全部 所以需要下标 减1
            tv_tab_num = tabAt.getCustomView().findViewById(R.id.tv_tab_num);
            tv_tab_num.setText("(" + num + ")");
        }
        // The jump check uses the stored status lists, not num, so it sees every status loaded so
        // far.
        shouldJumpFirst(getWaitCount(), getReceivedCount(), getProcessCount(), getAllCount());
    }


    private int getWaitCount() {
        if (!CollectionUtils.isEmpty(mWaitAssignList)) {
            return mWaitAssignList.size();
        }
        return 0;
    }

    private int getReceivedCount() {
        if (!CollectionUtils.isEmpty(mReceivedList)) {
            return mReceivedList.size();
        }
        return 0;
    }

    private int getProcessCount() {
        if (!CollectionUtils.isEmpty(mProcessList)) {
            return mProcessList.size();
        }
        return 0;
    }

    /**
     * Sums the three status lists only; a status not loaded yet counts as 0.
     */
    private long getAllCount() {
        long allCount = getWaitCount() + getReceivedCount() + getProcessCount();
        return allCount;
    }

    // 先用单点 举例
    public void compareOfflineOrder(long orderId) {
        // The dialog is closed only by doJumpDetail. compareOffData posts JUMP_DETAIL on every
        // path, whether or not the order is found offline.
        dialogOn();
        OfflineDataTask task = new OfflineDataTask(this);
        task.setListMode(false);
        task.setFlag(0);
        task.setOrderId(orderId);
        new Thread(task).start();
    }

    // 从列表到详情 无网状态 读取指定状态的数据
    public void getScanOfflineData(int flag) {
        // The dialog is closed by doEmptyView or doSingleTab, whichever message getOffData posts.
        dialogOn();
        OfflineDataTask task = new OfflineDataTask(this);
        task.setListMode(true);
        task.setFlag(flag);
        task.setOrderId(0);
        new Thread(task).start();
    }

    // 根据tab获取数据

    private synchronized void getOffData(final int flag) {
        // Runs on a worker thread. It is synchronized on the activity, so two tasks cannot load
        // mPlanListBean or build a list at once. The plan file is read once and kept; a status
        // whose list already exists is reported again without filtering.
        switch (flag) {
            case 0:
                // 无数据的空缓存
                sendEmptyViewMessage(flag);
                sendSetTabMessage(flag);
                break;
            case 1:
                // 待分派
                if (mWaitAssignList != null) {
                    sendSetTabMessage(flag);
                } else {
                    // If the plan file cannot be loaded, only EMPTY_VIEW is posted, and that also
                    // closes the dialog.
                    if (mPlanListBean == null) {
                        mPlanListBean = OfflineFileHelper.loadPlanList("fm/offline/syncplan");
                        if (mPlanListBean == null) {
                            sendEmptyViewMessage(flag);
                            return;
                        }
                    }
                    // With a null map only EMPTY_VIEW is posted, which closes the dialog opened
                    // by getScanOfflineData.
                    if (mPlanListBean != null && mPlanListBean.getPlanAndInstructorOfflineVoMap() != null) {
                        doWithList(flag);
                        sendSetTabMessage(flag);
                    } else {
                        sendEmptyViewMessage(flag);
                    }
                }
                break;
            case 2:
                // 已接单
                if (mReceivedList != null) {
                    sendSetTabMessage(flag);
                } else {
                    if (mPlanListBean == null) {
                        mPlanListBean = OfflineFileHelper.loadPlanList("fm/offline/syncplan");
                        if (mPlanListBean == null) {
                            sendEmptyViewMessage(flag);
                            return;
                        }
                    }
                    if (mPlanListBean != null && mPlanListBean.getPlanAndInstructorOfflineVoMap() != null) {
                        doWithList(flag);
                        sendSetTabMessage(flag);
                    } else {
                        sendEmptyViewMessage(flag);
                    }
                }
                break;
            case 3:
                // 处理中
                if (mProcessList != null) {
                    sendSetTabMessage(flag);
                } else {
                    if (mPlanListBean == null) {
                        mPlanListBean = OfflineFileHelper.loadPlanList("fm/offline/syncplan");
                        if (mPlanListBean == null) {
                            sendEmptyViewMessage(flag);
                            return;
                        }
                    }
                    if (mPlanListBean != null && mPlanListBean.getPlanAndInstructorOfflineVoMap() != null) {
                        doWithList(flag);
                        sendSetTabMessage(flag);
                    } else {
                        sendEmptyViewMessage(flag);
                    }
                }
                break;
            default:
                // Any other flag is ignored by doWithList, so SINGLE_TAB reports a count of 0.
                // Example: flag 4 ends with "(0)" on tab 3.
                if (mPlanListBean == null) {
                    mPlanListBean = OfflineFileHelper.loadPlanList("fm/offline/syncplan");
                    if (mPlanListBean == null) {
                        sendEmptyViewMessage(flag);
                        return;
                    }
                }
                if (mPlanListBean.getPlanAndInstructorOfflineVoMap() != null) {
                    doWithList(flag);
                    sendSetTabMessage(flag);
                } else {
                    sendEmptyViewMessage(flag);
                }
                break;
        }
    }

    /**
     * The handler reads the value back with getInt("flag"), so the key must match here and there.
     */
    private void sendEmptyViewMessage(int flag) {
        Message message = new Message();
        message.what = EMPTY_VIEW;
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    private void sendJumpDetailMessage(long orderId) {
        Message message = new Message();
        message.what = JUMP_DETAIL;
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    private void sendSetTabMessage(int flag) {
        Message message = new Message();
        message.what = SINGLE_TAB;
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    /**
     * Builds one status list from mPlanListBean: an order is kept if any of its QR relation codes
     * equals qrCode. The target list is first replaced by a new empty one, so it is non-null
     * afterwards even when there is no source data or no match. Callers check that the map is
     * non-null before calling.
     */
    private void doWithList(int flag) {
        List<PlanAndInstructorDto> tempList = null;
        switch (flag) {
            case 1:
                mWaitAssignList = new ArrayList<>();
                // 取什么样的列表
                tempList = mPlanListBean.getPlanAndInstructorOfflineVoMap().getWaiting_assign();
                break;
            case 2:
                mReceivedList = new ArrayList<>();
                tempList = mPlanListBean.getPlanAndInstructorOfflineVoMap().getReceived();
                break;
            case 3:
                mProcessList = new ArrayList<>();
                tempList = mPlanListBean.getPlanAndInstructorOfflineVoMap().getProcessing();
                break;
            default:
                break;
        }
        // With no source groups, the fresh empty list remains, and the count getters report 0.
        if (CollectionUtils.isEmpty(tempList)) {
            return;
        }
        for (int innnerIndex = 0; innnerIndex < tempList.size(); innnerIndex++) {
            List<PlanAndInstructorDto.PlanOrderDto> innerOrderList = tempList.get(innnerIndex).getFmOrderDtoList();
            if (CollectionUtils.isEmpty(innerOrderList)) {
                continue;
            }
            for (int orderIndex = 0; orderIndex < innerOrderList.size(); orderIndex++) {
                List<String> qrCodeRelationList = innerOrderList.get(orderIndex).getQrCodeRelationList();
                if (CollectionUtils.isEmpty(qrCodeRelationList)) {
                    continue;
                }
                for (int qrCodeIndex = 0; qrCodeIndex < qrCodeRelationList.size(); qrCodeIndex++) {
                    // Both sides are lower-cased, so "ab" and "AB" match; empty codes are skipped.
                    if (!TextUtils.isEmpty(qrCodeRelationList.get(qrCodeIndex)) && qrCodeRelationList.get(qrCodeIndex).toLowerCase().equals(qrCode.toLowerCase())) {
                        switch (flag) {
                            case 1:
                                mWaitAssignList.add(tempList.get(innnerIndex).getFmOrderDtoList().get(orderIndex));
                                break;
                            case 2:
                                mReceivedList.add(tempList.get(innnerIndex).getFmOrderDtoList().get(orderIndex));
                                break;
                            case 3:
                                mProcessList.add(tempList.get(innnerIndex).getFmOrderDtoList().get(orderIndex));
                                break;
                            default:
                                break;
                        }
                        // Stops at the first matching code, so an order that lists the scanned
                        // code twice is added only once.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Searches waiting, then received, then processing; the first hit caches the order's detail
     * and posts JUMP_DETAIL from loopForOrderId. With no plan, no map or no hit it still posts
     * JUMP_DETAIL, but without putting a new detail into WeakCache.
     */
    private synchronized void compareOffData(long orderId) {
        // 加载数据再说
        if (mPlanListBean == null) {
            mPlanListBean = OfflineFileHelper.loadPlanList("fm/offline/syncplan");
            if (mPlanListBean == null) {
                sendJumpDetailMessage(orderId);
                return;
            }
        }
        if (mPlanListBean != null && mPlanListBean.getPlanAndInstructorOfflineVoMap() != null) {
            boolean equals1 = false;
            boolean equals2 = false;
            boolean equals3 = false;
            equals1 = loopForOrderId(mPlanListBean.getPlanAndInstructorOfflineVoMap().getWaiting_assign(), orderId);
            if (equals1) {
                return;
            }
            equals2 = loopForOrderId(mPlanListBean.getPlanAndInstructorOfflineVoMap().getReceived(), orderId);
            if (equals2) {
                return;
            }
            equals3 = loopForOrderId(mPlanListBean.getPlanAndInstructorOfflineVoMap().getProcessing(), orderId);
            if (equals3) {
                return;
            }
        }
        sendJumpDetailMessage(orderId);
    }

    /**
     * Runs on the main thread; orderId is passed to the detail screen as a decimal string,
     * together with the scanned qrCode.
     */
    public void doJumpDetail(Message msg) {
        dialogOff();
        IntentNavigator.openJobDetailWithQr(FmScanPlanOrderListActivity.this, msg.getData().getLong("orderId") + "", qrCode);
    }

    public void doSingleTab(Message msg) {
        // Incremented before the tab update so that shouldJumpFirst counts this load.
        loadCount++;
        long tempCount = 0;
        switch (msg.getData().getInt("flag")) {
            // Flag 0 has no list: it posts a further EMPTY_VIEW, and setSingleTabCount writes
            // "(0)" on the all tab.
            case 0:
                sendEmptyViewMessage(msg.getData().getInt("flag"));
                break;
            // Each status list goes to fragment flag - 1, and its size becomes that tab's count.
            case 1:
                ((FmScanPlanOrderFragment) mFragments.get(0)).setOfflineData(mWaitAssignList);
                tempCount = getWaitCount();
                break;
            case 2:
                ((FmScanPlanOrderFragment) mFragments.get(1)).setOfflineData(mReceivedList);
                tempCount = getReceivedCount();
                break;
            case 3:
                ((FmScanPlanOrderFragment) mFragments.get(2)).setOfflineData(mProcessList);
                tempCount = getProcessCount();
                break;
            default:
                tempCount = 0;
                break;
        }
        setSingleTabCount(tempCount, msg.getData().getInt("flag"));
        dialogOff();
    }

    public void doEmptyView(Message msg) {
        int flag = msg.getData().getInt("flag");
        // Same flag-to-tab mapping as setSingleTabCount: 0 goes to tab 3, and other flags go to
        // flag - 1.
        if (flag == 0) {
            flag = 3;
        } else {
            flag = flag - 1;
        }
        ((FmScanPlanOrderFragment) mFragments.get(flag)).showEmptyView();
        SingleToastUtil.show("网络不好,无缓存数据,请连接网络");
        dialogOff();
    }

    /**
     * Searches one status group for orderId. On the first match it stores the order's detail and
     * button permissions in WeakCache under "detail", posts JUMP_DETAIL and returns true. A null
     * or empty list returns false without posting.
     */
    private boolean loopForOrderId(List<PlanAndInstructorDto> list, long orderId) {
        boolean equals = false;
        if (CollectionUtils.isEmpty(list)) {
            return equals;
        }
        for (int innerIndex = 0; innerIndex < list.size(); innerIndex++) {
            List<PlanAndInstructorDto.PlanOrderDto> orderList = list.get(innerIndex).getFmOrderDtoList();
            if (CollectionUtils.isEmpty(orderList)) {
                continue;
            }
            for (int inner2Index = 0; inner2Index < orderList.size(); inner2Index++) {
                if (orderList.get(inner2Index).getOrderId() == orderId) {
                    equals = true;
                    FmJobDetailBean bean = new FmJobDetailBean();
                    bean.setDetailDto(orderList.get(inner2Index).getDetailDto());
                    bean.setFmButtonPowerVo(orderList.get(inner2Index).getFmButtonPowerVo());
                    // Stored before the message below is posted, so the entry is already in
                    // WeakCache when doJumpDetail opens the detail screen.
                    WeakCache.getInstance().put("detail", bean);
                    break;
                }
            }
            if (equals) {
                // The outer loop breaks right after, so one search posts at most one message.
                sendJumpDetailMessage(orderId);
                break;
            }
        }
        return equals;
    }
}
