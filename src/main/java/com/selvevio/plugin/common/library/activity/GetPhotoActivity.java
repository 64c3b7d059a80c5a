/*
 * Picks one or more photos from the camera or GalleryActivity and returns them to the caller
 * through setResult under GALLERY_KEY. Each path is first passed through BitMapUtils.move on a
 * background thread. Callers start it with one of the static startActivity helpers, whose flag
 * extra makes createDialog show one of three action sheets or jump straight to the camera or the
 * gallery. Storage read permission is checked in onCreate before anything is shown, camera
 * permission before capture, and onRequestPermissionsResult resumes the blocked step. The capture
 * Uri is saved in onSaveInstanceState and restored in onCreate, so a recreated activity can still
 * report the photo.
 */
package com.selvevio.plugin.common.library.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.image.gallery.activity.GalleryActivity;
import com.selvevio.image.gallery.enums.GalleryEnums;
import com.selvevio.image.gallery.model.CameraException;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.utils.BitMapUtils;
import com.selvevio.plugin.common.library.utils.CameraLoader;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.permission.MaterialPermissions;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <p>拍摄照片或者选取相册的业务操作集合</p>
 */
public class GetPhotoActivity extends Activity {
    /**
     * 相册
     */
    public static final String GALLERY_KEY = "photos";
    /**
     * Extra key for the flag holding one of the DIALOG_* or TO_* values below.
     */
    public static final String GALLERY_SHOW_DIALOG = "gallery_show_dialog";
    /**
     * Extra key for a color resource id, which defaults to R.color.pc_c1 in onCreate.
     */
    public static final String GALLERY_TITLE_BACKGOURD = "gallery_title_backgroud";
    /**
     * Extra key for the maximum number of selectable images, which defaults to 1.
     */
    public static final String GALLERY_IMAGE_TOTAL = "gallery_image";
    /**
     * Bundle key for the capture file path saved across recreation.
     */
    public static final String CAMERA_URI = "camera_uri";

    /**
     * Paths from the last camera or gallery result, handed to movePhoto.
     */
    private ArrayList<String> mPhotoList = new ArrayList<>();
    /**
     * File Uri of the capture target; its path is what gets reported after the camera returns.
     */
    private Uri mCameraUri;

    /**
     * Values 0 to 2 show an action sheet and 3 and 4 skip it; any other value makes createDialog
     * do nothing.
     */
    public static final int DIALOG_CAMERAANDGALLETY = 0;
    public static final int DIALOG_CAMERA = 1;
    public static final int DIALOG_GALLETY = 2;
    public static final int TO_CAMERA = 3;
    public static final int TO_ALLETY = 4;

    private int mGalleryColor;
    private int mGalleryTotal;
    private int mDialogType = DIALOG_CAMERAANDGALLETY;

