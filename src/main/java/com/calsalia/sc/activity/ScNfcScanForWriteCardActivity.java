/*
 * Binds an NFC tag to the point passed in as the "sc_point_info" extra, writing that point's QR
 * code to the tag when needed and then posting the tag id with the point details to the server.
 * initView reads the point and the stored point list and builds the foreground-dispatch data.
 * onResume and onPause switch that dispatch on and off so tag intents reach onNewIntent while this
 * screen is in front. onNewIntent chooses by the tag's text: empty tags are written at once, tags
 * already holding this point are bound as they are, and tags holding another point or other text
 * are overwritten only after confirmation. A successful bind swaps the scan views for a success
 * panel with two exits.
 */
package com.calsalia.sc.activity;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcF;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.sc.R;
import com.calsalia.sc.api.ApiPaths;
import com.calsalia.sc.bean.PointBean;
import com.calsalia.sc.bean.RegionBean;
import com.calsalia.sc.params.RequestParams2;
import com.calsalia.sc.response.PointResponse;
import com.calsalia.sc.signin.NfcTagUtils;
import com.calsalia.sc.signin.PinyinUtils;
import com.calsalia.sc.signin.ScLocalStore;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.cache.model.CacheMode;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:区域绑卡
 */
public class ScNfcScanForWriteCardActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Points of every region in one list, used by isPointInfo to recognise tag text as a known
     * point code; loaded from the local store in initView and replaced by conversionData.
     */
    private List<PointBean> mList;

    /**
     * Together with organId, forms the path of the point-list URL in getData.
     */
    private String userId;

    private String organId;

    private ImageView mIvScNfc;

    private TextView mTvScScanTip;

    //绑卡成功
    private RelativeLayout mRlWriteCardSuccess;
    private TextView mTvWriteCardContinue;
    private TextView mTvWriteCardFinish;

    /**
     * Null on devices without NFC; each later use checks for that.
     */
    private NfcAdapter mNfcAdapter;
    /**
     * Built once in initNFC and handed to enableForegroundDispatch on every resume.
     */
    private PendingIntent pendingIntent;
    private IntentFilter[] intentFilterArray;
    private String[][] techListArray;

    //选中的区域信息
    private PointBean pointBean;

    //点位条码
    private String pointCode;

    /**
     * 覆盖其他NFC
     */
    private Dialog coverOtherInfoDialog;
    /**
     * 覆盖旧的点位信息
     */
    private Dialog coverPointInfoDialog;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sc_activity_bind_nfc);
    }

    @Override
    protected void getData() {
        // Fetches only when the local store had no list; the cache directory and key match the
        // selection screen's request, so both screens read and write the same cached response.
        if (CollectionUtils.isEmpty(mList)) {
            // With userId "42" and organId "7" the URL is getPointListUrl followed by "42/7".
            String url = ApiPaths.getPointListUrl + userId + "/" + organId;
            EasyHttp.get(url)
                    .cacheDirectoryPath(ScLocalStore.getInstance().getUserId() + "/scpointlist")
                    .cacheMode(CacheMode.FIRSTCACHE)
                    .cacheKey(ApiPaths.getPointListUrl)
                    .params("sourceSystem", "1")
                    .execute(new SimpleCallBack<PointResponse>() {

                        @Override
                        public void onSuccess(PointResponse response) {
                            conversionData(response);
                        }

                        @Override
                        public void onError(ApiException e) {
                            ToastUtil.show(mContext, e.getMessage());
                        }
                    });
        }
    }

    /**
     * Flattens the points of every region into one list, skipping null regions and regions without
     * a point list, then sorts it by PointBean's own ordering. A null response leaves mList as it
     * was, so the emptiness check that follows tests the earlier list. Only a non-empty list is
     * saved back to the local store.
     */
    private void conversionData(PointResponse response) {
        if (null != response && response.getData() != null) {
            List<RegionBean> regions = response.getData();
            mList = new ArrayList<>();
            for (RegionBean r : regions) {
                if (r != null && r.getPointList() != null) {
                    for (PointBean p : r.getPointList()) {
                        // Spell has to be filled first because the first letter is derived from
                        // it.
                        p.setSpell(PinyinUtils.toPinyin(p.getPointName()));
                        p.setFirstLetter(PinyinUtils.getFirstLetter(p.getSpell()));
                        mList.add(p);
                    }
                }
            }
            Collections.sort(mList);
        }
        if (CollectionUtils.isEmpty(mList)) {
            showToast(getString(R.string.sc_tip_no_point_list));
        }else{
            ScLocalStore.getInstance().saveScPointList(mList);
        }
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.sc_title_nfc_write_card));
        if (getIntent() != null) {
            // Without a point that has a QR code there is nothing to write. finish only schedules
            // the close, so the rest of initView still runs.
            pointBean = (PointBean) getIntent().getSerializableExtra("sc_point_info");
            if (null != pointBean && !TextUtils.isEmpty(pointBean.getPointQrCode())) {
                pointCode = pointBean.getPointQrCode();
            } else {
                showToast(getString(R.string.sc_tip_get_select_point_empty));
                finish();
            }
        }
        // The stored list lets isPointInfo work before any network reply.
        mList = ScLocalStore.getInstance().getScPointList();
        userId = ScLocalStore.getInstance().getUserId();
        organId = ScLocalStore.getInstance().getScOrganId();
        initNFCData();
        mIvScNfc = findViewById(R.id.iv_sc_nfc);
        mTvScScanTip = findViewById(R.id.tv_sc_scan_tip);
        mRlWriteCardSuccess = findViewById(R.id.rl_write_card_success);
        mTvWriteCardContinue = findViewById(R.id.tv_write_card_continue);
        mTvWriteCardFinish = findViewById(R.id.tv_write_card_finish);
    }

    @Override
    protected void setListener() {
        mTvWriteCardContinue.setOnClickListener(this);
        mTvWriteCardFinish.setOnClickListener(this);
    }

    private void initNFCData() {
        // Returns null when the device has no NFC hardware.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Runs before the null check, so the dispatch fields are set either way; onResume still
        // skips dispatch when there is no adapter.
        initNFC();

        //设备不支持NFC功能。Device not support NFC.
        if (mNfcAdapter == null) {
            ToastUtil.show(this, StringUtils.getString(R.string.sc_toast_device_not_support_nfc));
            return;
        }

        //NFC未开启时提示去设置中打开
        if (null != mNfcAdapter && !mNfcAdapter.isEnabled()) {
            DialogUtil.showConfirm(mContext, getString(R.string.sc_tip_nfc_closed),
                    getString(R.string.sc_open_nfc),
                    new ColorDialog.OnPositiveListener() {

                        @Override
                        public void onClick(ColorDialog colorDialog) {
                            startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                            colorDialog.dismiss();
                        }
                    }, getString(R.string.cancel), new ColorDialog.OnNegativeListener() {

                        @Override
                        public void onClick(ColorDialog colorDialog) {
                            colorDialog.dismiss();
                        }
                    });
        }

    }

    private void initNFC() {
        // SINGLE_TOP makes a tag intent go to onNewIntent of this instance instead of starting a
        // new copy of the screen.
        Intent targetIntent = new Intent(this, ScNfcScanForWriteCardActivity.class);
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // From Android 12 a mutability flag is required, and the intent must be mutable so the
        // system can add the tag extras.
        pendingIntent = PendingIntent.getActivity(this, 0, targetIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

        // One filter each for NDEF text/plain tags, any tag, and tech matches.
        IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }

        IntentFilter tagFilter = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        tagFilter.addCategory(Intent.CATEGORY_DEFAULT);

        IntentFilter techFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        techFilter.addCategory(Intent.CATEGORY_DEFAULT);

        intentFilterArray = new IntentFilter[]{filter, tagFilter, techFilter};

        // Used only for TECH_DISCOVERED matching, so only NfcF tags match through that action.
        techListArray = new String[][]{
                new String[]{NfcF.class.getName()}
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mNfcAdapter) {
            // Foreground dispatch has to be disabled again in onPause, so it is on only while this
            // screen is resumed.
            mNfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilterArray,
                    techListArray);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mNfcAdapter) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case NfcAdapter.ACTION_NDEF_DISCOVERED:
            case NfcAdapter.ACTION_TAG_DISCOVERED:
            case NfcAdapter.ACTION_TECH_DISCOVERED:
                //处理该Intent
                String nfcCode = NfcTagUtils.getNdefText(intent);
                if (TextUtils.isEmpty(nfcCode)) {
                    //为空，nfc没有点位信息，只能直接写入点位信息
                    if (TextUtils.isEmpty(pointCode)) {
                        ToastUtil.show(this , StringUtils.getString(R.string.sc_toast_point_code_empty));
                        return;
                    }
                    // If the write fails nothing more happens here. On success the tag's id, not
                    // the written text, is sent as nfcCode.
                    if (NfcTagUtils.writeTag(this, intent, pointCode)) {
                        //点位信息写入成功后需要做绑定
                        String tagNo = NfcTagUtils.getTagId(intent);
                        if(TextUtils.isEmpty(tagNo)){
                            //nfc卡号为空，传入不可绑定
                            showToast(getString(R.string.sc_toast_nfc_bind));
                        }else{
                            pointBindNFC(tagNo);
                        }
                    }
                    return;
                }
                // Read up front because the same-point branch binds without writing.
                String nfcBind = NfcTagUtils.getTagId(intent);
                // A known point code asks whether to replace the old point; any other text asks
                // whether to overwrite foreign data.
                if (isPointInfo(nfcCode)) {
                    //是点位信息
                    if (nfcCode.equals(pointCode)) {
                        //是同一个点位信息,直接绑定即可
                        pointBindNFC(nfcBind);
                        return;
                    }else{
                        //是其他点位信息
                        if(coverPointInfoDialog != null && coverPointInfoDialog.isShowing()){
                            return;
                        }
                        // The confirm action writes through the intent of the scan that opened
                        // this dialog.
                        coverPointInfoDialog = DialogUtil.showConfirm(this, getString(R.string.sc_tip_nfc_cover_old_point), new ColorDialog.OnPositiveListener() {
                                    @Override
                                    public void onClick(ColorDialog colorDialog) {
                                        if (NfcTagUtils.writeTag(ScNfcScanForWriteCardActivity.this, intent, pointCode)) {
                                            String tagNo = NfcTagUtils.getTagId(intent);
                                            if(TextUtils.isEmpty(tagNo)){
                                                showToast(getString(R.string.sc_toast_nfc_bind));
                                            }else{
                                                pointBindNFC(tagNo);
                                            }
                                        }
                                    }
                                }, new ColorDialog.OnNegativeListener() {
                                    @Override
                                    public void onClick(ColorDialog colorDialog) {
                                        // Declining leaves the tag unchanged and only shows a
                                        // toast.
                                        ToastUtil.show(ScNfcScanForWriteCardActivity.this, getString(R.string.sc_toast_write_card_override));
                                    }
                                });
                        return;
                    }
                } else {
                    //其他信息
                    if(coverOtherInfoDialog != null && coverOtherInfoDialog.isShowing()){
                        return;
                    }
                    // No negative listener is given, so declining here does nothing.
                    coverOtherInfoDialog = DialogUtil.showConfirm(this, getString(R.string.sc_tip_nfc_cover_other), new ColorDialog.OnPositiveListener() {
                                @Override
                                public void onClick(ColorDialog colorDialog) {
                                    if (NfcTagUtils.writeTag(ScNfcScanForWriteCardActivity.this, intent, pointCode)) {
                                        String tagNo = NfcTagUtils.getTagId(intent);
                                        if(TextUtils.isEmpty(tagNo)){
                                            showToast(getString(R.string.sc_toast_nfc_bind));
                                        }else{
                                            pointBindNFC(tagNo);
                                        }
                                    }
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Linear search by exact QR code; for example "P001" matches only a point whose QR code is
     * exactly "P001". Empty text or a null list gives false.
     */
    private boolean isPointInfo(String pointNo) {
        if (!TextUtils.isEmpty(pointNo) && mList != null) {
            for (PointBean pb : mList) {
                if (pointNo.equals(pb.getPointQrCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the selected pointBean, so it relies on initView having loaded one. pointId becomes a
     * string, so 15 is sent as "15". The fields are turned into JSON under myParam, then wrapped
     * again with app info as the "body" parameter.
     */
    private void pointBindNFC(String nfcCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("pointId", "" + pointBean.getPointId());
        params.put("pointQrCode", pointBean.getPointQrCode());
        params.put("nfcCode", nfcCode);
        params.put("organId", ScLocalStore.getInstance().getScOrganId());
        params.put("updateUserId", ScLocalStore.getInstance().getUserId());
        Map<String, Object> newParams = new HashMap<>();
        newParams.put("myParam", RequestParams2.toJson(params));
        newParams.put("sourceSystem", "1");
        EasyHttp.post(ApiPaths.editPointUrl)
                .params("body", RequestParams2.toJsonWithAppInfo(newParams))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String accidentResponse) {
                        // On success the scan image and tip are hidden and the success panel and
                        // title are shown.
                        mIvScNfc.setVisibility(View.GONE);
                        mTvScScanTip.setVisibility(View.GONE);
                        mRlWriteCardSuccess.setVisibility(View.VISIBLE);
                        setMiddleTitle(R.string.sc_common_success);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.show(mContext, e.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // "Continue" closes without a result, so the selection screen stays open for another
        // point. "Finish" returns RESULT_OK, on which the selection screen closes as well.
        if (viewId == R.id.tv_write_card_continue) {
            finish();
        } else if (viewId == R.id.tv_write_card_finish) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
