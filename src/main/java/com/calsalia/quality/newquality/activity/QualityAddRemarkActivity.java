/*
 * Edits the remark and up to three photos attached to a quality focus item that arrives as the
 * "dataBean" Parcelable extra, then saves them locally. onQdCreate reads the bean and creates the
 * image list and the adapter that share it. initView binds the views, and getData fills them
 * either from the locally saved draft (editable) or from the item's stored remark URLs
 * (read-only). Camera, gallery and photo-edit results all change mLocImgList and then call
 * notifyDataSetChanged so the grid shows the list. The save button writes the bean through
 * NewQualityFocusManageDao and posts QM_SAVE_REMARK_SUCCESS on EventBus.
 */
package com.calsalia.quality.newquality.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.framwork.adapter.PhotoAdapterNew;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity;
import com.selvevio.plugin.common.library.activity.PhotoEditActivity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;
import com.selvevio.plugin.common.library.offline.dao.NewQualityFocusManageDao;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.SoftKeyBoardListener;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.photoedit.GraffitiParams;
import com.selvevio.plugin.common.library.widget.SpeechPopupwindow;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QualityAddRemarkActivity extends QdBaseActivity implements View.OnClickListener {
    /*编辑图片*/
    public static final int REQ_CODE_SELECT_IMAGE = 100;
    private EditText mEtAddNotes;
    private MyGridView mGvAddPhoto;//拍照照片显示
    private PhotoAdapterNew mAdapter;
    /**
     * Backing list shared by reference with mAdapter, so every change here must be followed by
     * notifyDataSetChanged to reach the grid.
     */
    private ArrayList<AttachBean> mLocImgList;
    private TextView mTvContentCount;
    private LinearLayout mLlBottom;
    private TextView mBottomBtnsButton1;
    private LinearLayout mLlOneBottomBtn;
    private LinearLayout mLlVoiceLayout;
    private RelativeLayout mRlRootLayout;
    /**
     * Id of the focus item, stored as referId on each new attachment; onQdCreate finishes the
     * screen when it is empty.
     */
    private String focusId;
    private TaskItemFocusDtoList focusBean;
    /**
     * Location text copied into each new attachment; startGps sets it to an empty string.
     */
    private String mTasklocationdec;//定位信息
    /**
     * 拍照/相册
     */
    private void createCameraAndGalleryDialog() {
        // Item position 0 opens the gallery, 1 opens the camera and any other position does
        // nothing; the "取消" label is the cancel entry.
        DialogUtil.showActionSheet(this,
                new String[]{"图库", "拍照"},
                false,
                new ActionSheet.ItemClikListener() {
            @Override
            public void onItemClick(ActionSheet actionSheet, int position) {
                switch (position) {
                    case 0:
                        toGalleryActivity();
                        break;
                    case 1:
                        openCamera();
                        break;
                    default:
                        break;
                }
            }
        }, "取消", null);
    }

    private void openCamera() {
        PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> imagePathList, boolean isOriginal) {
                // Only the first returned path is used, and it is inserted at index 0 so the
                // newest photo shows first.
                if (!CollectionUtils.isEmpty(imagePathList)) {
                    AttachBean attachBean = new AttachBean();
                    attachBean.setLocationTime(TimeUtils.getTimeTamp());
                    attachBean.setAttachType(1);
                    attachBean.setLocation(mTasklocationdec);
                    attachBean.setUrl(imagePathList.get(0));
                    // referId is set after the bean is added; this still takes effect because the
                    // list holds the same object.
                    mLocImgList.add(0, attachBean);
                    attachBean.setReferId(focusId);
                    mAdapter.notifyDataSetChanged();//刷新数据
                }

            }

            @Override
            public void onGalleryError(int errCode, String errInfo) {
                LogUtil.d("====onGalleryError===" + errInfo);
            }
        });
    }

    @Override
    protected void getData() {
        // Does nothing when focusBean is null. It relies on the views from initView and the
        // adapter from onQdCreate already being set.
        if (focusBean != null) {
            // An unfinished item is editable, so a locally saved draft, if any, replaces the
            // bean's remark and photos.
            if (focusBean.isStandardUnFinish()) {
                TaskItemFocusDtoList localFocusInfo = NewQualityFocusManageDao.getLocalFocusInfo(focusBean);
                if (localFocusInfo != null) {
                    focusBean.setRemark(localFocusInfo.getRemark());
                    focusBean.setLocalRemarkUrlList(localFocusInfo.getLocalRemarkUrlList());
                }
                mEtAddNotes.setText(focusBean.getRemark());
                if (!TextUtils.isEmpty(focusBean.getRemark())) {
                    // Puts the cursor after the restored text so typing continues at the end.
                    mEtAddNotes.setSelection(focusBean.getRemark().length());
                }
                ArrayList<AttachBean> localRemarkUrlList = focusBean.getLocalRemarkUrlList();
                // When the draft has no photos, the list is left untouched and the adapter keeps
                // its constructor setup.
                if (!CollectionUtils.isEmpty(localRemarkUrlList)) {
                    if (mLocImgList == null) {
                        mLocImgList = new ArrayList<>();
                    }
                    mLocImgList.clear();
                    mLocImgList.addAll(localRemarkUrlList);
                    mAdapter.setEditable(true);
                    mAdapter.setDeletable(true);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // A finished item is read-only: the text field is disabled, the counter and bottom
                // bar are hidden, and the grid is hidden too when there are no remark URLs.
                mEtAddNotes.setText(focusBean.getRemark());
                ArrayList<String> remarkUrlList = focusBean.getRemarkUrlList();
                mEtAddNotes.setEnabled(false);
                mTvContentCount.setVisibility(View.GONE);
                mLlBottom.setVisibility(View.GONE);
                if (CollectionUtils.isEmpty(remarkUrlList)) {
                    mGvAddPhoto.setVisibility(View.GONE);
                } else {
                    if (mLocImgList == null) {
                        mLocImgList = new ArrayList<>();
                    }
                    mLocImgList.clear();
                    // Each stored URL string is wrapped in a bare AttachBean with only its URL
                    // set, so these entries have no time, type or referId.
                    for (String remarkUrlbean : remarkUrlList) {
                        AttachBean attachBean = new AttachBean();
                        attachBean.setUrl(remarkUrlbean);
                        mLocImgList.add(attachBean);
                    }
                    // Editing and deleting are turned off so thumbnails can only be previewed.
                    mAdapter.setEditable(false);
                    mAdapter.setDeletable(false);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    private void startGps() {
        mTasklocationdec="";
    }
    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_title_notes));
        mEtAddNotes = findViewById(R.id.et_add_notes);
        mGvAddPhoto = findViewById(R.id.gv_add_photo);
        mTvContentCount = findViewById(R.id.tv_content_count);
        mLlBottom = findViewById(R.id.ll_bottom);
        mLlOneBottomBtn = findViewById(R.id.ll_one_bottom_btn);
        mBottomBtnsButton1 = findViewById(R.id.bottomBtns_button1);
        mLlVoiceLayout = findViewById(R.id.ll_search_voice);
        mRlRootLayout = findViewById(R.id.rl_root);
        mBottomBtnsButton1.setText(R.string.qm_save);
        KeyBoardUtil.hideSoftInputFromWindow(this);
        startGps();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from PhotoEditActivity are handled here, and a result with no Intent is
        // ignored.
        if (requestCode == REQ_CODE_SELECT_IMAGE) {
            if (data == null) {
                return;
            }
            if (resultCode == RESULT_OK) {// 完成涂鸦
                String imagePath = data.getStringExtra("key_image_path");
                // The edit screen returns the index as a string, the same "position" value the
                // grid click put into GraffitiParams. Integer.parseInt throws if it is missing or
                // not a number.
                int imagePos = Integer.parseInt(data.getStringExtra("position"));// 涂鸦的图片索引
                // Removing and then adding at the same index swaps the edited image in place. For
                // example, editing index 1 of three images leaves the other two where they were.
                mLocImgList.remove(imagePos);

                AttachBean attachBean = new AttachBean();
                attachBean.setLocationTime(TimeUtils.getTimeTamp());
                attachBean.setAttachType(1);
                attachBean.setLocation(mTasklocationdec);
                attachBean.setUrl(imagePath);
                attachBean.setReferId(focusId);
                mLocImgList.add(imagePos, attachBean);

                mAdapter.notifyDataSetChanged();
            } else if (resultCode == RESULT_CANCELED) {// 取消涂鸦
                int imagePos = Integer.parseInt(data.getStringExtra("position"));// 涂鸦的图片索引
                mLocImgList.remove(imagePos);

                mAdapter.notifyDataSetChanged();
            }
        }
    }
    private void toGalleryActivity() {
        // Limits the picker to the slots left out of three. For example, with two images already
        // attached the gallery allows 3 - 2 = 1 more.
        PhotoManager.getInstance().openGallery(mContext, 3 - mLocImgList.size(), new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> imagePathList, boolean isOriginal) {
                if (!CollectionUtils.isEmpty(imagePathList)) {
                    List<AttachBean> attachBeanList = new ArrayList<>();
                    for (String imagePath : imagePathList) {
                        AttachBean attachBean = new AttachBean();
                        attachBean.setLocationTime(TimeUtils.getTimeTamp());
                        attachBean.setAttachType(1);
                        attachBean.setLocation(mTasklocationdec);
                        attachBean.setUrl(imagePath);
                        attachBean.setReferId(focusId);
                        attachBeanList.add(attachBean);
                    }
                    // All selected images go to the front together and keep the order the picker
                    // returned them in.
                    mLocImgList.addAll(0, attachBeanList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGalleryError(int errCode, String errInfo) {

            }
        });
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_search_voice) {
            KeyBoardUtil.hideKeyBoard(mContext, mEtAddNotes);
            // Without microphone permission this only requests it (request code 1); the user has
            // to tap again after granting it to open the speech popup.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                new SpeechPopupwindow(QualityAddRemarkActivity.this, mRlRootLayout, new SpeechPopupwindow.SpeechListener() {
                    @Override
                    public void onResult(String content) {
                        // Recognised speech is appended to the existing text rather than replacing
                        // it, and the cursor then moves to the end.
                        mEtAddNotes.setText(mEtAddNotes.getText().toString() + content);
                        String toString = mEtAddNotes.getText().toString();
                        if (!TextUtils.isEmpty(toString)) {
                            mEtAddNotes.setSelection(toString.length());
                        }
                    }
                });
            }
        } else if (id == R.id.bottomBtns_button1) {
            // Saves whatever text is in the field; no 100-character limit is applied here.
            focusBean.setRemark(mEtAddNotes.getText().toString());
            // An empty or null image list is stored as a new empty list, so the bean never gets a
            // null photo list from this screen.
            if (CollectionUtils.isEmpty(mLocImgList)) {
                focusBean.setLocalRemarkUrlList(new ArrayList<>());
            } else {
                focusBean.setLocalRemarkUrlList(mLocImgList);
            }
            boolean result = NewQualityFocusManageDao.saveFocusInfoToLocal(focusBean);
            // On success the event is posted before finish(), so listeners are told about the
            // saved remark while this screen closes. On failure the screen stays open with its
            // edits.
            if (result) {
                EventAction<String> eventAction = new EventAction<>(EventType.QM_SAVE_REMARK_SUCCESS);
                EventBus.getDefault().post(eventAction);
                ToastUtil.show(this, "保存成功");
                finish();
            } else {
                ToastUtil.show(this, "保存失败");
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_add_remark);
        Intent intent = getIntent();
        // Reads the focus item passed by the calling screen under the "dataBean" key.
        if (intent != null) {
            focusBean = intent.getParcelableExtra("dataBean");
        }
        if (focusBean == null) {
            finish();
        } else {
            focusId = focusBean.getId();
            if(TextUtils.isEmpty(focusId)){
                // finish() does not return from this method, so the list and adapter below are
                // still created even when the screen is closing.
                finish();
            }
        }
        mLocImgList = new ArrayList<>();
        // The adapter gets the same list object that the callbacks later change; 3 matches the
        // image limit used by toGalleryActivity.
        mAdapter = new PhotoAdapterNew(QualityAddRemarkActivity.this, mLocImgList, 3, true);
    }
    @Override
    protected void setListener() {
        mLlVoiceLayout.setOnClickListener(this);
        mBottomBtnsButton1.setOnClickListener(this);
        mEtAddNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Updates the counter on each change. Above 100 characters it shows a toast and
                // pins the counter at "100/100", for example 105 characters shows "100/100". An
                // empty field shows "0/100".
                String toString = mEtAddNotes.getText().toString();
                if (!TextUtils.isEmpty(toString)) {
                    if (toString.length() > 100) {
                        showToast(StringUtils.getString(R.string.qm_new_task_et_content_over_limit));
                        mTvContentCount.setText("100/100");
                    } else {
                        mTvContentCount.setText(toString.length() + "/100");
                    }
                } else {
                    mTvContentCount.setText("0/100");
                }
            }
        });
        SoftKeyBoardListener.setListener(QualityAddRemarkActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mLlOneBottomBtn.setVisibility(View.GONE);
                mLlVoiceLayout.setVisibility(View.VISIBLE);
            }
            @Override
            public void keyBoardHide(int height) {
                mLlVoiceLayout.setVisibility(View.GONE);
                mLlOneBottomBtn.setVisibility(View.VISIBLE);

            }
        });
        mGvAddPhoto.setAdapter(mAdapter);
        mGvAddPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A position at or past the list size is the slot after the last image, so tapping
                // it opens the camera/gallery choice.
                if (CollectionUtils.isEmpty(mLocImgList) || mLocImgList.size() <= position) {
                    createCameraAndGalleryDialog();
                } else {
                    AttachBean attachBean = mLocImgList.get(position);
                    if (attachBean != null) {
                        // On an editable item, tapping an image opens the drawing editor; the
                        // position travels as a string and comes back in onActivityResult.
                        if (focusBean.isStandardUnFinish()) {
                            GraffitiParams mParams = new GraffitiParams();
                            mParams.mImagePath = attachBean.getUrl();
                            mParams.mPaintSize = 20;
                            mParams.position = "" + position;
                            PhotoEditActivity.startActivityForResult(QualityAddRemarkActivity.this, mParams, REQ_CODE_SELECT_IMAGE);
                        } else {
                            // On a read-only item, every non-empty URL is collected and the
                            // preview starts at the tapped position.
                            ArrayList<String> networkImageUrlList = new ArrayList<>();
                            for (AttachBean networkRemarkImageBean : mLocImgList) {
                                if (networkRemarkImageBean != null && !TextUtils.isEmpty(networkRemarkImageBean.getUrl())) {
                                    networkImageUrlList.add(networkRemarkImageBean.getUrl());
                                }
                            }
                            ImagePreviewActivity.startActivity(QualityAddRemarkActivity.this, networkImageUrlList, position, false);
                        }
                    }
                }
            }
        });
    }
}
