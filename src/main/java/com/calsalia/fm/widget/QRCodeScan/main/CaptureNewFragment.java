/*
 * Builds on the sdk capture fragment. After the sdk builds its view, the fragment puts a
 * NewViewFinderView on top of it and keeps a CameraManager's cached frame in step with the
 * finder's size on every layout. drawViewfinder only redraws that finder. Hiding and showing
 * toggle the whole root view, and showing also resumes recognition through continuePreview.
 */
package com.calsalia.fm.widget.QRCodeScan.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.fm.widget.QRCodeScan.cameraNew.CameraManager;
import com.calsalia.fm.widget.QRCodeScan.viewNew.NewViewFinderView;
import com.selvevio.sdk.zxing.CaptureFragment;

/**
 * fm的扫码页：sdk的相机预览与逐帧识别，取景框换成带边角和扫描线的NewViewFinderView。
 * 手动输入时隐藏扫码视图，切回扫码时重新显示并继续识别。
 */
public class CaptureNewFragment extends CaptureFragment {
    private NewViewFinderView finderView;

    /**
     * Only forwards to the sdk setter; ScanCodeCallback extends the sdk's result interface, so the
     * callback is accepted as it is.
     */
    public void setCaptureNewActivityOfResult(ScanCodeCallback callback) {
        setCaptureActivityOfResult(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // sdk的取景框在预览之上，换成fm的取景框
        if (root.getChildCount() > 1) {
            // Only index 1 is removed, and only when there are at least two children, so a root
            // holding just the preview stays intact.
            root.removeViewAt(1);
        }
        finderView = new NewViewFinderView(getActivity(), null);
        final CameraManager cameraManager = new CameraManager(getActivity());
        finderView.setCameraManager(cameraManager);
        finderView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Recomputes and caches the frame from the finder's own measured size, so the
                // cache follows the real view instead of the screen fallback.
                cameraManager.getFramingRect(right - left, bottom - top);
            }
        });
        // Added last, so it is the top child and draws over the preview.
        root.addView(finderView);
        return root;
    }

    @Override
    public void drawViewfinder() {
        if (finderView != null) {
            // The field is null until onCreateView has run; invalidate only schedules a redraw of
            // the finder.
            finderView.invalidate();
        }
    }

    /**
     * 隐藏扫码视图(手动输入时)
     */
    public void hideScanView() {
        if (getView() != null) {
            getView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示扫码视图并继续识别
     */
    public void showScanView() {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
        // Runs even when getView() is null, so recognition resumes whether or not the view was
        // found.
        continuePreview();
    }
}
