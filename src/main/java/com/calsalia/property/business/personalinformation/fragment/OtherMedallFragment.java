/*
 * Fragment for the other-medals layout, fragment_othermedal. It only reads a WorkerDetailInfo from
 * its arguments; initView and setListener leave the three image fields unassigned.
 */
package com.calsalia.property.business.personalinformation.fragment;

import com.calsalia.property.R;
import android.os.Bundle;
import android.widget.ImageView;

import com.calsalia.property.business.personalinformation.bean.WorkerDetailInfo;
import com.selvevio.plugin.common.library.base.QdBaseFragment;

public class OtherMedallFragment extends QdBaseFragment {
    private ImageView mImgMedal1;
    private ImageView mImgMedal2;
    private ImageView mImgMedal3;
    /**
     * Stays null when arguments are absent or the key holds nothing.
     */
    private WorkerDetailInfo mWorkerDetailInfo;

    @Override
    protected void getData() {
        if(getArguments() != null) {
            // The key "PersonnalInfomateActivity" must match the one the caller uses when it fills
            // the arguments Bundle.
            mWorkerDetailInfo = getArguments().getParcelable("PersonnalInfomateActivity");
        }
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_othermedal;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }
}
