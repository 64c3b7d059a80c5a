/*
 * Supplies rows for recently used workbench services, each with a name, an icon loaded through
 * ImageManager, and a cancel button shown according to the service's recent-use value. Rows reuse
 * converted views through a holder kept in the view's tag. Cancel taps go to CancelClickListener
 * with the row position in the tapped view's tag.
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

public class RecentServiceListAdapter extends BaseAdapter {

    private Context context;
    private List<WorkBenchBean.ServiceVoListBean> services;
    /**
     * Receives the tapped cancel view, whose tag holds the row position as an Integer.
     */
    private CancelClickListener cancelClickListener;

    public interface CancelClickListener {
        void cancelClick(View v);
    }

    public RecentServiceListAdapter(Context context, List<WorkBenchBean.ServiceVoListBean> data, CancelClickListener listener) {
        this.context = context;
        this.services = data;
        this.cancelClickListener = listener;
    }

    @Override
    public int getCount() {
        // services must be non-null, because size() is called on it directly.
        return this.services.size();
    }

    @Override
    public WorkBenchBean.ServiceVoListBean getItem(int position) {
        return this.services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ServiceItemViewHolder {
        TextView nameView;
        ImageView iconView;
        ImageView cancelUseView;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {

        ServiceItemViewHolder viewHolder = null;
        View view = converView;
        if (converView == null) {
            viewHolder = new ServiceItemViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.gj_workbench_service_item, null);

            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_service_name);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.iv_service_icon);
            viewHolder.cancelUseView = (ImageView) view.findViewById(R.id.cancel_use);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ServiceItemViewHolder) converView.getTag();
        }

        //判断是否展示取消按钮
        if (this.services.get(position).getRecentUse() == 0) {
            // Only recent-use value 2 shows the cancel button, while 0 and every other value hide
            // it. It is set on each bind, so reused views are reset.
            viewHolder.cancelUseView.setVisibility(View.GONE);
        } else if (this.services.get(position).getRecentUse() == 2) {
            viewHolder.cancelUseView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cancelUseView.setVisibility(View.GONE);
        }
        viewHolder.nameView.setText(this.services.get(position).getServiceName());
        //请求图片
        ImageManager.displayImage(context, this.services.get(position).getIcon(), viewHolder.iconView);
        // The position is written on every bind, so the listener gets the current row even for a
        // reused view.
        viewHolder.cancelUseView.setTag(position);
        viewHolder.cancelUseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelClickListener.cancelClick(v);
            }
        });
        return view;
    }
}
