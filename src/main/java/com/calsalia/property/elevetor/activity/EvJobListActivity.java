/*
 * Shows elevator work orders in a ViewPager with one EvJobListFragment per tab of the title strip,
 * plus a popup filter that writes the chosen category (0, 5 or 4) into
 * ElevatorOrderListApi.orderCategory and refreshes the fragments. The sync button starts a chain
 * of callbacks. It submits queued offline jobs, fetches subsystem and failure-cause data, clears
 * the cached order lists and details, then pages through the order lists for typeIndex 2 and 3
 * under jobType 0 and then 5, saving every page. Finally it walks the saved pages one at a time,
 * requesting and storing the details of the orders on each page. The chain shares pageNum,
 * pageCount, typeIndex, jobType, fileAllJson, the iterator and mAllEvDetailCount, so
 * initSyncParams must reset them before syncPlanDataTest runs.
 */
package com.calsalia.property.elevetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.offlinecache.OrderDetailCache;
import com.calsalia.property.offlinecache.OrderListCache;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.business.offline.webrequest.OfflineWorkOrderSubmitter;
import com.calsalia.property.business.offline.webrequest.OfflineJobManager;
import com.calsalia.property.elevator.constant.ApiPaths;
import com.calsalia.property.elevator.storage.OfflineFileUtils;
import com.calsalia.property.elevator.request.OrderRequest;
import com.calsalia.property.elevator.request.ElevatorOrderListApi;
import com.calsalia.property.elevator.request.ElevatorFaultApi;
import com.calsalia.property.elevetor.bean.EvSubSystemAndFailureCauseBean;
import com.calsalia.property.elevetor.bean.OrderDetailsEntity;
import com.calsalia.property.elevetor.bean.OrderDetailsListEntity;
import com.calsalia.property.elevetor.bean.OrderListEntity;
import com.calsalia.property.elevetor.fragment.EvJobListFragment;
import com.calsalia.property.framwork.adapter.MyBaseFragmentAdapter;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class EvJobListActivity extends QdBaseActivity implements View.OnClickListener {

    private TextView[] mTabs;
    private ViewPager mViewPager;
    private ImageView mImgPopupOff, mImgPopupOn;
    private TextView mTextScreen;
    private View mViewDarBg;
    private PopupWindow mPopupWindow;
    private TextView mTvAll, mTvUnKeep, mTvMaintenance;
    private ImageView mIvAll, mIvUnKeep, mIvMaintenance;
    private RelativeLayout mRlAll, mRlUnKeep, mRlMaintenance;
    private List<Fragment> fragments;// 管理fragment
    private boolean mIsNetWork;// 判断网络是否连接
    private LinearLayout mLinearTitles;
    private View view;
    private MyBaseFragmentAdapter mAdapter;

    private final int START_INDEX = 0;
    /**
     * Page of the list sync currently requested, starting at 1; it runs up to pageCount and is
     * reset to 1 for each new typeIndex/jobType pair.
     */
    private int pageNum = 1;
    private int pageCount = 1;
    int fileCount;

    private int mColumnSelectIndex = 0;// 当前所选中的栏目
    private int mSelectType = 0; // 选中电梯工单类型 0：全部; 5：保养;  4：维修
    private int mScreenWidth = 0;
    private boolean mIsRefresh = false;
    /**
     * Indexes of tabs whose fragment was reset by updateViewPager but has not fetched yet; they
     * load the next time they are selected.
     */
    private final Set<Integer> mStalePages = new HashSet<>();
    private HorizontalScrollView hScrollView;

    private int pageSize = 10;
    /**
     * Together with jobType, this selects which order list the sync fetches. The sequence is
     * (0,2), (0,3), (5,2), (5,3).
     */
    private int typeIndex = 2;
    private int jobType = 0;//5 保养 / 4 维修
    /**
     * Counts detail requests that have answered, with success or failure, so it ends equal to the
     * number of pages handed to the detail stage.
     */
    private int mAllEvDetailCount;
    private String mCurrentJobListSyncItem;
    /**
     * Walks fileAllJson during the detail stage; each step is advanced only from a detail
     * callback, so at most one detail request is in flight.
     */
    private Iterator<String> evJobListSyncItemIterator;
    /**
     * Raw JSON of every list page fetched during a sync, in fetch order, including pages with no
     * orders.
     */
    private List<String> fileAllJson = new ArrayList<>();
    private int allPageNum;
    private TextView mTvSync;

    /**
     * Returns the default display's width in pixels; selectTab uses it to center the chosen tab in
     * the scroll strip.
     */
    public static final int getWindowsWidth(Activity mActivity) {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;
    }

    @Override
    protected void setListener() {
        mTextScreen.setOnClickListener(this);
        mImageMenu.setOnClickListener(this);
        mRlAll.setOnClickListener(this);
        mRlUnKeep.setOnClickListener(this);
        mRlMaintenance.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mTvSync.setOnClickListener(this);
        // Keeps up to six pages on each side of the current one alive, so switching tabs does not
        // rebuild the fragments' views.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab is the one that is disabled, so all tabs are re-enabled first
                // and then only the current one is turned off.
                for (int i = 0; i < mTabs.length; i++) {
                    mTabs[i].setEnabled(true);
                }
                mTabs[position].setEnabled(false);
                selectTab(position);

                // A page refetches on selection when it was marked stale by a refresh or when the
                // network was down at startup. Each page's mark is cleared when it reloads here.
                if (mStalePages.remove(position) || !mIsNetWork) {
                    EvJobListFragment fragment = (EvJobListFragment) fragments.get(position);
                    fragment.getDataFromActivity();
                    mIsRefresh = false;
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Title text and menu icon are set on views that the base activity provides through
        // initTitleView.
        initTitleView("电梯工单");
        mImageMenu.setImageResource(R.drawable.img_add);
        mImgPopupOff = (ImageView) findViewById(R.id.popupoff_reportList);
        mImgPopupOn = (ImageView) findViewById(R.id.popupon_reportList);
        mTextScreen = (TextView) findViewById(R.id.activity_ev_Alltitle);
        mLinearTitles = (LinearLayout) findViewById(R.id.activity_ev_LinearLayout);
        view = findViewById(R.id.tabLine_reportList);
        mViewPager = (ViewPager) findViewById(R.id.activity_ev_viewpager);
        mViewDarBg = findViewById(R.id.darkbg);
        hScrollView = (HorizontalScrollView) findViewById(R.id.HorizontalScrollView);
        mTvSync = (TextView) findViewById(R.id.tv_ev_main_list_sync);
        initPopupWindow();
        // Network state is sampled once here; later connectivity changes do not update this flag.
        mIsNetWork = NetWorkUtils.isNetOK(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_job_list);
        mScreenWidth = getWindowsWidth(this);
        // The fragment list starts empty here, and initViewPager appends one fragment per tab, so
        // the pager is expected to be built only once.
        fragments = new ArrayList<>();
    }

    @Override
    protected void getData() {
        initViewPager();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.activity_ev_Alltitle) {
            mViewDarBg.setVisibility(View.VISIBLE);
            mPopupWindow.showAsDropDown(view, 0, 0);
            mImgPopupOff.setVisibility(View.GONE);
            mImgPopupOn.setVisibility(View.VISIBLE);
        } else if (id == R.id.container_all) {
            // The three filter options only change mSelectType and the popup's marks. The new
            // category is applied in updateMenu when the popup is dismissed.
            mSelectType = 0;
            updateSelectView();
        } else if (id == R.id.container_Upkeep) {
            mSelectType = 5;
            updateSelectView();
        } else if (id == R.id.container_fix) {
            mSelectType = 4;
            updateSelectView();
        } else if (id == R.id.menu_title) {
            startActivity(new Intent(this, EvCreateJobActivity.class));

        } else if (id == R.id.tv_ev_main_list_sync) {
            // Ignores a repeated tap on the same button within the short window that ButtonUtils
            // tracks.
            if (ButtonUtils.isFastDoubleClick(v.getId())) {
                return;
            }
            if (!NetWorkUtils.isNetOK(EvJobListActivity.this)) {
                showToast("请联网后，再同步!");
                return;
            }
            dialogOn("您正在同步数据！");
            // The button is enabled again when the sync ends, whether it completes or stops
            // early, or on EV_SYNC_OFFLINE_CALLBACK.
            mTvSync.setEnabled(false);

            //同步接口;
            //1.同步本地作业数据至服务端
            List<OfflineJobBean> jobList = OfflineJobManager.getInstance().getOfflineJobs();
            // Offline job submission is started but not awaited; the fault-data request below runs
            // alongside it.
            if (!CollectionUtils.isEmpty(jobList) && jobList.size() > 0) {
                new OfflineWorkOrderSubmitter(mContext, jobList, true, 9).startCurrentJob();
            }

            //2.同步最新的工单基础数据至本地
            final ElevatorFaultApi mElevatorFaultApi = ElevatorFaultApi.getInstance();
            mElevatorFaultApi.queryElevatorFaults(new HttpRequestAbstractCallBack() {
                @Override
                public void onFailureCallBack(HttpException exception, String errorMsg) {
                    // Even when the fault-data request fails, the caches are cleared and the
                    // order-list sync still runs, so only the subsystem file is left as it was.
                    showToast(errorMsg);
                    OrderListCache.clearOrderList("elev/order/list");
                    OrderDetailCache.clearOrderDetailCache();
                    OrderDetailCache.clearOrderDetailFiles();
                    initSyncParams();
                    syncPlanDataTest();

                }

                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                @Override
                public void onSuccessCallBack(String responseInfo) {
                    Log.d("EvSubSystemService", "子系统同步成功！");
                    EvSubSystemAndFailureCauseBean bean = JSON.parseObject(responseInfo, EvSubSystemAndFailureCauseBean.class);
                    // The stored subsystem file is replaced only when the response has code 0 and
                    // a non-null subsystem list. Any other reply ends the sync here, with the
                    // button re-enabled.
                    if (bean != null && bean.code == 0 && bean.data != null && bean.data.liftSubSystemDtoList != null) {
                        // The old offline directory for this path is deleted before the new
                        // response is written, so only the latest copy remains.
                        OfflineFileUtils.deleteOfflineDir(ApiPaths.subSystemFailureCauseUrl);
                        OfflineFileUtils.writeOfflineFile(ApiPaths.subSystemFailureCauseUrl, ApiPaths.subSystemFailureCauseKey, responseInfo);
                        OrderListCache.clearOrderList("elev/order/list");
                        OrderDetailCache.clearOrderDetailCache();
                        OrderDetailCache.clearOrderDetailFiles();
                        initSyncParams();
                        syncPlanDataTest();
                    } else {
                        mTvSync.setEnabled(true);
                        dialogOff();
                        showToast(R.string.http_failure);
                    }
                }
            });
        }
    }


    @Override
    protected void onEventBusListener(EventAction eventAction) {
        // EV_SYNC_OFFLINE_CALLBACK re-enables the sync button. EV_CREATE_JOB resets and reloads
        // the fragments so a newly created order appears.
        switch (eventAction.getType()) {
            case EV_SYNC_OFFLINE_CALLBACK: // 数据同步回调接口;
                mTvSync.setEnabled(true);
                break;
            case EV_CREATE_JOB: // 新增工单
                updateViewPager();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the tab array from the children of mLinearTitles, each of which must be a TextView.
     * Each child's tag holds its index so the shared click handler knows which page to show. Tab 0
     * starts disabled to mark it as the selected tab.
     */
    private void initTabs() {
        mTabs = new TextView[mLinearTitles.getChildCount()];
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i] = (TextView) mLinearTitles.getChildAt(i);
            mTabs[i].setTag(i);
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    mViewPager.setCurrentItem(position);
                    for (int i = 0; i < mTabs.length; i++) {
                        mTabs[i].setEnabled(true);
                    }
                    mTabs[position].setEnabled(false);

                }
            });
        }
        mTabs[0].setEnabled(false);
    }

    /**
     * Tab i gets "typeindex" i + 1, so the first tab's fragment is created with 1, the second with
     * 2, and so on.
     */
    private void initViewPager() {

        initTabs();

        for (int i = 0; i < mTabs.length; i++) {
            Fragment fragment = new EvJobListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("typeindex", i + 1);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        mAdapter = new MyBaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Scrolls the tab strip so the chosen tab's center lines up with the screen center. For
     * example, a tab at left 600 and width 200 on a 1080-pixel screen gives 600 + 100 - 540 = 160.
     */
    private void selectTab(int mColumnSelectIndex) {
        this.mColumnSelectIndex = mColumnSelectIndex;
        for (int i = 0; i < mTabs.length; i++) {
            View tabView = mLinearTitles.getChildAt(mColumnSelectIndex);
            int pos = tabView.getMeasuredWidth();
            int scrollPos = tabView.getLeft() + pos / 2 - mScreenWidth / 2;
            hScrollView.smoothScrollTo(scrollPos, 0);
        }
    }

    /**
     * initPopupView must run before updateSelectView, because updateSelectView writes to the views
     * that initPopupView looks up.
     */
    private void initPopupWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_ev_job_screen, null);
        initPopupView(popupView);
        updateSelectView();

        mPopupWindow = new PopupWindow(popupView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // Giving the popup a background drawable lets outside touches dismiss it on older platform
        // versions, which setOutsideTouchable relies on.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Each dismissal, including one caused by an outside touch, posts updateMenu. The
                // filter is therefore reapplied and the current tab refetched even when the
                // selection did not change.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMenu();
                        mViewDarBg.setVisibility(View.GONE);
                        mPopupWindow.dismiss();
                    }
                });
            }
        });
    }

    private void updateSelectView() {

        // The chosen option shows a disabled label and a visible check mark; values other than 0,
        // 4 and 5 leave the views unchanged.
        switch (mSelectType) {
            case 0:
                mTextScreen.setText("全部");
                mTvAll.setEnabled(false);
                mIvAll.setVisibility(View.VISIBLE);
                mTvUnKeep.setEnabled(true);
                mIvUnKeep.setVisibility(View.GONE);
                mTvMaintenance.setEnabled(true);
                mIvMaintenance.setVisibility(View.GONE);
                break;
            case 4:
                mTextScreen.setText("维修");
                mTvAll.setEnabled(true);
                mIvAll.setVisibility(View.GONE);
                mTvUnKeep.setEnabled(true);
                mIvUnKeep.setVisibility(View.GONE);
                mTvMaintenance.setEnabled(false);
                mIvMaintenance.setVisibility(View.VISIBLE);
                break;
            case 5:
                mTextScreen.setText("保养");
                mTvAll.setEnabled(true);
                mIvAll.setVisibility(View.GONE);
                mTvUnKeep.setEnabled(false);
                mIvUnKeep.setVisibility(View.VISIBLE);
                mTvMaintenance.setEnabled(true);
                mIvMaintenance.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initPopupView(View popupView) {
        mRlAll = (RelativeLayout) popupView.findViewById(R.id.container_all);
        mTvAll = (TextView) popupView.findViewById(R.id.text_all);
        mIvAll = (ImageView) popupView.findViewById(R.id.select_all);

        mRlUnKeep = (RelativeLayout) popupView.findViewById(R.id.container_Upkeep);
        mTvUnKeep = (TextView) popupView.findViewById(R.id.text_Upkeep);
        mIvUnKeep = (ImageView) popupView.findViewById(R.id.select_Upkeep);


        mRlMaintenance = (RelativeLayout) popupView.findViewById(R.id.container_fix);
        mTvMaintenance = (TextView) popupView.findViewById(R.id.text_fix);
        mIvMaintenance = (ImageView) popupView.findViewById(R.id.select_fix);
    }

    /**
     * Restores the closed-arrow icon, sets the label, and publishes mSelectType through the static
     * orderCategory, which the list requests read. Then updateViewPager reloads the lists under
     * the new filter.
     */
    private void updateMenu() {
        mImgPopupOff.setVisibility(View.VISIBLE);
        mImgPopupOn.setVisibility(View.GONE);

        switch (mSelectType) {
            case 0:
                mTextScreen.setText("全部");
                break;
            case 5:
                mTextScreen.setText("保养");
                break;
            case 4:
                mTextScreen.setText("维修");
                break;
        }
        ElevatorOrderListApi.orderCategory = mSelectType;
        updateViewPager();
    }

    /**
     * Every fragment goes back to page 1 with refresh enabled, but only the current tab fetches
     * now. The others are marked in mStalePages and reload when next selected.
     */
    private void updateViewPager() {
        for (int i = 0; i < fragments.size(); i++) {
            EvJobListFragment fragment = (EvJobListFragment) fragments.get(i);
            fragment.mEnableRefresh = true;
            fragment.pagenuber = 1;
            mIsRefresh = true;
            if (mColumnSelectIndex == i) {
                mStalePages.remove(i);
                fragment.getDataFromActivity();
            } else {
                mStalePages.add(i);
            }
        }
    }

    /**
     * 获取工单计划列表数据
     */
    private void syncPlanDataTest() {
        new ElevatorOrderListApi().queryOrdersByCategory(
                jobType,
                typeIndex,
                pageNum,
                new HttpRequestAbstractCallBack() {

                    @Override
                    public void onStartCallBack() {

                    }

                    @Override
                    public void onSuccessCallBack(String responseInfo) {
                        // Only the first page's totalCount sets pageCount. If the total is 0,
                        // pageCount stays 1, so the empty first page is still saved and the chain
                        // moves on.
                        if (pageNum == 1 && responseInfo != null) {
                            OrderListEntity orderListEntity = JSON.parseObject(responseInfo, OrderListEntity.class);
                            if (orderListEntity == null || orderListEntity.data == null) {
                                mTvSync.setEnabled(true);
                                dialogOff();
                                showToast(R.string.http_failure);
                                return;
                            }
                            int totalCount = orderListEntity.data.totalCount;
                            if (totalCount > 0) {
                                // The page count comes from the total and pageSize (10). If
                                // getPageTotal returns 3 for 23 orders, pages 1, 2 and 3 are
                                // fetched before the pair changes.
                                pageCount = Util.getPageTotal(totalCount, pageSize);
                            }
                        }
                        Log.d("readEvJobListSyncFile", "==readEvJobListSyncFile=pageNum==" + allPageNum++);
                        // Every page's raw response is kept in memory for the detail stage and
                        // also written to the order-list cache, keyed by jobType, typeIndex and
                        // pageNum.
                        fileAllJson.add(responseInfo);
                        boolean bResult = OrderListCache.saveOrderListPage("elev/order/list", jobType + "", typeIndex + "", pageNum + "", responseInfo);
                        // Only the save result of the last page of a pair decides whether the
                        // chain continues. A failed save there ends the sync with a toast.
                        if (pageNum < pageCount) {
                            pageNum += 1;
                            syncPlanDataTest();
                        } else if (bResult) {
                            // After (0,2) comes (0,3), then (5,2), then (5,3). Each step resets
                            // pageNum and pageCount to 1 before the next request.
                            if (typeIndex == 2) {
                                if (jobType == 0) {
                                    Log.d("jobType===", "全部(已接单)数据同步成功");
                                } else if (jobType == 5) {
                                    Log.d("jobType===", "保养工单(已接单)数据同步成功");
                                }
                                pageNum = 1;
                                pageCount = 1;
                                typeIndex = 3;
                                syncPlanDataTest();
                            } else if (typeIndex == 3) {
                                if (jobType == 0) {
                                    Log.d("jobType===", "全部(处理中)数据同步成功");
                                    jobType = 5;
                                    pageNum = 1;
                                    pageCount = 1;
                                    typeIndex = 2;
                                    syncPlanDataTest();
                                } else if (jobType == 5) {
                                    Log.d("jobType===", "保养工单(处理中)数据同步成功");
                                    // The list stage ends after jobType 5, typeIndex 3. The
                                    // collected pages are then iterated, and fileCount records how
                                    // many detail requests will follow.
                                    evJobListSyncItemIterator = fileAllJson.iterator();
                                    //标记下文件总数
                                    fileCount = fileAllJson.size();
                                    Log.d("doNextTask", "==fileCount=＝＝数据同步开始＝＝===" + fileCount);
                                    doNextTask_handler();
                                }
                            }
                        } else {
                            mTvSync.setEnabled(true);
                            dialogOff();
                            showToast(R.string.http_failure);
                        }
                    }

                    @Override
                    public void onFailureCallBack(HttpException exception, String errorMsg) {
                        // A failed page stops the whole chain. The button is re-enabled and the
                        // dialog closed, and pages cached before the failure stay saved.
                        showToast("列表===" + errorMsg);
                        Log.d("jobType=error==", "列表===" + errorMsg);
                        mTvSync.setEnabled(true);
                        dialogOff();
                    }

                    @Override
                    public void onCacheCallBack(String result) {
                    }
                });
    }

    /**
     * Resets every field the sync chain reads or accumulates. It is called right before
     * syncPlanDataTest so that a second sync does not resume from the last one's page, type or
     * collected pages.
     */
    private void initSyncParams() {
        pageNum = 1;
        pageCount = 1;
        pageSize = 10;
        typeIndex = 2;
        //工单类型：
        jobType = 0;//5 保养 / 4 维修

        mAllEvDetailCount = 0;
        allPageNum = 0;
        fileAllJson.clear();
    }


    /**
     * 初始化电梯列表同步获取【工单详情】列表数据
     */
    private void doNextTask_handler() {
        if (evJobListSyncItemIterator.hasNext()) {
            mCurrentJobListSyncItem = evJobListSyncItemIterator.next();
            OrderListEntity orderListEntity = JSON.parseObject(mCurrentJobListSyncItem, OrderListEntity.class);
            List<OrderListEntity.DataEntity.OrderLiftVoListEntity> entityList = orderListEntity.data.orderLiftVoList;
            //获取工单所需要的 ==ID集合
            List<String> idList = new ArrayList<>();
            for (OrderListEntity.DataEntity.OrderLiftVoListEntity entity : entityList) {
                idList.add("" + entity.orderId);
            }
            getEvJobDetailDataList(idList);
        } else {
            Log.d("doNextTask", fileCount + "==fileCount=＝＝数据同步完毕＝＝=mAllEvDetailCount===" + mAllEvDetailCount);
            if (fileCount == mAllEvDetailCount) {
                mTvSync.setEnabled(true);
                showToast("数据同步完毕");
                dialogOff();
            } else {
                mTvSync.setEnabled(true);
                showToast("数据同步完毕");
                dialogOff();
            }
        }
    }

    /**
     * 根据ID获取工单详情列表数据
     */
    private void getEvJobDetailDataList(List<String> ids) {

        // Both the success and failure callbacks count the page and move to the next one, so one
        // failed detail request does not stop the rest of the sync.
        OrderRequest.getInstance().getOrderDetailsByIds(ids, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
            }

            @Override
            public void onCacheCallBack(String result) {
                super.onCacheCallBack(result);
            }

            @Override
            public void onSuccessCallBack(String responseInfo) {
                super.onSuccessCallBack(responseInfo);
                mAllEvDetailCount++;
                initJobDetailListData(responseInfo);
                doNextTask_handler();
            }

            @Override
            public void onFailureCallBack(HttpException exception, String errorMsg) {
                super.onFailureCallBack(exception, errorMsg);
                mAllEvDetailCount++;
                doNextTask_handler();
            }
        });

    }

    /**
     * 解析JSON工单详情数据,并同步到本地使用；
     */
    private void initJobDetailListData(String responseInfo) {
        // Each detail entry is re-serialized on its own and stored under its orderId. A non-zero
        // code only shows a toast, and the sync still advances to the next page.
        OrderDetailsListEntity orderDetailsEntity = JSON.parseObject(responseInfo, OrderDetailsListEntity.class);
        if (orderDetailsEntity.code == 0) {
            OrderDetailsListEntity.DataEntity dataEntity = orderDetailsEntity.data;
            if (dataEntity == null) {
                return;
            }
            List<OrderDetailsEntity.DataEntity> fmOrderDetailRespDataList = dataEntity.orderDetailRespDataList;
            if (CollectionUtils.isEmpty(fmOrderDetailRespDataList)) {
                Log.d("initJobDetailListData", "fmOrderDetailRespDataList===" + fmOrderDetailRespDataList);
                return;
            }
            for (OrderDetailsEntity.DataEntity orderDetailsEntity1 : fmOrderDetailRespDataList) {
                // Entries without an orderDetail are logged and skipped, because their orderId
                // cannot be read for the cache key.
                if (orderDetailsEntity1 != null && orderDetailsEntity1.orderDetail != null) {
                    int orderId = orderDetailsEntity1.orderDetail.orderId;
                    String detailInfo = JSON.toJSONString(orderDetailsEntity1);
                    OrderDetailCache.saveOrderDetail("" + orderId, detailInfo);
                    continue;
                }
                Log.d("initJobDetailListData", "orderDetailsEntity.data===" + orderDetailsEntity1);
                if (orderDetailsEntity1 != null) {
                    Log.d("initJobDetailListData", "orderDetailsEntity.data.orderDetail===" + orderDetailsEntity1.orderDetail);
                }
            }
        } else {
            showToast(R.string.http_failure);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the onPause call so the statistics library can track the time this screen is
        // visible.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // orderCategory is static and shared, so it is reset to 0 (all orders) to keep the filter
        // from carrying over into later screens.
        ElevatorOrderListApi.orderCategory = 0;
        UserReportUtils.saveBusinessType("");
    }

}
