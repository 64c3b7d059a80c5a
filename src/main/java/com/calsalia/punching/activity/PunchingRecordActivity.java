/*
 * Shows a month calendar of punch records and, below it, the check entries for the selected day.
 * getData sets the year-month label, creates checkRecordList together with the adapter that
 * displays it, and requests the current month. processResponse stores the parsed days, has
 * MonthDateView mark them, and fills checkRecordList for the selected day through doSelectDate.
 * Previous and next clicks, and MonthDateView's onMonthChanged, move the calendar and then request
 * the newly selected month again. setListener uses views found in initView, so initView must run
 * first.
 */
package com.calsalia.punching.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.punching.R;
import com.calsalia.punching.adapter.PunchRecordAdapter;
import com.calsalia.punching.bean.PunchRecodeBean;
import com.calsalia.punching.calendar.CalendarUtils;
import com.calsalia.punching.calendar.MonthDateView;
import com.calsalia.punching.request.PunchRequest;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @Description 打卡记录
 */
public class PunchingRecordActivity extends QdBaseActivity implements View.OnClickListener {

    private LinearLayout mLlPreMonth;
    private TextView mTvYearMonth;
    private LinearLayout mLlNextMonth;
    private MonthDateView mMonthDateView;
    private ListView mLvRecord;
    private TextView mTvRecordNo;
    private PunchRecordAdapter mAdapter;

    /**
     * Days from the last response. Null until the first response arrives; an empty list after a
     * response with no data.
     */
    private List<PunchRecodeBean.DataBean> recodeBeanData;//获取的json集合
    /**
     * The same list instance the adapter shows, so it is cleared and refilled in place and never
     * replaced; it is created in getData.
     */
    private List<PunchRecodeBean.DataBean.CheckSubListMsgsBean> checkRecordList;//用于显示详情的集合

    /**
     * Collects the check entries of every day whose date string equals date exactly, then
     * refreshes the list. It does nothing until both lists exist, which only happens after getData
     * and a first response.
     */
    private void doSelectDate(String date){

        if(recodeBeanData == null || checkRecordList == null){
            return;
        }

        // Clearing first means a date with no matching day leaves the list empty, so the empty
        // view appears.
        checkRecordList.clear();
        for (PunchRecodeBean.DataBean bean: recodeBeanData) {
            if(date.equals(bean.getDate())){
                checkRecordList.addAll(bean.getCheckSubListMsgs());
                continue;
            }
        }
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * currentMonth is zero-based, as from Calendar.MONTH, hence the +1 in the strings. For
     * example, currentMonth 1 gives a start of "-02-01", and the end day comes from
     * CalendarUtils.getDaysInMonth with the zero-based month.
     */
    private void getPunchRecord(int currentYear,int currentMonth){
        String startTime = currentYear+"-"+ MonthDateView.formatTwoDigits(currentMonth+1)+"-01";
        String endTime = currentYear+"-"+ MonthDateView.formatTwoDigits(currentMonth+1)+"-"+ CalendarUtils.getDaysInMonth(currentYear,currentMonth);

        // The progress dialog opens on start and closes on both failure and success. A failure
        // only shows the message, so the previous month's marks and details stay on screen.
        PunchRequest.queryPunchRecords(startTime, endTime,
                new HttpRequestAbstractCallBack() {
                    @Override
                    public void onFailureCallBack(HttpException e, String msg) {
                        dialogOff();
                        ToastUtil.show(mContext, msg);
                    }

                    @Override
                    public void onStartCallBack() {
                        dialogOn();
                    }

                    @Override
                    public void onSuccessCallBack(String result) {
                        dialogOff();
                        processResponse(result);
                    }
                });
    }

    /**
     * A null bean or empty data clears recodeBeanData, the calendar marks and the details, then
     * returns early.
     */
    private void processResponse(String json){

        // The response body is mapped onto PunchRecodeBean by fastjson.
        PunchRecodeBean recodeBean = JSON.parseObject(json,PunchRecodeBean.class);
        if(recodeBean == null || CollectionUtils.isEmpty(recodeBean.getData())){//无数据
            recodeBeanData = new ArrayList<>();
            // An empty list, not null, is passed so the marks from the previously shown month are
            // removed.
            mMonthDateView.setDaysHasThingList(recodeBeanData);
            mMonthDateView.invalidate();
            if(checkRecordList != null){
                checkRecordList.clear();
            }
            if(mAdapter != null){
                mAdapter.notifyDataSetChanged();
            }
            return;
        }

        recodeBeanData = recodeBean.getData();
        mMonthDateView.setDaysHasThingList(recodeBeanData);//日历表上有相关操作记录的打✔号
        mMonthDateView.invalidate();
        // Rebuilds the selected date in the same zero-padded form used for matching, shifting the
        // zero-based month by one; selected month 0 and day 5 give year + "-01-05".
        doSelectDate(mMonthDateView.getSelectedYear()+"-"+MonthDateView.formatTwoDigits(mMonthDateView.getSelectedMonth()+1)
                +"-"+MonthDateView.formatTwoDigits(mMonthDateView.getSelectedDay()));

    }

    /**
     * Reads the device's current year and month. The list and adapter must exist before the
     * request is sent, because a response handled before that would find checkRecordList null and
     * skip the detail list.
     */
    @Override
    protected void getData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        mTvYearMonth.setText(year+"年"+MonthDateView.formatTwoDigits(month+1)+"月");

        checkRecordList = new ArrayList<>();
        mAdapter = new PunchRecordAdapter(this,checkRecordList);
        mLvRecord.setAdapter(mAdapter);
        // The tv_record_no text replaces the list whenever the adapter holds no entries.
        mLvRecord.setEmptyView(mTvRecordNo);

        getPunchRecord(year,month);
    }

