/*
 * Draws one Sunday-first week as seven columns. Each column shows a weekday name above the
 * day-of-month number, with a circle behind the selected date and a dot on dates that have tasks.
 * setWeekByDate derives the seven yyyy-MM-dd dates and two-digit day numbers from a selected date,
 * and onDraw pairs them by index with weekNames. A tap picks a column and reports its date through
 * DayClick.onClickDay, and any larger movement is reported through onWeekSwiped with no new week
 * computed here. setWeekByDate empties the task list, so task dates must be set after it.
 */
package com.calsalia.quality.newquality.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selvevio.plugin.common.library.utils.TimeUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 拿到的数据：选中天，需要高亮；有待办数据的时间，需要有标记。
 * <p>
 * 周日历主体
 */
public class WeekDayView extends View {

    /**
     * Filled by setWeekByDate in Sunday-to-Saturday order; index i matches weekNames[i] and
     * dayNumbers[i].
     */
    private List<String> weekDates;//日期牌签数据：已经转化成年月日的格式
    private List<String> taskDates;//有待办事项的日期列表
    /**
     * Compared by string equality with weekDates, so it must be in yyyy-MM-dd form.
     */
    private String selectedDate;//当前选中的是哪天 yyyy-MM-dd

    private int weekTextSize = 14;           //星期一到星期日的 的 字体尺寸
    private int dayTextWidth;                //星期文字宽度
    private int dayX;                        //每个天数的横坐标
    private int weekdayY;                    //星期文字的Y坐标
    private int taskY;                       //有待办事项的 圆点高度
    private int dayNumberY;                  //日期数字的Y坐标
    /**
     * Set in onDraw and reused by onTouchEvent, so taps are mapped with the width from the last
     * draw.
     */
    private int cellWidth;                   //每个天数占用的格子宽度

    private String[] weekNames = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Two-digit day-of-month strings such as "05", drawn under the weekday names.
     */
    private List<String> dayNumbers;

    //配色参数
    private int normalColor = Color.parseColor("#FFFFFF");
    private int selectColor = Color.parseColor("#0084FF");
    private int selectBgColor = Color.parseColor("#FFFFFF");
    private int taskLabelColor = Color.parseColor("#FF0000");
    private int downX = 0;
    private int downY = 0;

    private DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
    private Paint textPaint;
    private Paint taskPaint;
    private Paint selectBgPaint;

    public WeekDayView(Context context) {
        this(context, null);
    }

    public WeekDayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekDayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new Paint();
        taskPaint = new Paint();
        selectBgPaint = new Paint();

        textPaint.setAntiAlias(true);
        taskPaint.setAntiAlias(true);
        selectBgPaint.setAntiAlias(true);

