/*
 * A filter screen that shows a column of tabs next to a frame, where the chosen tab's fragment is
 * placed. The static lists hold the picked people and regions, so they outlive any one instance of
 * the activity and are emptied only through clearAllData. Pressing complete turns the picked
 * regions and the single picked person into paramsBean, posts it as GET_REFJOBLIST, and then
 * finishes. Reset, back and the system back all clear the lists and post INIT_BTN. Incoming
 * RESET_SCREEN and CRM_SCREEN_LAYOUT events reset the tab state or change the column widths.
 */
package com.calsalia.fm.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.bean.FmScreenParamsBean;
import com.calsalia.fm.bean.FmScreenPerson;
import com.calsalia.fm.bean.fmbean.NewFmCommunityBean;
import com.calsalia.fm.fragment.FmScreenPersonFragment;
import com.calsalia.fm.fragment.FmScreenProjectFragment;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.bean.ReportPBean;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FmJobScreenActivity extends QdBaseActivity implements View.OnClickListener {

    public static final String TAG = "FmJobScreenActivity";
    public static final String SELECT_TAG = "SelectTag";
    private TextView mTextTitle;
    private ImageView mImageBack;
    private TextView[] mName;
    private TextView[] mNameImage;
    private TextView tv_reset;
    private TextView tv_complete;
    private LinearLayout mlinear;
    private FrameLayout mframeLayout;
    private FragmentManager fragmentManager;
    private FmScreenProjectFragment projectFragment;
    private FmScreenPersonFragment personFragment;
    public static String jobstate;
    /**
     * These static lists are shared selection state. They are cleared by the complete, reset and
     * back paths. A new activity instance starts with whatever an earlier one left in them.
     */
    public static List<String> mlistCom = new ArrayList<>();
    public static List<NewFmCommunityBean.RegionlistBean> mProjectListInfo = new ArrayList<>();
    public static List<FmScreenPerson> mPersonInfo = new ArrayList<>();
    /**
     * This is an instance list that is never cleared here. A second complete on the same instance
     * would add the region ids again before they are deduplicated.
     */
    private List<String> mlistProject = new ArrayList<>();
    /**
     * A single params object is reused for every complete. initJobstate only sets the type in some
     * cases, so a type set earlier can carry over.
     */
    private FmScreenParamsBean.ParamsBean paramsBean = new FmScreenParamsBean.ParamsBean();
    private EditText et_screen_name;
    private View popView;
    private PopupWindow popupWindow;
    private TextView tv_pop_dismiss;
    private TextView tv_save;
    private ImageView iv_pop_dismiss;
    private LinearLayout ll_savescreen_container;
    private String mSelectTag;
    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_job_screen);
        // The tag comes from the launching intent and is copied into paramsBean on complete. It
        // may be null if the extra is absent.
        mSelectTag = getIntent().getStringExtra(SELECT_TAG);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void initView() {
        mTextTitle = (TextView) findViewById(R.id.content_title);
        mTextTitle.setText("筛选");
        mImageBack = (ImageView) findViewById(R.id.back_title);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_complete = (TextView) findViewById(R.id.tv_complete);
        mlinear = (LinearLayout) findViewById(R.id.activity_job_srceen_linear);
        mframeLayout = (FrameLayout) findViewById(R.id.fl_job_srceen_container);
        // Each child of the tab column must be a LinearLayout. Its child 0 is the indicator and
        // its child 1 is the clickable label. The arrays are sized from the child count.
        mName = new TextView[mlinear.getChildCount()];
        mNameImage = new TextView[mlinear.getChildCount()];
        for (int i = 0; i < mName.length; i++) {
            mName[i] = (TextView) ((LinearLayout) mlinear.getChildAt(i)).getChildAt(1);
            mNameImage[i] = (TextView) ((LinearLayout) mlinear.getChildAt(i)).getChildAt(0);
            // The tag stores the tab index, so one shared listener body can find which tab was
            // tapped.
            mName[i].setTag(i);
            mName[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // All tabs are re-enabled and their indicators hidden first. Then only the
                    // tapped tab is disabled and marked, so a disabled label means "selected".
                    for (int j = 0; j < mName.length; j++) {
                        mName[j].setEnabled(true);
                        mNameImage[j].setVisibility(View.GONE);
                    }
                    mName[position].setEnabled(false);
                    mNameImage[position].setVisibility(View.VISIBLE);
                    initFragment(position);
                    // Switching tabs asks for the equal-width layout, which is case 2 in
                    // onEventBusListener. This post goes through EventBus.getDefault() rather than
                    // EventBusManager.
                    EventAction action  = new EventAction<>(EventType.CRM_SCREEN_LAYOUT);
                    action.data1 = 2;
                    EventBus.getDefault().post(action);
                }
            });
        }
        initFristFragment();
    }

    /**
     * Adds the first fragment with index 0 and marks tab 0 as selected. It needs at least one tab
     * child.
     */
    private void initFristFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        personFragment = new FmScreenPersonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG, 0);
        personFragment.setArguments(bundle);
        transaction.add(R.id.fl_job_srceen_container, personFragment);
        transaction.commitAllowingStateLoss();
        mName[0].setEnabled(false);
        mNameImage[0].setVisibility(View.VISIBLE);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setListener() {
        mImageBack.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_title) {
            // finish() does not stop this method, so the shared lists are still cleared and
            // INIT_BTN is posted afterwards.
            finish();
            initAllBtnData();
        } else if (id == R.id.tv_reset) {
//            重置
            initAllBtnData();
            EventAction action = new EventAction<>(EventType.RESET_SCREEN);
            EventBusManager.getInstance().post(action);
        } else if (id == R.id.tv_complete) {
//            完成
            initComData();
            EventAction action1 = new EventAction<>(EventType.GET_REFJOBLIST);
            action1.data1 = paramsBean;
            EventBusManager.getInstance().post(action1);
            finish();
            clearAllData();
        }
    }


    @Override
    protected void onEventBusListener(EventAction action) {
        // A transaction is begun and committed for every event. For events other than RESET_SCREEN
        // it is committed empty.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (action.getType()) {
            case RESET_SCREEN:
                personFragment = new FmScreenPersonFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(TAG, 0);
                personFragment.setArguments(bundle);
                // The replace goes back to the first tab's fragment. The next lines set the three
                // tab states by hand, so this case needs at least three tab children.
                transaction.replace(R.id.fl_job_srceen_container, personFragment);

                mName[0].setEnabled(false);
                mNameImage[0].setVisibility(View.VISIBLE);
                mName[1].setEnabled(true);
                mNameImage[1].setVisibility(View.GONE);
                mName[2].setEnabled(true);
                mNameImage[2].setVisibility(View.GONE);
                break;
            case CRM_SCREEN_LAYOUT:
                // The weights split the row between the tab column and the frame. A value of 1
                // gives 1:2, so the tabs take one third. A value of 2 gives 1:1. Any other value
                // leaves the layout unchanged.
                int screen = (int) action.getData1();
                switch (screen) {
                    case 1:
                        mlinear.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        mframeLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                        break;
                    case 2:
                        mlinear.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        mframeLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        break;
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    private void clearAllData() {
        mPersonInfo.clear();
        mProjectListInfo.clear();
        mlistCom.clear();
    }

    private void initJobstate() {
        if (mPersonInfo == null) {
            return;
        }
        // The type is set only when exactly one person is picked. The fixed label gives type 3 and
        // any other name gives type 1. For zero or several people, the type keeps its earlier
        // value.
        if (mPersonInfo.size() == 1) {
            if (mPersonInfo.get(0).getName().equals("我处理的")) {
                paramsBean. setType(3);
            } else {
                paramsBean. setType(1);
            }
        }
    }

    private void initComData() {
        if (mProjectListInfo == null) {
            return;
        }
        for (int i = 0; i < mProjectListInfo.size(); i++) {
            mlistProject.add(mProjectListInfo.get(i).getRegionId());
        }
        // The HashSet removes duplicate region ids but loses their order. For example, ids a, b, a
        // become two entries in no set order.
        HashSet hs = new HashSet(mlistProject);
        List<String> newList = new ArrayList<>(hs);
        paramsBean.setCommunityList(newList);
        paramsBean.setSelectTag(mSelectTag);
        // The job type is decided after the community list is set, and it also ends up in
        // paramsBean.
        initJobstate();
    }

    /***
     * 初始化所有提交数据
     */
    private void initAllBtnData() {
        // Clears the selections and posts INIT_BTN, so that listeners can reset their button
        // state.
        clearAllData();
        EventAction action = new EventAction<>(EventType.INIT_BTN);
        EventBusManager.getInstance().post(action);
    }

    public void initFragment(int i){
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only positions 0 and 1 swap the fragment. Any other position commits an empty
        // transaction, and the current fragment stays in place.
        switch (i){
            case 0:
                personFragment = new FmScreenPersonFragment();
                bundle.putInt(TAG, i);
                personFragment.setArguments(bundle);
                transaction.replace(R.id.fl_job_srceen_container, personFragment);
                break;
            case 1:
                projectFragment = new FmScreenProjectFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt(TAG, i);
                projectFragment.setArguments(bundle1);
                transaction.replace(R.id.fl_job_srceen_container,projectFragment);
                break;
        }
        transaction.commitAllowingStateLoss();
    }


    /**
     * Sets the whole window's alpha, where 1.0 is opaque and lower values are more transparent.
     */
    private void BackgroudAlpha(float f) {   //f是透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;   // 0.0 - 1.0
        getWindow().setAttributes(lp);
    }

    ReportPBean customerBean;
    @Override
    public void onBackPressed() {
        // The default back handling runs first. The finish call and the reset of the shared
        // selections follow, as in the back-title path.
        super.onBackPressed();
        finish();
        initAllBtnData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Baidu statistics resume and pause are paired here so each visit to this page is timed.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
