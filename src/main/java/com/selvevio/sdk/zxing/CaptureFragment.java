/*
 * Runs a camera preview under a drawn viewfinder and decodes barcodes from preview frames with
 * ZXing on a background HandlerThread. Frames are dropped while one is being decoded. The first
 * hit clears decoding and is posted to the main thread, and later frames are ignored until
 * continuePreview sets the flag again. Gallery images are decoded on the main thread with the same
 * reader. The camera and the decode thread follow the fragment's resume and pause and the
 * surface's lifetime.
 */
package com.selvevio.sdk.zxing;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.List;

/**
 * 扫码页：相机预览（上面盖一层取景框）并逐帧识别，识别到一个码后停止识别，直到 continuePreview。
 * 也可从相册选图识别（getCodeFormImage）。结果交给 CaptureActivityOfResult（主线程）。
 */
@SuppressWarnings("deprecation")
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Request code matched in onActivityResult to recognise the gallery pick.
     */
    private static final int REQUEST_CODE_IMAGE = 0x2001;

    private CaptureActivityOfResult captureActivityOfResult;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private Camera camera;
    private boolean lightOn;
    /**
     * decoding is false once a result is found and true again after continuePreview. busy is true
     * while a frame is queued or being decoded. Both flags are shared between the preview callback
     * and the decode thread.
     */
    private volatile boolean decoding = true;
    private volatile boolean busy;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reader is reused for every decode; decode resets it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    public void setCaptureActivityOfResult(CaptureActivityOfResult result) {
        this.captureActivityOfResult = result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The viewfinder is added after the surface so it is drawn on top of the preview.
        FrameLayout root = new FrameLayout(getActivity());
        surfaceView = new SurfaceView(getActivity());
        surfaceView.getHolder().addCallback(this);
        viewfinderView = new ViewfinderView(getActivity());
        root.addView(surfaceView);
        root.addView(viewfinderView);
        return root;
    }

    /**
     * 重画取景框
     */
    public void drawViewfinder() {
        if (viewfinderView != null) {
            viewfinderView.invalidate();
        }
    }

    /**
     * 取景框：中间一个正方形（宽的 3/5）留空，四周半透明遮罩，框线为白色
     */
    static class ViewfinderView extends View {
        private final Paint maskPaint = new Paint();
        private final Paint framePaint = new Paint();
        private final Rect frame = new Rect();

        ViewfinderView(Context context) {
            super(context);
            maskPaint.setColor(0x60000000);
            framePaint.setColor(Color.WHITE);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(4);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            // Example: a 1080 x 1920 view gives a side of 648 and a frame from (216, 636) to (864,
            // 1284); the four mask rectangles cover everything outside it.
            int side = width * 3 / 5;
            frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
            canvas.drawRect(0, 0, width, frame.top, maskPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
            canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
            canvas.drawRect(0, frame.bottom, width, height, maskPaint);
            canvas.drawRect(frame, framePaint);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // When the fragment returns with its surface still valid, surfaceCreated is not called
        // again, so the camera is opened here.
        if (camera == null && surfaceView != null && surfaceView.getHolder().getSurface() != null
                && surfaceView.getHolder().getSurface().isValid()) {
            surfaceCreated(surfaceView.getHolder());
        }
    }

    @Override
    public void onPause() {
        // The camera is closed before the decode thread quits, so no new frame is posted to a
        // stopping thread.
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open returns null when the device has no back-facing camera.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setPreviewDisplay(holder);
            // Rotates the displayed preview for a portrait screen; the frames passed to the
            // callback are not rotated.
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            closeCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is removed before stopping so no more frames arrive for a released
            // camera. lightOn is reset because the flash state is not kept once the camera is
            // released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            lightOn = false;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // Only one frame is in flight at a time: frames are dropped while decoding is off, while a
        // frame is queued, or before a decode thread exists.
        if (!decoding || busy || decodeHandler == null) {
            return;
        }
        // The whole frame is decoded, not just the area inside the drawn viewfinder, so a code
        // outside the frame can also be found.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        busy = true;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                Result result = decode(new PlanarYUVLuminanceSource(data, size.width, size.height,
                        0, 0, size.width, size.height, false));
                // busy is cleared before the result check, so the next frame can be queued even
                // when this one found nothing.
                busy = false;
                if (result != null && decoding) {
                    // Clearing decoding stops later frames from being queued until
                    // continuePreview.
                    decoding = false;
                    deliver(result.getText(), result.getBarcodeFormat().name());
                }
            }
        });
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            // reset runs on success and failure alike, so state from one attempt does not carry
            // into the next.
            reader.reset();
        }
    }

    /**
     * Results are posted to the main thread, and the timestamp is taken when the post runs, not
     * when the frame was captured.
     */
    private void deliver(final String text, final String format) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (captureActivityOfResult != null) {
                    captureActivityOfResult.getScanCodeResult(text, System.currentTimeMillis(), format);
                }
            }
        });
    }

    /**
     * 识别到结果后继续识别后续帧
     */
    public void continuePreview() {
        decoding = true;
        if (camera != null) {
            // The preview callback is registered again and the preview restarted, in case either
            // was stopped.
            camera.setPreviewCallback(this);
            camera.startPreview();
        }
    }

    /**
     * 切换闪光灯
     */
    public void flaseLight() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // Asks for torch when the light is off and for off when it is on. If the device does not
        // list that mode, nothing changes and lightOn keeps its value.
        String mode = lightOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            lightOn = !lightOn;
        }
    }

    /**
     * 从相册选一张图识别
     */
    public void getCodeFormImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and empty data are ignored without calling the
        // listener.
        if (requestCode != REQUEST_CODE_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = imagePath(data.getData());
        Bitmap bitmap = path != null ? BitmapFactory.decodeFile(path) : null;
        if (bitmap == null) {
            // An unreadable image reports an empty text and format, the same as an image with no
            // code.
            deliver("", "");
            return;
        }
        // Pixels are copied as ARGB ints for RGBLuminanceSource; the array holds width times
        // height entries, for example 4,000,000 for a 2000 x 2000 image.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Result result = decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
        if (result != null) {
            deliver(result.getText(), result.getBarcodeFormat().name());
        } else {
            deliver("", "");
        }
    }

    private String imagePath(Uri uri) {
        // file URIs already carry the path; other URIs are looked up through the MediaStore DATA
        // column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getActivity().getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null, which onActivityResult reports as a failed read.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
