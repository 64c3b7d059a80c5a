/*
 * Collects a reply as either typed text or a press-and-hold voice recording, plus any photo paths,
 * and gives them to the listener as AccessBean entries. isVoiceMode, which the two mode icons
 * switch, decides which input submit reads. Pressing the speak button checks the audio permission
 * and starts RecordUtils and a one-second Timer. Releasing it stops both and keeps the file path
 * and second count until they are deleted or submitted. The call button and the close icon dismiss
 * the dialog without sending a reply.
 */
package com.calsalia.property.framwork.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.utils.RecordUtils;
import com.selvevio.sdk.permission.MaterialPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 *  @Description 回复信息的dialog
 */
public class ReplyDialog extends BaseDialog implements View.OnClickListener, View.OnTouchListener {

    private TextView outCallButton;
    private ImageView closeIcon;

    private RelativeLayout recordContainer;
    private ImageView voiceIcon;
    private TextView speakButton;
    private LinearLayout deleteRecordLayout;
    private TextView recordTimeText;
    private ImageView deleteIcon;

    private RelativeLayout textContainer;
    private ImageView textIcon;
    private EditText replyEdit;

    private TextView submitButton;

    private ArrayList<String> photoPaths;
    /**
     * Kept separately because the permission check and the RecordUtils calls take an Activity.
     */
    private Activity activity;

    /**
     * false, the starting value, means text mode.
     */
    private boolean isVoiceMode; // 判断是语音模式还是文字模式
    private RecordUtils recordUtils;
    private String recordPath;
    private Timer recordTimer;
    /**
     * volatile because the Timer thread increments it while the UI thread reads and resets it.
     */
    private volatile int recordSeconds;

    public ReplyDialog(Activity activity, OnDialogCallbackListener listener) {
        super(activity, listener);
        this.activity = activity;
    }

    /**
     * 回复信息的dialog
     */
    @Override
    protected int getLayoutId() {
        return R.layout.job_detail_speak_dialog;
    }

    @Override
    protected void initView() {
        outCallButton = contentView.findViewById(R.id.job_detail_speak_dialog_outCall);
        closeIcon = contentView.findViewById(R.id.cancel_dialog);

        recordContainer = contentView.findViewById(R.id.container_record_dialog);
        voiceIcon = contentView.findViewById(R.id.job_detail_speak_dialog_image_luyin);
        speakButton = contentView.findViewById(R.id.job_detail_speak_dialog_anSH);
        deleteRecordLayout = contentView.findViewById(R.id.container_deleterecord_dialog);
        recordTimeText = contentView.findViewById(R.id.recordTime_dialog);
        deleteIcon = contentView.findViewById(R.id.deleteRecord_dialog);

        textContainer = contentView.findViewById(R.id.container_text_dialog);
        textIcon = contentView.findViewById(R.id.job_detail_speak_dialog_image_wenzi);
        replyEdit = contentView.findViewById(R.id.job_detail_speak_dialog_edit);

        submitButton = contentView.findViewById(R.id.job_detail_speak_dialog_TjRecode);

        MyGridView photosGrid = contentView.findViewById(R.id.photos_dialog);

        outCallButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        voiceIcon.setOnClickListener(this);
        textIcon.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        speakButton.setOnTouchListener(this);
    }

    // 开始录音计时（秒）
    private void initWindow() {
        // This is not the base class's private initWindow; it runs on each press and restarts the
        // count at 0. The first tick fires immediately, so the count is the number of seconds
        // begun: a 2.5-second hold ticks at 0, 1 and 2 seconds and gives 3.
        recordSeconds = 0;
        recordTimer = new Timer();
        recordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                recordSeconds++;
            }
        }, 0, 1000);
    }

    private void submit() {
        AccessBean accessBean = new AccessBean();

        if (isVoiceMode) {
            // A deleted or never-made recording leaves recordPath null or recordSeconds at 0, and
            // submit refuses it here.
            if (TextUtils.isEmpty(recordPath) || recordSeconds == 0) {
                showToast("请先录音");
                return;
            }
            // Type codes used here are 1 for text, 2 for photo and 3 for voice; for voice,
            // radioTime holds the seconds as text.
            accessBean.setType(3);
            accessBean.setRadioTime(String.valueOf(recordSeconds));
            accessBean.setPath(recordPath);
        } else {
            String contentStr = replyEdit.getText().toString();
            if (TextUtils.isEmpty(contentStr)) {
                showToast("请输入回复内容");
                return;
            }
            accessBean.setType(1);
            accessBean.setRadioTime("");
            accessBean.setPath(contentStr);
        }

        // The text or voice entry always comes first, followed by one type-2 entry for each photo
        // path.
        List<AccessBean> list = new ArrayList<>();
        list.add(accessBean);
        if (photoPaths != null && !photoPaths.isEmpty()) {
            for (String path : photoPaths) {
                AccessBean photoBean = new AccessBean();
                photoBean.setType(2);
                photoBean.setRadioTime("");
                photoBean.setPath(path);
                list.add(photoBean);
            }
        }

        dismiss();
        listener.onReplyCallback(list);
    }

    @Override
    public void onClick(View v) {
        if (v == outCallButton) { // 拨打电话
            dismiss();
            listener.onOutReplyClickCallback();
        } else if (v == closeIcon) { // 退出
            dismiss();
        } else if (v == voiceIcon) { // 切换文字输入模式
            isVoiceMode = false;
            textContainer.setVisibility(View.VISIBLE);
            recordContainer.setVisibility(View.GONE);
        } else if (v == textIcon) { // 切换语音输入模式
            isVoiceMode = true;
            textContainer.setVisibility(View.GONE);
            recordContainer.setVisibility(View.VISIBLE);
        } else if (v == deleteIcon) { // 删除录音
            speakButton.setVisibility(View.VISIBLE);
            recordTimeText.setText("");
            recordPath = null;
            recordSeconds = 0;
            deleteRecordLayout.setVisibility(View.GONE);
        } else if (v == submitButton) { // 提交回复
            submit();
        }
    }

    /**
     * 语音输入控制
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true at the end consumes the down event, which the later up or cancel event
        // needs in order to reach this listener.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When this check fails, no recording and no timer start on this press.
                if (MaterialPermissions.checkDangerousPermissions(activity, 161, Manifest.permission.RECORD_AUDIO)) {
                    // Clears the previous path; the new path comes from actionUp on release.
                    recordPath = null;
                    speakButton.setBackgroundResource(R.drawable.shape_bg_ccc_corner_5);
                    speakButton.setText("正在录音");
                    // RecordUtils is created once and reused on later presses.
                    if (recordUtils == null) {
                        recordUtils = new RecordUtils();
                    }
                    initWindow();
                    recordUtils.actionDown(activity, null);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends the recording like a release.
            case MotionEvent.ACTION_UP:
                if (recordUtils != null) {
                    // Release ends the recording and stores the path. The UI switches to the
                    // delete row with the counted seconds only when a timer has been started.
                    recordPath = recordUtils.actionUp(activity);
                    if (recordTimer != null) {
                        recordTimer.cancel();
                        speakButton.setVisibility(View.GONE);
                        deleteRecordLayout.setVisibility(View.VISIBLE);
                        recordTimeText.setText(String.valueOf(recordSeconds));
                        speakButton.setBackgroundResource(R.drawable.shape_bg_fff_line_e3e3e3_corner_5);
                        speakButton.setText("按住说话");
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
