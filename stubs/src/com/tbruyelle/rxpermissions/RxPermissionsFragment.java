/*
 * Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions, RxJava 1), which no registry here
 * serves: the fragment without a view through which RxPermissions asks for permissions.
 */
package com.tbruyelle.rxpermissions;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import rx.Subscriber;

/** Sends one permission request per call and hands each result to the subscriber waiting for it. */
public class RxPermissionsFragment extends Fragment {

    private final SparseArray<Subscriber<? super Boolean>> waiting = new SparseArray<>();
    private int nextRequestCode = 1;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void request(String[] permissions, Subscriber<? super Boolean> subscriber) {
        int requestCode = nextRequestCode++;
        waiting.put(requestCode, subscriber);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Subscriber<? super Boolean> subscriber = waiting.get(requestCode);
        if (subscriber == null) {
            return;
        }
        waiting.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }
}
