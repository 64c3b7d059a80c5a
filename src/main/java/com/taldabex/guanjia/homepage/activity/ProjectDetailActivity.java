/*
 * Shows figures for one project and lets the user switch projects from a drop-down list under the
 * title bar. initView binds the views and calls initPopWindow, which builds the popup list and
 * requests the project list. getProjectListSuccess fills that list, sets the title to the first
 * project and requests its details, which initProjectDetailView writes into the text views.
 * Picking a row in the popup does the same for the chosen project. Tapping the title area opens
 * the popup through showPopupWindow, and the back icon finishes the page.
 */
package com.taldabex.guanjia.homepage.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.activity.BlueBaseActivity;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.homepage.adapter.ProjectAdapter;
import com.taldabex.guanjia.homepage.bean.ProjectBean;
import com.taldabex.guanjia.homepage.bean.ProjectDetailBean;
import com.taldabex.guanjia.homepage.presenter.ProjectDetailPresenter;
import com.taldabex.guanjia.homepage.view.ProjectDetailView;
import com.taldabex.guanjia.wiget.ProjectPopupWindow;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 项目详情页面
 * -------------------------------
 */
public class ProjectDetailActivity extends BlueBaseActivity<ProjectDetailView, ProjectDetailPresenter>
        implements ProjectDetailView, View.OnClickListener {


    private RelativeLayout mRlTitleContainer;//标题栏容器
    private ImageView ivLeft;//返回按钮
    private TextView tvTitle;//页面标题
    private ImageView ivShowPop;//弹出项目列表的图标
    private LinearLayout mLlTitle;
    /**
     * Holds the rows of the popup list. It is created in initPopWindow, and getProjectListSuccess
     * and the item click handler both read or fill it.
     */
    private List<ProjectBean.ProjectInfoListBean> mProjectList;
    private TextView tv_floor_num;
    private TextView tv_room_num;
    private TextView tv_person_num;
    private TextView tv_line_complete_rate;
    private TextView tv_line_report_rate;
    private TextView tv_line_good_rate;
    private TextView tv_complete_rate;
    private TextView tv_find_rate;
    private TextView tv_complete_num;
    private TextView tv_find_num;
    private TextView tv_abort_time;
    private TextView tv_report_uncomplete_num;


    ProjectPopupWindow popupWindow;
    private ProjectAdapter popProjectListAdapter;

    private RefreshableListView rlvProject;


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_detail);
    }

    @Override
    protected void setListener() {
        ivLeft.setOnClickListener(this);
        mLlTitle.setOnClickListener(this);
    }

    @Override
    protected void onProcess() {

    }

    /**
     * Only read in this file and never changed, so it stays 1. Each request asks for the first
     * page, and each successful result clears the list and reloads the first project's details.
     */
    int pageNum = 1;
    private void initPopWindow() {
        //加载项目列表
        presenter.loadProjectList(pageNum);
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_project_list, null);

        TextView pop_dismiss = (TextView) popView.findViewById(R.id.tv_dismiss);
        rlvProject = (RefreshableListView) popView.findViewById(R.id.rlv_project);
        // Pull gestures are turned off, so the popup list is filled only by the request made in
        // initPopWindow.
        rlvProject.setMode(PullToRefreshBase.Mode.DISABLED);
        rlvProject.getRefreshableView().setFooterDividersEnabled(true);

        mProjectList = new ArrayList<>();
        // The adapter holds this same list instance, so later clear and addAll calls on
        // mProjectList appear after notifyDataSetChanged.
        popProjectListAdapter = new ProjectAdapter(ProjectDetailActivity.this, mProjectList);


        rlvProject.setAdapter(popProjectListAdapter);
        popupWindow = new ProjectPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Alpha is 0, so the popup shows only its inflated layout. A background drawable is what
        // lets outside touches dismiss a PopupWindow on older platform versions.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);

        pop_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //列表item的点击
        rlvProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is reduced by one before indexing mProjectList, so a tap on
                // position 1 selects the first project. This relies on one row sitting ahead of
                // the adapter's items.
                final ProjectBean.ProjectInfoListBean projectInfoListBean = mProjectList.get(position-1);
                //更新项目标题-----------------------------------------
                tvTitle.setText(projectInfoListBean.getProjectName());
                popProjectListAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
                //加载项目详情
                showLoading();
                presenter.loadProjectDetail(projectInfoListBean.getProjectId());

            }
        });
    }

    /**
     * 展示项目列表
     */
    private void showPopupWindow() {
        // Anchors the popup below the title bar container. The animation style set after showing
        // only takes effect through the update() call below.
        popupWindow.showAsDropDown(mRlTitleContainer);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setClippingEnabled(true);
        //弹出项目列表的图标翻转
        ivShowPop.setRotation(-180);
        popupWindow.update();

        //当popWindow消失后恢复原来的样子
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivShowPop.setRotation(0);
            }
        });

    }

    //---------------实现接口返回值---------------

    @Override
    public void getProjectListFailure(String errorMsg) {
        // Ends the popup list's refresh state and shows the error message as a long toast.
        rlvProject.onRefreshComplete();
        ToastUtils.showLongToast(ProjectDetailActivity.this,errorMsg);
    }

    @Override
    public void getProjectListSuccess(List<ProjectBean.ProjectInfoListBean> list) {
        clearDialogs();
        rlvProject.onRefreshComplete();
        // An empty result changes nothing: the old rows, title and figures stay.
        if (!CollectionUtils.isEmpty(list)) {

            if (pageNum == 1) {
                mProjectList.clear();
                //加载项目详情
                ProjectBean.ProjectInfoListBean firstBean = list.get(0);
                //即刚加载的时候初始化页面的标题
                if(null!=firstBean){
                    tvTitle.setText(firstBean.getProjectName());
                    presenter.loadProjectDetail(firstBean.getProjectId());
                }
            }

            mProjectList.addAll(list);
            popProjectListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initProjectDetailView(ProjectDetailBean entity) {
        clearDialogs();
        // When getViewDetail returns null, the previous figures stay on screen.
        ProjectDetailBean.ViewDetailBean data = entity.getViewDetail();
        if(null!=data){
            // Counts get a unit suffix, so a building count of 12 shows as "12栋楼". Rates and the
            // date are set as returned.
            tv_floor_num.setText(data.getBuildingCount()+"栋楼");
            tv_room_num.setText(data.getRoomCount()+"户");
            tv_person_num.setText(data.getPersonCount()+"人");
            tv_line_complete_rate.setText(data.getOwnerStandOrderFinishRate());
            tv_line_report_rate.setText(data.getOwnerOnlineOrderRate());
            tv_line_good_rate.setText(data.getOwnerOrderEvaluateFavoriteRate());
            tv_complete_rate.setText(data.getStandFinishCountRate());
            tv_find_rate.setText(data.getFindProblemRate());
            // Concatenating "" makes the value a String, so setText receives text. If the getter
            // returns an int, passing it alone would pick the resource-id overload.
            tv_complete_num.setText(data.getFinishCount() + "");
            tv_find_num.setText(data.getFindProblemCount()+"");
            tv_abort_time.setText(data.getAggDate());
            tv_report_uncomplete_num.setText(data.getUnfinishComplaintOrder() +"");
        }
    }

    //---------------实现接口返回值---------------

    //-------------------点击事件监听----------------
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left://返回键
                finish();
                break;
            //点击标题，崩出列表
            case R.id.ll_title:
                // Records the project-selection click with the statistics library before opening
                // the list.
                QdStatistics.INSTANCE.onEvent("event_ProjectViewDetails_projectSelectionClick", "ProjectViewDetails_projectSelectionClick",null,null);
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    //-------------------点击事件监听----------------


    @Override
    protected void initView() {
        //标题栏相关
        mRlTitleContainer = (RelativeLayout) findViewById(R.id.rl_title_container);
        ivLeft = (ImageView)findViewById(R.id.iv_left);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        ivShowPop = (ImageView) findViewById(R.id.iv_show_pop);
        mLlTitle = (LinearLayout)findViewById(R.id.ll_title);

        //加载界面的控件
        tv_floor_num = (TextView)findViewById(R.id.tv_build_num);
        tv_room_num = (TextView)findViewById(R.id.tv_room_num);
        tv_person_num = (TextView)findViewById(R.id.tv_person_num);
        tv_line_complete_rate = (TextView)findViewById(R.id.tv_line_complete_rate);
        tv_line_report_rate = (TextView)findViewById(R.id.tv_line_report_rate);
        tv_line_good_rate = (TextView)findViewById(R.id.tv_line_good_rate);
        tv_complete_rate = (TextView)findViewById(R.id.tv_complete_rate);
        tv_find_rate = (TextView)findViewById(R.id.tv_find_rate);
        tv_complete_num = (TextView)findViewById(R.id.tv_complete_num);
        tv_find_num = (TextView)findViewById(R.id.tv_find_num);
        tv_abort_time = (TextView)findViewById(R.id.tv_abort_time);
        tv_report_uncomplete_num = (TextView)findViewById(R.id.tv_report_uncomplete_num);




        // Runs after every view is bound, because the popup's callbacks write into tvTitle and the
        // figure views.
        initPopWindow();
    }

    @Override
    public void showtoast(String msg) {
        // Clears any loading dialog before showing the message.
        clearDialogs();
        ToastUtils.showLongToast(ProjectDetailActivity.this, msg);
    }

    @Override
    public ProjectDetailPresenter createPresenter() {
        return new ProjectDetailPresenter();
    }

    @Override
    public ProjectDetailView createView() {
        return ProjectDetailActivity.this;
    }
}
