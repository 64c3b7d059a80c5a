/*
 * Lets the user sign in at a task point by reading an NFC tag and comparing the tag's text with
 * each point's QR code string. The task detail and the selected worker ids arrive as intent
 * extras. For a sequential task, the first unfinished point is fixed up front as the only point
 * that may be signed next. While resumed, the activity claims NFC foreground dispatch, so tag
 * intents come back to it through onNewIntent. That method finds the matching point, marks it with
 * the NFC sign type, and then either opens the quality-standard screen or posts a no-standard
 * event, and finally closes; a header action switches to QR code sign-in instead.
 */
package com.calsalia.sc.activity;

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

import com.calsalia.sc.R;
import com.calsalia.sc.bean.ScTaskListBean;
import com.calsalia.sc.signin.NfcTagUtils;
import com.calsalia.sc.signin.ServerTimeHelper;
import com.calsalia.sc.signin.TaskNavigator;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScSignInByNfcActivity extends QdBaseActivity {

    // 是否顺序点签到
    private final static int POINT_SEQUENCE_YES = 0;
    // 签到的状态: 本地顺序点签到时的未完成状态
    private static final int POINT_STATUS_UN_FINISH = 0; // 0:未完成
    // 签到类型：NFC
    private static final int SIGN_TYPE_BY_NFC = 2;

    /**
     * Null when the device has no NFC hardware, which is why onResume and onPause check it before
     * calling dispatch.
     */
    private NfcAdapter mNfcAdapter;

    /**
     * Built in initNFC and passed to enableForegroundDispatch. It targets this same activity with
     * single-top, so a tag discovered while this activity is on top arrives in onNewIntent rather
     * than starting a new instance.
     */
    private PendingIntent pendingIntent;

    /**
     * The intent filters and tech list handed to foreground dispatch together with pendingIntent.
     */
    private IntentFilter[] intentFilterArray;

    private String[][] techListArray;

    /**
     * Taken directly from mDetailBean. It stays null if the extra or its point list is missing,
     * and in that case the free-order branch of onNewIntent returns without any feedback.
     */
    private List<ScTaskListBean.DataBean.ResultListBean.TaskPointListBean> points;

    //扫中的点
    private ScTaskListBean.DataBean.ResultListBean.TaskPointListBean scanResultPoint;

    //需要顺序签到的那个点
    private ScTaskListBean.DataBean.ResultListBean.TaskPointListBean signSequencePoint;

    //顺序签到标识  false:随意签，true:顺序签  0：顺序
    private boolean isSequence;

    /**
     * Worker ids from the launching intent, forwarded unchanged to whichever screen opens next.
     */
    private List<String> selectedWorkerIds;

    /**
     * Task detail from the "taskDetail" extra, forwarded to the QR screen and to the standard
     * screen.
     */
    private ScTaskListBean.DataBean.ResultListBean mDetailBean;


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sc_activity_bind_nfc);
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.sc_title_nfc_sign_in));
        if (getIntent() != null) {
            // Both extras are unchecked casts of Serializable values, and either may be null if
            // the launching intent did not carry it.
            selectedWorkerIds = (List<String>) getIntent().getSerializableExtra("selectedWorkerIds");
            mDetailBean = (ScTaskListBean.DataBean.ResultListBean) getIntent().getSerializableExtra("taskDetail");
            if (mDetailBean != null && mDetailBean.getTaskPointList() != null) {
                points = mDetailBean.getTaskPointList();
                // For example, ifSequence 1 leaves isSequence false and signSequencePoint null, so
                // any unfinished point may be signed.
                isSequence = mDetailBean.getIfSequence() == POINT_SEQUENCE_YES ? true : false;
                if (isSequence) {
                    // List order defines the required sequence. With statuses [1, 0, 0], the
                    // second point becomes signSequencePoint. If every point is finished, it stays
                    // null and every tag is rejected as not matching.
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
        // NFC setup runs whether or not the extras were present.
        initNFCData();
    }

    @Override
    protected void setListener() {
        // Switches to QR code sign-in with the same task and workers, and finishes this screen so
        // only one sign-in screen stays open.
        setHeaderRightTvAndListener(R.string.sc_nfc_scan_name, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskNavigator.startSignInByQrCode(ScSignInByNfcActivity.this, mDetailBean, selectedWorkerIds);
                finish();
            }
        });
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        super.onEventBusListener(event);
        // Only SC_POINT_FINISH is acted on here; it closes the screen. Every other type is left to
        // the base handling.
        switch (event.type) {
            case SC_POINT_FINISH:
                finish();
                break;
        }
    }

    @Override
    protected void getData() {

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        //1.获取Action
        String action = intent.getAction();
        if (null != action) {
            switch (action) {
                case NfcAdapter.ACTION_NDEF_DISCOVERED:
                case NfcAdapter.ACTION_TAG_DISCOVERED:
                case NfcAdapter.ACTION_TECH_DISCOVERED:
                    //2.解析Tag获取信息
                    String content = NfcTagUtils.getNdefText(intent);

                    // An empty tag text only shows a toast; no point is selected and the screen
                    // stays open.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show(this, StringUtils.getString(R.string.sc_toast_nfc_content_empty));
                    } else {
                        // In sequence mode only signSequencePoint can match. A tag for any other
                        // point, even an unfinished one, is rejected with the not-match tip.
                        if (isSequence) {
                            if (signSequencePoint != null && content.equals(signSequencePoint.getPointQrCode())) {
                                //匹配
                                scanResultPoint = signSequencePoint;
                                if (scanResultPoint != null) {
                                    scanResultPoint.setSignType(SIGN_TYPE_BY_NFC);
                                }
                                // A non-empty quality item id means the standard screen opens with
                                // the current server time. Otherwise sendNoStandardMessage reports
                                // the point and closes.
                                if (!TextUtils.isEmpty(scanResultPoint.getQualityItemId())) {
                                    TaskNavigator.startStandard(this, scanResultPoint, selectedWorkerIds, mDetailBean, ServerTimeHelper.getInstance().now());
                                    finish();
                                } else {
                                    sendNoStandardMessage(scanResultPoint);
                                }
                                return;
                            } else {
                                //不匹配
                                showToast(getString(R.string.sc_tip_nfc_not_match_point));
                                return;
                            }
                        } else {
                            // In free order, the first point whose code equals the tag text and
                            // that is still unfinished wins. A finished point with the same code
                            // is skipped, so a duplicate code falls through to a later unfinished
                            // point.
                            if (points != null) {
                                for (ScTaskListBean.DataBean.ResultListBean.TaskPointListBean point : points) {
                                    if (content.equals(point.getPointQrCode())) {
                                        if (point.getPointStatus() == POINT_STATUS_UN_FINISH) {
                                            //找到匹配的点并且未签到的
                                            scanResultPoint = point;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                return;
                            }
                            if (scanResultPoint != null) {
                                scanResultPoint.setSignType(SIGN_TYPE_BY_NFC);
                            }
                            // With no match, a toast is shown and the screen stays open for
                            // another tag.
                            if (scanResultPoint == null) {
                                showToast(getString(R.string.sc_tip_nfc_not_match_point));
                            } else {
                                if (!TextUtils.isEmpty(scanResultPoint.getQualityItemId())) {
                                    TaskNavigator.startStandard(this, scanResultPoint, selectedWorkerIds, mDetailBean, ServerTimeHelper.getInstance().now());
                                    finish();
                                } else {
                                    sendNoStandardMessage(scanResultPoint);
                                    //质检项为空
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 设置优先处理权
        if (null != mNfcAdapter) {
            // Dispatch is enabled only while resumed and is turned off again in onPause, as the
            // platform requires before the activity pauses.
            mNfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilterArray, techListArray);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mNfcAdapter) {
            mNfcAdapter.disableForegroundDispatch(this);
        }

    }

    /**
     * Obtains the adapter, builds the dispatch parameters, then tells the user if NFC is
     * unsupported or switched off.
     */
    private void initNFCData() {
        /* 获取NfcAdapter */
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);

        /* 初始化NFC */
        initNFC();

        // initNFC has already run at this point even without an adapter; its filters simply go
        // unused because onResume skips dispatch.
        if (null == mNfcAdapter) {
            ToastUtil.show(this, StringUtils.getString(R.string.sc_toast_device_support_to_scan));
        } else {
            // NFC hardware exists but is turned off. The dialog offers the system NFC settings
            // screen, and tags cannot be read until the user turns NFC on.
            if (mNfcAdapter != null && !mNfcAdapter.isEnabled()) {
                DialogUtil.showConfirm(mContext, getString(R.string.sc_tip_nfc_closed), getString(R.string.sc_open_nfc), new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                        dialog.dismiss();
                    }
                }, getString(R.string.cancel), new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    private void initNFC() {
        Intent setResultIntent = new Intent(this, ScSignInByNfcActivity.class);
        setResultIntent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        //标签被发现时重新投递到本界面的 Pending Intent

        pendingIntent = PendingIntent.getActivity(this, 0, setResultIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        ndef.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // This filter matches only NDEF messages of MIME type text/plain; other tags reach the
            // activity through the tag-discovered filter.
            ndef.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }

        //处理不能被预处理的技术
        IntentFilter tagFilter = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        tagFilter.addCategory(Intent.CATEGORY_DEFAULT);

        //处理可以被预处理的技术
        IntentFilter techFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        techFilter.addCategory(Intent.CATEGORY_DEFAULT);

        intentFilterArray = new IntentFilter[]{ndef, tagFilter, techFilter};
        // TECH_DISCOVERED fires only for tags whose technologies include an entry of this list,
        // here only NfcF.
        techListArray = new String[][]{new String[]{NfcF.class.getName()}};
    }

    /**
     * 发送没有质检项的消息
     */
    private void sendNoStandardMessage(ScTaskListBean.DataBean.ResultListBean.TaskPointListBean scanResultPoint) {
        // The event carries the matched point in data1 for subscribers, after which this screen
        // closes.
        EventAction<ScTaskListBean.DataBean.ResultListBean.TaskPointListBean> event = new EventAction<>(EventType.SC_NO_STANDARD);
        event.data1 = scanResultPoint;
        EventBus.getDefault().post(event);
        finish();
    }

}
