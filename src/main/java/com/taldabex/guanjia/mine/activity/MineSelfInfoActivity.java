/*
 * Shows a user profile screen and lets the user replace the avatar or open role selection. Each
 * onResume asks the presenter for user info, and onGetUserInfoSuccess fills the text fields and
 * the project and role lists from the result. Changing the avatar runs in stages: the crop
 * callback in onClick compresses the file off the main thread, then calls presenter.uploadAvatar.
 * On uploadAvatarSuccess the new URL is sent to updateAccountLabel, and updateHkAccountInfoSuccess
 * finally shows the local file. The loading dialog shown at the start of each flow stays up until
 * a success or failure callback clears it.
 */
package com.taldabex.guanjia.mine.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.home.bean.UpdateUserInfo;
import com.taldabex.guanjia.login.bean.HkAccountLabelBean;
import com.taldabex.guanjia.mine.adapter.ProjectRoleAdapter;
import com.taldabex.guanjia.presenter.contract.HkAccountPresenter;
import com.taldabex.guanjia.presenter.contract.HkAccountView;
import com.taldabex.guanjia.mine.presenter.UserInfoModel;
import com.taldabex.image.widget.rounded.RoundedImageView;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.sdk.manager.QDAnalysisManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 展示自己的个人信息
 */
