/*
 * Builds a timeline bar that compares a planned span, from startTime to planEnd, with either the
 * current time or the actual finish. createView inflates the layout and picks up the two
 * descriptor labels. updateStatus then turns the timestamps into ratio, overtime and the two
 * duration texts, and bindViews lays out the text row and the line from those fields. That order
 * is required because updateStatus writes into the descriptor labels and both layout steps read
 * what it computed. An actualEnd of 0 means the task is unfinished.
 */
package com.calsalia.property.framwork.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.ScreenUtil;

import java.math.BigDecimal;
import java.util.Date;

/**
 * des 进度条的页面
 **/
public class TimeBarView {
    private Context context;
    /**
     * Millisecond timestamps; an actualEnd of 0 marks an unfinished task.
     */
    private long startTime;
    private long planEnd;
    private long actualEnd;
    private long now;

    TextView startLable;
    TextView centerDescript;
    TextView endDescript;
    TextView LeftTime;
    TextView centerTime;
    TextView RightTime;

    /**
     * Formatted durations filled by setDurationTexts and shown at the two ends of the text row.
     */
    private String leftText;
    private String rightText;
    /**
     * Share of the bar given to its first segment, set by updateStatus.
     */
    private float ratio = 0;

    /**
     * True when the plan end has passed, with the task either still running or finished late; it
     * selects the overtime styling in layoutLine.
     */
    private boolean overtime = false;

    private LayoutInflater inflater;
    private ImageView dot1;
    private ImageView dot2;
    private ImageView dot3;

    public TimeBarView(Context context, long now, long startTime, long planEnd, long actualEnd) {
        this.context = context;
        this.now = now;
        this.startTime = startTime;
        this.planEnd = planEnd;
        this.actualEnd = actualEnd;
        inflater = LayoutInflater.from(this.context);
    }


    /**
     * Plain end − start in milliseconds; negative when end is earlier.
     */
    public static long elapsedMillis(long start, long end) {
        Date d1 = new Date(start);
        Date d2 = new Date(end);
        return d2.getTime() - d1.getTime();
    }

