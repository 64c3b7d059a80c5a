/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry here serves. A plain
 * stand-in: no speech service is reached, so every session ends reporting that no speech was heard.
 * Written from the project's callers: only the members they call or override.
 */
package com.iflytek.cloud;

import android.os.Bundle;

/** Follows one recognition session. */
public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    /** One block of the recognised text; isLast marks the final block. */
    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
