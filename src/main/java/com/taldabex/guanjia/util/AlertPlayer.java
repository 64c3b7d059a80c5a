/*
 * Plays one alert sound from a raw resource and, if the device has a vibrator and the ringer is in
 * vibrate mode, also vibrates for 500 ms. The constructor prepares the player and looks up the
 * audio and vibrator services, and playAlert then uses all three.
 */
package com.taldabex.guanjia.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.RawRes;

public class AlertPlayer {

    private MediaPlayer mediaPlayer;

    private AudioManager audioManager;

    private Vibrator vibrator;

    private Context context;

    public AlertPlayer(Context context, @RawRes int sound) {
        this.context = context;
        prepareSound(sound);
        audioManager = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator)this.context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void prepareSound(@RawRes int sound) {
        mediaPlayer = MediaPlayer.create(context, sound);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
            }
        });
    }

    public void playAlert() {
        try {
            // start throws IllegalStateException when the player cannot play, for example after
            // the completion listener has released it. The catch only prints the exception, and
            // the vibration step is skipped too.
            mediaPlayer.start();
            if (vibrator != null && audioManager != null) {
                if (vibrator.hasVibrator() && audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                    // Before API 26 the duration-only vibrate call is used. From API 26 the same
                    // 500 ms is given as a one-shot VibrationEffect at default amplitude.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        vibrator.vibrate(500);
                    } else {
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    }
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
