/*
 * Renders rooms as list rows showing the address and a colored payment-status label. Data comes
 * from the framework base adapter through getItem. Each row's holder is kept in the view tag, so
 * recycled rows skip the view lookups.
 */
package com.taldabex.paylevyfee.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldabex.paylevyfee.R;
import com.taldabex.paylevyfee.bean.LevyfeesListBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

public class UrgedPayRoomAdapter extends BaseAdapter<LevyfeesListBean.UrgedPayRoomVos> {

	private Context context;

	public UrgedPayRoomAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.levyfees_item_info, null);
			// Storing the holder when the view is inflated makes the cast below valid for both
			// fresh and recycled rows.
			convertView.setTag(new UrgedPayViewHolder(convertView));
		}
		UrgedPayViewHolder holder = (UrgedPayViewHolder) convertView.getTag();
		LevyfeesListBean.UrgedPayRoomVos roomInfo = getItem(position);
		if (roomInfo != null) {
			// Joins building, unit and room sign with dashes, so building "A", unit "2" and room
			// "301" give "A-2-301".
			holder.addressView.setText(roomInfo.getBuildingName() + "-" + roomInfo.getUnit() + "-" + roomInfo.getRoomSign());
			// Statuses other than 1 and 2 set no color here.
			if (roomInfo.getPayStatus() == 1) {// 未缴
				holder.payStatusView.setTextColor(context.getResources().getColor(R.color.levyfees_c_FF5A32));
			} else if (roomInfo.getPayStatus() == 2) {// 已缴
				holder.payStatusView.setTextColor(context.getResources().getColor(R.color.levyfees_c3));
			}
			holder.payStatusView.setText(payStatusText(roomInfo.getPayStatus()));
		}
		return convertView;
	}

	/**
	 * Maps status 1 to "未缴" (unpaid), 2 to "已缴" (paid) and any other value to "全部" (all).
	 */
	private String payStatusText(int status) {
		String text = "全部";
		if (status == 1) {
			text = "未缴";
		} else if (status == 2) {
			text = "已缴";
		}
		return text;
	}

	public void setOnSelectChangeListener(UrgedPayListener listener) {

	}

	public interface UrgedPayListener {
	}

	public class UrgedPayViewHolder {
		TextView addressView;
		TextView payStatusView;

		public UrgedPayViewHolder(View view) {
			addressView = (TextView) view.findViewById(R.id.address);
			payStatusView = (TextView) view.findViewById(R.id.paystatus);
		}
	}


}
