/*
 * Shows one task as a tappable summary card, built from a TaskBean that the caller puts in the
 * fragment arguments under DOING_TASK. onQdCreated reads the bean, initView looks up the card's
 * views, setListener wires the tap, and onProcess fills the views through setTaskCardContent, so
 * filling depends on the views having been looked up first. The task type picks the labels, the
 * task status picks what the time row shows, and the attention status picks the colour strip. No
 * presenter or view is created, because the card only displays the bean it was given.
 */
package com.taldabex.guanjia.mine.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.homepage.bean.TaskBean;
import com.taldabex.guanjia.util.DateTimeUtils;
import com.taldabex.guanjia.util.PluginLauncher;
import com.selvevio.sdk.manager.QDAnalysisManager;

public class ProprietorReportedCardFragment extends NewGJBaseFragment{

    /**
     * Argument key for the Serializable TaskBean; it is read once in onQdCreated.
     */
    public static final String DOING_TASK = "doing_task";

    private LinearLayout mCardReportedLy;
    private View mCardReportedStatusColor;
    private TextView mCardReportedType;
    private TextView mCardReportedLocation;
    private TextView mCardReportedLocationValue;
    private TextView mCardReportedContent;
    private TextView mCardReportedContentValue;
    private TextView mCardReportedTime;
    private TextView mCardReportedTimeValue;


    /**
     * Stays null when there are no arguments or the key is missing; the card is then left unfilled
     * and taps do nothing.
     */
    private TaskBean mTaskBean;


    /**
     * Turns an attention status into a colour: 1 gives c_FF5D51, 2 gives c_FDA413, and any other
     * value, 0 included, keeps c_focus_doing_order_msg. The colour is resolved through mContext,
     * so it needs an attached context.
     */
    private int getStatusColor(int status){
        int resId = R.color.c_focus_doing_order_msg;
        switch (status){
            case 1 :
                resId = R.color.c_FF5D51;
                break;
            case 2 :
                resId = R.color.c_FDA413;
                break;
        }
        return ContextCompat.getColor(mContext,resId);
    }

