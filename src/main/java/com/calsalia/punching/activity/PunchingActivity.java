/*
 * Shows the day's punch screen from a CheckInfoBean.DataBean passed in the launching Intent, and
 * submits punches through PunchRequest. getData reads that bean and starts a background thread
 * that advances currentTime once per second and posts the formatted clock to handler for tv_time.
 * It then picks one screen state from dutyStatus and canSign. The location-permission path leads
 * into punchingStatus, which decides whether the punch button is shown; onClick turns button and
 * refresh taps into checking(type), whose success callback redraws the screen or, for period
 * punching, refetches the bean and reruns getData. The layout must be set and views bound before
 * getData runs, and onDestroy interrupts the clock thread.
 */
package com.calsalia.punching.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.punching.R;
import com.calsalia.punching.bean.CheckInfoBean;
import com.calsalia.punching.bean.PunchBean;
import com.calsalia.punching.navigation.PunchNavigator;
import com.calsalia.punching.request.PunchRequest;
import com.calsalia.punching.service.PunchUrlConstants;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.List;

/**
 * Function: 打卡Activity <br>
 */
public class PunchingActivity extends QdBaseActivity implements View.OnClickListener {
    /**
     * Request code shared by showPermission and onRequestPermissionsResult, which ignores results
     * carrying any other code.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    private ImageView iv_no_click;
    private TextView tv_distance;
    private TextView tv_time;
    private TextView tv_punch_location;
    private TextView tv_punch_time;
    private String mLocationAddress;

    private RelativeLayout ll_map;
    private TextView tv_refresh;
    private LinearLayout ll_punch_complete;
    private TextView tv_punch_status;
    private TextView tv_punch_later;
    private TextView tv_punch_complete_refresh;
    private TextView tv_punch_complete;
    private TextView tv_daka;
    private TextView tv_location;
    public static final String INTENT_DATA = "data";
    protected TextView mTextTitle;
    protected ImageView mBtnBack;
    protected EditText mEditSearch;
    protected ImageView mBtnSearch;
    protected LinearLayout mLayoutSearch;
    private TextView mTvTip;
    protected TextView mTextMenu;
    protected ImageView mImageMenu;
    /**
     * Reset to 0 before each range comparison in punchingStatus and refreshlocation, so a location
     * counts as in range whenever its parsed range is above 0.
     */
    float distance;
    /**
     * range, latitude and longitude hold the last location that passed the range check; checking
     * sends them with the punch.
     */
    private String range;
    private String latitude;
    private String longitude;
    /**
     * Period id sent with each punch; getData takes it from the first check message, and onClick
     * replaces it with the chosen period's id when dutyStatus is 3.
     */
    private String ruleTimeId;
    /**
     * Compared with currentTime + 1 in onClick and in the type 0 success branch, so it must parse
     * as a long whenever those paths run.
     */
    private String targetTime;
    private String tarLat;
    private String tarLong;

    /**
     * Comes from the Intent or, after a period punch, from getPunchInfo; getData and the status
     * methods read it without a null check, except punchingStatus.
     */
    CheckInfoBean.DataBean checkInfoBean;
    /**
     * Written by the clock thread every second and read on the UI thread by onClick and the punch
     * callback, hence volatile; it starts from the bean's currentTime string.
     */
    volatile long currentTime;
    private ImageView iv_click;
    /**
     * getData interrupts any previous clock thread before creating a new one, so only the latest
     * keeps ticking.
     */
    Thread thread;
    /**
     * onClick dispatches on this copy rather than on the bean.
     */
    int dutyStatus;
    /**
     * Holds the confirmation dialogs from the iv_click branches so onDestroy can dismiss one that
     * is still showing.
     */
    private Dialog mDialog;
    private RelativeLayout mRlPeriod;
    private LinearLayout mLlFirstPeriod;
    private CheckBox mCbFirst;
    private TextView mTvFirstPeriod;
    private LinearLayout mLlSecondPeriod;
    private CheckBox mCbSecond;
    private TextView mTvSecondPeriod;

