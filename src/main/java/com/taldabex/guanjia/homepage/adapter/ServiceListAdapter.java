/*
 * Shows workbench services with a name, an icon and an add button whose visibility follows each
 * service's recent-use flag. Button taps are not handled here. The adapter tags the button with
 * its row position and passes the tapped view to the AddClickListener given at construction, so
 * the listener can read the tag to find the service.
 */
package com.taldabex.guanjia.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.selvevio.bean.guanjia.WorkBenchBean;
import com.selvevio.image.manager.ImageManager;

import java.util.List;

/**
 * 类描述：无功能页面adapter
 */

public class ServiceListAdapter extends BaseAdapter {

    private Context context;
    private List<WorkBenchBean.ServiceVoListBean> services;
    private AddClickListener clickListener;

    /**
     * The list and the listener are both required. getCount dereferences the list, and every
     * button tap calls the listener without a null check.
     */
    public ServiceListAdapter(Context context, List<WorkBenchBean.ServiceVoListBean> services, AddClickListener clickListener) {
        this.context = context;
        this.services = services;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public WorkBenchBean.ServiceVoListBean getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ServiceItemHolder holder;

        if (convertView == null) {
            holder = new ServiceItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gj_workbench_service_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_service_name);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_service_icon);
            holder.addUseButton = (ImageView)convertView.findViewById(R.id.add_use);
            convertView.setTag(holder);
        } else {
            holder = (ServiceItemHolder) convertView.getTag();
        }

        // Only a value of 1 shows the button. A value of 0, or any other value, hides it.
        if (services.get(position).getRecentUse() == 0){//没加入常用
            holder.addUseButton.setVisibility(View.GONE);

        }else if(services.get(position).getRecentUse() == 1){//已加入常用
            holder.addUseButton.setVisibility(View.VISIBLE);

        }else{
            holder.addUseButton.setVisibility(View.GONE);
        }
        holder.nameText.setText(services.get(position).getServiceName());
        ImageManager.displayImage(context, services.get(position).getIcon(), holder.iconImage);
        // The tag is reset on every bind because a recycled button still carries its previous
        // row's position. For example, a button first bound at row 0 and reused for row 7 must
        // report 7.
        holder.addUseButton.setTag(position);
        // A new click listener is set on each bind, replacing the one from the row's earlier use.
        holder.addUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.addClick(v);
            }
        });
        return convertView;
    }

    class ServiceItemHolder {
        TextView nameText;
        ImageView iconImage;
        ImageView addUseButton;
    }

    public interface AddClickListener {
        void addClick(View v);
    }
}
