/*
 * Builds the list of users who can be picked as the processing worker for a report and hands the
 * choice back to the caller. onQdCreate reads the community, role and rework extras. getData then
 * fills mUserBeans from one of three sources: the region cache, a community-roles request whose
 * result is cached, or, for rework orders, a worker request tied to the complaint reason. Each
 * path drops unnamed users, gives each user a first letter, sorts by it, and keeps a copy in
 * mOriginBean that the search box filters locally. Tapping a row posts the user id and name on the
 * EventBus and closes the screen.
 */
package com.calsalia.property.business.createreport.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.communityapi.CommunityApi;
import com.calsalia.property.crm.reason.CrmJobRequest;
import com.calsalia.property.offlinecache.RegionCache;
import com.calsalia.property.business.basicdata.bean.CommunityInfo;
import com.calsalia.property.business.createreport.adapter.CommunityUserAdapter;
import com.calsalia.property.business.getworker.bean.CrmGetWorkerBean;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean;
import com.calsalia.sc.signin.PinyinUtils;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.selvevio.sdk.utils.ListUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * @description 选择处理人界面
 */

public class SelectProcessingWorkerActivity extends QdBaseActivity {

    private String mCommunityid;//小区id
    private String mBuildingId;//楼栋id
    private String mCommunityName;//小区名字
    /**
     * Role ids from the "exeRoleIds" extra; firstFilterUsers keeps only users who hold at least
     * one of them.
     */
    private String[] mRoles;//处理人
    private List<String> mRolesList = new ArrayList<>();//处理人角色Id
    /**
     * getData compares this to "0": "0" reads the cached region, and any other value, including a
     * missing extra, loads workers from the network.
     */
    private String mIsRework;//是否是驳回单子
    private ListView mListView;
    private EditText mSearch;
    private CommunityUserAdapter mAdapter;
    private String mReasonId;//投诉原因Id
    /**
     * The list the adapter shows; a search clears it and refills it from mOriginBean.
     */
    private List<CommunityInfo.DataBean.RegionlistBean.UserList> mUserBeans = new ArrayList<CommunityInfo.DataBean.RegionlistBean.UserList>();
    /**
     * Full sorted list kept apart from mUserBeans, so each search starts again from every user.
     */
    private List<CommunityInfo.DataBean.RegionlistBean.UserList> mOriginBean = new ArrayList<CommunityInfo.DataBean.RegionlistBean.UserList>();//原始数据
    /**
     * Holds the community id and name from the intent; initAllCommunityData fills in the rest and
     * saves it to RegionCache.
     */
    private CommunityInfo.DataBean.RegionlistBean mCommunityInfo = new CommunityInfo.DataBean.RegionlistBean();

    /**
     * Returns the users in mOriginBean whose name contains userName, in their sorted order. The
     * match is case-sensitive, so "Li" finds "Li Ming" but "li" does not. An empty keyword matches
     * every user and so restores the full list.
     */
    private List<CommunityInfo.DataBean.RegionlistBean.UserList> filterUser(String userName) {
        List<CommunityInfo.DataBean.RegionlistBean.UserList> userLists = new ArrayList<CommunityInfo.DataBean.RegionlistBean.UserList>();

        for (int i = 0; i < mOriginBean.size(); i++) {
            if (mOriginBean.get(i).getUserName().contains(userName)) {
                userLists.add(mOriginBean.get(i));
            }
        }
        return userLists;
    }

