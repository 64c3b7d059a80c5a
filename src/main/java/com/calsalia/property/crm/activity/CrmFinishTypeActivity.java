/*
 * Lets the user choose whether a job closes normally or abnormally. Each choice posts a
 * JOB_OVER_FINISH_TYPE event on the default EventBus carrying "normal" or "unnormal", and then
 * closes the screen.
 */
package com.calsalia.property.crm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calsalia.property.R;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;

import org.greenrobot.eventbus.EventBus;

public class CrmFinishTypeActivity extends QdBaseActivity implements View.OnClickListener {

    private TextView mTextNormalClose;
    private TextView mTextUnnormalClose;


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_crm_finishtype);
    }

    @Override
    protected void initView() {
        mTextNormalClose = (TextView) findViewById(R.id.tv_crm_overjob_normal_close);
        mTextUnnormalClose = (TextView) findViewById(R.id.tv_crm_overjob_unnormal_close);
    }

    @Override
    protected void setListener() {
        // Both options share this activity's onClick, which tells them apart by view id.
        mTextNormalClose.setOnClickListener(this);
        mTextUnnormalClose.setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.back_title) {
            finish();

        } else if (id == R.id.tv_crm_overjob_normal_close) {
            setAction("normal");

        } else if (id == R.id.tv_crm_overjob_unnormal_close) {
            setAction("unnormal");

        }
    }

    /**
     * The choice is posted before finish, so listeners receive it as this screen closes.
     */
    private void setAction(String normal) {
        EventAction eventAction = new EventAction<>(EventType.JOB_OVER_FINISH_TYPE);
        eventAction.data1 = normal;
        EventBus.getDefault().post(eventAction);
        finish();

    }
}
