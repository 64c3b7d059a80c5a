/*
 * Shows a signature pad, saves the drawn bitmap as a PNG in the app's external downloads
 * directory, and uploads it with ImageUploader. Once the server returns a URL, the activity
 * finishes with RESULT_OK and that URL under SignResult. The base activity calls initView to bind
 * the views and then setListener to attach clicks, so the views must be bound before listeners are
 * set. The resign button clears the pad, and the confirm button starts the save-and-upload path.
 * The isUploading flag is raised before saving and lowered on each save failure and in both upload
 * callbacks, so taps during a running upload are ignored.
 */
package com.taldabex.guanjia.global.business.sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.activity.GJTitleAbsBaseActivity;
import com.taldabex.guanjia.upload.ImageUploader;
import com.selvevio.sdk.framework.http3.response.QDResponse;
import com.selvevio.sdk.framework.http3.response.QDResponseError;
import com.selvevio.sdk.framework.http3.response.callback.QDHttpUpLoadFileCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 签字版
 */
public class SignActivity extends GJTitleAbsBaseActivity implements  View.OnClickListener{

    /**
     * Extra key under which the first uploaded image URL is returned to the caller in the result
     * Intent.
     */
    public static final String SignResult = "signResult";

    private SignView signView;
    private LinearLayout actionLayout;
    private TextView resginBtn;
    private TextView confirmBtn;

    private boolean isUploading = false;

    @Override
    protected int getQdContentView() {
        return R.layout.crm_activity_sign;
    }

    @Override
    protected String getTitleText() {
        return "客户签名";
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    private void assignViews() {
        signView = (SignView) findViewById(R.id.sign_view);
        actionLayout = (LinearLayout) findViewById(R.id.action_layout);
        resginBtn = (TextView) findViewById(R.id.resign_btn);
        confirmBtn = (TextView) findViewById(R.id.confirm_btn);
    }

    /**
     * Uploads the single file and maps the response. A success with a non-empty URL list returns
     * the first URL and finishes. An error callback, an unsuccessful or empty response, or any
     * exception while reading it shows the retry toast and keeps the activity open, so the user
     * can confirm again.
     */
    private void upLoadImg(File file) {

        ImageUploader.getInstance().uploadImages(new File[]{file}, new QDHttpUpLoadFileCallback<List<String>>() {
            @Override
            public void onError(QDResponseError error, String url) {
                isUploading = false;
                clearDialogs();
                showToast("上传失败，请再次提交!");
            }

            @Override
            public void onSuccess(QDResponse<List<String>> response) {
                isUploading = false;
                clearDialogs();

                try {
                    List<String> urls = response.getData();
                    if (response.isSuccess() && urls != null && urls.size() > 0) {

                        Intent data = new Intent();
                        data.putExtra(SignResult, urls.get(0));
                        setResult(RESULT_OK, data);

                        finish();
                    } else {
                        showToast("上传失败，请再次提交!");
                    }
                } catch (Exception e) {
                    showToast("上传失败，请再次提交!");
                }
            }

        });
    }

    private void uploadSignImg(Bitmap bitmap) {

        if (!isUploading) {

            isUploading = true;

            showLoading();

            // The name is the current time in milliseconds, so each attempt writes a new file; a
            // leftover file with the same name is removed first.
            File outputFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), System.currentTimeMillis() + ".png");
            if (outputFile.exists()) {
                outputFile.delete();
            }
            try {
                FileOutputStream fos = new FileOutputStream(outputFile);
                // PNG is lossless, so the quality argument of 90 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();

                // Runs only after the stream is flushed and closed, so the uploader reads a
                // complete file.
                upLoadImg(outputFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                isUploading = false;
                clearDialogs();
                showToast("上传失败，请再次提交!");
            } catch (IOException e) {
                e.printStackTrace();
                isUploading = false;
                clearDialogs();
                showToast("上传失败，请再次提交!");
            }
        }
    }

    @Override
    protected void initView() {
        assignViews();
    }

    @Override
    protected void setListener() {
        resginBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.resign_btn:

                signView.clearSignature();
                signView.requestFocus();
                break;
            case R.id.confirm_btn:

                uploadSignImg(signView.getCachebBitmap());

                break;
        }
    }

}
