/*
 * Hosts a CaptureFragment that scans codes, and also accepts a typed code or an image picked from
 * the gallery. A non-empty scan result, or a trimmed non-empty typed code, is posted on EventBus
 * as a QRCODE_CALLBACK event, and then the activity finishes. An empty scan result clears the
 * stored result and restarts the camera preview. setContent runs from getData and again on every
 * onResume once camera permission is granted. Each run replaces the container's fragment with a
 * new CaptureFragment. The menu button toggles the flash through the fragment.
 */
package com.calsalia.property.global.qrcode;

import android.Manifest;
import android.content.Context;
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
import com.calsalia.property.R;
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
 * 扫描二维码/输入验证码/本地相册选择图片
 */
public class QrCodeActivity extends QdBaseActivity implements View.OnClickListener {

    public static final String TAG = "QrCodeActivity";
    /**
     * setContent replaces this fragment with a new one each time it runs, so it always points at
     * the fragment currently in the container.
     */
    private CaptureFragment mCaptureFragment;
    // 闪光灯开启状态
    private boolean mFlashLightState = false;
    private Button mBtnEtCode;
    private EditText mEtCode;
    private Button mBtnOpenGalley;
    private Sensor mLightSensor;
    private SensorManager mSensorManager;
    private SensorEventListener mSensorListener;
    private String mQrCodeResulte;// Activity 解析后的二维码结果


    //开关手电筒
    private void flashLight() {
        // The fragment switches the light itself. The flag below only records the flipped state,
        // on the assumption that the toggle took effect.
        mCaptureFragment.flaseLight();
        if (mFlashLightState) {
            mFlashLightState = false;
        } else {
            mFlashLightState = true;
        }
    }

    //通知二维码
    private void nofityQrCode() {
        // Posting to mHandler defers the reset to that handler's thread instead of running it
        // inside the scan callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mQrCodeResulte = null;//清空解析结果
                //继续预览
                if (mCaptureFragment != null) {
                    // The null check guards the posted runnable against a fragment that is not
                    // set.
                    mCaptureFragment.continuePreview();
                }
            }
        });
    }

    //注册传感器
    private void registerSensor() {
        /*光线传感器*/
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // 实例化传感器对象 获取默认的传感器
        mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        //实现sensor事件监听 重写相应的方法
        mSensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                LogUtil.e("环境亮度：" + event.values[0]);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        //注册sensor 通过SensorManager类里注册方法registerListener()
        mSensorManager.registerListener(mSensorListener, mLightSensor, SensorManager.SENSOR_DELAY_UI);//设置监听间隔
    }


    //扫码二维码，返回数据
    private void sendCode(String code) {
        // Subscribers to QRCODE_CALLBACK read the code from data1. The same path serves both the
        // scan and the typed-code input.
        EventAction<String> eventAction = new EventAction<>(EventType.QRCODE_CALLBACK);
        eventAction.data1 = code;
        EventBus.getDefault().post(eventAction);
        // The activity finishes right after posting. A successful code therefore always closes the
        // screen, and the caller never receives a second result.
        finish();
    }
    /**
     * Fragment 设置
     */
    private void setContent() {
        //二维码扫描结果回调
        mCaptureFragment = new CaptureFragment();
        // The gallery decode started from onClick reports back through this same callback, so
        // image results follow the same send-or-resume rule.
        mCaptureFragment.setCaptureActivityOfResult(new CaptureActivityOfResult() {
            @Override
            public void getScanCodeResult(String scanCodeResult, long scanSucessTime, String symBologyType) {
                mQrCodeResulte = scanCodeResult;
                // A null or empty result such as "" restarts the preview. A value such as "ABC" is
                // sent and closes the activity.
                if (mQrCodeResulte != null && !TextUtils.isEmpty(mQrCodeResulte)) {
                    sendCode(mQrCodeResulte);
                } else {
                    nofityQrCode();
                }
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction upt = fm.beginTransaction();
        // replace removes the previous fragment in the container, so repeated setContent calls do
        // not stack scanners.
        upt.replace(R.id.container_qrcode, mCaptureFragment);
        upt.setTransition(FragmentTransaction.TRANSIT_NONE);
        // commit schedules the transaction rather than applying it on the spot.
        upt.commit();
    }

    /**
     * 注销传感器
     */
    private void unRegisterSensor() {
        if (mSensorManager != null && mLightSensor != null && mSensorListener != null) {
            mSensorManager.unregisterListener(mSensorListener, mLightSensor);
        }
    }

    @Override
    protected void getData() {
        // This builds the first scanner fragment. onResume may replace it again after the
        // permission check.
        setContent();
    }

    @Override
    protected void initView() {
        initTitleView("二维码/扫码");
        mEtCode = (EditText) this.findViewById(R.id.et_code);
        mBtnEtCode = (Button) this.findViewById(R.id.btn_et_code);
        mBtnOpenGalley = (Button) this.findViewById(R.id.btn_open_galley);
        // mImageMenu comes from the base class. setListener wires it to onClick, where the
        // R.id.menu_title branch toggles the flash.
        mImageMenu.setImageResource(R.drawable.iv_flash_light_white);
    }

    @Override
    public void onClick(View v) {
        // Views whose ids match none of the branches are ignored.
        int id = v.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.menu_title) {
            flashLight();
        } else if (id == R.id.btn_et_code) {
            // This only reveals the input field. The code is sent from the editor's search action
            // in setListener.
            mEtCode.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_open_galley) {
            if (mCaptureFragment != null) {
                // The picked image is decoded by the fragment, and its result comes back through
                // the callback set in setContent.
                mCaptureFragment.getCodeFormImage();//打开相册
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This Baidu StatService call pairs with the onResume call so the page-time statistics are
        // recorded.
        StatService.onPause(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qr_code);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // The permission is checked on every resume. Each success calls setContent, which swaps in
        // a fresh CaptureFragment.
        MaterialPermissions.checkDangerousPermissions(QrCodeActivity.this, Manifest.permission.CAMERA, new IMaterialPermissionsResult() {
            @Override
            public void onPermissionResultSuccess() {
                setContent();
            }
        });

    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mImageMenu.setOnClickListener(this);
        mBtnEtCode.setOnClickListener(this);
        mBtnOpenGalley.setOnClickListener(this);
        mEtCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action submits a code. Other actions fall through without
                // sending anything.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The check uses trimmed text, so input of only spaces counts as empty.
                    if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                        showToast(StringUtils.getString(R.string.fm_plan_order_search_content_empty));
                        return true;
                    }
                    // The text is re-read and trimmed, so an input such as "  12 " is sent as
                    // "12".
                    String condition = mEtCode.getText().toString().trim();
                    //隐藏软键盘
                    KeyBoardUtil.hideKeyBoard(mContext, mEtCode);
                    sendCode(condition);
                }
                // Returning true consumes every editor action, including those that send nothing.
                return true;
            }
        });
    }
}
