/*
 * Screen listing every available service in one grid and the user's recently used services in
 * another, with an edit mode for changing the recent list. Outside edit mode, tapping either grid
 * launches the service's entity. In edit mode, the adapters call back addClick and cancelClick,
 * which change only the working copy editServiceList, capped at 4 and kept at least 1. Each bean's
 * recentUse value (0, 1 or 2) is set through setEditState and read by the adapters. On leaving
 * edit mode or the page, isChange compares the working copy with recentServiceList, and a dialog
 * offers to save it through UserInfoUtils. Most exits post a RefreshEvent before finishing.
 */
package com.taldabex.guanjia.homepage.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.activity.BlueBaseActivity;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.AppStorageUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.homepage.adapter.RecentServiceListAdapter;
import com.taldabex.guanjia.homepage.adapter.ServiceListAdapter;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.guanjia.wiget.GuideView;
import com.taldabex.guanjia.wiget.RefreshEvent;
import com.taldabex.guanjia.common.WorkbenchStatistics;
import com.taldabex.guanjia.homepage.presenter.EmptyPresenter;
import com.taldabex.guanjia.homepage.view.BaseView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.bean.guanjia.WorkBenchBean;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有服务页面
 */
public class AllServiceActivity extends BlueBaseActivity<BaseView, EmptyPresenter> implements BaseView, ServiceListAdapter.AddClickListener, RecentServiceListAdapter.CancelClickListener, View.OnClickListener {

