/*
 * Shows the rooms of one building and unit in two tabs, split by whether each room has a non-empty
 * account id (bound) or not (unbound), and lets the user multi-select rooms in either tab.
 * refreshPage asks the presenter to load rooms, and the result comes back through
 * getRoomInfoListSuccess, which clears all selection state in resetData and then splits the rooms
 * in updateData. Each tab keeps three things in step: the select flag on its beans, its own
 * selected list, and an all-checked flag that drives the header icon, the count label and the
 * action button. Confirming the bound tab's action sends the selected room ids to
 * presenter.saveSelectRooms and reloads on success. The unbound tab's action opens a steward
 * picker, and a SelectStewardSuccessEvent arriving on the event bus triggers the same reset and
 * reload.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.mine.adapter.ManagerDispatchAdapter;
import com.taldabex.guanjia.mine.bean.SelectRoomInfoBean;
import com.taldabex.guanjia.mine.bean.SelectRoomResp;
import com.taldabex.guanjia.mine.bean.SelectStewardSuccessEvent;
import com.taldabex.guanjia.mine.presenter.AccountRoomPresenter;
import com.taldabex.guanjia.presenter.contract.RoomSelectPresenter;
import com.taldabex.guanjia.presenter.contract.SelectRoomView;
import com.taldabex.guanjia.util.placeholder.PlaceholderViews;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ManagerDispatchFragment extends BreadCrumbsFragment<SelectRoomView, RoomSelectPresenter> implements SelectRoomView, View.OnClickListener {
    /**
     * Argument keys written by newInstance and read back in onQdCreated.
     */
    public static final String INTENT_REGION_ID = "intent_region_id";
    public static final String INTENT_BUILDING_ID = "intent_building_id";
    public static final String INTENT_UNIT = "intent_unit";

    private String mRegionId;
    private String mBuildingId;
    private String mUnit;
    private Dialog mConfirmDialog;

    /**
     * True while the bound tab is shown; the default makes the bound tab the first one visible.
     */
    private boolean isAssigned = true;

    private TextView tvAssignedTab;
    private TextView tvUnassignedTab;

    // 已绑定
    private RelativeLayout rlAssignedContainer;
    private LinearLayout llAssignedData;
    private RecyclerView rvAssigned;
    private LinearLayout llAssignedAllChecked;
    private ImageView ivAssignedAllChecked;
    private TextView tvAssignedAllChecked;
    private TextView tvAssigneUnbind;
    private View emptyViewAssigned;
    /**
     * True only when every row in assignedAdapter is selected; the header click reads it to decide
     * whether to select all rows or clear them.
     */
    private boolean isAssignedAllChecked;
    private ManagerDispatchAdapter assignedAdapter;
    /**
     * Beans currently selected in the bound tab, kept in step with their select flags; their room
     * ids are what the unbind confirmation sends.
     */
    private List<SelectRoomInfoBean> assignedSelectList;

    // 未绑定
    private RelativeLayout rlUnassignedContainer;
    private LinearLayout llUnassignedData;
    private RecyclerView rvUnassigned;
    private LinearLayout llUnassignedAllChecked;
    private ImageView ivUnassignedAllChecked;
    private TextView tvUnassignedAllChecked;
    private TextView tvUnassignedSelectSteward;
    private View emptyViewUnassigned;
    private boolean isUnassignedAllChecked;
    private ManagerDispatchAdapter unassignedAdapter;
    /**
     * Unbound counterpart of assignedSelectList; its room ids are handed to the steward picker.
     */
    private List<SelectRoomInfoBean> unassignedSelectList;


    /**
     * Region id, building id and unit travel as fragment arguments. Building id and unit are used
     * for loading, and region id for saving and navigation.
     */
    public static ManagerDispatchFragment newInstance(String regionId, String buildingId, String unit) {
        ManagerDispatchFragment fragment = new ManagerDispatchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_REGION_ID, regionId);
        bundle.putString(INTENT_BUILDING_ID, buildingId);
        bundle.putString(INTENT_UNIT, unit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_manager_dispatch;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-start analytics, paired with the page-end call in onPause under the same page name.
        QDAnalysisManager.getInstance().onPageStart("MineSettingassign");
    }

    @Override
    public void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("MineSettingassign");
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mRegionId = bundle.getString(INTENT_REGION_ID);
            mBuildingId = bundle.getString(INTENT_BUILDING_ID);
            mUnit = bundle.getString(INTENT_UNIT);
        }

        // Adapters and selected lists are created here because setListener attaches click
        // listeners to these adapters, so this setup must come before it.
        assignedAdapter = new ManagerDispatchAdapter(mContext);
        assignedSelectList = new ArrayList<>();

        unassignedAdapter = new ManagerDispatchAdapter(mContext);
        unassignedSelectList = new ArrayList<>();

        // Registers for SelectStewardSuccessEvent; onDestroy unregisters, so the two calls must
        // stay paired.
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void initView() {
        tvAssignedTab = (TextView) findViewById(R.id.tv_tab_assigned);
        tvUnassignedTab = (TextView) findViewById(R.id.tv_tab_unassigned);

        // 已绑定
        rlAssignedContainer = (RelativeLayout) findViewById(R.id.rl_assigned_container);
        llAssignedData = (LinearLayout) findViewById(R.id.ll_assigned_data);
        rvAssigned = (RecyclerView) findViewById(R.id.rv_assigned_building_list);
        llAssignedAllChecked = (LinearLayout) findViewById(R.id.ll_assigned_all_checked);
        ivAssignedAllChecked = (ImageView) findViewById(R.id.iv_assigned_all_checked);
        tvAssignedAllChecked = (TextView) findViewById(R.id.tv_assigned_all_checked);
        tvAssigneUnbind = (TextView) findViewById(R.id.tv_assigned_unbind);

        // Each tab gets a full-size placeholder added to its container and hidden. updateData or
        // getRoomInfoListSuccess shows it when that tab has no rooms.
        emptyViewAssigned = PlaceholderViews.createPlaceholderView(mContext, R.drawable.ic_empty_placeholder_msg, "还没有数据哦~");
        emptyViewAssigned.setVisibility(View.GONE);
        rlAssignedContainer.addView(emptyViewAssigned, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // 未绑定
        rlUnassignedContainer = (RelativeLayout) findViewById(R.id.rl_unassigned_container);
        llUnassignedData = (LinearLayout) findViewById(R.id.ll_unassigned_data);
        rvUnassigned = (RecyclerView) findViewById(R.id.rv_unassigned_building_list);
        llUnassignedAllChecked = (LinearLayout) findViewById(R.id.ll_unassigned_all_checked);
        ivUnassignedAllChecked = (ImageView) findViewById(R.id.iv_unassigned_all_checked);
        tvUnassignedAllChecked = (TextView) findViewById(R.id.tv_unassigned_all_checked);
        tvUnassignedSelectSteward = (TextView) findViewById(R.id.tv_unassigned_select_steward);

        emptyViewUnassigned = PlaceholderViews.createPlaceholderView(mContext, R.drawable.ic_empty_placeholder_msg, "还没有数据哦~");
        emptyViewUnassigned.setVisibility(View.GONE);
        rlUnassignedContainer.addView(emptyViewUnassigned, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void setListener() {
        tvAssignedTab.setOnClickListener(this);
        tvUnassignedTab.setOnClickListener(this);

        // 已绑定
        assignedAdapter.setmOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // A row tap flips the bean's select flag and adds the bean to or removes it from
                // the selected list. It then recomputes the button state, the count label and the
                // all-checked flag from the whole adapter list, not from the selected list.
                // Example: with 3 rows and 2 already selected, tapping the third gives a count of
                // 3, which equals the size of 3, so the header icon turns checked and the label
                // reads 全选(3).
                SelectRoomInfoBean bean = assignedAdapter.getItem(position);
                bean.setSelect(!bean.isSelect());
                assignedAdapter.notifyItemChanged(position, null);

                if (bean.isSelect()) {
                    assignedSelectList.add(bean);
                } else {
                    // List.remove(Object) drops the first element equal to the bean; the bean is
                    // the same instance that was added on the earlier tap.
                    assignedSelectList.remove(bean);
                }
                assignedAdapter.notifyItemChanged(position, null);

                tvAssigneUnbind.setEnabled(getBtnEnabled(bean, assignedAdapter.getList()));
                setAllCheckedData(tvAssignedAllChecked, getSelectedCount(assignedAdapter.getList()));

                isAssignedAllChecked = assignedAdapter.getList().size() == getSelectedCount(assignedAdapter.getList());
                ivAssignedAllChecked.setImageResource(isAssignedAllChecked ? R.drawable.icon_common_checked : R.drawable.icon_common_unchecked);
            }
        });
        llAssignedAllChecked.setOnClickListener(this);
        tvAssigneUnbind.setOnClickListener(this);

        // 未绑定管家
        unassignedAdapter.setmOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // Same toggle logic as the bound tab, applied to the unbound adapter, its selected
                // list and the select-steward button.
                SelectRoomInfoBean bean = unassignedAdapter.getItem(position);
                bean.setSelect(!bean.isSelect());
                unassignedAdapter.notifyItemChanged(position, null);

                if (bean.isSelect()) {
                    unassignedSelectList.add(bean);
                } else {
                    unassignedSelectList.remove(bean);
                }
                unassignedAdapter.notifyItemChanged(position, null);

                tvUnassignedSelectSteward.setEnabled(getBtnEnabled(bean, unassignedAdapter.getList()));
                setAllCheckedData(tvUnassignedAllChecked, getSelectedCount(unassignedAdapter.getList()));

                isUnassignedAllChecked = unassignedAdapter.getList().size() == getSelectedCount(unassignedAdapter.getList());
                ivUnassignedAllChecked.setImageResource(isUnassignedAllChecked ? R.drawable.icon_common_checked : R.drawable.icon_common_unchecked);
            }
        });
        llUnassignedAllChecked.setOnClickListener(this);
        tvUnassignedSelectSteward.setOnClickListener(this);
    }

    /**
     * Counts rows whose select flag is set; a null or empty list gives 0.
     */
    private int getSelectedCount(List<SelectRoomInfoBean> list) {
        int count = 0;
        if (null != list && list.size() > 0) {
            for (SelectRoomInfoBean bean : list) {
                if (bean.isSelect()) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    protected void onProcess() {
        updateTabStatus();
        // Layout managers and adapters must be attached before refreshPage starts the first load,
        // so that results have somewhere to render.
        rvAssigned.setLayoutManager(new LinearLayoutManager(mContext));
        rvAssigned.setAdapter(assignedAdapter);
        rvUnassigned.setLayoutManager(new LinearLayoutManager(mContext));
        rvUnassigned.setAdapter(unassignedAdapter);
        refreshPage();
    }

    /**
     * Only container visibility changes here; each tab's data and selection are kept when
     * switching tabs.
     */
    private void switchPage() {
        if (isAssigned) {
            rlAssignedContainer.setVisibility(View.VISIBLE);
            rlUnassignedContainer.setVisibility(View.GONE);
        } else {
            rlAssignedContainer.setVisibility(View.GONE);
            rlUnassignedContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the active tab as selected, then swaps the visible container.
     */
    private void updateTabStatus() {
        tvAssignedTab.setSelected(isAssigned);
        tvUnassignedTab.setSelected(!isAssigned);

        switchPage();
    }

    /**
     * Clears both tabs' rows, selected lists, header icons, labels and all-checked flags, and
     * disables both action buttons. It runs before every reload so that selections from the
     * previous list cannot carry over to the new one.
     */
    private void resetData() {
        // 已绑定
        assignedAdapter.setList(null);
        assignedSelectList.clear();
        ivAssignedAllChecked.setImageResource(R.drawable.icon_common_unchecked);
        tvAssignedAllChecked.setText("全选");
        isAssignedAllChecked = false;
        tvAssigneUnbind.setEnabled(false);

        // 未绑定管家
        unassignedAdapter.setList(null);
        unassignedSelectList.clear();
        ivUnassignedAllChecked.setImageResource(R.drawable.icon_common_unchecked);
        tvUnassignedAllChecked.setText("全选");
        isUnassignedAllChecked = false;
        tvUnassignedSelectSteward.setEnabled(false);
    }

    /**
     * Writes the header label: 0 gives plain 全选, and a positive count such as 2 gives 全选(2). A
     * null TextView is ignored.
     */
    private void setAllCheckedData(TextView tv, int cnt) {
        if (null == tv) {
            return;
        }

        if (cnt > 0) {
            tv.setText(String.format("全选(%d)", cnt));
        } else {
            tv.setText("全选");
        }
    }

    /**
     * Splits rooms by account id, treating null and "" alike as unbound via TextUtils.isEmpty. A
     * side with rooms gets its data shown and its rows made selectable. A side without rooms shows
     * its placeholder and keeps the empty state left by resetData. The list must be non-null; the
     * only caller checks it first.
     */
    private void updateData(List<SelectRoomInfoBean> list) {
        List<SelectRoomInfoBean> assignedList = new ArrayList<>();
        List<SelectRoomInfoBean> unassignedList = new ArrayList<>();

        for (SelectRoomInfoBean bean : list) {
            if (!TextUtils.isEmpty(bean.getAccountId())) {
                assignedList.add(bean);
            } else {
                unassignedList.add(bean);
            }
        }

        // 已绑定
        if (!CollectionUtils.isEmpty(assignedList)) {
            llAssignedData.setVisibility(View.VISIBLE);
            emptyViewAssigned.setVisibility(View.GONE);
            assignedAdapter.setList(assignedList);
            assignedAdapter.setSelectable(true);
        } else {
            llAssignedData.setVisibility(View.GONE);
            emptyViewAssigned.setVisibility(View.VISIBLE);
        }

        // 未绑定
        if (!CollectionUtils.isEmpty(unassignedList)) {
            llUnassignedData.setVisibility(View.VISIBLE);
            emptyViewUnassigned.setVisibility(View.GONE);
            unassignedAdapter.setList(unassignedList);
            unassignedAdapter.setSelectable(true);
        } else {
            llUnassignedData.setVisibility(View.GONE);
            emptyViewUnassigned.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // All click targets are dispatched by view id: the two tabs, the two select-all headers
        // and the two action buttons.
        switch (v.getId()) {
            case R.id.tv_tab_assigned:
                isAssigned = true;
                updateTabStatus();
                break;
            case R.id.tv_tab_unassigned:
                isAssigned = false;
                updateTabStatus();
                break;
            // The header click does nothing when the tab is empty; otherwise it toggles every row
            // based on isAssignedAllChecked. Selecting all rebuilds the selected list from the
            // full adapter list after clearing it, so no bean appears twice. Example: with 4 rows,
            // the label becomes 全选(4) and the unbind button is enabled.
            case R.id.ll_assigned_all_checked:
                if (!CollectionUtils.isEmpty(assignedAdapter.getList())) {
                    if (isAssignedAllChecked) {
                        assignedSelectList.clear();
                        for (SelectRoomInfoBean bean : assignedAdapter.getList()) {
                            bean.setSelect(false);
                        }
                        assignedAdapter.notifyDataSetChanged();
                        ivAssignedAllChecked.setImageResource(R.drawable.icon_common_unchecked);
                        setAllCheckedData(tvAssignedAllChecked, 0);
                        isAssignedAllChecked = false;
                        tvAssigneUnbind.setEnabled(false);
                    } else {
                        assignedSelectList.clear();
                        for (SelectRoomInfoBean bean : assignedAdapter.getList()) {
                            bean.setSelect(true);
                        }
                        assignedSelectList.addAll(assignedAdapter.getList());
                        assignedAdapter.notifyDataSetChanged();
                        ivAssignedAllChecked.setImageResource(R.drawable.icon_common_checked);
                        setAllCheckedData(tvAssignedAllChecked, assignedAdapter.getList().size());
                        isAssignedAllChecked = true;
                        tvAssigneUnbind.setEnabled(true);
                    }
                }
                break;
            case R.id.tv_assigned_unbind:
                // Unbinding is confirmed only when at least one bound room is selected; otherwise
                // a toast is shown instead of the dialog.
                if (!CollectionUtils.isEmpty(assignedSelectList)) {
                    showConfirmDialog();
                } else {
                    ToastUtils.showShortToast(mContext, mContext.getString(R.string.manager_dispatch_toast));
                }
                break;
            // Mirrors the bound tab's select-all logic for unbound rooms and the select-steward
            // button.
            case R.id.ll_unassigned_all_checked:
                if (!CollectionUtils.isEmpty(unassignedAdapter.getList())) {
                    if (isUnassignedAllChecked) {
                        unassignedSelectList.clear();
                        for (SelectRoomInfoBean bean : unassignedAdapter.getList()) {
                            bean.setSelect(false);
                        }
                        unassignedAdapter.notifyDataSetChanged();
                        ivUnassignedAllChecked.setImageResource(R.drawable.icon_common_unchecked);
                        setAllCheckedData(tvUnassignedAllChecked, 0);
                        isUnassignedAllChecked = false;
                        tvUnassignedSelectSteward.setEnabled(false);
                    } else {
                        unassignedSelectList.clear();
                        for (SelectRoomInfoBean bean : unassignedAdapter.getList()) {
                            bean.setSelect(true);
                        }
                        unassignedSelectList.addAll(unassignedAdapter.getList());
                        unassignedAdapter.notifyDataSetChanged();
                        ivUnassignedAllChecked.setImageResource(R.drawable.icon_common_checked);
                        setAllCheckedData(tvUnassignedAllChecked, unassignedAdapter.getList().size());
                        isUnassignedAllChecked = true;
                        tvUnassignedSelectSteward.setEnabled(true);
                    }
                }
                break;
            case R.id.tv_unassigned_select_steward:
                // Passes region, building, unit and the selected unbound room ids to the steward
                // picker. Success there comes back as a SelectStewardSuccessEvent, handled below.
                ActivityNavigator.getInstance().startSelectSteward(mContext, mRegionId, mBuildingId, mUnit, getStringList(unassignedSelectList));
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the tapped bean is selected. Otherwise it scans the list, skipping null
     * entries, and returns true at the first selected row. The result is therefore true exactly
     * when at least one row is selected.
     */
    private boolean getBtnEnabled(SelectRoomInfoBean bean, List<SelectRoomInfoBean> list) {
        if (bean.isSelect()) {
            return true;
        } else {
            if (null != list && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (null != list.get(i) && list.get(i).isSelect()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only the first call builds the dialog, hiding its title when it is a ColorDialog; later
     * calls re-show the cached instance. The positive listener reads assignedSelectList at the
     * moment of confirmation, not when the dialog was built, so the ids sent always reflect the
     * current selection.
     */
    private void showConfirmDialog() {
        if (null == mConfirmDialog) {
            mConfirmDialog = DialogUtil.showNewConfirm(mContext, AppContextUtils.getColorById(com.selvevio.sdk.R.color.c2),
                    mContext.getString(R.string.manager_dispatch_confirm),
                    "解绑",
                    new com.taldabex.qddialog.colordialog.ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(com.taldabex.qddialog.colordialog.ColorDialog dialog) {
                            QDAnalysisManager.getInstance().onEvent("event_MineSettingassign_popupConfrimClick");
                            // A loading indicator is shown before the save; the save's result
                            // arrives in deleteAccountRoomListSuccess or
                            // deleteAccountRoomListFailure.
                            showLoading();
                            presenter.saveSelectRooms(mRegionId, mUnit, getStringList(assignedSelectList));
                        }
                    }, "取消",
                    new com.taldabex.qddialog.colordialog.ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(com.taldabex.qddialog.colordialog.ColorDialog dialog) {
                            dialog.dismiss();
                            QDAnalysisManager.getInstance().onEvent("event_MineSettingassign_popupCancelClick");
                        }
                    });

            if (mConfirmDialog instanceof ColorDialog) {
                ((ColorDialog) mConfirmDialog).setTitleGone();
            }
        } else {
            mConfirmDialog.show();
        }
    }

    @Override
    public RoomSelectPresenter createPresenter() {
        // The presenter reports results back through this fragment, since createView returns this.
        return new AccountRoomPresenter();
    }

    @Override
    public SelectRoomView createView() {
        return this;
    }

    @Override
    public void getRoomInfoListSuccess(SelectRoomResp respData) {
        // Every load result starts from a full reset, so stale selections never outlive a reload.
        // A null response or an empty room list shows both placeholders.
        clearDialogs();
        resetData();
        if (null != respData && !CollectionUtils.isEmpty(respData.getRoomBindInfoList())) {
            updateData(respData.getRoomBindInfoList());
        } else {
            llAssignedData.setVisibility(View.GONE);
            emptyViewAssigned.setVisibility(View.VISIBLE);
            llUnassignedData.setVisibility(View.GONE);
            emptyViewUnassigned.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getRoomInfoListFailure(ApiException e) {
        // On a load failure the current lists and selections are left unchanged; only a message is
        // shown, and only when an exception is present.
        clearDialogs();
        if (e != null) {
            showErrorCommonToast(e.getMessage());
        }
    }

    @Override
    public void deleteAccountRoomListSuccess() {
        // After a successful unbind, the rooms are reset and reloaded directly without calling
        // showLoading again. Any indicator shown at confirmation is left for the reload's result
        // handlers, which begin with clearDialogs.
        ToastUtils.showShortToast(mContext, "解绑成功");
        resetData();

        presenter.loadSelectRooms(mBuildingId, mUnit, 1);
    }

    @Override
    public void deleteAccountRoomListFailure(ApiException e) {
        // Selections survive a failed unbind, so the user can retry from the same state.
        clearDialogs();
        if (e != null) {
            showErrorCommonToast(e.getMessage());
        }
    }

    @Override
    public void refreshPage() {
        showLoading();
        presenter.loadSelectRooms(mBuildingId, mUnit, 1);
    }

    /**
     * Maps beans to their room ids in list order. A null or empty input gives an empty list, never
     * null.
     */
    private ArrayList<String> getStringList(List<SelectRoomInfoBean> list) {
        ArrayList<String> selectRoomList = new ArrayList<>();
        if (null != list && list.size() > 0) {
            for (SelectRoomInfoBean bean : list) {
                selectRoomList.add(bean.getRoomId());
            }
        }
        return selectRoomList;
    }

    /**
     * Fired after the steward picker succeeds. Both tabs are cleared and reloaded, because unbound
     * rooms may now have become bound.
     */
    @Subscribe
    public void onSelectStewardSuccessEvent(SelectStewardSuccessEvent event) {
        resetData();
        refreshPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in onQdCreated.
        EventBusManager.getInstance().unregister(this);
    }
}
