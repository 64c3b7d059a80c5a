/*
 * Binds problem records to list rows that show an optional memo tag, a preview grid of up to four
 * photos, and a qualified or unqualified result with the deduction. Rows are reused through a
 * ProblemViewHolder kept in the view tag. When a problem has more than four photos, an all-photos
 * layout opens the full photo screen. Tapping a grid photo previews the whole URL list, starting
 * from that photo.
 */
package com.calsalia.quality.newquality.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity;
import com.selvevio.plugin.common.library.offline.bean.ProblemItemBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.ArrayList;

public class QualityProblemListAdapter extends BaseAdapter<ProblemItemBean> {
    private Activity activity;
    /**
     * Reassigned on every bind that has photos, so it refers only to the grid adapter of the last
     * row bound.
     */
    private PhotoGridAdapter imageAdapter;

    public QualityProblemListAdapter(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProblemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.qm_item_problem_list, null);
            holder = new ProblemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProblemViewHolder) convertView.getTag();
        }

        // The item comes from the base adapter's getItem; a null item leaves a reused row
        // unchanged.
        final ProblemItemBean item = getItem(position);
        if (item != null) {
            // The divider is shown and hidden together with the memo tag.
            if (TextUtils.isEmpty(item.getMemo())) {
                holder.problemTag.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.problemTag.setVisibility(View.VISIBLE);
                holder.problemTag.setText(item.getMemo());
                holder.divider.setVisibility(View.VISIBLE);
            }
            if (!CollectionUtils.isEmpty(item.getImgList())) {
                holder.photoGrid.setVisibility(View.VISIBLE);
                // Holds only the URLs shown in the grid; the full list stays on the item for the
                // preview and the all-photos screen.
                ArrayList<String> onePageUrlList = new ArrayList<>();
                // With 6 photos the grid shows the first 4 and the all-photos layout is visible;
                // with exactly 4, all of them fit and the layout is hidden.
                if (item.getImgList().size() > 4) {
                    holder.allPhotosLayout.setVisibility(View.VISIBLE);
                    holder.allPhotosLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the full photo screen with every image bean of this problem,
                            // not just the four shown.
                            QualityActivityLauncher.startPhotoMoreForResult(activity,
                                    (ArrayList) item.getImgBeanList(), false, false);
                        }
                    });
                    onePageUrlList.addAll(item.getImgList().subList(0, 4));
                } else {
                    onePageUrlList.addAll(item.getImgList());
                    holder.allPhotosLayout.setVisibility(View.GONE);
                }
                // A new grid adapter is built on each bind, so a recycled row does not keep
                // another problem's photos.
                imageAdapter = new PhotoGridAdapter(activity, onePageUrlList);
                holder.photoGrid.setAdapter(imageAdapter);
                holder.photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The grid shows the first photos of the full list in order, so the tapped
                        // grid position is also the right index into getImgList.
                        ImagePreviewActivity.startActivity(activity, (ArrayList<String>) item.getImgList(), position, false);
                    }
                });
            } else {
                // Both views are hidden so that a recycled row with photos does not carry them
                // onto a problem without any.
                holder.photoGrid.setVisibility(View.GONE);
                holder.allPhotosLayout.setVisibility(View.GONE);
            }

            // Status 2 is the only unqualified case; any other value, including 0, is shown as
            // qualified with no deduction.
            if (2 == item.getStatus()) {
                holder.resultView.setText(R.string.qm_unqualified);
                holder.resultView.setTextColor(activity.getResources().getColor(R.color.qm_c13));
                holder.deductLayout.setVisibility(View.VISIBLE);
                // Appending an empty string turns the score into text for setText.
                holder.deductValue.setText(item.getDeductionScore() + "");
            } else {
                holder.resultView.setText(R.string.qm_qualified);
                holder.resultView.setTextColor(activity.getResources().getColor(R.color.qm_c12));
                holder.deductLayout.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ProblemViewHolder {
        RelativeLayout allPhotosLayout;//所有图片layout
        GridView photoGrid;//图片展示grid
        TextView problemTag;//问题标签
        TextView resultView;//合格或不合格
        RelativeLayout deductLayout;//扣分布局，仅不合格时显示
        TextView deductValue;//扣分值
        View divider;//分割线

        public ProblemViewHolder(View view) {
            allPhotosLayout = (RelativeLayout) view.findViewById(R.id.rl_all_photos);
            photoGrid = (GridView) view.findViewById(R.id.gv_photo);
            problemTag = (TextView) view.findViewById(R.id.tv_problem_tag);
            resultView = (TextView) view.findViewById(R.id.tv_result);
            deductLayout = (RelativeLayout) view.findViewById(R.id.rl_deduct_point);
            deductValue = (TextView) view.findViewById(R.id.tv_deduct_value);
            divider = view.findViewById(R.id.divider);
        }
    }


}
