/*
 * Scan screen that gets a code from the camera, an image chosen in the gallery, or typed text, and
 * posts it on EventBus as a QRCODE_CALLBACK event. A CaptureNewFragment placed in container_qrcode
 * reports each decode through ScanCodeCallback. A non-empty result goes to sendCode, and a null or
 * empty one resumes the preview. When a "from" extra is present, a tab row (scan, input, location)
 * is shown and selectedState records the chosen mode; the mode is sent only to the "from_mainlist"
 * caller. The "QrCodeActivity" extra decides whether the screen stays open after sending, and a
 * QRCODE_DIALOG_CALLBACK event closes it.
 */
package com.calsalia.fm.activity;

import android.Manifest;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.widget.QRCodeScan.main.CaptureNewFragment;
import com.calsalia.fm.widget.QRCodeScan.main.ScanCodeCallback;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.permission.IMaterialPermissionsResult;
import com.selvevio.sdk.permission.MaterialPermissions;
import com.selvevio.sdk.utils.KeyBoardUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫码界面Activity
 */
public class QrCodeActivity extends QdBaseActivity implements View.OnClickListener {
    public static final String TAG = "QrCodeActivity";

    private TextView mFmScan;
    private TextView mFmEtCode;
    private TextView mFmLocation;

    private Button mBtnEtCode;// 手动输入按钮
    private Button mBtnOpenGalley;// 相册按钮

    private EditText mEtCode;
    private LinearLayout mLlFmScan;
    private RelativeLayout mRlScan;
    private RelativeLayout mLayoutContent;

    /**
     * Starts false and is flipped on every torch tap, mirroring the toggle sent to the fragment.
     */
    private boolean mFlashLightState = false;
    private SensorManager mSensorManager;
    private Sensor mLightSensor;
    private SensorEventListener mSensorListener;
    /**
     * Last decoded text. nofityQrCode clears it before the preview resumes.
     */
    private String mQrCodeResulte;
    /**
     * Read from the "QrCodeActivity" extra. When true, the screen stays open after sending so more
     * codes can be scanned.
     */
    private boolean isFromFmQrCode = false;
    /**
     * Value of the "from" extra. Any non-empty value switches the layout to the tab row, and
     * "from_mainlist" changes how the event payload is filled.
     */
    private String fromWhere;
    /**
     * Holds scan_normal, scan_input, scan_gallery or scan_location. The click handlers set it, and
     * it is sent as data2 to the main list caller.
     */
    private String selectedState = "scan_normal";//扫码、输入、相册、位置要区分

    /**
     * 关闭进度圈
     */
    private void dismissDialog() {
        // The null check lets this be called again safely, and clearing the field prevents a
        // second dismiss.
        if (mProgress != null) {// 关闭旋转框
            mProgress.dismiss();
            mProgress = null;
        }
    }

    /**
     * 闪光灯
     */
    private void flashLight() {
        // The fragment switches the light itself; this method only keeps the boolean in step with
        // it.
        mCaptureNewFragment.flaseLight();
        if (mFlashLightState) {
            mFlashLightState = false;
        } else {
            mFlashLightState = true;
        }
    }

    /**
     * 扫描fragment
     */
    private CaptureNewFragment mCaptureNewFragment;

