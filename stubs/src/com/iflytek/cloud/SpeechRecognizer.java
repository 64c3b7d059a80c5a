/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry here serves. A plain
 * stand-in: no speech service is reached, so every session ends reporting that no speech was heard.
 * Written from the project's callers: only the members they call or override.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Dictation: startListening opens a session, stopListening ends the input and the result or error
 * follows, cancel drops the session without any further call. Callbacks come on the main thread.
 */
public class SpeechRecognizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        final SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    /** Sets a session parameter, e.g. "language" to "zh_cn"; a null value removes it. */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /** Opens a session that reports to the listener; returns 0 (success). */
    public int startListening(final RecognizerListener sessionListener) {
        listener = sessionListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == sessionListener) {
                    sessionListener.onBeginOfSpeech();
                }
            }
        });
        return 0;
    }

    /** Ends the input: no audio reaches a service here, so the session ends with ERROR_NO_SPEECH. */
    public void stopListening() {
        final RecognizerListener sessionListener = listener;
        listener = null;
        if (sessionListener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                sessionListener.onEndOfSpeech();
                sessionListener.onError(new SpeechError(SpeechError.ERROR_NO_SPEECH, "您好像没有说话哦"));
            }
        });
    }

    /** Drops the session: its listener hears nothing more. */
    public void cancel() {
        listener = null;
    }
}
