/*
 * Launches a one-shot pick, capture or crop flow and reports the outcome only through
 * ObserverSingleton, never through setResult. Depending on an integer mode extra, it shows a
 * gallery/camera action sheet, starts the camera, opens GalleryActivity, or crops a given image
 * with UCrop. onCreate reads the header color and the selection limit into fields that later calls
 * reuse. takePhoto stores the capture path in a field so onActivityResult can report it. When a
 * permission is missing it is requested first, and onRequestPermissionsResult re-enters takePhoto
 * or toGalleryActivity once it is granted.
 */
package com.selvevio.plugin.common.library.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.taldabex.image.R;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.image.gallery.activity.GalleryActivity;
import com.selvevio.image.gallery.enums.GalleryEnums;
import com.selvevio.image.gallery.model.CameraException;
import com.selvevio.image.gallery.observer.ObserverSingleton;
import com.selvevio.plugin.common.library.utils.CameraLoader;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.log.LogUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 图库统一调用的界面（适用于非activity类图库模块调用）
 * 通过GalleryEnums.IntentParamKeys.MODE选择功能：
 * 1.弹出图库和拍照的选择框
 * 2.直接拍照
 * 3.直接进入图库
 * 4.裁剪GalleryEnums.IntentCropParams.IMAGE_PATH指定的图片
 * 其它值同1
 * 获取返回结果,可以通过ObserverSingleton中的
 * 1.notifySelect(ArrayList<String> list, boolean isTackPhone)方法来获取结果
 * 2.通过notifyError(String error)方法来获取异常信息
 * 3.通过notifyCrop(String uri)来获取剪裁地址
 * </p>
 */
public class GalleryManagerActivity extends Activity {

    /**
     * Absolute path of the capture target, set in takePhoto before the camera starts;
     * onActivityResult reports it only when it is non-empty.
     */
    private String outPutFilePath;
    /**
     * Uri of the same capture target from CameraLoader; the pre-N camera launch and refreshGallery
     * both use it.
     */
    private Uri outputUri;

    /**
     * Reused buffer for the paths handed to notifySelect; it is cleared before each report and
     * nulled in onDestroy.
     */
    private ArrayList<String> list = new ArrayList<>();

    /**
     * Holds a color resource id, not a color value; it is passed through to GalleryActivity and
     * resolved with getResources().getColor in getCropOptions.
     */
    private int galleryColor;        //头部的色值
    /**
     * Defaults to 1 in onCreate and is also the cap checked before the camera option is allowed.
     */
    private int imageTotal;            //图片库允许选择的总数

    /**
     * 创建弹出框
     */
    private void createDialog() {
        // Item positions follow the array order: 0 opens the gallery and 1 the camera.
        DialogUtil.showActionSheet(this, new String[]{"图库", "拍照"}, false, new ActionSheet.ItemClikListener() {
            @Override
            public void onItemClick(ActionSheet sheet, int position) {
                switch (position) {
                    case 0: {    //进入图库
                        toGalleryActivity();
                    }
                    break;
                    case 1: {    //进入摄像头
                        // The camera adds one more photo, so it is refused when the caller's
                        // already-checked paths reach imageTotal. For example, with imageTotal 1
                        // and one checked path, notifyError fires and return skips sheet.dismiss,
                        // so the sheet stays up.
                        ArrayList<String> list = getIntent().getStringArrayListExtra(GalleryEnums.IntentParamKeys.IMAGE_CHECKED.getValue());
                        if (list != null && list.size() >= imageTotal) {
                            ObserverSingleton.getInstance().notifyError("已选照片数达到上限，无法使用当前功能！");
                            return;
                        }
                        takePhoto();
                    }
                    break;
                }
                // The sheet is dismissed after either choice, but the activity stays alive to
                // receive the permission or activity result.
                sheet.dismiss();
            }
        }, "取消", new ActionSheet.CancelClickListener() {
            @Override
            public void onCancelClick(ActionSheet sheet) {
                // Cancel finishes the activity without any observer callback.
                sheet.dismiss();
                finish();
            }
        }, new ActionSheet.DismissListener() {
            @Override
            public void onDismiss(ActionSheet sheet) {

            }
        }, false);
    }

