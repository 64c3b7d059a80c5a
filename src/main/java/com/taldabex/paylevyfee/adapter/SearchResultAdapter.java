/*
 * Renders room search results as list rows with the address, the resident's name, a masked phone
 * number and a colored payment status. Items come from the framework base adapter through getItem.
 * One holder per inflated row caches the four text views, so recycled rows skip the lookups.
 */
package com.taldabex.paylevyfee.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldabex.paylevyfee.R;
import com.taldabex.paylevyfee.bean.LevyfeesListBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

public class SearchResultAdapter extends BaseAdapter<LevyfeesListBean.UrgedPayRoomVos> {

	private Context context;

	public SearchResultAdapter(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Only an 11-character number is masked, keeping the first three and last four characters, so
	 * "12345678901" becomes "123****8901". Any other length, or a null or empty value, gives an
	 * empty string and a blank phone field.
	 */
	private String maskMobile(String mobile) {
		String strMobile = "";
		if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {// 电话号码不能为空且长度为11才进行掩码
			strMobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
		}
		return strMobile;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.levyfees_item_search_info, null);
			// The holder is stored in the view's tag when the view is inflated, so the cast below
			// holds for both fresh and recycled rows.
			convertView.setTag(new SearchResultViewHolder(convertView));
		}
		SearchResultViewHolder holder = (SearchResultViewHolder) convertView.getTag();
		LevyfeesListBean.UrgedPayRoomVos roomInfo = getItem(position);
		if (roomInfo != null) {
			// Joins building, unit and room sign with dashes, so building "A", unit "2" and room
			// "301" give "A-2-301".
			holder.addressView.setText(roomInfo.getBuildingName() + "-" + roomInfo.getUnit() + "-" + roomInfo.getRoomSign());
			holder.nameView.setText(roomInfo.getPersonName());
			holder.phoneView.setText(maskMobile(roomInfo.getMobileNo()));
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

	public void setOnSelectChangeListener(SearchResultListener listener) {

	}

	public class SearchResultViewHolder {
		TextView addressView;
		TextView nameView;
		TextView phoneView;
		TextView payStatusView;

		/**
		 * Each field needs the matching id to be present in the inflated row layout.
		 */
		public SearchResultViewHolder(View view) {
			addressView = (TextView) view.findViewById(R.id.address);
			nameView = (TextView) view.findViewById(R.id.name);
			phoneView = (TextView) view.findViewById(R.id.phone);
			payStatusView = (TextView) view.findViewById(R.id.paystatus);
		}
	}

	public interface SearchResultListener{
	}

}
