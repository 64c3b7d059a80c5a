/*
 * Scans a QR code with an embedded capture fragment, finds the point whose QR code equals the
 * scanned text, and opens the NFC card-writing screen for that point. Points come from
 * ScLocalStore and are fetched from the region list and flattened only when the store has none. An
 * empty scan, or one with no matching point, restarts the camera preview. A RESULT_OK return from
 * the card-writing or point-selection screen, or a QRCODE_DIALOG_CALLBACK event, closes this
 * activity.
 */
package com.calsalia.sc.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calsalia.sc.R;
import com.calsalia.sc.api.ApiPaths;
import com.calsalia.sc.bean.PointBean;
import com.calsalia.sc.bean.RegionBean;
import com.calsalia.sc.response.PointResponse;
import com.calsalia.sc.signin.PinyinUtils;
import com.calsalia.sc.signin.ScLocalStore;
import com.calsalia.sc.signin.TaskNavigator;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.cache.model.CacheMode;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.permission.IMaterialPermissionsResult;
import com.selvevio.sdk.permission.MaterialPermissions;
import com.selvevio.sdk.zxing.CaptureActivityOfResult;
import com.selvevio.sdk.zxing.CaptureFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScNfcQrCodeActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Recreated and swapped into container_qrcode on every resume once camera permission is
     * granted. notifyQrCode and flashLight act on whichever instance is current.
     */
    private CaptureFragment mCaptureNewFragment;
    private boolean mFlashLightState;
    private String userId;
    private String organId;
    /**
     * Last scanned text, set to null again on the handler before the preview restarts.
     */
    private String mQrCodeResult;
    /**
     * Flat point list searched by getMatchedPoint. It is loaded from ScLocalStore in initView and
     * replaced by conversionData after a network fetch.
     */
    private List<PointBean> mList;
    private TextView mTextSelectPoint;


    /**
     * Request codes for the two screens started from here. Either one returning RESULT_OK finishes
     * this activity.
     */
    private static final int REQUEST_CODE_WRITE_CARD = 0;
    private static final int REQUEST_CODE_SELECT_POINT = 1;
    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sc_activity_nfc_qrcode);
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.sc_title_nfc_scan_qr_code));
        userId = ScLocalStore.getInstance().getUserId();
        organId = ScLocalStore.getInstance().getScOrganId();
        mList = ScLocalStore.getInstance().getScPointList();
        mTextSelectPoint = (TextView) findViewById(R.id.nfc_qrcode_tv_select_point);
    }

    @Override
    protected void getData() {

        // The network request runs only when no points are stored. It uses the same cache
        // directory and key as the point sync in ScMainListActivity.
        if (CollectionUtils.isEmpty(mList)) {//点位为空，重新请求
            EasyHttp.get(ApiPaths.getPointListUrl + userId + "/" + organId)
                    .cacheDirectoryPath(ScLocalStore.getInstance().getUserId()+"/scpointlist")
                    .cacheMode(CacheMode.FIRSTCACHE)  //优先加载缓存
                    .cacheKey(ApiPaths.getPointListUrl)
                    .params("sourceSystem", "1")
                    .execute(new SimpleCallBack<PointResponse>() {
                        @Override
                        public void onError(ApiException e) {
                            ToastUtil.show(mContext, e.getMessage());
                        }

                        @Override
                        public void onSuccess(PointResponse response) {
                            conversionData(response);
                        }
                    });
        }
    }

    /**
     * Flattens every region's points into one list, gives each point its pinyin spelling and first
     * letter, then sorts with PointBean's own ordering. Null regions and null point lists are
     * skipped. A null response leaves mList as it was, so the empty check below shows the
     * no-points toast. Only a non-empty list is written back to the store.
     */
    private void conversionData(PointResponse response) {
        if (response != null && response.getData()!= null) {
            List<RegionBean> responseData = response.getData();
            mList = new ArrayList<>();
            for (RegionBean data : responseData
                    ) {
                if (data != null && data.getPointList() != null) {
                    for (PointBean bean : data.getPointList()) {
                        bean.setSpell(PinyinUtils.toPinyin(bean.getPointName()));
                        bean.setFirstLetter(PinyinUtils.getFirstLetter(bean.getSpell()));
                        mList.add(bean);
                    }
                }
            }
            Collections.sort(mList);
        }

        if (CollectionUtils.isEmpty(mList)) {
            ToastUtil.show(this, getString(R.string.sc_tip_no_point_list));
        } else {
            ScLocalStore.getInstance().saveScPointList(mList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The capture fragment is set up only after camera permission is confirmed, and this
        // happens again on each resume.
        MaterialPermissions.checkDangerousPermissions(this, Manifest.permission.CAMERA, new IMaterialPermissionsResult() {
            @Override
            public void onPermissionResultSuccess() {
                setContent();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result keeps the scanner open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_WRITE_CARD:
                finish();
                break;
            case REQUEST_CODE_SELECT_POINT:
                finish();
                break;
        }

    }

    //设置内容
    private void setContent() {
        //初始化二维码扫描
        mCaptureNewFragment = new CaptureFragment();
        mCaptureNewFragment.setCaptureActivityOfResult(new CaptureActivityOfResult() {

            @Override
            public void getScanCodeResult(String qrcodeResult, long timestamp, String type) {
                mQrCodeResult = qrcodeResult;
                // An empty scan restarts the preview without a lookup.
                if (TextUtils.isEmpty(mQrCodeResult)) {
                    notifyQrCode();
                    return;
                }

                // A match opens card writing and waits for REQUEST_CODE_WRITE_CARD. On a miss,
                // getMatchedPoint has already shown a toast and the camera resumes scanning.
                PointBean point = getMatchedPoint(mQrCodeResult);
                if (point != null) {
                    TaskNavigator.startNfcScanForWriteCard(ScNfcQrCodeActivity.this, point, REQUEST_CODE_WRITE_CARD);
                } else {
                    notifyQrCode();
                }

            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container_qrcode, mCaptureNewFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);

        transaction.commit();
    }

    /**
     * 通知摄像头再次扫描二维码
     */
    private void notifyQrCode() {
        // The reset and continuePreview are posted through mHandler, so they run later rather than
        // inside the scan callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mQrCodeResult = null;
                if (mCaptureNewFragment != null) {
                    mCaptureNewFragment.continuePreview();
                }
            }
        });
    }

    /**
     * 闪光灯切换
     */
    private void flashLight() {
        if (mCaptureNewFragment != null) {
            mCaptureNewFragment.flaseLight();
            // The state flag flips only when a fragment exists, so it tracks only the toggles
            // actually sent to a fragment.
            mFlashLightState = !mFlashLightState;
        }
    }

    /**
     * 根据二维码获取对应的点位信息
     *
     * @param result
     * @return
     */
    private PointBean getMatchedPoint(String result) {
        // Linear search by exact string match on each point's QR code; the first match wins. It
        // returns null and shows a toast both when no points are loaded and when nothing matches,
        // so callers only need the null check.
        PointBean bean = null;

        if (CollectionUtils.isEmpty(mList)) {
            ToastUtil.show(this, getString(R.string.sc_tip_no_point_list));
            return null;
        }

        for (PointBean pointBean : mList
                ) {
            if (result.equals(pointBean.getPointQrCode())) {
                bean = pointBean;
                break;
            }
        }
        if (bean == null) {
            ToastUtil.show(this, getString(R.string.sc_tip_no_point_not_match));
            return null;
        }
        return bean;
    }


    @Override
    protected void setListener() {
        setHeaderRightImgAndListener(R.mipmap.sc_iv_flash_light_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flashLight();
            }
        });

        mTextSelectPoint.setOnClickListener(this);
    }




    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            // The dialog callback closes the progress dialog and then this screen.
            case QRCODE_DIALOG_CALLBACK:
                dialogOff();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //当处于当前页面时按返回键
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View view) {
        // Manual point selection as an alternative to scanning. A RESULT_OK return from it
        // finishes this activity.
        if (view.getId() == R.id.nfc_qrcode_tv_select_point) {
            TaskNavigator.startNfcSelectPoint(ScNfcQrCodeActivity.this, REQUEST_CODE_SELECT_POINT);
        }
    }
}
