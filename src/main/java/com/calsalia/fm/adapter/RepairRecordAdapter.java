/*
 * Renders a list of repair records. Each row shows the work order description, the handler, the
 * report, arrival and finish times, and a nested block listing failed parts with their causes.
 * getView picks the connector lines, divider and background from the row's position, fills the
 * text fields and hides any whose value is empty. It then calls fillPartSection, which clears the
 * nested container and adds one inflated view per part through addPartReason. Row views are reused
 * through a ViewHolder in the view's tag, so every field is set again on each bind.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.FmRepairRecordBean;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class RepairRecordAdapter extends BaseAdapter<FmRepairRecordBean.FixDetailDto> {


    public RepairRecordAdapter(Context mContext, List<FmRepairRecordBean.FixDetailDto> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_repair_record, null);
            viewHolder.bindViews(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        FmRepairRecordBean.FixDetailDto fixDetailBean = mList.get(position);


        //控制第一项和最后一项的样式
        if (position == 0) {
            //第一项
            if (mList.size() == 1) {
                viewHolder.bottomDivider.setVisibility(View.GONE);
            } else {
                viewHolder.bottomDivider.setVisibility(View.VISIBLE);
            }
            // The first row hides its top line and shows its bottom line. Its divider shows only
            // when more rows follow, so with a single record the divider is gone.
            viewHolder.topLine.setVisibility(View.GONE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);

            viewHolder.repairContainer.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);
        } else if (position == mList.size() - 1) {
            //最后一项
            viewHolder.bottomDivider.setVisibility(View.GONE);
            // The last row hides its divider and shows its top line. Its bottom line is made
            // INVISIBLE, so it still takes up its space, and the row uses the bottom-corner
            // background.
            viewHolder.bottomLine.setVisibility(View.INVISIBLE);
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.repairContainer.setBackgroundResource(R.drawable.shape_bg_fff_botton_corner_4);
        } else {
            // Middle rows show both lines and the divider. All three views are set in every branch
            // because a recycled row keeps the visibility from its last position.
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.bottomDivider.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
            viewHolder.repairContainer.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);
        }

        //填充数据
        viewHolder.contentText.setText("工单描述:  " + fixDetailBean.getOrderContent());
        // The handler and each time field are hidden when empty or null and shown again otherwise,
        // so a reused row neither keeps an old value nor stays hidden.
        if (TextUtils.isEmpty(fixDetailBean.getHandlerName())) {
            viewHolder.handlerText.setVisibility(View.GONE);
        } else {
            viewHolder.handlerText.setVisibility(View.VISIBLE);
            viewHolder.handlerText.setText("责任人:  " + fixDetailBean.getHandlerName());
        }

        if (TextUtils.isEmpty(fixDetailBean.getCreateTime())) {
            viewHolder.createTimeText.setVisibility(View.GONE);
        } else {
            viewHolder.createTimeText.setVisibility(View.VISIBLE);
            // The stored time is passed to TimeUtils.changeTampToDate with the pattern yyyy-MM-dd
            // HH:mm:ss, and the result is shown after the label.
            viewHolder.createTimeText.setText("报事时间:  " + TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", fixDetailBean.getCreateTime()));
        }

        if (TextUtils.isEmpty(fixDetailBean.getHandleTime())) {
            viewHolder.handleTimeText.setVisibility(View.GONE);
        } else {
            viewHolder.handleTimeText.setVisibility(View.VISIBLE);
            viewHolder.handleTimeText.setText("到达时间:  " + TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", fixDetailBean.getHandleTime()));
        }

        if (TextUtils.isEmpty(fixDetailBean.getFinishTime())) {
            viewHolder.finishTimeText.setVisibility(View.GONE);
        } else {
            viewHolder.finishTimeText.setVisibility(View.VISIBLE);
            viewHolder.finishTimeText.setText("完成时间:  " + TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", fixDetailBean.getFinishTime()));
        }


        // The part block is rebuilt for this record each time the row is bound, after the main
        // fields are filled.
        fillPartSection(viewHolder, fixDetailBean);

        return view;
    }


    private void fillPartSection(ViewHolder viewHolder, FmRepairRecordBean.FixDetailDto fixDetailBean) {
        // The container is cleared first because a reused row still holds the part views added for
        // its earlier record; without this they would pile up.
        viewHolder.reasonContainer.removeAllViews();
        //填充部件原因
        String partName = "";
        for (int i = 0; i < fixDetailBean.getFmOrderPartDtoList().size(); i++) {
            // partName is reset for each part, so a part with neither a name nor a big type does
            // not show the previous part's name. The name falls back to getBigType, and an empty
            // result hides the part line in addPartReason.
            partName = "";
            if (!TextUtils.isEmpty(fixDetailBean.getFmOrderPartDtoList().get(i).getPartName())) {
                partName = fixDetailBean.getFmOrderPartDtoList().get(i).getPartName();
            } else if (!TextUtils.isEmpty(fixDetailBean.getFmOrderPartDtoList().get(i).getBigType())) {
                partName = fixDetailBean.getFmOrderPartDtoList().get(i).getBigType();
            }
            List<FmRepairRecordBean.FixDetailDto.FmOrderPartDtoList.FmOrderCauseDtoList> causeSectionDto = fixDetailBean.getFmOrderPartDtoList().get(i).getFmOrderCauseDtoList();
            addPartReason(viewHolder.reasonContainer, partName, causeSectionDto);
        }
    }


    /**
     * 增加部件和原因
     */
    private void addPartReason(LinearLayout container, String partName, List<FmRepairRecordBean.FixDetailDto.FmOrderPartDtoList.FmOrderCauseDtoList> causeSectionDto) {
        //初始化成员
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_fm_partname_reason, null);
        TextView partNameText = (TextView) view.findViewById(R.id.tv_item_hand);
        TextView reasonText = (TextView) view.findViewById(R.id.tv_item_reason);

        // Cause names are joined with "、" and no trailing separator, so causes A, B and C build
        // "A、B、C". An empty list leaves the string empty, which hides the reason line below.
        String causeNames = "";
        for (int i = 0; i < causeSectionDto.size(); i++) {
            if (i == causeSectionDto.size() - 1) {
                causeNames += causeSectionDto.get(i).getCauseName();
            } else {
                causeNames += causeSectionDto.get(i).getCauseName() + "、";
            }
        }


        if (!TextUtils.isEmpty(partName)) {
            partNameText.setText("故障部件: " + partName);
        } else {
            // The part view is freshly inflated for each call, so hiding it is enough here;
            // nothing has to be made visible again.
            partNameText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(causeNames)) {
            reasonText.setText("故障原因: " + causeNames);
        } else {
            reasonText.setVisibility(View.GONE);
        }

        // Each call appends one part view, so the part views follow the order of the part list.
        container.addView(view);
    }

    /**
     * The lines and divider are the views styled by position; reasonContainer receives the part
     * views added by fillPartSection.
     */
    class ViewHolder {
        private View topLine;
        private View bottomDivider;
        private View bottomLine;
        private LinearLayout reasonContainer;   //container
        private TextView contentText;           //工单描述
        private TextView handlerText;
        private TextView createTimeText;
        private TextView handleTimeText;
        private TextView finishTimeText;
        private LinearLayout repairContainer;   //报修container

        public void bindViews(View view) {
            topLine = view.findViewById(R.id.v_item_ofollow_top);
            bottomDivider = view.findViewById(R.id.v_item_ofollow_bottom);
            reasonContainer = (LinearLayout) view.findViewById(R.id.ll_reason_person);
            //报修部分
            contentText = (TextView) view.findViewById(R.id.tv_item_order_content);
            handlerText = (TextView) view.findViewById(R.id.tv_item_handler_name);
            createTimeText = (TextView) view.findViewById(R.id.tv_item_create_time);
            handleTimeText = (TextView) view.findViewById(R.id.tv_item_handle_time);
            finishTimeText = (TextView) view.findViewById(R.id.tv_item_finish_time);
            repairContainer = (LinearLayout) view.findViewById(R.id.ll_repair);
            bottomLine = view.findViewById(R.id.v_item_ofollow_bottomLine);
        }
    }
}