    //获取裁剪设置，颜色取标题背景色，裁剪模式取GalleryEnums.IntentParamKeys.CROP_MODE
    private UCrop.Options getCropOptions() {
        // False, the default, gives a circular dimmed crop with the bottom controls hidden; true
        // enables free-style rectangular cropping with the controls shown.
        boolean isRectAngel = getIntent().getBooleanExtra(GalleryEnums.IntentParamKeys.CROP_MODE.getValue(), false);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // galleryColor is a resource id, so it is resolved here; a raw color value in that field
        // would make getColor throw Resources.NotFoundException.
        options.setToolbarColor(getResources().getColor(galleryColor));
        options.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        options.setToolbarWidgetColor(getResources().getColor(android.R.color.white));
        options.setFreeStyleCropEnabled(isRectAngel);
        options.setCircleDimmedLayer(!isRectAngel);
        options.setHideBottomControls(!isRectAngel);
        return options;
    }

    /**
     * 刷新相册
     */
    private void refreshGallery() {
        // Scans the captured file and calls finish from the listener's onScanFinish; outputUri
        // must already have been set by takePhoto.
        new SingleMediaScanner(this, new File(outputUri.getPath()),
                new SingleMediaScanner.ScanListener() {
                    @Override
                    public void onScanFinish() {
                        finish();
                    }
                });
    }

    /**
     * 唤起裁剪功能
     */
    private void startCropActivity() {
        //获取原Uri地址
        String imgPath = getIntent().getStringExtra(GalleryEnums.IntentCropParams.IMAGE_PATH.getParams());
        //设置输出路径
        String name = imgPath.substring(imgPath.lastIndexOf("/") + 1);
        // The cropped result goes to the app cache directory under the source file's name, so
        // /sdcard/a/b.jpg becomes cacheDir/b.jpg; a path with no slash keeps its whole name
        // because lastIndexOf returns -1.
        Uri uri = Uri.fromFile(new File(getCacheDir(), name));
        UCrop uCrop = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(imgPath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Uri inputUri = FileProvider.getUriForFile(GalleryManagerActivity.this, getPackageName() + ".FileProvider", file);
            uCrop = UCrop.of(inputUri, uri);
        } else {
            uCrop = UCrop.of(Uri.fromFile(new File(imgPath)), uri);
        }
        // The square aspect ratio suits the circular dimmed layer used in the default crop mode.
        uCrop.withAspectRatio(1.0F, 1.0F);
        uCrop.withOptions(getCropOptions());
        // The crop result comes back to onActivityResult with UCrop.REQUEST_CROP.
        uCrop.start(GalleryManagerActivity.this);
    }