    /**
     * 过滤一次用户：只保留拥有处理人角色的用户（按用户Id去重）
     */
    private List<CommunityInfo.DataBean.RegionlistBean.UserList> firstFilterUsers(List<CommunityInfo.DataBean.RegionlistBean.UserList> userList) {
        // Keyed by user id, so a user listed twice is kept once and a later entry replaces an
        // earlier one. A user whose role ids are ["3","7"] is kept when mRoles holds "7". HashMap
        // iteration order is not the input order, which is why every caller sorts the result
        // afterwards.
        Map<String, CommunityInfo.DataBean.RegionlistBean.UserList> filterUser = new HashMap<>();

        for (CommunityInfo.DataBean.RegionlistBean.UserList user : userList) {

            String userId = user.getUserId();
            String[] roldId = user.getRoleIds();
            for (String roleId : roldId) {

                for (String exeRole : mRoles) {
                    if (roleId.equals(exeRole)) {
                        filterUser.put(userId, user);
                    }
                }
            }
        }
        List<CommunityInfo.DataBean.RegionlistBean.UserList> filterUsers = new ArrayList<>();
        for (Map.Entry<String, CommunityInfo.DataBean.RegionlistBean.UserList> user : filterUser.entrySet()) {
            filterUsers.add(user.getValue());
        }
        return filterUsers;
    }

