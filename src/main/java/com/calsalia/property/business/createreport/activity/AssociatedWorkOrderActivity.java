/*
 * Lets the user pick a work order tied to a room and reports the pick back through EventBus.
 * onQdCreate reads the room id from the "roomid" extra. getList pages through
 * CrmReportManager.searchRoomPage, and its success callback hands the JSON to initList. initList
 * clears the list on page 1, drops entries with no job code or with a code already listed, and
 * appends the rest. The pagenumber field is shared by the search, pull-down and pull-up handlers,
 * and rollbackPage lowers it again when a later page fails.
 */
package com.calsalia.property.business.createreport.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.crm.CrmReportManager;
import com.calsalia.property.business.createreport.adapter.AssociatedWorkerOrderAdapter;
import com.calsalia.property.business.joblist.bean.JobList;
import com.calsalia.property.util.CommonUtils;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 关联工单
 */

public class AssociatedWorkOrderActivity extends QdBaseActivity {

    private RefreshableListView mListView;
    private EditText mEditText;
    private AssociatedWorkerOrderAdapter mAdapter;
    /**
     * Backing list shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<JobList.DataEntity.JobListEntity> mlist = new ArrayList<>();
    /**
     * Last page requested. It starts at 1, is set back to 1 on search and pull-down, and is raised
     * by pull-up.
     */
    private int pagenumber = 1;
    private static final int PAGE_SIZE = 10;
    private int mPopCount;// 防止在http请求失败的情况下被无限弹框
    private String mRoomId;//报事的房间id
    private String mSearch;//搜索关键字
    /**
     * Filled from the integer finishPhoto of each successful response, turned into text and passed
     * to the adapter.
     */
    private String finishPhoto; //是否强制执行完工拍照


    /**
     * The first load uses an empty keyword and page 1 and leaves the pagenumber field, which
     * already starts at 1, untouched.
     */
    @Override
    protected void getData() {
        getList(mRoomId, "", 1, PAGE_SIZE);
    }


