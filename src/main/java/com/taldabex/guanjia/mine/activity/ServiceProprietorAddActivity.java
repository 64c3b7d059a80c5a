/*
 * Lets the current user claim or release buildings in one region and save the result. The building
 * list comes either from the launching intent, when the static isSowMineProject flag is set, or
 * from presenter.loadBuildingList; getBuildingInfoListSuccess marks the user's own buildings as
 * selected, counts those held by other accounts and keeps cloned copies as the baseline. Each tap
 * toggles a building, keeps mSelectList and the bean's account fields in step, and enables the
 * commit button only while the adapter list differs from that baseline. Commit saves either at
 * once or after a confirmation dialog, and the save callbacks clear dialogs before showing an
 * error or finishing.
 */
package com.taldabex.guanjia.mine.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.presenter.contract.BuildingBindPresenter;
import com.taldabex.guanjia.presenter.contract.BuildingBindView;
import com.taldabex.guanjia.mine.presenter.BuildingListPresenter;
import com.taldabex.guanjia.mine.adapter.ServiceProprietorAdapter;
import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Deprecated
public class ServiceProprietorAddActivity extends BaseTitleActivity<BuildingBindView, BuildingBindPresenter> implements BuildingBindView {
    /**
     * Intent extra keys read in onQdCreated; the region id is also passed to both presenter calls.
     */
    public static final String REGION_ID = "regionId";
    public static final String PROJECT_NAME = "projectName";
    public static final String SHOW_CONFIRM_DIALOG = "showConfirmDialog";
    public static final String SHOW_MINE_PROJECT = "showMineProject";
    public static final String BUILDING_LIST = "buildingList";
    // 社区
    private String regionId;
    private String projectName;
    private boolean showConfirmDialog; // 是否弹出确认弹窗
    // ui
    private TextView mProjectName;
    private RecyclerView mProprietorList;
    private ServiceProprietorAdapter serviceProprietorAdapter;
    private TextView mProprietorCommitBtn;
    private LinearLayout mProprietorCommitBtnLy;
    private TextView mProprietorDispatchAll;
    private TextView mProprietorNoDispatch;
    private ScrollView mScrollView;


    /**
     * Starts as the list passed in the intent, then is replaced in getBuildingInfoListSuccess by
     * clones that serve as the baseline for btnEnabled.
     */
    private List<BuildingInfoBean> mDefaultList; // 默认列表
    /**
     * Buildings currently held by this user; this list is what saveBuildingList sends.
     */
    private List<BuildingInfoBean> mSelectList; // 选中的列表
    /**
     * Built on the first commit that needs confirmation and reused afterwards.
     */
    private Dialog mConfirmDialog;

    @Override
    protected int getQdContentView() {
        return R.layout.activity_service_proprietor;
    }

    @Override
    protected String getTitleText() {
        return projectName;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        regionId = getIntent().getStringExtra(REGION_ID);
        projectName = getIntent().getStringExtra(PROJECT_NAME);
        showConfirmDialog = getIntent().getBooleanExtra(SHOW_CONFIRM_DIALOG, false);
        // Because the field is static, the value written here is shared by every instance of this
        // activity.
        isSowMineProject = getIntent().getBooleanExtra(SHOW_MINE_PROJECT, false);
        // Unchecked cast of a serializable extra; when the extra is absent this is null, which the
        // mine-project path shows as the empty state.
        mDefaultList = (List<BuildingInfoBean>) getIntent().getSerializableExtra(BUILDING_LIST);
        mSelectList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        mProjectName = findViewById(R.id.project_name);
        mProprietorList = findViewById(R.id.proprietor_list);
        mProprietorCommitBtn = findViewById(R.id.proprietor_commit_btn);
        mProprietorCommitBtnLy = findViewById(R.id.proprietor_commit_btn_ly);
        mProprietorDispatchAll = findViewById(R.id.proprietor_dispatch_all);
        mProprietorNoDispatch = findViewById(R.id.proprietor_no_dispatch);
        mScrollView = findViewById(R.id.scrollView_content);
        mProjectName.setText(projectName);
    }

