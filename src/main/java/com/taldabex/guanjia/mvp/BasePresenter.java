/*
 * Holds the attached view through a weak reference, so the presenter does not keep the view from
 * being garbage collected. attachView stores the view, getView returns it or null, and detachView
 * clears it and then calls the subclass hook.
 */
package com.taldabex.guanjia.mvp;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {

    private WeakReference<V> viewRef;

    public void attachView(V v) {
        viewRef = new WeakReference<>(v);
    }


    public V getView() {
        // Returns null before attachView, after detachView and once the view has been collected,
        // so callers must check.
        if (viewRef != null && viewRef.get() != null) {
            return viewRef.get();
        }
        return null;
    }


    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        // Runs even when no view was attached.
        onViewDetached();
    }


    protected abstract void onViewDetached();
}
