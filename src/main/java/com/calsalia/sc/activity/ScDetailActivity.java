/*
 * Shows one task's details in two swipeable tabs, task info and follow-up, and lets the user grab
 * the task. The task comes from the launch intent as a serialized bean or as a bare id. The detail
 * request then refreshes it from the server, falling back to the last known bean when the reply is
 * empty or fails. The first bind builds the fragments and tabs, and later binds push the new bean
 * into the existing fragments. EventBus actions either re-fetch the detail or start a grab, and a
 * successful grab re-fetches and broadcasts the task id.
 */
package com.calsalia.sc.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.calsalia.sc.R;
import com.calsalia.sc.adapter.ScMainListAdapter;
import com.calsalia.sc.api.ApiPaths;
import com.calsalia.sc.bean.CrmConfigBean;
import com.calsalia.sc.bean.ScTaskListBean;
import com.calsalia.sc.fragment.ScDetailFollowFragment;
import com.calsalia.sc.fragment.ScDetailInfoFragment;
import com.calsalia.sc.params.RequestParams2;
import com.calsalia.sc.response.ScTaskDetailResponse;
import com.calsalia.sc.signin.ScLocalStore;
import com.calsalia.sc.signin.ServerTimeHelper;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScDetailActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Used in the detail and grab requests. It is taken from the bean first, then from the
     * "taskId" extra, so it stays null when neither is present.
     */
    private String taskId;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ScMainListAdapter mAdapter;
    /**
     * Filled once in initTabLayout and handed to the adapter. Info is added first and follow
     * second, which fixes them at tab indexes 0 and 1.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    ScDetailInfoFragment infoFragment;
    ScDetailFollowFragment followFragment;

    /**
     * Starts as the intent bean and is replaced by each server reply that carries data, so it is
     * the fallback whenever a later request fails.
     */
    private ScTaskListBean.DataBean.ResultListBean mDetailBean;
    /**
     * Stays true until the tabs are built, so a re-fetch updates the existing fragments instead of
     * adding the two pages a second time.
     */
    private boolean isFirstInitalize = true;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sc_activity_detail);
        if (getIntent()!= null) {
            // An absent extra gives null here, leaving the id to come from the string extra below.
            mDetailBean = (ScTaskListBean.DataBean.ResultListBean) getIntent().getSerializableExtra("taskbean");
            if (mDetailBean!= null) {
                taskId = mDetailBean.getTaskId();
            }
            // With no bean, or a bean whose task id is empty, the plain "taskId" extra is used
            // instead.
            if (TextUtils.isEmpty(taskId)) {
                taskId = getIntent().getStringExtra("taskId");
            }
        }
    }

    /**
     * 设置点击之类的监听时间
     */
    @Override
    protected void setListener() {

    }

    /**
     * 在这里初始化页面元素
     */
    @Override
    protected void initView() {
        initTitleView(getString(R.string.sc_title_task_detail));
        mTabLayout = (TabLayout) findViewById(R.id.detail_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.detail_viewpager);
    }

    /**
     * 在这里获取页面需要展示的数据
     */
    @Override
    protected void getData() {
        // The two requests are independent, and only the detail request drives the loading dialog.
        getTaskDetailData(); //获取任务详情
        syncCrmConfig(); //获取CRM配置
    }


    private void getTaskDetailData() {
        // The task id is appended to the path as is, and sourceSystem "1" goes with each request
        // made by this screen.
        EasyHttp.get(ApiPaths.getTaskDetailUrl + taskId)
                .params("sourceSystem", "1")
                .execute(new SimpleCallBack<ScTaskDetailResponse>() {
                    @Override
                    public void onSuccess(ScTaskDetailResponse object) {
                        dialogOff();
                        if (object != null) {
                            // A reply with data replaces the bean. A reply whose data is null
                            // rebinds the last known bean, so the tabs still appear.
                            initTaskDetailResponse(object.getData() != null ? object.getData() : mDetailBean);
                            if(object.getData()!= null){
                                // The server's current time is passed to ServerTimeHelper only
                                // when the reply has data.
                                ServerTimeHelper.getInstance().setServerTime(object.getData().getCurrentTime());
                            }

                        }else{
                            // A null reply also falls back to the last known bean. With no bean at
                            // all, nothing is bound and no failure toast is shown.
                            if (mDetailBean!=null) {
                                initTaskDetailResponse(mDetailBean);
                            }
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        dialogOff();
                        // Skips the toast when the activity is already closing.
                        if(!isFinishing()){
                            showToast(e.getMessage());
                        }
                        // A failed request still binds the last known bean, so the tabs can be
                        // filled from intent data alone.
                        if (mDetailBean!=null) {
                            initTaskDetailResponse(mDetailBean);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        dialogOn();

                    }
                });
    }

    /**
     * 设置数据
     */
    private void initTaskDetailResponse(ScTaskListBean.DataBean.ResultListBean resultListBean) {
        // The bean is assigned before the null check, so a null argument also clears it, and a
        // later grab then reports failure.
        mDetailBean = resultListBean;
        if (mDetailBean == null) {
            showToast(getString(R.string.sc_toast_get_task_detail_failure));
            return;
        }
        // The first bind creates the fragments from the bean. Every later bind calls setData on
        // the fragments that already exist.
        if (isFirstInitalize) {
            initTabLayout();
            isFirstInitalize = false;
        } else {
            if (infoFragment != null) {
                infoFragment.setData(mDetailBean);
            }
            if (followFragment != null) {
                followFragment.setData(mDetailBean);
            }
        }
    }


    /**
     * 初始化TabLayout数据
     */
    private void initTabLayout() {


        // Both fragments receive the same bean and task id when they are created. initView must
        // already have found the pager and tab views.
        infoFragment =
                ScDetailInfoFragment.newInstance(mDetailBean,
                        taskId);
        followFragment =ScDetailFollowFragment.newInstance(mDetailBean, taskId);
        mFragments.add(infoFragment); //任务信息
        mFragments.add(followFragment); //跟进情况
        // The adapter uses the activity's support fragment manager and shares the mFragments list.
        mAdapter = new ScMainListAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Tab titles are set by index after linking, which relies on exactly two pages having been
        // added above.
        mTabLayout.getTabAt(0).setText(getString(R.string.sc_tab_task_info));
        mTabLayout.getTabAt(1).setText(getString(R.string.sc_tab_follow_info));

        //默认选中
        mTabLayout.getTabAt(0).select();


    }


    /**
     * 点击事件的监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * EventBus 事件
     *
     * @param action
     */
    @Override
    protected void onEventBusListener(EventAction action) {
        super.onEventBusListener(action);
        // SC_POINT_FINISH re-fetches the detail and SC_GRAP_TASK starts a grab. Other types are
        // ignored here after the base class has seen them.
        switch (action.getType()) {
            case SC_POINT_FINISH:
                getTaskDetailData();
                break;
            case SC_GRAP_TASK:
                grapTask();
                break;

            default:
                break;

        }

    }

    /***
     * 抢单
     */
    public void grapTask() {
        // The bean is needed for regionId, so without it the grab is refused with the same failure
        // toast.
        if (mDetailBean == null) {
            showToast(getString(R.string.sc_toast_get_task_detail_failure));
            return;
        }
        // The user id is sent twice, as handlerUserId and as userId. The organization comes from
        // the local store and the region from the bean.
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("handlerUserId", ScLocalStore.getInstance().getUserId());//操作的id
        params.put("organId", ScLocalStore.getInstance().getScOrganId());
        params.put("regionId", mDetailBean.getRegionId());
        params.put("userId", ScLocalStore.getInstance().getUserId());
        // The inner map is serialized to a JSON string under "myParam". The outer map is then
        // serialized again with appDevice and appUser added and sent as the "body" form field, for
        // example
        // {"myParam":"{\"taskId\":...}","sourceSystem":"1","appDevice":{...},"appUser":{...}}.
        Map<String, Object> paramsAll = new HashMap<>();
        paramsAll.put("myParam", RequestParams2.toJson(params));
        paramsAll.put("sourceSystem", "1");
        EasyHttp.post(ApiPaths.grabTaskUrl)
                .params("body", RequestParams2.toJsonWithAppInfo(paramsAll))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        dialogOff();
                        // After success the detail is fetched again to show the new state.
                        // SC_GRAP_TASK_SUCCESS is then posted with the task id in both data slots
                        // for other screens.
                        getTaskDetailData();
                        EventAction action = new EventAction(EventType.SC_GRAP_TASK_SUCCESS);
                        action.setData1(taskId);
                        action.setData2(taskId);
                        EventBus.getDefault().post(action);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only a toast is shown, and the screen keeps its current data.
                        showToast(e.getMessage());
                        dialogOff();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        dialogOn();
                    }
                });
    }

    /**
     * 获取CRM配置信息
     */
    private void syncCrmConfig() {

        // The config is looked up by the organization id from the local store, and only its
        // isCrmConfig flag is saved. Errors are ignored, so nothing is saved on failure.
        EasyHttp.get(ApiPaths.getCrmConfigUrl + ScLocalStore.getInstance().getScOrganId())
                .params("sourceSystem", "1")
                .execute(new SimpleCallBack<CrmConfigBean>() {
                    @Override
                    public void onSuccess(CrmConfigBean object) {
                        if (object != null) {
                            ScLocalStore.getInstance().saveCrmConfig(object.getData().isCrmConfig());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }


}
