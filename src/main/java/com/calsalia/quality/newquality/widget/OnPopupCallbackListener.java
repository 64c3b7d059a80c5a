package com.calsalia.quality.newquality.widget;

/**
 * Told the time limit (in hours, as shown) once it is confirmed in QualityRecordTimePopup.
 */
public interface OnPopupCallbackListener {

    void onQualityRecordTimeCallback(String time);
}