    View layoutHeader;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // Without an Intent checkInfoBean stays null, and getData would fail on its first access.
        setContentView(R.layout.activity_punching);
        Intent intent = getIntent();
        if (intent != null) {
            checkInfoBean = intent.getParcelableExtra(INTENT_DATA);
        }
        // Created on the UI thread, so the clock thread can update tv_time only through it; every
        // message's obj must be a String.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                String time = (String) msg.obj;
                tv_time.setText(time);
            }
        };
    }

    @Override
    protected void initTitleView(String title) {
        // Title-bar views come from the punch layout's own ids; mImageMenu must exist there, since
        // its icon is set without a null check.
        mBtnBack = (ImageView) findViewById(R.id.punch_back_title);
        mTextTitle = (TextView) findViewById(R.id.punch_content_title);
        if (mTextTitle != null && title != null) {
            mTextTitle.setText(title);
        }
        mLayoutSearch = (LinearLayout) findViewById(R.id.punch_container_search);
        mBtnSearch = (ImageView) findViewById(R.id.punch_search_btn_title);
        mEditSearch = (EditText) findViewById(R.id.punch_search_edit_title);
        mImageMenu = (ImageView) findViewById(R.id.punch_menu_title);
        mTextMenu = (TextView) findViewById(R.id.punch_menu_text_title);
        mImageMenu.setImageResource(R.drawable.ic_punch_record);
    }

    @Override
    protected void initView() {
        // Binds every view that getData and setListener touch, so it has to run before them.
        // tv_refresh and tv_punch_complete_refresh get their click listener here rather than in
        // setListener.
        initTitleView(StringUtils.getString(R.string.punch_app_name));
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        iv_click = (ImageView) findViewById(R.id.iv_click);
        iv_no_click = (ImageView) findViewById(R.id.iv_no_click);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_daka = (TextView) findViewById(R.id.tv_daka);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        tv_refresh.setOnClickListener(this);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        ll_map = findViewById(R.id.ll_map);
        tv_punch_location = findViewById(R.id.tv_punch_location);
        tv_punch_time = findViewById(R.id.tv_punch_time);
        ll_punch_complete = (LinearLayout) findViewById(R.id.ll_punch_complete);
        tv_punch_status = findViewById(R.id.tv_punch_status);
        tv_punch_later = findViewById(R.id.tv_punch_later);
        tv_punch_complete_refresh = findViewById(R.id.tv_punch_complete_refresh);
        tv_punch_complete_refresh.setOnClickListener(this);
        tv_punch_complete = findViewById(R.id.tv_punch_complete);

        mRlPeriod = (RelativeLayout) findViewById(R.id.rl_period);
        mLlFirstPeriod = (LinearLayout) findViewById(R.id.ll_first_period);
        mCbFirst = (CheckBox) findViewById(R.id.cb_first);
        mTvFirstPeriod = (TextView) findViewById(R.id.tv_first_period);
        mLlSecondPeriod = (LinearLayout) findViewById(R.id.ll_second_period);
        mCbSecond = (CheckBox) findViewById(R.id.cb_second);
        mTvSecondPeriod = (TextView) findViewById(R.id.tv_second_period);
    }

    @Override
    protected void getData() {
        // Only the first check message seeds ruleTimeId and targetTime; an empty or null list
        // leaves both as they were.
        List<CheckInfoBean.DataBean.CheckMsgBean> checkMsg = checkInfoBean.getCheckMsg();
        if (!CollectionUtils.isEmpty(checkMsg)) {
            if (checkMsg.size() > 0) {
                ruleTimeId = checkMsg.get(0).getRuleTimeId();
                targetTime = checkMsg.get(0).getTargetTime();
            }
        }
        // The bean's currentTime must be a numeric string; Long.parseLong throws otherwise, before
        // any thread is created.
        currentTime = Long.parseLong(checkInfoBean.getCurrentTime());
        // 开启一个子线程
        if (thread != null) {
            // Stops the old clock at its next sleep, which matters when getPunchInfo reruns
            // getData, so two threads never post to tv_time.
            thread.interrupt();
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        // Increments before formatting, so the first text shown is already one
                        // past the bean's value; the loop ends only when sleep throws
                        // InterruptedException.
                        currentTime++;
                        String  currentTimeTimeStr = TimeUtils.changeTampToDate("HH:mm:ss", currentTime + "");
                        handler.sendMessage(handler.obtainMessage(100,currentTimeTimeStr));
                        // Thread.sleep is static, so this sleeps the clock thread itself whatever
                        // the thread field holds.
                        thread.sleep(1000);  //睡眠1000毫秒
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        // dutyStatus 2 and 3 are tested before canSign, so a bean with dutyStatus 3 and canSign 1
        // gets the period screen, not the rest-day one. With canSign 1 the clock never starts and
        // no permission check runs. Any other canSign leaves the screen as laid out, with the
        // thread created but never started.
        dutyStatus = checkInfoBean.getDutyStatus();
        if (checkInfoBean.getDutyStatus() == 2) {
            thread.start();
            // 当日已打卡
            showPunchedTodayStatus();
        } else if (checkInfoBean.getDutyStatus() == 3) {
            thread.start();
            // showPermission may run punchingStatus now or, after a permission prompt, later;
            // showPeriodPunchingStatus still forces iv_click visible regardless of range.
            showPermission();
            // 分段打卡
            showPeriodPunchingStatus();
        } else if (checkInfoBean.getCanSign() == 1) {
            // 休息日
            showRestDayStatus();
        } else if (checkInfoBean.getCanSign() == 0) {
            thread.start();
            // For canSign 0 the tip is shown, and punchingStatus, reached through showPermission,
            // chooses between iv_click and the grey iv_no_click.
            mTvTip.setVisibility(View.VISIBLE);
            // 可以打卡
            showPermission();
        } else if (checkInfoBean.getCanSign() == 2) {
            thread.start();
            // The out-of-time state is drawn here as well; punchingStatus draws it again and also
            // hides the tip.
            showPermission();
            // 不在打卡时间内
            tv_distance.setVisibility(View.VISIBLE);
            tv_distance.setText(R.string.punch_unin_time);
            iv_no_click.setVisibility(View.VISIBLE);
            Util.setImageDrawable(iv_no_click, R.drawable.punching_hui);
        }

    }

    /**
     * Assigned in onQdCreate; the clock thread's posts assume it is set before getData starts the
     * thread.
     */
    private Handler handler;

    /**
     * 打卡状态
     */
    private void punchingStatus() {
        // A null bean leaves the view untouched, and the tip comes from the first check message
        // only.
        if (checkInfoBean != null) {
            List<CheckInfoBean.DataBean.CheckMsgBean> checkMsg = checkInfoBean.getCheckMsg();
            if (!CollectionUtils.isEmpty(checkMsg)) {
                if (checkMsg.size() > 0) {
                    mTvTip.setText(checkMsg.get(0).getTip());
                }
            }
            // dutyStatus is also copied in getData, so onClick sees the current value even
            // before location permission is granted.
            dutyStatus = checkInfoBean.getDutyStatus();
            // Only canSign 0 and 2 change the view here; 1 and any other value leave it alone.
            if (checkInfoBean.getCanSign() == 0) {
                int num = 0;//如果大于0则表示在打卡点范围内
                // Example: ranges "300" and "0" give num 1, since 0 < 300 passes and 0 < 0 fails,
                // and "300" with its coordinates is kept. When several pass, the last one wins.
                // Each range must parse as a float. An empty list keeps num at 0 and shows the
                // grey button.
                for (int i = 0; i < checkInfoBean.getLocations().size(); i++) {
                    distance = 0.0F;
                    if (distance < Float.parseFloat(checkInfoBean.getLocations().get(i).getRange())) {
                        num++;
                        range = checkInfoBean.getLocations().get(i).getRange();
                        latitude = checkInfoBean.getLocations().get(i).getLatitude();
                        longitude = checkInfoBean.getLocations().get(i).getLongitude();
                    }
                }
                // num above 0 shows the active punch button with the in-location text; otherwise
                // the grey iv_no_click is shown with whatever text tv_distance already holds.
                if (num > 0) {
                    iv_click.setVisibility(View.VISIBLE);
                    tv_distance.setVisibility(View.VISIBLE);
                    tv_distance.setText(R.string.punch_in_location);
                    tv_distance.setTextColor(Util.getColor(R.color.punch_inlocation));
                } else {
                    iv_no_click.setVisibility(View.VISIBLE);
                    tv_distance.setVisibility(View.VISIBLE);
                    Util.setImageDrawable(iv_no_click, R.drawable.punching_hui);
                }
            } else if (checkInfoBean.getCanSign() == 2) {
                //不在打卡时间内
                iv_no_click.setVisibility(View.VISIBLE);
                tv_distance.setVisibility(View.VISIBLE);
                tv_distance.setText(R.string.punch_unin_time);
                Util.setImageDrawable(iv_no_click, R.drawable.punching_hui);
                mTvTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 休息日
     */
    private void showRestDayStatus() {
        // Repeats the check from getData, so it draws nothing when called with any other canSign.
        if (checkInfoBean.getCanSign() == 1) {
            mTvTip.setVisibility(View.GONE);
            setVisibleLayout(R.drawable.ic_punching_rest);
            tv_punch_status.setText(R.string.punch_rest1);
            tv_punch_status.setTextColor(Util.getColor(R.color.punch_message));
            tv_punch_complete.setText(R.string.punch_rest2);
            tv_punch_complete.setTextColor(Util.getColor(R.color.punch_message));
        }
    }

    /**
     * 当日已打卡
     */
    private void showPunchedTodayStatus() {
        // The last check time is formatted as "yyyy-MM-dd HH:mm", and the location name is
        // appended to its label, so a null name appears as "null".
        ll_punch_complete.setVisibility(View.VISIBLE);
        tv_punch_time.setText(Util.getString(R.string.punch_complete_time) + TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm", checkInfoBean.getLastCheckTime()));
        tv_punch_location.setText(Util.getString(R.string.punch_complete_location) + checkInfoBean.getLastCheckLoName());
        setVisibleLayout(R.drawable.punching_complete);
        tv_punch_status.setText(R.string.punch_complete_unwork);
        // This link leads to the confirmation in onClick and then to refreshlocation.
        tv_punch_complete_refresh.setVisibility(View.VISIBLE);
    }

    /**
     * 分段打卡
     */
    private void showPeriodPunchingStatus() {
        // Needs at least two check messages, each with a non-null tip. Every "(" gets a line break
        // before it, so "Morning(08:00)" becomes "Morning" above "(08:00)".
        mRlPeriod.setVisibility(View.VISIBLE);
        List<CheckInfoBean.DataBean.CheckMsgBean> checkMsg = checkInfoBean.getCheckMsg();
        mTvFirstPeriod.setText(checkMsg.get(0).getTip().replace("(", "\n" + "("));
        mTvSecondPeriod.setText(checkMsg.get(1).getTip().replace("(", "\n" + "("));
        ll_punch_complete.setVisibility(View.GONE);
        mTvTip.setVisibility(View.GONE);
        // Shows the punch button regardless of location; onClick then requires one period to be
        // checked.
        iv_click.setVisibility(View.VISIBLE);
        tv_daka.setVisibility(View.VISIBLE);
        mRlPeriod.setVisibility(View.VISIBLE);
    }

    /**
     * 当日已打卡更新
     */
    private void refreshlocation() {
        // Uses the same range test as punchingStatus and overwrites range, latitude and longitude
        // with the last passing location. num 0 shows a toast and sends nothing; otherwise
        // checking(2) runs, and its success opens the record screen.
        int num = 0;//如果大于0则表示在打卡点范围内
        for (int i = 0; i < checkInfoBean.getLocations().size(); i++) {
            distance = 0.0F;
            if (distance < Float.parseFloat(checkInfoBean.getLocations().get(i).getRange())) {
                num++;
                range = checkInfoBean.getLocations().get(i).getRange();
                latitude = checkInfoBean.getLocations().get(i).getLatitude();
                longitude = checkInfoBean.getLocations().get(i).getLongitude();
            }
        }
        if (num == 0) {
            showToast(R.string.punch_unin_location);
        } else if (num > 0) {
            checking(2);
        }
    }

    private void setVisibleLayout(int resId) {
        // Swaps the punching view (map, distance, clock, button label) for a status view: resId
        // drawn in iv_no_click, plus the status and completion texts that the callers fill in
        // afterwards.
        ll_map.setVisibility(View.GONE);
        tv_distance.setVisibility(View.GONE);
        iv_no_click.setVisibility(View.VISIBLE);
        tv_time.setVisibility(View.GONE);
        tv_daka.setVisibility(View.GONE);
        Util.setImageDrawable(iv_no_click, resId);
        tv_punch_status.setVisibility(View.VISIBLE);
        tv_punch_complete.setVisibility(View.VISIBLE);
    }

    private void startLocation() {
        // The range decision happens entirely in punchingStatus; no position is read here.
        punchingStatus();
    }


    @Override
    protected void setListener() {
        // Together with the two listeners set in initView, every clickable view routes to onClick
        // below.
        iv_click.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mImageMenu.setOnClickListener(this);
        mLlFirstPeriod.setOnClickListener(this);
        mLlSecondPeriod.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. For iv_click the branch follows dutyStatus: 1 submits type 1,
        // with a confirmation when early; 0 submits type 0; 3 submits type 3 once a period is
        // chosen; 2 and other values do nothing.
        if (v.getId() == R.id.punch_back_title) {
            finish();
        } else if (v.getId() == R.id.iv_click) {
            //判断是否可以下班打卡
            if (dutyStatus == 1 && currentTime + 1 < Long.parseLong(targetTime)) {
                // Reached only while currentTime + 1 < targetTime. With targetTime 1000, a
                // currentTime of 998 asks for confirmation and 999 or later submits through the
                // next branch.
                mDialog = DialogUtil.showConfirm(mContext, "还未到下班时间，确定打卡？", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        LuacUtils.ins().doBuryPointRequest(PunchUrlConstants.checkInPath,"更新打卡",ReportBusinessType.PUNCHING.name());
                        checking(1);
                    }
                }, null);
            } else if (dutyStatus == 1 && currentTime + 1 >= Long.parseLong(targetTime)) {
                LuacUtils.ins().doBuryPointRequest(PunchUrlConstants.checkInPath,"更新打卡",ReportBusinessType.PUNCHING.name());
                checking(1);
            }else if(dutyStatus == 0){
                LuacUtils.ins().doBuryPointRequest(PunchUrlConstants.checkInPath,"打卡",ReportBusinessType.PUNCHING.name());
                checking(0);
            } else if (dutyStatus == 3) {
                // The report is sent before the period check, so it goes out even when the prompt
                // below stops the punch.
                LuacUtils.ins().doBuryPointRequest(PunchUrlConstants.checkInPath,"打卡",ReportBusinessType.PUNCHING.name());
                // With neither period checked, only a prompt is shown and nothing is submitted.
                if (!mCbFirst.isChecked() && !mCbSecond.isChecked()) {
                    mDialog = DialogUtil.showConfirm(mContext, "请确定打卡时段", null);
                    return;
                }
                //更新选择后的时段id
                List<CheckInfoBean.DataBean.CheckMsgBean> checkMsg = checkInfoBean.getCheckMsg();
                if (!CollectionUtils.isEmpty(checkMsg)) {
                    // With fewer than two messages ruleTimeId keeps the first message's id from
                    // getData; if both boxes were checked, the second period wins because it is
                    // assigned last.
                    if (checkMsg.size() > 1) {
                        if (mCbFirst.isChecked()) {
                            ruleTimeId = checkMsg.get(0).getRuleTimeId();
                        }
                        if (mCbSecond.isChecked()) {
                            ruleTimeId = checkMsg.get(1).getRuleTimeId();
                        }
                    }
                }
                checking(3);
            }
        } else if (v.getId() == R.id.tv_refresh) {
            // Reruns the permission path; tv_distance is hidden first and shown again only by
            // punchingStatus when canSign is 0 or 2.
            tv_location.setText(R.string.punch_locating);
            tv_distance.setVisibility(View.GONE);
            showPermission();
        } else if (v.getId() == R.id.tv_punch_complete_refresh) {

            // This dialog is not stored in mDialog, so onDestroy does not dismiss it.
            DialogUtil.showConfirm(mContext, "是否更新时间？", new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    LuacUtils.ins().doBuryPointRequest(PunchUrlConstants.checkInPath,"更新打卡",ReportBusinessType.PUNCHING.name());
                    refreshlocation();
                }
            }, new ColorDialog.OnNegativeListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    dialog.dismiss();
                }
            });
        } else if (v.getId() == R.id.punch_menu_title) {
            PunchNavigator.openPunchingRecord(mContext);
        } else if (v.getId() == R.id.ll_first_period) {
            // The two rows act as a single choice: selecting one unchecks the other and swaps the
            // highlight colours.
            mCbSecond.setChecked(false);
            mCbFirst.setChecked(true);
            mTvFirstPeriod.setTextColor(Util.getColor(R.color.common_title_color_first));
            mTvSecondPeriod.setTextColor(Util.getColor(R.color.common_title_color_second));
        } else if (v.getId() == R.id.ll_second_period) {
            mCbSecond.setChecked(true);
            mCbFirst.setChecked(false);
            mTvSecondPeriod.setTextColor(Util.getColor(R.color.common_title_color_first));
            mTvFirstPeriod.setTextColor(Util.getColor(R.color.common_title_color_second));
        }
    }

    private void checking(final int type) {
        // Sends the current ruleTimeId, range and coordinates; type only selects what the success
        // callback redraws. On failure the server message is shown as a toast and nothing else
        // changes.
        PunchRequest.submitPunch(ruleTimeId, mLocationAddress, range, tarLat,
                tarLong, latitude, longitude, new HttpRequestAbstractCallBack() {

                    @Override
                    public void onStartCallBack() {
                        super.onStartCallBack();
                    }

                    @Override
                    public void onSuccessCallBack(String dataObject) {
                        // The response is parsed as PunchBean; its getData() must be non-null for
                        // types 0 to 2, which read its time and location name.
                        PunchBean bean = JSON.parseObject(dataObject, PunchBean.class);
                        // Types 0, 1 and 2 switch to the completed layout and hide the punch
                        // button; type 3 skips this and redraws through getPunchInfo.
                        if (type != 3) {
                            // 手动打卡
                            ll_punch_complete.setVisibility(View.VISIBLE);
                            tv_punch_time.setText(Util.getString(R.string.punch_complete_time) + TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm", bean.getData().getTime()));
                            tv_punch_location.setText(Util.getString(R.string.punch_complete_location) + bean.getData().getLoName());
                            setVisibleLayout(R.drawable.punching_complete);
                            iv_click.setVisibility(View.GONE);
                            mTvTip.setVisibility(View.GONE);
                        }
                        // Example with targetTime 1000: currentTime 1000 gives 1001 > 1000 and the
                        // red notice shows; 999 gives 1000, which is not greater, so it stays
                        // hidden.
                        if (type == 0) {
                            //提醒下班时间
                            if (currentTime + 1 > Long.parseLong(targetTime)) {
                                tv_punch_later.setVisibility(View.VISIBLE);
                                tv_punch_later.setText(R.string.punch_later);
                                tv_punch_later.setTextColor(Util.getColor(R.color.punch_red));
                            } else {
                                tv_punch_later.setVisibility(View.GONE);
                            }
                        } else if (type == 1) {
                            //当日已打卡
                            tv_punch_status.setText(R.string.punch_complete_unwork);
                            tv_punch_complete.setVisibility(View.VISIBLE);
                            tv_punch_complete_refresh.setVisibility(View.VISIBLE);
                        } else if (type == 2) {
                            //当日已打卡更新
                            PunchNavigator.openPunchingRecord(mContext);
                        } else if (type == 3) {
                            //分时段打卡，重新获取打卡信息
                            getPunchInfo();
                        }
                    }

                    @Override
                    public void onFailureCallBack(HttpException exception, String msg) {
                        super.onFailureCallBack(exception, msg);
                        showToast(msg);
                    }
                });
    }

    private void getPunchInfo() {
        // dialogOn and dialogOff bracket the request. On success the new bean replaces
        // checkInfoBean and getData runs again, restarting the clock and redrawing the screen; a
        // null bean or null data keeps the old state.
        PunchRequest.queryBaseCheckInfo(new HttpRequestAbstractCallBack() {

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onFailureCallBack(HttpException exception, String msg) {
                dialogOff();
                ToastUtil.show(mContext, msg);
            }

            @Override
            public void onSuccessCallBack(String response) {
                dialogOff();
                CheckInfoBean bean = JSON.parseObject(response, CheckInfoBean.class);
                if (bean != null && bean.getData() != null) {
                    checkInfoBean = bean.getData();
                    getData();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting ends the clock loop at its sleep, and clearing the field drops the
        // reference to the thread.
        thread.interrupt();
        thread = null;
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

    }

    /**
     * Stops at the first permission not granted; an empty array returns true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        //在Android 6.0之前会默认返回PackageManager.PERMISSION_GRANTED
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                //只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    public void showPermission() {
        // When granted, startLocation runs at once; otherwise the request is asynchronous, and
        // startLocation runs only from onRequestPermissionsResult.
        if (checkPermissionAllGranted(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            startLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSION_REQUEST_CODE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_CODE: {
                // An empty grantResults array leaves this true, so startLocation still runs; any
                // denied entry skips it, and the screen keeps what getData drew.
                boolean isAllGranted = true;
                //判断是否所有的权限都已经授予了
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    //已经授予了权限, 就可以进行需要此权限的操作了
                    startLocation();
                }
                break;
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
