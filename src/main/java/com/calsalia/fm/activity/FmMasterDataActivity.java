/*
 * Scans a master-data QR code and decides which entry screen to open for it. The scan icon starts
 * the QR scanner, and the scanned code comes back as a QRCODE_CALLBACK event. dataContrastTest
 * then searches the cached pre-generated QR records on a background thread. It records whether the
 * code exists, its ifUse mode, target type and matching detail in shared fields, and always ends
 * by sending message 0. The weakly held handler then runs logicalJump, which opens the ledger
 * form, the static entry screen or a confirm dialog based on those fields.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmMasterDataQrBean;
import com.calsalia.fm.offline2.QrCodeCache;
import com.calsalia.fm.utils.FmUserPrefs;
import com.calsalia.fm.utils.IntentNavigator;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.user.FmOrderUserBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.thread.ThreadHelper;

import com.selvevio.plugin.common.library.navigation.EntryNavigator;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FmMasterDataActivity extends QdBaseActivity implements View.OnClickListener {
    private ImageView mScan;
    /**
     * Created in onQdCreate on the thread that builds the activity, so logicalJump runs on that
     * thread rather than on the worker.
     */
    private MasterDataMessageHandler handler;
    private FmMasterDataQrBean fmMasterDataQrBean;
    /**
     * Last scanned code; the handler reads it from the activity, which is why it is stored in a
     * field instead of passed along.
     */
    private String code;
    private String regionId;
    private String targetType;
    private String mIfUse;
    /**
     * Set only by the worker on a match and cleared after navigation, so a later scan that finds
     * no match does not reuse an earlier success.
     */
    private boolean isExist;
    /**
     * Loop variable kept as a field; after a match it is the matching detail handed to openLedger.
     */
    private FmMasterDataQrBean.PrecutDetailVoList precutDetailVolistBean;


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_master_data);
        handler = new MasterDataMessageHandler(this);
    }

    @Override
    protected void getData() {
        fmMasterDataQrBean = new FmMasterDataQrBean();
    }

    @Override
    protected void initView() {
        initTitleView("设施设备维护");
        mScan = (ImageView) findViewById(R.id.iv_fm_master_data_scan);

    }

    @Override
    protected void setListener() {
        mScan.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back_title) {
            finish();

        } else if (i == R.id.iv_fm_master_data_scan) {
            Intent intent = new Intent(FmMasterDataActivity.this, QrCodeFirstActivity.class);
            // Marks the launch as coming from this screen for the scanner activity.
            intent.putExtra("QrCodeActivity", true);
            startActivity(intent);
        }
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        // Only QRCODE_CALLBACK is handled; the scanned code arrives as data1.
        switch (action.getType()) {
            case QRCODE_CALLBACK:
                code = (String) action.data1;
                dataContrastTest(code);
                break;
        }
    }

    /**
     * 在预生成录中匹配,因为二维码可能具有重复性 所以要遍历集合
     */
    private void dataContrastTest(final String scanCode) {
        // Runs on a single-thread pool, so scans are searched one after another and never write
        // the shared fields at the same time.
        ThreadHelper.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                QrCodeCache qrCodeCache=new QrCodeCache();
                String qrJson=qrCodeCache.findQrCodeByCode(scanCode);
                // No cached record for the code: message 0 is still sent and logicalJump takes its
                // not-found branch because isExist is false.
                if(TextUtils.isEmpty(qrJson)){
                    handler.sendEmptyMessage(0);
                    return;
                }
                fmMasterDataQrBean = JSON.parseObject(qrJson, FmMasterDataQrBean.class);
                if (fmMasterDataQrBean != null) {
                    regionId = fmMasterDataQrBean.getRegionId();
                    List<FmMasterDataQrBean.PrecutDetailVoList> precutDetailVoList = fmMasterDataQrBean.getPrecutDetailVoList();
                    // The records may repeat codes, so every detail is checked for an exact code
                    // match rather than trusting the first record.
                    for (int i = 0; i < precutDetailVoList.size(); i++) {
                        precutDetailVolistBean = precutDetailVoList.get(i);
                        // A matching code with ifUse "2" but an empty configuration list is not
                        // accepted, and the search moves on to later details.
                        if (precutDetailVolistBean.code.equals(scanCode)) {
                            // 存在，判断是新预生成还是动态表单
                            if (precutDetailVolistBean.ifUse.equals("1")) {
                                // 静态录入
                                mIfUse = precutDetailVolistBean.ifUse;
                                targetType = precutDetailVolistBean.targetType;
                                isExist = true;
                                // Returning here keeps the later unconditional message from being
                                // sent, so each scan produces exactly one message.
                                handler.sendEmptyMessage(0);
                                return;
                            } else if (precutDetailVolistBean.ifUse.equals("2")) {
                                // 动态表单
                                if (!CollectionUtils.isEmpty(precutDetailVolistBean.getDataConfigureDtoList())) {
                                    mIfUse = precutDetailVolistBean.ifUse;
                                    targetType = precutDetailVolistBean.targetType;
                                    isExist = true;
                                    handler.sendEmptyMessage(0);
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached when nothing matches; isExist keeps its earlier value, which the reset
                // after navigation leaves false.
                handler.sendEmptyMessage(0);
            }
        });


    }


    static class MasterDataMessageHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while a message is still queued;
         * messages arriving after that are dropped.
         */
        WeakReference<FmMasterDataActivity> activityRef;

        MasterDataMessageHandler(FmMasterDataActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                FmMasterDataActivity activity = activityRef.get();
                if (0 == msg.what) {
                    activity.logicalJump(activity.code);
                }
            }
        }
    }

    /**
     * 判断跳转
     */
    private void logicalJump(String code) {
        // Posted first on every outcome so the scanner's dialog is closed before navigating or
        // asking the user.
        EventBus.getDefault().post(new EventAction<>(EventType.QRCODE_DIALOG_CALLBACK));
        if (isExist) {
            // Mode "2" is a dynamic form and needs the matched detail with its configuration;
            // every other mode goes to the static entry screen.
            if ("2".equals(mIfUse)) {
                IntentNavigator.openLedger(this, precutDetailVolistBean, code, regionId, mIfUse, targetType);
            } else {
                FmOrderUserBean bean = FmUserPrefs.getFmUserBean();
                if (bean != null) {
                    // Concatenating with "" turns ifApp into a string whatever its type, so the
                    // comparison works for both numbers and text. A value of 1 blocks static entry
                    // and leaves isExist unchanged.
                    if ("1".equals("" + bean.getIfApp())) {
                        ToastUtil.show(mContext, Util.getString(R.string.fm_scan_master_data_entry_input_disallow));
                        return;
                    }
                }
                IntentNavigator.openMasterDataEntry(this, code, regionId, mIfUse, targetType);
            }
            isExist = false;
        } else {
            // The code is not in the cache, so the user is asked to confirm before being sent on
            // through EntryNavigator.
            toastDialog();
        }
    }

    private void toastDialog() {
        DialogUtil.showConfirm(mContext, StringUtils.getString(R.string.fm_scan_master_data_msg), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                EntryNavigator.open(mContext);
            }
        });
    }
}
