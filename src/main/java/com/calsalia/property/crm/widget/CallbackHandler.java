package com.calsalia.property.crm.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that hands its messages to a screen without keeping the screen alive: the
 * callback is held weakly, and messages arriving after it is gone are dropped.
 *
 * @param <T> the owner the field is declared for
 */
public class CallbackHandler<T> extends Handler {

    public interface HandlerCallback {
        void callBack(Message msg);
    }

    private final WeakReference<HandlerCallback> mCallback;

    public CallbackHandler(HandlerCallback callback) {
        super(Looper.getMainLooper());
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerCallback callback = mCallback.get();
        if (callback != null) {
            callback.callBack(msg);
        }
    }
}
