/*
 * Plays one sound, from either a raw resource id or a file path chosen at construction; a non-zero
 * id wins over the path. Each play call first releases any earlier MediaPlayer. The instance
 * registers itself as the completion listener, so the player is released when playback ends. The
 * caller's listener is told when playback ends or fails.
 */
package com.selvevio.sdk.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class AudioPlayer implements MediaPlayer.OnCompletionListener {

    private OnCompleteListener mOnCompleteListener;
    private MediaPlayer mMediaPlayer;
    private Context context;
    /**
     * Zero means no resource; each constructor fills only one of source and audioPath.
     */
    private int source;
    private String audioPath;

    /**
     * 提示音类型
     */
    public static class PlayToneType {
        public static final String OPEN_FAILURE = "open_failure";
        public static final String OPEN_SUCCESS = "opne_success";
    }

    public interface OnCompleteListener {
        void onCompletion();
    }

    public AudioPlayer(Context context, String audioPath) {
        this.context = context;
        this.audioPath = audioPath;
        this.source = 0;
    }

    public AudioPlayer(Context context, int source) {
        this.context = context;
        this.source = source;
        this.audioPath = null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        try {
            // Clearing the field after release keeps release() and the next play() from touching a
            // finished player.
            mp.release();
            mMediaPlayer = null;

        } catch (Exception e) {
            // release failures are ignored; the listener is still notified below
        } finally {
            if (mOnCompleteListener != null) {
                mOnCompleteListener.onCompletion();
            }
        }
    }

    public void play() {
        play(null);
    }

    public void play(OnCompleteListener listener) {
        try {
            // Only one player exists at a time; without this the earlier one would never be
            // released.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            if (source != 0) {
                mOnCompleteListener = listener;
                // MediaPlayer.create returns null when the sound can't be opened, and the
                // resulting exception lands in the catch below.
                mMediaPlayer = MediaPlayer.create(context, source);
                mMediaPlayer.setOnCompletionListener(this);
                mMediaPlayer.start();
            } else if (!TextUtils.isEmpty(audioPath)) {
                mOnCompleteListener = listener;
                Uri uri = Uri.fromFile(new File(audioPath));
                mMediaPlayer = MediaPlayer.create(context, uri);
                mMediaPlayer.setOnCompletionListener(this);
                mMediaPlayer.start();
            }
        } catch (Exception e) {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            // On failure the listener passed in is called at once, so callers waiting for
            // completion still hear back.
            if (listener != null) {
                listener.onCompletion();
            }
        }
    }

    /**
     * Stops and releases the current player, if any.
     */
    public void release() {
        if (mMediaPlayer != null) {
            try {
                // stop throws IllegalStateException in some player states; it is ignored so
                // release still runs.
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

}
