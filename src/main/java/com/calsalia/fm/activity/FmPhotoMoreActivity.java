/*
 * Shows a grid of photo attachments that it receives through the launching intent, and lets the
 * user add, edit or remove them, returning the list to the caller. getData fills mPhotoList and
 * binds it to the grid through FmPhotoMoreAdapter. The click listener opens the camera or the
 * photo edit screen. Camera shots go to the front of mPhotoList, and edit results under request
 * code 1000 replace or drop an entry. On back, setBackResult hands the current list, plus the two
 * ids, back to the caller.
 */
package com.calsalia.fm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.calsalia.fm.R;
import com.calsalia.fm.adapter.FmPhotoMoreAdapter;
import com.calsalia.fm.utils.IntentNavigator;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 显示图片列表
 */
public class FmPhotoMoreActivity extends QdBaseActivity {

    private GridView mGvAddPhoto;
    /**
     * Location text stamped onto each new camera photo; startGps sets it to an empty string.
     */
    private String mTaskLocationDec;
    private ArrayList<AttachBean> mPhotoList;
    private FmPhotoMoreAdapter mPhotoAdapter;
    private int equipmentId;
    private int inspectionId;
    /**
     * Also decides whether leaving the screen sets a result at all.
     */
    private boolean showCameraIcon;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_photo_more);
    }

    @Override
    protected void getData() {

        // Assumes initView has already run, since getData sets the adapter on mGvAddPhoto and a
        // null grid would throw.
        Intent intent = getIntent();
        // Created even without an intent, so the click and result handlers can read its size
        // without a null check.
        mPhotoList = new ArrayList<>();
        if (intent != null) {
            equipmentId = intent.getIntExtra("equipmentId", 0);
            inspectionId = intent.getIntExtra("inspectionId", 0);
            boolean showDeleteIcon = intent.getBooleanExtra("showDeleteIcon", false);
            showCameraIcon = intent.getBooleanExtra("showCameraIcon", false);
            ArrayList<AttachBean> attachBeans = intent.getParcelableArrayListExtra("imgPathList");
            // A missing or empty imgPathList extra leaves the list empty instead of failing.
            if (!CollectionUtils.isEmpty(attachBeans)) {
                mPhotoList.addAll(attachBeans);
            }

            mPhotoAdapter = new FmPhotoMoreAdapter(FmPhotoMoreActivity.this, mPhotoList, showCameraIcon, showDeleteIcon);
            mGvAddPhoto.setAdapter(mPhotoAdapter);
        }
    }

    @Override
    protected void initView() {

        initTitleView(StringUtils.getString(R.string.pc_task_detail_photo));
        mGvAddPhoto = findViewById(R.id.gv_add_photo);
        startGps();
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackResult();
                finish();
            }
        });

        mGvAddPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Under 20 photos the handler treats position 0 as the camera cell and shifts
                // photo positions by one. At 20 or more, positions map straight to list indexes.
                if (mPhotoList.size() < 20) {
                    if (position == 0) {
                        PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
                            @Override
                            public void onGalleryPhotos(List<String> paths, boolean isOriginal) {
                                // A cancelled capture gives no paths and changes nothing.
                                if (CollectionUtils.isEmpty(paths)) {
                                    return;
                                }
                                ArrayList<AttachBean> imgBeans = new ArrayList<>();
                                AttachBean attachBean = new AttachBean();
                                // Only the first returned path is used, and exactly one AttachBean
                                // is built per capture.
                                attachBean.setLocationTime(TimeUtils.getTimeTamp());
                                attachBean.setLocation(mTaskLocationDec);
                                attachBean.setAttachType(1);
                                attachBean.setUrl(paths.get(0));
                                imgBeans.add(attachBean);
                                // The new photo is prepended, so it appears right after the camera
                                // cell.
                                mPhotoList.addAll(0, imgBeans);
                                // For example, 19 photos plus one new shot gives 20, so the add
                                // button is hidden. From then on, a click at position 3 edits
                                // mPhotoList.get(3) with no offset.
                                if (mPhotoList.size() >= 20) {
                                    mPhotoAdapter.setShowAddButton(false);
                                } else {
                                    mPhotoAdapter.notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void onGalleryError(int errorMsgId, String errorMsg) {

                            }
                        });
                    } else {
                        // The edit screen gets the list index, not the grid position, and sends it
                        // back as the position extra.
                        IntentNavigator.startPhotoEdit(
                                mContext,
                                position - 1,
                                mPhotoList.get(position - 1).getUrl());
                    }
                } else {
                    IntentNavigator.startPhotoEdit(
                            mContext,
                            position,
                            mPhotoList.get(position).getUrl());
                }

            }
        });
    }

    private void startGps() {
        // 未接入定位,位置描述置空
        mTaskLocationDec = "";
    }

    private void endGps() {
    }

    @Override
    protected void onEventBusListener(EventAction event) {

        if (null == event) {
            return;
        }

        switch (event.getType()) {
            // Refills the existing list in place instead of assigning a new one to the field.
            case SEND_IMG_BEANS:

                if (null != mPhotoList) {
                    mPhotoList.clear();
                    //noinspection unchecked
                    mPhotoList.addAll((ArrayList<AttachBean>) event.data1);
                    mPhotoAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 is the photo edit screen opened from the click handler.
        if (requestCode == 1000) {
            if (data == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                String imgPath = data.getStringExtra("key_image_path");
                String firPosition = data.getStringExtra("position");

                // The position extra arrives as a string and must parse to a valid index into
                // mPhotoList.
                int position = Integer.parseInt(firPosition);
                AttachBean imgBean = mPhotoList.get(position);
                // The edited image path replaces the entry's URL, and the entry keeps its index.
                imgBean.setUrl(imgPath);
                mPhotoList.remove(position);
                mPhotoList.add(position, imgBean);
                mPhotoAdapter.notifyDataSetChanged();

            } else if (resultCode == Activity.RESULT_CANCELED) {
                String firPosition = data.getStringExtra("position");
                int position = Integer.parseInt(firPosition);
                // A cancelled edit removes the photo. Dropping below 20 brings the add button
                // back.
                mPhotoList.remove(position);
                if (mPhotoList.size() < 20) {
                    mPhotoAdapter.setShowAddButton(true);
                }
                mPhotoAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onDestroy() {
        endGps();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The result must be set here, before the default back handling finishes the activity.
            setBackResult();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void setBackResult() {
        // When the camera icon is off, no result is set, so the caller gets the default cancelled
        // result with no data.
        if (showCameraIcon) {
            Intent mIntent = new Intent();
            // Prefers the adapter's attachment list and falls back to mPhotoList only when no
            // adapter was created.
            if (mPhotoAdapter != null)
                mIntent.putParcelableArrayListExtra("imgPathList", mPhotoAdapter.getAttachList());
            else mIntent.putParcelableArrayListExtra("imgPathList", mPhotoList);
            mIntent.putExtra("equipmentId", equipmentId);
            mIntent.putExtra("inspectionId", inspectionId);
            setResult(RESULT_OK, mIntent);
        }
    }
}
