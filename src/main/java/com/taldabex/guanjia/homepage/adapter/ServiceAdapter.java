/*
 * Lists services by name and icon on top of a generic base adapter that owns the item data and
 * supplies getItem. This class adds only the row layout and the binding. Each row's holder is
 * created once when the row is inflated and read back from the tag when the row is reused.
 */
package com.taldabex.guanjia.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.homepage.bean.ServiceBean;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

/**
 * 类描述：服务列表adapter
 */

public class ServiceAdapter extends BaseAdapter<ServiceBean> {

    private Context context;

    public ServiceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_service_list, null, false);
            convertView.setTag(new ServiceViewHolder(convertView));
        }

        // The holder is read from the tag on both paths, so the holder attached just above is
        // picked up for a new row too.
        ServiceViewHolder holder = (ServiceViewHolder) convertView.getTag();
        ServiceBean bean = getItem(position);
        if (bean != null){
            holder.nameText.setText(bean.getServiceName());
            // Icon loading is handed to ImageManager with this row's own ImageView as the target.
            ImageManager.displayImage(context, bean.getIcon(), holder.iconImage);
        }

        return convertView;
    }

    class ServiceViewHolder{
        ImageView iconImage;
        TextView nameText;

        public ServiceViewHolder(View parent){
            iconImage = (ImageView) parent.findViewById(R.id.iv_service_icon);
            nameText = (TextView) parent.findViewById(R.id.tv_service_name);

        }
    }
}
