package com.calsalia.property.business.jobdetail.adapter;

import android.view.View;

import com.calsalia.property.business.jobdetail.bean.JobDetailInfo;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;

class JobDetailAdapter$2 implements View.OnClickListener {
	int position;
	JobDetailAdapter adapter;

	@Override
	public void onClick(View v) {
		// position must still index adapter.mList. If the list changed after binding, this reads a
		// different entry or throws.
		JobDetailInfo.DataEntity.JobDetailEntity entity = adapter.mList.get(position);
		// May be null or empty; it is passed on unchecked.
		String mPhone = entity.getPhoneNumber();
		CallPhoneUtils.showCallPhoneDialog(adapter.mContext, mPhone);
	}
}
