/*
 * Birthday step of the add-personal-info flow. A date picker fills the year, month and day labels
 * and writes the chosen date into the shared account bean. The next button logs the choice and
 * opens the avatar step with that bean. No presenter or MVP view is used, so both factories return
 * null. onQdCreated reads the bean and presets a birthday that matches the picker's initial date,
 * so continuing without picking still sends a date. Like the avatar page, it finishes when the
 * flow is ended or completed on the event bus.
 */
package com.taldabex.guanjia.login.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.base.activity.NewGJTitleAbsBaseActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.login.bean.FinishAddInfoProcessBean;
import com.taldabex.guanjia.login.bean.HkAccountLabelBean;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.manager.QDAnalysisManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BirthdayChooseActivity extends NewGJTitleAbsBaseActivity {

    private TextView mBirthdayYear;
    private TextView mBirthdayMonth;
    private TextView mBirthdayDay;
    private TextView mBirthdayTvNext;

    /**
     * Created in onQdCreated and used by the picker callback to write the bean's birthday.
     */
    private SimpleDateFormat format;
    private TimePickerView timePv;
    private LinearLayout mBirthdayChooseLy;

    private HkAccountLabelBean hkAccountLabelBean;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_birthday_choose;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initView() {
        mIvBack.setImageResource(R.drawable.icon_back_black);
        mTvTitle.setVisibility(View.GONE);

        mBirthdayChooseLy = (LinearLayout) findViewById(R.id.birthday_choose_ly);
        mBirthdayYear = (TextView) findViewById(R.id.birthday_year);
        mBirthdayMonth = (TextView) findViewById(R.id.birthday_month);
        mBirthdayDay = (TextView) findViewById(R.id.birthday_day);
        mBirthdayTvNext = (TextView) findViewById(R.id.birthday_tv_next);

        initTimePicker();

        // A tag of 7 yields a three-step flow and any other tag four steps, consistent with the
        // avatar page's final "(3/3)" or "(4/4)".
        if (null != hkAccountLabelBean) {
            if (hkAccountLabelBean.getHkAccountTag() == 7) {
                mBirthdayTvNext.setText("(2/3) 下一步");
            } else {
                mBirthdayTvNext.setText("(3/4) 下一步");

            }
        }
    }

    @Override
    protected void onProcess() {
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        hkAccountLabelBean = (HkAccountLabelBean) getIntent().getSerializableExtra("hk_account_label");

        // Pattern gives zero-padded text such as 1974-06-15, the same form as the preset below.
        format = new SimpleDateFormat("yyyy-MM-dd");

        if (null != hkAccountLabelBean) {
            // Same date as initTimePicker's selectedDate, so the bean and the picker agree before
            // the user picks anything.
            hkAccountLabelBean.setBirthDay("1974-06-15");
        }
    }

    @Override
    protected void setListener() {
        mBirthdayChooseLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on timePv having been built by initTimePicker, which initView calls.
                timePv.show();

            }
        });

        mBirthdayTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the analytics event needs the bean; navigation goes ahead even when it is
                // null and passes null on.
                if (null != hkAccountLabelBean) {
                    Map<String, String> map = new HashMap<>();
                    map.put("birthday", hkAccountLabelBean.getBirthDay());
                    QDAnalysisManager.getInstance().onEvent("event_SelectionDateofbirth_ConfirmClick", map);
                }

                // The next page receives this same bean, so the birthday set here travels with the
                // avatar choice into the final submit.
                ActivityNavigator.startAvatarChoose(mContext, hkAccountLabelBean);
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QDAnalysisManager.getInstance().onEvent("event_SelectionDateofbirth_returnClick");
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        QDAnalysisManager.getInstance().onEvent("event_SelectionDateofbirth_returnClick");
    }

    /**
     * Builds the picker once. It shows only the year, month and day wheels, which wrap around. The
     * range runs from 1 January 1900 to now, and the picker is attached to the window's content
     * view.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        // Calendar months are zero-based, so 5 is June and the picker opens on 15 June 1974; the
        // time of day stays at the current time.
        selectedDate.set(1974, 5, 15);

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date(System.currentTimeMillis()));
        //时间选择器
        timePv = new TimePickerBuilder(mContext, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                mBirthdayYear.setText(String.valueOf(instance.get(Calendar.YEAR)));

                // MONTH is zero-based, so one is added. For March, 2 + 1 = 3 is shown as "03",
                // while October's 10 is shown as is.
                int month = instance.get(Calendar.MONTH) + 1;
                if (month > 9) {
                    mBirthdayMonth.setText(String.valueOf(month));
                } else {
                    mBirthdayMonth.setText(String.format("0%d", month));
                }

                // Days below 10 get a leading zero the same way, e.g. 7 becomes "07".
                int day = instance.get(Calendar.DAY_OF_MONTH);
                if (day > 9) {
                    mBirthdayDay.setText(String.valueOf(day));
                } else {
                    mBirthdayDay.setText(String.format("0%d", day));
                }

                if (null != hkAccountLabelBean) {
                    // The bean gets the full yyyy-MM-dd form, not the padded labels, so it keeps
                    // the preset's format.
                    hkAccountLabelBean.setBirthDay(format.format(date));
                }

            }
        }).setDate(selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setRangDate(startDate, endDate)
                .setCancelColor(0xFF788596)
                .setSubmitColor(0xFF0084FF)
                .setLineSpacingMultiplier(2.0f)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page-time record that onPause ends.
        QDAnalysisManager.getInstance().onPageStart("SelectionDateofbirth");

    }

    @Override
    protected void onPause() {
        super.onPause();

        QDAnalysisManager.getInstance().onPageEnd("SelectionDateofbirth");

    }

    /**
     * 添加个人信息的过程被打断时，直接关闭此页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(FinishAddInfoProcessBean event) {
        // Posted by either step's logout path, so an interrupted flow closes every open step.
        finish();
    }

    /**
     * The avatar page posts the bean after opening the main screen, which closes this earlier step
     * as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(HkAccountLabelBean event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register in onQdCreated so events stop reaching a destroyed page.
        EventBusManager.getInstance().unregister(this);
    }
}