    /**
     * The pagenumber parameter shadows the field. The callbacks use this captured value, so each
     * response is matched to the page it asked for even if the field has moved on.
     */
    private void getList(final String roomId, final String search, final int pagenumber, int pageSize) {
        CrmReportManager.getInstance().searchRoomPage(roomId, search, pagenumber, pageSize, new HttpRequestCallBack() {
            @Override
            public void onCacheCallBack(String result) {

            }

            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                // Giving the page number back makes the next pull-up ask for the same page again.
                rollbackPage(pagenumber);
                // Guarded so that an exception here still lets dialogOff run.
                try {
                    mListView.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogOff();
            }

            @Override
            public void onLoadingCallBack(long total, long current, boolean isUploading) {
                // The loading dialog is shown on progress callbacks and hidden in both the success
                // and the failure callbacks.
                dialogOn();
            }

            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(String result) {
                initList(result, search, pagenumber);
                try {
                    mListView.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogOff();
            }
        });
    }


    @Override
    protected void initView() {
        initTitleView("选择工单");
        mAdapter = new AssociatedWorkerOrderAdapter(this, mlist);
        mEditText = (EditText) findViewById(R.id.et_associate_key);
        mListView = (RefreshableListView) findViewById(R.id.rlv_associate_list_view);
        if (mListView != null) {
            mListView.setLoadingDrawable(mContext.getResources().getDrawable(R.drawable.icon_pulldown_refresh), PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next
            // page; both are handled in setListener.
            mListView.setMode(PullToRefreshBase.Mode.BOTH);
            mListView.getRefreshableView().setDivider(null);
            mListView.setAdapter(mAdapter);
            //设置无数据的view
            mListView.setEmptyView(findViewById(R.id.emptyView));
        }

    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_associated_job_list);
        // getData passes mRoomId to the request, so this must be read first.
        mRoomId = getIntent().getStringExtra("roomid");
    }

    /**
     * 初始化工单工单列表
     *
     * @param response
     */
    private void initList(String response, String search, int pagenumber) {
        // A first page replaces the list, so a new search or a pull-down never mixes with old
        // rows.
        if (pagenumber == 1) {
            mlist.clear();
        }
        if (null != response) {
            try {
                JSONObject resultJsonObj = new JSONObject(response);
                // BeanUtils.handleQdpCode sees the whole response before the code is checked.
                new BeanUtils(AssociatedWorkOrderActivity.this).handleQdpCode(resultJsonObj);
                int code = resultJsonObj.getInt("code");
                if (code == 0) {
                    JSONObject dataJsonObj = resultJsonObj.getJSONObject("data");
                    JSONArray jobArray = dataJsonObj.getJSONArray("jobList");
                    String powerMsg = dataJsonObj.getString("powerMsg");//权限弹框
                    // getInt throws if finishPhoto is missing or not numeric, and the catch below
                    // then treats the whole page as failed.
                    finishPhoto = String.valueOf(dataJsonObj.getInt("finishPhoto"));
                    List<JobList.DataEntity.JobListEntity> temp = new ArrayList<>();
                    temp = JSON.parseArray(jobArray.toString(), JobList.DataEntity.JobListEntity.class);
                    // Stays 0 when the key is absent, so responses without powerCode never show
                    // the dialog.
                    int powerCode = 0;
                    if (dataJsonObj.has("powerCode")) { // 兼容下后台老数据 判断了key的存在
                        powerCode = dataJsonObj.getInt("powerCode");//权限弹框code
                    }
                    mAdapter.setFinishPhoto(finishPhoto);
                    // mPopCount only ever increases here, so the permission dialog shows at most
                    // once per activity instance even if every page returns powerCode 1.
                    if (powerCode == 1 && CommonUtils.shouldShowPopup(this) && mPopCount == 0) {
                        mPopCount++;
                        DialogUtil.showAlert(this, powerMsg, new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                colorDialog.dismiss();
                            }
                        });
                    }
                    // Collects entries to drop: those with no job entity or an empty job code, and
                    // those whose code matches an entry already in mlist. New entries are not
                    // compared with one another. Example: mlist holds A and B, page 2 returns B
                    // and C, so B is dropped and only C is appended.
                    List<JobList.DataEntity.JobListEntity> duplicateRemovelist = new ArrayList<>();
                    for (JobList.DataEntity.JobListEntity partjobListsItem : temp) {
                        if (partjobListsItem == null || partjobListsItem.getJobEntity() == null || TextUtils.isEmpty(partjobListsItem.getJobEntity().getJobCode())) {
                            duplicateRemovelist.add(partjobListsItem);
                            continue;
                        }
                        for (JobList.DataEntity.JobListEntity item : mlist) {
                            if (item.getJobEntity().getJobCode().equals(partjobListsItem.getJobEntity().getJobCode())) {
                                duplicateRemovelist.add(partjobListsItem);
                            }
                        }
                    }
                    temp.removeAll(duplicateRemovelist);
                    mlist.addAll(temp);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    mListView.onRefreshComplete();
                } else {
                    // A non-zero code, like any parse failure in the catch below, rolls the page
                    // back and shows the generic failure toast.
                    rollbackPage(pagenumber);
                    showToast(R.string.http_failure);
                }
            } catch (Exception e) {
                rollbackPage(pagenumber);
                showToast(R.string.http_failure);
            }

        } else {
            rollbackPage(pagenumber);
            ToastUtil.show(this, "没有数据");
        }
    }

    /**
     * Undoes a page increase after a failure. Only pages above 1 are rolled back, and only while
     * the field still equals the requested page. Example: field at 3, page 3 fails, and the field
     * becomes 2; if a search had meanwhile reset the field to 1, it stays 1.
     */
    private void rollbackPage(int requested) {
        if (requested > 1 && this.pagenumber == requested) {
            this.pagenumber = requested - 1;
        }
    }

    @Override
    protected void setListener() {

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView notesView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Stored in mSearch so later pull-up and pull-down pages keep the same
                    // keyword.
                    mSearch = notesView.getText().toString().trim();
                    pagenumber = 1;
                    getList(mRoomId, mSearch, pagenumber, PAGE_SIZE);
                    KeyBoardUtil.hideKeyBoard(AssociatedWorkOrderActivity.this, getWindow().getDecorView());
                    return true;
                }
                return false;
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request; rollbackPage lowers it again if this page fails.
                pagenumber++;
                getList(mRoomId, mSearch, pagenumber, PAGE_SIZE);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pagenumber = 1;
                getList(mRoomId, mSearch, pagenumber, PAGE_SIZE);
            }

        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null) {
                    // Sends the job id as data1 and the job code as data2 under
                    // GET_ASSOCIATED_ORDER, then closes the screen.
                    EventAction<String> action = new EventAction<String>(EventType.GET_ASSOCIATED_ORDER);
                    action.data1 = mAdapter.getItem(position).getJobEntity().getJobId();
                    //工单code
                    action.data2=mAdapter.getItem(position).getJobEntity().getJobCode();
                    EventBus.getDefault().post(action);
                    finish();
                }

            }
        });
    }
}
