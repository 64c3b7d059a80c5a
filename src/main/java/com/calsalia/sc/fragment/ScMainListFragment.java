/*
 * Shows one tab of the task list, picked by the flag given to newInstance, and loads it page by
 * page from the task-page endpoint. onQdCreated turns the flag into the status array sent with
 * each request. Refresh, pull-down and pull-up all change pageNumber before calling
 * getTaskListData, and every reply goes through initTaskResponse, which fills the list that the
 * adapter shares. For three statuses the reply is cached per user and per page. A grab-success
 * event marks the matching row as taken without a reload, and a row tap opens ScDetailActivity
 * with that row.
 */
package com.calsalia.sc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.calsalia.sc.R;
import com.calsalia.sc.activity.ScDetailActivity;
import com.calsalia.sc.activity.ScMainListActivity;
import com.calsalia.sc.adapter.ScMainListFragmentAdapter;
import com.calsalia.sc.api.ApiPaths;
import com.calsalia.sc.bean.ScTaskListBean;
import com.calsalia.sc.params.RequestParams2;
import com.calsalia.sc.signin.ScLocalStore;
import com.calsalia.sc.signin.ServerTimeHelper;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.cache.model.CacheMode;
import com.selvevio.sdk.http.cache.model.CacheResult;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.http.request.BaseRequest;
import com.selvevio.sdk.http.request.PostRequest;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.NetworkUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务列表
 */
public class ScMainListFragment extends QdBaseFragment {

    /**
     * Tab selector read from the arguments in onQdCreated; it picks the status array and is also
     * handed to the adapter.
     */
    private int flag;
    //按 flag 选定的任务状态列表
    private int[] type;
    private RefreshableListView mRefreshableListView;
    private List<ScTaskListBean.DataBean.ResultListBean> mList;
    private ScMainListFragmentAdapter mAdapter;
    /**
     * Total number of tasks the server last reported; pull-up compares it with mList.size() to
     * decide whether another page exists.
     */
    private int mTotalCount;
    /**
     * Page number, starting at 1. Pull-up raises it before a request, and every failure path
     * lowers it again so the next pull-up asks for the same page.
     */
    private int pageNumber = 1;
    private RelativeLayout mEmptyView;

    /**
     * The flag goes into the argument bundle under "flag", so it is still there when the fragment
     * is rebuilt and onQdCreated reads it back.
     */
    public static ScMainListFragment newInstance(final int flag) {
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        ScMainListFragment fragment = new ScMainListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Starts over from page 1. The mList null check covers calls made before initView has created
     * the list and adapter. Clearing first means the old rows are not shown while the request
     * runs.
     */
    public void doRefresh() {
        pageNumber = 1;
        if (mList != null) {
            mList.clear();
            mRefreshableListView.setNoMore(false);
            mAdapter.notifyDataSetChanged();
        }
        getTaskListData();
    }


    @Override
    protected void getData() {
        // The base class's load hook uses the same path as a manual refresh.
        doRefresh();
    }

    @Override
    protected int getQdContentView() {
        return R.layout.sc_fragment_main_list;
    }

    @Override
    protected void initView() {
        mList = new ArrayList<ScTaskListBean.DataBean.ResultListBean>();
        mRefreshableListView = (RefreshableListView) findViewById(R.id.mainlist_refreshableRecyclerView);
        mEmptyView = (RelativeLayout) findViewById(R.id.emptyView);

        // The adapter gets the same mList instance, so rows added or cleared here appear after
        // notifyDataSetChanged. The cast needs the host activity to be ScMainListActivity.
        mAdapter = new ScMainListFragmentAdapter((ScMainListActivity) getActivity(),mList,flag);
        mRefreshableListView.setAdapter(mAdapter);
        // BOTH turns on pull-down (refresh) and pull-up (next page); both are handled in
        // setListener.
        mRefreshableListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void onEventBusListener(final EventAction action) {
        super.onEventBusListener(action);
        switch (action.getType()) {
            //抢单完成
            case SC_GRAP_TASK_SUCCESS:
                // The event carries the grabbed task's id in data1 as a String.
                String taskId = (String) action.getData1();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getTaskId().equals(taskId)) {
                        // Updates the row in place instead of reloading: status 2 and the current
                        // user as handler. Only the first row with that id is changed, because the
                        // loop breaks there.
                        mList.get(i).setTaskStatus(2);
                        mList.get(i).setHandlerUserName(ScLocalStore.getInstance().getUserName());
                        mAdapter.setResultList(mList);
                        break;
                    }
                }
                break;

            default:
                break;
        }
    }


