/*
 * Lets the user sign in at a task point by scanning a QR code with an embedded capture fragment
 * and comparing the decoded text with each point's QR code. The task detail and the selected
 * worker ids arrive as intent extras. For sequential tasks, the first unfinished point is fixed up
 * front as the only acceptable point. Each scan result goes to dealWithResult: a match marks the
 * QR sign type and then either opens the quality-standard screen or posts a no-standard event and
 * closes, while a miss or an empty result resumes the preview after one second. Camera permission
 * is checked on every resume, and granting it installs the capture fragment; header actions toggle
 * the flashlight and, on NFC devices, switch to NFC sign-in.
 */
package com.calsalia.sc.activity;

import android.Manifest;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.calsalia.sc.R;
import com.calsalia.sc.bean.ScTaskListBean;
import com.calsalia.sc.signin.ServerTimeHelper;
import com.calsalia.sc.signin.TaskNavigator;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.permission.IMaterialPermissionsResult;
import com.selvevio.sdk.permission.MaterialPermissions;
import com.selvevio.sdk.zxing.CaptureActivityOfResult;
import com.selvevio.sdk.zxing.CaptureFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 二维码签到Activity
 */
public class ScSignInByQrCodeActivity extends QdBaseActivity {

    // 是否顺序点签到
    private final static int POINT_SEQUENCE_YES = 0;

    // 签到类型：二维码
    private final static int SIGN_TYPE_BY_QR = 1;
    // 签到的状态: 本地顺序点签到时的未完成状态
    private static final int POINT_STATUS_UN_FINISH = 0; // 0:未完成

    /**
     * Replaced by setContent each time permission succeeds on resume, and null before that, which
     * is why flashLight and notifyQrCode check it.
     */
    private CaptureFragment mCaptureNewFragment;
    /**
     * Last decoded text; notifyQrCode clears it before the preview restarts.
     */
    private String mQrCodeResult;

    /**
     * Taken from mDetailBean; it stays null if the extras lacked a point list.
     */
    private List<ScTaskListBean.DataBean.ResultListBean.TaskPointListBean> points;

    //需要顺序签到的那个点
    private ScTaskListBean.DataBean.ResultListBean.TaskPointListBean signSequencePoint;

    //扫中的点
    private ScTaskListBean.DataBean.ResultListBean.TaskPointListBean scanResultPoint;

    //顺序签到标识  false:随意签，true:顺序签  0：顺序
    private boolean isSequence;

    private List<String> selectedWorkerIds;

