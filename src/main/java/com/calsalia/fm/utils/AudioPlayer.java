/*
 * Plays one recording at a time with MediaPlayer: play prepares a local file synchronously, and
 * playAsync buffers a network URL and starts it once prepared. Both go through start, which
 * releases the current player first, so mediaPlayer holds the only live player or null. Finishing
 * releases the player and then calls the caller's listener; an error releases it without calling
 * the listener.
 */
package com.calsalia.fm.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * 播放回复的录音：本地文件用play，网络地址用playAsync(异步缓冲)。
 * 同一时间只放一段，开始新的播放前先释放上一段。
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    /**
     * The player now in use; null after release or before the first play.
     */
    private MediaPlayer mediaPlayer;

    /**
     * 播放本地录音文件
     */
    public void play(String path, MediaPlayer.OnCompletionListener listener) {
        start(path, listener, false);
    }

    /**
     * 播放网络录音，准备好后开始
     */
    public void playAsync(String url, MediaPlayer.OnCompletionListener listener) {
        start(url, listener, true);
    }

    private void start(String source, final MediaPlayer.OnCompletionListener listener, boolean async) {
        // Stops and frees any earlier clip before the new player replaces the field.
        release();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The caller's listener runs after release, when mediaPlayer is already null.
                release();
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "play error " + what + "/" + extra);
                release();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            player.setDataSource(source);
            if (async) {
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // If another play or release has replaced or cleared mediaPlayer while
                        // this one was buffering, the stale player is not started.
                        if (mp == mediaPlayer) {
                            mp.start();
                        }
                    }
                });
                player.prepareAsync();
            } else {
                // prepare blocks the calling thread until the local file is ready.
                player.prepare();
                player.start();
            }
        } catch (Exception e) {
            Log.e(TAG, "play " + source, e);
            // A failure in setDataSource or prepare leaves no half-set-up player behind.
            release();
        }
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * 停止并释放当前的播放
     */
    public void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // 尚未开始播放
            }
            // Reached even when stop threw, so the player is always freed and the field cleared.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
