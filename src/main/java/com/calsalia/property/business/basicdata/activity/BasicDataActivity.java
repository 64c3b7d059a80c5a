/*
 * Shows a list of communities whose offline data can be downloaded, and downloads that data either
 * one row at a time or for all stale rows in sequence. On each reload, rows come from up to three
 * server sources (CRM, elevator and the newer FM order system), each gated by its own login check.
 * Each source also asks the server which of its rows are out of date and sets each row's status
 * from the reply. The row's region type picks a chain of requests. Each chain ends by setting
 * status 4 or 3, then either calling nextSyncItem to continue a one-click run or calling
 * setBtnSyncEnable(true) to end a single-row sync. All of this shares mList, the mOnSyncing and
 * mOnSyncingItem flags and the paging fields, so list reloads and leaving the screen are refused
 * while a sync is in flight.
 */
package com.calsalia.property.business.basicdata.activity;

import com.calsalia.property.api.url.BaseUrlConfig;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.masterdata.MasterDataManager;
import com.calsalia.property.communityapi.CommunityApi;
import com.calsalia.property.cost.api.CostRequest;
import com.calsalia.property.offlinecache.RegionCache;
import com.calsalia.property.business.basicdata.adapter.UpdateCommunityAdapter;
import com.calsalia.property.business.basicdata.bean.CommuIsLatestParam;
import com.calsalia.property.business.basicdata.bean.CommunityInfo;
import com.calsalia.property.business.basicdata.bean.CrmSyncParamBean;
import com.calsalia.property.business.basicdata.bean.CrmSyncaResponseBean;
import com.calsalia.property.business.basicdata.bean.ElevetorCommunityInfo;
import com.calsalia.property.business.basicdata.bean.ElevetorUpdateInfo;
import com.calsalia.property.business.offline.bean.FmMasterDataQrBean;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean;
import com.calsalia.property.api.url.EventKeys;
import com.calsalia.property.crm.activity.CrmClearCacheActivity;
import com.calsalia.property.elevator.request.DictionaryRequest;
import com.calsalia.property.elevator.request.ElevatorPartListRequest;
import com.calsalia.property.elevator.request.BasicDataApi;
import com.calsalia.property.elevator.request.SimpleGetRequest;
import com.calsalia.property.elevator.util.UserSession;
import com.calsalia.property.elevetor.bean.RegionBuildBean;
import com.calsalia.property.framwork.utils.AppCachePaths;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.fm.config.ApiUrls;
import com.calsalia.property.fm.config.OfflinePathResolver;
import com.calsalia.property.fm.cache.CommunityRegionCache;
import com.calsalia.property.fm.cache.DaoFileCache;
import com.calsalia.property.fm.cache.QrCodeCache;
import com.calsalia.property.fm.api.FmRequestApi;
import com.calsalia.property.newfm.bean.FmEquipmentUpdateBean;
import com.calsalia.property.newfm.bean.NewFmCommunityBean;
import com.calsalia.property.newfm.bean.UpdateRequestCommunityBean;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableRecyclerView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BasicDataActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Request code for the clear-cache screen; onActivityResult reloads the list only when this
     * code comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE_FOR_CLEAR = 2000;

    /**
     * Backing list of the adapter, holding rows from every source. Row status as set in this
     * class: 0 needs sync or was reset, 1 request in flight, 2 queued in a one-click run, 3
     * failed, 4 up to date or just synced.
     */
    private List<CommunityInfo.DataBean.RegionlistBean> mList = new ArrayList<>();
    /**
     * Each source keeps its own rows here. Its response handler first removes those rows from
     * mList and then adds the new ones, so reloading one source leaves the other sources' rows in
     * place.
     */
    private List<CommunityInfo.DataBean.RegionlistBean> mCrmCommunityList = new ArrayList<>();
    private List<CommunityInfo.DataBean.RegionlistBean> mElevCommunityList = new ArrayList<>();
    private List<CommunityInfo.DataBean.RegionlistBean> mFmOrderCommunityList = new ArrayList<>();

    private RefreshableRecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private Button mBtnSync;
    private UpdateCommunityAdapter mAdapter;

    /**
     * True from the start of a one-click run until nextSyncItem finds no more rows or the user
     * cancels. Every request callback reads it to decide between advancing the run and ending a
     * single-row sync.
     */
    private boolean mOnSyncing;
    // 单个项目同步中
    private boolean mOnSyncingItem;
    // 0 -> 正常 ，1 -> 正在取消同步，4 -> 取消完成
    private int mBtnSyncStatus = 0;

    /**
     * Walks mList during a one-click run; created afresh each time the run is started from the
     * button.
     */
    private Iterator<CommunityInfo.DataBean.RegionlistBean> syncIterator;
    /**
     * Rows not yet up to date. Response handlers add to it and decrement it, and setBtnSyncVisible
     * recounts it from mList before deciding whether to show the button.
     */
    private int needSyncCount;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_basic_data);
        // Tags later reports from this screen with the BASE business type; onDestroy clears it
        // again.
        UserReportUtils.saveBusinessType(ReportBusinessType.BASE.name());
    }

    @Override
    protected void initView() {
        initTitleView("基础数据");
        // The menu icon opens the clear-cache screen from onClick.
        mImageMenu.setImageResource(R.drawable.crm_basic_data_delete);
        mImageMenu.setVisibility(View.VISIBLE);
        mRecyclerView = findViewById(R.id.rfs_recycler_view);
        mTvEmpty = findViewById(R.id.tv_empty);
        mBtnSync = findViewById(R.id.btn_sync);

        // Only pull-down refresh is enabled, so the list reloads through refreshListView and never
        // pages.
        mRecyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter shares mList itself, so changes to mList or to its beans appear only after
        // one of the adapter's notify calls.
        mAdapter = new UpdateCommunityAdapter(mContext, mList, new UpdateCommunityAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Single-row sync is refused during a one-click run, while another row is syncing
                // and while a cancel is still waiting for its request to finish. Rows without an
                // id or name are ignored.
                if (mOnSyncing || mOnSyncingItem || mBtnSyncStatus == 1) {
                    ToastUtil.show(mContext, Util.getString(R.string.crm_basic_data_syncing));
                    return;
                }
                CommunityInfo.DataBean.RegionlistBean bean = mList.get(position);
                if (bean.getCommunityid() == null || bean.getCommunityname() == null) {
                    return;
                }
                // Sets mOnSyncingItem and disables the one-click button until the chain's last
                // callback calls setBtnSyncEnable(true).
                setBtnSyncEnable(false);
                notifyItem(bean, 1);
                syncItem(bean);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mImageMenu.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);

        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // refreshListView clears mList, which syncIterator walks and the callbacks update,
                // so refresh is refused while syncing. onRefreshComplete is still called so the
                // pull indicator stops.
                if (mOnSyncing || mOnSyncingItem) {
                    ToastUtil.show(mContext, Util.getString(R.string.crm_basic_data_syncing));
                    mRecyclerView.onRefreshComplete();
                    return;
                }
                refreshListView();
            }
        });

        mBtnSync.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        // First load when the screen opens; it uses the same path as pull-to-refresh.
        refreshListView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen stays open until the running
        // requests have reported back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mOnSyncing || mOnSyncingItem) {
                ToastUtil.show(mContext, Util.getString(R.string.crm_basic_data_syncing));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 百度统计
        StatService.onResume(this);
        // Paired with the onPause calls so both analytics libraries can time the visit to this
        // page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 百度统计
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserReportUtils.saveBusinessType("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The clear-cache screen returns RESULT_OK after clearing. Reloading lets each row's
        // status be checked again against what is left in the cache.
        if (requestCode == REQUEST_CODE_FOR_CLEAR && resultCode == RESULT_OK) {
            refreshListView();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_title) {
            // The title back button follows the same rule as the hardware back key.
            if (mOnSyncing || mOnSyncingItem) {
                ToastUtil.show(mContext, Util.getString(R.string.crm_basic_data_syncing));
            } else {
                finish();
            }
        } else if (id == R.id.menu_title) {
            if (mOnSyncing || mOnSyncingItem) {
                ToastUtil.show(mContext, Util.getString(R.string.crm_basic_data_syncing));
            } else {
                // Opened for a result so that onActivityResult can reload the list afterwards.
                startActivityForResult(new Intent(mContext, CrmClearCacheActivity.class),
                        REQUEST_CODE_FOR_CLEAR);
            }
        } else if (id == R.id.btn_sync) {
            // Ignores a second tap in quick succession, so one tap cannot both start and cancel a
            // run.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            // Cancel branch. The row whose request is already in flight is not stopped. Its
            // callback sees mOnSyncing false and calls setBtnSyncEnable(true), which moves
            // mBtnSyncStatus from 1 to 4 and restores the button text.
            if (mOnSyncing) {
                // With the flag cleared, no callback calls nextSyncItem any more, so the run stops
                // after the current row.
                mOnSyncing = false;
                mBtnSyncStatus = 1;
                // The button stays disabled until the in-flight row's callback re-enables it
                // through setBtnSyncEnable.
                mBtnSync.setEnabled(false);
                mBtnSync.setText(Util.getString(R.string.crm_basic_data_cancel_syncing));
                // Rows still queued (2) go back to 0. The row at 1 keeps that status until its own
                // callback sets 3 or 4.
                for (CommunityInfo.DataBean.RegionlistBean bean : mList) {
                    if (bean.getStatus() == 2) {
                        bean.setStatus(0);
                    }
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // Start branch. Every row not already at 4, failed rows included, is marked as
                // queued before the first request goes out.
                for (CommunityInfo.DataBean.RegionlistBean bean : mList) {
                    if (bean.getStatus() != 4) {
                        bean.setStatus(2);// 第一次进入先改变status!
                    }
                }
                mAdapter.notifyDataSetChanged();

                mOnSyncing = true;
                // The run always starts at the first row, and nextSyncItem passes over rows at 4.
                syncIterator = mList.iterator();
                nextSyncItem();
                // The text is set after the first request has been started; from now on the button
                // cancels the run.
                mBtnSync.setText(Util.getString(R.string.crm_basic_data_cancel_sync));
            }
        }
    }

    // ----------------------- 同步相关 --------------------------

    private void refreshListView() {
        // Each source adds its own rows again, so the count and the list both start from zero.
        needSyncCount = 0;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        // Each source is requested only when its login is active. Their replies can arrive in any
        // order, and each one merges only its own rows into mList.
        if (UserUtils.getInstance().isLoginCrm()) {
            getCrmCommunityList();
        }

        if (UserSession.isLoggedIn()) {
            getElevCommunityList();
            // 刷新电梯配件和原因列表
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getLiftPartListPath, "基础数据-电梯故障配件列表",
                    ReportBusinessType.BASE.name());
            // These three elevator lookups use empty callbacks, so this screen ignores their
            // results. Each is preceded by a tracking call that names its path.
            new ElevatorPartListRequest().fetchPartList(new HttpRequestAbstractCallBack() { });
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getFailureCauseListPath, "基础数据-电梯故障原因列表",
                    ReportBusinessType.BASE.name());
            SimpleGetRequest.getInstance().fetchData(new HttpRequestAbstractCallBack() { });
            //电梯全部解决方案
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getSolutionPath, "基础数据-电梯解决方案",
                    ReportBusinessType.BASE.name());
            DictionaryRequest.getInstance().getDictionary(new HttpRequestAbstractCallBack() { });
        }

        if (UserUtils.getInstance().isLoginNewFm()) {
            getFmOrderCommunityList();
        }
    }

    private void setBtnSyncEnable(boolean enable) {
        // mOnSyncingItem is always the inverse of enable, so passing false marks a single-row sync
        // as running.
        mOnSyncingItem = !enable;
        mBtnSync.setEnabled(enable);
        // A pending cancel (1) ends here: the status becomes 4 and the button reads one-click sync
        // again.
        if (mBtnSyncStatus == 1) {
            mBtnSyncStatus = 4;
            mBtnSync.setText(Util.getString(R.string.crm_basic_data_one_click_sync));
        }
    }

    private void setBtnSyncVisible() {
        if (mList.isEmpty()) {
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
        }
        needSyncCount = 0;
        // Example: rows at 4, 0 and 3 give a count of 2, so the button shows. Rows at 4, 4 and 0
        // give 1, so it hides. The button appears only when at least two rows need syncing.
        for (CommunityInfo.DataBean.RegionlistBean bean : mList) {
            if (bean.getStatus() != 4) {
                needSyncCount++;
            }
        }
        if (needSyncCount >= 2) {
            mBtnSync.setVisibility(View.VISIBLE);
        } else {
            mBtnSync.setVisibility(View.GONE);
        }
    }

    private void nextSyncItem() {
        // The run ends when it was cancelled or when the iterator has no rows left.
        if (!mOnSyncing || !syncIterator.hasNext()) {
            // 檢查整體同步結果
            boolean success = true;
            // The start branch sets every row below 4 to 2, so any status 3 found here was set
            // during this run.
            for (CommunityInfo.DataBean.RegionlistBean bean : mList) {
                if (bean.getStatus() == 3) {
                    success = false;
                    break;
                }
            }
            mOnSyncing = false;
            mBtnSync.setText(Util.getString(R.string.crm_basic_data_one_click_sync));
            if (success) {
                ToastUtil.show(mContext, Util.getString(R.string.crm_basic_data_sync_success));
                // After a run with no failures the button is hidden; it comes back through
                // setBtnSyncVisible on the next reload.
                mBtnSync.setVisibility(View.GONE);
            } else {
                ToastUtil.show(mContext, Util.getString(R.string.crm_basic_data_sync_failure));
            }
        } else {
            CommunityInfo.DataBean.RegionlistBean bean = syncIterator.next();
            // Rows already at 4 are passed over by calling this method again at once, without a
            // request.
            if (bean.getStatus() == 4) {
                // 跳过已同步成功的项目
                nextSyncItem();
            } else {
                syncItem(bean);
            }

        }
    }

    private void notifyItem(CommunityInfo.DataBean.RegionlistBean bean, int status) {
        bean.setStatus(status);
        // indexOf returns -1 when the bean is no longer in mList, for example after a reload; then
        // only the bean changes and no row is redrawn.
        int index = mList.indexOf(bean);
        if (index >= 0) {
            mAdapter.notifyItemChanged(index);
        }
    }

    private void syncItem(CommunityInfo.DataBean.RegionlistBean bean) {
        // Sets status 1 again for rows reached by a one-click run. Only these five region types
        // start a request chain.
        notifyItem(bean, 1);
        int regionType = bean.getRegiontype();
        if (regionType == 1) { //物管全量
            updateJobChargeData(bean);
        } else if (regionType == 2) {//电梯全量
            synElevCommunityData(bean);
        } else if (regionType == 3) {//新订单,设施设备全量
            synFmOrderFacilityData(bean);
        } else if (regionType == 5) {//新订单,计量表全量
            synFmOrderMeterData(bean);
        } else if (regionType == 6) { //临时打印主数据二维码
            synFmMasterData(bean);
        }
    }
    
    //-------------------------请求网络数据相关  start---------------------------
    private List<FmMasterDataQrBean.PrecutDetailVoList> mQrVoList = new ArrayList<>();
    /**
     * Paging state shared by the recursive calls of synFmMasterData. pageNum is the next page to
     * fetch and times is the page total, which stays 1 until the first reply sets it. Both go back
     * to 1 when the chain finishes or fails, so the next row starts at page 1.
     */
    private int pageNum = 1;
    private int pageSize = 500;
    private int times = 1;
    private void synFmMasterData(final CommunityInfo.DataBean.RegionlistBean communityBean) {
        // First step of the region type 6 chain; each call fetches page pageNum of pageSize
        // entries.
        MasterDataManager.getInstance().queryMasterDataPage(communityBean.getCommunityid(), AppCachePaths.getCachePath(), 1,pageNum,pageSize, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                // Resets the paging so the next attempt starts at page 1 with times worked out
                // again.
                times=1;
                pageNum=1;
                notifyItem(communityBean, 3);
                if (mOnSyncing) {
                    nextSyncItem();
                } else {
                    setBtnSyncEnable(true);
                    showToast(msg);
                }
            }

            @Override
            public void onStartCallBack() {
                // Progress is shown only in single-row syncs. Example: with pageNum 2 and times 3,
                // the scale is 2/3*100 = 66.67, and formatting with no fraction digits gives "67".
                // Page 1 always reads 0%.
                if (!mOnSyncing){//单个同步时显示下载进度
                    NumberFormat numberFormat = NumberFormat.getInstance();
                    numberFormat.setMaximumFractionDigits(0);
                    float scale = ((float)pageNum/times)*100;
                    String  result = numberFormat.format(scale);
                    Log.i("result", "num1和num2的百分比为:"+result+"%");
                    Log.i("dialogCode", pageNum+"============"+times);
                    if (pageNum==1){
                        mProgress.setLabel("您当前已下载0%");
                    }else{
                        mProgress.setLabel("您当前已下载"+result+"%");
                    }
                }

            }

            @Override
            public void onSuccessCallBack(String response) {
                FmMasterDataQrBean masterData = JSON.parseObject(response, FmMasterDataQrBean.class);
                // Stamps the page number on the parsed page before it is re-serialized, so each
                // stored page carries its own index.
                masterData.setPageNum(pageNum);
                String s = JSON.toJSONString(masterData);
                int totalCount = masterData.getTotalCount();
                // times is worked out only while it is still 1, that is, from the first reply.
                // Example: totalCount 1200 with pageSize 500 gives 1200/500 = 2 with remainder
                // 200, so times is 3. A totalCount of 1000 gives exactly 2. A totalCount below 500
                // leaves times at 1.
                if (times==1) {
                    if (totalCount/pageSize>=1) {
                        if (totalCount%pageSize==0){
                            times   =   totalCount/pageSize;
                        }else{
                            times   =   (totalCount/pageSize) + 1;
                        }
                    }
                }
                // On the last page, its data is written, the paging is reset and the chain moves
                // on. Example: with times 3, pages 1 and 2 take the else branch and page 3 takes
                // this one.
                if (times==pageNum){
                    // Each page is written under the community id and its page number, so three
                    // pages give three separate entries.
                    QrCodeCache.writeQrCodeIndexed(communityBean.getCommunityid(),pageNum,s);
                    pageNum=1;
                    times=1;
                    baseDataPara(communityBean);
                }else{
                    QrCodeCache.writeQrCodeIndexed(communityBean.getCommunityid(),pageNum,s);
                    pageNum++;
                    Log.i("pageNum", pageNum+"============");
                    // Each further page is a new call of this method from the previous page's
                    // success callback. Every call fetches pageNum with the same pageSize.
                    synFmMasterData(communityBean);
                }
            }
        });

    }
    private void baseDataPara(final CommunityInfo.DataBean.RegionlistBean communityBean) {
        // Second step of the type 6 chain; it runs only after every page has been stored.
        MasterDataManager.getInstance().queryByRegion(communityBean.getCommunityid(),1,new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                notifyItem(communityBean, 3);
                if (mOnSyncing) {
                    nextSyncItem();
                } else {
                    setBtnSyncEnable(true);
                }
            }

            @Override
            public void onSuccessCallBack(String response) {
                // Moves on to the third and last request of the type 6 chain.
                getMaintenanceUnit(communityBean);
            }
        });

    }
    //获取维保单位
    private void getMaintenanceUnit(final CommunityInfo.DataBean.RegionlistBean communityBean) {
        MasterDataManager.getInstance().queryByRegionAndOrgan(communityBean.getCommunityid(), AppCachePaths.getCachePath(), 1, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                notifyItem(communityBean, 3);
                if (mOnSyncing) {
                    nextSyncItem();
                } else {
                    setBtnSyncEnable(true);
                }
            }

            @Override
            public void onSuccessCallBack(String response) {
                // Records the sync time in the FM region cache file before the row is marked done.
                updateFmOrderRegionTime(communityBean.getCommunityid(),communityBean.getRegiontype());
                notifyItem(communityBean, 4);
                if (mOnSyncing) {
                    nextSyncItem();
                } else {
                    // Single-row success ends with a toast; in a run, success shows only in the
                    // summary toast at the end.
                    ToastUtil.show(mContext,"二维码数据更新成功");
                    setBtnSyncEnable(true);
                }
            }
        });
    }

    // ------------------------ 物管全量相关----------------------
    private void updateJobChargeData(final CommunityInfo.DataBean.RegionlistBean communityBean) {
        // First step of the region type 1 chain. The cost configuration is fetched first, and the
        // community data request follows only if it succeeds.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.getJobListPricePath,"基础数据-选择收费项目", ReportBusinessType.BASE.name());
        CostRequest.getInstance().queryCostConfigByRoles(communityBean.getCommunityid(), "1", new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                super.onFailureCallBack(e, msg);
                notifyItem(communityBean, 3);
                if (mOnSyncing) {
                    nextSyncItem();
                } else {
                    setBtnSyncEnable(true);
                    showToast(msg);
                }
            }

            @Override
            public void onSuccessCallBack(String response) {
                super.onSuccessCallBack(response);
                updateCommunityData(communityBean);
            }
        });
    }

    private void updateCommunityData(final CommunityInfo.DataBean.RegionlistBean communityBean) {
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.syncDataByCommunityPath,"基础数据-同步基础数据",ReportBusinessType.BASE.name());
        // Second step of the type 1 chain; its reply is parsed and cached by initAllCommunityData.
        CommunityApi.getInstance().requestCommunityRoles(communityBean.getCommunityid(),
                1, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                notifyItem(communityBean, 3);
                if (mOnSyncing) {
                    nextSyncItem();
                } else {
                    setBtnSyncEnable(true);
                    showToast(msg);
                }
            }

            @Override
            public void onSuccessCallBack(String response) {
                // initAllCommunityData sets the row's status itself, so this callback only
                // advances the run or re-enables the button.
                super.onSuccessCallBack(response);
                initAllCommunityData(communityBean, response);
                if (mOnSyncing) {
                    nextSyncItem();
                } else {
                    setBtnSyncEnable(true);
                }
            }
        });
    }

    private void initAllCommunityData(final CommunityInfo.DataBean.RegionlistBean communityBean, String response) {
        // The status is set after the response is parsed. A reply without usable data shows as
        // failed, with a failure toast outside one-click runs.
        CrmCommunityDataBean baseData =
                JSON.parseObject(response, CrmCommunityDataBean.class);
        // A reply is usable only with code 0 and a non-null data part.
        if (baseData == null || baseData.getCode() != 0 || baseData.getData() == null) {
            notifyItem(communityBean, 3);
            if (!mOnSyncing) {
                // 同步接口没有返回 基础数据
                showToast(communityBean.getCommunityname() + "小区数据同步失败，请重试!");
            }
        } else {
            // The server time string is stored as seconds. initCrmCommunityUpdateRequest formats
            // it back into the same pattern for the next stale check.
            communityBean.setUpdatatime(String.valueOf(
                    DateUtils2.parseToSeconds("yyyy-MM-dd HH:mm:ss", baseData.getData().getUpdateTime())));
            // Clears the update flags on the bean before it is saved, so the cached region holds
            // the state after this sync.
            communityBean.setIsupdata("false");
            communityBean.setIsVipData("false");
            communityBean.setUserList(transFromUserList(baseData));
            // The saved region is what the next reload reads back to build the stale-check request
            // for this community.
            RegionCache.getInstance().saveRegion(communityBean);
            notifyItem(communityBean, 4);
            if (!mOnSyncing) {
                // 不是一键同步的才提示
                showToast(communityBean.getCommunityname() + "小区数据已更新!");
            }
        }
    }

    private List<CommunityInfo.DataBean.RegionlistBean.UserList> transFromUserList(
            CrmCommunityDataBean crmBaseData) {
        // Always returns a list, which is empty when the reply holds no communities.
        List<CommunityInfo.DataBean.RegionlistBean.UserList> userList = new ArrayList<>();
        List<CrmCommunityDataBean.DataEntity.CommunitysEntity> communitysList =
                crmBaseData.getData().getCommunitys();
        CrmCommunityDataBean.DataEntity.CommunitysEntity communitysBean;
        if (communitysList != null && !communitysList.isEmpty()) {
            // 取第一个社区的用户列表
            communitysBean = communitysList.get(0);
            List<CrmCommunityDataBean.DataEntity.CommunitysEntity.UserList> crmUserList =
                    communitysBean.getUserList();
            CommunityInfo.DataBean.RegionlistBean.UserList newUser;
            // Only the role ids, user id and user name are carried over into each new entry.
            for (CrmCommunityDataBean.DataEntity.CommunitysEntity.UserList crmUser : crmUserList) {
                newUser = new CommunityInfo.DataBean.RegionlistBean.UserList();
                newUser.setRoleIds(crmUser.getRoleIds());
                newUser.setUserId(crmUser.getUserId());
                newUser.setUserName(crmUser.getUserName());
                userList.add(newUser);
            }
        }

        return userList;
    }

    // ------------------------- 检查各类需要更新数据项目 并合并 相关 -----------------------

    private void getCrmCommunityList() {
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.selectCommunityPath,"基础数据-获取社区数据", ReportBusinessType.BASE.name());
        // The cached reply and the server reply both go through initCrmCommunityData. Whichever
        // arrives later replaces the CRM rows left by the earlier one.
        CommunityApi.getInstance().requestDefaultList(new HttpRequestAbstractCallBack() {
            @Override
            public void onCacheCallBack(String response) {
                super.onCacheCallBack(response);
                initCrmCommunityData(response);
                mRecyclerView.onRefreshComplete();
            }

            @Override
            public void onStartCallBack() {
                // The loading dialog opened here is closed on the early returns in
                // initCrmCommunityData or after the stale check answers.
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String response) {
                mRecyclerView.onRefreshComplete();
                initCrmCommunityData(response);
            }

            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                dialogOff();
                mRecyclerView.onRefreshComplete();
                showToast(msg);
                // After a failure the empty text and the button are still recomputed from the
                // other sources' rows.
                setBtnSyncVisible();
            }
        });
    }

    private void initCrmCommunityData(String response) {
        CommunityInfo baseDataBean = JSON.parseObject(response, CommunityInfo.class);
        // On an early return the previous CRM rows stay in mList, because they are removed only
        // further down.
        if (baseDataBean == null || (baseDataBean != null && baseDataBean.getCode() != 0)) {
            dialogOff();
            showToast(R.string.http_failure);
            return;
        }
        if (baseDataBean.getData() == null){
            dialogOff();
            return;
        }
        List<CommunityInfo.DataBean.RegionlistBean> regionlist = baseDataBean.getData().getRegionList();
        if (regionlist == null || regionlist.isEmpty()) {
            dialogOff();
            return;
        }
        // Takes out the CRM rows from the last reply before the new ones are built, so a repeated
        // reply does not add duplicates.
        mList.removeAll(mCrmCommunityList);
        mCrmCommunityList.clear();
        CommunityInfo.DataBean.RegionlistBean bean;
        String id;
        String name;
        for (int i = 0; i < regionlist.size(); i++) {
            bean = new CommunityInfo.DataBean.RegionlistBean();
            bean.setCommunityid(regionlist.get(i).getCommunityId());
            bean.setCommunityname(regionlist.get(i).getCommunityName());
            bean.setUserList(regionlist.get(i).getUserList());
            id = bean.getCommunityid();
            name = bean.getCommunityname();
            // A row with no id or name could never sync, since onItemClick ignores such rows, so
            // it is not added.
            if (id == null || TextUtils.isEmpty(id) || name == null || TextUtils.isEmpty(name)) {
                // id或name为空的数据不添加
                continue;
            }
            // Region type 1 sends this row to updateJobChargeData when it is synced.
            bean.setRegiontype(1);
            mCrmCommunityList.add(bean);
        }
        if (mCrmCommunityList == null || (mCrmCommunityList != null && mCrmCommunityList.isEmpty())) {
            dialogOff();
            return;
        } else {
            // setBtnSyncVisible recounts needSyncCount from mList, whatever the order of the replies.
            needSyncCount = mCrmCommunityList.size();
        }
        // The rows are shown before the stale check returns; their statuses are set by
        // initCrmCommunityUpdateResponse.
        mList.addAll(mCrmCommunityList);
        mAdapter.notifyDataSetChanged();
        initCrmCommunityUpdateRequest();
    }

    // 整理Crm社区信息请求入参
    private void initCrmCommunityUpdateRequest() {
        List<CrmSyncParamBean> request = new ArrayList<>();
        CommunityInfo.DataBean.RegionlistBean bean;
        CrmSyncParamBean requestItem;
        // Each request entry pairs a community id with the last sync time that RegionCache holds
        // for that id under region type 1.
        for (int i = 0; i < mCrmCommunityList.size(); i++) {
            bean = mCrmCommunityList.get(i);
            CommunityInfo.DataBean.RegionlistBean cacheRegion =
                    RegionCache.getInstance().loadRegion(bean.getCommunityid(), bean.getRegiontype());
            // The time saved in seconds by initAllCommunityData is formatted back into the date
            // pattern the check expects.
            String lastTimeStr = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss",
                    String.valueOf(cacheRegion == null ? "" : cacheRegion.getUpdatatime()));
            requestItem = new CrmSyncParamBean();
            requestItem.setCommunityId(bean.getCommunityid());
            requestItem.setUpdateTime(lastTimeStr);
            request.add(requestItem);
        }
        whetherCrmCommuNeedUpdate(request);
    }

    private void whetherCrmCommuNeedUpdate(List<CrmSyncParamBean> request) {
        MobclickAgent.onEvent(mContext, "event_crm_matter_basic_data_update_judgment");
        CommunityApi.getInstance().requestCommunitySync(request,
                new HttpRequestAbstractCallBack() {
                    @Override
                    public void onFailureCallBack(HttpException e, String msg) {
                        // A failed check is passed on as no reply, which marks every CRM row as
                        // needing a sync.
                        initCrmCommunityUpdateResponse(null);
                        dialogOff();
                    }

                    @Override
                    public void onStartCallBack() {
                        dialogOn();
                    }

                    @Override
                    public void onSuccessCallBack(String response) {
                        initCrmCommunityUpdateResponse(response);
                        dialogOff();
                    }
                });
    }

    private void initCrmCommunityUpdateResponse(String response) {
        // An empty reply marks every CRM row as needing a sync, because no row can be confirmed up
        // to date.
        if (TextUtils.isEmpty(response)) {
            // 若获得的数据为空,将请求到的列表所有status重置为0
            for (CommunityInfo.DataBean.RegionlistBean bean : mCrmCommunityList) {
                bean.setStatus(0);
            }
        } else {
            CrmSyncaResponseBean bean = JSON.parseObject(response, CrmSyncaResponseBean.class);
            // An unusable reply returns early, leaving statuses, the count and the button as they
            // were.
            if ((bean == null) || (bean != null && (bean.getCode() != 0)) ||
                    bean != null && bean.getData() == null || bean.getData() == null
                    || bean.getData().getCommunityList() == null) {
                dialogOff();
                return;
            }
            List<CrmSyncaResponseBean.DataEntity.CommunityListEntity> entityList =
                    bean.getData().getCommunityList();
            // The reply must have one entry per CRM row, in the same order as the request, because
            // entries are paired by index.
            if (entityList.size() != mCrmCommunityList.size()){
                dialogOff();
                return;
            }
            CrmSyncaResponseBean.DataEntity.CommunityListEntity item;
            for (int i = 0; i < entityList.size(); i++) {
                item = entityList.get(i);
                //校验是否出错
                if (item.getCommunityId().equals(mCrmCommunityList.get(i).getCommunityid())){
                    mCrmCommunityList.get(i).setIsupdata(item.getIsUpData());
                    mCrmCommunityList.get(i).setIsVipData(item.getIsVipData());
                    // 设置刷新阶段status! 初始化
                    if ("true".equals(item.getIsUpData())) {
                        mCrmCommunityList.get(i).setStatus(0);
                    } else {
                        mCrmCommunityList.get(i).setStatus(4);
                        needSyncCount--;
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // setBtnSyncVisible recounts needSyncCount from mList, so the value depends on every
        // source's rows and not just these.
        setBtnSyncVisible();
    }

    //---------------------电梯社区列表相关------------------------
    private void getElevCommunityList() {
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getRegionTreePath,"基础数据-获取社区数据", ReportBusinessType.BASE.name());
        // Same pattern as the CRM list: the cached reply and the server reply both go through one
        // parser, and each replaces the elevator rows.
        BasicDataApi.getInstance().queryBasicInfo(new HttpRequestAbstractCallBack() {
            @Override
            public void onCacheCallBack(String response) {
                super.onCacheCallBack(response);
                initElevCommunityResponse(response);
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String response) {
                initElevCommunityResponse(response);
            }

            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                dialogOff();
                showToast(msg);
            }
        });
    }

    private void initElevCommunityResponse(String response) {
        ElevetorCommunityInfo baseDataBean =
                JSON.parseObject(response, ElevetorCommunityInfo.class);
        // A missing reply or a non-zero code shows a failure toast and leaves the old elevator
        // rows in place.
        if (baseDataBean == null || (baseDataBean != null && baseDataBean.getCode() != 0)) {
            showToast(R.string.http_failure);
            dialogOff();
        }else
        if (baseDataBean.getData() != null) {
            List<ElevetorCommunityInfo.DataBean.RegionListBean> regionlist =
                    baseDataBean.getData().getRegionList();
            // A null list returns early. An empty list still removes the old elevator rows and
            // sends a stale check with no entries.
            if (regionlist == null) {
                dialogOff();
                return;
            }
            mList.removeAll(mElevCommunityList);
            mElevCommunityList.clear();
            int size = regionlist.size();
            ElevetorCommunityInfo.DataBean.RegionListBean regionListBean;
            CommunityInfo.DataBean.RegionlistBean bean;
            for (int i = 0; i < size; i++) {
                regionListBean = regionlist.get(i);
                if (TextUtils.isEmpty(regionListBean.getId()) || TextUtils.isEmpty(regionListBean.getName())) {
                    continue;
                }
                bean = new CommunityInfo.DataBean.RegionlistBean();
                // Region type 2 sends this row to synElevCommunityData. Unlike the CRM rows, its
                // status is set to 0 explicitly before the check answers.
                bean.setRegiontype(2);
                bean.setCommunityid(regionListBean.getId());
                bean.setCommunityname(regionListBean.getName());
                bean.setStatus(0);
                mElevCommunityList.add(bean);
            }
            // Added to the count rather than assigned, so rows from the other sources still count.
            needSyncCount += mElevCommunityList.size();
            mList.addAll(mElevCommunityList);
            mAdapter.notifyDataSetChanged();
            initElevCommunityUpdateRequest();
        } else {
            dialogOff();
        }
    }

    //整理电梯入参
    private void initElevCommunityUpdateRequest() {
        List<CommuIsLatestParam> request = new ArrayList<>();
        CommunityInfo.DataBean.RegionlistBean bean;
        CommuIsLatestParam requestItem;
        for (int i = 0; i < mElevCommunityList.size(); i++) {
            bean = mElevCommunityList.get(i);
            CommunityInfo.DataBean.RegionlistBean cacheRegion =
                    RegionCache.getInstance().loadRegion(bean.getCommunityid(), bean.getRegiontype());
            // For elevator rows the cached update time is sent as milliseconds, while the CRM
            // check sends a formatted date string.
            String lastTimeStr = DateUtils2.parseToMillis("yyyy-MM-dd HH:mm:ss",
                    String.valueOf(cacheRegion == null ? "" : cacheRegion.getUpdatatime()));
            // Logs the time each row's check will send.
            Log.e("QdBaseActivity", "lastTimeStr" + lastTimeStr);
            requestItem = new CommuIsLatestParam();
            requestItem.setCommunityid(bean.getCommunityid());
            requestItem.setUpdatatime(lastTimeStr);
            request.add(requestItem);
        }
        whetherElevCommuNeedUpdate(request);
    }

    private void whetherElevCommuNeedUpdate(List<CommuIsLatestParam> request) {
        MobclickAgent.onEvent(mContext, EventKeys.elevatorCommunityUpdateEvent);
        BasicDataApi.getInstance().checkCommuLatest(request, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                dialogOff();
                // As with CRM rows, a failed check marks every elevator row as needing a sync.
                initElevCommunityUpdateResponse(null);
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String response) {
                initElevCommunityUpdateResponse(response);
                dialogOff();
            }
        });
    }

    private void initElevCommunityUpdateResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            // 若获得的数据为空,将请求到的列表所有status重置为0
            for (CommunityInfo.DataBean.RegionlistBean bean : mElevCommunityList) {
                bean.setStatus(0);
            }
        } else {
            ElevetorUpdateInfo bean = JSON.parseObject(response, ElevetorUpdateInfo.class);
            if (bean == null){
                dialogOff();
                return;
            }
            if (bean != null && bean.getCode() != 0) {
                dialogOff();
                return;
            }
            ElevetorUpdateInfo.DataBean data = bean.getData();
            if (data == null) {
                dialogOff();
                return;
            }
            List<ElevetorUpdateInfo.DataBean.ListBean> list = data.getList();
            // The reply list is paired with the rows by index, so it must have exactly one entry
            // per elevator row.
            if (list.size() != mElevCommunityList.size()) {
                dialogOff();
                return;
            }
            ElevetorUpdateInfo.DataBean.ListBean updateItem;
            CommunityInfo.DataBean.RegionlistBean item;
            for (int i = 0; i < list.size(); i++) {
                updateItem = list.get(i);
                item = mElevCommunityList.get(i);
                if (updateItem.getRegionId().equals(item.getCommunityid())) {
                    // The boolean is stored on the row as the string "true" or "false".
                    item.setIsupdata(updateItem.isUpdate() + "");
                    // Stale rows go to 0. Current rows go to 4 and come off needSyncCount.
                    if (updateItem.isUpdate()) {
                        mElevCommunityList.get(i).setStatus(0);
                    } else {
                        mElevCommunityList.get(i).setStatus(4);
                        needSyncCount -= 1;
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        setBtnSyncVisible();
    }

    //---------------------电梯全量相关------------------------
    private void synElevCommunityData(final CommunityInfo.DataBean.RegionlistBean communityBean) {
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getFacilityListPath,"基础数据-电梯设施设备数据",ReportBusinessType.BASE.name());
        // The region type 2 chain is this single request, and its reply is parsed by
        // initElevSynCommunityResponse.
        BasicDataApi.getInstance().queryByRegionAndRole(communityBean.getCommunityid(), 1,
                new HttpRequestAbstractCallBack() {
                    @Override
                    public void onFailureCallBack(HttpException e, String msg) {
                        notifyItem(communityBean, 3);
                        if (mOnSyncing) {
                            nextSyncItem();
                        } else {
                            setBtnSyncEnable(true);
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccessCallBack(String response) {
                        // initElevSynCommunityResponse sets the row's status, so this callback
                        // only advances the run or re-enables the button.
                        initElevSynCommunityResponse(communityBean, response);
                        if (mOnSyncing) {
                            nextSyncItem();
                        } else {
                            setBtnSyncEnable(true);
                        }
                    }
                });
    }

    private void initElevSynCommunityResponse(final CommunityInfo.DataBean.RegionlistBean communityBean,
                                              String response) {
        RegionBuildBean baseData = JSON.parseObject(response, RegionBuildBean.class);
        // A reply with no data part marks the row as failed.
        if (baseData == null || baseData.data == null) {
            notifyItem(communityBean, 3);
            if (!mOnSyncing) {
                // 同步接口没有返回 基础数据
                showToast(communityBean.getCommunityname() + "小区数据同步失败，请重试!");
            }
        }else {
            // The server's update time is stored as received, whereas the CRM path converts it to
            // seconds.
            communityBean.setUpdatatime(baseData.data.updateTime);
            communityBean.setIsupdata("false");
            // The saved region supplies the time sent in the next elevator stale check.
            RegionCache.getInstance().saveRegion(communityBean);
            notifyItem(communityBean, 4);
            if (!mOnSyncing) {
                // 不是一键同步的才提示
                showToast(communityBean.getCommunityname() + "小区数据已更新!");
            }
        }

    }

    //-------------------------新订单打开后刷新列表数据相关 start---------------------------

    private  boolean isGroupDataUpdated;
    private void getFmOrderCommunityList() {
        // The dialog is opened here directly, because this request's callback has no start
        // handler.
        dialogOn();
        LuacUtils.ins().doBuryPointRequest(ApiUrls.regionListUrl,"基础数据-获取社区列表", ReportBusinessType.BASE.name());
        FmRequestApi.getInstance().fetchHome(new HttpRequestAbstractCallBack() {
            @Override
            public void onCacheCallBack(String response) {
                // The cached reply and the server reply both rebuild the FM rows through
                // initCommunityResponse.
                initCommunityResponse(response);
            }

            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                dialogOff();
                showToast(msg);
            }

            @Override
            public void onSuccessCallBack(String response) {
                initCommunityResponse(response);
            }
        });
    }

    private void initCommunityResponse(String response) {
        NewFmCommunityBean newFmCommunityBean = JSON.parseObject(response, NewFmCommunityBean.class);
        // Only a null parse is treated as failure; the reply's code is not checked here.
        if (newFmCommunityBean == null ) {
            showToast(R.string.http_failure);
            dialogOff();
            return;
        }
        // After the reply is saved, rows are built from the communityforbase file read back, not
        // from the parsed reply. updateFmOrderRegionTime rewrites the same file after each
        // successful sync.
        CommunityRegionCache.saveCommunityRegions(response);
        String json = DaoFileCache.readCacheFile(OfflinePathResolver.resolveOfflinePath("fm/offline/region")
                , "communityforbase");
        NewFmCommunityBean newFmCommunityBean2 = JSON.parseObject(json, NewFmCommunityBean.class);
        List<NewFmCommunityBean.RegionlistBean> regionlist = newFmCommunityBean2.getRegionlist();
        ArrayList<UpdateRequestCommunityBean.RegionlistBean> facilityUpdateCommunityList = new ArrayList<>();
        ArrayList<UpdateRequestCommunityBean.RegionlistBean> meterUpdateCommunityList = new ArrayList<>();
        ArrayList<UpdateRequestCommunityBean.RegionlistBean> adhocUpdateCommunityList = new ArrayList<>();
        mList.removeAll(mFmOrderCommunityList);
        mFmOrderCommunityList.clear();
        int size = regionlist.size();
        NewFmCommunityBean.RegionlistBean regionListBean;
        CommunityInfo.DataBean.RegionlistBean bean;
        for (int i = 0; i < size; i++) {
            regionListBean = regionlist.get(i);
            if (TextUtils.isEmpty(regionListBean.getRegionId()) || TextUtils.isEmpty(regionListBean.getRegionName())) {
                continue;
            }
            bean = new CommunityInfo.DataBean.RegionlistBean();
            // The region type comes from the server, so FM rows may be of type 3, 5, 6 or another
            // value. Only the first three get a stale check.
            bean.setRegiontype(regionListBean.getRegionType());
            bean.setCommunityid(regionListBean.getRegionId());
            bean.setCommunityname(regionListBean.getRegionName());
            bean.setUpdatatime(regionListBean.getUpdatatime());
            mFmOrderCommunityList.add(bean);
            //存储到list,用于同步分类更新时使用.
            if (regionListBean.getRegionType() == 3) {//设施设备
                UpdateRequestCommunityBean.RegionlistBean facilityBean = new UpdateRequestCommunityBean.RegionlistBean();
                if (TextUtils.isEmpty(regionListBean.getUpdatatime())) {
                    facilityBean.setUpdatatime("0");
                }else {
                    facilityBean.setUpdatatime(regionListBean.getUpdatatime());
                }
                facilityBean.setRegionId(regionListBean.getRegionId());
                facilityUpdateCommunityList.add(facilityBean);
            }
            if (regionListBean.getRegionType() == 5) {//计量表
                UpdateRequestCommunityBean.RegionlistBean meterBean = new UpdateRequestCommunityBean.RegionlistBean();
                if (TextUtils.isEmpty(regionListBean.getUpdatatime())) {
                    meterBean.setUpdatatime("0");
                }else {
                    meterBean.setUpdatatime(regionListBean.getUpdatatime());
                }
                meterBean.setRegionId(regionListBean.getRegionId());
                meterUpdateCommunityList.add(meterBean);
            }
            if (regionListBean.getRegionType() == 6) {//临打二维码
                UpdateRequestCommunityBean.RegionlistBean adhocBean = new UpdateRequestCommunityBean.RegionlistBean();
                if (TextUtils.isEmpty(regionListBean.getUpdatatime())) {
                    adhocBean.setUpdatatime("0");
                }else {
                    adhocBean.setUpdatatime(regionListBean.getUpdatatime());
                }
                adhocBean.setRegionId(regionListBean.getRegionId());
                adhocUpdateCommunityList.add(adhocBean);
            }

        }
        // With no usable FM rows, no stale check is sent and the dialog closes.
        if (mFmOrderCommunityList == null || (mFmOrderCommunityList != null && mFmOrderCommunityList.isEmpty())) {
            dialogOff();
            return;
        } else {
            needSyncCount += mFmOrderCommunityList.size();
        }
        mList.addAll(mFmOrderCommunityList);
        // The facility and meter checks are sent even when their lists are empty. The QR code
        // check is sent only when at least one type 6 row exists.
        mAdapter.notifyDataSetChanged();
        //判断各类时候需要进行更新
        // 新订单(设施设备)
        initFmOrderFacilityUpdateRequest(facilityUpdateCommunityList);
        // 新订单(计量表)
        initFmOrderMeterUpdateRequest(meterUpdateCommunityList);
        // 临打二维码
        if (!CollectionUtils.isEmpty(adhocUpdateCommunityList))
        initFmQrCodeUpdateRequest(adhocUpdateCommunityList);
    }

    //1.设施设备分类更新判断
    private void initFmOrderFacilityUpdateRequest(ArrayList<UpdateRequestCommunityBean.RegionlistBean> request) {
        // The facility check reply is applied to the rows of type 3.
        FmRequestApi.getInstance().saveRegions(request, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                super.onFailureCallBack(e, msg);
                initEquipmentUpdateResponse(3, null);
                dialogOff();
            }

            @Override
            public void onSuccessCallBack(String response) {
                initEquipmentUpdateResponse(3, response);
                dialogOff();
            }
        });
    }
    //2.计量表分类更新判断
    private void initFmOrderMeterUpdateRequest(ArrayList<UpdateRequestCommunityBean.RegionlistBean> request) {
        // The meter check reply is applied to the rows of type 5.
        FmRequestApi.getInstance().submitRegions(request, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                initEquipmentUpdateResponse(5, null);
                dialogOff();
            }

            @Override
            public void onSuccessCallBack(String response) {
                initEquipmentUpdateResponse(5, response);
                dialogOff();
            }
        });
    }
    //3.临打二维码分类更新判断
    private void initFmQrCodeUpdateRequest(ArrayList<UpdateRequestCommunityBean.RegionlistBean> request) {
        // The QR code check uses the same call as the meter check, and its reply is applied to the
        // rows of type 6.
        FmRequestApi.getInstance().submitRegions(request, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                initEquipmentUpdateResponse(6, null);
                dialogOff();
            }

            @Override
            public void onSuccessCallBack(String response) {
                initEquipmentUpdateResponse(6, response);
                dialogOff();
            }
        });
    }


    private void initEquipmentUpdateResponse(int REGION_TYPE, String response) {
        // REGION_TYPE limits every change to rows of that type. An empty reply marks them all as
        // needing a sync.
        if (TextUtils.isEmpty(response)) {
            // 若获得的数据为空,将该分类所有status重置为0
            for (CommunityInfo.DataBean.RegionlistBean bean : mFmOrderCommunityList) {
                if (bean.getRegiontype() == REGION_TYPE) {
                    bean.setStatus(0);
                }

            }
        } else {
            FmEquipmentUpdateBean bean = JSON.parseObject(response, FmEquipmentUpdateBean.class);
            // A reply with no entries leaves statuses as they were but still redraws and recounts.
            if (bean == null || CollectionUtils.isEmpty(bean.getEquipmentUpdateVOList())){
                mAdapter.notifyDataSetChanged();
                setBtnSyncVisible();
                return;
            }
            List<FmEquipmentUpdateBean.EquipmentUpdateVOListBean> list = bean.getEquipmentUpdateVOList();
            // Every reply entry is compared with every row of the given type by id. If two rows of
            // that type share an id, one entry updates both.
            for (FmEquipmentUpdateBean.EquipmentUpdateVOListBean updateItem : list){
                for (CommunityInfo.DataBean.RegionlistBean bean1 :mFmOrderCommunityList){
                    if (bean1.getRegiontype() == REGION_TYPE){//分类
                        if (bean1.getCommunityid().equals(updateItem.getRegionId())) {
                            bean1.setIsupdata(updateItem.isUpdata() + "");
                            // A stale row goes to 0. A current row goes to 4 and lowers
                            // needSyncCount once per matching row.
                            if (updateItem.isUpdata()) {
                                bean1.setStatus(0);
                            } else {
                                bean1.setStatus(4);
                                needSyncCount --;
                            }
                        }
                    }

                }

            }
        }
        mAdapter.notifyDataSetChanged();
        setBtnSyncVisible();
    }

    //-------------------------请求网络数据相关  end---------------------------

    //-------------------------新订单全量相关  start---------------------------
    private void synFmOrderFacilityData(final CommunityInfo.DataBean.RegionlistBean communityBean) {
        // Region type 3 chain: group data once per screen, then region list, main part tree and
        // non-equipment reasons in sequence. Only the third request's success marks the row as
        // done.
        updateGroupData(communityBean.getCommunityid());//校验是否需要更新组团号

        LuacUtils.ins().doBuryPointRequest(ApiUrls.equipFacilityUrl,"基础数据-获取设施设备分类&设施设备数据", ReportBusinessType.BASE.name());
        FmRequestApi.getInstance().fetchRegionList(communityBean.getCommunityid(), new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                notifyItem(communityBean, 3);
                if (mOnSyncing) {
                    nextSyncItem();
                } else {
                    setBtnSyncEnable(true);
                    showToast(communityBean.getCommunityname()+"小区设施设备数据同步失败，请重试!");
                }
            }

            @Override
            public void onSuccessCallBack(String response) {
                synFmMainPartTreeData(communityBean);// 继续同步主部件故障原因
            }
        });
    }

    // 同步主部件故障原因
    private void synFmMainPartTreeData(final CommunityInfo.DataBean.RegionlistBean communityBean) {
        LuacUtils.ins().doBuryPointRequest(ApiUrls.partCauseListUrl,"基础数据-获取主部件故障原因数据", ReportBusinessType.BASE.name());
        // This request takes no community id; it is still the second step of this row's chain.
        FmRequestApi.getInstance().fetchList(new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                notifyItem(communityBean, 3);
                if (mOnSyncing) {
                    nextSyncItem();
                } else {
                    setBtnSyncEnable(true);
                    showToast(communityBean.getCommunityname()+"小区主部件和故障原因同步失败，请重试!");
                }
            }

            @Override
            public void onSuccessCallBack(String response) {
                synFmNotEquipReason(communityBean);
            }
        });
    }
    // 同步非设施设备故障原因
    private void synFmNotEquipReason(final CommunityInfo.DataBean.RegionlistBean communityBean) {
        LuacUtils.ins().doBuryPointRequest(ApiUrls.notFmTypeListUrl,"基础数据-获取非设施设备故障原因列表", ReportBusinessType.BASE.name());

        FmRequestApi.getInstance().fetchAll(new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                notifyItem(communityBean, 3);
                if (mOnSyncing) {
                    nextSyncItem();
                } else {
                    setBtnSyncEnable(true);
                    showToast(communityBean.getCommunityname()+"小区主部件和故障原因同步失败，请重试!");
                }
            }

            @Override
            public void onSuccessCallBack(String response) {
                // The sync time is recorded only after all three requests have succeeded.
                updateFmOrderRegionTime(communityBean.getCommunityid(),communityBean.getRegiontype());
                notifyItem(communityBean, 4);
                if (mOnSyncing) {
                    nextSyncItem();
                } else {
                    setBtnSyncEnable(true);
                }
            }
        });
    }
    private void updateGroupData(String communityId) {
        // The flag is set before the request and is not cleared in this class. Only the first type
        // 3 or type 5 row synced on this screen fetches group data, even when that request fails.
        if (!isGroupDataUpdated) {
            isGroupDataUpdated =true;
            LuacUtils.ins().doBuryPointRequest(ApiUrls.groupListUrl,"基础数据-获取组团数据", ReportBusinessType.BASE.name());
            FmRequestApi.getInstance().fetchRegionInfo(communityId, new HttpRequestAbstractCallBack() {
                @Override
                public void onFailureCallBack(HttpException e, String msg) {
                    // Only the failure is handled, and only outside a run does it close the dialog
                    // and show the message.
                    if (!mOnSyncing) {
                        dialogOff();
                        showToast(msg);
                    }
                }
            });
        }

    }

    /**
     * This stamps the current time on the cached entry with this region id and type, then rewrites
     * the whole file. It runs only after the sync requests succeed, so a failed sync keeps the
     * previous time.
     */
    private void updateFmOrderRegionTime(String communityId,int REGION_TYPE) {
        String json = DaoFileCache.readCacheFile(OfflinePathResolver.resolveOfflinePath("fm/offline/region")
                , "communityforbase");
        NewFmCommunityBean newFmCommunityBean = JSON.parseObject(json, NewFmCommunityBean.class);
        // With no readable cache file the method returns and nothing is written.
        if (newFmCommunityBean == null) return;
        List<NewFmCommunityBean.RegionlistBean> regionlist = newFmCommunityBean.getRegionlist();
        for (NewFmCommunityBean.RegionlistBean regionListBean : regionlist){
            // Both id and type must match, so rows of other types that share this id keep their
            // own times.
            if (regionListBean.getRegionId().equals(communityId) && regionListBean.getRegionType() == REGION_TYPE) {
                regionListBean.setUpdatatime(DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss",
                        DateUtils2.currentTimeSeconds()));
            }
        }
        DaoFileCache.writeCacheFile(OfflinePathResolver.resolveOfflinePath("fm/offline/region")
                , "communityforbase", JSON.toJSONString(newFmCommunityBean));
    }

    private void synFmOrderMeterData(final CommunityInfo.DataBean.RegionlistBean communityBean) {
        updateGroupData(communityBean.getCommunityid());//校验是否需要更新组团号

        LuacUtils.ins().doBuryPointRequest(ApiUrls.meterEquipmentListUrl,"基础数据-获取计量表信息", ReportBusinessType.BASE.name());
        // The region type 5 chain is this single request after the group data check; success
        // stamps the time and marks the row as done.
        FmRequestApi.getInstance().fetchRegionDetail(communityBean.getCommunityid(), new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                notifyItem(communityBean, 3);
                if (mOnSyncing) {
                    nextSyncItem();
                } else {
                    setBtnSyncEnable(true);
                    showToast(communityBean.getCommunityname()+"小区计量表数据同步失败，请重试!");
                }
            }

            @Override
            public void onSuccessCallBack(String response) {
                updateFmOrderRegionTime(communityBean.getCommunityid(),communityBean.getRegiontype());
                notifyItem(communityBean, 4);
                if (mOnSyncing) {
                    nextSyncItem();
                } else {
                    setBtnSyncEnable(true);
                }
            }
        });
    }


    //-------------------------新订单全量相关   end---------------------------
}