    /**
     * Pulls the label split away from the ends so the texts do not crowd the edges. Example: ratio
     * 0.97 gives weight 0.72 for LeftTime and 0.28 for RightTime, and 0.02 gives 0.22. Ratios in
     * [0.15, 0.7), or of 1 and above, keep their value.
     */
    private void layoutTextRow(LinearLayout area) {
        startLable = (TextView) area.findViewById(R.id.tv_start_time);
        LeftTime = (TextView) area.findViewById(R.id.LeftTime_timeBar);
        centerTime = (TextView) area.findViewById(R.id.centerTime_timeBar);
        RightTime = (TextView) area.findViewById(R.id.RightTime_timeBar);
        float mratio = 0;
        if (ratio >= 0.95 && ratio < 1) {
            mratio = (float) (ratio - 0.25);
        } else if (ratio >= 0.9 && ratio < 0.95) {
            mratio = (float) (ratio - 0.2);
        } else if (ratio >= 0.85 && ratio < 0.9) {
            mratio = (float) (ratio - 0.15);
        } else if (ratio >= 0.8 && ratio < 0.85) {
            mratio = (float) (ratio - 0.05);
        } else if (ratio >= 0.7 && ratio < 0.8) {
            mratio = (float) (ratio - 0.1);
        } else if (ratio >= 0 && ratio < 0.05) {
            mratio = (float) (ratio + 0.2);
        } else if (ratio >= 0.05 && ratio < 0.1) {
            mratio = (float) (ratio + 0.15);
        } else if (ratio >= 0.1 && ratio < 0.15) {
            mratio = (float) (ratio + 0.1);
        } else {
            mratio = ratio;
        }
        {
            LeftTime.setVisibility(View.VISIBLE);
            centerTime.setVisibility(View.GONE);
            // The start label is fixed to "0" and centerTime is hidden, so only the two end texts
            // show.
            startLable.setText("0");
            LeftTime.setText(leftText);
            RightTime.setText(rightText);
            LogUtil.d("mratio-----" + mratio);
            LeftTime.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, mratio));
            RightTime.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, (1 - mratio)));
            // The descriptor labels use the same weights, which keeps each one under its end text.
            centerDescript.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, mratio));
            endDescript.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, (1 - mratio)));
        }
    }

    public View createView() {
        View view = inflater.inflate(R.layout.layout_timebar, null);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout bottomTextlay = (LinearLayout) view.findViewById(R.id.ll_time_bottom_text);
        bottomTextlay.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        centerDescript = (TextView) bottomTextlay.findViewById(R.id.tv_center_descript);
        endDescript = (TextView) bottomTextlay.findViewById(R.id.tv_end_descript);

        // centerDescript and endDescript must already be found here, since updateStatus sets their
        // text.
        updateStatus();
        bindViews(view);

        return view;
    }


    private void bindViews(View view) {
        LinearLayout lineLine = (LinearLayout) view.findViewById(R.id.container_text_timebar);
        lineLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The text row is laid out first, so its weights use ratio before layoutLine turns a 0
        // into 0.05.
        layoutTextRow(lineLine);

        LinearLayout textLine = (LinearLayout) view.findViewById(R.id.container_line_timebar);
        textLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutLine(textLine);
    }

    private void layoutLine(LinearLayout area) {
        dot1 = (ImageView) area.findViewById(R.id.dot1_timeBar);
        dot2 = (ImageView) area.findViewById(R.id.dot2_timeBar);
        dot3 = (ImageView) area.findViewById(R.id.dot3_timeBar);
        View line1 = area.findViewById(R.id.line1_timeBar);
        // A zero ratio becomes 0.05 so the first segment still shows; each segment is 2dp tall and
        // the weights split the width between them.
        if (ratio == 0) {
            ratio += 0.05;
        }
        line1.setLayoutParams(new LinearLayout.LayoutParams(0, (int) (2 * ScreenUtil.getDensity(context)), ratio));

        View line2 = area.findViewById(R.id.line2_timeBar);
        line2.setLayoutParams(new LinearLayout.LayoutParams(0, (int) (2 * ScreenUtil.getDensity(context)), 1 - ratio));
        // Overtime uses the due-time dot images and shows the third dot; in every case line1 spans
        // the ratio part and line2 the rest.
        if (overtime) {

            line2.setBackgroundResource(R.color.c1);
            line1.setBackgroundResource(R.color.c7);
            LeftTime.setTextColor(context.getResources().getColor(R.color.c4));
            dot1.setImageDrawable(context.getResources().getDrawable(R.drawable.icons_other_due_time_hui));
            dot2.setImageDrawable(context.getResources().getDrawable(R.drawable.icons_other_due_time_red));
            dot3.setImageDrawable(context.getResources().getDrawable(R.drawable.icons_other_due_time_red));
            dot3.setVisibility(View.VISIBLE);
        } else {

            // A ratio of exactly 1 arises when the plan end is reached with no overrun, because
            // now or actualEnd equals planEnd. line2 then has zero weight and the third dot is
            // hidden, and the dot images are left as inflated.
            if (ratio == 1) {
                LeftTime.setTextColor(context.getResources().getColor(R.color.crm_time_bar_color));
                line1.setBackgroundResource(R.color.crm_time_bar_color);
                line2.setBackgroundResource(R.color.c7);
                dot3.setVisibility(View.GONE);
            } else {

                line1.setBackgroundResource(R.color.crm_time_bar_color);
                line2.setBackgroundResource(R.color.c7);
                LeftTime.setTextColor(context.getResources().getColor(R.color.c4));
                dot1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_crm_time_bar_green_dot));
                dot2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_crm_time_bar_green_dot));
                dot3.setImageDrawable(context.getResources().getDrawable(R.drawable.icons_other_due_time_hui));

                dot3.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateStatus() {
        // All three spans are measured from startTime, so the ratios compare like with like.
        long planDuration = elapsedMillis(startTime, planEnd);
        long elapsedPlan = elapsedMillis(startTime, now);
        long elapsedActual = elapsedMillis(startTime, actualEnd);


        // 在未完成情况下的对比操作
        if (actualEnd == 0) {
            // Returning here leaves ratio 0, overtime false and both duration texts null for the
            // layout steps.
            if (planDuration < 0) {
                //计划结束时间早于计划开始时间，不处理
                return;
            }

            // The left text reads 0.0 hours against the full plan; layoutLine later raises the
            // zero ratio to 0.05.
            if (elapsedPlan <= 0) {
                //当前时间比计划开始时间还小，进入待开始状态;

                float rate = planDuration / 1000f / 60f / 60f;
                if (Float.compare(rate, 24f) > 0) {

                } else {

                }
                overtime = false;
                ratio = 0;
                setDurationTexts(0, planDuration);
                centerDescript.setText("当前");
                endDescript.setText("计划结束");
            } else {

                //b)根据当前系统的日期时间与计划结束时间对比，确定进度条长度（超期情况下需更新）
                long delay = elapsedPlan - planDuration;
                if (delay > 0) {
                    //超出计划时间未完成
                    float rate = elapsedPlan / 1000f / 60f / 60f;
                    if (Float.compare(rate, 24f) > 0) {

                    } else {

                    }
                    overtime = true;
                    // The planned span becomes the first share of the whole elapsed time. Example:
                    // a 10h plan with now 12.5h after the start gives ratio 0.8, texts of 10.0 and
                    // 12.5 hours, and a 2.5h overrun.
                    ratio = (float) planDuration / elapsedPlan;

                    setDurationTexts(planDuration, elapsedPlan);
                    centerDescript.setText("计划结束");
                    endDescript.setTextColor(context.getResources().getColor(R.color.c1));

                    float delayMintute = delay / 1000f / 60f;
                    float delayHour = delayMintute / 60f;
                    // Overruns above 24h are shown in days, from 60 minutes up in hours, and
                    // otherwise in minutes, rounded half-up to one decimal: 30h gives 1.25 days,
                    // shown as 1.3.
                    if (Float.compare(delayHour, 24f) > 0) {
                        endDescript.setText("超时" + new BigDecimal(delayHour / 24f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "天");
                    } else if (Float.compare(delayMintute, 60f) >= 0) {
                        endDescript.setText("超时" + new BigDecimal(delayHour).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "小时");
                    } else {
                        endDescript.setText("超时" + new BigDecimal(delayMintute).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "分钟");
                    }

                } else {
                    //比计划开始时间晚，计划结束时间还没到
                    float rate = planDuration / 1000f / 60f / 60f;
                    if (Float.compare(rate, 24f) > 0) {

                    } else {

                    }
                    overtime = false;
                    // Here planDuration is at least elapsedPlan and above 0, so the ratio lies in
                    // (0, 1]; 3h into a 12h plan gives 0.25, and now equal to planEnd gives 1.
                    ratio = (float) (elapsedPlan) / planDuration;

                    setDurationTexts(elapsedPlan, planDuration);
                    centerDescript.setText("当前");
                    endDescript.setText("计划结束");
                }
            }
        } else {//在完成情况下的对比操作(未超时和超时)

            if (planDuration < 0) {
                //计划结束时间早于计划开始时间，不处理
                return;
            }
            if (elapsedActual <= 0) {
                //实际时间莫名还比计划开始时间还小，进入待开始状态;
                centerDescript.setText("实际完成");
                endDescript.setText("计划结束");
                ratio = 0;
                // The full plan goes on the right with 0.0 hours on the left, as in the unfinished
                // not-started case.
                setDurationTexts(0, planDuration);
                overtime = false;
            } else {

                if (actualEnd < planEnd) {
                    //未超出计划时间完成
                    centerDescript.setText("实际完成");
                    endDescript.setText("计划结束");


                    // An early finish gives a ratio below 1; for example, 6h done of an 8h plan
                    // gives 0.75.
                    ratio = (float) elapsedActual / (float) planDuration;
                    setDurationTexts(elapsedActual, planDuration);
                    overtime = false;

                } else if (actualEnd > planEnd) {

                    //超出计划时间完成
                    centerDescript.setText("计划结束");

                    // A late finish mirrors the running overtime case: the planned span over the
                    // actual span, with the overrun actualEnd − planEnd formatted below.
                    ratio = (float) planDuration / (float) elapsedActual;

                    endDescript.setTextColor(context.getResources().getColor(R.color.c1));

                    setDurationTexts(planDuration, elapsedActual);

                    float delayMintute = (elapsedActual - planDuration) / 1000f / 60f;
                    float delayHour = delayMintute / 60f;
                    if (Float.compare(delayHour, 24f) > 0) {
                        endDescript.setText("超时" + new BigDecimal(delayHour / 24f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "天");
                    } else if (Float.compare(delayMintute, 60f) >= 0) {
                        endDescript.setText("超时" + new BigDecimal(delayHour).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "小时");
                    } else {
                        endDescript.setText("超时" + new BigDecimal(delayMintute).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "分钟");
                    }
                    overtime = true;
                } else {
                    // Finishing exactly at planEnd gives ratio 1, and endDescript keeps its
                    // inflated text.
                    overtime = false;
                    ratio = (float) planDuration / (float) elapsedActual;

                    centerDescript.setText("实际完成");

                    setDurationTexts(planDuration, elapsedActual);

                }
            }
        }
    }

    /**
     * Both spans are turned into hours, then shown in days when above 24 and in hours otherwise,
     * with one decimal rounded half-up: 36h (129,600,000 ms) gives 1.5 days, exactly 24h gives
     * 24.0 hours, and 90 minutes gives 1.5 hours.
     */
    private void setDurationTexts(long leftMs, long rightMs) {
        float leftMintute = leftMs / 1000f / 60f / 60f;
        if (Float.compare(leftMintute, 24f) > 0) {
            leftText = new BigDecimal(leftMintute / 24f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "天";
        } else {
            leftText = new BigDecimal(leftMintute).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "小时";
        }
        float rightMintute = rightMs / 1000f / 60f / 60f;
        if (Float.compare(rightMintute, 24f) > 0) {
            rightText = new BigDecimal(rightMintute / 24f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "天";
        } else {
            rightText = new BigDecimal(rightMintute).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "小时";
        }
    }
}
