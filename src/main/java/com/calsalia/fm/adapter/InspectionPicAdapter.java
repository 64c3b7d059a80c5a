/*
 * Renders inspection trace entries as cards showing the handler, the handle time and the finish
 * time. Each entry then shows either a set of photos or a text note, chosen by its item type.
 * getView recycles rows through a tagged holder and sets the top and bottom connector views and
 * the background from the row's position. For photo entries, it calls showPhotos, which filters
 * the attachment URLs and passes the rest to LFImageLayoutManager.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.FmInspectionPicItemBean;
import com.calsalia.fm.helper.LFImageLayoutManager;
import com.calsalia.fm.utils.StringUtils2;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class InspectionPicAdapter extends BaseAdapter<FmInspectionPicItemBean.OrderInspections> {
    public InspectionPicAdapter(Context context, List<FmInspectionPicItemBean.OrderInspections> list) {
        super(context, list);
    }

    //显示照片区域
    private void showPhotos(FmInspectionPicItemBean.OrderInspections trace, LinearLayout workOrderPhoto) {
        // The photo area is hidden when the attachment list is empty. It is also hidden when no
        // entry passes StringUtils2.isHttpUrl, so it is shown only when at least one URL is left
        // for the image layout.
        List<String> photoResourceList = trace.getAttachUrls();
        if (CollectionUtils.isEmpty(photoResourceList)) {
            workOrderPhoto.setVisibility(View.GONE);
            return;
        }
        workOrderPhoto.setVisibility(View.VISIBLE);
        // A new list is built so that the entry's own attachment list stays untouched. If three
        // attachments are present and two pass the URL check, only those two are handed on.
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < photoResourceList.size(); i++) {
            if (StringUtils2.isHttpUrl(photoResourceList.get(i))) {
                    urls.add(photoResourceList.get(i));
            }
        }
        // The visibility was set to VISIBLE earlier, so it has to be hidden again here when the
        // filter left nothing to show.
        if (!urls.isEmpty()) {
            LFImageLayoutManager.showImages(mContext, workOrderPhoto, urls);
        } else {
            workOrderPhoto.setVisibility(View.GONE);
        }

    }
    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        // The row is inflated and bound only when nothing is recycled; a reused view brings its
        // holder back through getTag.
        InspectionItemViewHolder holder = null;
        if (convertview == null) {
            holder = new InspectionItemViewHolder();
            convertview = mInflater.inflate(R.layout.item_master_inspection, null);
            holder.bindViews(convertview);
            convertview.setTag(holder);
        } else {
            holder = (InspectionItemViewHolder) convertview.getTag();
        }

        // When the list has only one entry, the first row is also the last. It then hides both
        // connectors and takes the bottom-rounded background; otherwise it keeps the bottom
        // connector and the side-only background.
        if (position == 0) {
            if (mList.size() == 1) {

                holder.bottomView.setVisibility(View.GONE);
            } else {
                holder.bottomView.setVisibility(View.VISIBLE);

            }
            holder.topView.setVisibility(View.GONE);
            holder.itemLayout.setBackgroundResource(mList.size() == 1
                    ? R.drawable.shape_bg_fff_botton_corner_4 : R.drawable.shape_shadow_bg_left_right);

        } else if (position == (mList.size() - 1)) {
            // The last row of a longer list keeps the connector above it, drops the one below, and
            // closes the card with bottom corners.
            holder.topView.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.GONE);
            holder.itemLayout.setBackgroundResource(R.drawable.shape_bg_fff_botton_corner_4);

        } else {
            // Middle rows show both connectors so the trace line runs through them.
            holder.topView.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.VISIBLE);
            holder.itemLayout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);

        }
        FmInspectionPicItemBean.OrderInspections traceInfo = mList.get(position);

        String handlerName = traceInfo.getHandlerName();
        String handleTime = traceInfo.getHandleTime();
        String finishTime = traceInfo.getFinishTime();
        String itemContent = traceInfo.getItemContent();
        holder.nameText.setText(handlerName);
        // Both time values are formatted by TimeUtils with the same pattern, which includes
        // seconds.
        holder.handleTimeText.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", handleTime));
        holder.finishTimeText.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", finishTime));
        //根据类型设置是显示文字描述还是照片
        if (mList.get(position).getItemType() == 1) {
            // Item type 1 entries show photos and hide the text. Hiding the other area in each
            // branch stops a recycled view from showing the previous entry's content.
            holder.contentText.setVisibility(View.GONE);
            showPhotos(traceInfo, holder.photoLayout);
        } else {
            holder.photoLayout.setVisibility(View.GONE);
            // An empty or null note hides the text view instead of leaving an empty line. The old
            // text is not cleared, but it stays hidden.
            if (TextUtils.isEmpty(itemContent)) {
                holder.contentText.setVisibility(View.GONE);
            } else {
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(itemContent);
            }
        }
        return convertview;
    }


    /**
     * Holds every view that getView and showPhotos touch for one inspection row.
     */
    class InspectionItemViewHolder {
        private TextView nameText;
        private TextView handleTimeText;
        private TextView finishTimeText;
        private TextView contentText;
        private View topView;
        private View bottomView;
        private View bottomLine;
        private LinearLayout itemLayout;
        //照片
        private LinearLayout photoLayout;


        /**
         * All lookups happen once per inflated row and use the ids from the inspection item
         * layout.
         */
        public void bindViews(View view) {
            topView = view.findViewById(R.id.v_item_ofollow_top);
            bottomView = view.findViewById(R.id.v_item_ofollow_bottom);
            bottomLine = view.findViewById(R.id.v_item_ofollow_bottomLine);
            nameText = (TextView) view.findViewById(R.id.tv_item_name);
            handleTimeText = (TextView) view.findViewById(R.id.tv_item_handleTime);
            finishTimeText = (TextView) view.findViewById(R.id.tv_item_finishTime);
            contentText = (TextView) view.findViewById(R.id.tv_item_itemContent);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_inspection_item);
            photoLayout = (LinearLayout) view.findViewById(R.id.ll_item_ofollow_photo);

        }
    }


}
