/*
 * Lets the user pick a staff member and assign them to the rooms passed in the intent: region,
 * building, unit and room id list. The staff list for the region is loaded through
 * presenter.loadStaffPage with an empty keyword at first. It is loaded again with the box text on
 * the keyboard search action and on pull-to-refresh, and with an empty keyword when the box is
 * cleared. Each reply replaces allList, which the adapter displays, and switches between the list
 * and the no-data text. Tapping a row opens a confirmation dialog. Confirming calls
 * presenter.saveManagerRooms with that member's id. On success the screen shows a toast, posts
 * SelectStewardSuccessEvent on the event bus and closes.
 */
package com.taldabex.guanjia.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.presenter.contract.StaffPagePresenter;
import com.taldabex.guanjia.presenter.contract.StaffPageView;
import com.taldabex.guanjia.mine.presenter.StaffPageListPresenter;
import com.taldabex.guanjia.mine.adapter.StewardSelectAdapter;
import com.taldabex.guanjia.mine.bean.SelectStewardResp;
import com.taldabex.guanjia.mine.bean.SelectStewardSuccessEvent;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.BlueRefreshHeader;
import com.taldabex.image.widget.refreshable.LoadMoreFooter;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.http.exception.ApiException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SelectStewardActivity extends BaseTitleActivity<StaffPageView, StaffPagePresenter> implements StaffPageView, View.OnClickListener {
    public static final String INTENT_REGION_ID = "intent_region_id";
    public static final String INTENT_BUILDING_ID = "intent_building_id";
    public static final String INTENT_UNIT = "intent_unit";
    /**
     * Read with getStringArrayListExtra, so it must be put as a String ArrayList extra.
     */
    public static final String INTENT_ROOM_LIST = "intent_room_list";
    private String mRegionId;
    private String mBuildingId;
    private String mUnit;
    /**
     * Passed as-is to saveManagerRooms; null if the extra was not supplied.
     */
    private List<String> roomIdList;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private TextView tvNoData;

    StewardSelectAdapter selectStewardAdapter;
    /**
     * Handed to the adapter in initView; updateList changes it in place so the adapter sees the
     * new rows.
     */
    List<SelectStewardResp.MemberListBean> allList = new ArrayList<>();

    @Override
    protected int getQdContentView() {
        return R.layout.activity_select_steward;
    }

    private Dialog mConfirmDialog;
    private EditText editText;
    private TextView tvCancel;

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        mRegionId = getIntent().getStringExtra(INTENT_REGION_ID);
        mBuildingId = getIntent().getStringExtra(INTENT_BUILDING_ID);
        mUnit = getIntent().getStringExtra(INTENT_UNIT);
        roomIdList = getIntent().getStringArrayListExtra(INTENT_ROOM_LIST);
        // allList is attached to this adapter in initView.
        selectStewardAdapter = new StewardSelectAdapter(mContext);

    }

    @Override
    protected void initView() {
        editText = (EditText) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_search_results);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        BlueRefreshHeader header = new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED,null);
        mRefreshLayout.setRefreshHeader(header);
        LoadMoreFooter footer = new LoadMoreFooter(mContext, PullToRefreshBase.Mode.DISABLED,null);
        mRefreshLayout.setRefreshFooter(footer);
        // Only pull-to-refresh is active; each request replaces the whole list and there is no
        // paging.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(selectStewardAdapter);
        selectStewardAdapter.setList(allList);
    }

    @Override
    protected void onProcess() {
        // An empty keyword requests the region's full staff list.
        presenter.loadStaffPage(mRegionId, "");
    }

    @Override
    protected void setListener() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    resetRequestData();
                    // The keyword is sent as typed, without trimming.
                    presenter.loadStaffPage(mRegionId, v.getText().toString());
                    hideSoftInputKeyboard();
                }
                // Returning false lets the default editor action handling run as well.
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear text view shows only while the box has text.
                if (!TextUtils.isEmpty(s.toString())) {
                    tvCancel.setVisibility(View.VISIBLE);
                } else {
                    tvCancel.setVisibility(View.GONE);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetRequestData();
                presenter.loadStaffPage(mRegionId, editText.getText().toString());
            }

        });

        selectStewardAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // The position is checked against the adapter's list size before reading the row.
                if (selectStewardAdapter.getList().size() > position) {
                    SelectStewardResp.MemberListBean currentMemberInfoBean = selectStewardAdapter.getList().get(position);
                    showConfirmDialog(currentMemberInfoBean.getName(),currentMemberInfoBean.getId());
                }
            }
        });

        tvCancel.setOnClickListener(this);
    }

    /**
     * 重置数据请求
     */
    private void resetRequestData() {
    }

    private void showConfirmDialog(String memberName, final String memberId){
        // 每次重新创建，使提示和分派对象都是当前选中的管家
        if(mConfirmDialog != null && mConfirmDialog.isShowing()){
            mConfirmDialog.dismiss();
        }
        // The member id is captured by the positive listener. That listener starts the save but
        // does not dismiss the dialog; the screen closes only when the save succeeds.
        mConfirmDialog = DialogUtil.showNewConfirmWithoutTitle(
                mContext,
                String.format("确认将这些房间的业主分派给%s吗？",memberName),
                new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        presenter.saveManagerRooms(mRegionId,mBuildingId,mUnit,roomIdList,memberId);
                    }
                }, new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }
        );
        // The title is hidden only when the helper returned a ColorDialog.
        if(mConfirmDialog instanceof ColorDialog){
            ((ColorDialog)mConfirmDialog).setTitleGone();
        }
    }

    /**
     * 更新成员列表数据
     * @param memberInfoBeanList
     */
    private void updateList(List<SelectStewardResp.MemberListBean> memberInfoBeanList){
        // A null member list counts as empty, which hides the list and shows the no-data text.
        List<SelectStewardResp.MemberListBean> tempList = memberInfoBeanList == null ? new ArrayList<SelectStewardResp.MemberListBean>() : memberInfoBeanList;
        allList.clear();
        allList.addAll(tempList);
        if (allList.isEmpty()) {
            mRefreshLayout.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }
        selectStewardAdapter.notifyDataSetChanged();
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftInputKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        View view = getCurrentFocus();
        if (view == null)
            return;
        IBinder token = view.getWindowToken();
        if (token != null) {
            if (imm.isActive())
                imm.hideSoftInputFromWindow(token, 0);
        }

    }

    @Override
    public void showLoadDialog() {
        showLoading();
    }

    @Override
    public void hideLoadDialog() {
        clearDialogs();
    }

    @Override
    public void getStaffPageListSuccess(SelectStewardResp resp) {
        // Both indicators are stopped whether the request came from a search, a refresh or the
        // clear button.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        if (resp != null) {
            updateList(resp.getMemberList());
        } else {
            // A null reply shows the no-data text but leaves allList as it was.
            mRefreshLayout.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void saveAccountRoomListForManagerSuccess() {
        ToastUtils.showShortToast(mContext,"分派成功");
        //发送一条修改管家成功的消息
        EventBusManager.getInstance().post(new SelectStewardSuccessEvent());
        // Closes after the event is posted, so listeners are notified before the screen goes away.
        finish();
    }

    @Override
    public void saveAccountRoomListForManagerFailure(ApiException e) {
        // A null exception produces no toast.
        if (e != null) {
            showErrorCommonToast(e.getMessage());
        }
    }

    @Override
    public void getStaffPageListFailure(ApiException e) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (e != null) {
            showErrorCommonToast(e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                // Clearing the text hides this view through the text watcher, then reloads the
                // full list with an empty keyword.
                editText.setText("");
                presenter.loadStaffPage(mRegionId, editText.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.string_select_steward);
    }

    @Override
    public StaffPagePresenter createPresenter() {
        return new StaffPageListPresenter();
    }

    @Override
    public StaffPageView createView() {
        return this;
    }
}
