/*
 * Fragment that shows a level image using layout fragment_level. getData takes a WorkerDetailInfo
 * from the fragment arguments, and initView binds the ImageView and loads one fixed medal drawable
 * into it.
 */
package com.calsalia.property.business.personalinformation.fragment;

import com.calsalia.property.R;
import android.os.Bundle;
import android.widget.ImageView;

import com.calsalia.property.business.personalinformation.bean.WorkerDetailInfo;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.image.utils.ImageUtil;

public class LevelFragment extends QdBaseFragment {
    /**
     * Remains null when the fragment has no arguments or nothing is stored under the key used in
     * getData.
     */
    private WorkerDetailInfo mWorkerDetailInfo;
    private ImageView mImgLevel;

    @Override
    protected void getData() {
        if(getArguments() != null) {
            // Looks up the key "PersonnalInfomateActivity", so the code creating this fragment
            // must put the WorkerDetailInfo under exactly that string.
            mWorkerDetailInfo = getArguments().getParcelable("PersonnalInfomateActivity");
        }
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_level;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        mImgLevel = (ImageView) findViewById(R.id.level_level);
        // The bitmap always comes from img_medal_gold, whatever mWorkerDetailInfo holds.
        mImgLevel.setImageBitmap(ImageUtil.readBitmap(mContext,R.drawable.img_medal_gold));
    }

    @Override
    protected void setListener() {

    }
}