    /**
     * 继续开启扫描识别
     */
    private void nofityQrCode() {
        // Runs through mHandler instead of inside the scan callback. It drops the stored result
        // and asks the current fragment to resume decoding.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mQrCodeResulte = null;
                if (mCaptureNewFragment != null) {
                    mCaptureNewFragment.continuePreview();
                }
            }
        });
    }

    /**
     * 注册环境亮度感应器
     */
    private void registerSensor() {
        // The light sensor listener only logs the ambient level from values[0] at UI rate.
        // unRegisterSensor is its counterpart for releasing it.
        mSensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        mSensorListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent event) {
                float[] f = event.values;
                LogUtil.e("环境亮度：" + f[0]);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        mSensorManager.registerListener(mSensorListener, mLightSensor,
                SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * 通过EventBus回传扫码结果
     */
    private void sendCode(String QrCode) {
        // The progress dialog shown here is closed when a QRCODE_DIALOG_CALLBACK event arrives.
        dialogOn();
        EventAction<String> eventAction = new EventAction<>(EventType.QRCODE_CALLBACK);
        // For "from_mainlist" the payload is caller, mode and code in data1, data2 and data3; any
        // other caller gets only the code in data1. Example: typing "A1" from the main list sends
        // data1 "from_mainlist", data2 "scan_input", data3 "A1".
        if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("from_mainlist")) {
            eventAction.data1 = fromWhere;
            eventAction.data2 = selectedState;
            eventAction.data3 = QrCode;
        } else {
            eventAction.data1 = QrCode;
        }

        // The event is posted before finish, so it goes out even when the screen closes right
        // after.
        EventBus.getDefault().post(eventAction);
        //不是来自扫码页的就关闭当前页，是扫码页就保留在扫码页
        if (!isFromFmQrCode) {
            finish();
        }
    }

    /**
     * 添加扫描fragment
     */
    private void setContent() {
        // 扫描二维码/条码回传
        CaptureNewFragment captureFragment = new CaptureNewFragment();
        // Kept in a field so the click handlers and nofityQrCode reach the fragment currently in
        // the container.
        mCaptureNewFragment = captureFragment;
        mCaptureNewFragment.setCaptureNewActivityOfResult(new ScanCodeCallback() {
            @Override
            public void getScanCodeResult(String resultString, long resulttime, String barcodeFormat) {
                mQrCodeResulte = resultString;
                // A null or empty decode does not end the scan; the preview is resumed for another
                // attempt instead.
                if (mQrCodeResulte != null && !TextUtils.isEmpty(mQrCodeResulte)) {
                    sendCode(mQrCodeResulte);
                } else {
                    nofityQrCode();
                }
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in the container. So repeated calls from getData
        // and onResume leave only the newest fragment, the one stored in mCaptureNewFragment.
        transaction.replace(R.id.container_qrcode, captureFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.commit();
    }

    private void showInputView() {
        // Input mode shows the text panel and hides the input tab. It focuses the field and hides
        // the fragment's scan overlay before raising the keyboard.
        mLayoutContent.setVisibility(View.VISIBLE);
        mFmEtCode.setVisibility(View.GONE);
        mEtCode.requestFocus();
        mCaptureNewFragment.hideScanView();
        KeyBoardUtil.showKeyBoard(this, mEtCode);
    }

    private void showScanView() {
        // Reverses showInputView: it hides the panel, restores the input tab and scan overlay, and
        // lowers the keyboard.
        mLayoutContent.setVisibility(View.GONE);
        mFmEtCode.setVisibility(View.VISIBLE);
        mCaptureNewFragment.showScanView();
        KeyBoardUtil.hideKeyBoard(this, mEtCode);
    }

    /**
     * 注销环境亮度感应器
     */
    private void unRegisterSensor() {
        // All three fields stay null until registerSensor runs, so without a prior registration
        // nothing is unregistered.
        if (mSensorManager != null && mLightSensor != null && mSensorListener != null) {
            mSensorManager.unregisterListener(mSensorListener, mLightSensor);
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fm_activity_qr_code);
    }

    @Override
    protected void initView() {
        initTitleView("二维码/扫码");
        mEtCode = (EditText) findViewById(R.id.et_code);
        mBtnEtCode = (Button) findViewById(R.id.btn_et_code);
        mBtnOpenGalley = (Button) findViewById(R.id.btn_open_galley);
        mImageMenu.setImageResource(R.drawable.iv_flash_light_white);
        mLlFmScan = (LinearLayout) findViewById(R.id.ll_fm_scan);
        mRlScan = (RelativeLayout) findViewById(R.id.rl_no_fm_scan);
        mFmScan = (TextView) findViewById(R.id.tv_fm_scan);
        mFmEtCode = (TextView) findViewById(R.id.tv_et_input);
        mLayoutContent = (RelativeLayout) findViewById(R.id.rl_fm_scan_rl);
        mFmLocation = (TextView) findViewById(R.id.tv_fm_location);
        // The extras read here fix the layout once and are not read again.
        isFromFmQrCode = getIntent().getBooleanExtra("QrCodeActivity", false);
        //默认选中扫码
        mFmScan.setSelected(true);
        fromWhere = getIntent().getStringExtra("from");
        // With a "from" caller, the tab row and input tab take the place of the plain scan and
        // gallery buttons. Without one, the reverse set is shown.
        if (!TextUtils.isEmpty(fromWhere)) {
            // 显示 扫码 位置 输入 View
            mLlFmScan.setVisibility(View.VISIBLE);
            // 不显示 扫码 相册 View
            mRlScan.setVisibility(View.GONE);
            mFmEtCode.setVisibility(View.VISIBLE);
        } else {
            mLlFmScan.setVisibility(View.GONE);
            mRlScan.setVisibility(View.VISIBLE);
            mFmEtCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // While the input panel is open, back returns to scanning instead of leaving the screen.
        if (mLayoutContent.getVisibility() == View.VISIBLE) {
            showScanView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void getData() {
        setContent();
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mImageMenu.setOnClickListener(this);
        mBtnEtCode.setOnClickListener(this);
        mBtnOpenGalley.setOnClickListener(this);
        mFmScan.setOnClickListener(this);
        mFmEtCode.setOnClickListener(this);
        mFmLocation.setOnClickListener(this);
        mLayoutContent.setOnClickListener(this);
        // Both branches return true, so every editor action is consumed, but only
        // IME_ACTION_SEARCH sends a code.
        mEtCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索按钮
                    // The check uses trimmed text, so input of only spaces is treated as empty.
                    if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                        showToast(StringUtils.getString(R.string.fm_plan_order_search_content_empty));
                    } else {
                        //搜索内容
                        String QrCode = mEtCode.getText().toString().trim();
                        //隐藏键盘
                        KeyBoardUtil.hideKeyBoard(mContext, mEtCode);
                        //传回上一页
                        sendCode(QrCode);
                    }
                    return true;
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View mView) {
        int viewId = mView.getId();
        if (viewId == R.id.back_title) {
            finish();
        } else if (viewId == R.id.menu_title) {// 开启/关闭 手电筒
            flashLight();
        } else if (viewId == R.id.btn_et_code) {// 点击 手动输入 按钮 唤起键盘
            // The button sets selectedState to scan_input. The input tab on the line below opens
            // the same panel but keeps the previous state.
            selectedState = "scan_input";
            showInputView();
        } else if (viewId == R.id.btn_open_galley) {// 点击 相册 按钮 打开相册
            selectedState = "scan_gallery";
            // Skipped when setContent has not yet created the fragment.
            if (mCaptureNewFragment != null) {
                mCaptureNewFragment.getCodeFormImage();
            }
        } else if (viewId == R.id.tv_fm_scan) {
            // The scan and location tabs are exclusive selections. Both return to the camera view
            // and differ only in selectedState.
            selectedState = "scan_normal";
            mFmScan.setSelected(true);
            mFmLocation.setSelected(false);
            showScanView();
        } else if (viewId == R.id.tv_et_input) {
            showInputView();
        } else if (viewId == R.id.tv_fm_location) {
            selectedState = "scan_location";
            mFmLocation.setSelected(true);
            mFmScan.setSelected(false);
            showScanView();
        } else if (viewId == R.id.rl_fm_scan_rl) {
            // Tapping the panel background closes the input panel and returns to scanning.
            if (mLayoutContent.getVisibility() == View.VISIBLE) {
                showScanView();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // The camera permission is checked on every resume. Once it is granted, setContent
        // installs a new capture fragment in place of the current one.
        MaterialPermissions.checkDangerousPermissions(this,
                Manifest.permission.CAMERA, new IMaterialPermissionsResult() {
                    @Override
                    public void onPermissionResultSuccess() {
                        // 预加载fragment
                        setContent();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Closes the progress view held in mProgress before the base class tears down.
        dismissDialog();
        super.onDestroy();
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            // Ends the flow started by sendCode by closing its dialog and leaving. This happens
            // even when isFromFmQrCode kept the screen open.
            case QRCODE_DIALOG_CALLBACK://发送后弹出进度框回调
                dialogOff();
                finish();
                break;
            default:
                break;
        }
    }
}