    /**
     * 进入照相
     */
    private void takePhoto() {
        //检查权限
        String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Collects only the permissions not yet granted, so the request asks just for those.
        List<String> deniedPermission = new ArrayList<>();
        for (String s : permission) {
            if (ContextCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                deniedPermission.add(s);
            }
        }
        if (deniedPermission.size() > 0) {
            // The answer arrives in onRequestPermissionsResult under CAMERA_PERMISSION, which
            // calls takePhoto again on success.
            ActivityCompat.requestPermissions(this, deniedPermission.toArray(new String[deniedPermission.size()]),
                    GalleryEnums.Permission.CAMERA_PERMISSION.getCode());
        } else {
            try {
                // CameraException and IOException both show a toast, notify the observer and
                // finish.
                File outFile = CameraLoader.getInstance().getOutFile(CameraLoader.FileType.IMAGE);
                outPutFilePath = outFile.getAbsolutePath();
                outputUri = CameraLoader.getInstance().getOutFileUri(CameraLoader.FileType.IMAGE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Parent directories and an empty file are created before the content Uri is
                    // built and passed as EXTRA_OUTPUT, where the camera app writes the image.
                    File file = new File(outFile.getAbsolutePath());
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    Uri inputUri = FileProvider.getUriForFile(GalleryManagerActivity.this, getPackageName() + ".FileProvider", file);
                    LogUtil.d("FileProvider.getUriForFile:   " + inputUri);
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, inputUri);
                    startActivityForResult(intent, GalleryEnums.IntentRequestCode.REQUEST_CODE_CAMERA.getCode());
                } else {
                    // Before N, CameraLoader starts the capture with the plain file Uri.
                    CameraLoader.getInstance().takePhotos(this, outputUri, GalleryEnums.IntentRequestCode.REQUEST_CODE_CAMERA.getCode());
                }
            } catch (CameraException e) {
                ToastUtil.show(this, e.getMessage());
                ObserverSingleton.getInstance().notifyError(e.getMessage());
                finish();
            } catch (IOException e) {
                ToastUtil.show(this, e.getMessage());
                ObserverSingleton.getInstance().notifyError(e.getMessage());
                finish();
            }
        }
    }

    /**
     * 进入图库
     */
    private void toGalleryActivity() {
        // Storage read permission is needed before opening GalleryActivity; otherwise it is
        // requested and onRequestPermissionsResult calls this method again.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
            Intent intent = new Intent(this, GalleryActivity.class);
            intent.putExtra(GalleryEnums.IntentParamKeys.TITLE_BACKGROUD.getValue(), galleryColor); //标题背景
            intent.putExtra(GalleryEnums.IntentParamKeys.IMAGE_TOTAL.getValue(), imageTotal); //图库可选的总数量
            // Passes the caller's already-checked paths through unchanged, so they count toward
            // imageTotal there too.
            intent.putExtra(GalleryEnums.IntentParamKeys.IMAGE_CHECKED.getValue(), getIntent()
                    .getStringArrayListExtra(GalleryEnums.IntentParamKeys.IMAGE_CHECKED.getValue()));
            startActivityForResult(intent, GalleryEnums.IntentRequestCode.REQUEST_CODE_GALLERY.getCode());
        }else{
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    GalleryEnums.Permission.READ_STORAGE_PERMISSION.getCode());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera success reports the single stored path with isTackPhone set to true.
        if (resultCode == Activity.RESULT_OK&&requestCode==GalleryEnums.IntentRequestCode.REQUEST_CODE_CAMERA.getCode()){
            if (!TextUtils.isEmpty(outPutFilePath)) {
                list.clear();
                list.add(outPutFilePath);
                ObserverSingleton.getInstance().notifySelect(list, true);
                finish();
            }
        }else{
            //图库模块
            if (requestCode == GalleryEnums.IntentRequestCode.REQUEST_CODE_GALLERY.getCode()
                    && resultCode == Activity.RESULT_OK) {
                list.clear();
                // GalleryActivity returns its selection under the photos key; data must be
                // non-null whenever resultCode is RESULT_OK.
                list.addAll(data.getStringArrayListExtra("photos"));
                ObserverSingleton.getInstance().notifySelect(list, false);
            }
            //裁剪模块
            if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                // getOutput reads the destination Uri set in startCropActivity, and its file path
                // inside the cache directory goes to notifyCrop.
                Uri originUri = UCrop.getOutput(data);
                //返回裁剪地址
                if(originUri!=null){
                    ObserverSingleton.getInstance().notifyCrop(originUri.getPath());
                }
            }
            // Every result other than a camera success ends the activity here, including
            // cancellations from the camera, the gallery or the crop screen.
            finish();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        galleryColor = getIntent()
                .getIntExtra(GalleryEnums.IntentParamKeys.TITLE_BACKGROUD.getValue(), R.color.c_fe5f36); //标题背景
        imageTotal = getIntent().getIntExtra(GalleryEnums.IntentParamKeys.IMAGE_TOTAL.getValue(), 1); //图库可选的总数量
        // Crop mode 4 needs the IMAGE_PATH extra, because startCropActivity dereferences it
        // directly.
        int mode = getIntent().getIntExtra(GalleryEnums.IntentParamKeys.MODE.getValue(), GalleryEnums.GalleryMode.DIALOG.getMode());
        switch (mode) {
            case 1:
                createDialog();                 //显示拍照对话框
                break;
            case 2:
                takePhoto();                    //直接拍照
                break;
            case 3:
                toGalleryActivity();            //直接进入图库
                break;
            case 4: {
                startCropActivity();            //图片裁剪功能
            }
            break;
            default:
                createDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the reported path list; no method may touch it after onDestroy.
        list.clear();
        list = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The camera request can carry storage and camera together; on a grant takePhoto runs
        // again and re-checks both permissions itself, otherwise a toast is shown and the activity
        // finishes.
        if (requestCode == GalleryEnums.Permission.CAMERA_PERMISSION.getCode()) {
            boolean result = false;
            for (int i = 0; i < permissions.length; i++) {
                result = grantResults[i] == 0;
            }
            if (result) {
                takePhoto();
            } else {
                ToastUtil.show(this, "未授权相机权限,请设置应用允许访问该权限");
                finish();
            }
        } else if (requestCode == GalleryEnums.Permission.READ_STORAGE_PERMISSION.getCode()) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toGalleryActivity();
            } else {
                ToastUtil.show(this, "未授权图库访问权限,请设置应用允许访问该权限");
                finish();
            }

        }
    }
}
