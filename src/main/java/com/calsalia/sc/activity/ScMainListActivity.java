/*
 * Hosts a three-tab task list and runs a step-by-step sync of offline records and reference data.
 * Tapping the header sync icon first uploads queued offline tasks one at a time. Each upload's
 * QUALITY_TASK_OVER_OFFLINE event advances a shared iterator to the next task. Once the iterator
 * is used up, a chain of server requests runs: assistant list, CRM switch, problem labels, points,
 * then the task pages. Each success starts the next request, and any failure ends the chain
 * through loadServerDataFailure. A separate grab-order request posts SC_GRAP_TASK_SUCCESS, which
 * this activity's own event listener turns into navigation to the detail screen.
 */
package com.calsalia.sc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.calsalia.sc.R;
import com.calsalia.sc.api.ApiPaths;
import com.calsalia.sc.adapter.ScMainListAdapter;
import com.calsalia.sc.bean.AccompanyPersonBean;
import com.calsalia.sc.bean.CrmConfigBean;
import com.calsalia.sc.bean.ScTaskListBean;
import com.calsalia.sc.fragment.ScMainListFragment;
import com.calsalia.sc.offline.QmTaskManageBean;
import com.calsalia.sc.offline.ScOfflineDao;
import com.calsalia.sc.offline.ScOfflineManageUpload;
import com.calsalia.sc.params.RequestParams2;
import com.calsalia.sc.response.PointResponse;
import com.calsalia.sc.response.ProblemTypeResponse;
import com.calsalia.sc.signin.ScLocalStore;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.cache.model.CacheMode;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScMainListActivity extends QdBaseActivity {

    /**
     * Number of tabs and fragments. It is also the ViewPager offscreen limit, so every tab's
     * fragment stays attached and doRefreshFragment can reach all of them.
     */
    private static final int TAB_COUNT = 3;
    /**
     * Organisation id read once in onQdCreate and used to build the CRM, problem-label and point
     * URLs. grabOrder and syncTaskList instead read the id from ScLocalStore on each call.
     */
    private String mOrganId = "";
    private List<Fragment> mFragments;
    private ScMainListAdapter mAdapter;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    /**
     * Offline tasks reloaded on each resume. The iterator walks this list across several upload
     * round trips, so its position is shared state between syncOfflineList calls. It lasts until a
     * later resume replaces it with a non-empty list.
     */
    private List<QmTaskManageBean> offlineTaskList;
    private Iterator<QmTaskManageBean> offlineTaskIterator;

    /**
     * Paging state for syncTaskList. syncData resets pageNumber to 1 and each successful page
     * advances it. pageCount is recomputed from every response's total count.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private int pageCount;

    /**
     * Status codes 1, 2 and 3 sent together as taskStatusList in every task-page request.
     */
    private int[] type = new int[]{1,2,3};

    @Override
    protected void getData() {

    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sc_activity_main_list);
        mOrganId = ScLocalStore.getInstance().getScOrganId();
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.sc_title_task_list));
        mFragments = new ArrayList<>();
        initFragment();
        // The adapter takes the same list object that initFragment has just filled, so the
        // fragments must be added before this line.
        mAdapter = new ScMainListAdapter(getSupportFragmentManager(), mFragments);
        mTextMenu.setVisibility(View.GONE);
        mTabLayout = (TabLayout) findViewById(R.id.mainlist_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.mainlist_viewpager);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(TAB_COUNT);
        // setupWithViewPager builds its tabs from the adapter's pages, so getTabAt(0..2) below
        // only finds tabs because initFragment added TAB_COUNT fragments. Labels map index 0 to
        // unfinished, 1 to finished and 2 to all.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText(getString(R.string.sc_common_tab_un_finish));
        mTabLayout.getTabAt(1).setText(getString(R.string.sc_common_tab_finish));
        mTabLayout.getTabAt(2).setText(getString(R.string.sc_common_tab_all));
        mTabLayout.getTabAt(0).select();
    }

    @Override
    protected void setListener() {
        setHeaderRightImgAndListener(R.mipmap.sc_ic_sync_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // APN types 2 and 3 ask for confirmation before downloading
                if (NetWorkUtils.getAPNType(mContext) == 2
                        || NetWorkUtils.getAPNType(mContext) == 3) {
                    // Only the positive button starts the sync. The progress dialog opened by
                    // dialogOn is closed later by the chain's last-page or failure paths.
                    DialogUtil.showConfirm(mContext, Util.getString(R.string.sc_download_data_use_mobile_network), new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog colorDialog) {
                            colorDialog.dismiss();
                            syncOfflineList();
                            dialogOn();
                        }
                    });
                } else {
                    dialogOn();
                    syncOfflineList();
                }
            }
        });
    }

    //初始化Fragment
    private void initFragment() {
        // Fragment i is created with its tab index, matching the tab labels set in initView.
        for (int i = 0; i < TAB_COUNT; i++) {
            mFragments.add(ScMainListFragment.newInstance(i));
        }
    }


    /**
     * Asks every tab fragment to reload, and returns early if called before initView created the
     * list. Each entry is cast to ScMainListFragment, which holds because initFragment adds only
     * that type.
     */
    public void doRefreshFragment(){
        if (mFragments == null){
            return;
        }

        for (int i = 0; i < mFragments.size(); i++) {//刷新页面
            ((ScMainListFragment) mFragments.get(i)).doRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so tasks saved offline in the meantime are picked up. An empty
        // result leaves any earlier iterator in place.
        offlineTaskList = ScOfflineDao.getOfflineTaskList();
        if (!CollectionUtils.isEmpty(offlineTaskList)){
            offlineTaskIterator = offlineTaskList.iterator();
        }
    }

    //第1步，提交离线数据
    private void syncOfflineList() {
        // Uploads only one offline task per call. The upload reports back through
        // QUALITY_TASK_OVER_OFFLINE, which calls this method again. With two queued tasks the
        // sequence is upload, event, upload, event, then syncData. With no iterator, or nothing
        // left in it, it goes straight to the server sync.
        if (offlineTaskIterator!=null && offlineTaskIterator.hasNext()){
            new ScOfflineManageUpload(mContext, offlineTaskIterator.next()).submitProblem();
        }else {
            syncData();
        }
    }

    /**
     * 抢单
     *
     * @param taskId
     * @param regionId
     */
    public void grabOrder(final String taskId, String regionId) {
        // The current user is sent as both handler and requester. The inner map is serialised into
        // myParam, and the outer map is wrapped with app info as the single body parameter.
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("handlerUserId", ScLocalStore.getInstance().getUserId());
        params.put("organId", ScLocalStore.getInstance().getScOrganId());
        params.put("regionId", regionId);
        params.put("userId", ScLocalStore.getInstance().getUserId());
        Map<String, Object> body = new HashMap<>();
        body.put("myParam", RequestParams2.toJson(params));
        body.put("sourceSystem", "1");
        EasyHttp.post(ApiPaths.grabTaskUrl)
                .params("body", RequestParams2.toJsonWithAppInfo(body))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialogOn();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The toast is skipped if the activity is finishing, but the dialog is
                        // closed either way.
                        dialogOff();
                        if (!isFinishing())
                            showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        dialogOff();
                        showToast(getString(R.string.sc_toast_get_grab_success));
                        // onEventBusListener below catches this event and opens the detail page
                        // for taskId, because data2 is left unset.
                        EventAction<String> eventAction = new EventAction<>(EventType.SC_GRAP_TASK_SUCCESS);
                        eventAction.setData1(taskId);
                        EventBus.getDefault().post(eventAction);
                    }
                });
    }

    //第2步, 同步辅助人员列表
    private void syncAuxiliaryList(){
        // Step 2 builds its body the same way as grabOrder. The response content is never read:
        // only success matters, because it triggers syncCrmConfig.
        Map<String, Object> params = new HashMap<>();
        params.put("organId", ScLocalStore.getInstance().getScOrganId());
        params.put("userId", ScLocalStore.getInstance().getUserId());
        Map<String, Object> body = new HashMap<>();
        body.put("myParam", RequestParams2.toJson(params));
        body.put("sourceSystem", "1");
        EasyHttp.post(ApiPaths.getAuxiliaryListUrl)
                .cacheDirectoryPath(ScLocalStore.getInstance().getUserId()+"/scauxiliarylist")
                .cacheMode(CacheMode.ONLYREMOTE)  //只在网络获取
                .cacheKey(ApiPaths.getAuxiliaryListUrl)
                .params("body", RequestParams2.toJsonWithAppInfo(body))
                .execute(new SimpleCallBack<AccompanyPersonBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(ApiException e) {
                        //当前不在线状态或者服务器内部错误
                        loadServerDataFailure();
                    }

                    @Override
                    public void onSuccess(AccompanyPersonBean accompanyPersonBean) {
                        syncCrmConfig();
                    }
                });
    }

    //第3步, 同步Crm开关
    private void syncCrmConfig(){
        EasyHttp.get(ApiPaths.getCrmConfigUrl + mOrganId)
                .params("sourceSystem", "1")
                .execute(new SimpleCallBack<CrmConfigBean>() {
                    @Override
                    public void onError(ApiException e) {
                        //当前不在线状态或者服务器内部错误
                        loadServerDataFailure();
                    }

                    @Override
                    public void onSuccess(CrmConfigBean crmConfigBean) {
                        // The CRM switch is saved before the chain moves on to problem labels. A
                        // null response stops the chain at this step.
                        if (crmConfigBean != null){
                            ScLocalStore.getInstance().saveCrmConfig(crmConfigBean.getData().isCrmConfig());
                            syncProblemTypeList();
                        }
                    }
                });
    }

    //第4步, 同步问题标签
    private void syncProblemTypeList() {
        EasyHttp.get(ApiPaths.getProblemLabelListUrl + mOrganId)
                .cacheDirectoryPath(ScLocalStore.getInstance().getUserId() + "/scproblemtype")
                .cacheMode(CacheMode.ONLYREMOTE)  //只在网络获取
                .cacheKey(ApiPaths.getProblemLabelListUrl + mOrganId)
                .params("sourceSystem", "1")
                .execute(new SimpleCallBack<ProblemTypeResponse>() {

                    @Override
                    public void onError(ApiException e) {
                        //当前不在线状态或者服务器内部错误
                        loadServerDataFailure();
                    }

                    @Override
                    public void onSuccess(ProblemTypeResponse problemTypeResponse) {
                        // The response content is not read; success alone moves on to the point
                        // list.
                        syncPointList();
                    }
                });
    }

    //第5步, 同步点位列表
    private void syncPointList() {
        // The URL carries the user id and then the organisation id as path segments, while the
        // cache key is the bare point-list path.
        EasyHttp.get(ApiPaths.getPointListUrl + ScLocalStore.getInstance().getUserId() + "/" + mOrganId)
                .cacheDirectoryPath(ScLocalStore.getInstance().getUserId() + "/scpointlist")
                .cacheMode(CacheMode.ONLYREMOTE)  //只在网络获取
                .cacheKey(ApiPaths.getPointListUrl)
                .params("sourceSystem", "1")
                .execute(new SimpleCallBack<PointResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        //当前不在线状态或者服务器内部错误
                        loadServerDataFailure();
                    }

                    @Override
                    public void onSuccess(PointResponse pointResponse) {
                        syncTaskList();
                    }
                });
    }

    //第6步, 同步任务列表
    private void syncTaskList() {
        Map<String, Object> params = new HashMap<>();
        // Every request sends all three status codes, the current page and the fixed page size of
        // 10, with cacheType passed as 1.
        params.put("taskStatusList", type);
        params.put("handlerUserId", ScLocalStore.getInstance().getUserId());
        params.put("organId", ScLocalStore.getInstance().getScOrganId());
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNumber);
        params.put("cacheType",1);
        Map<String, Object> body = new HashMap<>();
        body.put("myParam", RequestParams2.toJson(params));
        body.put("sourceSystem", "1");
        EasyHttp.post(ApiPaths.queryTaskPageUrl)
                .cacheDirectoryPath(ScLocalStore.getInstance().getUserId()+"/sctasklist")
                .cacheMode(CacheMode.ONLYREMOTE)  //只在网络获取
                .cacheKey(ApiPaths.queryTaskPageUrl + pageNumber)
                .params("body", JSON.toJSONString(body))
                .execute(new SimpleCallBack<ScTaskListBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Runs for every page request. The dialog is only turned off after the
                        // last page or on failure.
                        dialogOn();
                    }

                    @Override
                    public void onError(ApiException e) {
                        //当前不在线状态或者服务器内部错误
                        loadServerDataFailure();
                    }

                    @Override
                    public void onSuccess(ScTaskListBean listResponse) {
                        if (listResponse != null && listResponse.getData() != null) {
                            // pageCount comes from the server's total count and the page size of
                            // 10, and the chain calls itself until pageNumber reaches it. If
                            // getPageTotal returns 3, pages 1, 2 and 3 are fetched. The label then
                            // shows 33%, 67% and 100% before the success toast.
                            pageCount = Util.getPageTotal(listResponse.getData().getTotalCount(), pageSize);
                            setDialogPercent();
                            if (pageNumber < pageCount) {
                                pageNumber++;
                                syncTaskList();
                            } else {
                                dialogOff();
                                showToast(getString(R.string.sc_toast_sync_success));
                            }
                        } else {
                            loadServerDataFailure();
                        }
                    }
                });
    }

    /**
     * Common exit for every failed sync step: an error toast and the progress dialog closed.
     */
    private void loadServerDataFailure() {
        showToast(getString(R.string.sc_toast_sync_error));
        dialogOff();
    }

    /**
     * Shows finished pages as a whole-number percentage on the progress dialog, so 2 of 3 gives
     * 66.67, which is rounded to 67. The division is done in float, so a pageCount of 0 gives
     * infinity rather than throwing.
     */
    private void setDialogPercent() {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        String result = numberFormat.format((float) pageNumber / (float) pageCount * 100);
        mProgress.setLabel("已下载" + result + "%");
    }

    /**
     * Starts the server chain from the first task page every time, so a repeated sync never
     * resumes at the last page reached.
     */
    private void syncData() {
        pageNumber = 1;
        syncAuxiliaryList();
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        super.onEventBusListener(event);
        switch (event.getType()) {
            //离线数据
            case QUALITY_TASK_OVER_OFFLINE:
                // One offline upload finished; move on to the next one, or to the server sync once
                // none are left.
                syncOfflineList();
                break;
            // An offline upload failed. The sync stops here, and the remaining offline tasks and
            // all server steps are skipped.
            case QUALITY_STANDARD_RECORD_OFFLINE:
                dialogOff();
                showToast(getString(R.string.sc_toast_sync_error));
                break;
            case SC_GRAP_TASK_SUCCESS: //抢单完成, 跳入详情页面
                // Only events that carry a task id and no second datum open the detail page.
                if (event.getData1() != null && event.getData2() == null) {
                    Intent intent = new Intent(ScMainListActivity.this, ScDetailActivity.class);
                    intent.putExtra("taskId", (String) event.getData1());
                    startActivity(intent);
                }
                break;
            case SC_TASK_FINISH: //任务完成, 重载界面
                doRefreshFragment();
                break;

        }
    }

}