    /**
     * Request codes given to MaterialPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int CAMERA_PERMISSION = 102;
    public static final int READ_STORAGE_PERMISSION = 103;

    //dialog
    private ActionSheet actionSheet;
    //等待对话框
    public KProgressHUD mProgress;

    /**
     * 直接进入拍照
     *
     * @param activity    发起的界面
     * @param requestCode 请求码
     */
    public static void startActivity(Activity activity, int requestCode) {
        // Opens camera mode directly, with the default color and total.
        Intent intent = new Intent(activity, GetPhotoActivity.class);
        intent.putExtra(GALLERY_SHOW_DIALOG, TO_CAMERA);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @param activity              发起的界面
     * @param flag                  弹出框类型
     * @param galleryTitleBackgroud 标题背景
     * @param galleryImageTotal     图库可选的总数量
     * @param requestCode           请求码
     */
    public static void startActivity(Activity activity, int flag, int galleryTitleBackgroud, int galleryImageTotal, int requestCode) {
        Intent intent = new Intent(activity, GetPhotoActivity.class);
        intent.putExtra(GALLERY_SHOW_DIALOG, flag);
        intent.putExtra(GALLERY_TITLE_BACKGOURD, galleryTitleBackgroud);
        intent.putExtra(GALLERY_IMAGE_TOTAL, galleryImageTotal);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 处理图片
     *
     * @param photoList
     */
    private void callBack(ArrayList<String> photoList) {
        // mProgress is always set here, because callBack is only reached from the subscriber that
        // movePhoto creates after showing the dialog.
        mProgress.dismiss();
        // An empty list returns without calling setResult or finish.
        if (photoList.isEmpty()) {
            return;
        }
        // The launching intent is reused as the result, so its original extras travel back
        // alongside the photo list.
        Intent intent = getIntent();
        intent.putStringArrayListExtra(GALLERY_KEY, photoList);
        setResult(Activity.RESULT_OK, intent);
        dismissAndFinish();
    }

    private void createCameraAndGalleryDialog() {
        // Item 0 opens the gallery and item 1 the camera.
        actionSheet = DialogUtil.showActionSheet(this, new String[]{"图库", "拍照"}, false, new ActionSheet.ItemClikListener() {
            @Override
            public void onItemClick(ActionSheet sheet, int position) {
                switch (position) {
                    case 0: {    //进入图库
                        toGallery();
                    }
                    break;
                    case 1: {    //进入摄像头
                        //检查权限
                        toCamera();
                    }
                    break;
                }
            }
        }, "取消", null);
    }

    /**
     * 创建弹出框
     */
    private void createGalleryDialog() {
        actionSheet = DialogUtil.showActionSheet(this, new String[]{"图库"}, false, new ActionSheet.ItemClikListener() {
            @Override
            public void onItemClick(ActionSheet sheet, int position) {
                if (position == 0) {
                    toGallery();
                }
            }
        }, "取消", null);
    }

    /**
     * 创建弹出框
     */
    private void createCameraDialog() {
        actionSheet = DialogUtil.showActionSheet(this, new String[]{"拍照"}, false, new ActionSheet.ItemClikListener() {
            @Override
            public void onItemClick(ActionSheet sheet, int position) {
                if (position == 0) {
                    toCamera();
                }
            }
        }, "取消", null);
    }

    /**
     * 创建界面
     */
    private void createDialog() {
        // Runs either from onCreate when storage permission is already held, or from
        // onRequestPermissionsResult once it is granted.
        switch (mDialogType) {
            case DIALOG_CAMERA:
                createCameraDialog();
                break;
            case DIALOG_CAMERAANDGALLETY:
                createCameraAndGalleryDialog();
                break;
            case DIALOG_GALLETY:
                createGalleryDialog();
                break;
            case TO_CAMERA:
                toCamera();
                break;
            case TO_ALLETY:
                toGallery();
                break;
        }
    }

    /**
     * 初始化已有的Uri地址吧
     *
     * @param path
     */
    private void initCameraUri(String path) {
        // Skips the restore when no path was saved or the file no longer exists, leaving
        // mCameraUri null so a later camera result adds nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        mCameraUri = Uri.fromFile(file);
    }

    private void movePhoto(ArrayList<String> photoList) {
        // Null or empty input returns before the progress dialog is shown, so callBack never runs.
        if (photoList == null || photoList.isEmpty()) {
            return;
        }
        mProgress = DialogUtil.showLoading(this);
        // Filled on the main thread by onNext, which drops null or empty results; for example,
        // three inputs where one maps to an empty string yield two paths.
        final ArrayList<String> fileList = new ArrayList<>();
        Subscriber<String> subscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {
                callBack(fileList);
            }

            // An error still delivers whatever was collected before it, so a partial list can be
            // returned.
            @Override
            public void onError(Throwable e) {
                callBack(fileList);

            }

            @Override
            public void onNext(String path) {
                if (!TextUtils.isEmpty(path)) {
                    fileList.add(path);
                }
            }
        };
        // Each path is moved on the io scheduler and results are observed on the main thread,
        // where callBack dismisses the dialog and finishes the activity.
        Observable.from(photoList)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return BitMapUtils.move(s);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 进入照相
     */
    private void takePhoto() {
        try {
            //先获取对应文件路径的地址
            mCameraUri = CameraLoader.getInstance().getOutFileUri(CameraLoader.FileType.IMAGE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(mCameraUri.getPath());
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // This authority is packageName.fileprovider in lower case and must match the
                // provider declared in the manifest.
                Uri inputUri = FileProvider.getUriForFile(GetPhotoActivity.this, getPackageName() + ".fileprovider", file);
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, inputUri);
                startActivityForResult(intent, GalleryEnums.IntentRequestCode.REQUEST_CODE_CAMERA.getCode());
            } else {
                //先获取
                mCameraUri = CameraLoader.getInstance().getOutFileUri(CameraLoader.FileType.IMAGE);
                CameraLoader.getInstance().takePhotos(this, mCameraUri,
                        GalleryEnums.IntentRequestCode.REQUEST_CODE_CAMERA.getCode());
            }
        } catch (CameraException e) {
            // A CameraException shows its message and ends the activity without setting a result.
            ToastUtil.show(this, e.getMessage());
            dismissAndFinish();
        }
    }


    /**
     * 点击进入相机
     */
    private void toCamera() {
        // When the check returns false nothing starts here; a grant later reported under
        // CAMERA_PERMISSION calls takePhoto.
        if (MaterialPermissions.checkDangerousPermissions(this, CAMERA_PERMISSION, Manifest.permission.CAMERA)) {
            takePhoto();
        }
    }

    /**
     * 点击进入相册
     */
    private void toGallery() {
        toGalleryActivity();
    }

    /**
     * 进入图库
     */
    private void toGalleryActivity() {
        // Uses the color and total read in onCreate and passes the caller's IMAGE_CHECKED list
        // through unchanged.
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra(GalleryEnums.IntentParamKeys.TITLE_BACKGROUD.getValue(), mGalleryColor); //标题背景
        intent.putExtra(GalleryEnums.IntentParamKeys.IMAGE_TOTAL.getValue(), mGalleryTotal); //图库可选的总数量
        intent.putExtra(GalleryEnums.IntentParamKeys.IMAGE_CHECKED.getValue(),
                getIntent().getStringArrayListExtra(GalleryEnums.IntentParamKeys.IMAGE_CHECKED.getValue()));
        startActivityForResult(intent, GalleryEnums.IntentRequestCode.REQUEST_CODE_GALLERY.getCode());

    }


    /**
     * 用于销毁Dialog并结束之
     */
    private void dismissAndFinish() {
        // actionSheet stays null in the direct TO_CAMERA and TO_ALLETY modes, so it is checked
        // before dismissing.
        if (actionSheet != null) {
            actionSheet.dismiss();
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera success replaces the list with the single capture path, and gallery success
        // replaces it with the returned photos.
        if (resultCode == Activity.RESULT_OK && requestCode == GalleryEnums.IntentRequestCode.REQUEST_CODE_CAMERA.getCode()) {
            if (mCameraUri != null) {
                mPhotoList.clear();
                mPhotoList.add(mCameraUri.getPath());
            }
        } else if (requestCode == GalleryEnums.IntentRequestCode.REQUEST_CODE_GALLERY.getCode()
                && resultCode == Activity.RESULT_OK) {
            mPhotoList.clear();
            mPhotoList.addAll(data.getStringArrayListExtra("photos"));
        }
        // A cancelled result calls finish, but movePhoto below still runs with whatever mPhotoList
        // holds.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
        movePhoto(mPhotoList);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //恢复拍照的Uri地址
        if (savedInstanceState != null) {
            // Restores the capture path when the system recreated the activity while the camera
            // was open.
            initCameraUri(savedInstanceState.getString(CAMERA_URI));
        }
        //数据初始化
        mGalleryColor = getIntent().getIntExtra(GALLERY_TITLE_BACKGOURD, R.color.pc_c1);
        mGalleryTotal = getIntent().getIntExtra(GALLERY_IMAGE_TOTAL, 1);
        mDialogType = getIntent().getIntExtra(GALLERY_SHOW_DIALOG, DIALOG_CAMERAANDGALLETY);
        // After recreation in TO_CAMERA mode nothing is rebuilt, so the restored Uri waits for the
        // camera result instead of a second capture starting; in every case storage permission
        // must be held before a sheet or a jump.
        if ((actionSheet == null || !actionSheet.isShown()) &&
                (savedInstanceState == null || mDialogType != TO_CAMERA) &&
                MaterialPermissions.checkDangerousPermissions(this, READ_STORAGE_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            createDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears and drops the photo list and the sheet reference once the activity is gone.
        mPhotoList.clear();
        mPhotoList = null;
        actionSheet = null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION) {
            // Empty grantResults counts as a denial; a grant goes straight to takePhoto, because
            // toCamera already ran the check.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                ToastUtil.show(this, "未授权相机权限,请设置应用允许访问该权限");
                dismissAndFinish();
            }
        } else if (requestCode == READ_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Resumes the flow that onCreate held back until storage access was granted.
                createDialog();
            } else {
                ToastUtil.show(this, "未授权文件访问权限,请设置应用允许访问该权限");
                dismissAndFinish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //用作重启
        if (mCameraUri != null) {
            // Only the path is stored; initCameraUri rebuilds a file Uri from it on restore and
            // drops it if the file is gone.
            outState.putString(CAMERA_URI, mCameraUri.getPath());
        }
    }

}
