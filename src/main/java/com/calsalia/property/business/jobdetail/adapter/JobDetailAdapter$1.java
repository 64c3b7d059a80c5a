package com.calsalia.property.business.jobdetail.adapter;

import android.text.TextUtils;
import android.view.View;

import com.calsalia.property.business.jobdetail.bean.JobDetailInfo;
import com.calsalia.property.crm.router.CrmRouter;
import com.selvevio.plugin.common.library.utils.ToastUtil;

/**
 * All four fields must be set before the listener is attached. A null adapter fails in onClick.
 */
class JobDetailAdapter$1 implements View.OnClickListener {
	int position;
	JobDetailAdapter adapter;
	String imCode;
	String userName;

	@Override
	public void onClick(View v) {
		// Null or empty imCode shows the toast and stops, so no broadcast is sent.
		if (TextUtils.isEmpty(imCode)) {
			ToastUtil.show(adapter.mContext, "不能与此人聊天");
			return;
		} else {
			// position must still index adapter.mList. If it is out of range, get throws.
			JobDetailInfo.DataEntity.JobDetailEntity entity = adapter.mList.get(position);
			entity.getDoUserId();
			CrmRouter.sendImPrivateBroadcast(adapter.mContext, userName, imCode);
		}
	}
}