    /**
     * Binds the title-bar fields inherited from the base class to this layout's punch_* views; the
     * title text is set only when both the view and the title are non-null.
     */
    @Override
    protected void initTitleView(String title) {
        mBtnBack = (ImageView)findViewById(R.id.punch_back_title);
        mTextTitle = (TextView)findViewById(R.id.punch_content_title);
        if(mTextTitle!=null && title!=null){
            mTextTitle.setText(title);
        }
        mLayoutSearch = (LinearLayout)findViewById(R.id.punch_container_search);
        mBtnSearch = (ImageView)findViewById(R.id.punch_search_btn_title);
        mEditSearch = (EditText)findViewById(R.id.punch_search_edit_title);
        mImageMenu = (ImageView)findViewById(R.id.punch_menu_title);
        mTextMenu = (TextView)findViewById(R.id.punch_menu_text_title);
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.punch_record_title));

        mLlPreMonth = (LinearLayout) findViewById(R.id.ll_pre_month);
        mTvYearMonth = (TextView) findViewById(R.id.tv_year_month);
        mLlNextMonth = (LinearLayout) findViewById(R.id.ll_next_month);
        mMonthDateView = (MonthDateView) findViewById(R.id.monthDateView);
        mLvRecord = (ListView) findViewById(R.id.lv_record);
        mTvRecordNo = (TextView) findViewById(R.id.tv_record_no);

        mMonthDateView.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onMonthChanged(boolean isPre) {
                // Called after the calendar has changed month, so the selected year and month
                // already name the new month.
                getPunchRecord(mMonthDateView.getSelectedYear(), mMonthDateView.getSelectedMonth());
            }

            @Override
            public void onClickDate(String date) {

                // An empty date is ignored, and the current detail list stays as it is.
                if (!TextUtils.isEmpty(date)) {
                    doSelectDate(date);
                }
            }
        });
        mMonthDateView.setYearMonthTextView(mTvYearMonth);

    }

    /**
     * The calendar is moved before the request, because getPunchRecord reads the month that the
     * calendar has just selected.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.punch_back_title){
            finish();
        }else if(v.getId()==R.id.ll_pre_month){
            mMonthDateView.showPreviousMonth();
            getPunchRecord(mMonthDateView.getSelectedYear(),mMonthDateView.getSelectedMonth());
        }else if(v.getId()==R.id.ll_next_month){
            mMonthDateView.showNextMonth();
            getPunchRecord(mMonthDateView.getSelectedYear(), mMonthDateView.getSelectedMonth());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_punching_record);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mLlPreMonth.setOnClickListener(this);
        mLlNextMonth.setOnClickListener(this);
    }
}
