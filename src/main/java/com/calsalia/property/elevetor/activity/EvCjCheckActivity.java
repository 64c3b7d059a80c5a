/*
 * Screen that only shows its layout and reports resume and pause to the Baidu statistics service;
 * its data, view and listener hooks are empty.
 */
package com.calsalia.property.elevetor.activity;

import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.selvevio.plugin.common.library.base.QdBaseActivity;

public class EvCjCheckActivity extends QdBaseActivity {
    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // All content comes from this layout, since no views are bound in code.
        setContentView(R.layout.activity_ev_cj_check);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
