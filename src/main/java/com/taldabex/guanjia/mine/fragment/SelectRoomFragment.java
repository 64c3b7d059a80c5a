/*
 * Room selection step of a breadcrumb flow: it loads the rooms of one building unit through the
 * presenter, lets the current user toggle rooms that are unassigned or already theirs, and saves
 * the chosen room ids after a confirm dialog. Each load runs through updateDataToViews, which
 * rebuilds three lists: mSelectList (rooms checked by the user), mOperableList (rooms the user may
 * toggle) and mDefaultList (a cloned snapshot used to detect changes). Item clicks and the
 * select-all row change the same beans and lists, then recompute the commit button and the
 * select-all icon. A successful save posts ModifyRoomSuccessEvent and, inside
 * ProjectSelectActivity, goes back to the unit step.
 */
package com.taldabex.guanjia.mine.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.presenter.contract.SaveRoomPresenter;
import com.taldabex.guanjia.presenter.contract.SaveRoomView;
import com.taldabex.guanjia.mine.presenter.RoomInfoListPresenter;
import com.taldabex.guanjia.mine.activity.ProjectSelectActivity;
import com.taldabex.guanjia.mine.adapter.SelectRoomAdapter;
import com.taldabex.guanjia.mine.bean.ModifyRoomSuccessEvent;
import com.taldabex.guanjia.mine.bean.SelectRoomInfoBean;
import com.taldabex.guanjia.mine.bean.SelectRoomResp;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.ScreenUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectRoomFragment extends BreadCrumbsFragment<SaveRoomView, SaveRoomPresenter> implements SaveRoomView {
    public static final String INTENT_REGION_ID = "intent_region_id";
    public static final String INTENT_BUILDING_ID = "intent_building_id";
    public static final String INTENT_UNIT = "intent_unit";
    public static final String INTENT_TYPE_SOURCE = "intent_type_source";
    public static final String TAG = SelectRoomFragment.class.getSimpleName();

    private RecyclerView mProprietorList;
    private TextView mProprietorCommitBtn;
    private LinearLayout llAllChecked;
    private LinearLayout mProprietorCommitBtnLy;
    private TextView mProprietorNoDispatch;
    private String mRegionId;
    private String mBuildingId;
    private String mUnit;
    private int sourceType;
    private int requestType = 1;
    private SelectRoomAdapter selectRoomAdapter;
    /**
     * Rooms currently assigned to the logged-in user; the bean's select flag and membership here
     * are changed together in every handler.
     */
    private List<SelectRoomInfoBean> mSelectList;
    /**
     * Rooms the user may toggle: those with no account or with the user's own account. Its size is
     * compared with mSelectList to decide the select-all state.
     */
    private List<SelectRoomInfoBean> mOperableList;
    /**
     * Cloned copy of the list as loaded, compared against the adapter's list by btnEnabled to tell
     * whether the selection changed.
     */
    private List<SelectRoomInfoBean> mDefaultList;
    private TextView tvAllChecked;
    private ImageView ivAllChecked;
    private boolean isAllChecked;
    private Dialog mConfirmDialog;
    //本别墅已调度
    private int buildingDispatchCount;

    /**
     * 判断是否可点击
     */
    private boolean btnEnabled(List<SelectRoomInfoBean> fistList, List<SelectRoomInfoBean> secondList) {
        // Returns false when either list is null or empty; otherwise List.equals compares the
        // lists element by element with SelectRoomInfoBean.equals, and the button is enabled only
        // when they differ.
        if (fistList == null || fistList.isEmpty() || secondList == null || secondList.isEmpty()) {
            return false;
        }
        return !fistList.equals(secondList);
    }

    /**
     * Each bean is copied through clone so the snapshot holds separate objects from the ones later
     * toggled; if clone throws, copying stops and the partly filled list is returned.
     */
    private List<SelectRoomInfoBean> cloneList(List<SelectRoomInfoBean> list) {
        List<SelectRoomInfoBean> cloneList = new ArrayList<>(list == null ? 0 : list.size());
        Iterator<SelectRoomInfoBean> iterator = list.iterator();
        try {
            while (iterator.hasNext()) {
                cloneList.add((SelectRoomInfoBean) iterator.next().clone());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloneList;
    }

    /**
     * Room ids are collected in list order; a null or empty source yields an empty list, which is
     * what gets saved when nothing is selected.
     */
    private List<String> getStringList(List<SelectRoomInfoBean> sourceList) {

        List<String> list = new ArrayList<>();
        if (null != sourceList && sourceList.size() > 0) {
            for (SelectRoomInfoBean info : sourceList) {
                list.add(info.getRoomId());
            }
        }
        return list;
    }

    /**
     * The arguments are read back in onQdCreated, where sourceType 3 switches the load request
     * type to 2.
     */
    public static SelectRoomFragment newInstance(String regionId, String buildingId, String unit, int sourceType) {

        SelectRoomFragment fragment = new SelectRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_REGION_ID, regionId);
        bundle.putString(INTENT_BUILDING_ID, buildingId);
        bundle.putString(INTENT_UNIT, unit);
        bundle.putInt(INTENT_TYPE_SOURCE, sourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getRoomInfoListSuccess(SelectRoomResp roomResp) {
        // A null response leaves the current list and views unchanged.
        if (roomResp != null) {
            List<SelectRoomInfoBean> roomList = roomResp.getRoomBindInfoList();
            updateDataToViews(roomList);
        }
    }

    @Override
    public void getRoomInfoListFailure(ApiException exception) {
        if (exception != null) {
            showErrorCommonToast(exception.getMessage());
        }
    }

    private void updateDataToViews(List<SelectRoomInfoBean> roomList) {
        selectRoomAdapter.setList(roomList);
        // Cleared before classifying so beans from an earlier load do not remain in the lists
        // after a refresh.
        mSelectList.clear();
        mOperableList.clear();
        mDefaultList.clear();
        if (roomList != null && roomList.size() > 0) {
            mProprietorList.setVisibility(View.VISIBLE);
            mProprietorNoDispatch.setVisibility(View.GONE);
            buildingDispatchCount=0;
            // Owned by the current user means selected and operable; owned by another account
            // means counted in buildingDispatchCount and unselected; no account means operable but
            // unselected. Example: accounts [me, other, none] give mSelectList size 1,
            // mOperableList size 2 and buildingDispatchCount 1.
            for (SelectRoomInfoBean roomInfo : roomList) {
                if(!TextUtils.isEmpty(roomInfo.getAccountId())){
                    if(roomInfo.getAccountId().equals(UserInfoUtils.getInstance().getId())){
                        roomInfo.setSelect(true);
                        mSelectList.add(roomInfo);
                        mOperableList.add(roomInfo);
                    }else {
                        buildingDispatchCount++;
                        roomInfo.setSelect(false);
                    }
                }else {
                    mOperableList.add(roomInfo);
                }
            }
            // When every room belongs to another account nothing can be toggled, so the commit row
            // is hidden and an extra item is appended after layout.
            if(buildingDispatchCount==roomList.size()){
                mProprietorCommitBtnLy.setVisibility(View.GONE);
                // Posted so the measurement runs after the RecyclerView has been laid out and
                // getHeight returns its real size.
                mProprietorList.post(new Runnable() {
                    @Override
                    public void run() {
                        int recycleViewHeight = mProprietorList.getHeight();
                        int itemsTotalHeight = mProprietorList.computeVerticalScrollRange();
                        int itemHeaderSpace =ScreenUtil.dip2px(mContext,48);
                        // The header fills the space left below the items, with 48dp as the
                        // minimum. Example: view 1200px, items 700px, 48dp = 144px gives 500px;
                        // items 1100px give 144px; a height of 0 also gives 144px.
                        if(recycleViewHeight>0 && recycleViewHeight-itemsTotalHeight>itemHeaderSpace){
                            selectRoomAdapter.setHeaderHeight(recycleViewHeight-itemsTotalHeight);
                        }else{
                            selectRoomAdapter.setHeaderHeight(itemHeaderSpace);
                        }

                        // This bean with view type 2 is appended to roomList inside the posted
                        // task, which runs after mDefaultList was cloned below, so the snapshot
                        // does not contain it.
                        SelectRoomInfoBean bean = new SelectRoomInfoBean();
                        bean.setViewType(2);
                        roomList.add(bean);
                        selectRoomAdapter.notifyDataSetChanged();
                    }
                });
            }else{
                mProprietorCommitBtnLy.setVisibility(View.VISIBLE);
            }
            // The snapshot is compared with roomList right away to set the initial commit button
            // state.
            mDefaultList = cloneList(roomList);
            mProprietorCommitBtn.setEnabled(btnEnabled(roomList, mDefaultList));
            setAllCheckedData(tvAllChecked, mSelectList.size());
            // Select-all counts as checked when every operable room is selected, which also holds
            // when both counts are zero.
            isAllChecked = mSelectList.size() == mOperableList.size();
            ivAllChecked.setImageResource(isAllChecked ? R.drawable.icon_common_checked : R.drawable.icon_common_unchecked);
            logData();
        } else {
            // A null or empty list shows only the no-dispatch text.
            mProprietorList.setVisibility(View.GONE);
            mProprietorCommitBtnLy.setVisibility(View.GONE);
            mProprietorNoDispatch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void saveAccountRoomListSuccess() {
        // Closes the loading dialog opened when the confirm button was pressed.
        clearDialogs();
        // SelectUnitFragment subscribes to this event to change its empty-list hint.
        EventBusManager.getInstance().post(new ModifyRoomSuccessEvent());
        // Navigation back to the unit step happens only while attached to a ProjectSelectActivity;
        // any exception it throws is printed and swallowed.
        if (getActivity() != null && isAdded() && getActivity() instanceof ProjectSelectActivity) {
            try {
                ((ProjectSelectActivity) getActivity()).back2SelectUnit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void saveAccountRoomListFailure(ApiException e) {
        clearDialogs();
        if (e != null) {
            ToastUtils.showCustomToast(mContext, e.getMessage());
        }
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_select_room;
    }

    @Override
    protected void initView() {
        mProprietorList = (RecyclerView) findViewById(R.id.proprietor_list);
        mProprietorCommitBtn = (TextView) findViewById(R.id.proprietor_commit_btn);
        llAllChecked = (LinearLayout) findViewById(R.id.ll_all_checked);
        ivAllChecked = (ImageView) findViewById(R.id.iv_all_checked);
        tvAllChecked = (TextView) findViewById(R.id.tv_all_checked);
        mProprietorCommitBtnLy = (LinearLayout) findViewById(R.id.proprietor_commit_btn_ly);
        mProprietorNoDispatch = (TextView) findViewById(R.id.proprietor_no_dispatch);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // These keys equal the INTENT_* constants written by newInstance; sourceType falls
            // back to 1 when its key is absent.
            mRegionId = bundle.getString("intent_region_id");
            mBuildingId = bundle.getString("intent_building_id");
            mUnit = bundle.getString("intent_unit");
            sourceType = bundle.getInt("intent_type_source", 1);
        }
        // Source type 3 loads rooms with request type 2, and every other source with type 1.
        if (3 == sourceType) {
            requestType = 2;
        } else {
            requestType = 1;
        }
        // The lists must exist before updateDataToViews clears them.
        mSelectList = new ArrayList<>();
        mOperableList = new ArrayList<>();
        mDefaultList = new ArrayList<>();
    }

    @Override
    protected void onProcess() {
        selectRoomAdapter = new SelectRoomAdapter(mContext);
        selectRoomAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                SelectRoomInfoBean data = selectRoomAdapter.getList().get(position);
                // Only rooms with no account or owned by the current user toggle; a click on any
                // other room just reaches logData.
                if (TextUtils.isEmpty(data.getAccountId()) || UserInfoUtils.getInstance().getId().equals(data.getAccountId())) {
                    // Selecting writes the user's id and name into the bean and unselecting clears
                    // both to empty strings, so on the next click the room passes the unassigned
                    // check.
                    data.setSelect(!data.isSelect());
                    if (data.isSelect()) {
                        mSelectList.add(data);
                        data.setAccountId(UserInfoUtils.getInstance().getId());
                        data.setAccountName(UserInfoUtils.getInstance().getUserName());
                    } else {
                        mSelectList.remove(data);
                        data.setAccountId("");
                        data.setAccountName("");
                    }
                    selectRoomAdapter.notifyItemChanged(position, null);
                    // The current adapter list is checked against the loaded snapshot, so toggling
                    // a room back can disable the button again.
                    mProprietorCommitBtn.setEnabled(btnEnabled(selectRoomAdapter.getList(), mDefaultList));
                    setAllCheckedData(tvAllChecked, mSelectList.size());
                    isAllChecked = mSelectList.size() == mOperableList.size();
                    ivAllChecked.setImageResource(isAllChecked ? R.drawable.icon_common_checked : R.drawable.icon_common_unchecked);
                }
                logData();
            }
        });
        mProprietorList.setLayoutManager(new LinearLayoutManager(mContext));
        mProprietorList.setAdapter(selectRoomAdapter);
        refreshPage();
    }

    @Override
    protected void setListener() {
        llAllChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no operable rooms the row does nothing.
                if (CollectionUtils.isEmpty(mOperableList)) {
                    logData();
                    return;
                }
                // Switches between assigning every operable room to the user and clearing them
                // all; rooms owned by other accounts are never in mOperableList and stay
                // untouched.
                if (!isAllChecked) {
                    mSelectList.clear();
                    for (SelectRoomInfoBean info : mOperableList) {
                        info.setSelect(true);
                        info.setAccountId(UserInfoUtils.getInstance().getId());
                        info.setAccountName(UserInfoUtils.getInstance().getUserName());
                    }
                    // mSelectList is rebuilt from mOperableList, so both end with equal size,
                    // matching isAllChecked = true.
                    mSelectList.addAll(mOperableList);
                    selectRoomAdapter.notifyDataSetChanged();
                    ivAllChecked.setImageResource(R.drawable.icon_common_checked);
                    setAllCheckedData(tvAllChecked, mSelectList.size());
                    isAllChecked = true;
                } else {
                    mSelectList.clear();
                    for (SelectRoomInfoBean info : mOperableList) {
                        info.setSelect(false);
                        info.setAccountId("");
                        info.setAccountName("");
                    }
                    selectRoomAdapter.notifyDataSetChanged();
                    ivAllChecked.setImageResource(R.drawable.icon_common_unchecked);
                    setAllCheckedData(tvAllChecked, 0);
                    isAllChecked = false;
                }
                mProprietorCommitBtn.setEnabled(btnEnabled(selectRoomAdapter.getList(), mDefaultList));
                logData();
            }
        });

        mProprietorCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });
    }

    /**
     * Shows the selected count in the label, e.g. 3 gives 全选(3), and drops the count at zero.
     */
    private void setAllCheckedData(TextView tvAllChecked, int count) {
        if (tvAllChecked == null) {
            return;
        }
        if (count > 0) {
            tvAllChecked.setText(String.format("全选(%d)", count));
        } else {
            tvAllChecked.setText("全选");
        }
    }

    private void showConfirmDialog() {
        // The first tap builds the dialog through DialogUtil; later taps only show the stored
        // instance again.
        if (mConfirmDialog == null) {
            mConfirmDialog = DialogUtil.showNewConfirmWithoutTitle(mContext, mContext.getString(R.string.select_room_change_confirm), new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog colorDialog) {
                    QDAnalysisManager.getInstance().onEvent("event_MineSettingClient_ConfirmClick");
                    showLoading();
                    // The listener reads mSelectList when the confirm is pressed, not when the
                    // dialog was built; the result comes back through saveAccountRoomListSuccess
                    // or saveAccountRoomListFailure.
                    presenter.saveAccountRooms(mRegionId, mBuildingId, mUnit, getStringList(mSelectList));
                }
            }, new ColorDialog.OnNegativeListener() {
                @Override
                public void onClick(ColorDialog colorDialog) {
                    // Cancel only dismisses the dialog; the current selections stay as they are.
                    colorDialog.dismiss();
                    QDAnalysisManager.getInstance().onEvent("event_MineSettingClient_CancelClick");
                }
            });
            if (mConfirmDialog instanceof ColorDialog) {
                ((ColorDialog) mConfirmDialog).setTitleGone();
            }
        } else if (mConfirmDialog != null) {
            mConfirmDialog.show();
        }
    }

    @Override
    public void refreshPage() {
        // Rooms load by building, unit and the request type chosen from sourceType; the region id
        // is used only when saving.
        presenter.loadRoomInfo(mBuildingId, mUnit, requestType);
    }

    @Override
    public SaveRoomPresenter createPresenter() {
        return new RoomInfoListPresenter();
    }

    @Override
    public SaveRoomView createView() {
        return this;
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Closes any loading dialog that is still open before the fragment is destroyed.
        clearDialogs();
        super.onDestroy();
    }

    private void logData() {
    }
}
