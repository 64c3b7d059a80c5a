/*
 * Captures a customer signature on a SignView and reports it over EventBus. On confirm, the drawn
 * bitmap is saved as a JPEG in the app's external downloads folder. For the "overjob" source only
 * the local path is posted; other sources upload the file first and post the returned key with the
 * path. The event type depends on the caller's source. The screen finishes when any of the three
 * sign events is received. getData uses the view built in initView, so it must run after it.
 */
package com.calsalia.property.business.sign.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.framwork.widget.SignView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 签字
 */
public class SignActivity extends QdBaseActivity implements View.OnClickListener {

    public static final String TAG = SignActivity.class.getSimpleName();
    /**
     * Intent extra keys written by getIntent and read back in getData, uploadSignImg and
     * postEvent.
     */
    public static final String WATER_MARK = "water_mark";
    public static final String SIGNED_FILE_PATH = "signed_file_path";
    public static final String FROM_WHERE = "fromwhere";
    public static final String COUNTALL = "countAll";
    private TextView mBtnOk;
    private TextView mBtnCancle;

    private SignView mSignView;
    private String mWatermark;
    private String mSignedFilePath;
    /**
     * After uploadSignImg this holds a recycled bitmap and must not be drawn again.
     */
    private Bitmap mSignBitmap;
    private String mCountAll;

    private FrameLayout fl_sign_container;

    /**
     * Returns null when the watermark is null or empty, so callers must check before starting; the
     * other values may be null.
     */
    public static Intent getIntent(Context context, String signedFilePath, String watermark, String countAll, String fromWhere) {
        if (TextUtils.isEmpty(watermark)) return null;
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(SignActivity.WATER_MARK, watermark);
        intent.putExtra(SignActivity.SIGNED_FILE_PATH, signedFilePath);
        intent.putExtra(FROM_WHERE, fromWhere);
        intent.putExtra(COUNTALL, countAll);
        return intent;
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.crm_activity_sign);
    }

    @Override
    protected void initView() {
        initTitleView("客户签字");
        mBtnOk = (TextView) findViewById(R.id.btn_sign_confirm);
        mBtnCancle = (TextView) findViewById(R.id.btn_sign_cancel);
        fl_sign_container = (FrameLayout) findViewById(R.id.fl_sign_container);

        // Clears any earlier view first, so the container holds exactly one SignView if initView
        // runs again.
        if (fl_sign_container.getChildCount() > 0) {
            fl_sign_container.removeAllViews();
        }
        mSignView = new SignView(this);
        fl_sign_container.addView(mSignView);
        mSignView.requestFocus();
    }

    @Override
    protected void getData() {
        mWatermark = getIntent().getStringExtra(SignActivity.WATER_MARK);
        Log.d(TAG, "Watermark " + mWatermark);
        mSignedFilePath = getIntent().getStringExtra(SignActivity.SIGNED_FILE_PATH);
        mCountAll = getIntent().getStringExtra(COUNTALL);
        // mSignView must already exist here, or this throws a NullPointerException.
        mSignView.setSignedFilePath(mSignedFilePath);
        mSignView.setData(mWatermark, mCountAll);
    }

    @Override
    protected void setListener() {
        // mBtnBack is inherited from the base activity.
        mBtnBack.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        mBtnCancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v == mBtnBack) {
            finish();
        } else if (v == mBtnOk) {
            if (mSignView.hasSigned) {
                mSignBitmap = mSignView.getBitmap();
                uploadSignImg(mSignBitmap);
            } else {
                // When nothing was drawn, the event is posted with an empty key and an empty path,
                // and no file is written.
                postEvent("", "");
            }
        } else if (v == mBtnCancle) {
            // Cancel erases the drawing and keeps the screen open for another attempt.
            mSignView.clear();
            mSignView.requestFocus();
        }
    }

    /**
     * 保存
     */
    private void uploadSignImg(Bitmap bitmap) {
        // A null bitmap returns silently, with no event and no toast, so the screen stays open.
        if (bitmap == null) return;

        // Named by the current time in milliseconds; two saves in the same millisecond would share
        // a name, so the old file is removed first.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), DateUtils2.currentTimeMillis() + ".jpg");

        if (file.exists()) {
            file.delete();
        }

        FileOutputStream out = null;
        try {
            Log.e(TAG, "开始保存");
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                // A false return from compress goes to the same catch path as a write error: a
                // toast, then a return with no event.
                throw new IOException("compress failed");
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            showToast("图片保存失败请重试");
            // The finally block still runs after this return, so the stream is closed and the
            // bitmap recycled on failure too.
            return;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                // do nothing
            }
            Log.e(TAG, "保存完");
            // Recycling happens on every path once the save attempt ends, which frees the bitmap
            // before the upload starts.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // Only "overjob" skips the upload and posts the local path with an empty key; any other
        // source, including none, uploads first.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(FROM_WHERE)) && getIntent().getStringExtra(FROM_WHERE).equals("overjob")) {
            postEvent("", file.getAbsolutePath());

        } else {
            upLoadImg(file);
        }
    }

    /**
     * 图片上传
     *
     * @param file 上传的文件
     */
    private void upLoadImg(final File file) {

        List<String> list = new ArrayList<>();
        list.add(file.getAbsolutePath());
        // onStartCallBack shows the progress dialog, and both result callbacks hide it.
        LFUploadManager.getInstance().upload1MImg(list, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onSuccessCallBack(List<String> list) {
                dialogOff();
                // An empty result list hides the dialog but posts nothing, leaving the screen open
                // with no message.
                if (!CollectionUtils.isEmpty(list)) {
                    postEvent(list.get(0), file.getAbsolutePath());
                }
            }

            @Override
            public void onFailureCallBack(String msg) {
                dialogOff();
                // On failure the screen stays open, so the user can press confirm again.
                showToast("签名图片上传失败");
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }
        });
    }

    /**
     * 发送事件总线
     *
     * @param path_key 上传返回的结果
     * @param path     本地图片地址
     */
    private void postEvent(String path_key, String path) {
        EventAction eventAction;
        // An absent or empty source gives GET_SIGN, "reply" gives GET_SIGN_REPLY, and any other
        // source, including "overjob", gives GET_SIGN_OVERJOB.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(FROM_WHERE))) {
            if (getIntent().getStringExtra(FROM_WHERE).equals("reply")) {
                eventAction = new EventAction(EventType.GET_SIGN_REPLY);
            } else {
                eventAction = new EventAction(EventType.GET_SIGN_OVERJOB);
            }
        } else {
            eventAction = new EventAction(EventType.GET_SIGN);
        }
        Log.d("bitmap", "path的值===" + path);
        // data1 is the upload key (empty when there was no upload), data2 the local path (empty
        // when nothing was signed), and data3 the countAll extra passed back unchanged.
        eventAction.data1 = path_key;
        eventAction.data2 = path;
        eventAction.data3 = mCountAll;
        EventBus.getDefault().post(eventAction);
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        // Finishes on any of the three sign event types, whichever source posted it; other events
        // are ignored.
        switch (eventAction.getType()) {
            case GET_SIGN:
                finish();
                break;
            case GET_SIGN_REPLY:
                finish();
                break;
            case GET_SIGN_OVERJOB:
                finish();
                break;
            default:
                break;
        }
    }


}
