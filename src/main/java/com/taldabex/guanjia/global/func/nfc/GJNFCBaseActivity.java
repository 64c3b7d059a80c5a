/*
 * Shared screen for reading and writing NFC cards: while it is in the foreground, any tag brought
 * near is routed back to this same activity, where the subclass's onNewIntent handles it. getData
 * reads the subclass's extras first and closes the screen with a toast if there is no NFC adapter.
 * Otherwise it chooses the tip by whether NFC is switched on and builds the pending intent that
 * onResume registers and onPause removes.
 */
package com.taldabex.guanjia.global.func.nfc;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.activity.GJBaseActivity;
import com.taldabex.guanjia.framework.utils.ToastUtils;

/**
 * 读卡、写卡页共用：提示贴卡，页面在前台时把贴近的卡交给自己（onNewIntent）；设备不支持 NFC 时提示并关闭。
 */
public abstract class GJNFCBaseActivity extends GJBaseActivity implements View.OnClickListener {

    /**
     * This is null on a device without NFC.
     */
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    private TextView tipText;
    private ImageView backBtn;

    /**
     * 取出打开页面时带来的参数
     */
    protected abstract void readExtras(Intent intent);

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.gj_activity_nfc_read);
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }

    @Override
    protected void initView() {
        tipText = (TextView) findViewById(R.id.tv_nfc_tip);
        backBtn = (ImageView) findViewById(R.id.iv_nfc_back);
    }

    @Override
    protected void getData() {
        readExtras(getIntent());
        if (nfcAdapter == null) {
            ToastUtils.showShortToast(this, getString(R.string.sc_toast_device_not_support_nfc));
            finish();
            return;
        }
        tipText.setText(nfcAdapter.isEnabled() ? R.string.sc_tip_nfc_scan : R.string.sc_tip_nfc_closed);
        // SINGLE_TOP delivers the tag intent to onNewIntent of this running instance instead of
        // starting a new one, and getClass() targets the concrete read or write subclass.
        Intent self = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_MUTABLE lets the system add the tag extras to this intent.
        pendingIntent = PendingIntent.getActivity(this, 0, self, PendingIntent.FLAG_MUTABLE);
    }

    @Override
    protected void setListener() {
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_nfc_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pending intent exists only after getData has found an adapter, so a device without
        // NFC never registers; null filters and tech lists accept every tag.
        if (nfcAdapter != null && pendingIntent != null) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }
}
