package com.selvevio.plugin.common.library.luca.crash;

import android.content.Context;

import com.selvevio.plugin.common.library.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each crash report as its own file into the crash log folder
 * (LucaConstant.crashLogFolder), where UploadService reads them.
 */
public class CrashWriter implements ISave {

    private final Context mContext;

    public CrashWriter(Context context) {
        mContext = context;
    }

    @Override
    public void writeCrash(String content) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        FileUtils.writeFile(LucaConstant.crashLogFolder, "crash_" + time + ".log", content);
    }
}
