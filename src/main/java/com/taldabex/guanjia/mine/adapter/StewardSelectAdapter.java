/*
 * Fills a RecyclerView list of selectable stewards, one row per member of the selection response,
 * showing a round avatar and a name. The base adapter provides the context, inflater and item
 * lookup. The nested holder caches the image and text views from item_select_steward so convert
 * only sets their content.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mine.bean.SelectStewardResp;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;

public class StewardSelectAdapter extends GJBaseRecyclerViewAdapter<StewardSelectAdapter.StewardViewHolder, SelectStewardResp.MemberListBean> {
    /**
     * No initial list is passed here, so rows come from whatever data the base adapter is given
     * later.
     */
    public StewardSelectAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_select_steward;
    }

    @Override
    protected void convert(StewardViewHolder holder, int position) {
        SelectStewardResp.MemberListBean item = getItem(position);
        holder.nameText.setText(item.getName());
        // The avatar URL is loaded as a circular image, and the same default avatar drawable is
        // passed for both fallback image arguments.
        ImageManager.displayCircleImage(mContext, item.getAvatar(), holder.avatarImage, R.drawable.icon_default_avatar, R.drawable.icon_default_avatar);
    }

    @Override
    public StewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the layout params from the XML are resolved, while false leaves
        // attaching the view to the RecyclerView.
        View v = mLayoutInflater.inflate(getItemLayoutID(), parent, false);
        return new StewardViewHolder(v);
    }

    static class StewardViewHolder extends GJBaseRecyclerViewHolder {
        private ImageView avatarImage;
        private TextView nameText;

        public StewardViewHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) findViewById(R.id.iv_head_img);
            nameText = (TextView) findViewById(R.id.tv_user_name);
        }
    }
}