    @Override
    protected void onProcess() {
        serviceProprietorAdapter = new ServiceProprietorAdapter(mContext);
        serviceProprietorAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // 已分配给其他人的楼宇不可操作
                BuildingInfoBean buildingInfoBean = serviceProprietorAdapter.getList().get(position);
                // An empty account id means the building is free, and a matching id means it is
                // the user's own; any other id blocks the tap.
                if (!TextUtils.isEmpty(buildingInfoBean.getAccountId()) && !UserInfoUtils.getInstance().getId().equals(buildingInfoBean.getAccountId())) {
                    return;
                }
                // Selecting assigns the building to the current user and deselecting clears the
                // owner, so the adapter objects always carry the ownership that will be compared
                // with the baseline.
                buildingInfoBean.setSelect(!buildingInfoBean.isSelect());
                if (buildingInfoBean.isSelect()) {
                    mSelectList.add(buildingInfoBean);
                    buildingInfoBean.setAccountId(UserInfoUtils.getInstance().getId());
                    buildingInfoBean.setAccountName(UserInfoUtils.getInstance().getUserName());
                } else {
                    mSelectList.remove(buildingInfoBean);
                    buildingInfoBean.setAccountId("");
                    buildingInfoBean.setAccountName("");
                }
                // Redraws only the tapped row.
                serviceProprietorAdapter.notifyItemChanged(position, null);

                //与原始列表不同时按钮可用
                mProprietorCommitBtn.setEnabled(btnEnabled(serviceProprietorAdapter.getList(), mDefaultList));
            }
        });
        // The list never scrolls by itself, so scrolling is left to the enclosing scroll view.
        mProprietorList.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mProprietorList.setAdapter(serviceProprietorAdapter);

        // The mine-project case reuses the intent list as if it had just been loaded, so the same
        // marking and counting runs on both paths.
        if (isSowMineProject) {
            getBuildingInfoListSuccess(mDefaultList);
        } else {
            // 请求列表
            presenter.loadBuildingList(regionId);
        }
    }

    @Override
    protected void setListener() {
        mProprietorCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm flag from the intent decides whether saving needs one more click in
                // a dialog.
                if (showConfirmDialog) {
                    showConfirmDialog();
                } else {
                    QDAnalysisManager.getInstance().onEvent("event_MineSettingClient_ConfrimClick");
                    showLoading();
                    presenter.saveBuildingList(regionId, mSelectList);
                }
            }
        });
    }

    /**
     * 请求楼宇列表成功
     */
    @Override
    public void getBuildingInfoListSuccess(List<BuildingInfoBean> buildingInfoBeans) {
        serviceProprietorAdapter.setList(buildingInfoBeans);
        if (buildingInfoBeans != null && buildingInfoBeans.size() > 0) {
            // Reset before counting so a second load does not add to the old count. Example: five
            // buildings all held by others give 5 == 5 and hide the commit bar; three held by
            // others, one own and one free give 3 != 5 and show it.
            buildingDispatchCount = 0;
            for (BuildingInfoBean buildingInfoBean : buildingInfoBeans) {
                if (!TextUtils.isEmpty(buildingInfoBean.getAccountId())) {
                    if (buildingInfoBean.getAccountId().equals(UserInfoUtils.getInstance().getId())) {
                        buildingInfoBean.setSelect(true);
                        mSelectList.add(buildingInfoBean);
                    } else {
                        ++buildingDispatchCount;
                        buildingInfoBean.setSelect(false);
                    }
                }
            }

            //判断是否已被全部分配
            if (buildingDispatchCount == buildingInfoBeans.size()) {
                mProprietorCommitBtnLy.setVisibility(View.GONE);
                mProprietorDispatchAll.setVisibility(View.VISIBLE);
                mProprietorDispatchAll.setText(R.string.proprietor_dispatch_all);
            } else {
                mProprietorCommitBtnLy.setVisibility(View.VISIBLE);
                mProprietorDispatchAll.setVisibility(View.GONE);
            }

        } else {
            // 暂无数据
            mScrollView.setVisibility(View.GONE);
            // With no buildings the content and commit bar are hidden and only the no-data view is
            // shown.
            mProprietorCommitBtnLy.setVisibility(View.GONE);
            mProprietorNoDispatch.setVisibility(View.VISIBLE);
            mProprietorDispatchAll.setText(R.string.proprietor_dispatch_empty);

        }

        //保存原始列表
        mDefaultList = cloneList(buildingInfoBeans);
    }

    /**
     * 判断按钮是否可用
     */
    private boolean btnEnabled(List<BuildingInfoBean> currentList, List<BuildingInfoBean> defaultList) {
        // Either list empty or null keeps the button disabled.
        if (currentList == null || currentList.isEmpty()) return false;
        if (defaultList == null || defaultList.isEmpty()) return false;
        // List.equals checks the sizes and then compares the elements pairwise with
        // BuildingInfoBean.equals, so the result depends on that bean's equality; the baseline
        // holds clones, not the adapter's objects.
        return !currentList.equals(defaultList);
    }

    /**
     * 克隆一个新list
     */
    private List<BuildingInfoBean> cloneList(List<BuildingInfoBean> originalList) {
        // Null input gives an empty list rather than null, so later comparisons need no null check
        // for the baseline.
        List<BuildingInfoBean> clonedList = new ArrayList<>(originalList == null ? 0 : originalList.size());
        if (originalList == null) {
            return clonedList;
        }
        // If a clone fails, copying stops and the partly filled list is returned.
        try {
            for (Iterator iterator = originalList.iterator(); iterator.hasNext(); ) {
                BuildingInfoBean data = (BuildingInfoBean) iterator.next();
                clonedList.add((BuildingInfoBean) data.clone());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return clonedList;
    }

    /**
     * 请求楼宇列表失败
     */
    @Override
    public void getBuildingInfoListFailure(String message) {
        // On failure only a toast is shown; the adapter keeps whatever list it had.
        ToastUtils.showCustomToast(mContext, message);
    }

    @Override
    public BuildingBindPresenter createPresenter() {
        // The presenter here loads the list and saves the assignments; its results come back
        // through the BuildingBindView callbacks below.
        return new BuildingListPresenter();
    }

    @Override
    public BuildingBindView createView() {
        return this;
    }

    //==========================保存分配楼宇=============================================================================
    private void showConfirmDialog() {
        // The first call builds the dialog through DialogUtil; later calls only show the cached
        // instance again.
        if (mConfirmDialog == null) {
            mConfirmDialog = DialogUtil.showNewConfirmWithoutTitle(mContext,
                    mContext.getString(R.string.service_proprietor_change_confirm),
                    new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            // The positive button starts the same save as the direct path, with
                            // its own analytics event.
                            QDAnalysisManager.getInstance().onEvent("event_MineSettingClient_ConfirmClick");
                            showLoading();
                            presenter.saveBuildingList(regionId, mSelectList);
                        }
                    },
                    new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                            QDAnalysisManager.getInstance().onEvent("event_MineSettingClient_CancelClick");
                        }
                    });
            // The title is hidden only when DialogUtil returned a ColorDialog.
            if(mConfirmDialog instanceof ColorDialog){
                ((ColorDialog)mConfirmDialog).setTitleGone();
            }
        } else {
            mConfirmDialog.show();
        }
    }

    /**
     * Number of loaded buildings held by other accounts, set in getBuildingInfoListSuccess to
     * decide whether everything is already assigned.
     */
    private int buildingDispatchCount;

    /**
     * Read from the SHOW_MINE_PROJECT extra in onQdCreated and checked in onProcess to skip the
     * network load.
     */
    public static boolean isSowMineProject = false;

    @Override
    public void saveAccountBuildingListFailure(String msg) {
        // Loading and confirmation dialogs are cleared first so the toast is not hidden behind
        // them.
        clearDialogs();
        ToastUtils.showCustomToast(mContext, msg);
    }

    @Override
    public void saveAccountBuildingListSuccess() {
        clearDialogs();
        // The activity closes before the event is posted, and a blank BuildingInfoBean is posted
        // only in the confirmation flow.
        mContext.finish();
        if (showConfirmDialog) {
            EventBusManager.getInstance().post(new BuildingInfoBean());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page start and end use the same page name so the analytics time covers each visible
        // period.
        QDAnalysisManager.getInstance().onPageEnd("MineSettingClient");
    }

    @Override
    protected void onResume() {
        super.onResume();
        QDAnalysisManager.getInstance().onPageStart("MineSettingClient");
    }
}
