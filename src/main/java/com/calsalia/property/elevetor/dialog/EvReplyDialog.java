/*
 * Shows a reply dialog in which the user either records a voice note by holding a button or types
 * text, optionally attaching camera photos, and then passes the result to the listener. The touch
 * handler starts and stops a recording through RecordUtils and a one-second Timer that counts its
 * length. The click handler switches between the voice and text panels, deletes a recording, or
 * calls submit. Submit checks the active mode and turns attachList into AttachEntity objects. The
 * photo grid and attachList exist only when the dialog is built with showPhotos.
 */
package com.calsalia.property.elevetor.dialog;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.bean.AttachEntity;
import com.calsalia.property.framwork.adapter.AttachAdapter;
import com.calsalia.property.framwork.widget.dialog.OnDialogCallbackListener;
import com.calsalia.property.framwork.widget.dialog.BaseDialog;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity2;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.RecordUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.permission.MaterialPermissions;
import com.selvevio.sdk.utils.DefaultSpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EvReplyDialog extends BaseDialog implements View.OnClickListener, View.OnTouchListener {

    private ImageView     baseAddImg;
    private Activity      activity;
    private TextView      baseReplyOutSideTv;
    private RelativeLayout baseVoiceContentRelativeLayout;
    private ImageView      baseInputVoiceImg;
    private RelativeLayout baseEditContentRelativeLayout;
    private TextView      baseReleaseTalkTv;
    private TextView      baseReleaseTextTv;
    private ImageView      baseInputTextImg;
    private EditText       baseEditText;
    private MyGridView     baseGvBasereply;
    private LinearLayout   baseDeletedRecordLayout;
    private RecordUtils    recordUtils;
    private TextView      baseRecordTimeTv;

    private Timer timer = null;
    /**
     * Incremented on the Timer thread and read on the UI thread, hence volatile; submit treats 0
     * as no recording.
     */
    private volatile int   recordLenghTime;//录音时长
    private String      mp3FilePath;
    private ImageView      baseDeleteRecord;
    /**
     * True while the voice panel is shown; submit uses it to choose reply type 1 (voice) or 2
     * (text).
     */
    private boolean isTalkContent = true;
    /**
     * Created only when showPhotos is true, otherwise it stays null, so submit sends no
     * attachments and setAttachList does nothing.
     */
    private ArrayList<AttachBean> attachList;
    private AttachAdapter         attachAdapter;
    /**
     * Emptied at construction and filled lazily from shared preferences when photos first come
     * back from the camera.
     */
    private String                locationAddress;
    private boolean               showPhotos;

    public EvReplyDialog(Activity activity, boolean showOutSide,boolean showPhotos ,OnDialogCallbackListener listener) {
        super(activity, listener);
        this.activity = activity;
        // showPhotos must be assigned before initWindow reads it.
        this.showPhotos = showPhotos;
        // initWindow uses views bound in initView, so it must run after super(activity, listener).
        initWindow();
        if(!showOutSide){
            baseReplyOutSideTv.setVisibility(View.GONE);
        }
        resetLocation();
    }

    private void initWindow() {
        if(showPhotos){
            baseGvBasereply.setVisibility(View.VISIBLE);
            attachList = new ArrayList<>();
            attachAdapter = new AttachAdapter(activity, attachList, 3);
            baseGvBasereply.setAdapter(attachAdapter);
            baseGvBasereply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onPhotoClick(position);
                }
            });
        }else{
            baseGvBasereply.setVisibility(View.GONE);
        }
    }


    /**
     * 开始计时
     */
    private void startTimer() {
        // Cancelling the old timer keeps a second press from leaving two tasks incrementing the
        // same counter.
        if (timer != null) {
            timer.cancel();
        }
        recordLenghTime = 0;
        timer = new Timer();
        // The first tick runs at once, so a press counts 1 immediately; holding for 2.5 s gives
        // ticks at 0, 1000 and 2000 ms and a length of 3.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                recordLenghTime++;
            }
        }, 0, 1000);
    }

    /**
     * 重置定位
     */
    private void resetLocation() {
        locationAddress = "";
    }

    /**
     * Checks the active mode and hands the reply to the listener: voice sends replyType 1, the
     * length in seconds as audioLength and the file path as remark; text sends replyType 2, a null
     * audioLength and the typed text.
     */
    private void submit(){
        int replyType;
        String audioLength = null;
        String remark;
        if(isTalkContent){
            replyType = 1;
            if(TextUtils.isEmpty(mp3FilePath)){
                showToast("请先录音");
                return;
            }
            // A path and a non-zero length are both required, and a missing one shows the same
            // prompt.
            if(recordLenghTime == 0){
                showToast("请先录音");
                return;
            }
            audioLength = String.valueOf(recordLenghTime);
            remark = String.valueOf(mp3FilePath);
        }else{
            remark = baseEditText.getText().toString();
            if(TextUtils.isEmpty(remark)){
                showToast("请输入回复内容");
                return;
            }
            replyType = 2;
            remark = String.valueOf(remark);
        }
        // Each photo becomes an AttachEntity with adjunctType 2 and its URL, location and time;
        // without photos the list is empty.
        List<AttachEntity> attaches = new ArrayList<>();
        if(attachList != null && !attachList.isEmpty()) {
            for (AttachBean bean : attachList) {
                AttachEntity attachEntity = new AttachEntity();
                attachEntity.adjunctType = 2;
                attachEntity.adjunctUrl = bean.getUrl();
                attachEntity.location = bean.getLocation();
                attachEntity.locationTime = bean.getLocationTime();
                attaches.add(attachEntity);
            }
        }
        dismiss();
        listener.onEvReplyCallback(replyType,audioLength,remark,attaches);
    }

    @Override
    public void onClick(View v) {
        if (v == baseReplyOutSideTv) {
            dismiss();
            listener.onOutReplyClickCallback();
        } else if (v == baseAddImg) {
            dismiss();
        } else if (v == baseInputVoiceImg) {
            isTalkContent = false;
            baseEditContentRelativeLayout.setVisibility(View.VISIBLE);
            baseVoiceContentRelativeLayout.setVisibility(View.GONE);
        } else if (v == baseInputTextImg) {
            isTalkContent = true;
            baseEditContentRelativeLayout.setVisibility(View.GONE);
            baseVoiceContentRelativeLayout.setVisibility(View.VISIBLE);
        } else if (v == baseDeleteRecord) {
            // Deleting clears both the path and the length, so submit rejects voice until a new
            // recording is made.
            baseReleaseTalkTv.setVisibility(View.VISIBLE);
            baseRecordTimeTv.setText("");
            mp3FilePath = null;
            recordLenghTime = 0;
            baseDeletedRecordLayout.setVisibility(View.GONE);
        } else if (v == baseReleaseTextTv) {
            submit();
        }
    }

    /**
     * Every touch on the talk button is consumed. Only DOWN, UP and CANCEL act; other actions have
     * no effect.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording starts only when this permission check passes; otherwise nothing is
                // set up, and if recordUtils is still null the matching UP does nothing.
                if (MaterialPermissions.checkDangerousPermissions(activity, 161, Manifest.permission.RECORD_AUDIO)) {
                    // Clearing the path drops any earlier recording as soon as a new press begins.
                    mp3FilePath = null;
                    baseReleaseTalkTv.setBackgroundResource(R.drawable.shape_bg_ccc_corner_5);
                    baseReleaseTalkTv.setText("正在录音");
                    if (recordUtils == null) {
                        recordUtils = new RecordUtils();
                    }
                    startTimer();
                    recordUtils.actionDown(activity,null);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends the recording like a release.
            case MotionEvent.ACTION_UP:
                if (recordUtils != null) {
                    // The path from actionUp is what submit later sends; the UI then swaps the
                    // talk button for the delete row showing the counted seconds.
                    mp3FilePath = recordUtils.actionUp(activity);
                    if (timer != null) {
                        timer.cancel();
                        baseReleaseTalkTv.setVisibility(View.GONE);
                        baseDeletedRecordLayout.setVisibility(View.VISIBLE);
                        baseRecordTimeTv.setText(String.valueOf(recordLenghTime));
                        baseReleaseTalkTv.setBackgroundResource(R.drawable.shape_bg_fff_line_e3e3e3_corner_5);
                        baseReleaseTalkTv.setText("按住说话");
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_detail_speak_dialog;
    }

    @Override
    protected void initView() {
        baseReplyOutSideTv = (TextView) contentView.findViewById(R.id.job_detail_speak_dialog_outCall);
        baseAddImg = (ImageView) contentView.findViewById(R.id.cancel_dialog);
        baseVoiceContentRelativeLayout = (RelativeLayout) contentView.findViewById(R.id.container_record_dialog);
        baseInputVoiceImg = (ImageView) contentView.findViewById(R.id.job_detail_speak_dialog_image_luyin);
        baseReleaseTalkTv = (TextView) contentView.findViewById(R.id.job_detail_speak_dialog_anSH);
        baseDeletedRecordLayout = (LinearLayout) contentView.findViewById(R.id.container_deleterecord_dialog);
        baseRecordTimeTv = (TextView) contentView.findViewById(R.id.recordTime_dialog);
        baseDeleteRecord = (ImageView) contentView.findViewById(R.id.deleteRecord_dialog);
        baseEditContentRelativeLayout = (RelativeLayout) contentView.findViewById(R.id.container_text_dialog);
        baseInputTextImg = (ImageView) contentView.findViewById(R.id.job_detail_speak_dialog_image_wenzi);
        baseEditText = (EditText) contentView.findViewById(R.id.job_detail_speak_dialog_edit);
        baseReleaseTextTv = (TextView) contentView.findViewById(R.id.job_detail_speak_dialog_TjRecode);
        baseGvBasereply =  (MyGridView) contentView.findViewById(R.id.photos_dialog);
        baseReplyOutSideTv.setOnClickListener(this);
        baseAddImg.setOnClickListener(this);
        baseInputVoiceImg.setOnClickListener(this);
        baseInputTextImg.setOnClickListener(this);
        baseDeleteRecord.setOnClickListener(this);
        baseReleaseTextTv.setOnClickListener(this);
        baseReleaseTalkTv.setOnTouchListener(this);      // 按钮的监听事件
        baseGvBasereply.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * A position inside attachList opens the preview at that photo; any other position opens the
     * camera, and each returned path is appended with the location and a timestamp.
     */
    private void onPhotoClick(int position){
        if(!CollectionUtils.isEmpty(attachList) && attachList.size() > position){
            ImagePreviewActivity2.startActivity(activity,attachList,position,true);
            return;
        }
        PhotoManager.getInstance().openCamera(getContext(), new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryError(int cameraState, String errorMessage) {
                LogUtil.d("====onGalleryError===" + errorMessage);
            }

            @Override
            public void onGalleryPhotos(List<String> photos, boolean isSelection) {
                // The address is read only while empty, so once a non-empty one is found later
                // photos reuse it.
                if(TextUtils.isEmpty(locationAddress)){
                    locationAddress = DefaultSpUtils.getInstance().getString("currentLocationAddress");
                }
                if(!CollectionUtils.isEmpty(photos)){
                    for(String s : photos){
                        AttachBean bean = new AttachBean();
                        bean.setLocationTime(TimeUtils.getTimeTamp());
                        bean.setAttachType(1);
                        bean.setLocation(locationAddress);
                        bean.setUrl(s);
                        attachList.add(bean);
                    }
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Replaces the contents in place so the adapter keeps the same list; does nothing when the
     * dialog was built without photos.
     */
    public void setAttachList( List<AttachBean> attach){
        if(attachList != null && attachAdapter != null) {
            attachList.clear();
            attachList.addAll(attach);
            attachAdapter.notifyDataSetChanged();
        }
    }

}
