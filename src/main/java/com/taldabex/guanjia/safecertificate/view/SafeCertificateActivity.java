/*
 * Takes a scanned code string from the launching intent and sends it to the presenter for
 * analysis. For a valid code it then asks the presenter to verify the owner order, and ends on a
 * success or failure panel. Control runs onQdCreated, which stores the extra, then onProcess,
 * which starts loading and analysis. The analysis callbacks come next, and only a valid code leads
 * on to the order callbacks. Both panels come from ViewStubs that are inflated on first use and
 * kept in fields for later calls.
 */
package com.taldabex.guanjia.safecertificate.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.safecertificate.presenter.BossOrderPresenter;
import com.taldabex.guanjia.safecertificate.presenter.BossOrderView;
import com.taldabex.guanjia.safecertificate.presenter.impl.CertificatePresenterImpl;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.safecertificate.model.BossOrderInfoResponse;
import com.taldabex.guanjia.safecertificate.model.QRCodeResponse;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.http.exception.ApiException;

public class SafeCertificateActivity extends BaseTitleActivity<BossOrderView, BossOrderPresenter> implements BossOrderView {

    public static final String INTENT_DATA = "INTENT_DATA";
    /**
     * Becomes null if the intent has no INTENT_DATA extra, since getStringExtra overwrites the
     * empty default.
     */
    private String intentData = "";
    /**
     * Null until the first failure. Once inflated, the stub leaves the layout, so this field is
     * the only way back to the panel.
     */
    private View failureRootView;
    private View successRootView;

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        intentData = getIntent().getStringExtra(INTENT_DATA);
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_safe_certificate;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.title_safe_certificate);
    }

    @Override
    protected void onProcess() {
        // The loading dialog stays up through both requests for a valid code. It is removed only
        // by a clearDialogs call in a callback.
        showLoading();
        presenter.analyzeQrCode(intentData);
    }

    /**
     * @return 返回访问的Presenter实例
     */
    @Override
    public BossOrderPresenter createPresenter() {
        return new CertificatePresenterImpl();
    }

    @Override
    public BossOrderView createView() {
        return this;
    }

    @Override
    public void analysisSuccess(QRCodeResponse qrCodeResponse) {
        if (qrCodeResponse != null) {
            if (qrCodeResponse.getQrCodeVO() != null) {//成功返回业主订单号
                String type = qrCodeResponse.getQrCodeVO().getType();
                // Dialogs are not cleared on this branch because the order callbacks clear them.
                if ("10001".equals(type)) {
                    presenter.verifyBossOrder(qrCodeResponse.getQrCodeVO().getData());
                } else {
                    clearDialogs();
                    showFailureView("二维码无效");
                }
            } else {
                clearDialogs();
                showErrorCommonToast(qrCodeResponse.getMessage());
            }
        } else {
            // A null response only removes the loading dialog, so no panel or toast appears.
            clearDialogs();
        }
    }

    @Override
    public void analysisFailure(ApiException apiException) {
        clearDialogs();
        // When apiException is null this stays empty, and the failure panel shows blank text.
        String failureContent = "";
        if (apiException != null) {
            // Example: code 42100006 shows the expired text, 1009 the network-retry text, and
            // 42100001 or 42100002 the invalid text. Anything else gets the generic retry message.
            if (42100001 == apiException.getCode() || 42100002 == apiException.getCode()) {  //二维码无效
                failureContent = "二维码无效";
            } else if (42100006 == apiException.getCode()) {  //二维码过期
                failureContent = "二维码已过期";
            } else if (apiException.getCode() == 1009) {   //网络问题
                failureContent = "网络问题，请重试";
            } else {  //其它
                failureContent = "二维码识别失败，请重新尝试";
            }
        }

        showFailureView(failureContent);
    }

    @Override
    public void verifyBossOrderInfoSuccess(BossOrderInfoResponse bossOrderInfoResponse) {
        clearDialogs();
        // As in analysisSuccess, a null response clears the loading dialog and shows nothing.
        if (bossOrderInfoResponse != null) {
            if (bossOrderInfoResponse.getBossOrderInfoVO() != null) { //成功返回
                BossOrderInfoResponse.BossOrderInfoVO bossInfo = bossOrderInfoResponse.getBossOrderInfoVO();
                if (1 == bossInfo.getFlag()) { // 二维码有效 显示成功页面
                    showSuccessView(bossInfo);
                } else if (2 == bossInfo.getFlag()) {//二维码过期 显示失败页面过期
                    showFailureView("二维码已过期");
                } else { //flag为其他 显示识别失败
                    showFailureView("二维码识别失败，请重新尝试");
                }
            } else {
                showErrorCommonToast(bossOrderInfoResponse.getMessage());
            }
        }
    }

    @Override
    public void verifyBossOrderInfoFailure(ApiException apiException) {
        clearDialogs();
        String failureContent = "";
        if (apiException != null) {
            // 42100005, 42100007 and 42100008 fall through to one invalid-code text. Here 1009
            // gives a shorter network text than the analysis path does.
            switch (apiException.getCode()) {
                case 42100003:  //未开通权限
                    failureContent = "您还未开通权限，请在星河平台配置社区权限";
                    break;
                case 42100004:  // 当前二维码不在本社区服务范围
                    failureContent = "当前二维码不在本社区服务范围";
                    break;
                case 42100005:
                case 42100007:
                case 42100008:
                    failureContent = "二维码无效";
                    break;
                case 1009:   //网络问题
                    failureContent = "网络问题";
                    break;
                default:  //其它
                    failureContent = "二维码识别失败，请重新尝试";
                    break;
            }
        }

        showFailureView(failureContent);
    }

    /**
     * The first call inflates the stub and later calls just make the kept view visible again. Both
     * click listeners are set again on each call, replacing the earlier ones. Retry closes this
     * screen with finish(), and back opens the main screen through ActivityNavigator.
     */
    private void showFailureView(String desc) {
        if (failureRootView == null) {
            ViewStub failureViewStub = (ViewStub) findViewById(R.id.vs_failure);
            failureRootView = failureViewStub.inflate();
        } else {
            failureRootView.setVisibility(View.VISIBLE);
        }

        TextView failureDesc = (TextView) failureRootView.findViewById(R.id.tv_desc_failure);
        TextView retryBtn = (TextView) failureRootView.findViewById(R.id.tv_retry);
        TextView backBtn = (TextView) failureRootView.findViewById(R.id.tv_back);
        failureDesc.setText(desc);

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.getInstance().startMain(mContext);
            }
        });
    }

    /**
     * Uses the same lazy stub pattern as the failure panel. A null orderInfo leaves the text and
     * image as the layout defines them.
     */
    private void showSuccessView(BossOrderInfoResponse.BossOrderInfoVO orderInfo) {
        if (successRootView == null) {
            ViewStub successViewStub = (ViewStub) findViewById(R.id.vs_success);
            successRootView = successViewStub.inflate();
        } else {
            successRootView.setVisibility(View.VISIBLE);
        }

        ImageView avatar = (ImageView) successRootView.findViewById(R.id.iv_avatar_success);
        TextView nameTv = (TextView) successRootView.findViewById(R.id.tv_name);
        TextView serviceTv = (TextView) successRootView.findViewById(R.id.tv_service_time);
        TextView addressTv = (TextView) successRootView.findViewById(R.id.tv_service_address);
        TextView finishBtn = (TextView) successRootView.findViewById(R.id.tv_finish);
        if (orderInfo != null){
            // The default avatar drawable is passed for both drawable arguments.
            ImageManager.displayImage(mContext, orderInfo.getServicerImg(), avatar, R.drawable.ic_safe_cert_success_avatar_default, R.drawable.ic_safe_cert_success_avatar_default);
            nameTv.setText(orderInfo.getServicerName());
            serviceTv.setText("服务时间："+orderInfo.getServiceTime());
            addressTv.setText("服务地址："+orderInfo.getContactAddress());
        }

        // Finishing opens the main screen rather than just closing this one.
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.getInstance().startMain(mContext);
            }
        });
    }
}
