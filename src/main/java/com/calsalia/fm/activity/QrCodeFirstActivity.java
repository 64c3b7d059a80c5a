/*
 * Scan screen built on the library CaptureFragment. A camera or gallery decode, or text typed into
 * the search field, is posted on EventBus as a QRCODE_CALLBACK event carrying only the code in
 * data1. The fragment sits in container_qrcode and reports results through
 * CaptureActivityOfResult: a null or empty result resumes the preview, and any other goes to
 * sendCode. The screen closes after sending unless the "QrCodeActivity" extra is true, and a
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
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.permission.IMaterialPermissionsResult;
import com.selvevio.sdk.permission.MaterialPermissions;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.selvevio.sdk.zxing.CaptureActivityOfResult;
import com.selvevio.sdk.zxing.CaptureFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫码界面Activity
 */
public class QrCodeFirstActivity extends QdBaseActivity implements View.OnClickListener {
    public static final String TAG = "QrCodeActivity";

    private Button mBtnEtCode;
    private Button mBtnOpenGalley;
    private CaptureFragment mCaptureFragment;

    /**
     * Starts false and is flipped on every torch tap.
     */
    private boolean mFlashLightState = false;

    private EditText mEtCode;

    private SensorManager mSensorManager;
    private Sensor mLightSensor;
    private SensorEventListener mSensorListener;
    private String mQrCodeResulte;
    /**
     * From the "QrCodeActivity" extra. When true, the screen stays open after sending so more
     * codes can be scanned.
     */
    private boolean isFromFmQrCode = false;

    /**
     * 闪光灯
     */
    private void flashLight() {
        // The fragment switches the light; the boolean only mirrors each toggle.
        mCaptureFragment.flaseLight();
        if (mFlashLightState) {
            mFlashLightState = false;
        } else {
            mFlashLightState = true;
        }
    }

    /**
     * 继续开启扫描识别
     */
    private void nofityQrCode() {
        // Through mHandler, clears the stored result and asks the fragment to resume decoding if
        // one exists.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mQrCodeResulte = null;
                if (mCaptureFragment != null) {
                    mCaptureFragment.continuePreview();
                }
            }
        });
    }

    /**
     * 注册环境亮度感应器
     */
    private void registerSensor() {
        // The listener only logs the ambient light level from values[0] at UI rate.
        // unRegisterSensor releases it.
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
        // The dialog opened here is closed by the QRCODE_DIALOG_CALLBACK handler or in onDestroy.
        dialogOn();
        EventAction eventAction = new EventAction(EventType.QRCODE_CALLBACK);
        // Only data1 is filled, unlike the three-field payload that QrCodeActivity builds for the
        // main list caller.
        eventAction.data1 = QrCode;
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
        CaptureFragment captureFragment = new CaptureFragment();
        // Stored so onClick and nofityQrCode reach the fragment currently in the container.
        mCaptureFragment = captureFragment;
        mCaptureFragment.setCaptureActivityOfResult(new CaptureActivityOfResult() {
            @Override
            public void getScanCodeResult(String resultString, long resulttime, String barcodeFormat) {
                mQrCodeResulte = resultString;
                // A null or empty decode is not sent; scanning continues instead.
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
        // replace leaves only the newest fragment in the container, which matches mCaptureFragment
        // after each call from getData or onResume.
        transaction.replace(R.id.container_qrcode, captureFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.commit();
    }

    /**
     * 注销环境亮度感应器
     */
    private void unRegisterSensor() {
        // When registerSensor never ran, the fields are still null and nothing is unregistered.
        if (mSensorManager != null && mLightSensor != null && mSensorListener != null) {
            mSensorManager.unregisterListener(mSensorListener, mLightSensor);
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.old_fm_activity_qr_code);
    }

    @Override
    protected void initView() {
        initTitleView("二维码/扫码");
        mEtCode = (EditText) findViewById(R.id.et_code);
        mBtnEtCode = (Button) findViewById(R.id.btn_et_code);
        mBtnOpenGalley = (Button) findViewById(R.id.btn_open_galley);

        mImageMenu.setImageResource(R.drawable.iv_flash_light_white);

        // Read once here and not refreshed later.
        isFromFmQrCode = getIntent().getBooleanExtra("QrCodeActivity", false);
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
        // Every editor action is consumed by returning true, but only the search action sends a
        // code.
        mEtCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索按钮
                    // The check uses trimmed text, so input of only spaces counts as empty.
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
        } else if (viewId == R.id.btn_et_code) {// 点击 手动输入 按钮 显示输入框
            // Only reveals the text field; the camera view stays active behind it.
            mEtCode.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.btn_open_galley) {// 点击 相册 按钮 打开相册
            // Does nothing if setContent has not yet created the fragment.
            if (mCaptureFragment != null) {
                mCaptureFragment.getCodeFormImage();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // The permission is rechecked on each resume. Once it is granted, a fresh capture fragment
        // is installed.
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
        super.onDestroy();
        // Closes any progress dialog left open by sendCode.
        dialogOff();
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            // Closes the sendCode dialog and leaves the screen, whatever isFromFmQrCode holds.
            case QRCODE_DIALOG_CALLBACK://发送后弹出进度框回调
                dialogOff();
                finish();
                break;
            default:
                break;
        }
    }
}
