/*
 * Shows that a card was written, with a continue button and a back arrow; a click on either one
 * simply closes this screen.
 */
package com.taldabex.guanjia.global.func.nfc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.activity.GJBaseActivity;

/**
 * 写卡成功页：提示写卡成功，点“继续”或返回都回到插件
 */
public class GJNFCWriteSuccessActivity extends GJBaseActivity implements View.OnClickListener {

    private TextView continueBtn;
    private ImageView backBtn;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.gj_activity_nfc_write_success);
    }

    @Override
    protected void initView() {
        continueBtn = (TextView) findViewById(R.id.tv_nfc_continue);
        backBtn = (ImageView) findViewById(R.id.iv_nfc_back);
    }

    @Override
    protected void getData() {
        ((TextView) findViewById(R.id.tv_nfc_tip)).setText(R.string.sc_tip_nfc_write_card_success);
        continueBtn.setText(R.string.sc_nfc_write_card_continue);
    }

    @Override
    protected void setListener() {
        continueBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // There is no id check, so both registered views close the screen.
        finish();
    }
}
