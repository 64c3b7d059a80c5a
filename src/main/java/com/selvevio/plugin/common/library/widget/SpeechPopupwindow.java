/*
 * Shows a bottom popup with a wave animation where holding a record area streams speech into a
 * recognizer and hands the joined text to a SpeechListener. The constructor creates the
 * recognizer, builds and shows a separate inner PopupWindow at the bottom of the parent, dims the
 * activity window, and wires the touch handler; dismissing restores full opacity. A press clears
 * the shared buffer and starts listening, a release stops the wave, dismisses and stops listening,
 * and an upward drag of more than 20 pixels cancels. The recognizer callback parses each partial
 * JSON chunk with parseVoice, appends it to the buffer, and reports the whole buffer on the final
 * chunk or on an error.
 */
package com.selvevio.plugin.common.library.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.bean.VoiceBean;

import java.util.List;

public class SpeechPopupwindow extends PopupWindow {



    /**
     * Shared by the touch handler, which clears it on each press, and onResult, which appends each
     * parsed chunk, so a report holds only the current press's text.
     */
    StringBuffer stringBuffer = new StringBuffer();
    private SpeechListener listener;

    /**
     * Holds only the latest parsed chunk; the full text lives in stringBuffer.
     */
    private String result;

    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }

        @Override
        public void onBeginOfSpeech() {
            //此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            Log.e("tag", "开始说话");

        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            Log.e("tag", "结束说话");

        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            //isLast表示的是是否是最后一块识别结果
            //recognizerResult是每次返回的语音识别结果。只是某一小段的，需要自己拼接起来
            if (recognizerResult != null && !TextUtils.isEmpty(recognizerResult.getResultString())) {
                // A null chunk or one with an empty result string adds nothing to the buffer, but
                // isLast below is still honoured.
                result = parseVoice(recognizerResult.getResultString());
                stringBuffer.append(result);
            }
            if (isLast) {
                //获取到了全部的语音识别结果
                if (null != listener) {
                    listener.onResult(stringBuffer.toString());
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            //onError回调表示：听写或者识别过程出现问题，根据情况可以重试
            Log.e("tag", "错误信息" + speechError.getPlainDescription(true));
            // On error the listener still gets whatever text was gathered so far, which is empty
            // if nothing was recognized yet.
            if (null != listener) {
                listener.onResult(stringBuffer.toString());
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

        }
    };

    public SpeechPopupwindow(final Activity activity, View parent, SpeechListener listener) {

        final SpeechRecognizer recognizer = SpeechRecognizer.createRecognizer(activity, null);

        this.listener = listener;

        // Records where the press began so ACTION_MOVE can measure the drag against it.
        final PointF startPoint = new PointF();

        View contentView = View.inflate(activity, R.layout.pc_speech_window, null);
        final WaveView waveView = contentView.findViewById(R.id.dialog_reply_waveview);
        waveView.setDuration(4500);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.parseColor("#0084FF"));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());

        final LinearLayout ll_record = contentView.findViewById(R.id.ll_dialog_reply_record);
        final TextView tv_move_dismiss = contentView.findViewById(R.id.tv_move_dismiss);
        final TextView speech = contentView.findViewById(R.id.tv_dialog_reply_microphone);

        // The content is shown in this separate PopupWindow, not in this instance; width matches
        // the parent, height is fixed at 1000 px, and focusable is true so it takes touch and key
        // events.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, 1000, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A background drawable is set so that outside touches, enabled on the next line, dismiss
        // the popup on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity window to half opacity while the popup shows; onDismiss below sets it
        // back to 1.
        setBackgroudAlpha(activity, 0.5f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroudAlpha(activity, 1f);
            }
        });
        //领域：听写
        recognizer.setParameter("domain", "iat");
        // 语言
        recognizer.setParameter("language", "zh_cn");
        //普通话。 如果想用四川话  sichuanese
        recognizer.setParameter("accent", "mandarin");
        //听写，说话之后多久超时的时间  60秒
        recognizer.setParameter("speech_timeout", "60000");
        //不返回标点符号
        recognizer.setParameter("asr_ptt", "0");
        //语音输入超时时间
        recognizer.setParameter("vad_eos", "1000");
        //按住开始监听录音

        ll_record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://0
                        speech.setText(R.string.pc_voice_up_tip);
                        waveView.start();
                        startPoint.set(event.getX(), event.getY());
                        // Clearing before startListening drops text from an earlier press, so each
                        // press reports only its own speech.
                        stringBuffer.delete(0, stringBuffer.length());
                        recognizer.startListening(recognizerListener);
                        break;
                    case MotionEvent.ACTION_UP://1
                        waveView.stop();
                        // The popup closes at once on release; results still arrive later through
                        // recognizerListener and reach the listener.
                        popupWindow.dismiss();
                        speech.setText(R.string.pc_voice_tap_speech_tip);
                        recognizer.stopListening();
                        break;
                    case MotionEvent.ACTION_MOVE://2 //移动距离按当前点到按下时的点计算
                        // Screen y grows downward, so a positive difference means the finger moved
                        // up; pressed at y=300 and now at 270 gives 30 > 20, which cancels. Every
                        // further move past the threshold repeats the cancel.
                        if (startPoint.y - event.getY() > 20) {
                            tv_move_dismiss.setText(R.string.pc_voice_cancel_tip);
                            waveView.stop();
                            recognizer.cancel();
                        }
                        break;
                }
                // Returning true consumes the event so this view keeps receiving MOVE and UP for
                // the gesture.
                return true;
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroudAlpha(Activity activity, float f) {
        // Changes the activity's own window attributes, so the whole screen behind the popup
        // fades.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Receives the concatenated text of one listening session, on its last chunk or on an error.
     */
    public interface SpeechListener {
        void onResult(String result);
    }

    /**
     * Takes the first candidate word of each ws segment in order and joins them, e.g. segments
     * whose first words are "你" and "好" give "你好". Each segment must have at least one cw entry,
     * or get(0) throws.
     */
    public String parseVoice(String data) {
        VoiceBean voiceBean = JSON.parseObject(data, VoiceBean.class);
        List<VoiceBean.WsBean> wsBeans = voiceBean.getWs();
        StringBuffer sb = new StringBuffer();
        for (VoiceBean.WsBean s : wsBeans) {
            VoiceBean.WsBean.CwBean cwBean = s.getCw().get(0);
            sb.append(cwBean.getW());
        }
        return sb.toString();
    }
}
