/*
 * Shows a titled screen that scans a QR code once the camera can be used, and passes the result on
 * according to a type extra. On API level 23 and above, with a non-custom ROM, it asks for the
 * camera permission through RxPermissions. On other devices it only checks whether a camera is
 * available. Either path adds the capture fragment on success, or shows a blocking dialog whose
 * button closes the screen. onQdCreated reads the type and creates rxPermissions, which initView
 * uses, so onQdCreated must come first.
 */
package com.taldabex.guanjia.global.business.scan.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.util.DeviceUtils;
import com.taldabex.guanjia.util.OSUtils;
import com.selvevio.sdk.zxing.CaptureActivityOfResult;
import com.selvevio.sdk.zxing.CaptureFragment;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class ScanQRCodeActivity extends BaseTitleActivity {
    private static final String TAG = ScanQRCodeActivity.class.getSimpleName();

    private CaptureFragment mCaptureFragment;

    /**
     * Extra key for the type string that decides what handleResult does with a scanned code.
     */
    public static final String QR_CODE_TYPE = "QR_CODE_TYPE";
    /**
     * qr码类型
     */
    private String type;

    private RxPermissions rxPermissions;

    @Override
    protected String getTitleText() {
        return getString(R.string.title_scan_qr_code);
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_scan_qr_code;
    }

    @Override
    protected void initView() {
        //判断Android6.0权限
        if (Build.VERSION.SDK_INT > 22 && !OSUtils.isCustomRom()) {
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            // A granted permission builds the scanner; a denied one shows the
                            // dialog that closes the screen.
                            if (aBoolean) {
                                setContent();
                            } else {
                                showAlertDialog();
                            }
                        }
                    });
        } else {
            if (!DeviceUtils.isCameraAvailable()) {
                showAlertDialog();
            } else {
                setContent();
            }
        }
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        type = getIntent().getStringExtra(QR_CODE_TYPE);
        // Created here because initView calls request on it.
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onProcess() {
    }

    private void setContent() {
        mCaptureFragment = new CaptureFragment();
        mCaptureFragment.setCaptureActivityOfResult(new CaptureActivityOfResult() {
            @Override
            public void getScanCodeResult(String result, long time, String strPicturePath) {
                handleResult(result);
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace keeps a single capture fragment in fm_container even if setContent runs more
        // than once.
        ft.replace(R.id.fm_container, mCaptureFragment);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }

    private void handleResult(String result) {
        // Only type "10001" acts on the result, by opening the safe-certificate screen with the
        // scanned text; a null, empty or other type leaves the result unused.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "10001": {
                    ActivityNavigator.startSafeCertificate(mContext, result);
                    break;
                }
            }
        }
    }


    private void showAlertDialog() {
        // Not cancelable, so the back key cannot dismiss it, and OK is the only way out, which
        // finishes the activity. The button color is set after show() because AlertDialog returns
        // its buttons only once the dialog is shown.
        new AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.string_title_open_camera_error))
                .setMessage(getString(R.string.string_camera_permission_error))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        }).setCancelable(false).show().getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.c_0084FF));

    }


    @Override
    public BasePresenter createPresenter() {
        // No presenter or view is used by this screen, so both factory methods return null.
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }
}
