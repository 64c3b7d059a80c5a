/*
 * Bottom-anchored reply composer: the user types text or holds a button to record a voice note,
 * may attach camera photos, and confirm hands a FmReplyRequestBean to the callback. The
 * constructor inflates the layout and binds listeners. Tapping the record entry swaps the text
 * area for a record panel, where touch events drive a pressed, slide-to-cancel or released state
 * while a Timer counts seconds and RecordUtils supplies the file path. Confirm builds the request
 * from either the voice note or the text plus any attachments, dismisses, then calls back. Dismiss
 * resets every piece of composer state and slides the root out before the window closes.
 */
package com.calsalia.fm.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.adapter.PhotoAdapterNew;
import com.calsalia.fm.bean.fmbean.FmReplyRequestBean;
import com.calsalia.fm.utils.AudioPlayer;
import com.calsalia.fm.utils.FmUserPrefs;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity2;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.user.FmOrderUserBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.RecordUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.WaveView;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.permission.MaterialPermissions;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ReplyNewDialog extends Dialog implements View.OnClickListener, View.OnTouchListener, PhotoAdapterNew.PhotoRemoveListener {
    private RelativeLayout recordPanel;
    private LinearLayout contentLayout;
    private LinearLayout doRecordLayout;
    private LinearLayout rootLayout;
    private RelativeLayout recordContentLayout;
    private RelativeLayout recordVideoLayout;
    private TextView recordText;
    private EditText contentEdit;
    private ImageView recordIcon;
    private TextView confirmButton;
    private TextView cancelButton;
    private MyGridView photoGrid;
    private RecordUtils recordUtils;
    private TextView pressText;
    private TextView recordCancelText;
    private TextView timeText;
    private ImageView microphoneIcon;
    private ImageView shadowIcon;
    private LinearLayout recordLayout;
    private TextView pictureButton;
    private TextView deleteButton;
    private PhotoAdapterNew photoAdapter;

    private boolean isRecording = false;
    /**
     * True while the slide-out animation runs; further dismiss calls return early until it ends.
     */
    private boolean isDismissing = false;

    private View dividerLine;
    private WaveView waveView;

    private Activity activity;
    /**
     * Location text stamped on new photos. It is emptied on construction and on each show, then
     * reloaded from preferences when the next photo arrives.
     */
    private String currentAddress;

    /**
     * Null means no voice note. It is set on release from RecordUtils and cleared on a new press,
     * on delete and on dismiss.
     */
    private String recordFilePath;
    /**
     * Volatile because the Timer thread increments it while the UI thread reads and resets it.
     */
    private volatile int recordSeconds;

    /**
     * 录制按住动作
     */
    private final static int TOUCH_STATE_PRESSED = 0x33;
    /**
     * 录制松开动作
     */
    private final static int TOUCH_STATE_UNPRESSED = 0x11;
    /**
     * 滑动取消
     */
    private final static int TOUCH_STATE_CANCEL = 0x22;

    /**
     * Always one of the three TOUCH_STATE constants; updateRecordUi switches on it.
     */
    private int touchState = TOUCH_STATE_UNPRESSED;
    private Timer timer;

    /**
     * Called only from submitReply, after the dialog has started to dismiss.
     */
    protected OnDialogCallbackListener callbackListener;
    /**
     * Handed to photoAdapter at creation. The code changes it in place with add, clear and addAll
     * and then notifies the adapter, rather than assigning a new list.
     */
    private ArrayList<AttachBean> attachList;
    /**
     * Created lazily on the first playback tap and reused after each release.
     */
    private AudioPlayer audioPlayer;
    TranslateAnimation slideOutAnimation;

    public ReplyNewDialog(Activity activity, OnDialogCallbackListener callbackListener) {
        super(activity, R.style.CustomNormalDialog);
        this.activity = activity;
        this.callbackListener = callbackListener;
        initViews();
        resetAddress();
    }


    private void startTimer() {
        // Cancelling the old timer keeps a single counter running, so a quick second press doesn't
        // double the count.
        if (timer != null) {
            timer.cancel();
        }
        recordSeconds = 0;
        timer = new Timer();
        // The zero delay makes the first tick run at once, so the count runs one ahead of whole
        // seconds. For example, a 2.5 s hold ticks at 0, 1 and 2 s and leaves recordSeconds at 3.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtil.d("timer的值====="+recordSeconds);
                recordSeconds++;
            }
        }, 0, 1000);
    }

    private void initWaveView() {
        waveView.setDuration(4500);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.parseColor(activity.getString(R.string.fm_color_4f9efa)));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
    }

    private void updateRecordUi() {
        // CANCEL only swaps the hint text, so the wave and shadow stay as PRESSED left them until
        // UNPRESSED stops them.
        switch (touchState) {
            case TOUCH_STATE_PRESSED:
                microphoneIcon.setVisibility(View.GONE);
                pressText.setText(activity.getString(R.string.fm_reply_new_dialog_release));
                recordCancelText.setText(activity.getString(R.string.fm_reply_new_dialog_scroll));
                waveView.start();
                shadowIcon.setVisibility(View.VISIBLE);
                break;
            case TOUCH_STATE_CANCEL:
                recordCancelText.setText(activity.getString(R.string.fm_reply_new_dialog_cancel));
                break;
            case TOUCH_STATE_UNPRESSED:
                waveView.stop();
                microphoneIcon.setVisibility(View.VISIBLE);
                pressText.setText(activity.getString(R.string.fm_reply_new_dialog_press));
                recordCancelText.setText(activity.getString(R.string.fm_reply_new_dialog_scroll));
                shadowIcon.setVisibility(View.GONE);
                break;
        }
    }


    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        doRecordLayout.setOnClickListener(this);
        pictureButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        recordVideoLayout.setOnClickListener(this);
        // A touch listener, not a click listener, so press, move and release of the record button
        // each arrive here.
        recordLayout.setOnTouchListener(this);

        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewPhoto(position);
            }
        });

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any typed text disables the record entry, so a reply carries either text or
                // voice; clearing the text enables it again.
                if (contentEdit.getText().toString().length() > 0) {
                    doRecordLayout.setEnabled(false);
                    recordIcon.setImageResource(R.drawable.fm_video_speak_disable);
                    recordText.setEnabled(false);
                } else {
                    doRecordLayout.setEnabled(true);
                    recordIcon.setImageResource(R.drawable.fm_video_speak);
                    recordText.setEnabled(true);
                }
            }
        });
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reply_new, null);
        // Outside taps don't close the composer, so a draft or recording isn't lost by accident.
        setCanceledOnTouchOutside(false);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_reply_content);
        recordPanel = (RelativeLayout) view.findViewById(R.id.rl_dialog_reply_record);
        dividerLine = view.findViewById(R.id.dialog_reply_vLine);
        recordText = (TextView) view.findViewById(R.id.tv_dialog_reply_record);
        doRecordLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_reply_doRecord);
        recordIcon = (ImageView) view.findViewById(R.id.iv_dialog_reply_record);
        pictureButton = (TextView) view.findViewById(R.id.tv_dialog_reply_picture);
        photoGrid = (MyGridView) view.findViewById(R.id.dialog_reply_myGridView);
        recordVideoLayout = (RelativeLayout) view.findViewById(R.id.rl_dialog_reply_recordVideo);
        deleteButton = (TextView) view.findViewById(R.id.tv_dialog_reply_delete);
        recordContentLayout = (RelativeLayout) view.findViewById(R.id.rl_dialog_reply_content_record);
        contentEdit = (EditText) view.findViewById(R.id.et_dialog_reply_content);
        confirmButton = (TextView) view.findViewById(R.id.tv_dialog_reply_confirm);
        cancelButton = (TextView) view.findViewById(R.id.tv_dialog_reply_cancel);
        pressText = (TextView) view.findViewById(R.id.tv_dialog_reply_microphone);
        microphoneIcon = (ImageView) view.findViewById(R.id.iv_dialog_reply_microphone);
        recordCancelText = (TextView) view.findViewById(R.id.tv_dialog_reply_record_cancel);
        shadowIcon = (ImageView) view.findViewById(R.id.iv_dialog_reply_shadow);
        timeText = (TextView) view.findViewById(R.id.tv_dialog_reply_time);
        recordLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_reply_record);
        waveView = (WaveView) view.findViewById(R.id.dialog_reply_waveview);
        rootLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_reply_all);

        // attachList and the adapter are created before listeners are bound, because dismiss and
        // the photo handlers use them without a null check.
        initAdapter();
        initWaveView();
        bindListeners();

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // While recording, the keyboard stays hidden. Otherwise it is opened for the
                // editor, posted so that it runs after the editor is attached to the shown window.
                if (isRecording) {
                    KeyBoardUtil.hideKeyBoard(activity, pressText);
                } else {
                    contentEdit.post(new Runnable() {
                        @Override
                        public void run() {
                            KeyBoardUtil.showKeyBoard(activity, contentEdit);
                        }
                    });
                }
            }
        });

        // Calls super directly because this class's setContentView overrides are empty.
        super.setContentView(view);
    }

    private void resetAddress() {
        currentAddress = "";
    }

    private void stopAudioPlayer() {
        if (audioPlayer != null) {
            // The player is released but kept, so the next playback tap reuses the same instance.
            audioPlayer.release();
        }
    }

    private void submitReply() {
        // The sender fields come from the stored user bean; there is no null check on that bean
        // here.
        FmOrderUserBean fmOrderUserBean = FmUserPrefs.getFmUserBean();
        FmReplyRequestBean requestBean = new FmReplyRequestBean();
        requestBean.setIsApp(2);
        requestBean.setOrganId(fmOrderUserBean.getOrganId());
        requestBean.setUserId(fmOrderUserBean.getUserId());
        requestBean.setUserName(fmOrderUserBean.getName());
        requestBean.setPhoneNumber(fmOrderUserBean.getPhone());
        // The voice branch is taken only when there is both a path and a non-zero duration;
        // otherwise text is used. Empty text shows a toast and returns without dismissing, so the
        // draft stays.
        if (TextUtils.isEmpty(recordFilePath) || recordSeconds == 0) {
            // 文本信息
            if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
                requestBean.setOrderReviewMemo(contentEdit.getText().toString());
            } else {
                ToastUtil.show(activity, activity.getString(R.string.fm_remark_content));
                return;
            }
        } else {
            // 语音信息
            requestBean.setOrderReviewMemo("");
            requestBean.setSoundLength(recordSeconds);
            requestBean.setSoundUrl(recordFilePath);
        }

        // Each attachment becomes an entry with adjunct type 1 and its url, location and time.
        // With no attachments, an empty list is sent rather than null.
        List<FmReplyRequestBean.AttachReplyListBean> attachReplyList = new ArrayList<>();
        if (attachList != null && !attachList.isEmpty()) {
            for (AttachBean attachBean : attachList) {
                FmReplyRequestBean.AttachReplyListBean bean = new FmReplyRequestBean.AttachReplyListBean();
                bean.setAdjunctType(1);
                bean.setAdjunctUrl(attachBean.getUrl());
                bean.setLocation(attachBean.getLocation());
                bean.setLocationTime(attachBean.getLocationTime());
                attachReplyList.add(bean);
            }
        }
        requestBean.setAttachReplyList(attachReplyList);
        KeyBoardUtil.hideKeyBoard(activity, contentEdit);
        // dismiss clears attachList and the editor, but the request already holds its own new
        // attachment list and copied strings, so the callback still gets complete data.
        dismiss();
        callbackListener.onReplyCallback(requestBean);
    }

    @Override
    public void dismiss() {
        if (isDismissing) {
            return;
        }

        // Every piece of composer state is reset before the animation, so the next show starts
        // from an empty text view with no voice note or photos.
        stopAudioPlayer();

        if (timer != null) {
            timer.cancel();
        }

        // Clearing the text fires afterTextChanged, which enables the record entry again.
        contentEdit.setText("");

        attachList.clear();
        isRecording = false;
        contentLayout.setVisibility(View.VISIBLE);
        recordPanel.setVisibility(View.GONE);
        recordSeconds = 0;
        recordFilePath = null;
        contentEdit.setVisibility(View.VISIBLE);
        recordContentLayout.setVisibility(View.GONE);
        timeText.setText("");
        photoGrid.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);

        rootLayout.clearAnimation();
        // Slides the root down by its own height over 400 ms; the real dismiss happens in
        // onAnimationEnd.
        slideOutAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        slideOutAnimation.setDuration(400);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isDismissing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is cleared before the window closes, so a later dismiss after reopening
                // is not blocked.
                isDismissing = false;
                ReplyNewDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rootLayout.startAnimation(slideOutAnimation);
    }

    @Override
    public void onBackPressed() {
        // While the record panel is open, back returns to the text view instead of closing the
        // dialog.
        if (recordPanel.getVisibility() == View.VISIBLE) {
            recordPanel.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            isRecording = false;
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        int id = view.getId();
        if (id == R.id.tv_dialog_reply_picture) {
            // 添图片
            stopAudioPlayer();
            if (attachList == null) {
                return;
            }

            // The check blocks when the size is 3 or more, so the camera opens only while fewer
            // than three photos are attached. For example, 2 attached opens it and 3 shows the
            // toast.
            if (attachList.size() > 2) {
                ToastUtil.show(activity, activity.getString(R.string.fm_reply_new_dialog_picture));
                return;
            }
            openCamera();
        } else if (id == R.id.rl_dialog_reply_recordVideo) {
            // Playback does nothing until a recording exists.
            if (TextUtils.isEmpty(recordFilePath)) {
                return;
            }
            if (audioPlayer == null) {
                audioPlayer = new AudioPlayer();
            }

            // A tap toggles playback: while playing, release stops it; otherwise the recorded file
            // plays from the start.
            if (audioPlayer.isPlaying()) {
                audioPlayer.release();
            } else {
                audioPlayer.play(recordFilePath, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                    }
                });
            }
        } else if (id == R.id.ll_dialog_reply_doRecord) {
            stopAudioPlayer();
            // The entry is disabled while text is typed, per the text watcher.
            if (!doRecordLayout.isEnabled()) {
                return;
            }
            KeyBoardUtil.hideKeyBoard(activity, pressText);
            contentLayout.setVisibility(View.GONE);
            recordPanel.setVisibility(View.VISIBLE);
            isRecording = true;
        } else if (id == R.id.tv_dialog_reply_delete) {
            stopAudioPlayer();
            // Deleting the voice note brings the editor back and clears the path and length, so
            // submitReply falls back to text.
            contentEdit.setVisibility(View.VISIBLE);
            recordContentLayout.setVisibility(View.GONE);
            recordFilePath = null;
            recordSeconds = 0;
        } else if (id == R.id.tv_dialog_reply_cancel) {
            // The keyboard is hidden before dismiss starts the slide-out.
            KeyBoardUtil.hideKeyBoard(activity, contentEdit);
            dismiss();
        } else if (id == R.id.tv_dialog_reply_confirm) {
            stopAudioPlayer();
            submitReply();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // y is relative to the touched view, so a negative value means the finger is above its top
        // edge.
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording starts only when MaterialPermissions reports RECORD_AUDIO as granted;
                // otherwise the down event changes nothing.
                if (MaterialPermissions.checkDangerousPermissions(activity, 161,
                        "android.permission.RECORD_AUDIO")) {
                    // 按下
                    recordFilePath = null;
                    touchState = TOUCH_STATE_PRESSED;
                    updateRecordUi();
                    if (recordUtils == null) {
                        recordUtils = new RecordUtils();
                    }
                    startTimer();
                    recordUtils.actionDown(activity, null);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动
                if (isCancelZone(y)) {
                    touchState = TOUCH_STATE_CANCEL;
                    updateRecordUi();
                } else {
                    touchState = TOUCH_STATE_PRESSED;
                    updateRecordUi();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is discarded like a slide-up cancel.
                touchState = TOUCH_STATE_CANCEL;
            case MotionEvent.ACTION_UP:
                // Reached on a slide-up release and on ACTION_CANCEL. The timer stops, the length
                // is zeroed and actionUp's result is ignored, so recordFilePath stays null and no
                // voice note is kept.
                if (touchState == TOUCH_STATE_CANCEL) {
                    touchState = TOUCH_STATE_UNPRESSED;
                    updateRecordUi();
                    if (timer != null) {
                        timer.cancel();
                    }
                    recordSeconds = 0;
                    if (recordUtils != null) {
                        recordUtils.actionUp(activity);
                    }
                } else {
                    // 抬起录音完毕
                    if (timer != null) {
                        timer.cancel();
                    }
                    touchState = TOUCH_STATE_UNPRESSED;
                    updateRecordUi();
                    if (recordUtils != null) {
                        // The path from actionUp is kept, and the composer switches to the
                        // playback row labelled with the count. For example, recordSeconds 3 shows
                        // 3” there.
                        recordFilePath = recordUtils.actionUp(activity);
                        recordPanel.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        contentEdit.setVisibility(View.GONE);
                        recordContentLayout.setVisibility(View.VISIBLE);
                        timeText.setText(recordSeconds + "”");
                    }
                }
                break;
        }
        // Returning true consumes every event, so this view keeps receiving MOVE and UP for the
        // whole gesture.
        return true;
    }

    /**
     * 上滑取消录音
     */
    private boolean isCancelZone(int y) {
        // There is no margin: moving even one pixel above the view's top counts as cancel.
        if (y < 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void show() {
        // The window is shown before its attributes are set to bottom gravity, full width and
        // wrapped height.
        super.show();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
        // Emptying the address makes the first photo after each show read the stored location
        // again.
        resetAddress();
    }


    /**
     * All three overloads are empty, so callers cannot replace the layout; only initViews attaches
     * content, through super.
     */
    @Override
    public void setContentView(int layoutResID) {

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }

    @Override
    public void setContentView(View view) {

    }

    private void initAdapter() {
        attachList = new ArrayList<>();
        photoAdapter = new PhotoAdapterNew(activity, attachList, 3, false);
        // This dialog is registered to receive onPhotoRemoved from the adapter.
        photoAdapter.setCallback(this);
        photoGrid.setAdapter(photoAdapter);
    }

    private void previewPhoto(int position) {
        // Positions outside the list are ignored, so a stale grid tap cannot open the preview with
        // a bad index.
        if (CollectionUtils.isEmpty(attachList) || attachList.size() <= position) {
            return;
        }
        ImagePreviewActivity2.startActivity(activity, attachList, position, true);
    }

    /**
     * 外部调用：替换数据
     *
     */
    public void replaceAttachments(List<AttachBean> data) {
        if (attachList == null || photoAdapter == null) {
            return;
        }
        // Null or empty data hides the grid and divider. Non-empty data leaves their visibility as
        // it was.
        if (data == null || data.size() == 0) {
            photoGrid.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
        // The list is changed in place so the adapter's list stays in step, then the grid is
        // refreshed.
        attachList.clear();
        if (data != null) {
            attachList.addAll(data);
        }
        photoAdapter.notifyDataSetChanged();
    }

    private void openCamera() {
        PhotoManager.getInstance().openCamera(activity, new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryError(final int errorCode, final String errorMsg) {
                LogUtil.d("====onGalleryError===" + errorMsg);
            }

            @Override
            public void onGalleryPhotos(List<String> list, boolean isSave) {
                if (!CollectionUtils.isEmpty(list)) {
                    for (String photoPath : list) {
                        AttachBean bean = new AttachBean();
                        bean.setLocationTime(TimeUtils.getTimeTamp());
                        bean.setAttachType(1);
                        // The stored address is read once and cached, so every photo in the batch,
                        // and later ones until the next show, get the same location.
                        if (TextUtils.isEmpty(currentAddress)) {
                            currentAddress = DefaultSpUtils.getInstance().getString("currentLocationAddress");
                        }
                        bean.setLocation(currentAddress);
                        bean.setUrl(photoPath);// 本地路径
                        attachList.add(bean);
                    }
                    photoAdapter.notifyDataSetChanged();
                    // The grid and divider appear once at least one photo has been added.
                    photoGrid.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 外部调用：追加数据
     *
     */
    public void addAttachments(List<AttachBean> data) {
        if (attachList == null || photoAdapter == null) {
            return;
        }
        // Same visibility rule as replaceAttachments, but the data is appended to the current list
        // instead of replacing it.
        if (data == null || data.size() == 0) {
            photoGrid.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
        if (data != null) {
            attachList.addAll(data);
        }
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPhotoRemoved(int index) {
        // The index is not used here; visibility depends only on how many entries attachList holds
        // when this is called.
        if (attachList == null || attachList.size() <= 0) {
            photoGrid.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            photoGrid.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
        }
    }
}
