/*
 * Runs a job-list filter screen: a column of tabs on the left swaps a person, floor/building or
 * reason fragment into a shared container. The fragments and this activity share the current
 * selections through public static lists. "Complete" flattens those lists into comma-terminated id
 * strings on one ParamsBean and posts it on the event bus. "Save" does the same, then stores the
 * bean under a name in ScreenParamsStore at the first free slot from 1 to 5. Events from other
 * screens swap fragments, reset the tabs or change the column widths, and reset, back and save
 * empty the static lists and post INIT_BTN.
 */
package com.calsalia.property.business.jobscreen.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.calsalia.property.R;
import com.calsalia.property.offlinecache.ScreenParamsStore;
import com.calsalia.property.business.getreasonlist.bean.GetReasonInfo;
import com.calsalia.property.business.jobscreen.bean.Person;
import com.calsalia.property.business.jobscreen.bean.ScreenParamsBean;
import com.calsalia.property.business.jobscreen.fragment.FloorFragment;
import com.calsalia.property.business.jobscreen.fragment.PersonFragment;
import com.calsalia.property.business.jobscreen.fragment.ReasonFragment;
import com.calsalia.property.business.jobscreen.fragment.SelectFloorFragment;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.bean.ReportPBean;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles its own clicks for the title bar, the bottom buttons and the save-filter popup; the tab
 * labels get separate anonymous listeners in initView.
 */
public class JobScreenActivity extends QdBaseActivity implements View.OnClickListener {

    private TextView mTextTitle;
    private ImageView mImageBack;

    /**
     * Two alternative bodies of the save popup: the name-input area, and a notice shown when the
     * filter limit is reached.
     */
    private LinearLayout ll_savescreen_container, ll_over_screenlist;

    private ImageView iv_pop_dismiss;

    private TextView tv_menu_text;
    private TextView tv_save_screen;
    /**
     * Parallel arrays indexed by tab position: mName holds each row's label (child 1) and
     * mNameImage its selection marker (child 0).
     */
    private TextView mName[], mNameImage[];
    private TextView tv_reset, tv_complete;
    private LinearLayout mlinear;
    private FrameLayout mframeLayout;


    private SelectFloorFragment selectFloorFragment;
    private ReasonFragment reasonFragment;
    private FloorFragment floorFragment, floorFragments;
    private FragmentManager fragmentManager;
    private PersonFragment personFragment;


    private PopupWindow popupWindow;
    private View popView;
    private TextView tv_pop_dismiss, tv_save;
    private EditText et_screen_name;