    private ScTaskListBean.DataBean.ResultListBean mDetailBean;


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sc_activity_sc_qrcode);
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.sc_title_nfc_sign_in));
        if (getIntent() != null) {
            selectedWorkerIds = (List<String>) getIntent().getSerializableExtra("selectedWorkerIds");
            mDetailBean = (ScTaskListBean.DataBean.ResultListBean) getIntent().getSerializableExtra("taskDetail");
            if (mDetailBean != null && mDetailBean.getTaskPointList() != null) {
                points = mDetailBean.getTaskPointList();
                // For example, ifSequence 1 leaves isSequence false and makes every unfinished
                // point eligible.
                isSequence = mDetailBean.getIfSequence() == POINT_SEQUENCE_YES ? true : false;
                if (isSequence) {
                    // The first unfinished point in list order is the one the next scan must
                    // match. If all points are finished, it stays null and every scan is rejected.
                    for (ScTaskListBean.DataBean.ResultListBean.TaskPointListBean point: points) {
                        //找到第一个未完成的点
                        if (point != null && point.getPointStatus() == POINT_STATUS_UN_FINISH) {
                            signSequencePoint = point;
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void setListener() {
        setHeaderRightImgAndListener(R.mipmap.sc_iv_flash_light_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flashLight();
            }
        });

        // Without NFC hardware the text menu is hidden, so no switch is offered. Otherwise the
        // menu opens NFC sign-in with the same task and workers and closes this screen.
        if (NfcAdapter.getDefaultAdapter(this) == null) {
            mTextMenu.setVisibility(View.GONE);
        } else {
            setHeaderRightTvAndListener(R.string.sc_nfc, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TaskNavigator.startSignInByNfc(ScSignInByQrCodeActivity.this, mDetailBean, selectedWorkerIds);
                    finish();
                }
            });
        }
    }

    @Override
    protected void getData() {

    }

    private void flashLight() {
        if (mCaptureNewFragment != null) {
            mCaptureNewFragment.flaseLight();
        }
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        super.onEventBusListener(event);
        // Only SC_POINT_FINISH closes this screen; other types are left to the base handling.
        switch (event.type) {
            case SC_POINT_FINISH:
                finish();
                break;
        }
    }

    private void setContent() {
        // A fresh fragment replaces whatever occupies container_qrcode, so repeated resumes do not
        // stack capture fragments.
        mCaptureNewFragment = new CaptureFragment();
        mCaptureNewFragment.setCaptureActivityOfResult(new CaptureActivityOfResult() {
            @Override
            public void getScanCodeResult(String qrResult, long id, String folderId) {
                mQrCodeResult = qrResult;
                // Empty results and rejected codes both restart scanning. Accepted codes skip
                // notifyQrCode because the screen is already finishing.
                if (mQrCodeResult != null && !TextUtils.isEmpty(mQrCodeResult)) {
                    if (!dealWithResult(mQrCodeResult)) {
                        notifyQrCode();
                    }
                } else {
                    notifyQrCode();
                }
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_qrcode, mCaptureNewFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        fragmentTransaction.commit();
    }

    /**
     * Returns true when the code was accepted and the screen is closing, and false when the caller
     * should resume scanning.
     */
    private boolean dealWithResult(String mQrCodeResult) {
        if (!TextUtils.isEmpty(mQrCodeResult)) {
            //随意签：非顺序
            if (!isSequence) {
                // The first point whose code equals the scan and is still unfinished is chosen;
                // finished points with the same code are skipped.
                for (ScTaskListBean.DataBean.ResultListBean.TaskPointListBean point : points) {
                    if (mQrCodeResult.equals(point.getPointQrCode())) {
                        if (point.getPointStatus() == POINT_STATUS_UN_FINISH) {
                            //找到匹配的点并且未签到的
                            scanResultPoint = point;
                            break;
                        }
                    }
                }
                if (scanResultPoint != null) {
                    scanResultPoint.setSignType(SIGN_TYPE_BY_QR);
                }
                // No eligible point was found, so the method shows the not-match tip and returns
                // false to continue scanning.
                if (scanResultPoint == null) {
                    ToastUtil.show(this, Util.getString(R.string.sc_tip_result_not_match_point));
                    return false;
                } else {
                    // A non-empty quality item id opens the standard screen with the current
                    // server time; an empty one posts the no-standard event.
                    if (!TextUtils.isEmpty(scanResultPoint.getQualityItemId())) {
                        //有质检项
                        TaskNavigator.startStandard(this, scanResultPoint, selectedWorkerIds, mDetailBean, ServerTimeHelper.getInstance().now());
                        finish();
                        return true;
                    } else {
                        //质检项为空
                        sendNoStandardMessage(scanResultPoint);
                        return true;
                    }
                }
            } else {
                //顺序签
                if (signSequencePoint != null && mQrCodeResult.equals(signSequencePoint.getPointQrCode())) {
                    //匹配
                    scanResultPoint = signSequencePoint;
                    if (scanResultPoint != null) {
                        scanResultPoint.setSignType(SIGN_TYPE_BY_QR);
                    }
                    if (!TextUtils.isEmpty(signSequencePoint.getQualityItemId())) {
                        TaskNavigator.startStandard(this, scanResultPoint, selectedWorkerIds, mDetailBean, ServerTimeHelper.getInstance().now());
                        finish();
                    } else {
                        sendNoStandardMessage(scanResultPoint);
                    }
                    // Both outcomes of a sequence match close the screen, so true is returned in
                    // either case.
                    return true;
                } else {
                    //不匹配
                    ToastUtil.show(this, Util.getString(R.string.sc_tip_result_not_match_point));
                    // Any code other than the expected next point is rejected, including the code
                    // of another unfinished point.
                    return false;
                }
            }
        }
        // Reached only for empty text.
        return false;
    }

    /**
     * 发送没有质检项的消息
     */
    private void sendNoStandardMessage(ScTaskListBean.DataBean.ResultListBean.TaskPointListBean scanResultPoint) {
        EventAction<ScTaskListBean.DataBean.ResultListBean.TaskPointListBean> event = new EventAction<>(EventType.SC_NO_STANDARD);
        event.data1 = scanResultPoint;
        // Subscribers receive the matched point in data1, and the screen then finishes.
        EventBus.getDefault().post(event);
        finish();
    }


    private void notifyQrCode() {
        // Scanning resumes 1000 ms after a miss, with the stored result cleared first; mHandler
        // comes from the base activity.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mQrCodeResult = null;
                if (mCaptureNewFragment != null) {
                    mCaptureNewFragment.continuePreview();
                }
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission is checked on every resume, and only a granted result installs the capture
        // fragment through setContent.
        MaterialPermissions.checkDangerousPermissions(this, Manifest.permission.CAMERA, new IMaterialPermissionsResult() {
            @Override
            public void onPermissionResultSuccess() {
                setContent();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
