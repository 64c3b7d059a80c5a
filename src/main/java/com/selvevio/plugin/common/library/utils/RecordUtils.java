package com.selvevio.plugin.common.library.utils;

import android.app.Activity;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Voice replies recorded while the record button is held: actionDown starts recording from the
 * microphone (AAC in an .m4a file), actionUp stops it and gives the file.
 */
public class RecordUtils {

    private static final String TAG = "RecordUtils";

    private MediaRecorder mRecorder;
    private String mFilePath;

    /**
     * filePath: where to record to; null records to a new file in the app's "record" folder.
     */
    public void actionDown(Activity activity, String filePath) {
        stopRecorder();
        if (filePath == null) {
            File dir = activity.getExternalFilesDir("record");
            if (dir == null) {
                dir = new File(activity.getFilesDir(), "record");
            }
            if (!dir.exists() && !dir.mkdirs()) {
                Log.e(TAG, "record folder not made: " + dir);
                return;
            }
            filePath = new File(dir, "record_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        }
        mFilePath = filePath;
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "record not started", e);
            releaseRecorder();
            mFilePath = null;
        }
    }

    /**
     * Stops recording. Returns the recorded file, or null when nothing was recorded.
     */
    public String actionUp(Activity activity) {
        String path = mFilePath;
        if (mRecorder == null) {
            return null;
        }
        boolean ok = stopRecorder();
        mFilePath = null;
        if (!ok) {
            if (path != null) {
                new File(path).delete();
            }
            return null;
        }
        return path;
    }

    private boolean stopRecorder() {
        if (mRecorder == null) {
            return false;
        }
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop right after start, with no audio received, throws
            ok = false;
        }
        releaseRecorder();
        return ok;
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }
}
