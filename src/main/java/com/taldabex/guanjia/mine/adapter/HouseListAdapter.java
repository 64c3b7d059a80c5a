/*
 * Shows the rooms a member is bound to, one row per bean, with the room sign on one line and the
 * region name on the other. When the bean has a role description, `convert` draws that text as a
 * rounded badge in an off-screen `LinearLayout`. It measures and lays that layout out by hand and
 * copies its drawing cache into a `Bitmap`. An `ImageSpan` then puts the bitmap in place of the
 * role characters appended to the region name. Without a role, the region name is shown as plain
 * text.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mine.bean.RoomMemberBindBean;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;
import com.selvevio.sdk.utils.ScreenUtil;

public class HouseListAdapter extends GJBaseRecyclerViewAdapter<HouseListAdapter.HouseViewHolder, RoomMemberBindBean> {

    public HouseListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_proprietor_house;
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false keeps the layout params from the
        // item XML's root while leaving the attach to the `RecyclerView`.
        final View convertView = mLayoutInflater.inflate(getItemLayoutID(), parent, false);
        return new HouseViewHolder(convertView);
    }

    @Override
    protected void convert(HouseViewHolder holder, int position) {
        RoomMemberBindBean info = getItem(position);
        holder.roomView.setText(info.getRoomSign());
        if(info.getRoomSign()==null){
            info.setRoomSign("");
        }
        if (!TextUtils.isEmpty(info.getPersonRoleDes())) {
            // The role text is appended so it takes up the exact range the `ImageSpan` later
            // covers. For example, a region of length 4 plus a role of length 2 gives a span from
            // 4 to 6, so only the role characters are drawn as the badge image.
            String projectName = info.getRegionName() + info.getPersonRoleDes();
            SpannableStringBuilder builder = new SpannableStringBuilder(projectName);
            // This container is never attached to a window. It exists only to carry the badge's
            // margins and to be rendered into a bitmap, so it has to be measured and laid out by
            // hand below.
            LinearLayout linearLayout = new LinearLayout(mContext);
            TextView textView = new TextView(mContext);
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.room_member_role_bg));
            textView.setTextSize(12);
            textView.setTextColor(mContext.getResources().getColor(R.color.c_FDA413));
            textView.setIncludeFontPadding(false);
            textView.setPadding(ScreenUtil.dip2px(mContext, 6), 0, ScreenUtil.dip2px(mContext, 6), 0);
            textView.setText(info.getPersonRoleDes());
            textView.setHeight(ScreenUtil.dip2px(mContext, 17));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin=ScreenUtil.dip2px(mContext, 6);
            params.bottomMargin=ScreenUtil.dip2px(mContext, 3);
            linearLayout.addView(textView,params);
            // Drawing cache is enabled so that `getDrawingCache` returns the rendered pixels once
            // measure and layout have run.
            linearLayout.setDrawingCacheEnabled(true);
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            // A spec of size 0 with `UNSPECIFIED` lets the `TextView` take its natural text width.
            // Its height is already pinned to 17dp by `setHeight`.
            linearLayout.measure(widthMeasureSpec, heightMeasureSpec);
            // The width adds 9dp to the text width: 6dp for the left margin and 3dp of trailing
            // room. At a density of 2, a 40px-wide badge text gives a layout 58px wide.
            linearLayout.layout(0, 0, textView.getMeasuredWidth()+ScreenUtil.dip2px(mContext, 9), textView.getMeasuredHeight());
            // `createBitmap` makes a separate bitmap from the cache, so the image held by the span
            // is still there after the cache is destroyed on the next line.
            Bitmap bitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
            linearLayout.destroyDrawingCache();
            ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
            // `SPAN_EXCLUSIVE_INCLUSIVE` makes text later inserted at the span's end fall inside
            // the image, while text inserted at its start falls outside.
            builder.setSpan(imageSpan, info.getRegionName().length(), projectName.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.projectView.setText(builder);
        } else {
            // No role means no span, and the region name is set directly.
            holder.projectView.setText(info.getRegionName());
        }
    }

    /**
     * Caches the two text views each row binds. Looking up the divider view has no effect on the
     * holder's state.
     */
    static class HouseViewHolder extends GJBaseRecyclerViewHolder {

        private TextView projectView;
        private TextView roomView;

        public HouseViewHolder(View itemView) {
            super(itemView);
            projectView = (TextView) findViewById(R.id.item_house_project);
            roomView = (TextView) findViewById(R.id.item_house_room);
            findViewById(R.id.item_house_line);
        }
    }
}
