/*
 * Draws one list row for each check entry of a day: the check name, the scheduled start and end,
 * and the first and last punch times, each with a green or red status dot. getView reuses rows
 * through ViewHolder, which bindViews fills once for each inflated row. Rows are recycled, so for
 * a non-null item every branch sets each view's text, image or visibility, and nothing carries
 * over from an earlier item. When the schedule's start and end fall on the same date, only the
 * time parts are shown; otherwise the full strings are shown.
 */
package com.calsalia.punching.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.punching.R;
import com.calsalia.punching.bean.PunchRecodeBean;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

/**
 * @Description 考勤记录适配器
 */

public class PunchRecordAdapter extends BaseAdapter<PunchRecodeBean.DataBean.CheckSubListMsgsBean> {

    public PunchRecordAdapter(Context context, List<PunchRecodeBean.DataBean.CheckSubListMsgsBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is supplied; otherwise the holder
        // stored in its tag is reused.
        if(convertView==null){
            holder=new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_record_listview, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // mList is the list passed to the constructor, which the activity refills in place.
        PunchRecodeBean.DataBean.CheckSubListMsgsBean itemData = mList.get(position);
        if(itemData != null){

            //打卡类型名称
            if(TextUtils.isEmpty(itemData.getCheckName())){
                holder.tvCheckName.setVisibility(View.GONE);
            }else{
                holder.tvCheckName.setVisibility(View.VISIBLE);
                holder.tvCheckName.setText(itemData.getCheckName());
            }

            //规定时间
            boolean isAcrossDay = false;//跨天
            // Both schedule strings are split on a space into a date part and a time part. For
            // example, a start of "A 09:00" and an end of "A 18:00" share "A", so the tips show
            // "09:00" and "18:00". An end of "B 06:00" sets isAcrossDay instead, and both full
            // strings are shown.
            if(!TextUtils.isEmpty(itemData.getWorkStart()) && !TextUtils.isEmpty(itemData.getWorkEnd())){
                String[] startTime = itemData.getWorkStart().split(" ");
                String[] endTime = itemData.getWorkEnd().split(" ");
                if(!startTime[0].equals(endTime[0])){//跨天
                    isAcrossDay = true;
                    holder.tvRecordTimeTipFirst.setText(String.format(Util.getString(R.string.punch_record_time_should_first),itemData.getWorkStart()));
                    holder.tvRecordTimeTipSecond.setText(String.format(Util.getString(R.string.punch_record_time_should_last),itemData.getWorkEnd()));
                }else{
                    holder.tvRecordTimeTipFirst.setText(String.format(Util.getString(R.string.punch_record_time_should_first),startTime[1]));
                    holder.tvRecordTimeTipSecond.setText(String.format(Util.getString(R.string.punch_record_time_should_last),endTime[1]));
                }
            }else{
                // A missing start or end blanks both tips, so a recycled row never shows another
                // entry's schedule.
                holder.tvRecordTimeTipFirst.setText("");
                holder.tvRecordTimeTipSecond.setText("");
            }

            //上班打卡信息
            PunchRecodeBean.DataBean.CheckSubListMsgsBean.FirstCheckBean firstCheck = itemData.getFirstCheck();
            if(firstCheck != null){
                //首次打卡状态
                if(firstCheck.getStatus()==0){
                    holder.tvRecordTimeAbnormalFirst.setVisibility(View.GONE);
                    holder.ivTipPointFirst.setImageResource(R.drawable.ic_green_point);
                }else{
                    holder.tvRecordTimeAbnormalFirst.setVisibility(View.VISIBLE);
                    holder.ivTipPointFirst.setImageResource(R.drawable.ic_red_point);
                }
                //首次打卡时间
                if(TextUtils.isEmpty(firstCheck.getTime())){
                    holder.tvRecordTimeFirst.setText("");
                }else{
                    // The schedule's isAcrossDay also decides the punch-time format, so punch
                    // times match the format of the tips; on the same day only the text after the
                    // first space is shown.
                    if(isAcrossDay){
                        holder.tvRecordTimeFirst.setText(firstCheck.getTime());
                    }else{
                        holder.tvRecordTimeFirst.setText(firstCheck.getTime().split(" ")[1]);
                    }
                }
            }else{
                // With no first punch, the row shows a red dot and a blank time but hides the
                // abnormal label.
                holder.ivTipPointFirst.setImageResource(R.drawable.ic_red_point);
                holder.tvRecordTimeFirst.setText("");
                holder.tvRecordTimeAbnormalFirst.setVisibility(View.GONE);
            }

            //下班打卡信息
            PunchRecodeBean.DataBean.CheckSubListMsgsBean.LastCheckBean lastCheck = itemData.getLastCheck();
            //末次打卡状态
            if(lastCheck != null){
                // Same status rule as the first punch: 0 gives green with no label, any other
                // value gives red with the label.
                if(lastCheck.getStatus()==0){
                    holder.tvRecordTimeAbnormalSecond.setVisibility(View.GONE);
                    holder.ivTipPointSecond.setImageResource(R.drawable.ic_green_point);
                }else{
                    holder.tvRecordTimeAbnormalSecond.setVisibility(View.VISIBLE);
                    holder.ivTipPointSecond.setImageResource(R.drawable.ic_red_point);
                }
                //末次打卡时间
                if(TextUtils.isEmpty(lastCheck.getTime())){
                    holder.tvRecordTimeSecond.setText("");
                }else{
                    if(isAcrossDay){
                        holder.tvRecordTimeSecond.setText(lastCheck.getTime());
                    }else{
                        holder.tvRecordTimeSecond.setText(lastCheck.getTime().split(" ")[1]);
                    }
                }
            }else{
                // With no last punch, the row shows a red dot and a blank time and hides the
                // abnormal label, as for the first punch.
                holder.ivTipPointSecond.setImageResource(R.drawable.ic_red_point);
                holder.tvRecordTimeSecond.setText("");
                holder.tvRecordTimeAbnormalSecond.setVisibility(View.GONE);
            }
        }
        return convertView;
    }



    /**
     * Holds the views that getView updates, so each recycled row skips the findViewById lookups.
     */
    class ViewHolder{
        private TextView tvCheckName;
        private ImageView ivTipPointFirst;
        private TextView tvRecordTimeTipFirst;
        private TextView tvRecordTimeFirst;
        private TextView tvRecordTimeAbnormalFirst;
        private ImageView ivTipPointSecond;
        private TextView tvRecordTimeTipSecond;
        private TextView tvRecordTimeSecond;
        private TextView tvRecordTimeAbnormalSecond;

        public void bindViews(View view) {
            LinearLayout mLlRecordLayout = ((LinearLayout)view.findViewById(R.id.ll_record_layout));
            tvCheckName = (TextView) view.findViewById(R.id.tv_check_name);
            ivTipPointFirst = (ImageView) view.findViewById(R.id.iv_tip_point_first);
            LinearLayout llRecordFirst = (LinearLayout)view.findViewById(R.id.ll_record_first);
            tvRecordTimeTipFirst = (TextView) view.findViewById(R.id.tv_record_time_tip_first);
            tvRecordTimeFirst = (TextView) view.findViewById(R.id.tv_record_time_first);
            tvRecordTimeAbnormalFirst = (TextView) view.findViewById(R.id.tv_record_time_abnormal_first);
            ivTipPointSecond = (ImageView) view.findViewById(R.id.iv_tip_point_second);
            tvRecordTimeTipSecond = (TextView) view.findViewById(R.id.tv_record_time_tip_second);
            tvRecordTimeSecond = (TextView) view.findViewById(R.id.tv_record_time_second);
            tvRecordTimeAbnormalSecond = (TextView) view.findViewById(R.id.tv_record_time_abnormal_second);
        }
    }
}
