/*
 * Hosts the work-order list screen. A collapsing header holds scan, plan, repair and create
 * buttons above a tabbed ViewPager of FmMainListFragment pages, one page per order status. The
 * static selectedTag switches the pager between plan mode ("1", five tabs) and repair mode ("2",
 * six tabs), and mEntries holds the flag values the adapter reads through the PickerDataSource
 * methods. The sync button uploads offline-created orders and offline inspections, then downloads
 * every page of plan orders into a staging folder that replaces the live cache only after the last
 * page. Offline lookups run an OffDataTask on a new thread and post results back through
 * MainListHandler, whose what codes route to doEmptyView, doOfflineData or doJumpDetail on the UI
 * thread.
 */
package com.calsalia.fm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.FmJobDetialNewAdapter;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.FmScreenParamsBean;
import com.calsalia.fm.bean.OfflineJobBean;
import com.calsalia.fm.bean.fmbean.FmAccountInfoBean;
import com.calsalia.fm.bean.fmbean.FmJobDetailBean;
import com.calsalia.fm.bean.fmbean.FmPlanListBean;
import com.calsalia.fm.bean.fmbean.PlanAndInstructorDto;
import com.calsalia.fm.cache.WeakCache;
import com.calsalia.fm.fragment.FmMainListFragment;
import com.calsalia.fm.offline.OfflineJobManager;
import com.calsalia.fm.offline2.OfflineFileHelper;
import com.calsalia.fm.picker.PickerDataSource;
import com.calsalia.fm.service.FmOfflinePlanUploadService;
import com.calsalia.fm.utils.FmUserPrefs;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.utils.NfcBroadcaster;
import com.calsalia.fm.utils.SingleToastUtil;
import com.calsalia.fm.widget.dialog.MainListRemindDialog;
import com.calsalia.fm.widget.dialog.NormalAlertDialog;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.offline.bean.FmCreateOrderRequestBean;
import com.selvevio.plugin.common.library.offline.dao.FmCreateOrderDao;
import com.selvevio.plugin.common.library.offline.upload.FmCreateOrderSyncOfflineUpload;
import com.selvevio.plugin.common.library.user.FmOrderUserBean;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.ActionSheetDialog;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class FmMainListActivity extends QdBaseActivity implements View.OnClickListener, PickerDataSource {

    /**
     * Message what codes that MainListHandler dispatches on; each sender puts its payload in the
     * Message Bundle under "flag" or "orderId".
     */
    private static final int EMPTY_VIEW = 0x02000;
    private static final int OFFLINE_DATA = 0x02001;
    private static final int JUMP_DETAIL = 0x02002;

    // 扫码;计划;维修;创建
    private ImageView mIvScan, mIvPlan, mIvRepair, mIvCreate;
    /**
     * Filled by addViewToList with the four header buttons, so setImageSelected can mark one of
     * them as selected and clear the rest.
     */
    private List<ImageView> mImageViews;

    private CollapsingToolbarLayout mLayout;
    private AppBarLayout mAppBar;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private TextView mTvSync;

    private NormalAlertDialog normalAlertDialog;

    // 折叠栏当前状态
    private CollapsingToolbarLayoutState state;

    /**
     * Tab titles for repair mode, six entries, one per page when mEntries holds six flags.
     */
    private String[] mTitle = {"待分派", "已接单", "处理中", "已完成", "已评价", "全部",};
    /**
     * Plan mode titles, five entries; index 4 is "全部", which matches setTabCount putting allCount
     * in that slot when isRepairTag is false.
     */
    private String[] mPlanTitle = {"待分派", "已接单", "处理中", "已完成", "全部",};

    FmJobDetialNewAdapter mAdapter;

    /**
     * Paging state for syncPlanDataTest: pageNum is the page being requested, pageCount the total
     * taken from the first response, pageSize the rows per request; both counters are reset to 1
     * before each sync.
     */
    private int pageNum = 1;
    private int pageCount = 1;
    private int pageSize = 20;


    /**
     * Created while the activity is constructed on the main thread, so its handleMessage runs on
     * the main Looper even when messages come from an OffDataTask thread.
     */
    private final MainListHandler mHandler = new MainListHandler(this);
    private final OffDataTask mRunnable = new OffDataTask(this);

    private static class MainListHandler extends Handler {

        /**
         * Weak so that queued messages do not keep a finished activity alive; once it has been
         * collected, incoming messages are dropped.
         */
        private final WeakReference<FmMainListActivity> activityRef;

        public MainListHandler(FmMainListActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FmMainListActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case EMPTY_VIEW:
                    activity.doEmptyView(msg);
                    break;
                case OFFLINE_DATA:
                    activity.doOfflineData(msg);
                    break;
                case JUMP_DETAIL:
                    activity.doJumpDetail(msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A new instance is created for each lookup. The setters must be called before its Thread is
     * started, because run reads whatever values were set last.
     */
    private static class OffDataTask implements Runnable {

        private final WeakReference<FmMainListActivity> activityRef;
        /**
         * Chooses which lookup run performs: true loads the plan list for the tab flag, false
         * searches the cache for orderId.
         */
        private boolean fetchPlan = true;
        private int flag;
        private long orderId;

        public OffDataTask(FmMainListActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public void setFetchPlan(boolean fetchPlan) {
            this.fetchPlan = fetchPlan;
        }

        @Override
        public void run() {
            FmMainListActivity activity = activityRef.get();
            // A null referent means the activity was collected before the thread ran, so nothing
            // is looked up or posted.
            if (activity == null) {
                return;
            }
            if (fetchPlan) {
                activity.getOffDataTest(flag);
            } else {
                activity.compareOffDataTest(orderId);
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
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_main_list_v21);
    }

    @Override
    protected void getData() {
        //添加view进入集合
        addViewToList();
    }


    @Override
    protected void onEventBusListener(EventAction action) {
        if (action == null) {
            return;
        }
        switch (action.getType()) {
            //刷新列表页面
            case GET_REFJOBLIST:
                // The filter arrives in data1. The menu text is dimmed (c2_a40) when the type and
                // community check finds both empty, and shown in full colour otherwise; then every
                // fragment reloads with the new filter.
                paramsBean1 = new FmScreenParamsBean.ParamsBean();
                paramsBean1 = (FmScreenParamsBean.ParamsBean) action.getData1();
                if (TextUtils.isEmpty(paramsBean1.getType() + "") && TextUtils.isEmpty(paramsBean1.getCommunity())) {
                    mTextMenu.setTextColor(getResources().getColor(R.color.c2_a40));
                } else {
                    mTextMenu.setTextColor(getResources().getColor(R.color.c2));
                }
                this.mIsJobScreenData = true;
                doRefreshFragment_screen();
                break;
            case JOB_OVER_OFFLINE_CALLBACK:
                // Re-enables the sync button that onClick disabled, once the offline job upload
                // reports completion.
                mTvSync.setEnabled(true);
                break;
            case FMJOB_CREATE_CALLBACK:
                // A newly created order is only refreshed in repair mode; plan mode skips the
                // rebuild.
                if (selectedTag.equals("2")) {
                    doRefreshFragment();
                }
                break;
            case FMJOB_DETAIL_REFRESH_LIST:
                // In plan mode with no network, the method returns before doRefreshFragment, so no
                // rebuild happens.
                if (selectedTag.equals("1")) {
                    if (!NetWorkUtils.isNetOK(this)) {
                        return;
                    }
                }
                doRefreshFragment();
                break;
            case FM_SYNC_UPLOAD_SUCCESS:
                //巡检记录全部上传成功
                //先下载计划单数据
                pageNum = 1;
                // Resets paging so the plan download starts from page 1 after the inspection
                // uploads, the same as the sync click does when there is nothing to upload.
                pageCount = 1;
                syncPlanDataTest();
                break;
            case QRCODE_CALLBACK:
                // Only results tagged "from_mainlist" are handled, which is the tag this screen
                // puts into its QrCodeActivity intent; data2 carries the scan status and data3 the
                // code.
                String flag = (String) action.data1;
                if (TextUtils.isEmpty(flag)) {
                    return;
                }
                if (flag.equals("from_mainlist")) {
                    String status = (String) action.data2;
                    String code = (String) action.data3;
                    if (TextUtils.isEmpty(code)) {
                        showToast("二维码为空！");
                        return;
                    }
                    if (TextUtils.isEmpty(status)) {
                        showToast("无法获取扫码时的状态！");
                        return;
                    }
                    // "scan_normal" opens the plan-order list for the code. Any other status opens
                    // the inspection screen with the code as "nfcResult", after null is put under
                    // "inspection_item_list" in WeakCache.
                    if (status.equals("scan_normal")) {
                        //扫码巡检
                        IntentNavigator.openScanPlanOrderList(this, code);
                    } else {
                        Intent scanAnomalyIntent = new Intent(FmMainListActivity.this, FmPlanOrderInspectionNewActivity.class);
                        scanAnomalyIntent.putExtra("nfcResult", code);
                        WeakCache.getInstance().put("inspection_item_list", null);
                        startActivity(scanAnomalyIntent);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Appends flags 1..length to mEntries; initView calls it with 5, giving [1, 2, 3, 4, 5]. It
     * never clears the list, so a second call would append another run.
     */
    private void initFragmentType(int length) {
        for (int i = 1; i < length + 1; i++) {
            mEntries.add(i);
        }
    }

    /**
     * Flag list the adapter reads through getCount and getTextForPosition. Repair mode inserts 9
     * at index 4 to give [1, 2, 3, 4, 9, 5], and plan mode removes index 4 to return to [1, 2, 3,
     * 4, 5].
     */
    private ArrayList<Integer> mEntries = new ArrayList<>();

    @Override
    protected void initView() {
        initTitleView(getResources().getString(R.string.fm_main_list_title));
        mTextMenu.setVisibility(View.VISIBLE);
        mTextMenu.setText("筛选");
        mTextMenu.setOnClickListener(this);

        mIvScan = (ImageView) findViewById(R.id.iv_fm_main_list_scan);
        mIvPlan = (ImageView) findViewById(R.id.iv_fm_main_list_plan);
        mIvRepair = (ImageView) findViewById(R.id.iv_fm_main_list_repair);
        mIvCreate = (ImageView) findViewById(R.id.iv_fm_main_list_create);

        mLayout = (CollapsingToolbarLayout) findViewById(R.id.news_video_cbt);
        mAppBar = (AppBarLayout) findViewById(R.id.news_video_appbar);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.video_tab_layout);
        mTvSync = (TextView) findViewById(R.id.tv_fm_main_list_sync);
        shouldShowRemindDialog();

        initFragmentType(5);

        mViewPager.removeAllViewsInLayout();
        // The adapter receives this activity, which implements PickerDataSource; mEntries is
        // filled just above, before the adapter is attached.
        mAdapter = new FmJobDetialNewAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // A limit of six keeps every status page alive at once, so each fragment stays in the
        // fragment manager where doEmptyView and doRefreshFragment_screen look it up.
        mViewPager.setOffscreenPageLimit(6);
        // setupWithViewPager recreates the tabs from the adapter, so the custom title and count
        // views must be applied again afterwards, as the loop below does.
        mTabLayout.removeAllTabs();
        mTabLayout.setupWithViewPager(mViewPager);
        Log.d("getTabCount", "=getTabCount===" + mTabLayout.getTabCount());
        //设置页面标题
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_custom_num_item);
                TextView mTextView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                TextView tv_tab_num = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_num);
                mTextView.setText(mPlanTitle[i]);
                tv_tab_num.setText("(0)");
            }
            selectedTag = "1";
        }
        mAdapter.setSelectedTag(selectedTag);
        mTabLayout.getTabAt(0).select();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so doRefreshFragment can reselect the same tab after it rebuilds all
                // the tabs.
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mIvPlan.setSelected(true);
        mLayout.setTitle("");

        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the header is fully expanded and reaches
                // -totalScrollRange when fully collapsed; the state field makes each branch run
                // once per transition rather than on every scroll step.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        // On API 21 and above, expanding turns on pull-to-refresh in each page
                        // fragment, and collapsing turns on load-more; the header icons switch to
                        // the smaller "scale" drawables while collapsed.
                        if (Build.VERSION.SDK_INT >= 21) {
                            for (int i = 0; i < mEntries.size(); i++) {
                                FmMainListFragment mHomeListFragment = (FmMainListFragment) mAdapter.getItem(i);
                                mHomeListFragment.setRefreshable(true);
                            }
                        }
                        mIvScan.setImageResource(R.drawable.selector_fm_home_scan);
                        mIvPlan.setImageResource(R.drawable.selector_fm_home_plan);
                        mIvRepair.setImageResource(R.drawable.selector_fm_home_repair);
                        mIvCreate.setImageResource(R.drawable.selector_fm_home_create);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                        if (Build.VERSION.SDK_INT >= 21) {
                            for (int i = 0; i < mEntries.size(); i++) {
                                FmMainListFragment mHomeListFragment = (FmMainListFragment) mAdapter.getItem(i);
                                mHomeListFragment.setLoadMoreable(true);
                            }
                        }
                        mIvScan.setImageResource(R.drawable.selector_fm_home_scale_scan);
                        mIvPlan.setImageResource(R.drawable.selector_fm_home_scale_plan);
                        mIvRepair.setImageResource(R.drawable.selector_fm_home_scale_repair);
                        mIvCreate.setImageResource(R.drawable.selector_fm_home_scale_create);
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });
    }


    private int mPosition;
    /**
     * Current mode, "1" for plan orders and "2" for repair orders; it is public and static, so its
     * value is shared beyond this instance.
     */
    public static String selectedTag = "1";
    private boolean mIsJobScreenData = false;
    private List<Fragment> mFragmentlist = new ArrayList<>();
    /**
     * Last filter received through GET_REFJOBLIST; doRefreshFragment_screen hands it to every
     * fragment.
     */
    FmScreenParamsBean.ParamsBean paramsBean1;

    @Override
    protected void setListener() {
        mIvScan.setOnClickListener(this);
        mIvPlan.setOnClickListener(this);
        mIvRepair.setOnClickListener(this);
        mIvCreate.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mTvSync.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 刷新fragment 的数据
     */
    private void doRefreshFragment_screen() {
        // Treats each fragment in the manager as an FmMainListFragment; each one reloads using its
        // own "flag" argument and the current mode.
        List<FmMainListFragment> fmMainListFragments = (List<FmMainListFragment>) (List) getSupportFragmentManager().getFragments();
        int i = 0;
        for (FmMainListFragment fmMainListFragment : fmMainListFragments) {
            fmMainListFragment.setParamsBean(paramsBean1);
            i = fmMainListFragment.getArguments().getInt("flag");
            Log.d("doRefresh_screen", "flag==" + i);
            fmMainListFragment.doFreshFragmentAsResume(selectedTag, i);
        }
    }

    /**
     * 看是否需要展示提醒弹窗
     */
    private void shouldShowRemindDialog(){
        // Shows the first-run reminder once per account. An isFirstIn that is empty or "2" shows
        // it, and the value is then set to "1" and saved under the user id so later launches skip
        // it. With no stored user or account info, the method returns and leaves the sync button
        // as it is.
        FmOrderUserBean user = FmUserPrefs.getFmUserBean();
        if(user == null){
            return;
        }
        FmAccountInfoBean accountInfo = FmUserPrefs.getFmAccountInfo(user.getUserId());
        if(accountInfo == null){
            return;
        }
        if(TextUtils.isEmpty(accountInfo.getIsFirstIn()) || accountInfo.getIsFirstIn().equals("2")){
            // The sync button stays hidden while the reminder is up and reappears on dismissal,
            // which includes a tap outside the dialog.
            mTvSync.setVisibility(View.GONE);
            remindDialog = new MainListRemindDialog(this);
            remindDialog.show();
            remindDialog.setCanceledOnTouchOutside(true);
            remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    //展示按钮
                    mTvSync.setVisibility(View.VISIBLE);
                }
            });
            accountInfo.setIsFirstIn("1");
            FmUserPrefs.saveFmString(user.getUserId(),JSON.toJSONString(accountInfo));
        }else{
            mTvSync.setVisibility(View.VISIBLE);
        }
    }

    private MainListRemindDialog remindDialog;

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        int vId = view.getId();
        // Clicks are dispatched by view id. The plan and repair branches return early when their
        // mode is already active, so the mEntries edits below run only on an actual switch.
        if (vId == R.id.back_title) {
            finish();
        } else if (vId == R.id.iv_fm_main_list_plan) {
            if(selectedTag.equals("1")){
                return;
            }
            setImageSelected(mIvPlan);
            selectedTag = "1";
            // Trace: repair mode holds [1, 2, 3, 4, 9, 5]; removing index 4 drops the 9 (已评价) and
            // leaves the five plan flags.
            mEntries.remove(4);//删除已评价
            mAdapter.setSelectedTag(selectedTag);
            mAdapter.setListType(5);
            mAdapter.notifyDataSetChanged();
            mViewPager.setOffscreenPageLimit(5);
            mTabLayout.removeAllTabs();
            mTabLayout.setupWithViewPager(mViewPager);
            for (int i = 0; i < mAdapter.getCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(R.layout.tab_custom_num_item);
                    TextView mTextView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                    TextView tv_tab_num = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_num);
                    mTextView.setText(mPlanTitle[i]);
                    tv_tab_num.setText("(0)");
                }
            }

            mTabLayout.getTabAt(0).select();
            mIvPlan.setSelected(true);
            mLayout.setTitle("");
        } else if (vId == R.id.iv_fm_main_list_repair) {
            if(selectedTag.equals("2")){
                return;
            }
            setImageSelected(mIvRepair);
            selectedTag = "2";
            // Inserting 9 at index 4 turns [1, 2, 3, 4, 5] into [1, 2, 3, 4, 9, 5], which places
            // the 已评价 page before 全部 so that the six mTitle entries line up.
            mEntries.add(4, 9);//添加已评价
            mAdapter.setSelectedTag(selectedTag);
            mAdapter.setListType(1);
            mAdapter.notifyDataSetChanged();
            mViewPager.setOffscreenPageLimit(6);
            mTabLayout.removeAllTabs();
            mTabLayout.setupWithViewPager(mViewPager);
            for (int i = 0; i < mAdapter.getCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(R.layout.tab_custom_num_item);
                    TextView mTextView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                    TextView tv_tab_num = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_num);
                    mTextView.setText(mTitle[i]);
                    tv_tab_num.setText("(0)");
                }
            }
            mTabLayout.getTabAt(0).select();
            mLayout.setTitle("");
        } else if (vId == R.id.iv_fm_main_list_scan) {
            // Offers QR or NFC scanning; the QR path tags its intent "from_mainlist", and the
            // QRCODE_CALLBACK branch of onEventBusListener checks for that tag.
            new ActionSheetDialog(this)
                    .addSheetItem("扫描二维码", ActionSheetDialog.SheetItemColor.Black,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    Intent intent = new Intent(FmMainListActivity.this, QrCodeActivity.class);
                                    intent.putExtra("from", "from_mainlist");
                                    startActivity(intent);
                                }
                            })
                    .addSheetItem("扫描NFC", ActionSheetDialog.SheetItemColor.Black,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    NfcBroadcaster.getInstance().sendReadNfc(FmMainListActivity.this, "nfc_new_fm_inspection");
                                }
                            })
                    .builder()
                    .show();

        } else if (vId == R.id.iv_fm_main_list_create) {
            // Order creation depends on a stored permission flag; without it, only a toast is
            // shown.
            if (FmUserPrefs.isCreateFlagEnabled()) {
                startActivity(new Intent(this, FmJobCreateActivity.class));
            } else {
                ToastUtil.show(this, getString(R.string.fm_toast_no_create_order_permission));
            }
        } else if (vId == R.id.tv_fm_main_list_sync) {
            // Ignores rapid repeat taps. After a tap the button stays disabled until the plan
            // download finishes or fails, or until a JOB_OVER_OFFLINE_CALLBACK event arrives.
            if (ButtonUtils.isFastDoubleClick(R.id.tv_fm_main_list_sync)) {
                return;
            }
            //设为不可点击状态
            mTvSync.setEnabled(false);
            //首先启动一个请求异步从后台获取计划单维修原因>>>维修描述类型等
            FmOrderApi.fetchDictionary(new HttpRequestAbstractCallBack() {
                /**
                 * 成功回调
                 *
                 * @param successMsg
                 */
                @Override
                public void onSuccessCallBack(String successMsg) {
                    super.onSuccessCallBack(successMsg);
                    LogUtil.d("维修工单原因类型同步成功");
                }
            });
            //上传离线创建的工单
            List<FmCreateOrderRequestBean> mOfflineJobBeanList = FmCreateOrderDao.getInstance().getFmCreateJobDatas();
            if (!CollectionUtils.isEmpty(mOfflineJobBeanList)) {
                // count is captured as final so the callback can tell whether every queued order
                // came back in the deleted list; only then does it log.
                final int count = mOfflineJobBeanList.size();
                new FmCreateOrderSyncOfflineUpload(mContext, mOfflineJobBeanList, false, new FmCreateOrderSyncOfflineUpload.onDeleteCallBackListener() {
                    @Override
                    public void onDeleteCallBack(List<FmCreateOrderRequestBean> mOfflineJobBeanDelList) {
                        if (!CollectionUtils.isEmpty(mOfflineJobBeanDelList)) {
                            if (count == mOfflineJobBeanDelList.size()) {
                                Log.d("mOfflineJobBeanDelList", "FM离线创建工单数据全部提交");
                            }
                        }
                    }
                }).commit();
            }
            List<OfflineJobBean> mOfflineJobBeanList2 = OfflineJobManager.getInstance().loadAllJobs();
            // When offline inspection jobs are pending, the upload service runs first, and the
            // FM_SYNC_UPLOAD_SUCCESS branch of onEventBusListener is where the plan download
            // restarts. With no pending jobs, the download starts at once from page 1.
            if (!CollectionUtils.isEmpty(mOfflineJobBeanList2) && mOfflineJobBeanList2.size() > 0) {
                //离线模式巡检数据也需要上传
                new FmOfflinePlanUploadService(mContext, mOfflineJobBeanList2, true, 3, normalAlertDialog).commit();
            } else {
                //先下载计划单数据
                pageNum = 1;
                pageCount = 1;
                syncPlanDataTest();
            }

        } else if (vId == R.id.menu_text_title) {
            Intent screenIntent = new Intent(this, FmJobScreenActivity.class);
            // Passes the current mode to the filter screen as "SelectTag".
            screenIntent.putExtra("SelectTag", selectedTag);
            startActivity(screenIntent);

        }
    }

    /**
     * 点击设置图标为选中状态
     *
     * @param imageView
     */
    private void setImageSelected(ImageView imageView) {
        // Compares by identity, so only the given view is selected and the other buttons in the
        // list are cleared.
        for (int i = 0; i < mImageViews.size(); i++) {
            if (mImageViews.get(i) == imageView) {
                mImageViews.get(i).setSelected(true);
            } else {
                mImageViews.get(i).setSelected(false);
            }
        }
    }

    private void syncPlanDataTest() {
        // Downloads plan orders one page per request, calling itself from the success callback
        // until pageNum reaches pageCount. Each page is written to the staging folder
        // "fm/offline/syncplancache" under its page number. The live "fm/offline/syncplan" folder
        // is replaced only after the last page, so a failure partway through leaves the previous
        // synced copy in place.
        FmOrderApi.fetchOrderList(99, pageNum, pageSize, new HttpRequestAbstractCallBack() {
            /**
             * 开始回调
             */
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            /**
             * 成功回调
             *
             * @param successMsg
             */
            @Override
            public void onSuccessCallBack(String successMsg) {
                super.onSuccessCallBack(successMsg);
                // On page 1, any leftover staging files are deleted and the page total is computed
                // from allCount and pageSize. When allCount is 0, pageCount stays 1, so the first
                // page also ends the loop.
                if (pageNum == 1) {
                    //先将之前的下载文件删除
                    OfflineFileHelper.deleteOfflineFile("fm/offline/syncplancache");
                    FmPlanListBean mPlanListBean = JSON.parseObject(successMsg, FmPlanListBean.class);
                    if (mPlanListBean.getAllCount() > 0) {
                        pageCount = Util.getPageTotal((int) mPlanListBean.getAllCount(), pageSize);
                    }
                }
                setDialogPercent();
                // isOk keeps only the latest write result, so on the final page it decides whether
                // the success toast appears.
                boolean isOk = OfflineFileHelper.writeOfflineFile("fm/offline/syncplancache", pageNum + "", successMsg);
                if (pageNum < pageCount) {
                    pageNum = pageNum + 1;
                    syncPlanDataTest();
                } else {
                    dialogOff();
                    //还原可点击状态
                    mTvSync.setEnabled(true);
                    // Dropping the in-memory copy makes the next offline lookup reload the newly
                    // moved files.
                    mPlanListBean = null;
                    OfflineFileHelper.deleteOfflineFile("fm/offline/syncplan");
                    OfflineFileHelper.moveOfflineFile("fm/offline/syncplancache", "fm/offline/syncplan");
                    if (isOk) {
                        SingleToastUtil.show("数据同步成功");
                    }
                    doRefreshFragment();
                }
            }

            /**
             * 失败回调
             *
             * @param e
             * @param errorMsg
             */
            @Override
            public void onFailureCallBack(HttpException e, String errorMsg) {
                super.onFailureCallBack(e, errorMsg);
                // A failure on any page stops the loop, closes the progress dialog and re-enables
                // the sync button; pageNum keeps its value until the next sync resets it.
                dialogOff();
                mPlanListBean = null;
                mTvSync.setEnabled(true);
                showToast(errorMsg);
            }
        });
    }

    /**
     * Builds the progress label after each page. With pageNum 2 and pageCount 5, 2 / 5 * 100 = 40
     * gives "已下载40%"; with pageNum 1 of 3, 33.33 is formatted with no fraction digits as "33". The
     * label is skipped when no progress view is showing.
     */
    private void setDialogPercent() {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        String result = numberFormat.format((float) pageNum / (float) pageCount * 100);
        if (mProgress != null) {
            mProgress.setLabel("已下载" + result + "%");
        }
    }
    /**
     * Rebuilds every tab after an adapter change, restores the titles for the current mode with
     * "(0)" counts, then reselects mPosition so the user stays on the same tab.
     */
    private void doRefreshFragment() {
        mAdapter.notifyDataSetChanged();
        mTabLayout.removeAllTabs();
        mTabLayout.setupWithViewPager(mViewPager);
        if (selectedTag.equals("1")) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(R.layout.tab_custom_num_item);
                    TextView mTextView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                    TextView tv_tab_num = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_num);
                    mTextView.setText(mPlanTitle[i]);
                    tv_tab_num.setText("(0)");
                }
            }
        } else {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(R.layout.tab_custom_num_item);
                    TextView mTextView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                    TextView tv_tab_num = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_num);
                    mTextView.setText(mTitle[i]);
                    tv_tab_num.setText("(0)");
                }
            }
        }
        mTabLayout.getTabAt(mPosition).select();
    }

    /**
     * 设置各标签页的数量
     *
     * @param waitCount       待分派
     * @param receivedCount   已接单
     * @param processingCount 处理中
     * @param finishedCount   已完成
     * @param evaluateCount   已评价
     * @param allCount        全部
     */
    public void setTabCount(long waitCount, long receivedCount, long processingCount
            , long finishedCount, long evaluateCount, long allCount, boolean isRepairTag) {
        // Writes the counts into the tabs' custom views; it does nothing until initView has
        // created the adapter and tabs, and it skips tabs without a custom view.
        if (mAdapter == null) {
            return;
        }
        if (mTabLayout == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                if (tab.getCustomView() != null) {
                    TextView tv_tab_num = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_num);
                    switch (i) {
                        case 0:
                            //待分派
                            tv_tab_num.setText("(" + waitCount + ")");
                            break;
                        case 1:
                            //已接单
                            tv_tab_num.setText("(" + receivedCount + ")");

                            break;
                        case 2:
                            //处理中
                            tv_tab_num.setText("(" + processingCount + ")");
                            break;
                        case 3:
                            //已完成
                            tv_tab_num.setText("(" + finishedCount + ")");

                            break;
                        case 4:
                            //维修为已评价, 计划为全部
                            if (isRepairTag) {
                                tv_tab_num.setText("(" + evaluateCount + ")");
                            } else {
                                tv_tab_num.setText("(" + allCount + ")");
                            }

                            break;
                        case 5:
                            //全部
                            tv_tab_num.setText("(" + allCount + ")");
                            break;
                    }
                }
            }
        }
    }


    /**
     * 添加view进入集合
     */
    private void addViewToList() {
        // The order is scan, plan, repair, create; setImageSelected relies only on membership, not
        // on position.
        mImageViews = new ArrayList<>();
        mImageViews.add(mIvScan);
        mImageViews.add(mIvPlan);
        mImageViews.add(mIvRepair);
        mImageViews.add(mIvCreate);
    }


    /**
     * 点击查询离线数据
     */
    public void getOfflinePlanData(int position) {
        // Shows the progress dialog, then loads the data on a new thread; the handler methods that
        // receive the posted message close the dialog. position is the tab flag, not a page index.
        dialogOn();
        OffDataTask task = new OffDataTask(this);
        task.setFetchPlan(true);
        task.setFlag(position);
        task.setOrderId(0L);
        new Thread(task).start();
    }




    /**
     * In-memory copy of the synced plan list. The worker lookups load it lazily, and it is cleared
     * after each sync, whether that sync succeeds or fails.
     */
    private FmPlanListBean mPlanListBean;


    /**
     * 查询离线数据
     *
     * @param position flag
     */
    private synchronized void getOffDataTest(int position) {
        // The method is synchronized on the activity, so two lookups cannot load the file into
        // mPlanListBean at the same time. Flags 0 and 4 go straight to the empty view; any other
        // flag posts OFFLINE_DATA once the cache is loaded, or the empty view when no synced file
        // exists.
        if (position == 0 || position == 4) {
            sendEmptyViewMessage(position);
            return;
        }
        if (mPlanListBean == null) {
            mPlanListBean = OfflineFileHelper.loadPlanList("fm/offline/syncplan");
            if (mPlanListBean == null) {
                sendEmptyViewMessage(position);
                return;
            }
        }
        sendOfflineMessage(position);

    }

    /**
     * 展示无缓存数据时的空视图
     *
     * @param msg message
     */
    public void doEmptyView(Message msg) {
        // Maps the flag to a fragment index: 0 becomes 4, and any other flag n becomes n - 1, so
        // flag 4 selects index 3 and flag 5 selects index 4. The index refers to the fragment
        // manager's list order.
        int flag = msg.getData().getInt("flag");
        List<Fragment> fragments;
        FmMainListFragment fragment = null;
        if (flag == 0) {
            flag = 4;
        } else {
            flag = flag - 1;
        }
        fragments = getSupportFragmentManager().getFragments();
        fragment = (FmMainListFragment) fragments.get(flag);
        fragment.showEmptyView();
        SingleToastUtil.show("网络不好,无缓存数据,请连接网络");
        dialogOff();
    }

    public void doOfflineData(Message msg) {
        List<PlanAndInstructorDto> planList = null;
        // Runs on the UI thread; without a loaded plan map it shows the no-cache toast and closes
        // the dialog.
        if (mPlanListBean == null || mPlanListBean.getPlanAndInstructorOfflineVoMap() == null) {
            SingleToastUtil.show("网络不好,无缓存数据,请连接网络");
            dialogOff();
            return;
        }
        List<Fragment> fragments;
        FmMainListFragment fragment = null;
        if (mPlanListBean.getPlanAndInstructorOfflineVoMap() != null) {
            FmPlanListBean.PlanInstructorMap planAndInstructorOfflineVoMap = mPlanListBean.getPlanAndInstructorOfflineVoMap();
            if (planAndInstructorOfflineVoMap != null) {
                fragments = getSupportFragmentManager().getFragments();
                int flag = msg.getData().getInt("flag");
                // The target fragment is the one whose getFlag equals the message flag; if none
                // matches, fragment stays null and the branches below show nothing.
                for (Fragment item : fragments) {
                    FmMainListFragment emptyViewFragment = (FmMainListFragment) item;
                    if (emptyViewFragment.getFlag() == flag) {
                        fragment = emptyViewFragment;
                        break;
                    }
                }
                //得到响应标志flag的数据 刷新数据
                switch (msg.getData().getInt("flag")) {
                    case 1:
                        planList = mPlanListBean.getPlanAndInstructorOfflineVoMap().getWaiting_assign();
                        break;
                    case 2:
                        planList = mPlanListBean.getPlanAndInstructorOfflineVoMap().getReceived();
                        break;
                    case 3:
                        planList = mPlanListBean.getPlanAndInstructorOfflineVoMap().getProcessing();
                        break;
                    default:
                        sendEmptyViewMessage(msg.getData().getInt("flag"));
                        break;
                }
            }
            // Tab counts are updated only when both the list and the fragment were found.
            if (planList != null && fragment != null) {
                fragment.setOfflineData(planList);
                setTabCount(mPlanListBean.getWaitAssignCount(),
                        mPlanListBean.getReceivedCount(),
                        mPlanListBean.getProcessingCount(), mPlanListBean.getFinishedCount(),
                        mPlanListBean.getEvaluateCount(), mPlanListBean.getAllCount(), selectedTag.equals("2"));
                dialogOff();
            } else if (planList == null && fragment != null) {
                fragment.showEmptyView();
                dialogOff();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses both dialogs so neither outlives the activity's window.
        super.onDestroy();
        dismissDialog();
        dismissAlertDialog();
    }


    /**
     * 在离线数据中查找计划单
     *
     * @param orderId orderId
     */
    public void compareOfflineOrder(long orderId) {
        // Uses the same threading as getOfflinePlanData, but the task searches for orderId instead
        // of loading a tab.
        dialogOn();
        OffDataTask task = new OffDataTask(this);
        task.setFetchPlan(false);
        task.setFlag(0);
        task.setOrderId(orderId);
        new Thread(task).start();
    }

    /**
     * 查找计划单id并传递数据
     *
     * @param orderId orderId
     */
    private synchronized void compareOffDataTest(long orderId) {
        // Searches the waiting, received and processing lists in that order and stops at the first
        // match. A JUMP_DETAIL message is posted either way, so the detail page opens; only a
        // match also puts detail data under "detail" in WeakCache.
        if (mPlanListBean == null) {
            mPlanListBean = OfflineFileHelper.loadPlanList("fm/offline/syncplan");
            if (mPlanListBean == null) {
                sendJumpDetailMessage(orderId);
                return;
            }
        }
        if (mPlanListBean.getPlanAndInstructorOfflineVoMap() != null) {
            List<PlanAndInstructorDto> waitingPlans = mPlanListBean.getPlanAndInstructorOfflineVoMap().getWaiting_assign();
            if (loopForOrderId(waitingPlans, orderId)) {
                return;
            }
            List<PlanAndInstructorDto> receivedPlans = mPlanListBean.getPlanAndInstructorOfflineVoMap().getReceived();
            if (loopForOrderId(receivedPlans, orderId)) {
                return;
            }
            List<PlanAndInstructorDto> processPlans = mPlanListBean.getPlanAndInstructorOfflineVoMap().getProcessing();
            if (loopForOrderId(processPlans, orderId)) {
                return;
            }
        }
        //没找到下单id 直接返回计划单id
        sendJumpDetailMessage(orderId);
    }

    /**
     * 遍历数据查找对应的计划单id 替换详情数据
     *
     * @param planList
     * @param orderId
     * @return
     */
    private boolean loopForOrderId(List<PlanAndInstructorDto> planList, long orderId) {
        // For the first order whose id equals orderId, copies its detail and button-permission
        // data into a new FmJobDetailBean, stores it in WeakCache under "detail" and posts the
        // jump. Returns false for a null or empty list, or when nothing matches.
        if (!CollectionUtils.isEmpty(planList)) {
            for (int j = 0; j < planList.size(); j++) {
                List<PlanAndInstructorDto.PlanOrderDto> orderList = planList.get(j).getFmOrderDtoList();
                if (!CollectionUtils.isEmpty(orderList)) {
                    for (int i = 0; i < orderList.size(); i++) {
                        if (orderList.get(i).getOrderId() == orderId) {
                            FmJobDetailBean jobDetailBean = new FmJobDetailBean();
                            jobDetailBean.setDetailDto(orderList.get(i).getDetailDto());
                            jobDetailBean.setFmButtonPowerVo(orderList.get(i).getFmButtonPowerVo());
                            WeakCache.getInstance().put("detail", jobDetailBean);
                            sendJumpDetailMessage(orderId);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    //跳转详情页面
    private void sendJumpDetailMessage(long orderId){
        // Posted from the worker thread; the handler delivers it on the main thread, where
        // doJumpDetail closes the dialog and opens the detail page with the id as a string.
        Message msg = new Message();
        msg.what = JUMP_DETAIL;
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    public void doJumpDetail(Message msg){
        dialogOff();
        IntentNavigator.openJobDetail(FmMainListActivity.this, msg.getData().getLong("orderId")+ "");
    }


    /**
     * 发送网络不好消息
     *
     * @param flag
     */
    private void sendEmptyViewMessage(int flag) {
        // Called both from the worker thread and from doOfflineData on the UI thread; in both
        // cases the handling is queued on the handler instead of running inline.
        Message msg = new Message();
        msg.what = EMPTY_VIEW;
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private void sendOfflineMessage(int flag) {
        Message msg = new Message();
        msg.what = OFFLINE_DATA;
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }


    @Override
    public int getCount() {
        // The adapter's page count is the size of mEntries: 5 in plan mode and 6 in repair mode.
        return mEntries.size();
    }

    @Override
    public int getTextForPosition(int position) {
        // Returns the flag stored at position; position 4 gives 9 in repair mode and 5 in plan
        // mode.
        return mEntries.get(position);
    }

    private void dismissAlertDialog() {
        // Clears the field after dismissing, so a later call does nothing.
        if (normalAlertDialog != null) {
            normalAlertDialog.dismiss();
            normalAlertDialog = null;
        }
    }
    private void dismissDialog(){
        // Clears the field after dismissing, so a second call from onDestroy does nothing.
        if(remindDialog != null){
            remindDialog.dismiss();
            remindDialog = null;
        }
    }

    /**
     *
     * 定义状态  展开/折叠/中间状态
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
}