        // Starts on the week holding today, because a null date falls back to the current date.
        setWeekByDate(null);
    }

    /**
     * 重绘控件
     */
    public void refresh() {
        // Nothing is recomputed here; call setWeekByDate first when the week itself should change.
        invalidate();
    }

    /**
     * 设置哪些天有待办事项
     */
    public void setTaskListDate(List<String> list) {
        // Must come after setWeekByDate, which replaces this list with an empty one.
        this.taskDates = list;
    }

    /**
     * 根据选中日期计算所在星期的7天日期
     */
    public void setWeekByDate(String selectedDate) {
        this.selectedDate = selectedDate;
        // A null or empty input selects today's date in yyyy-MM-dd form.
        if (TextUtils.isEmpty(this.selectedDate)) {
            this.selectedDate = TimeUtils.getDate("yyyy-MM-dd");
        }
        Date dt;
        int whichWeekDay = 0;
        try {
            dt = TimeUtils.changeStringToDate("yyyy-MM-dd", this.selectedDate);
        } catch (ParseException e) {
            // On a parse failure the week of the current time is used, while selectedDate keeps
            // the given text.
            dt = new Date();
        }
        // Date.getDay() returns 0 for Sunday through 6 for Saturday, so subtracting it steps back
        // to the week's Sunday; a Wednesday (3), for example, steps back three days.
        whichWeekDay = dt.getDay();
        Calendar baseCal = Calendar.getInstance();
        baseCal.setTime(dt);
        baseCal.add(Calendar.DAY_OF_MONTH, -whichWeekDay);

        //选中当天所属的星期，算出这个星期所有的时间戳
        weekDates = new ArrayList<>();
        taskDates = new ArrayList<>();
        dayNumbers = new ArrayList<>();

        for (int i = 0; i < 7; i++) {
            // Day i of the week is the start date plus i calendar days.
            Calendar dayCal = (Calendar) baseCal.clone();
            dayCal.add(Calendar.DAY_OF_MONTH, i);
            // Calendar carries month and year boundaries, and the millisecond timestamp is passed
            // as text to the helper for both the day number and the full date.
            long tampTime = dayCal.getTimeInMillis();
            dayNumbers.add(TimeUtils.changeTampToDate("dd", String.valueOf(tampTime)));
            weekDates.add(TimeUtils.changeTampToDate("yyyy-MM-dd", String.valueOf(tampTime)));
        }
    }

    public List<String> getWeekDates() {
        return weekDates;
    }

    /**
     * 绘制星期、日期数字、选中背景和待办标记
     */
    @Override
    protected void onDraw(Canvas canvas) {
        final int w = getWidth();
        final int h = getHeight();
        textPaint.setStyle(Paint.Style.FILL);
        // The text size is weekTextSize in sp, converted to pixels.
        textPaint.setTextSize(weekTextSize * displayMetrics.scaledDensity);
        cellWidth = w / 7;

        for (int i = 0; i < weekNames.length; i++) {
            dayTextWidth = (int) textPaint.measureText(weekNames[i]);
            dayX = i * cellWidth + (cellWidth - dayTextWidth) / 2;
            // These vertical positions depend only on the height and the paint, so they come out
            // the same for every column.
            weekdayY = (int) (h / 4 + textPaint.descent() * 2);
            taskY = (int) (h / 4 + textPaint.descent() * 3);
            // Subtracting the negative ascent puts the top of the number at half the height.
            dayNumberY = (int) (h / 2 - textPaint.ascent());

            // Only the column whose date equals selectedDate gets the circle and selectColor; the
            // circle is drawn first so the text lands on top.
            if (weekDates.get(i).equals(selectedDate)) {
                selectBgPaint.setColor(selectBgColor);
                // The circle is centred a little right of where the column's text starts, with a
                // radius of 1.6 times the weekday text width.
                canvas.drawCircle(dayX + (dayTextWidth * 0.56f), h / 2 - selectBgPaint.descent() * 1.2f, dayTextWidth * 1.6f, selectBgPaint);
                textPaint.setColor(selectColor);
                canvas.drawText(weekNames[i], dayX, weekdayY, textPaint);
                canvas.drawText(dayNumbers.get(i), dayX, dayNumberY, textPaint);
            } else {
                textPaint.setColor(normalColor);
                canvas.drawText(weekNames[i], dayX, weekdayY, textPaint);
                canvas.drawText(dayNumbers.get(i), dayX, dayNumberY, textPaint);
            }
            // Each matching entry draws a fixed 8 px dot above and to the right of the weekday
            // name; duplicate entries draw over the same spot.
            for (int j = 0; j < taskDates.size(); j++) {
                if (weekDates.get(i).equals(taskDates.get(j))) {
                    taskPaint.setColor(taskLabelColor);
                    canvas.drawCircle(dayX + (dayTextWidth * 1.3f), taskY - (dayTextWidth * 1.2f), 8, taskPaint);
                }
            }
        }
    }

    /**
     * 根据父容器传过来的MeasureSpec模式和尺寸，确定自己的尺寸；
     * AT_MOST（wrap_content）时使用默认尺寸
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //通过传入的限制 和 模式 做一次重新测量
        int widthsize = MeasureSpec.getSize(widthMeasureSpec);//只取得尺寸信息
        int widthmode = MeasureSpec.getMode(widthMeasureSpec);//只取得模式的种类
        int heightsize = MeasureSpec.getSize(heightMeasureSpec);
        int heightmode = MeasureSpec.getMode(heightMeasureSpec);

        // With wrap_content, the size is a default in dp, capped by the size the parent offered.
        if (heightmode == MeasureSpec.AT_MOST) {
            // At density 2, for example, a wrap_content height is at most 60 px and a wrap_content
            // width at most 600 px; EXACTLY and UNSPECIFIED keep the given size.
            heightsize = Math.min(heightsize, (int) (30 * displayMetrics.density));
        }
        if (widthmode == MeasureSpec.AT_MOST) {
            widthsize = Math.min(widthsize, (int) (100 * 3 * displayMetrics.density));
        }
        //最终给View的尺寸，也就是给自己的尺寸
        setMeasuredDimension(widthsize, heightsize);
    }

    /**
     * 点击选中某天；非点击的滑动通知回调
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // An UP within 10 px of the down point is handled like a tap. Any larger movement
            // calls onWeekSwiped once for the gesture.
            case MotionEvent.ACTION_UP:
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                if (Math.abs(touchX - downX) < 10 && Math.abs(touchY - downY) < 10) {
                    performClick();
                    // The midpoint x divided by the cell width gives the column, capped at 6 for
                    // the leftover margin. With a 700 px width each cell is 100 px, so x = 250
                    // picks index 2, a Tuesday.
                    int what_day = (touchX + downX) / 2 / cellWidth;
                    if (what_day > 6) {
                        what_day = 6;
                    }
                    // The tap updates selectedDate, reports it, then redraws to move the
                    // highlight.
                    selectedDate = weekDates.get(what_day);
                    Log.d("WeekDayView", "-------selectedDays--------" + weekDates.get(what_day));
                    if (dayClick != null) {
                        dayClick.onClickDay(selectedDate);
                    }
                    invalidate();
                } else {
                    if (dayClick != null) {
                        // Any non-tap, including a vertical drag, reports a swipe with no
                        // direction.
                        dayClick.onWeekSwiped();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Set only by onTouchEvent, from the latest UP event.
     */
    private int touchX, touchY;   //记录触屏的  落点

    public void setNormalDayColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public interface DayClick {
        public void onClickDay(String date);    //接受交互后的 天数 date

        public void onWeekSwiped();
    }

    private DayClick dayClick;

    public void setOnDayClick(DayClick dayClick) {
        this.dayClick = dayClick;
    }

    /**
     * 设置选中控件的背景色
     */
    public void setSelectBgColor(int color) {
        this.selectBgColor = color;
    }

    public void setTaskLabelColor(int taskLabelColor) {
        this.taskLabelColor = taskLabelColor;
    }

    public void setWeekSize(int size) {
        this.weekTextSize = size;
    }

    public void setWeekString(String[] names) {
        // Read by index alongside weekDates in onDraw, where the array's length sets how many
        // columns are drawn.
        this.weekNames = names;
    }

}