    /**
     * mAdapter, created in initView, must exist before this runs, since every path ends by handing
     * a list to it.
     */
    @Override
    protected void getData() {
        if ("0".equals(mIsRework)) { //不是驳回单子，从缓存
            // Region type 1 is the same type initAllCommunityData saves with, so after one
            // successful request later visits take this cached path.
            CommunityInfo.DataBean.RegionlistBean oneCommunity = RegionCache.getInstance().loadRegion(mCommunityid, 1);
            if (oneCommunity != null && oneCommunity.getUserList() != null) {
                List<CommunityInfo.DataBean.RegionlistBean.UserList> firstFilterUser = firstFilterUsers(oneCommunity.getUserList());

                for (CommunityInfo.DataBean.RegionlistBean.UserList firstUser : firstFilterUser) {
                    if (StringUtils.isNull(firstUser.getUserName())) {
                        continue;
                    }
                    // Names that StringUtils.isNull rejects are skipped just above, so the first
                    // character always exists here. The letter from PinyinUtils becomes the sort
                    // key.
                    firstUser.setLetter(PinyinUtils.getFirstLetter(firstUser.getUserName().substring(0, 1)));
                    mUserBeans.add(firstUser);
                }
                // Collections.sort is stable, so users with the same upper-cased letter keep the
                // order they had before sorting.
                Collections.sort(mUserBeans, new Comparator<CommunityInfo.DataBean.RegionlistBean.UserList>() {
                    @Override
                    public int compare(CommunityInfo.DataBean.RegionlistBean.UserList t0, CommunityInfo.DataBean.RegionlistBean.UserList t1) {
                        return t0.getLetter().toUpperCase().compareTo(t1.getLetter().toUpperCase());
                    }
                });
                // Searches filter from this copy while mUserBeans is cleared and refilled, so the
                // full list survives a search.
                mOriginBean = ListUtil.deepCopy(mUserBeans);
                mAdapter.setList(mUserBeans);
            } else {
                // 没有缓存
                if (!StringUtils.isNull(mCommunityid)) {
                    // With no cached users the community roles are fetched; initAllCommunityData
                    // saves the result to the cache and builds the list from it.
                    CommunityApi.getInstance().requestCommunityRoles(mCommunityid, 1, new HttpRequestAbstractCallBack() {
                        @Override
                        public void onStartCallBack() {
                            dialogOn();

                        }

                        @Override
                        public void onSuccessCallBack(String loginRlt) {
                            super.onSuccessCallBack(loginRlt);
                            dialogOff();
                            initAllCommunityData(loginRlt);
                        }

                        @Override
                        public void onFailureCallBack(HttpException errorMsg, String errorInfo) {
                            dialogOff();
                            showToast(errorInfo);
                        }

                    });
                } else {
                    // Without a community id no request is made and the adapter gets the
                    // still-empty list, so the empty view is shown.
                    mAdapter.setList(mUserBeans);
                }
            }
        } else {// 是驳回单子从网络上
            getUserListFromNet();
        }

    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.select_processing_worker));
        mSearch = (EditText) findViewById(R.id.et_worker_key);
        mListView = (ListView) findViewById(R.id.lv_worker);
        mAdapter = new CommunityUserAdapter(this, mUserBeans);
        mListView.setAdapter(mAdapter);
        // The empty_View shows whenever the adapter has no rows, for example before data arrives
        // or when a search matches nobody.
        mListView.setEmptyView(findViewById(R.id.empty_View));
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_crm_select_worker);
        mCommunityid = getIntent().getStringExtra("Communityid");
        mCommunityName = getIntent().getStringExtra("communityname");
        mRoles = getIntent().getStringArrayExtra("exeRoleIds");
        mIsRework = getIntent().getStringExtra("ifRework");
        mReasonId = getIntent().getStringExtra("reasonId");
        mBuildingId = getIntent().getStringExtra("buildingId");

        mRolesList = Arrays.asList(mRoles);
        // Set here so initAllCommunityData can save the region under this id and name the
        // community in its failure toast.
        mCommunityInfo.setCommunityid(mCommunityid);
        mCommunityInfo.setCommunityname(mCommunityName);
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The receiver of GET_PROCESSING_WORKER gets the user id in data1 and the user
                // name in data2; finish() then returns to the screen that opened this one.
                EventAction<String> event = new EventAction<>(EventType.GET_PROCESSING_WORKER);
                event.data1 = mAdapter.getItem(position).getUserId();
                event.data2 = mAdapter.getItem(position).getUserName();
                EventBus.getDefault().post(event);
                finish();
            }
        });
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard search action filters; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWords = mSearch.getText().toString().trim();
                    // Filtering is local against mOriginBean; no request is sent.
                    List<CommunityInfo.DataBean.RegionlistBean.UserList> userBeans = filterUser(keyWords);
                    mUserBeans.clear();
                    mUserBeans.addAll(userBeans);
                    mAdapter.notifyDataSetChanged();
                    KeyBoardUtil.hideKeyBoard(SelectProcessingWorkerActivity.this, getWindow().getDecorView());
                    return true;

                }
                return false;
            }
        });
    }

    /**
     * 解析网络返回的处理人列表并按首字母排序
     */
    private void initList(String json) {
        CrmGetWorkerBean bean = JSON.parseObject(json, CrmGetWorkerBean.class);
        if (bean == null) {
            showToast(R.string.http_failure);
            return;
        }
        // A non-zero code shows the failure toast and leaves the current list unchanged.
        if (bean.getCode() != 0) {
            showToast(R.string.http_failure);
        } else {
            // An empty or missing list also leaves the current rows as they were, since mUserBeans
            // is only cleared inside this branch.
            if (bean.getData() != null && bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                mUserBeans.clear();
                for (CrmGetWorkerBean.DataEntity.ListEntity worker : bean.getData().getList()) {

                    // These entries carry only a name and an id, with no role ids, and are not
                    // passed through firstFilterUsers.
                    CommunityInfo.DataBean.RegionlistBean.UserList userlist = new CommunityInfo.DataBean.RegionlistBean.UserList();
                    userlist.setUserName(worker.getUserName());
                    userlist.setUserId(worker.getUserId());
                    if (StringUtils.isNull(userlist.getUserName())) {
                        continue;
                    }
                    userlist.setLetter(PinyinUtils.getFirstLetter(userlist.getUserName().substring(0, 1)));
                    mUserBeans.add(userlist);
                }
                Collections.sort(mUserBeans, new Comparator<CommunityInfo.DataBean.RegionlistBean.UserList>() {
                    @Override
                    public int compare(CommunityInfo.DataBean.RegionlistBean.UserList t0, CommunityInfo.DataBean.RegionlistBean.UserList t1) {
                        return t0.getLetter().toUpperCase().compareTo(t1.getLetter().toUpperCase());
                    }
                });
                mOriginBean = ListUtil.deepCopy(mUserBeans);
                mAdapter.setList(mUserBeans);
            }
        }
    }

    private void getUserListFromNet() {
        // The dialog opens on the loading callback and closes on success or failure. Failure shows
        // no message and leaves the list as it was.
        CrmJobRequest.getInstance().fetchReasonList(mReasonId, mCommunityid, mBuildingId, 5,
                new HttpRequestCallBack() {
                    @Override
                    public void onCacheCallBack(String s) {

                    }

                    @Override
                    public void onFailureCallBack(HttpException e, String s) {
                        dialogOff();
                    }

                    @Override
                    public void onStartCallBack() {

                    }

                    @Override
                    public void onLoadingCallBack(long count, long current, boolean isUploading) {
                        dialogOn();

                    }

                    @Override
                    public void onSuccessCallBack(String json) {
                        initList(json);
                        dialogOff();
                    }
                });
    }

    /**
     * Handles the community-roles response: saves the community with its users to RegionCache,
     * then builds the visible list the same way as the cached path in getData.
     */
    private void initAllCommunityData(String jsonStr) {    //获取全部小区
        CrmCommunityDataBean bean = JSON.parseObject(jsonStr, CrmCommunityDataBean.class);

        // On failure the toast names the community from mCommunityInfo, and the adapter gets the
        // current list so the empty view can show.
        if (bean == null || bean.getCode() != 0 || bean.getData() == null) {
            showToast(mCommunityInfo.getCommunityname() + "小区数据同步失败，请重试!");
            mAdapter.setList(mUserBeans);
            return;
        }
        new BeanUtils(this).handleQdpCode(bean.getData());
        // The server's update time, a "yyyy-MM-dd HH:mm:ss" string, is stored as seconds in string
        // form.
        mCommunityInfo.setUpdatatime(String.valueOf(DateUtils2.parseToSeconds("yyyy-MM-dd HH:mm:ss", bean.getData().getUpdateTime())));
        mCommunityInfo.setIsupdata("false");
        mCommunityInfo.setIsVipData("false");
        mCommunityInfo.setUserList(transFromUserList(bean));
        mCommunityInfo.setRegiontype(1);
        RegionCache.getInstance().saveRegion(mCommunityInfo);
        // Role filtering runs on the full saved list, so the cache keeps every user while the
        // screen shows only those with a matching role.
        List<CommunityInfo.DataBean.RegionlistBean.UserList> firstFilterUser = firstFilterUsers(mCommunityInfo.getUserList());
        for (CommunityInfo.DataBean.RegionlistBean.UserList firstUser : firstFilterUser) {
            if (StringUtils.isNull(firstUser.getUserName())) {
                continue;
            }
            firstUser.setLetter(PinyinUtils.getFirstLetter(firstUser.getUserName().substring(0, 1)));
            mUserBeans.add(firstUser);
        }
        Collections.sort(mUserBeans, new Comparator<CommunityInfo.DataBean.RegionlistBean.UserList>() {
            @Override
            public int compare(CommunityInfo.DataBean.RegionlistBean.UserList t0, CommunityInfo.DataBean.RegionlistBean.UserList t1) {
                return t0.getLetter().toUpperCase().compareTo(t1.getLetter().toUpperCase());
            }
        });
        mOriginBean = ListUtil.deepCopy(mUserBeans);
        mAdapter.setList(mUserBeans);
    }

    /**
     * Reads users only from the first community in the response and copies their role ids, ids and
     * names; the caller sets the sort letter later.
     */
    private List<CommunityInfo.DataBean.RegionlistBean.UserList> transFromUserList(CrmCommunityDataBean bean) {
        List<CommunityInfo.DataBean.RegionlistBean.UserList> userLists = new ArrayList<>();
        List<CrmCommunityDataBean.DataEntity.CommunitysEntity.UserList> userList = bean.getData().getCommunitys().get(0).getUserList();
        for (CrmCommunityDataBean.DataEntity.CommunitysEntity.UserList userlist : userList) {
            CommunityInfo.DataBean.RegionlistBean.UserList cmuser = new CommunityInfo.DataBean.RegionlistBean.UserList();
            cmuser.setRoleIds(userlist.getRoleIds());
            cmuser.setUserId(userlist.getUserId());
            cmuser.setUserName(userlist.getUserName());
            userLists.add(cmuser);
        }
        return userLists;
    }

}