    /**
     * 所有服务列表
     */
    private List<WorkBenchBean.ServiceVoListBean> serviceList = new ArrayList<>();
    /**
     * 最近访问的服务列表
     */
    private List<WorkBenchBean.ServiceVoListBean> recentServiceList;
    /**
     * 所有应用列表的控件
     */
    private GridView gv_service_list;
    /**
     * 最近访问服务列表的控件
     */
    private GridView gv_recent_service;
    /**
     * 所有应用服务列表适配器
     */
    private ServiceListAdapter serviceListAdapter;
    /**
     * 最近访问服务列表适配器
     */
    private RecentServiceListAdapter recentserviceListAdapter;
    /**
     * 从所有服务中添加的服务
     */
    private WorkBenchBean.ServiceVoListBean serviceVoListBean;
    /**
     * 添加或移除最近使用应用的服务
     */
    private List<WorkBenchBean.ServiceVoListBean> editServiceList = new ArrayList<>();
    /**
     * 点击编辑时标志位
     */
    private boolean isEdit = false;
    /**
     * 标题返回的按钮
     */
    private TextView tv_back;
    /**
     * 标题右侧的按钮
     */
    private TextView tv_right;
    /**
     * 标题的提示语
     */
    private TextView tv_title;
    /**
     * 引导页控件
     */
    private GuideView guideView;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_all_service);
        // Null lists from storage become empty lists, so the size loops and adapters below never
        // see null.
        serviceList = UserInfoUtils.getInstance().getAllServiceList();
        if (serviceList == null) {
            serviceList = new ArrayList<>();
        }
        recentServiceList = UserInfoUtils.getInstance().getRecentServiceList();
        if (recentServiceList == null) {
            recentServiceList = new ArrayList<>();
        } else {
            // The working copy starts with the same bean objects as the recent list, so unchanged
            // positions compare equal in isChange.
            editServiceList.addAll(recentServiceList);
        }
    }

    @Override
    protected void onProcess() {

    }

    @Override
    protected void initView() {
        tv_back = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        tv_title = findViewById(io.rong.imkit.R.id.tv_title);
        tv_back.setBackground(getResources().getDrawable(R.drawable.icon_common_back));
        tv_title.setText(AppContextUtils.getStringById(R.string.all_service));
        tv_right.setText(AppContextUtils.getStringById(R.string.edit_service));
        gv_service_list = findViewById(R.id.gv_service_list);
        gv_recent_service = findViewById(R.id.gv_recent_service);
        if (serviceList != null) {
            // Every item starts at recentUse 0, the non-edit state, whatever value was stored with
            // it.
            for (int i = 0; i < serviceList.size(); i++) {
                serviceList.get(i).setRecentUse(0);
            }
            serviceListAdapter = new ServiceListAdapter(this, serviceList, this);
            gv_service_list.setAdapter(serviceListAdapter);
        }

        for (int i = 0; i < editServiceList.size(); i++) {
            editServiceList.get(i).setRecentUse(0);
        }
        recentserviceListAdapter = new RecentServiceListAdapter(this, editServiceList, this);
        gv_recent_service.setAdapter(recentserviceListAdapter);

        // The guide appears only while the stored flag is 0; initGuide writes 1, so it shows once.
        if (DefaultSpUtils.getInstance().getInt("allServiceGuide", 0) == 0) {
            initGuide();
        }

    }

    @Override
    protected void setListener() {
        tv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        gv_service_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //------------非编辑状态时的代码跳转-----------
                if (!isEdit) {
                    WorkBenchBean.ServiceVoListBean.EntityBean entityBean = serviceListAdapter.getItem(position).getEntity();
                    if (AppStorageUtils.isDoubleClick() || entityBean == null) {
                        return;
                    }
                    // The second argument is false for taps in the all-services grid and true for
                    // taps in the recent grid.
                    WorkbenchStatistics.reportWorkbenchServiceClick(entityBean, false);
                    PluginLauncher.launchEntity(AllServiceActivity.this, entityBean);
                }
            }

        });
        gv_recent_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //------------非编辑状态时的代码跳转-----------
                if (!isEdit) {
                    WorkBenchBean.ServiceVoListBean.EntityBean entityBean = recentserviceListAdapter.getItem(position).getEntity();
                    if (AppStorageUtils.isDoubleClick() || entityBean == null) {
                        return;
                    }
                    WorkbenchStatistics.reportWorkbenchServiceClick(entityBean, true);
                    PluginLauncher.launchEntity(AllServiceActivity.this, entityBean);
                }
            }
        });
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page name, so visible time is tracked
        // per resume/pause cycle.
        QdStatistics.INSTANCE.onPageEnd("AlltheService");
    }

    @Override
    protected void onResume() {
        super.onResume();
        QdStatistics.INSTANCE.onPageStart("AlltheService", null);
    }

    /**
     * Builds a circular highlight on the edit button with a drawable tip, shows it, and at once
     * marks the guide as seen.
     */
    public void initGuide() {
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.gj_guide_shape_service);
        iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        guideView = GuideView.Builder.with(AllServiceActivity.this)
                .setTargetView(tv_right)
                .setTipView(iv)
                .setDirection(GuideView.Direction.LEFT_BOTTOM)
                .setMargin(80)
                .setOffset(40, 40)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setMaskColor(R.color.black)
                .setTextColor(R.color.c_0084FF)
                .setOnClickCallback(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView.dismiss();
                        // The field is cleared after dismissal so the dismissed guide is not held
                        // by the activity.
                        guideView = null;
                    }
                })
                .build();
        guideView.show();
        DefaultSpUtils.getInstance().putInt("allServiceGuide", 1);
    }

    /**
     * Same flow as the title back button. Saving resets every working item to state 0 before
     * persisting, then posts a refresh and finishes. Cancel finishes without saving or posting.
     * isEdit is cleared at once, while the dialog may still be open.
     */
    @Override
    public void onBackPressed() {
        if (isEdit) {
            if (isChange(recentServiceList, editServiceList)) {
                DialogUtil.showConfirmWithOutside(AllServiceActivity.this, "是否保存已编辑内容", "保存", R.color.c11,
                        new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                setEditState(editServiceList, 0);
                                UserInfoUtils.getInstance().setRecentServiceList(editServiceList);
                                colorDialog.dismiss();
                                EventBus.getDefault().post(new RefreshEvent("notyfyservice"));
                                AllServiceActivity.this.finish();
                            }
                        }, "取消",
                        new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                colorDialog.dismiss();
                                AllServiceActivity.this.finish();
                            }
                        }).show();

            } else {
                EventBus.getDefault().post(new RefreshEvent("notyfyservice"));
                this.finish();
            }
            isEdit = false;
        } else {
            EventBus.getDefault().post(new RefreshEvent("notyfyservice"));
            this.finish();
        }
    }

    @Override
    public void addClick(View view) {
        //---------添加服务----
        if (editServiceList.size() == 4) {
            ToastUtils.showLongToast(this, AppContextUtils.getStringById(R.string.toast_max_service));
            return;
        } else {
            // The tag carries the item's position in serviceList.
            int index = (int) view.getTag();
            serviceVoListBean = serviceList.get(index);
            // The source bean drops to state 0 once it is picked.
            serviceVoListBean.setRecentUse(0);
        }
        // A new bean is added rather than the source object, so isChange sees the addition as a
        // different object even at an existing position.
        WorkBenchBean.ServiceVoListBean item = new WorkBenchBean.ServiceVoListBean();
        item.setServiceName(serviceVoListBean.getServiceName());
        item.setServiceId(serviceVoListBean.getServiceId());
        item.setIcon(serviceVoListBean.getIcon());
        item.setEntity(serviceVoListBean.getEntity());
        item.setChildren(serviceVoListBean.getChildren());
        item.setRecentUse(serviceVoListBean.getRecentUse());

        // Duplicates are matched by serviceId, since the copy is never the same object as an item
        // already present.
        for (int i = 0; i < editServiceList.size(); i++) {
            if (editServiceList.get(i).getServiceId().equals(serviceVoListBean.getServiceId())) {
                ToastUtils.showLongToast(this, AppContextUtils.getStringById(R.string.toast_norepeat_service));
                return;
            }
        }
        editServiceList.add(item);
        // This marks every working item, including the new one, with edit state 2 and refreshes
        // both grids.
        setEditState(editServiceList,2);
    }

    /**
     * Writes one state to every item of the given list and then refreshes both adapters, whichever
     * list was passed. Beans shared between lists change in all of them.
     */
    public void setEditState(List<WorkBenchBean.ServiceVoListBean> list, int state) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setRecentUse(state);
        }
        recentserviceListAdapter.notifyDataSetChanged();
        serviceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelClick(View view) {
        //---------移除服务-----
        int index = (int) view.getTag();
        // At least one recent service must remain; with exactly one, removal only shows a toast.
        if (editServiceList.size() == 1) {
            ToastUtils.showLongToast(this, AppContextUtils.getStringById(R.string.toast_min_service));
        } else {
            for (int i = 0; i < serviceList.size(); i++) {
                // The removed service's entry in the all-services list goes back to 1, the state
                // edit mode gives services not yet in the recent list, matched by serviceId.
                if (serviceList.get(i).getServiceId().equals(editServiceList.get(index).getServiceId())) {
                    serviceList.get(i).setRecentUse(1);
                    serviceListAdapter.notifyDataSetChanged();
                }
            }
            // The tag is the item's position in editServiceList, so it must be removed only after
            // its id is read in the loop above.
            editServiceList.remove(index);
            recentserviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 编辑之前与之后两个列表是否不同
     */
    public Boolean isChange(List<WorkBenchBean.ServiceVoListBean> beforeList, List<WorkBenchBean.ServiceVoListBean> afterList) {
        // The comparison is order-sensitive and uses the beans' equals: [A,B] against [B,A] counts
        // as changed, and the same items in the same order count as unchanged.
        if (beforeList.size() != afterList.size()) {
            return true;
        }
        for (int i = 0; i < beforeList.size(); i++) {
            if (!beforeList.get(i).equals(afterList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 点击标题栏
     */

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button in the title bar follows the same save-or-discard flow as
            // onBackPressed.
            case R.id.tv_left:
                if (isEdit) {
                    if (isChange(recentServiceList, editServiceList)) {
                        DialogUtil.showConfirmWithOutside(AllServiceActivity.this, "是否保存已编辑内容", "保存", R.color.c11, new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                setEditState(editServiceList, 0);
                                UserInfoUtils.getInstance().setRecentServiceList(editServiceList);
                                colorDialog.dismiss();
                                EventBus.getDefault().post(new RefreshEvent("notyfyservice"));
                                finish();
                            }
                        }, "取消", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                colorDialog.dismiss();
                                finish();
                            }
                        }).show();

                    } else {
                        EventBus.getDefault().post(new RefreshEvent("notyfyservice"));
                        finish();
                    }
                    isEdit = false;
                } else {
                    EventBus.getDefault().post(new RefreshEvent("notyfyservice"));
                    finish();
                }
                break;
            case R.id.tv_right:
                //编辑按钮，可以经过多种状态切换
                //点击完成时，如果有数据更改，弹窗询问是否保存
                //如果没有数据更改，直接复原为非编辑状态
                if (isEdit) {
                    // The dialog does not block, so the lines after this block leave edit mode and
                    // reset every state to 0 before the user answers.
                    if (isChange(recentServiceList, editServiceList)) {
                        DialogUtil.showConfirmWithOutside(AllServiceActivity.this, "是否保存已编辑内容", "保存", R.color.c11, new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                setEditState(editServiceList, 0);
                                UserInfoUtils.getInstance().setRecentServiceList(editServiceList);
                                // Saving makes the working copy the new baseline, so a later
                                // isChange compares against the saved list.
                                recentServiceList.clear();
                                recentServiceList.addAll(editServiceList);
                                colorDialog.dismiss();
                            }
                        }, "取消", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                colorDialog.dismiss();
                                // Cancel restores the working copy from the unchanged recent list.
                                editServiceList.clear();
                                editServiceList.addAll(recentServiceList);
                                recentserviceListAdapter.notifyDataSetChanged();
                            }
                        }).show();
                    }

                    isEdit = false;
                    tv_right.setText(AppContextUtils.getStringById(R.string.edit_service));
                    setEditState(editServiceList, 0);
                    setEditState(serviceList, 0);
                    setEditState(recentServiceList, 0);

                } else {
                    // On entering edit mode, recent items get 2 and all services get 1. Any
                    // service already in the recent list then drops back to 0. For example,
                    // services [a,b,c] with recent [b] give a=1, b=0, c=1.
                    editServiceList.clear();
                    editServiceList.addAll(recentServiceList);
                    isEdit = true;
                    tv_right.setText(AppContextUtils.getStringById(R.string.edit_service_complete));
                    setEditState(editServiceList,2);
                    setEditState(serviceList,1);
                    for (int i = 0; i < serviceList.size(); i++) {
                        for (int j = 0; j < editServiceList.size(); j++) {
                            if (serviceList.get(i).getServiceId().equals(editServiceList.get(j).getServiceId())) {
                                serviceList.get(i).setRecentUse(0);
                            }
                        }
                    }
                    serviceListAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
