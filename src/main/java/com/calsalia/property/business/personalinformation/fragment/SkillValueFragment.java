/*
 * Fragment for the skill-value layout, fragment_skillvalue. getData reads a WorkerDetailInfo from
 * the arguments, and initView binds one ImageView and loads a fixed chart drawable into it.
 */
package com.calsalia.property.business.personalinformation.fragment;

import com.calsalia.property.R;
import android.os.Bundle;
import android.widget.ImageView;

import com.calsalia.property.business.personalinformation.bean.WorkerDetailInfo;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.image.utils.ImageUtil;

public class SkillValueFragment extends QdBaseFragment {

    private WorkerDetailInfo mWorkerDetailInfo;
    private ImageView mImgSkillvalue;

    @Override
    protected void getData() {
        if(getArguments() != null) {
            // Reads the key "PersonnalInfomateActivity", so the caller must store the parcelable
            // under exactly this string; otherwise the field stays null.
            mWorkerDetailInfo = getArguments().getParcelable("PersonnalInfomateActivity");
        }
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_skillvalue;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        mImgSkillvalue = (ImageView) findViewById(R.id.skillChart_skillvalue);
        // The picture comes from img_skillvalue alone, so it is the same for every worker;
        // mWorkerDetailInfo plays no part in it.
        mImgSkillvalue.setImageBitmap(ImageUtil.readBitmap(mContext,R.drawable.img_skillvalue));
    }

    @Override
    protected void setListener() {

    }
}
