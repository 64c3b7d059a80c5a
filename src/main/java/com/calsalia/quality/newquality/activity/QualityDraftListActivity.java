/*
 * Shows the saved drafts of one task in a list, and lets the user open a draft or start a new one
 * from a camera photo. getData reads the incoming draft bean. Its task id selects the drafts that
 * onResume reloads from DraftCache each time the screen returns. Its task type code chooses
 * between the inspection and routine draft screens. mList is shared with the adapter and only
 * changed in place before a notify, and onResume shows the bottom camera bar only when the cache
 * returned drafts.
 */
package com.calsalia.quality.newquality.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.cache.DraftCache;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.newquality.adapter.QualityDraftRecordAdapter;
import com.calsalia.quality.newquality.bean.DraftRecodeBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QualityDraftListActivity extends QdBaseActivity {

	private ListView mLvDraft;

	private LinearLayout mLlDraftEmpty;

	private TextView mTvNoneContent;

	private Button mBtnTakePhoto;

	private FrameLayout mBottomContainer;

	private TextView mBottomBtnsButton1;

	private List<DraftRecodeBean> mList;

	private QualityDraftRecordAdapter mAdapter;

	/**
	 * Draft bean received through the "dataBean" extra; a new photo is attached to it before it is
	 * handed to the next screen.
	 */
	private DraftRecodeBean intentBean;

	private String mTaskId;

	private String mTaskTypeCode;

	/**
	 * Location text stored on drafts made from photos; startGps sets it to an empty string.
	 */
	private String mTasklocationdec = "";

	private void startGps() {
		mTasklocationdec = "";
	}

	private void endGps() {
	}

	private void takePhoto() {
		PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
			@Override
			public void onGalleryPhotos(List<String> paths, boolean selectOriginal) {
				// Only the first returned path is used; a null or empty path list does nothing.
				if (!CollectionUtils.isEmpty(paths)) {
					// The bean built here only supplies an attachment list for the photo, which
					// then replaces the attachments of intentBean.
					DraftRecodeBean draftRecodeBean = new DraftRecodeBean(mTasklocationdec, paths.get(0));
					intentBean.setAttachList(draftRecodeBean.getAttachList());
					// Calling equals on the constant keeps a null task type code on the routine
					// branch instead of throwing.
					if ("1".equals(mTaskTypeCode)) {
						QualityActivityLauncher.startDraftInspectionFromPage(mContext, intentBean, true);
					} else {
						QualityActivityLauncher.startDraftRoutine(mContext, intentBean);
					}
				}
			}

			@Override
			public void onGalleryError(int errCode, String message) {

			}
		});
	}

	@Override
	protected void getData() {
		Intent intent = getIntent();
		if (intent != null) {
			intentBean = (DraftRecodeBean) intent.getParcelableExtra("dataBean");
			if (null != intentBean) {
				mTaskId = intentBean.getTaskId();
				mTaskTypeCode = intentBean.getTaskTypeCode();
			}
		}
	}

	@Override
	protected void initView() {
		initTitleView(StringUtils.getString(R.string.qm_draft_title));
		mLvDraft = (ListView) findViewById(R.id.lv_draft);
		mLlDraftEmpty = (LinearLayout) findViewById(R.id.ll_draft_empty);
		mTvNoneContent = (TextView) findViewById(R.id.tv_none_content);
		mBtnTakePhoto = (Button) findViewById(R.id.btn_take_photo);

		mBottomContainer = (FrameLayout) findViewById(R.id.bottom_container);
		mBottomBtnsButton1 = (TextView) findViewById(R.id.bottomBtns_button1);

		mBottomBtnsButton1.setText(StringUtils.getString(R.string.pc_camera));

		// The adapter keeps this list reference, so later updates clear and refill it rather than
		// assign a new list.
		mList = new ArrayList<>();
		mAdapter = new QualityDraftRecordAdapter(this, mList);
		mLvDraft.setAdapter(mAdapter);
		// With no items the list view hides itself and shows the empty layout instead.
		mLvDraft.setEmptyView(mLlDraftEmpty);
	}

	@Override
	public void onDestroy() {
		endGps();
		super.onDestroy();
	}

	@Override
	protected void onQdCreate(Bundle savedInstanceState) {
		setContentView(R.layout.qm_activity_draft_list);
		startGps();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up drafts saved or changed in the screens launched from
		// here.
		ArrayList<DraftRecodeBean> list = DraftCache.loadDraftList(mTaskId);

		if (!CollectionUtils.isEmpty(list)) {
			mBottomContainer.setVisibility(View.VISIBLE);
			mList.clear();
			mList.addAll(list);
			mAdapter.notifyDataSetChanged();
		} else {
			// A null or empty result empties the list and hides the bottom camera bar.
			mList.clear();
			mAdapter.notifyDataSetChanged();
			mBottomContainer.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setListener() {
		// The bottom bar and the take-photo button both run the same camera flow.
		mBottomContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePhoto();
			}
		});
		mBtnTakePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePhoto();
			}
		});

		mLvDraft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapped drafts open the same way as new photos: the inspection screen for code
				// "1", the routine screen otherwise.
				if ("1".equals(mTaskTypeCode)) {
					QualityActivityLauncher.startDraftInspectionFromPage(mContext, mList.get(position), true);
				} else {
					QualityActivityLauncher.startDraftRoutine(mContext, mList.get(position));
				}
			}
		});

		// When the adapter reports that its drafts were cleared, the camera bar is hidden, just as
		// onResume does for an empty cache.
		mAdapter.setOnClearListener(new QualityDraftRecordAdapter.OnClearListener() {
			@Override
			public void onClear() {
				mBottomContainer.setVisibility(View.GONE);
			}
		});
	}
}
