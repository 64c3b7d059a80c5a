/*
 * Shows a week strip of dates, a drop-down month calendar and five tabbed task-list fragments, and
 * keeps them in step through the shared selectedDate. Dates that have tasks are fetched per month
 * and appended to taskDateList, which both calendar views read to draw their marks. Picking a day
 * in either calendar goes through doSelectDate, which passes the date on to every fragment. The
 * sync button starts a chain of four requests (task list, CRM flag, problem labels, responsible
 * persons), where each success starts the next and caches its response. Any failure in the chain
 * closes the dialog, shows a failure toast and stops there.
 */
package com.calsalia.quality.newquality.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.cache.ApiCache;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.intent.QualityPreferences;
import com.calsalia.quality.newquality.adapter.BaseViewPagerFragmentAdapter;
import com.calsalia.quality.newquality.bean.ProblemLableBean;
import com.calsalia.quality.newquality.bean.QualityTaskLabelBean;
import com.calsalia.quality.newquality.calendar.MonthDateView;
import com.calsalia.quality.newquality.calendar.WeekDayView;
import com.calsalia.quality.newquality.fragment.QualityTaskListFragment;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.PermissionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QualityCalendarActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * View references are bound in initView. Listeners are attached to them in setListener, so
     * initView must run before setListener.
     */
    private ImageView mIvBack;
    private TextView mTvTitle;
    private WeekDayView mWeekDayView;
    private ImageButton mIvArrow;
    private ImageView mIvAddTask, mIvSync, mIvSearch;

    private ViewPager mViewpager;
    private TabLayout mTabLayout;
    private BaseViewPagerFragmentAdapter mPagerAdapter;
    private List<Fragment> mFragments;

    /**
     * Built once on the first showCalendarDialog call and reused after that. While it is showing,
     * the back button closes it instead of finishing the activity.
     */
    private PopupWindow popupWindow;

    /**
     * Lives inside popupWindow's content view, so it stays null until the popup has been shown
     * once.
     */
    private MonthDateView mMonthDateView;
    private int tabPosition;//当前显示的是哪个Fragment
    /**
     * Touch positions in the popup's own coordinates, read only by its touch listener to measure
     * the vertical drag distance.
     */
    private int downY;
    private int upY;

    /**
     * 点击后选中的日历日期
     */
    private String selectedDate;
    private RelativeLayout mRlDateTitle;
    /**
     * 存放需要在日历中做标记的日期
     */
    private ArrayList<String> taskDateList;
    /**
     * Matched in onRequestPermissionsResult to pick out this activity's location permission
     * request.
     */
    private static final int PERMISSON_REQUEST_CODE = 0x00;//请求码
    /**
     * Kept so that onDestroy can dismiss the mobile-network confirmation if it is still open.
     */
    private Dialog downloadDialog;

    @Override
    protected void getData() {
        // Starts with today's date, so search and the first popup both use today until the user
        // picks another day.
        taskDateList = new ArrayList<>();
        selectedDate = TimeUtils.getDate("yyyy-MM-dd");
        // requestData does nothing while mWeekDayView is still null, so it only fetches if
        // initView has already run.
        requestData();
        initViewPager();

    }

    /**
     * Fetches task marks for every month the visible week touches. For example, a week from
     * 2017-10-30 to 2017-11-05 trims each date after its last hyphen and gives [2017-10, 2017-11],
     * so two requests are sent. A week inside one month sends only one. Each date must contain a
     * hyphen, or substring gets an end index of -1 and throws.
     */
    private void requestData() {

        ArrayList<String> yearMonthList = new ArrayList<>();
        if (mWeekDayView != null) {
            List<String> weekDates = mWeekDayView.getWeekDates();
            //list中为选中日期所在一周的7天
            for (String tempDate : weekDates) {
                //截取的是当前日期（如2017-11-03）所在的月份，如(2017-11)
                String yearMonth = tempDate.substring(0, tempDate.lastIndexOf("-"));
                if (!yearMonthList.contains(yearMonth)) {
                    yearMonthList.add(yearMonth);
                }
            }
        }
        //上述逻辑是为了,去除掉重复的yearMonth
        if (!yearMonthList.isEmpty()) {
            //已获取到当天日期所在的月份，即yearMonth
            for (String yearMonth : yearMonthList) {
                // A null month view means the results only refresh the week strip.
                getCalendarTask(TimeUtils.getDate(yearMonth), null);
            }
        }
    }

    /**
     * 选择人弹框数据
     */
    private void getAllResponsiblePerson() {
        QualityApi.queryAppConfig(new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException error, String errMsg) {
                dialogOff();
                ToastUtil.show(mContext, Util.getString(R.string.qm_new_sync_data_failure));
            }

            @Override
            public void onSuccessCallBack(String result) {
                ApiCache.writeApiCache("allPerson", result);
                // The success path passes 1500L to dialogOff, unlike the failure paths in the
                // chain, which call it with no argument.
                dialogOff(1500L);
                ToastUtil.show(mContext, Util.getString(R.string.qm_new_sync_data_success));
            }
        });
    }

    /**
     * 获取问题标签列表
     */
    private void getProblemLables() {
        QualityApi.queryMainConfig(new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException error, String errMsg) {
                dialogOff();
                ToastUtil.show(mContext, Util.getString(R.string.qm_new_sync_data_failure));
            }

            @Override
            public void onSuccessCallBack(String result) {
                // The next step starts before this response is parsed, so it runs even when the
                // parsed bean or its data is null. In that case only the "problemLabel" cache
                // write is skipped.
                getAllResponsiblePerson();
                ProblemLableBean mProblemLableBean = JSON.parseObject(result, ProblemLableBean.class);
                if (mProblemLableBean != null && mProblemLableBean.getData() != null) {
                    ApiCache.writeApiCache("problemLabel", result);
                }
            }
        });
    }

    /**
     * 获取所有任务
     */
    private void getAllQualityTaskList() {
        QualityApi.queryTasksByDate(TimeUtils.getDate("yyyy-MM-dd"), new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException error, String errMsg) {
                dialogOff();
                ToastUtil.show(mContext, Util.getString(R.string.qm_new_sync_data_failure));
            }

            @Override
            public void onSuccessCallBack(String result) {
                // Caches the raw response with no check of its content, then moves on to the CRM
                // step.
                ApiCache.writeApiCache("allQualityTask", result);
                getBuyCrmState();
            }
        });
    }

    /**
     * 获取组织是否购买crm 标识 参数
     */
    private void getBuyCrmState() {
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.crmConfigUrl,
                StringUtils.getString(R.string.qm_new_task_detail_point_question_record), ReportBusinessType.NewQM.name());
        QualityApi.queryOrganTasks(QualityPreferences.getOrganId(), new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException error, String errMsg) {
                dialogOff();
                ToastUtil.show(mContext, Util.getString(R.string.qm_new_sync_data_failure));
            }

            @Override
            public void onSuccessCallBack(String result) {
                try {
                    // The saved CRM state changes only when the response has both a "data" object
                    // and a "flag" key. Otherwise the value already stored is left as it is.
                    JSONObject jsonResult = JSON.parseObject(result);
                    if (jsonResult != null && jsonResult.containsKey("data")){
                        JSONObject data = jsonResult.getJSONObject("data");
                        if (data != null && data.containsKey("flag")){
                            QualityPreferences.saveCrmState(data.getBoolean("flag"));
                        }
                    }
                } catch (JSONException e) {
                    // A parse error is only printed. The chain still goes on to getProblemLables
                    // below.
                    e.printStackTrace();
                }
                getProblemLables();
            }
        });
    }

    @Override
    protected void initView() {
        mRlDateTitle = (RelativeLayout) findViewById(R.id.rl_date_title);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvAddTask = (ImageView) findViewById(R.id.iv_add_task);
        mIvSync = (ImageView) findViewById(R.id.iv_sync);
        mIvSearch = (ImageView) findViewById(R.id.iv_search);
        mWeekDayView = (WeekDayView) findViewById(R.id.week_day_view);
        mIvArrow= (ImageButton) findViewById(R.id.iv_arrow);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        // The title shows the year and month, e.g. 2017-11, until the calendar popup replaces it
        // with the calendar caption.
        mTvTitle.setText(TimeUtils.getDate("yyyy-MM"));

        mWeekDayView.setOnDayClick(new WeekDayView.DayClick() {

            @Override
            public void onWeekSwiped() {
                // Swiping the week strip opens the month popup directly. Unlike the arrow button,
                // it does not hide the add and sync buttons first.
                showCalendarDialog();
            }

            @Override
            public void onClickDay(String date) {
                if (date != null) {
                    // Trims the day part, so 2017-11-03 shows as 2017-11.
                    mTvTitle.setText(date.substring(0, date.lastIndexOf("-")));
                }
                // false keeps the current week, since the day was picked from the week already
                // shown.
                doSelectDate(date, false);
            }
        });
    }

    /**
     * Builds five task-list fragments, given indexes 0 to 4 and today's date. The titles are added
     * in the same order, so index 0 is undone, 1 finished, 2 all, 3 created and 4 executed.
     */
    private void initViewPager() {
        mFragments = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            mFragments.add(QualityTaskListFragment.newInstance(TimeUtils.getDate("yyyy-MM-dd"), i));
        }
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(StringUtils.getString(R.string.qm_task_list_title_undone));
        titleList.add(StringUtils.getString(R.string.qm_task_list_title_finish));
        titleList.add(StringUtils.getString(R.string.qm_task_list_title_all));
        titleList.add(StringUtils.getString(R.string.qm_task_list_title_create));
        titleList.add(StringUtils.getString(R.string.qm_task_list_title_execute));
        mPagerAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager(), mFragments, titleList);
        // A limit of 4 with five pages keeps every fragment alive, so the tabs are not recreated
        // when the user switches between them.
        mViewpager.setOffscreenPageLimit(4);
        mViewpager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewpager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the selected index is tracked. The search button passes it on, and it stays
                // 0 until the user picks another tab.
                tabPosition = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * @param date   选中的日期
     * @param update true:更新mWeekDayView的周，并刷新
     */
    private void doSelectDate(String date, boolean update) {
        selectedDate = date;
        if (update && mWeekDayView != null) {
            mWeekDayView.setWeekByDate(selectedDate);
            requestData();
            if (taskDateList != null) {
                // The marks already held are applied now. The requests just sent add new dates
                // later, and their success handler refreshes the week strip again.
                mWeekDayView.setTaskListDate(taskDateList);
            }
            mWeekDayView.refresh();
        }

        if (!CollectionUtils.isEmpty(mFragments)) {
            for (int i = 0; i < mFragments.size(); i++) {
                QualityTaskListFragment f = (QualityTaskListFragment) mFragments.get(i);
                if (f != null) {
                    // The full date (yyyy-MM-dd) is passed even though the method name says
                    // year-month.
                    f.setCurrentYearMonth(date);
                }
            }
        }
    }

    /***
     * 获取日历数据
     *
     */
    private void getCalendarTask(String yearMonth, final MonthDateView monthDateView) {
        // A tracking request is sent on every call, before the stats query.
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.calendarDetailUrl,
                StringUtils.getString(R.string.qm_new_job_calendar), ReportBusinessType.NewQM.name());
        QualityApi.queryTaskStatsByDate(yearMonth, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                // Shows the loading dialog when the request starts; both the success and failure
                // handlers close it again.
                dialogOn();
            }

            @Override
            public void onFailureCallBack(HttpException error, String errMsg) {
                dialogOff();

                showToast(errMsg);
            }

            @Override
            public void onSuccessCallBack(String result) {
                dialogOff();
                QualityTaskLabelBean qualityTaskLabelBean = JSON.parseObject(result, QualityTaskLabelBean.class);
                if (qualityTaskLabelBean != null && qualityTaskLabelBean.getData() != null &&
                        !CollectionUtils.isEmpty(qualityTaskLabelBean.getData().getDateList())) {
                    List<String> timeStamps = qualityTaskLabelBean.getData().getDateList();
                    for (int i = 0; i < timeStamps.size(); i++) {
                        String longtime = timeStamps.get(i);
                        String date = TimeUtils.changeTampToDate("yyyy-MM-dd",longtime);
                        taskDateList.add(date);
                    }
                    // Both views are given the whole shared list, not just this month's dates.
                    if (mWeekDayView != null && !taskDateList.isEmpty()) {
                        mWeekDayView.setTaskListDate(taskDateList);
                        mWeekDayView.refresh();
                    }
                    if (monthDateView != null && !taskDateList.isEmpty()) {
                        monthDateView.setDaysHasThingList(taskDateList);
                        monthDateView.invalidate();
                    }
                }
            }
        });
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mIvAddTask.setOnClickListener(this);
        mIvArrow.setOnClickListener(this);
        mIvSync.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // With the popup open, back only closes it; the dismiss listener then restores the
            // title and buttons.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                finish();
            }
        } else if (id == R.id.iv_add_task) {
            startActivity(new Intent(this, QualityCreateTaskActivity.class));
        } else if (id == R.id.iv_arrow) {
            // Hidden while the popup is open; the popup's dismiss listener shows them again.
            mIvAddTask.setVisibility(View.GONE);
            mIvSync.setVisibility(View.GONE);
            showCalendarDialog();
        } else if (id == R.id.iv_sync) {
            // 2、3 为移动网络，需先确认
            if (NetWorkUtils.getAPNType(mContext) != 2
                    && NetWorkUtils.getAPNType(mContext) != 3) {
                // Puts today's date into the progress text and starts the chain at once. Otherwise
                // the user must confirm before the same chain starts.
                dialogOn(String.format(StringUtils.getString(R.string.qm_new_sync_data),
                        TimeUtils.getDate("yyy年MM月dd日")));
                getAllQualityTaskList();
            } else {
                downloadDialog = DialogUtil.showConfirm(mContext,
                        Util.getString(R.string.qm_download_data_use_mobile_network), new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                colorDialog.dismiss();
                                getAllQualityTaskList();
                            }
                        });
            }
        } else if (id == R.id.iv_search) {
            // Search opens with the currently selected date and the tab index.
            QualityActivityLauncher.startTaskSearch((Context) mContext, selectedDate, tabPosition);
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_quality_calendar);
        // Only the location permissions still denied are requested. The result is handled in
        // onRequestPermissionsResult.
        checkPermission();
    }

    private void checkPermission() {
        List<String> deniedPermissions = PermissionUtils.findDeniedPermissions(this, PermissionUtils.LOCATION_PERMISSIONS);
        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            ActivityCompat
                    .requestPermissions(
                            this,
                            deniedPermissions.toArray(new String[deniedPermissions
                                    .size()]),
                            PERMISSON_REQUEST_CODE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSON_REQUEST_CODE:
                // A denial only shows a toast; the screen keeps working and does not ask again.
                if (!PermissionUtils.verifyPermissions(grantResults)) {
                    ToastUtil.show(mContext, StringUtils.getString(R.string.qm_new_get_location_failure));
                }
                break;
            default:
                break;
        }
    }


    /**
     * 点击日历按钮,筛选日历，其实就是获取当月日历
     *
     * @return PopupWindow
     */
    public PopupWindow showCalendarDialog() {
        View contentView = View.inflate(this, R.layout.qm_dialog_quality_calendar, null);
        if (popupWindow == null) {
            // Passing false as the last argument makes the popup not take focus.
            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setContentView(contentView);
            LinearLayout llPreMonth = (LinearLayout) contentView.findViewById(R.id.ll_pre_month);
            LinearLayout llNextMonth = (LinearLayout) contentView.findViewById(R.id.ll_next_month);
            final TextView mTvYearMonth = (TextView) contentView.findViewById(R.id.tv_year_month);
            mMonthDateView = (MonthDateView) contentView.findViewById(R.id.monthDateView);
            ImageButton arrowButton= (ImageButton) contentView.findViewById(R.id.iv_arrow);
            // Applies whatever marks were loaded before the popup was built. Later loads update it
            // through getCalendarTask.
            if (!CollectionUtils.isEmpty(taskDateList)) {
                mMonthDateView.setDaysHasThingList(taskDateList);
                mMonthDateView.invalidate();
            }

            llPreMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMonthDateView.previousMonth();
                    //加载上一个月数据，获取当前年月（2017-11）
                    getCalendarTask(mMonthDateView.getSelectedYear() + "-"
                            + MonthDateView.padTwoDigits(mMonthDateView.getSelectedMonth() + 1), mMonthDateView);
                }
            });

            llNextMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMonthDateView.nextMonth();
                    //加载下一个月数据
                    getCalendarTask(mMonthDateView.getSelectedYear() + "-"
                            + MonthDateView.padTwoDigits(mMonthDateView.getSelectedMonth() + 1), mMonthDateView);
                }
            });

            arrowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the popup runs the dismiss listener below, which restores the bar
                    // state.
                    popupWindow.dismiss();
                }
            });

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (selectedDate != null) {
                        // Puts back the year-month of the selected date, replacing the calendar
                        // caption set when the popup opened.
                        mTvTitle.setText(selectedDate.substring(0, selectedDate.lastIndexOf("-")));
                    }
                    mIvAddTask.setVisibility(View.VISIBLE);
                    mIvSync.setVisibility(View.VISIBLE);
                }
            });

            contentView.setFocusable(true); //获取事件焦点
            contentView.setFocusableInTouchMode(true); //设置可触摸
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A vertical drag of more than 100 pixels closes the popup. For example, down
                    // at y=300 and up at y=150 is a drag of 150, so the popup closes; up at y=250
                    // is only 50, so it stays. Returning true consumes every touch on the content
                    // view.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            upY = (int) event.getY();
                            if (Math.abs(upY - downY) > 100) {
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            }
                            break;

                    }

                    return true;
                }
            });
            mMonthDateView.setDateClick(new MonthDateView.DateClick() {
                @Override
                public void onMonthSwiped(boolean isPreMonth) {
                    //向左右滑动月份View更新数据
                    getCalendarTask(mMonthDateView.getSelectedYear() + "-"
                            + MonthDateView.padTwoDigits(mMonthDateView.getSelectedMonth() + 1), mMonthDateView);
                }

                @Override
                public void onClickDate(String date) {//包括（年-月-日）
                    mTvYearMonth.setText(date);
                    //这里对activity内容进行修改，修改选中日期
                    doSelectDate(date, true);
                    popupWindow.dismiss();
                }
            });
            mMonthDateView.setYearMonthTextView(mTvYearMonth);
            popupWindow.setAnimationStyle(R.style.style_dialog_calendar_anim);
        }
        // Runs on every show, so the month view always opens at the current selectedDate, even
        // when the popup is reused.
        if (mMonthDateView != null && !TextUtils.isEmpty(selectedDate)) {
            mMonthDateView.setSelectedDate(selectedDate);
            mMonthDateView.invalidate();
        }
        // Swaps the year-month title for the calendar caption while the popup is shown.
        mTvTitle.setText(StringUtils.getString(R.string.qm_new_job_calendar));
        showAsDropDown(popupWindow, mRlDateTitle, 0, 0);
        return popupWindow;
    }

    /**
     * dialog下拉
     */
    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xOffset, int yOffset) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Only on API 25 the height is also fixed to the space below the anchor. For example,
            // a 1920-pixel display with the anchor at y=72, 144 pixels tall and no offset gives
            // 1920 − 72 − 144 − 0 = 1704.
            if (Build.VERSION.SDK_INT == 25) {
            /* PopupWindow的高度 = 屏幕高度 - 锚点的y坐标 - 锚点的高度 - y方向的偏移量
            * */
                popupWindow.setHeight(((WindowManager) popupWindow.getContentView().getContext()
                        .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight()
                        - location[1] - anchor.getHeight() - yOffset);
            }
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, location[1] + anchor.getHeight() + yOffset);
        } else {
            popupWindow.showAsDropDown(anchor, xOffset, yOffset);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Analytics pause calls, paired with the resume calls in onResume.
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A calendar-detail event is logged every time the activity comes back to the front, not
        // only on first start.
        MobclickAgent.onEvent(mContext, "event_query_calendar_detail");
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open popup or confirmation dialog so they do not outlive the activity window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        UserReportUtils.saveBusinessType("");
    }

}
