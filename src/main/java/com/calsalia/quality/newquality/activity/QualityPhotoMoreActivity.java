/*
 * Shows a grid of photo attachments, either for preview only or, when showCameraIcon is set, for
 * editing, where grid cell 0 is a camera cell and photo i sits at cell i + 1. In editing mode the
 * camera adds a new photo at the front of mPhotoList. Tapping a photo opens a graffiti editor with
 * its list index, and onActivityResult either replaces that photo's path or removes it. The title
 * back button and the back key return the edited list with RESULT_OK, but only in editing mode.
 */
package com.calsalia.quality.newquality.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.calsalia.quality.R;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.newquality.adapter.QualityPhotoMoreAdapter2;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity2;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;

import java.util.ArrayList;
import java.util.List;

public class QualityPhotoMoreActivity extends QdBaseActivity {

	private GridView mGvAddPhoto;

	private String mTasklocationdec;

	/**
	 * Edit mode flag from the intent; it also decides whether setBackResult sets a result at all.
	 */
	private boolean showCameraIcon;

	private QualityPhotoMoreAdapter2 mPhotoAdapter;
	/**
	 * Backing list shared with the adapter; in edit mode its indexes are grid positions minus one.
	 */
	private ArrayList<AttachBean> mPhotoList;

	/**
	 * Without showCameraIcon no result is set here.
	 */
	private void setBackResult() {
		if (showCameraIcon) {
			Intent intent = new Intent();
			// Prefers the adapter's attach list and falls back to mPhotoList when getData never
			// built an adapter because there was no intent.
			if (mPhotoAdapter != null) {
				intent.putParcelableArrayListExtra("imgPathList", mPhotoAdapter.getAttachList());
			} else {
				intent.putParcelableArrayListExtra("imgPathList", mPhotoList);
			}
			setResult(Activity.RESULT_OK, intent);
		}
	}

	private void startGps() {
		mTasklocationdec = "";
	}

	private void endGps() {
	}


	@Override
	protected void getData() {
		Intent intent = getIntent();
		// Created before the intent check so the list is never null, even without an intent.
		mPhotoList = new ArrayList<>();
		if (null != intent) {
			boolean showDeleteIcon = intent.getBooleanExtra("showDeleteIcon", false);
			showCameraIcon = intent.getBooleanExtra("showCameraIcon", false);
			ArrayList<AttachBean> list = intent.getParcelableArrayListExtra("imgPathList");
			if (!CollectionUtils.isEmpty(list)) {
				mPhotoList.addAll(list);
			}
			mPhotoAdapter = new QualityPhotoMoreAdapter2(this, mPhotoList, showCameraIcon, showDeleteIcon);
			// Uses mGvAddPhoto, so initView must already have run.
			mGvAddPhoto.setAdapter(mPhotoAdapter);
		}
	}

	@Override
	protected void initView() {
		initTitleView(StringUtils.getString(R.string.pc_task_detail_photo));
		mGvAddPhoto = (GridView) findViewById(R.id.gv_add_photo);
		startGps();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1000) {
			if (null == data) {
				return;
			}

			if (resultCode == RESULT_OK) {
				// Path of the edited image, which replaces the url of the photo at "position".
				final String imgPathTemp = data.getStringExtra("key_image_path");
				String position = data.getStringExtra("position");
                // "position" is the list index handed to startGraffitiEdit, already shifted past
                // the camera cell; a missing or non-numeric value makes parseInt throw.
                int index = Integer.parseInt(position);
				AttachBean attachBean = mPhotoList.get(index);
				attachBean.setUrl(imgPathTemp);
				// Removing and re-adding the same object at the same index keeps the order; e.g.
				// index 2 keeps the third photo third, now with its new url.
				mPhotoList.remove(index);
				mPhotoList.add(index, attachBean);
				mPhotoAdapter.notifyDataSetChanged();
			} else if (resultCode == RESULT_CANCELED) {
				// A cancelled result that carries a position removes that photo from the list.
				String position = data.getStringExtra("position");
                int index = Integer.parseInt(position);
				mPhotoList.remove(index);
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

		if (keyCode == KeyEvent.KEYCODE_BACK) {// 判断获取是否点击了返回键
			// The back key returns the list the same way as the title back button, then the key
			// goes on to default handling.
			setBackResult();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onQdCreate(Bundle savedInstanceState) {
		setContentView(R.layout.qm_activity_photo_more);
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
				if (showCameraIcon) {
					if (position == 0) {
						// Caps the list at 30 photos; at 30 or more the camera does not open.
						if (mPhotoList.size() >= 30) {
							ToastUtil.show(mContext, Util.getString(R.string.qm_take_photo_limit));
							return;
						}

						PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
							@Override
							public void onGalleryPhotos(List<String> paths, boolean selectOriginal) {
								if (!CollectionUtils.isEmpty(paths)) {
									ArrayList<AttachBean> attachList = new ArrayList<>();

									AttachBean attachBean = new AttachBean();
									attachBean.setLocationTime(TimeUtils.getTimeTamp());
									attachBean.setLocation(mTasklocationdec);
									attachBean.setAttachType(1);
									attachBean.setUrl(paths.get(0));
									attachList.add(attachBean);

									// Inserting at index 0 puts the new photo in grid cell 1,
									// right after the camera cell.
									mPhotoList.addAll(0, attachList);
									mPhotoAdapter.notifyDataSetChanged();
								}
							}

							@Override
							public void onGalleryError(int errCode, String message) {

							}
						});
					} else {
						// Grid cell n holds list item n - 1 because cell 0 is the camera; e.g.
						// cell 3 edits mPhotoList index 2.
						QualityActivityLauncher.startGraffitiEdit(mContext, position - 1, mPhotoList.get(position - 1).getUrl());
					}
				} else {
					// Without the camera cell, grid positions equal list indexes, so position goes
					// to the preview unchanged.
					ImagePreviewActivity2.startActivity(mContext, mPhotoList, position, false);
				}
			}
		});
	}


}