    @Override
    protected void onQdCreated(final Bundle savedInstanceState) {
        // With no arguments, or a flag other than 0, 1 or 2, type stays null.
        Bundle args = getArguments();
        if (args != null) {
            flag = args.getInt("flag");
            // Example: flag 1 sends only status 4; flag 2 sends statuses 1 to 5.
            switch (flag) {
                case 0:
                    type = new int[]{1, 2, 3};
                    break;
                case 1:
                    type = new int[]{4};
                    break;
                case 2:
                    type = new int[]{1, 2, 3, 4, 5};
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void setListener() {
        mRefreshableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps once the activity is gone or finishing, so no Intent is built on a
                // dead context.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The click position is one ahead of the mList index, so position 1 is mList index
                // 0.
                if (!CollectionUtils.isEmpty(mList) && mList.get(position - 1) != null) {
                    Intent intent = new Intent(getActivity(), ScDetailActivity.class);
                    // The whole row is passed to the detail screen as a Serializable extra named
                    // "taskbean", so the row type must be Serializable for this cast.
                    intent.putExtra("taskbean", (Serializable) mList.get(position - 1));
                    startActivity(intent);
                } else {
                    ToastUtil.show(getActivity(), "无法获取任务ID，请稍后再试");
                }

            }
        });

        mRefreshableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载更多
                if (mTotalCount <= mList.size()) {
                    // Ends the pull animation even though no request is made. Example: with 20 of
                    // 20 tasks loaded, no request is sent and the list is marked as having no
                    // more.
                    if (mRefreshableListView != null) {
                        mRefreshableListView.onRefreshComplete();
                    }
                    mRefreshableListView.setNoMore(true);
                } else {
                    // Example: with 20 of 25 tasks loaded, page 2 is requested. If it fails, an
                    // error path sets the page back to 1.
                    pageNumber = pageNumber + 1;
                    getTaskListData();
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                pageNumber = 1;
                // The list is not cleared here; initTaskResponse clears it when the page-1 reply
                // arrives, so the old rows stay visible until then.
                mRefreshableListView.setNoMore(false);
                getTaskListData();
            }

        });
    }


    /**
     * 请求列表数据
     */
    private void getTaskListData() {
        // The request filters on the chosen statuses, the signed-in user and that user's
        // organisation. pageSize comes from the base class.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("taskStatusList", type);
        paramsMap.put("handlerUserId", ScLocalStore.getInstance().getUserId());
        paramsMap.put("organId", ScLocalStore.getInstance().getScOrganId());
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("pageNum", pageNumber);
        paramsMap.put("cacheType", 0);
        Map<String, Object> paramMap = new HashMap<>();
        // The inner map is sent as a JSON string under "myParam", next to the fixed sourceSystem
        // value "1".
        paramMap.put("myParam", RequestParams2.toJson(paramsMap));
        paramMap.put("sourceSystem", "1");

        final BaseRequest baseRequest = EasyHttp.post(ApiPaths.queryTaskPageUrl);
        // The branch is chosen by the number of statuses: flag 0 gives three and takes the cached
        // path; flag 1 (one status) and flag 2 (five) fall to the default path.
        switch (type.length) {
            case 3:
                //先请求网络，并缓存结果
                baseRequest.cacheDirectoryPath(ScLocalStore.getInstance().getUserId() + "/sctasklist")
                        .cacheMode(CacheMode.FIRSTREMOTE)
                        .cacheKey(ApiPaths.queryTaskPageUrl + pageNumber);
                ((PostRequest) baseRequest
                        .params("body", RequestParams2.toJsonWithAppInfo(paramMap))).
                        execute(new SimpleCallBack<CacheResult<ScTaskListBean>>() {
                            @Override
                            public void onSuccess(CacheResult<ScTaskListBean> cacheResult) {

                                dialogOff();
                                ScTaskListBean bean = cacheResult.data;
                                LogUtil.d("验证网络缓存：" + cacheResult.isCache() + "===" + String.valueOf(cacheResult.data));
                                initTaskResponse(bean);

                                if (mRefreshableListView != null) {
                                    mRefreshableListView.onRefreshComplete();
                                }
                                // The server clock is synced from the first row's currentTime only
                                // when the reply came from the network, not from the cache.
                                if (!cacheResult.isCache()) {
                                    if (bean != null && bean.getData() != null) {
                                        List<ScTaskListBean.DataBean.ResultListBean> resultList = bean.getData().getResultList();
                                        if (!CollectionUtils.isEmpty(resultList)) {
                                            ScTaskListBean.DataBean.ResultListBean dataBean = resultList.get(0);
                                            if (dataBean != null) {
                                                ServerTimeHelper.getInstance().setServerTime(dataBean.getCurrentTime());
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                showToast(e.getMessage());

                                dialogOff();
                                // Undoes the increment made by pull-up, so a failed page can be
                                // asked for again.
                                if (pageNumber > 1) {
                                    pageNumber = pageNumber - 1;
                                }

                                if (mRefreshableListView != null) {
                                    //请求失败要替换刷新状态
                                    mRefreshableListView.onRefreshComplete();
                                }

                                // After a failure the empty view shows only if nothing is loaded;
                                // rows already shown are kept.
                                if (CollectionUtils.isEmpty(mList)) {
                                    mEmptyView.setVisibility(View.VISIBLE);

                                } else {
                                    mEmptyView.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                // The loading dialog is shown only for a first-page load, so
                                // loading more pages shows just the list's own footer.
                                if (pageNumber == 1) {
                                    dialogOn();
                                }
                            }
                        });
                break;
            case 4:
                // With a network, the request is sent without any cache settings. Without one, it
                // is set up like the three-status path, with the same per-user folder and per-page
                // key.
                if (NetworkUtil.isNetworkAvaliable(getActivity())) {
                    ((PostRequest) baseRequest.params("body", JSON.toJSONString(paramMap))).execute(new SimpleCallBack<ScTaskListBean>() {
                        @Override
                        public void onSuccess(ScTaskListBean bean) {
                            dialogOff();
                            initTaskResponse(bean);
                            if (mRefreshableListView != null) {
                                mRefreshableListView.onRefreshComplete();
                            }
                            if (bean != null && bean.getData() != null) {
                                List<ScTaskListBean.DataBean.ResultListBean> resultList = bean.getData().getResultList();
                                if (!CollectionUtils.isEmpty(resultList)) {
                                    ScTaskListBean.DataBean.ResultListBean dataBean = resultList.get(0);
                                    if (dataBean != null) {
                                        ServerTimeHelper.getInstance().setServerTime(dataBean.getCurrentTime());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            showToast(e.getMessage());
                            dialogOff();
                            if (pageNumber > 1) {
                                pageNumber = pageNumber - 1;
                            }

                            if (mRefreshableListView != null) {
                                //请求失败要替换刷新状态
                                mRefreshableListView.onRefreshComplete();
                            }

                            if (CollectionUtils.isEmpty(mList)) {
                                mEmptyView.setVisibility(View.VISIBLE);

                            } else {
                                mEmptyView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();

                            if (pageNumber == 1) {
                                dialogOn();
                            }
                        }
                    });
                } else {
                    //无网络时走缓存
                    baseRequest.cacheDirectoryPath(ScLocalStore.getInstance().getUserId() + "/sctasklist")
                            .cacheMode(CacheMode.FIRSTREMOTE)
                            .cacheKey(ApiPaths.queryTaskPageUrl + pageNumber);
                    ((PostRequest) baseRequest
                            .params("body", RequestParams2.toJsonWithAppInfo(paramMap))).
                            execute(new SimpleCallBack<CacheResult<ScTaskListBean>>() {
                                // In this offline branch a success only fills the list; it never
                                // updates the server time.
                                @Override
                                public void onSuccess(CacheResult<ScTaskListBean> cacheResult) {

                                    dialogOff();
                                    ScTaskListBean bean = cacheResult.data;
                                    initTaskResponse(bean);

                                    if (mRefreshableListView != null) {
                                        mRefreshableListView.onRefreshComplete();
                                    }
                                }

                                @Override
                                public void onError(ApiException e) {
                                    showToast(e.getMessage());

                                    dialogOff();
                                    if (pageNumber > 1) {
                                        pageNumber = pageNumber - 1;
                                    }

                                    if (mRefreshableListView != null) {
                                        //请求失败要替换刷新状态
                                        mRefreshableListView.onRefreshComplete();
                                    }

                                    if (CollectionUtils.isEmpty(mList)) {
                                        mEmptyView.setVisibility(View.VISIBLE);

                                    } else {
                                        mEmptyView.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    if (pageNumber == 1) {
                                        dialogOn();
                                    }
                                }
                            });
                }
                break;
            default:
                ((PostRequest) baseRequest.params("body", JSON.toJSONString(paramMap))).execute(new SimpleCallBack<ScTaskListBean>() {
                    @Override
                    public void onSuccess(ScTaskListBean bean) {
                        dialogOff();
                        initTaskResponse(bean);
                        if (mRefreshableListView != null) {
                            mRefreshableListView.onRefreshComplete();
                        }
                        // Same server-time sync as the online branches: taken from the first row,
                        // if there is one.
                        if (bean != null && bean.getData() != null) {
                            List<ScTaskListBean.DataBean.ResultListBean> resultList = bean.getData().getResultList();
                            if (!CollectionUtils.isEmpty(resultList)) {
                                ScTaskListBean.DataBean.ResultListBean dataBean = resultList.get(0);
                                if (dataBean != null) {
                                    ServerTimeHelper.getInstance().setServerTime(dataBean.getCurrentTime());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToast(e.getMessage());
                        dialogOff();
                        if (pageNumber > 1) {
                            pageNumber = pageNumber - 1;
                        }

                        if (mRefreshableListView != null) {
                            //请求失败要替换刷新状态
                            mRefreshableListView.onRefreshComplete();
                        }

                        if (CollectionUtils.isEmpty(mList)) {
                            mEmptyView.setVisibility(View.VISIBLE);

                        } else {
                            mEmptyView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();

                        if (pageNumber == 1) {
                            dialogOn();
                        }
                    }
                });
                break;
        }


    }

    /**
     * 处理任务列表响应
     *
     * @param bean
     */
    private void initTaskResponse(ScTaskListBean bean) {
        // A null answer, or one without data, leaves the list and page count as they were and
        // only shows the failure message.
        if (bean == null || bean.getData() == null) {
            showToast(getString(R.string.sc_common_request_failure));
            // A null or empty reply counts as a failed page here too, so the page increment from
            // pull-up is undone just as in onError.
            if (pageNumber > 1) {
                pageNumber = pageNumber - 1;
            }
            return;
        }

        // Only a first-page reply replaces the list; later pages are added to the end. This is why
        // pull-down can leave the old rows visible until the reply arrives.
        if (pageNumber == 1) {
            mList.clear();
        }
        // Taken from every valid reply, so the pull-up check follows the latest total even if
        // tasks were added or removed in between.
        mTotalCount = bean.getData().getTotalCount();

        List<ScTaskListBean.DataBean.ResultListBean> resultList = bean.getData().getResultList();
        if (!CollectionUtils.isEmpty(resultList)) {
            // An empty page adds nothing, but mTotalCount has still been updated, so the next
            // pull-up can stop.
            mList.addAll(resultList);
        }

        // The empty view follows the whole list, not the page just loaded. A later page with no
        // rows keeps the earlier rows visible.
        if (CollectionUtils.isEmpty(mList)) {
            mEmptyView.setVisibility(View.VISIBLE);

        } else {
            mEmptyView.setVisibility(View.GONE);
        }

        // The adapter may not exist if a reply arrives before initView has run, so it is checked
        // before being told to redraw.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
