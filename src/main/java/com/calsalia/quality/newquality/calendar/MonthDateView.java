/*
 * Draws one month as a grid of 7 columns and 6 rows of day numbers, and turns taps and horizontal
 * swipes into date selection and month changes. year, month and day hold the shown month and a day
 * in it, while selectedDate holds the highlighted date as yyyy-MM-dd text. Each onDraw recomputes
 * the cell size and rebuilds dayGrid, and selectDayAt later reads that grid to map a tap to a day,
 * so a tap needs a prior draw. Listeners get the picked date through onClickDate and each month
 * swipe through onMonthSwiped, and an optional TextView is given the shown year and month while
 * drawing.
 */
package com.calsalia.quality.newquality.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.log.LogUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

/**
 * 月份日历控件
 */
public class MonthDateView extends View {

    private int year;//当前的年
    /**
     * Zero-based like Calendar.MONTH, where 0 is January, which is why every formatted date adds
     * 1.
     */
    private int month;//当前的月
    private int day;//当前是具体哪一天
    private String selectedDate;//具体哪一天 yyyy-MM-dd格式化

    /**
     * Set from the clock in the constructor and replaced by setSelectedDate; onDraw compares
     * todayDay and todayMonth with each drawn cell.
     */
    private int todayYear;//当前动态年份数据
    private int todayMonth;//当前动态月份数据
    private int todayDay;//当前的天数；
    private int daysInMonth;
    private int firstDayOffset;
    private DateClick dateClick;    //日期点击的监听器

    /**
     * Matched by exact string equality with the yyyy-MM-dd text built in onDraw, so entries must
     * use that zero-padded form.
     */
    private List<String> daysWithThings;//有待办事项的日期
    private String dayText;     //每天的numner数据

    /**
     * Indexed as [row][col]; a 0 entry is a cell that holds no day of the shown month.
     */
    private int[][] dayGrid;    //根据当前屏幕高宽，测算出 日时间页面的网格
    /**
     * 绘制天数内容的画笔
     */
    private Paint textPaint;
    /**
     * 绘制圆点的画笔
     */
    private Paint dotPaint;
    /**
     * 天的大小
     */
    private int cellWidth;
    private int cellHeight;
    /**
     * 文字颜色、选中背景色、待办标记颜色、选中文字颜色
     */
    private int dayColor = Color.parseColor("#333333");
    private int selectBgColor = Color.parseColor("#0084FF");
    private int taskColor = Color.parseColor("#FFFF0000");
    private int selectTextColor = Color.parseColor("#ffffff");
    private int daySize = 16;
    private int downX = 0;
    private int downY = 0;

    /**
     * Field initializers run after the View constructor, so getResources() is usable here;
     * scaledDensity turns daySize from sp into pixels.
     */
    private DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();

    private TextView yearMonthView;

