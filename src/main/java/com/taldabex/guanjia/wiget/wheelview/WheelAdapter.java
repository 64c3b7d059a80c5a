/*
 * Binds each wheel string to a row's TextView and picks a font size of 18, 14 or 12dp. The size
 * depends on how many lines the text needs at the screen width minus 16dp on each side, as
 * measured by TextLineCounter. Blank padding rows lay out as one line and keep 18dp.
 */
package com.taldabex.guanjia.wiget.wheelview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.selvevio.sdk.utils.ScreenUtil;

import java.util.List;

public class WheelAdapter extends RecyclerView.Adapter<WheelAdapter.WheelViewHolder> {

    private Context context;
    private List<String> items;

    public WheelAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public WheelAdapter.WheelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_wheel_project_select, parent, false);
        return new WheelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull WheelAdapter.WheelViewHolder holder, int position) {
        String item = items.get(position);
        // For example, on a 1080px screen where 16dp is 48px, the limit is 1080 - 96 = 984px.
        int maxWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 16) * 2;
        // The size is reset to 18dp before measuring, because a reused holder may still carry a
        // smaller size from an earlier row.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dip2px(context, 18));
        holder.textView.setText(item);
        // shrink the text step by step when it wraps over several lines
        int lineCount = TextLineCounter.countLines(holder.textView, maxWidth);
        // Text that fits on one line keeps 18dp. Wrapped text drops to 14dp and is measured again,
        // and it stays at 14dp even if it now fits on one line.
        if (lineCount <= 1) {
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dip2px(context, 18));
        } else {
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dip2px(context, 14));
            lineCount = TextLineCounter.countLines(holder.textView, maxWidth);
        }
        // Only text that still needs more than two lines at 14dp drops to 12dp. The count is not
        // taken again after this.
        if (lineCount > 2) {
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dip2px(context, 12));
        }
    }

    static class WheelViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        public WheelViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }
}
