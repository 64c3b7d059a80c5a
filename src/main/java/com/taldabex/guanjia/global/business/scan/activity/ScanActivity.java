/*
 * Scans a code with a CaptureFragment and then handles the result in one of two ways. The code can
 * come from the camera, from a typed prompt or from an album image. If the caller set the
 * IsGetReturnData extra, the code is returned to it as a result. Otherwise http/https links open a
 * web page, codes with a listed scheme go to a VIEW intent, and anything else shows an
 * invalid-code dialog. getData reads the flag and adds the fragment, and setListener uses the
 * views that initView assigns, so it must run after initView.
 */
package com.taldabex.guanjia.global.business.scan.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.activity.GJBaseActivity;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.zxing.CaptureActivityOfResult;
import com.selvevio.sdk.zxing.CaptureFragment;

public class ScanActivity extends GJBaseActivity implements View.OnClickListener {


    /**
     * Extra key under which the scanned string goes back to the caller with RESULT_OK.
     */
    public static final String ScanResult = "scanResult"; //扫描结果key

    /**
     * Boolean extra key; when true, onCheckCode hands the code back to the caller instead of
     * acting on it.
     */
    public static final String IsGetReturnData = "isGetReturnData";    //是否获取扫描结果

    private TextView backBtn;
    private FrameLayout fragmentContainer;   //扫描框容器
    private LinearLayout otherScanLl;
    private Button inputCode;    //输入码
    private Button selectCodeFromAlbum;   //从图库中选取码

    private CaptureFragment fragment;
    private FragmentManager fragmentManager;
    private boolean isGetReturnData;   //是否获取扫描结果
    private TextView rightTxt;

    /**
     * Prefixes checked in this order by isScheme; a code that starts with any of them is opened
     * through a VIEW intent.
     */
    private String[] schemes = new String[]{"alipays://", "welvetec://","weixin://"};


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan);
    }

    @Override
    protected void getData() {
        // The default is false, so a caller that omits the extra gets the built-in URL/scheme
        // routing.
        isGetReturnData = getIntent().getBooleanExtra(IsGetReturnData, false);

        setContent();
    }

    @Override
    protected void initView() {
        assignViews();
    }

    @Override
    protected void setListener() {
        backBtn.setOnClickListener(this);
        inputCode.setOnClickListener(this);
        selectCodeFromAlbum.setOnClickListener(this);
    }


    private void assignViews() {
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);

        backBtn = (TextView) findViewById(R.id.back_btn);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        otherScanLl = (LinearLayout) findViewById(R.id.other_scan_ll);
        inputCode = (Button) findViewById(R.id.input_code);
        selectCodeFromAlbum = (Button) findViewById(R.id.select_code_from_album);

    }

    private void setContent() {
        fragment = new CaptureFragment();
        // Camera scans arrive here; the viewfinder is redrawn before the code goes through the
        // same onCheckCode path as typed codes.
        fragment.setCaptureActivityOfResult(new CaptureActivityOfResult() {
            @Override
            public void getScanCodeResult(String result, long time, String strPicturePath) {
                fragment.drawViewfinder();
                onCheckCode(result);
            }
        });
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is added, not replaced, so each call to setContent adds another instance to
        // fragment_container.
        fragmentTransaction.add(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.input_code:


                onNumCodeBtClick();


                break;
            case R.id.select_code_from_album:
                // Picking a code from the album is delegated to the capture fragment.
                fragment.getCodeFormImage();
                break;
        }
    }


    private void onNumCodeBtClick() {

        DialogUtil.showPrompt(mContext, new DialogUtil.OnPromptPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog, String content) {
                // An empty entry only shows a toast, while a non-empty entry takes the same path
                // as a scanned code.
                if (!TextUtils.isEmpty(content)) {
                    onCheckCode(content);
                } else {
                    ToastUtil.show(mContext, "输入码不能为空");
                }
            }
        });
    }

    /**
     * 返回扫码结果，或按照约定的规则处理码
     */
    private void onCheckCode(String mCode) {

        // In return mode the activity finishes right after setting the result, so dealWith never
        // runs.
        if (isGetReturnData) {
            Intent intent = new Intent();
            intent.putExtra(ScanResult, mCode);

            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            dealWith(mCode);
        }
    }

    /**
     * 依据扫码结果按照约定的规则，实现指定功能
     *
     * @param code 扫码结果
     */
    private void dealWith(String code) {

        if (containEvent(code)) {
        } else if (isUrl(code)) {
            ActivityNavigator.getInstance().startWeb(mContext, code);

            finish();
        } else if (isScheme(code)) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(code));
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                if (code.startsWith("alipays://")) {
                    ToastUtil.show(mContext, Util.getString(R.string.no_alipay));
                }
            }

            finish();
        } else {

            // Retry calls continuePreview so the scanner can read another code, and Exit closes
            // the activity.
            DialogUtil.showConfirm(mContext, "无效码", "重试",
                    new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            fragment.continuePreview();
                        }
                    }, "退出", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {

                            finish();
                        }
                    });
        }


    }

    /**
     * 是否含有特殊事件
     *
     * @param event 扫描结果
     */
    private boolean containEvent(String event) {

        return false;
    }

    /**
     * 是否是http://,https://格式的链接
     *
     * @param text 扫描结果
     */
    private boolean isUrl(String text) {
        return text.startsWith("http://") || text.startsWith("https://");
    }

    /**
     * 是否是跳转的scheme
     *
     * @param text 扫描结果
     */
    private boolean isScheme(String text) {
        boolean result = false;
        for (String scheme : schemes) {
            if (text.startsWith(scheme)) {
                result = true;
                break;
            }
        }

        return result;
    }


}