    /**
     * 画选中日期的背景圆
     */
    private void drawCellDot(int row, int col, float radius, Paint paint,
                             Canvas canvas) {
        // Centre of the cell at row and col, using the cell size set by the latest onDraw.
        int x = col * cellWidth + cellWidth / 2;
        int y = row * cellHeight + cellHeight / 2;
        canvas.drawCircle(x, y, radius, paint);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final Calendar calendar = Calendar.getInstance();
        textPaint = new Paint();
        dotPaint = new Paint();
        textPaint.setAntiAlias(true);
        dotPaint.setAntiAlias(true);

        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DATE);
        // Zero-padded so it matches the strings onDraw builds for comparison, e.g. month 2 and day
        // 5 give "...-03-05".
        selectedDate = todayYear + "-" + padTwoDigits(todayMonth + 1)
                + "-" + padTwoDigits(todayDay);
        setDate(todayYear, todayMonth, todayDay);
    }

    private void updateCellSize() {
        // Integer division drops the remainder, so up to 6 pixels on the right and 5 at the bottom
        // stay outside the grid.
        cellWidth = getWidth() / 7;
        cellHeight = getHeight() / 6;
    }

    /**
     * 当前日历的下个月份
     */
    public void nextMonth() {
        int nextMonth;
        int nextYear;
        int nextDay;
        nextYear = year;
        nextDay = day;
        // The day is carried over, capped at the next month's length. When it is the last day of
        // the current month, it becomes the last day of the next month, e.g. 30 April moves to
        // 31 May. selectedDate is not changed, so the highlight only shows in the month that
        // holds it.
        if (month == 11) {
            // December rolls over to January of the next year, and the day is kept as is because
            // January has 31 days.
            nextMonth = 0;
            nextYear = year + 1;
        } else if (CalendarHelper.getDaysInMonth(nextYear, month) == nextDay) {
            nextMonth = month + 1;
            nextDay = CalendarHelper.getDaysInMonth(nextYear, nextMonth);
        } else {
            nextMonth = month + 1;
            // Otherwise the day is clamped to the next month's length, e.g. January 30 becomes
            // February 28, or 29 in a leap year.
            nextDay = Math.min(nextDay, CalendarHelper.getDaysInMonth(nextYear, nextMonth));
        }
        setDate(nextYear, nextMonth, nextDay);
        // The redraw makes onDraw rebuild dayGrid for the new month before the next tap is mapped.
        invalidate();
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public int getSelectedDay() {
        // Follows taps and month changes, while selectedDate changes only on a tap or through
        // setSelectedDate.
        return day;
    }

    public int getSelectedMonth() {
        return month;
    }

    public int getSelectedYear() {
        return year;
    }

    /**
     * 布局的实际绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Cell size and grid are recomputed on every draw, so a size change takes effect on the
        // next frame.
        updateCellSize();
        dayGrid = new int[6][7];
        // Reset on each draw because the today branch also sets the text size.
        textPaint.setTextSize(daySize * displayMetrics.scaledDensity);

        daysInMonth = CalendarHelper.getDaysInMonth(year, month);
        // Each cell index is day index plus offset minus 1, so an offset of 1 puts day 1 in column
        // 0; with an offset of 4, day 1 lands in column 3 and day 5 in row 1, column 0.
        firstDayOffset = CalendarHelper.getFirstDayWeek(year, month);
        /**
         * 每个天数绘制数字 和 特殊标记选中
         */
        for (int dateNum = 0; dateNum < daysInMonth; dateNum++) {

            dayText = "" + (dateNum + 1);
            int col = (dateNum + firstDayOffset - 1) % 7;
            // Rows stay within 0 to 5: a 31-day month with an offset of 7 ends at (30 + 7 - 1) / 7
            // = 5.
            int row = (dateNum + firstDayOffset - 1) / 7;
            dayGrid[row][col] = dateNum + 1;

            int x = (int) ((cellWidth * col) + ((cellWidth - textPaint.measureText(dayText)) / 2));
            // y puts the middle of the ascent-to-descent span at the cell centre; ascent() is
            // negative, so the sum is the net offset.
            int y = (int) ((cellHeight * row) + cellHeight / 2 - (textPaint.ascent() + textPaint.descent()) / 2);

            if (dayText.equals("" + todayDay) && todayMonth == month) {
                textPaint.setColor(dayColor);
                canvas.drawText(dayText, x, y, textPaint);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setTextSize(daySize * displayMetrics.scaledDensity);
            } else {
                textPaint.setColor(dayColor);
                canvas.drawText(dayText, x, y, textPaint);
            }

            // The circle is drawn over the number already drawn, so the number is drawn again on
            // top in selectTextColor; the next cell sets dayColor again before drawing.
            if ((year + "-" + padTwoDigits((month + 1)) + "-" + padTwoDigits((dateNum + 1))).equals(selectedDate)) {
                dotPaint.setColor(selectBgColor);
                dotPaint.setStrokeWidth(5);
                drawCellDot(row, col, (cellWidth / 3), dotPaint, canvas);
                textPaint.setColor(selectTextColor);
                canvas.drawText(dayText, x, y, textPaint);
            }

            // Drawn last so the task dot sits above both the number and any selection circle.
            drawTaskMark(row, col, year + "-" + padTwoDigits((month + 1)) + "-" + padTwoDigits((dateNum + 1)), canvas, x, y);
            // Sets the same text on every loop pass, and only after setYearMonthTextView has been
            // called.
            if (yearMonthView != null) {
                yearMonthView.setText(year + "年" + (month + 1) + "月");
            }

        }
    }

    /**
     * 根据给定的父元素给的模式和尺寸，决定最终自己的尺寸
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Keeps the default View sizing, so the size the layout gives is what updateCellSize
        // divides into cells.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN and UP matter: DOWN stores the start point and UP compares the end point
        // against it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                int touchX = (int) event.getX();
                int touchY = (int) event.getY();
                // A move under 10 px on both axes counts as a tap, and the midpoint of the down
                // and up points picks the cell.
                if (Math.abs(touchX - downX) < 10 && Math.abs(touchY - downY) < 10) {
                    performClick();
                    selectDayAt((downX + touchX) / 2, (touchY + downY) / 2);
                }
                // A horizontal move over 300 px is a swipe: rightward shows the previous month and
                // passes true, leftward shows the next month and passes false. Moves between 10
                // and 300 px change nothing.
                if (((touchX - downX) > 0) && (Math.abs(touchX - downX) > 300)) {
                    previousMonth();
                    if (dateClick != null) {
                        dateClick.onMonthSwiped(true);
                    }
                } else if (((touchX - downX) < 0) && (Math.abs(touchX - downX) > 300)) {
                    nextMonth();
                    if (dateClick != null) {
                        dateClick.onMonthSwiped(false);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    public void setDayColor(int dayColor) {
        this.dayColor = dayColor;
    }

    public void setDaySize(int daySize) {
        this.daySize = daySize;
    }

    /**
     * Stored by reference and read on every draw; no redraw is requested here.
     */
    public void setDaysHasThingList(List<String> list) {
        this.daysWithThings = list;
    }

    public void setSelectBGColor(int color) {
        this.selectBgColor = color;
    }

    /**
     * If parsing fails, the Calendar keeps the current time, so the today fields and the shown
     * month fall back to now while selectedDate keeps the given text. No redraw is requested.
     */
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(TimeUtils.changeStringToDate("yyyy-MM-dd", selectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DATE);

        // The shown month also moves to the selected date.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
    }

    public void setYearMonthTextView(TextView view) {
        this.yearMonthView = view;
    }

    /**
     * 接口设置回调
     */
    public interface DateClick {
        public void onClickDate(String date);

        public void onMonthSwiped(boolean isLastMonth);
    }

    /**
     * 待做事项的标识小圆点
     */
    private void drawTaskMark(int row, int col, String dayText, Canvas canvas, int x, int y) {
        if (daysWithThings == null || daysWithThings.size() <= 0) {
            return;
        }
        if (!daysWithThings.contains(dayText)) {
            return;
        }

        dotPaint.setColor(taskColor);
        dotPaint.setStyle(Paint.Style.FILL);
        // The dot sits three quarters of the way across the cell and about a quarter of the way
        // down, near the number's upper right. Its radius is daySize / 2 in raw pixels, e.g. 8 for
        // the default 16.
        canvas.drawCircle(cellWidth * col + (cellWidth * 0.75f), row * cellHeight + (cellHeight * 0.26f), daySize / 2, dotPaint);
    }

    private void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * 月视图的点击当天事件
     */
    private void selectDayAt(int x, int y) {
        // Coordinates are clamped to the last row and column, so a touch in the leftover margin
        // maps to the edge cell.
        int row = y / cellHeight;
        int col = x / cellWidth;
        if (row > 5) {
            row = 5;
        }
        if (col > 6) {
            col = 6;
        }
        // Empty cells hold 0, which pads to "00", so taps outside the month's days are ignored.
        String selDate = padTwoDigits(dayGrid[row][col]);
        if ("00".equals(selDate)) {
            return;
        }
        selectedDate = year + "-" + padTwoDigits((month + 1)) + "-" + selDate;
        LogUtil.d("MonthDateView", "-------selectedDays--------" + selectedDate);
        // Keeps day in step with the tap, so later month changes carry this day.
        setDate(year, month, dayGrid[row][col]);

        // Redraws to move the highlight, then reports the yyyy-MM-dd text to the listener.
        invalidate();
        if (dateClick != null) {
            dateClick.onClickDate(selectedDate);
        }
    }

    /**
     * 设置当前日历的上个月份
     */
    public void previousMonth() {
        int previousMonth;
        int previousYear;
        int previousDay;

        previousYear = year;
        previousDay = day;

        if (month == 0) {
            // January goes to December of the previous year with the day kept, since December has
            // 31 days.
            previousMonth = 11;
            previousYear = year - 1;
        } else if (CalendarHelper.getDaysInMonth(previousYear, month) == previousDay) {
            previousMonth = month - 1;
            // The last day of a month maps to the last day of the previous one, e.g. April 30
            // becomes March 31.
            previousDay = CalendarHelper.getDaysInMonth(previousYear, previousMonth);
        } else {
            previousMonth = month - 1;
            // Otherwise the day is clamped, e.g. March 30 becomes February 28 or 29.
            previousDay = Math.min(previousDay, CalendarHelper.getDaysInMonth(previousYear, previousMonth));
        }

        setDate(previousYear, previousMonth, previousDay);
        invalidate();
    }

    public static String padTwoDigits(int num) {
        // Pads only one-character results: 7 gives "07", 12 gives "12", and 0 gives "00", which
        // selectDayAt treats as an empty cell.
        if (String.valueOf(num).length() == 1) {
            return "0" + num;
        }
        return String.valueOf(num);
    }
}