    /**
     * Fills the card in a fixed order: three labels from the task type, then the type line,
     * location, description, the time row chosen by task status, and last the status strip colour.
     * It does nothing when no bean arrived.
     */
    private void setTaskCardContent(){
        if(mTaskBean != null){
            String taskTypeContent;
            String locationContent;
            String contentValue;

            //根据详情类型获取定义内容
            switch (mTaskBean.getTaskType()) {
                case 12:
                    taskTypeContent = getString(R.string.home_page_task_ele);
                    locationContent = getString(R.string.text_eve_location);
                    contentValue = getString(R.string.text_task_descrip);
                    break;
                case 13:
                    taskTypeContent = getString(R.string.home_page_task_fm);
                    locationContent = getString(R.string.text_report_location);
                    contentValue = getString(R.string.text_report_content);
                    break;
                case 14:
                    taskTypeContent = getString(R.string.home_page_task_qm);
                    locationContent = getString(R.string.text_contains_comunity);
                    contentValue = getString(R.string.text_task_content);
                    break;
                case 20:
                    taskTypeContent = getString(R.string.home_page_task_sc);
                    locationContent = getString(R.string.text_contains_comunity);
                    contentValue = getString(R.string.text_sc_taskname);
                    break;
                // Any task type other than 12, 13, 14 or 20 falls here and uses the
                // home_page_task_crm, text_crm_room and text_report_descrip strings.
                default:
                    taskTypeContent = getString(R.string.home_page_task_crm);
                    locationContent = getString(R.string.text_crm_room);
                    contentValue = getString(R.string.text_report_descrip);
                    break;
            }

            //设置详情类型
            if (TextUtils.isEmpty(mTaskBean.getOrderType())){
                mCardReportedType.setText(taskTypeContent);
            }else{
                // The order type is appended after " - ", so a type label "A" with order type "B"
                // reads "A - B". An empty or null order type shows the label alone.
                mCardReportedType.setText(taskTypeContent+" - "+mTaskBean.getOrderType());
            }

            //设置地点标题
            mCardReportedLocation.setText(locationContent);
            //设置地点内容
            if (mTaskBean.getTaskType() != 14 && !TextUtils.isEmpty(mTaskBean.getInformRoom())) {
                // The room is appended only when the type is not 14 and a room is present. Region
                // "R" with room "101" shows "R - 101" for type 13, but only "R" for type 14.
                mCardReportedLocationValue.setText(mTaskBean.getRegionName() + " - " + mTaskBean.getInformRoom());
            } else {
                mCardReportedLocationValue.setText(mTaskBean.getRegionName());
            }
            //设置内容标题
            mCardReportedContent.setText(contentValue);
            mCardReportedContentValue.setText(mTaskBean.getTaskDesc());
            // Statuses 1, 9 and 8 each show one fixed label in the time view and hide the value
            // view. Every other status falls through to the countdown branch.
            if(mTaskBean.getTaskStatus() == 1){
                mCardReportedTime.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_0B1D32));
                mCardReportedTime.setVisibility(View.VISIBLE);
                mCardReportedTimeValue.setVisibility(View.GONE);
                // A positive end time shows the finish label followed by the formatted timestamp.
                // An end time of zero or below shows the completed label instead.
                if (mTaskBean.getEndTime() > 0) {
                    mCardReportedTime.setText(AppContextUtils.getStringById(R.string.text_plan_isover) +
                            DateTimeUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss",mTaskBean.getEndTime()+""));
                } else {
                    mCardReportedTime.setText(AppContextUtils.getStringById(R.string.completed_type));
                }
            }else if(mTaskBean.getTaskStatus() == 9){
                mCardReportedTime.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_0B1D32));
                mCardReportedTime.setVisibility(View.VISIBLE);
                mCardReportedTimeValue.setVisibility(View.GONE);
                mCardReportedTime.setText(AppContextUtils.getStringById(R.string.task_status_closed));
            }else if(mTaskBean.getTaskStatus() == 8){
                mCardReportedTime.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_0B1D32));
                mCardReportedTime.setVisibility(View.VISIBLE);
                mCardReportedTimeValue.setVisibility(View.GONE);
                mCardReportedTime.setText(AppContextUtils.getStringById(R.string.task_status_undo_overdue));
            }else {
                // Time left is computed from two values in the bean, the planned end and the
                // current time, and not from the device clock. For example, plan 5000 and current
                // 8000 give -3000, which selects the overdue label and shows the duration of 3000.
                long time = mTaskBean.getPlanEndTime() - mTaskBean.getCurrentTime();

                mCardReportedTime.setTextColor(AppContextUtils.getColorById(R.color.c4));

                // Zero counts as not overdue, so a task whose planned end equals the current time
                // keeps the remaining-time label and the c4 colour.
                if(time >= 0){
                    mCardReportedTime.setText(AppContextUtils.getStringById(R.string.text_plan_least_time));
                    mCardReportedTime.setTextColor(ContextCompat.getColor(mContext,R.color.c4));
                }else{
                    mCardReportedTime.setText(AppContextUtils.getStringById(R.string.text_plan_over_time));
                    mCardReportedTime.setTextColor(ContextCompat.getColor(mContext,R.color.c_FF3C64));
                }
                // Math.abs lets the overdue case show a positive duration, with the label above it
                // carrying the sign.
                mCardReportedTimeValue.setText(DateTimeUtils.formatDuration(Math.abs(time)));
            }

            //设置状态提示颜色
            mCardReportedStatusColor.setBackgroundColor(getStatusColor(mTaskBean.getAttentionStatus()));
        }
    }



    @Override
    protected int getQdContentView() {
        return R.layout.fragment_card_proprietor_reported;
    }

    @Override
    protected void onQdCreated(Bundle bundle) {
        Bundle arguments = getArguments();
        if(arguments != null){
            // The cast assumes the caller stored a TaskBean under this key. A missing key yields
            // null.
            mTaskBean = (TaskBean) arguments.getSerializable(DOING_TASK);
        }
    }

    @Override
    protected void initView() {
        mCardReportedLy = (LinearLayout) findViewById(R.id.card_reported_ly);
        mCardReportedStatusColor = findViewById(R.id.card_reported_status_color);
        mCardReportedType = (TextView)findViewById(R.id.card_reported_type);
        mCardReportedLocation = (TextView)findViewById(R.id.card_reported_location);
        mCardReportedLocationValue = (TextView)findViewById(R.id.card_reported_location_value);
        mCardReportedContent = (TextView)findViewById(R.id.card_reported_content);
        mCardReportedContentValue = (TextView)findViewById(R.id.card_reported_content_value);
        mCardReportedTime = (TextView)findViewById(R.id.card_reported_time);
        mCardReportedTimeValue = (TextView)findViewById(R.id.card_reported_time_value);
    }

    @Override
    protected void setListener() {
        // A tap acts only when the bean has a non-empty skip model. In that case it logs the
        // analytics event and then launches the target; otherwise nothing is logged.
        mCardReportedLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( mTaskBean != null && !TextUtils.isEmpty(mTaskBean.getSkipModel()) ){
                    QDAnalysisManager.getInstance().onEvent("event_Clientfile_UnderwayTaskviewClick");
                    PluginLauncher.launchBySkipModel(mContext,mTaskBean.getSkipModel());
                }
            }
        });
    }

    @Override
    protected void onProcess() {
        // This is the only place the card is filled. It uses the bean captured from the arguments,
        // so the data is not reloaded here.
        setTaskCardContent();
    }

    /**
     * Both factories return null because this card loads nothing and only renders its arguments.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }
}
