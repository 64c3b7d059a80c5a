/*
 * A Button whose label and enabled state follow a load status. setStatus sets both, and getStatus
 * returns the last status set, which starts as PRELOAD.
 */
package com.calsalia.property.crm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.calsalia.property.R;

/**
 * A button that shows the state of one upload or sync: ready (its own text), running (disabled),
 * failed (tap to retry) or done (disabled).
 */
public class LoadingButton extends Button {

    public enum LoadStatus {
        PRELOAD, LOADING, FAILURE, SUCCESS
    }

    private CharSequence mReadyText;
    private LoadStatus mStatus = LoadStatus.PRELOAD;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text from the layout is captured once, here, so that PRELOAD can restore it. A label
        // set later with setText is not remembered and is replaced on the next PRELOAD.
        mReadyText = getText();
    }

    public LoadStatus getStatus() {
        return mStatus;
    }

    public void setStatus(LoadStatus status) {
        mStatus = status;
        // Only FAILURE and PRELOAD leave the button enabled, so a tap is possible only to start or
        // to retry. LOADING and SUCCESS block repeated taps.
        switch (status) {
            case LOADING:
                setText(R.string.crm_loading_button_loading);
                setEnabled(false);
                break;
            case FAILURE:
                setText(R.string.crm_loading_button_retry);
                setEnabled(true);
                break;
            case SUCCESS:
                setText(R.string.crm_loading_button_done);
                setEnabled(false);
                break;
            // default also catches any status without its own case and treats it as ready.
            case PRELOAD:
            default:
                setText(mReadyText);
                setEnabled(true);
                break;
        }
    }
}