public class MineSelfInfoActivity extends BaseTitleActivity<HkAccountView, HkAccountPresenter>
        implements View.OnClickListener, HkAccountView {

    private static final String TAG = MineSelfInfoActivity.class.getSimpleName();
    private RoundedImageView mMineInfoAvatar;
    private ImageView mMineInfoAvatarIv;
    private RelativeLayout mMineInfoAvatarRl;
    private TextView mMineInfoName;
    private TextView mMineInfoGender;
    private TextView mMineInfoBirthday;
    private TextView mMineInfoAuthStatus;
    private LinearLayout mMineInfoAuthLy;
    private TextView mMineInfoRole;
    private ImageView mMineInfoRoleIv;
    private LinearLayout mMineInfoRoleLy;
    private TextView mMineInfoPhone;
    private TextView mMineInfoCompany;
    private RecyclerView mMineInfoRoleList;
    private RecyclerView mMineInfoProjectList;
    private RelativeLayout mMineInfoProjectListRl;
    private TextView mMineInfoProjectSingle;
    private RelativeLayout mMineInfoRoleListRl;
    private TextView mMineInfoRoleSingle;
    /**
     * Member data from the latest successful fetch. It is null until then, and both click handlers
     * return early while it is null.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * Both adapters are created and attached in onProcess. onGetUserInfoSuccess fills them only
     * when there is more than one item.
     */
    private ProjectRoleAdapter projectAdapter;
    private ProjectRoleAdapter roleAdapter;

    /**
     * Draws the whole source into a new ARGB_8888 bitmap of the given size, stretching it if the
     * proportions differ. It then recycles the source and appends JPEG bytes at the given quality
     * to outputStream. Callers must empty the stream beforehand and must not use the source bitmap
     * afterwards.
     */
    private Bitmap generateScaledBmp(Bitmap sourceBmp, int newWidth, int newHeight, ByteArrayOutputStream outputStream, int quality) {  //压缩bitmap
        Bitmap newSizeBmp = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newSizeBmp);
        Rect rect = new Rect(0, 0, newSizeBmp.getWidth(), newSizeBmp.getHeight());
        canvas.drawBitmap(sourceBmp, null, rect, null);
        // The result is fed back in on the next pass, so each intermediate bitmap is freed once it
        // has been redrawn smaller.
        if (!sourceBmp.isRecycled()) {
            sourceBmp.recycle();
        }
        newSizeBmp.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        return newSizeBmp;
    }

    //压缩图片
    public void compressBmpFileToTargetSize(File oldFile, long size) {
        // Rewrites the file in place as a JPEG only when it is larger than size bytes. Files at or
        // below the limit are left as they are.
        long fileSize = oldFile.length();
        if (fileSize > size) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Decoding the full bitmap also fills opts.outWidth and opts.outHeight, which the
            // halving starts from.
            Bitmap bmp = BitmapFactory.decodeFile(oldFile.getAbsolutePath(), opts);
            int numQuality = 100;
            int options = numQuality;
            // The first pass always halves both sides, even if the full size would fit; for
            // example 4000x3000 becomes 2000x1500. Quality stays at 100 on every pass, so only the
            // dimensions shrink.
            int actualWidth = opts.outWidth / 2;
            int actualHeight = opts.outHeight / 2;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp = generateScaledBmp(bmp, actualWidth, actualHeight, baos, options);
            int compressTime = 0;
            // Each further pass halves the previous result again, with at most 11 extra passes
            // (compressTime 0 through 10). For example, a 1.6 MB result at 2000x1500 against a 1
            // MB limit is redone at 1000x750, and so on. If the cap is reached, the last bytes are
            // written even if they are still over the limit.
            while (baos.size() > size && compressTime <= 10) {
                baos.reset();//重置baos即清空baos
                actualWidth = actualWidth / 2;
                actualHeight = actualHeight / 2;
                compressTime++;
                bmp = generateScaledBmp(bmp, actualWidth, actualHeight, baos, options);// 尺寸缩小到原来的一半
            }
            // Write failures are rethrown, so the caller reports an error instead of uploading
            // the file.
            FileOutputStream fos = null;
            // Overwrites the original file, so the path passed on to the upload afterwards points
            // at the compressed JPEG.
            try {
                fos = new FileOutputStream(oldFile);
                fos.write(baos.toByteArray());
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } finally {
                if (fos != null) {
                    try {
                        // Close failures are swallowed so they neither hide the rethrown write
                        // error nor fail a write that already finished.
                        fos.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    @Override
    protected String getTitleText() {
        return mContext.getString(R.string.mine_self_info_center);
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_mine_self_info;
    }

    @Override
    protected void initView() {
        mMineInfoAvatar = (RoundedImageView) findViewById(R.id.mine_info_avatar);
        mMineInfoAvatarIv = (ImageView) findViewById(R.id.mine_info_avatar_iv);
        mMineInfoAvatarRl = (RelativeLayout) findViewById(R.id.mine_info_avatar_rl);
        mMineInfoName = (TextView) findViewById(R.id.mine_info_name);
        mMineInfoGender = (TextView) findViewById(R.id.mine_info_gender);
        mMineInfoBirthday = (TextView) findViewById(R.id.mine_info_birthday);
        mMineInfoAuthStatus = (TextView) findViewById(R.id.mine_info_auth_status);
        mMineInfoAuthLy = (LinearLayout) findViewById(R.id.mine_info_auth_ly);
        mMineInfoRole = (TextView) findViewById(R.id.mine_info_role);
        mMineInfoRoleIv = (ImageView) findViewById(R.id.mine_info_role_iv);
        mMineInfoRoleLy = (LinearLayout) findViewById(R.id.mine_info_role_ly);
        mMineInfoPhone = (TextView) findViewById(R.id.mine_info_phone);
        mMineInfoCompany = (TextView) findViewById(R.id.mine_info_company);
        mMineInfoRoleList = (RecyclerView) findViewById(R.id.mine_info_role_list);
        mMineInfoProjectList = (RecyclerView) findViewById(R.id.mine_info_project_list);
        mMineInfoProjectListRl = (RelativeLayout) findViewById(R.id.mine_info_project_list_rl);
        mMineInfoProjectSingle = (TextView) findViewById(R.id.mine_info_project_single);
        mMineInfoRoleListRl = (RelativeLayout) findViewById(R.id.mine_info_role_list_rl);
        mMineInfoRoleSingle = (TextView) findViewById(R.id.mine_info_role_single);
        // Vertical scrolling is turned off on both lists so they do not scroll by themselves
        // within the page.
        mMineInfoProjectList.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mMineInfoRoleList.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onProcess() {
        projectAdapter = new ProjectRoleAdapter(mContext);
        roleAdapter = new ProjectRoleAdapter(mContext);
        mMineInfoRoleList.setAdapter(roleAdapter);
        mMineInfoProjectList.setAdapter(projectAdapter);
        // This loading dialog is dismissed by onGetUserInfoSuccess or onGetUserInfoFailure once
        // the fetch started in onResume returns.
        showLoading();
    }

    @Override
    protected void setListener() {
        // Only these three rows are routed to onClick.
        mMineInfoAvatarRl.setOnClickListener(this);
        mMineInfoAuthLy.setOnClickListener(this);
        mMineInfoRoleLy.setOnClickListener(this);
    }

    /**
     * Path of the most recently cropped image. The crop callback writes it, and
     * updateHkAccountInfoSuccess reads it to show the local file once the server has accepted the
     * new avatar.
     */
    private String avatarFileUrl;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_info_avatar_rl:
                QDAnalysisManager.getInstance().onEvent("event_Mine_photoClick");
                // The avatar cannot be changed until a profile has loaded, because
                // uploadAvatarSuccess reads the tag, gender and birthday from mUserInfoBean.
                if (mUserInfoBean == null) {
                    return;
                }
                PhotoManager.getInstance().openPhoto2Crop(mContext, new PhotoManager.ICropPhotoCallBack() {
                    @Override
                    public void onCropPhoto(String fileUrl) {
                        showLoading();
                        avatarFileUrl = fileUrl;
                        // Compression decodes, re-encodes and writes the file, so it runs on the
                        // io scheduler. The path is delivered back on the main thread to start the
                        // upload.
                        Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                                        try {
                                            File tempFile = new File(avatarFileUrl);
                                            // The limit is 1024 * 1024 = 1,048,576 bytes.
                                            compressBmpFileToTargetSize(tempFile, 1024 * 1024);
                                            e.onNext(avatarFileUrl);
                                            e.onComplete();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            // Any failure, including a write error rethrown by
                                            // compressBmpFileToTargetSize, is replaced by a fixed
                                            // message that onError shows as a toast.
                                            e.onError(new Throwable("获取图片失败"));
                                        }
                                    }
                                }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<String>() {
                                    @Override
                                    public void onNext(String s) {
                                        // The result arrives in uploadAvatarSuccess or
                                        // uploadAvatarFailure, and the loading dialog stays up
                                        // until then.
                                        presenter.uploadAvatar(s);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        clearDialogs();
                                        ToastUtils.showLongToast(mContext, e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // Registered so that onDestroy disposes the subscription
                                        // if the activity goes away during compression.
                                        compositeDisposable.add(d);
                                    }
                                });
                    }
                });
                break;
            case R.id.mine_info_auth_ly:
                // Clicks on the authentication row are received but do nothing.
                break;
            case R.id.mine_info_role_ly:
                QDAnalysisManager.getInstance().onEvent("event_MineCenter_SelectRoleClick");
                if (mUserInfoBean == null) {
                    return;
                }
                // Role selection opens only when the tag is not 7. This matches
                // onGetUserInfoSuccess, which hides the role arrow for that tag.
                if (mUserInfoBean.getHkAccountTag() != 7) {
                    ActivityNavigator.startRoleChooseFrom(mContext, 2);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is fetched on every resume, not just once, so coming back to the screen
        // refreshes it.
        presenter.fetchUserInfo();
        QDAnalysisManager.getInstance().onPageStart("MineCenter");
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("MineCenter");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a compression that is still running so its callbacks do not reach a destroyed
        // activity.
        compositeDisposable.dispose();
    }

    @Override
    public HkAccountPresenter createPresenter() {
        return new UserInfoModel();
    }

    @Override
    public HkAccountView createView() {
        return this;
    }

    @Override
    public void onGetUserInfoSuccess(UpdateUserInfo model) {
        // The dialog is cleared first, so it is dismissed even when the model or member is null.
        clearDialogs();
        // A null member leaves mUserInfoBean and the personal fields untouched, but the role list
        // below is still applied from the model.
        if (model != null) {
            if (model.getMember() != null) {
                mUserInfoBean = model.getMember();
                mMineInfoName.setText(mUserInfoBean.getName());
                mMineInfoBirthday.setText(mUserInfoBean.getBirthDay());
                // Gender 0 shows the woman label and the female placeholder; any other value shows
                // the man label and the male placeholder. A placeholder is set only when the
                // avatar URL is empty; otherwise the remote image is loaded below.
                if (mUserInfoBean.getGender() == 0) {
                    mMineInfoGender.setText(R.string.user_sex_woman);
                    if (TextUtils.isEmpty(mUserInfoBean.getAvatar())) {
                        mMineInfoAvatar.setImageResource(R.drawable.icon_default_female);
                    }
                } else {
                    mMineInfoGender.setText(R.string.user_sex_man);
                    if (TextUtils.isEmpty(mUserInfoBean.getAvatar())) {
                        mMineInfoAvatar.setImageResource(R.drawable.icon_default_male);
                    }
                }
                if (!TextUtils.isEmpty(mUserInfoBean.getAvatar())) {
                    ImageManager.displayCircleImageWithoutDefault(mContext, mUserInfoBean.getAvatar(), mMineInfoAvatar, null);
                }
                mMineInfoRole.setText(mUserInfoBean.getTagName());
                if (mUserInfoBean.getHkAccountTag() == 7) {
                    mMineInfoRoleIv.setVisibility(View.GONE);
                } else {
                    mMineInfoRoleIv.setVisibility(View.VISIBLE);
                }
                mMineInfoPhone.setText(mUserInfoBean.getMobile());
                mMineInfoCompany.setText(mUserInfoBean.getTenementName());
                // With more than one project the list is shown with a count such as "3个". With
                // exactly one, the list is hidden and that project's name is shown. With none, the
                // list is hidden and the single-project text keeps its previous value.
                if (mUserInfoBean.getProjects() != null && mUserInfoBean.getProjects().size() > 0) {
                    if (mUserInfoBean.getProjects().size() > 1) {
                        mMineInfoProjectListRl.setVisibility(View.VISIBLE);
                        projectAdapter.setItems(mUserInfoBean.getProjects());
                        mMineInfoProjectSingle.setText(mUserInfoBean.getProjects().size() + "个");
                    } else {
                        mMineInfoProjectListRl.setVisibility(View.GONE);
                        mMineInfoProjectSingle.setText(mUserInfoBean.getProjects().get(0).getProjectName());
                    }
                } else {
                    mMineInfoProjectListRl.setVisibility(View.GONE);
                }

            }

            // The same rule is applied to the role authority list, which is read from the model
            // rather than from the member.
            if (model.getRoleAuthorityList() != null && model.getRoleAuthorityList().size() > 0) {
                if (model.getRoleAuthorityList().size() > 1) {
                    mMineInfoRoleListRl.setVisibility(View.VISIBLE);
                    roleAdapter.setItems(model.getRoleAuthorityList());
                    mMineInfoRoleSingle.setText(model.getRoleAuthorityList().size() + "个");
                } else {
                    mMineInfoRoleListRl.setVisibility(View.GONE);
                    mMineInfoRoleSingle.setText(model.getRoleAuthorityList().get(0).getRoleName());
                }
            } else {
                mMineInfoRoleListRl.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void onGetUserInfoFailure(String msg) {
        clearDialogs();
        ToastUtils.showCustomToast(mContext, msg);
    }

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private HkAccountLabelBean hkAccountLabelBean;

    @Override
    public void uploadAvatarSuccess(String imageUrl) {
        // The bean is created once and reused. Each upload overwrites all four fields, copying the
        // tag, gender and birthday from the loaded profile so that the label update sends them
        // alongside the new URL.
        if (hkAccountLabelBean == null) {
            hkAccountLabelBean = new HkAccountLabelBean();
        }
        hkAccountLabelBean.setHeadPortraitUrl(imageUrl);
        hkAccountLabelBean.setHkAccountTag(mUserInfoBean.getHkAccountTag());
        hkAccountLabelBean.setGender(mUserInfoBean.getGender());
        hkAccountLabelBean.setBirthDay(mUserInfoBean.getBirthDay());
        // This is the second request in the avatar flow, and the dialog from the crop callback
        // stays up until updateHkAccountInfoSuccess or updateHkAccountInfoFailure.
        presenter.updateAccountLabel(hkAccountLabelBean);
    }

    @Override
    public void uploadAvatarFailure(String error) {
        clearDialogs();
        ToastUtils.showLongToast(mContext, error);
    }

    @Override
    public void updateHkAccountInfoSuccess() {
        // The local profile changes only after the server accepts the label. The cropped local
        // file is displayed, not the uploaded imageUrl.
        mUserInfoBean.setAvatar(hkAccountLabelBean.getHeadPortraitUrl());
        ImageManager.displayLocalCircleImage(mContext, new File(avatarFileUrl), mMineInfoAvatar);
        clearDialogs();
    }

    @Override
    public void updateHkAccountInfoFailure(String error) {
        clearDialogs();
        ToastUtils.showLongToast(mContext, error);
    }
}