    /**
     * Dims the whole activity window by setting its alpha; initPop uses 0.5 while the popup is
     * open, and PopupDismissListener puts it back to 1.
     */
    private void BackgroudAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow()
                .getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }


    /**
     * 社区ID列表
     */
    public static List<String> mlistCom = new ArrayList<String>();
    /**
     * Derived lists rebuilt by initComData from the static selection lists; they only feed the
     * comma-joined strings in paramsBean.
     */
    private List<String> mlistbuild = new ArrayList<String>();
    private List<String> mlistRoom = new ArrayList<String>();

    private List<String> mlistReason = new ArrayList<String>();
    public static final String TAG = "JobScreenActivity";

    /**
     * The single filter bean filled by initComData and then posted or saved; this same instance is
     * reused for every complete or save made while the activity lives.
     */
    private ScreenParamsBean.ParamsBean paramsBean = new ScreenParamsBean.ParamsBean();

    ReportPBean customerBean;

    public static String jobstate;

    /**
     * Static selection lists that other classes can read and fill; this activity only reads,
     * clears and converts them, and they keep their content across activity instances until
     * cleared.
     */
    public static List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity> mBuildInfos = new ArrayList<>();

    public static List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity> mRoomInfos = new ArrayList<>();

    public static List<GetReasonInfo.DataEntity.ReasonListEntity> mReasonListInfo = new ArrayList<>();
    public static List<Person> mPersonInfo = new ArrayList<>();

    // 清空
    private void clearAllData() {
        // Because the selection lists are static, clearing them here also empties them for every
        // other class reading them.
        mBuildInfos.clear();
        mRoomInfos.clear();
        mPersonInfo.clear();
        mReasonListInfo.clear();
        mlistbuild.clear();
        mlistRoom.clear();
        mlistReason.clear();
        mlistReason.clear();
        mlistCom.clear();
    }

    private void initAllBtnData() {
        clearAllData();
        // Posted after clearing, so listeners that reset their buttons on INIT_BTN see the lists
        // already empty.
        EventAction<String> eventAction = new EventAction(EventType.INIT_BTN);
        EventBusManager.getInstance().post(eventAction);
    }

    private void initComData() {
        if (mBuildInfos == null && mRoomInfos == null && mReasonListInfo == null) {
            return;
        }

        // Rebuilding from scratch on each call keeps a second complete or save from appending ids
        // twice.
        mlistbuild.clear();
        mlistRoom.clear();
        mlistReason.clear();
        for (int i = 0; i < mBuildInfos.size(); i++) {
            mlistbuild.add(mBuildInfos.get(i).getBuildId());
        }

        // Adds each room id and removes that room's building from mlistbuild, so a building is
        // sent only when none of its rooms is picked. Example: buildings A and B with room r1 in A
        // gives a buildid of "B," and a roomid of "r1,".
        for (int i = 0; i < mRoomInfos.size(); i++) {
            mlistRoom.add(mRoomInfos.get(i).getRoomId());
            List list = new ArrayList();
            for (int j = 0; j < mlistbuild.size(); j++) {
                if (mlistbuild.get(j).equals(mRoomInfos.get(i).getBuildId())) {
                    list.add(mlistbuild.get(j));
                }
            }
            mlistbuild.removeAll(list);
        }

        for (int i = 0; i < mReasonListInfo.size(); i++) {
            mlistReason.add(mReasonListInfo.get(i).getWoTypeId());
        }

        // The HashSet drops duplicate community ids, but its iteration order is unspecified; every
        // id is followed by a comma, including the last.
        Set setCom = new HashSet<>(mlistCom);

        StringBuffer sb_com = new StringBuffer();

        for (Iterator iterator = setCom.iterator(); iterator.hasNext(); ) {
            sb_com.append(iterator.next() + ",");
        }

        paramsBean.setCommunity(sb_com.toString());


        Set set = new HashSet<>(mlistbuild);
        StringBuffer sb = new StringBuffer();
        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            sb.append(iterator.next() + ",");
        }
        paramsBean.setBuildid(sb.toString());

        // Room and reason ids are not deduplicated and keep the order in which they sit in their
        // lists.
        StringBuffer sb_room = new StringBuffer();
        for (int i = 0; i < mlistRoom.size(); i++) {
            sb_room.append(mlistRoom.get(i) + ",");
        }
        paramsBean.setRoomid(sb_room.toString());

        StringBuffer sb_reason = new StringBuffer();
        for (int i = 0; i < mlistReason.size(); i++) {
            sb_reason.append(mlistReason.get(i) + ",");
        }
        paramsBean.setReasoneid(sb_reason.toString());

        // Runs last, so the job state is decided after all the id strings are set.
        initJobstate();
    }

    /**
     * Uses add rather than replace because the container starts empty, then marks tab 0 as
     * selected to match the fragment shown.
     */
    private void initFristFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        personFragment = new PersonFragment();
        Bundle b = new Bundle();
        b.putInt("JobScreenActivity", 0);
        personFragment.setArguments(b);
        fragmentTransaction.add(R.id.fl_job_srceen_container, personFragment);
        fragmentTransaction.commitAllowingStateLoss();

        mName[0].setEnabled(false);
        mNameImage[0].setVisibility(View.VISIBLE);
    }

    private void initJobstate() {

        if (mPersonInfo == null) {
            return;
        }

        // A job state is set only when exactly one person entry is selected and its name equals
        // one of the two fixed strings ("2" for the first, "3" for the second). In every other
        // case paramsBean keeps whatever job state it held before.
        if (mPersonInfo.size() == 1) {
            if (mPersonInfo.get(0).getName().equals("我创建的")) {
                paramsBean.setJobstate("2");
            } else if (mPersonInfo.get(0).getName().equals("我处理的")) {
                paramsBean.setJobstate("3");
            }
        }
    }

    /**
     * 筛选器初始化
     */
    private void initPop() {
        //加载弹出框的布局
        popView = View.inflate(this, R.layout.dialog_save_screen, null);
        // Both bodies live in the same inflated layout, and only their visibility decides which
        // one shows.
        ll_savescreen_container = popView.findViewById(R.id.ll_savescreen_container);
        ll_over_screenlist = popView.findViewById(R.id.ll_over_screenlist);

        iv_pop_dismiss = popView.findViewById(R.id.iv_dismiss);
        iv_pop_dismiss.setOnClickListener(this);

        et_screen_name = popView.findViewById(R.id.et_save_screen);
        tv_pop_dismiss = popView.findViewById(R.id.tv_screen_dismiss);
        tv_save = popView.findViewById(R.id.tv_save_screen_list);


        tv_pop_dismiss.setOnClickListener(this);
        tv_save.setOnClickListener(this);

        // Width wraps the content, the height is a fixed 1000 px, and focusable is true so the
        // name field can receive keyboard input.
        popupWindow = new PopupWindow(popView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1000,
                true);

        // Lets the soft keyboard open for the name field and resizes the popup instead of covering
        // it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置背景
        Drawable background = new BitmapDrawable();
        // A non-null background drawable lets the outside-touch setting on the next line dismiss
        // the popup.
        popupWindow.setBackgroundDrawable(background);
        popupWindow.setOutsideTouchable(true);

        // Shown centred over the activity's root layout, and the window is dimmed right after.
        popupWindow.showAtLocation((View) findViewById(R.id.ll_jobscreen_activity), Gravity.CENTER, 0, 0);
        BackgroudAlpha(0.5f);
        // Restoring the alpha in the dismiss listener covers every way the popup closes, including
        // outside touches and the two dismiss buttons.
        popupWindow.setOnDismissListener(new PopupDismissListener());

        ScreenParamsBean screenParamsBean = ScreenParamsStore.getScreenParams();
        // More than 4 stored filters means all five position slots used by saveScreen are taken.
        // The popup then switches to the limit notice, hides the save button and turns the dismiss
        // button into a bold acknowledgement.
        if (screenParamsBean != null && screenParamsBean.getParamsBeanList().size() > 4) {
            ll_savescreen_container.setVisibility(View.GONE);
            ll_over_screenlist.setVisibility(View.VISIBLE);
            tv_save.setVisibility(View.GONE);
            tv_pop_dismiss.setText(R.string.text_iknow);
            tv_pop_dismiss.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        et_screen_name.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // True when the text has leading or trailing whitespace. Trimming removes that
                // whitespace, e.g. "ab " becomes "ab". setText
                // re-enters this watcher with the trimmed text.
                if (s.toString().trim().length() < s.toString().length()) {
                    showToast("筛选器名称不能输入空字符");
                    et_screen_name.setText(s.toString().trim());
                    //移动光标
                    et_screen_name.setSelection(et_screen_name.getText().length());
                    return;
                } else {
                    // Only shows a warning when the length reaches exactly 6; this watcher does
                    // not cut the text.
                    if (s.length() == 6) {
                        showToast("筛选器名称不能超过6个字");
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Registered in initPop; it undoes the 0.5 window dim however the popup is closed.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            BackgroudAlpha(1f);
        }
    }

    /**
     * 保存筛选器
     */
    private void saveScreen() {
        // Expects initComData to have run just before, so paramsBean already holds the current
        // selections.
        ScreenParamsBean screenParams = ScreenParamsStore.getScreenParams();

        // A null store means nothing has been saved yet, so the else branch skips the limit,
        // duplicate-name and slot checks and uses position 1.
        if (screenParams != null) {
            if (screenParams.getParamsBeanList().size() > 4) {
                ll_savescreen_container.setVisibility(View.GONE);
                ll_over_screenlist.setVisibility(View.VISIBLE);
                tv_save.setVisibility(View.GONE);
                tv_pop_dismiss.setText(R.string.text_iknow);
                tv_pop_dismiss.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                if (TextUtils.isEmpty(et_screen_name.getText())) {
                    showToast("请输入筛选器名称");
                    return;
                }
                if (paramsBean == null) {
                    showToast("筛选条件不能为空");
                    return;
                } else {

                    // The duplicate check compares the trimmed input with each stored name by
                    // exact, case-sensitive equality.
                    String etName = et_screen_name.getText().toString().trim();
                    for (int i = 0; i < screenParams.getParamsBeanList().size(); i++) {
                        if (screenParams.getParamsBeanList().get(i).getName().equals(etName)) {
                            showToast("该筛选器名称已存在");
                            return;
                        }
                    }


                    // Joins every stored position into one digit string, e.g. positions 1, 3 and 4
                    // give "134". The chain below then picks the lowest missing digit from 1 to 5,
                    // here 2.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < screenParams.getParamsBeanList().size(); i++) {
                        //获取所存在的position
                        sb.append(screenParams.getParamsBeanList().get(i).getPosition() + "");
                    }

                    String strs = sb.toString();

                    if (!strs.contains("1")) {
                        paramsBean.setPosition(1);
                    } else if (!strs.contains("2")) {
                        paramsBean.setPosition(2);
                    } else if (!strs.contains("3")) {
                        paramsBean.setPosition(3);
                    } else if (!strs.contains("4")) {
                        paramsBean.setPosition(4);
                    } else if (!strs.contains("5")) {
                        paramsBean.setPosition(5);
                    }

                    // The name is stored trimmed, the same value that was checked for duplicates
                    // above.
                    paramsBean.setName(et_screen_name.getText().toString().trim());
                    // Stored first and then posted as CRM_SAVE_SCREEN_TYPE, so listeners receive
                    // the same bean instance that was saved.
                    ScreenParamsStore.addScreenParam(paramsBean);

                    EventAction<ScreenParamsBean.ParamsBean> eventAction = new EventAction(EventType.CRM_SAVE_SCREEN_TYPE);
                    eventAction.data1 = paramsBean;
                    EventBusManager.getInstance().post(eventAction);

                    /**
                     * 初始化所有按钮
                     */
                    initAllBtnData();


                    // Dismissing the popup fires PopupDismissListener, which restores the window
                    // alpha during finish.
                    finish();
                    popupWindow.dismiss();
                }
            }
        } else {
            if (TextUtils.isEmpty(et_screen_name.getText())) {
                showToast("请输入筛选器名称");
                return;
            }

            // First-ever filter: position 1 is free by definition because the store has no list
            // yet.
            paramsBean.setPosition(1);
            paramsBean.setName(et_screen_name.getText().toString());
            ScreenParamsStore.addScreenParam(paramsBean);

            EventAction<ScreenParamsBean.ParamsBean> eventAction = new EventAction(EventType.CRM_SAVE_SCREEN_TYPE);
            eventAction.data1 = paramsBean;
            EventBusManager.getInstance().post(eventAction);

            /**
             * 初始化所有按钮
             */
            initAllBtnData();

            finish();
            popupWindow.dismiss();
        }
    }


    /**
     * Switches the container to the fragment for tab i. For tab 1, FloorFragment is added when no
     * building is selected; otherwise SelectFloorFragment replaces the content using the
     * customerBean from the last COMMUNITY_FLOOR event. Any other i commits an empty transaction.
     */
    public void initFragment(int i) {
        Bundle b = new Bundle();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (i) {
            case 0:
                personFragment = new PersonFragment();
                b.putInt("JobScreenActivity", i);
                personFragment.setArguments(b);
                fragmentTransaction.replace(R.id.fl_job_srceen_container, personFragment);
                break;
            case 1:
                if (mBuildInfos.isEmpty()) {
                    floorFragment = new FloorFragment();
                    b.putInt("JobScreenActivity", i);
                    floorFragment.setArguments(b);
                    fragmentTransaction.add(R.id.fl_job_srceen_container, floorFragment);
                } else {
                    selectFloorFragment = new SelectFloorFragment();
                    b.putParcelable("JobScreenActivity", customerBean);
                    b.putInt("jobScreen", 1);
                    selectFloorFragment.setArguments(b);
                    fragmentTransaction.replace(R.id.fl_job_srceen_container, selectFloorFragment);
                }
                break;
            case 2:
                reasonFragment = new ReasonFragment();
                b.putInt("JobScreenActivity", i);
                reasonFragment.setArguments(b);
                fragmentTransaction.replace(R.id.fl_job_srceen_container, reasonFragment);

                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost of the change possibly not being restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_job_screen);

        // Every fragment transaction in this class begins from this manager.
        fragmentManager = getSupportFragmentManager();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        mTextTitle = findViewById(R.id.content_title);
        mTextTitle.setText("筛选");

        mImageBack = findViewById(R.id.back_title);

        tv_menu_text = findViewById(R.id.menu_text_title);
        tv_menu_text.setVisibility(View.VISIBLE);
        tv_menu_text.setText("我的筛选器");

        tv_save_screen = findViewById(R.id.tv_save_screen);
        tv_reset = findViewById(R.id.tv_reset);
        tv_complete = findViewById(R.id.tv_complete);

        mlinear = (LinearLayout) findViewById(R.id.activity_job_srceen_linear);
        mframeLayout = (FrameLayout) findViewById(R.id.fl_job_srceen_container);


        // One label and one marker per child of the tab column. Each child must be a LinearLayout
        // with the marker at index 0 and the label at index 1, and the label's tag stores its
        // position for the click handler.
        mName = new TextView[mlinear.getChildCount()];

        mNameImage = new TextView[mlinear.getChildCount()];

        for (int i = 0; i < mName.length; i++) {

            mName[i] = (TextView) ((LinearLayout) mlinear.getChildAt(i)).getChildAt(1);
            mNameImage[i] = (TextView) ((LinearLayout) mlinear.getChildAt(i)).getChildAt(0);

            mName[i].setTag(i);

            mName[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enables every label and hides every marker, then disables and marks only the
                    // clicked tab, so exactly one tab appears selected.
                    int position = (Integer) v.getTag();
                    for (int j = 0; j < mName.length; j++) {
                        mName[j].setEnabled(true);
                        mNameImage[j].setVisibility(View.GONE);
                    }
                    mName[position].setEnabled(false);
                    mNameImage[position].setVisibility(View.VISIBLE);
                    initFragment(position);

                    // Posts layout type 2, which onEventBusListener turns into equal weights for
                    // the tab column and the container.
                    EventAction<Integer> eventAction = new EventAction<>(EventType.CRM_SCREEN_LAYOUT);
                    eventAction.data1 = 2;
                    EventBus.getDefault().post(eventAction);
                }
            });
        }
        // Runs after the arrays are filled, since it marks mName[0] and mNameImage[0].
        initFristFragment();
    }

    @Override
    protected void getData() {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the selections after finish still works because finish only schedules the
        // close.
        finish();

        /**
         * 初始化所有按钮数据
         */
        initAllBtnData();

    }

    @Override
    protected void setListener() {
        mImageBack.setOnClickListener(this);

        tv_menu_text.setOnClickListener(this);
        tv_save_screen.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back clears selections and posts INIT_BTN; complete, further down, clears them without
        // posting INIT_BTN.
        if (id == R.id.back_title) {//返回
            finish();

            /**
             * 初始化所有按钮数据
             */
            initAllBtnData();
        } else if (id == R.id.menu_text_title) {//我的筛选
            startActivity(new Intent(this, CrmScreenListActivity.class));
        } else if (id == R.id.tv_reset) {//重置
            /**
             * 重置所有筛选条件
             */
            initAllBtnData();

            EventAction<String> eventAction = new EventAction(EventType.RESET_SCREEN);
            EventBusManager.getInstance().post(eventAction);
        } else if (id == R.id.tv_complete) {//完成
            // Builds the id strings and job state, posts paramsBean as GET_REFJOBLIST, then closes
            // and empties the shared selections.
            initComData();

            EventAction<ScreenParamsBean.ParamsBean> eventAction1 = new EventAction(EventType.GET_REFJOBLIST);
            eventAction1.data1 = paramsBean;
            EventBusManager.getInstance().post(eventAction1);

            finish();

            clearAllData();
        } else if (id == R.id.tv_save_screen) {//保存筛选器
            // A filter can be saved only when at least one of the four selection lists has an
            // entry; otherwise a toast is shown and no popup opens.
            if (mPersonInfo.size() == 0 && mBuildInfos.size() == 0 && mReasonListInfo.size() == 0 && mRoomInfos.size() == 0) {
                showToast(R.string.crm_dialog);
            } else {
                initPop();
            }
        } else if (id == R.id.iv_dismiss) {
            popupWindow.dismiss();
        } else if (id == R.id.tv_screen_dismiss) {
            popupWindow.dismiss();
        } else if (id == R.id.tv_save_screen_list) {
            // initComData must run first so that saveScreen stores the current selections and not
            // stale strings.
            initComData();
            saveScreen();
        }
    }


    @Override
    protected void onEventBusListener(EventAction eventAction) {
        // One transaction is opened for every event and committed at the end, even for event types
        // that add no fragment.
        FragmentTransaction transaction = fragmentManager.beginTransaction();


        switch (eventAction.getType()) {
            case COMMUNITY_FLOOR:
                // Kept in a field so that initFragment(1) can rebuild SelectFloorFragment with the
                // same community later.
                customerBean = (ReportPBean) eventAction.getData1();
                selectFloorFragment = new SelectFloorFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("JobScreenActivity", customerBean);
                bundle.putInt("jobScreen", (Integer) eventAction.getData2());
                selectFloorFragment.setArguments(bundle);
                transaction.replace(R.id.fl_job_srceen_container, selectFloorFragment);
                break;
            case BACK_COMMUNITY:
                // Going back to the community level drops every building and room selection before
                // FloorFragment is added on top.
                floorFragment = new FloorFragment();
                mBuildInfos.clear();
                mRoomInfos.clear();
                mlistbuild.clear();
                mlistRoom.clear();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("JobScreenActivity", 1);
                floorFragment.setArguments(bundle1);
                transaction.add(R.id.fl_job_srceen_container, floorFragment);
                break;
            case RESET_SCREEN:
                personFragment = new PersonFragment();
                Bundle b = new Bundle();
                b.putInt("JobScreenActivity", 0);
                personFragment.setArguments(b);
                transaction.replace(R.id.fl_job_srceen_container, personFragment);

                // Resets the tab markers to tab 0; this assumes the tab column has at least three
                // rows.
                mName[0].setEnabled(false);
                mNameImage[0].setVisibility(View.VISIBLE);
                mName[1].setEnabled(true);
                mNameImage[1].setVisibility(View.GONE);
                mName[2].setEnabled(true);
                mNameImage[2].setVisibility(View.GONE);

                break;

            case CRM_SCREEN_LAYOUT:
                // Type 1 gives the container twice the width of the tab column (1:2), type 2 makes
                // them equal (1:1), and any other value changes nothing.
                int type = (int) eventAction.getData1();
                switch (type) {
                    case 1:
                        mlinear.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        mframeLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                        break;
                    case 2:
                        mlinear.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        mframeLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        break;
                    default:
                        break;
                }
                break;
        }

        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with StatService.onPause below, so the analytics library can measure the time
        // spent on this page.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

}
