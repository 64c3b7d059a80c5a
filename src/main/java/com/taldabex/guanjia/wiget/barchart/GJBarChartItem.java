/*
 * Shows one row of a horizontal bar chart. The row has a header naming either a project or an
 * assigned person with tags, then a colored bar whose width is the row's value scaled between a
 * minimum and maximum, and a value label in the same color. initViews inflates the row from every
 * constructor and caches its child views. bindItem fills those views from a statistics entry and
 * can be called again for a new entry. Clicks on the row or project name go to the project
 * listener; clicks on the avatar or name go to the user listener.
 */
package com.taldabex.guanjia.wiget.barchart;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.home.adapter.MutilProjStatAdapter;
import com.taldabex.guanjia.home.bean.MutilProjStatBean;
import com.taldabex.image.widget.CircleImageView;
import com.selvevio.image.manager.ImageManager;

public class GJBarChartItem extends FrameLayout {
    /**
     * Context from construction, used for dimensions, colors, drawables and new TextViews in
     * bindItem.
     */
    private Context context;

    // 项目信息View
    private HorizontalScrollView scrollView;
    private TextView projectNameView;
    private CircleImageView avatarView;
    private TextView nameView;
    private LinearLayout tagContainer;

    private View progressView;
    private TextView labelView;
    private RelativeLayout itemParent;

    public GJBarChartItem(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        View container = View.inflate(context, R.layout.layout_bar_chart_item, null);
        itemParent = container.findViewById(R.id.rl_item_parent);
        scrollView = container.findViewById(R.id.hsv_title);
        projectNameView = container.findViewById(R.id.tv_name_mutil_proj);
        avatarView = container.findViewById(R.id.civ_avatar);
        nameView = container.findViewById(R.id.tv_name);
        tagContainer = container.findViewById(R.id.ll_tag_container);

        progressView = container.findViewById(R.id.view_progress);
        labelView = container.findViewById(R.id.tv_label);


        // The inflated tree is added to this frame; the cached fields point into it.
        addView(container);
    }

    public GJBarChartItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GJBarChartItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void bindItem(final MutilProjStatBean.DataStatisticsDetailVoList data, int chartWidth, long minValue, long maxValue, String progressColor, boolean isSupportPercent, MutilProjStatAdapter.ViewHolderBarChartItem.BarChartType barChartType, final MutilProjStatAdapter.OnProjectClickListener onProjectClickListener, final MutilProjStatAdapter.OnUserInfoClickListener onUserInfoClickListener) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) itemParent.getLayoutParams();
        // These top margins match GJBarChartItemBg.bindBackground, 30dp for position 0 and 13dp
        // otherwise, so a row and its background get the same offset.
        if (data.getPosition() == 0) {
            layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_30dp);
        } else {
            layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_13dp);
        }
        itemParent.setLayoutParams(layoutParams);

        // Project-detail rows show the scrolling person header and hide the plain project name;
        // every other type does the reverse.
        if (MutilProjStatAdapter.ViewHolderBarChartItem.BarChartType.projectDetail.equals(barChartType)) {
            scrollView.setVisibility(View.VISIBLE);
            projectNameView.setVisibility(View.GONE);

            // 项目详情信息
            if (TextUtils.isEmpty(data.getPersonId())) {
                // status--未指派员工
                avatarView.setVisibility(View.GONE);
                tagContainer.setVisibility(View.GONE);

                nameView.setText(R.string.string_not_assigned_person);
                nameView.setOnClickListener(null);
            } else {
                avatarView.setVisibility(View.VISIBLE);
                tagContainer.setVisibility(View.VISIBLE);

                ImageManager.displayCircleImage(context, data.getDataIcon(), avatarView, R.drawable.icon_default_male, R.drawable.icon_default_male);
                nameView.setText(data.getDataName());
                // Tags from an earlier bind are removed before the current ones are added, so they
                // do not pile up.
                tagContainer.removeAllViews();
                if (data.getDataTag() != null && data.getDataTag().size() > 0) {
                    TextView tagView;
                    for (int i = 0; i < data.getDataTag().size(); i++) {
                        tagView = new TextView(context);
                        // Each tag is a 16dp tall pill with 12dp side padding, an 8dp gap to the
                        // next tag, and 12sp text.
                        LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, context.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp));
                        tagLayoutParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_8dp);
                        tagView.setLayoutParams(tagLayoutParams);
                        tagView.setGravity(Gravity.CENTER);
                        int horizontalPadding = context.getResources().getDimensionPixelOffset(R.dimen.dimen_12dp);
                        tagView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                        tagView.setTextColor(context.getResources().getColor(R.color.c_0084FF));
                        tagView.setTextSize(12);
                        tagView.setIncludeFontPadding(false);
                        tagView.setBackground(context.getResources().getDrawable(R.drawable.shape_employee_tag_bg));
                        tagView.setText(data.getDataTag().get(i));
                        tagContainer.addView(tagView);
                    }
                }
                // Both the avatar and the name report the bound entry to the user listener; with a
                // null listener their clicks do nothing.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onUserInfoClickListener != null) {
                            onUserInfoClickListener.onClick(data);
                        }
                    }
                };
                avatarView.setOnClickListener(listener);
                nameView.setOnClickListener(listener);
            }
        } else {
            scrollView.setVisibility(View.GONE);
            projectNameView.setVisibility(View.VISIBLE);
            projectNameView.setText(data.getDataName());
        }
        // This is set on every bind and for every type, so the row and project name report the
        // current entry.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProjectClickListener != null) {
                    onProjectClickListener.onClick(data);
                }
            }
        };
        projectNameView.setOnClickListener(listener);
        itemParent.setOnClickListener(listener);
        // 控制明细图
        long range = maxValue - minValue;
        // Equal min and max avoid dividing by zero: a value below min gets weight 0, otherwise 1.
        // The bar's visibility, width, color and label are always updated.
        {
            progressView.setVisibility(View.VISIBLE);

            // Example: min 0, max 200 and value 50 give 0.25; the clamp on the next line keeps
            // values outside the range at 0 or 1.
            float dataWeight = range != 0 ? (data.getDataValue() - minValue) * 1.0f / range : (data.getDataValue() < minValue ? 0 : 1);
            dataWeight = dataWeight < 0 ? 0 : (dataWeight > 1 ? 1 : dataWeight);
            // The bar width in pixels is that fraction of chartWidth, truncated; 0.25 of 400 gives
            // 100.
            int progressWidth = (int) (chartWidth * dataWeight);

            ViewGroup.LayoutParams progressParams = progressView.getLayoutParams();
            RelativeLayout.LayoutParams progressLayoutParams = (RelativeLayout.LayoutParams) progressParams;
            progressLayoutParams.width = progressWidth;
            progressView.setLayoutParams(progressLayoutParams);

            // Color.parseColor accepts forms like #RRGGBB and throws IllegalArgumentException for
            // a string it cannot parse.
            int color = Color.parseColor(progressColor);
            progressView.setBackgroundColor(color);
            // The label shows the value's display name, with a percent sign when isSupportPercent
            // is set, in the bar's color.
            String labelText = isSupportPercent ? data.getDataValueName() + "%" : String.valueOf(data.getDataValueName());
            labelView.setText(labelText);
            labelView.setTextColor(color);
        }
    }
}
