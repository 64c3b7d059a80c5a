/*
 * Binds saved inspection drafts into list rows, each showing a task type label, the save time, the
 * problem memo and up to five attachment photos, plus a delete button. Deleting asks for
 * confirmation, removes the draft from DraftCache and from the adapter's list, and refreshes the
 * rows. Once that empties the list, the registered OnClearListener is told, so the screen can
 * react to having no drafts left.
 */
package com.calsalia.quality.newquality.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.cache.DraftCache;
import com.calsalia.quality.newquality.bean.DraftRecodeBean;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.manager.LFImageLayoutManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import com.selvevio.sdk.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class QualityDraftRecordAdapter extends BaseAdapter<DraftRecodeBean> {

    /**
     * 每个Item的宽度
     */
    private final int itemWidth;
    private OnClearListener clearListener;

    public QualityDraftRecordAdapter(Activity activity, List<DraftRecodeBean> draftRecodeBeans) {
        super(activity, draftRecodeBeans);
        // Five photos share the row width after eight 8dp gaps are subtracted; e.g. on a 1080px
        // screen where dip2px(8) is 24, (1080 - 192) / 5 gives 177px per photo, with integer
        // division dropping the remainder.
        itemWidth = (ScreenUtil.getScreenWidth(activity) - Util.dip2px(8) * 8) / 5;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.qm_item_draft_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DraftRecodeBean draftBean = mList.get(position);
        // Only codes "1" and "2" set a label here; other codes leave the text view unchanged.
        if ("1".equals(draftBean.getTaskTypeCode())) {
            viewHolder.taskType.setText("专项检查");
        } else if ("2".equals(draftBean.getTaskTypeCode())) {
            viewHolder.taskType.setText("例行检查");
        }
        viewHolder.createTime.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", String.valueOf(draftBean.getTimeStamp())));
        if(!TextUtils.isEmpty(draftBean.getProblemMemo())){
            viewHolder.standardText.setText(draftBean.getProblemMemo());
        } else {
            // The memo is cleared explicitly because a recycled row may still hold the previous
            // draft's memo.
            viewHolder.standardText.setText("");
        }
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirm(mContext, Util.getString(R.string.qm_draft_delete),
                        new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                DraftCache.deleteDraft(draftBean);
                                // The position and draft are the ones captured when this row was
                                // last bound; the listener is replaced on every bind.
                                mList.remove(position);
                                notifyDataSetChanged();
                                // The clear callback fires only after the last draft is removed,
                                // and only if a listener was set.
                                if(mList.isEmpty() && clearListener != null){
                                    clearListener.onClear();
                                }
                            }
                        }, null);
            }
        });
        //实景图片
        ArrayList<AttachBean> fieldImgUrl = draftBean.getAttachList();
        List<AttachBean> photos = null;
        // Attachments after the fifth are not shown; subList gives a view of the first five rather
        // than a copy, and a null list is passed on as is.
        if(fieldImgUrl != null && fieldImgUrl.size() > 5){
            photos = fieldImgUrl.subList(0, 5);
        }else{
            photos = fieldImgUrl;
        }
        LFImageLayoutManager.initLlImages(mContext, viewHolder.photoContainer,
                photos, itemWidth, Util.dip2px(8));
        return convertView;
    }

    /**
     * Caches the row's child views in its tag so recycled rows skip repeated findViewById lookups.
     */
    class ViewHolder {
        TextView taskType;
        TextView standardText;
        TextView createTime;
        Button deleteButton;
        LinearLayout photoContainer;

        public ViewHolder(View view) {
            taskType = view.findViewById(R.id.tv_task_type);
            standardText = view.findViewById(R.id.tv_standard_association);
            createTime = view.findViewById(R.id.tv_draft_create_time);
            deleteButton = view.findViewById(R.id.btn_delete);
            photoContainer = view.findViewById(R.id.ll_photo_container);
        }
    }

    /**
     * Optional; without a listener, emptying the list only refreshes the rows.
     */
    public void setOnClearListener(OnClearListener clearListener){
        this.clearListener = clearListener;
    }

    /**
     * Called when a deletion leaves the adapter's list empty.
     */
    public interface OnClearListener{
        void onClear();
    }
}
