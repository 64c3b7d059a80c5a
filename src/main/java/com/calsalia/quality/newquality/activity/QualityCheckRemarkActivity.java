/*
 * Displays one check item's remark as read-only. onQdCreate reads the TaskItemFocusDtoList parcel
 * from the "dataBean" extra and closes the screen when it or its id is missing. getData shows the
 * remark text and turns each remark URL into an AttachBean for a photo grid, and tapping a photo
 * opens a full-screen preview. The grid adapter and the click handler share mLocImgList, so that
 * list is refilled in place rather than replaced. The code relies on onQdCreate building the
 * adapter before setListener attaches it, and on initView finding the views before getData fills
 * them.
 */
package com.calsalia.quality.newquality.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.framwork.adapter.PhotoAdapterNew;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;

import java.util.ArrayList;

/**
 * 查看备注页
 */
public class QualityCheckRemarkActivity extends QdBaseActivity {

    private TaskItemFocusDtoList focusBean;
    private String focusId;
    private TextView mTvRemark;
    private MyGridView mGvAddPhoto;
    /**
     * Backing list handed to mAdapter in onQdCreate; the same instance must be kept so the adapter
     * sees later refills.
     */
    private ArrayList<AttachBean> mLocImgList;
    private PhotoAdapterNew mAdapter;

    @Override
    protected void getData() {
        // focusBean stays null when the parcel is missing, and this guard keeps the view updates
        // from running then.
        if (focusBean != null) {
            if (!TextUtils.isEmpty(focusBean.getRemark())) {
                mTvRemark.setVisibility(View.VISIBLE);
                mTvRemark.setText(focusBean.getRemark());
            } else {
                mTvRemark.setVisibility(View.GONE);
            }
            ArrayList<String> remarkUrlList = focusBean.getRemarkUrlList();
            if (!CollectionUtils.isEmpty(remarkUrlList)) {
                // Clearing and refilling keeps the adapter's reference valid; e.g. URLs ["a","b"]
                // give two AttachBeans with only the url set, replacing anything shown before.
                if (mLocImgList == null) {
                    mLocImgList = new ArrayList<>();
                }
                mLocImgList.clear();
                for (String url : remarkUrlList) {
                    AttachBean bean = new AttachBean();
                    bean.setUrl(url);
                    mLocImgList.add(bean);
                }
                // Edit mode is switched off before the grid redraws with the new items.
                mAdapter.setEditable(false);
                mAdapter.notifyDataSetChanged();
            } else {
                // With no remark photos the grid is hidden entirely rather than shown empty.
                mGvAddPhoto.setVisibility(View.GONE);

            }
        }
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_title_notes));
        mTvRemark = findViewById(R.id.tv_remark);
        mGvAddPhoto = findViewById(R.id.gv_add_photo);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_check_remark);
        Intent intent = getIntent();
        if (intent != null) {
            focusBean = intent.getParcelableExtra("dataBean");
        }
        // finish() only requests closing and does not return, so the adapter below is still built
        // even when the bean is missing.
        if (focusBean == null) {
            finish();
        } else {
            focusId = focusBean.getId();
            if (TextUtils.isEmpty(focusId)) {
                finish();
            }
        }
        mLocImgList = new ArrayList<>();
        mAdapter = new PhotoAdapterNew(QualityCheckRemarkActivity.this, mLocImgList, 3, false);
    }

    @Override
    protected void setListener() {
        mGvAddPhoto.setAdapter(mAdapter);
        mGvAddPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps past the end of the list; the preview gets every non-empty URL,
                // plus the tapped position as its starting index.
                if (!CollectionUtils.isEmpty(mLocImgList) && mLocImgList.size() > position) {
                    AttachBean attachBean = mLocImgList.get(position);
                    if (attachBean == null) {
                        return;
                    }
                    ArrayList<String> list = new ArrayList<>();
                    for (AttachBean bean : mLocImgList) {
                        if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                            list.add(bean.getUrl());
                        }
                    }
                    ImagePreviewActivity.startActivity(QualityCheckRemarkActivity.this, list, position, false);
                }
            }
        });
    }
}
