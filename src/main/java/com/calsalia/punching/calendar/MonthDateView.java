/*
 * Custom Android view that draws one month as a grid of 6 rows by 7 columns, with day numbers, a
 * circle on the selected date and a coloured dot on days that have punch records. Each onDraw
 * recomputes the cell size from the view size and gets the day count and first-day offset from
 * CalendarUtils. It also fills dayGrid with day numbers, so a later tap can be mapped back to a
 * day. onTouchEvent treats a small movement as a tap, which selects the tapped day and notifies
 * DateClick if a listener is set. A horizontal swipe of more than 300 px changes the month
 * instead. year, month and day hold the displayed month and day, with month zero-based as in
 * Calendar; selectedDate holds the highlighted date as a yyyy-MM-dd string.
 */
package com.calsalia.punching.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calsalia.punching.bean.PunchRecodeBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.DateUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.log.LogUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

public class MonthDateView extends View {
    private int cellHeight; //行高
    private int cellWidth;  //列宽
    private Paint selectPaint;
    private Paint checkPaint;
    private Paint dayPaint;
    private String dayText;
    private DateClick dateClickListener;

    /**
     * These start as the current date, but setSelectedDate overwrites them with the selected date.
     */
    private int todayYear;  //今年
    private int todayMonth; //今月
    private int todayDay;   //今天

    /**
     * month is zero-based as in Calendar.MONTH, so all text output adds 1.
     */
    private int year;       //所属年
    private int month;      //所属月
    private int day;        //所属日
    /**
     * Day number per cell, with 0 for cells outside the month. It is rebuilt in every onDraw and
     * read by selectDateAt, so taps rely on a completed draw.
     */
    private int[][] dayGrid;    //日期所属行上的位置
    private int day_color = Color.parseColor("#333333");    //日期颜色
    private int selectBGColor = Color.parseColor("#0084FF");    //选中日期背景色
    private int selectedTextColor = Color.parseColor("#ffffff");
    private int normalCheckColor = Color.parseColor("#00BD9A");    //打卡正常点的颜色
    private int abnormalCheckColor= Color.parseColor("#FF5A32");
    /**
     * Used in sp for the text size, and unscaled, in pixels, for the dot radius daySize / 2.
     */
    private int daySize = 16;   //日期和标记字体大小
    /**
     * Position at ACTION_DOWN, compared with the ACTION_UP position to tell a tap from a swipe.
     */
    private int touchDownX = 0;
    private int touchDownY = 0;
    /**
     * onDraw compares this string with the zero-padded yyyy-MM-dd text it generates, so only that
     * exact format gets the circle.
     */
    private String selectedDate;    //当前选中日期例 2017-02-12
    private DisplayMetrics displayMetrics;
    /**
     * Punch records, matched to cells by a date string in the same yyyy-MM-dd format.
     */
    private List<PunchRecodeBean.DataBean> daysHasThingList;
    private TextView yearMonthTextView;
    private int daysInMonth; //该月有多少天
    /**
     * 1-based column of day 1 in the first row: onDraw places day n at index n + firstDayOffset -
     * 2.
     */
    private int firstDayOffset;//第一天在满格子第几位

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Color.parseColor("#CCCCCC");
        displayMetrics = getResources().getDisplayMetrics();
        Calendar calendar = Calendar.getInstance();
        dayPaint = new Paint();
        selectPaint = new Paint();
        checkPaint = new Paint();
        dayPaint.setAntiAlias(true); //抗锯齿
        selectPaint.setAntiAlias(true);
        checkPaint.setAntiAlias(true);
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, hence the + 1; month index 2 and day 5 give the suffix
        // -03-05.
        selectedDate = todayYear + "-" + formatTwoDigits(todayMonth + 1) + "-" + formatTwoDigits(todayDay);
        setCurrentDate(todayYear, todayMonth, todayDay);
    }

    /**
     * 根据行列画个圆
     *
     * @param i
     * @param j
     * @param r
     * @param selectPaint
     * @param canvas
     */
    private void drawCellCircle(int i, int j, float r, Paint selectPaint,
                                Canvas canvas) {
        //计算圆心
        int cx = j * cellWidth + cellWidth / 2;
        // Centre of row i, column j; for example, cellWidth 100 and j 2 give cx 250.
        int cy = i * cellHeight + cellHeight / 2;
        canvas.drawCircle(cx, cy, r, selectPaint);
    }

    /**
     * 更新每座位行宽和列高
     */
    private void updateCellSize() {
        // Integer division over a fixed 7 by 6 grid: a width of 705 px gives 100 px columns and
        // leaves 5 px unused at the right.
        cellWidth = getWidth() / 7;
        cellHeight = getHeight() / 6;
    }


    /**
     * 翻到下个月
     * 若当前选中日为月末，则定位到下个月月末，否则日不变
     */
    public void showNextMonth() {
        int nextYear = year;
        int nextMonth = month;
        int nextDay = day;
        // December rolls over to January of the next year with the day kept; January has 31 days,
        // so any day fits.
        if (month == 11) {
            nextYear += 1;
            nextMonth = 0;
        } else if (CalendarUtils.getDaysInMonth(year, month) == day) {
            // The last day stays the last day: day 30 of a 30-day month becomes day 31 of a 31-day
            // month.
            nextMonth += 1;
            nextDay = CalendarUtils.getDaysInMonth(nextYear, nextMonth);
        } else {
            nextMonth += 1;
            // Any other day is clamped; for example, day 30 moving into a 28-day month becomes 28.
            nextDay = Math.min(day, CalendarUtils.getDaysInMonth(nextYear, nextMonth));
        }
        // selectedDate is not changed, so the circle stays on the old date and is not drawn in the
        // new month.
        setCurrentDate(nextYear, nextMonth, nextDay);
        invalidate();
    }

    /**
     * 当前选中日期
     */
    public String getSelectedDate() {
        return selectedDate;
    }

    public int getSelectedDay() {
        return day;
    }

    public int getSelectedMonth() {
        return month;
    }

    public int getSelectedYear() {
        return year;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cell size is recomputed on every draw so the grid follows size changes; the fresh grid
        // clears day numbers left over from the previous month.
        updateCellSize();
        dayGrid = new int[6][7];
        // scaledDensity converts daySize from sp into pixels.
        dayPaint.setTextSize(daySize * displayMetrics.scaledDensity);
        daysInMonth = CalendarUtils.getDaysInMonth(year, month);
        firstDayOffset = CalendarUtils.getFirstDayOfWeek(year, month);
        //各日涂抹颜色等
        for (int i = 0; i < daysInMonth; i++) {
            dayText = i + 1 + "";
            //获取某行某列
            int row = (i + firstDayOffset - 1) / 7;
            int col = (i + firstDayOffset - 1) % 7;
            dayGrid[row][col] = i + 1;
            //计算文字居中方式
            int textX = (int) (col * cellWidth + (cellWidth - dayPaint.measureText(dayText)) / 2);
            int textY = (int) (row * cellHeight + cellHeight / 2
                    - (dayPaint.ascent() + dayPaint.descent()) / 2);

            //绘制日期文字
            if (dayText.equals(todayDay + "") && todayMonth == month) {
                dayPaint.setColor(day_color);
                canvas.drawText(dayText, textX, textY, dayPaint);
                dayPaint.setStyle(Paint.Style.FILL);
                dayPaint.setTextSize(daySize * displayMetrics.scaledDensity);
            } else {
                dayPaint.setColor(day_color);
                canvas.drawText(dayText, textX, textY, dayPaint);
            }
            //选中日期涂一个实心圈
            String selectedLookDate = year + "-" +
                    formatTwoDigits(month + 1) + "-" +
                    formatTwoDigits(i + 1);
            // The day text has already been drawn, and the filled circle of radius cellWidth / 3
            // covers it. The text is therefore drawn again on top, in selectedTextColor.
            if (selectedLookDate.equals(selectedDate)) {
                selectPaint.setColor(selectBGColor);
                selectPaint.setStrokeWidth(5f);
                drawCellCircle(row, col, cellWidth / 3, selectPaint, canvas);
                dayPaint.setColor(selectedTextColor);
                canvas.drawText(dayText, textX, textY, dayPaint);
            }
            //画个有色点或者无色点
            drawCheckMarks(row, col, year + "-" + formatTwoDigits(month + 1) + "-" + formatTwoDigits(i + 1)
                    , canvas, textX, textY);
            // The label is rewritten on every loop pass with the displayed year and the 1-based
            // month, so it follows each month change on the next draw.
            if(yearMonthTextView != null){
                yearMonthTextView.setText(year + "年" + formatTwoDigits((month + 1)) + "月");
            }
        }
    }

    /**
     * 画正常(绿)点和异常(红)点
     */
    private void drawCheckMarks(int row, int col, String curDate, Canvas canvas
                , int textX, int textY) {
        if (daysHasThingList != null && daysHasThingList.size() > 0){
            for (PunchRecodeBean.DataBean bean : daysHasThingList) {
                List<PunchRecodeBean.DataBean.CheckSubListMsgsBean> checkLists = bean.getCheckSubListMsgs();
                // A matching record with a non-empty check list gets one dot; several records with
                // the same date draw several dots at the same spot.
                if (bean.getDate().equals(curDate) && !CollectionUtils.isEmpty(checkLists)){
                    // Each entry overwrites the colour, so the last entry decides it. The dot is
                    // normal only when both the first and last checks exist and neither has status
                    // 1, and abnormal otherwise; for example, statuses 0 and 2 give normal, and 0
                    // and 1 give abnormal.
                    for (int i = 0; i < checkLists.size(); i++) {
                        PunchRecodeBean.DataBean.CheckSubListMsgsBean.FirstCheckBean firstCheck
                                = checkLists.get(i).getFirstCheck();
                        PunchRecodeBean.DataBean.CheckSubListMsgsBean.LastCheckBean lastCheck
                                = checkLists.get(i).getLastCheck();
                        if (firstCheck != null && firstCheck.getStatus() == 0
                                && lastCheck != null && lastCheck.getStatus() == 0){
                            checkPaint.setColor(normalCheckColor);
                            continue;
                        }
                        if (firstCheck != null && firstCheck.getStatus() != 1){
                            if (lastCheck != null && lastCheck.getStatus() != 1){
                                checkPaint.setColor(normalCheckColor);
                                continue;
                            }
                            checkPaint.setColor(abnormalCheckColor);
                            continue;
                        }
                        checkPaint.setColor(abnormalCheckColor);
                    }
                    checkPaint.setStyle(Paint.Style.FILL);
                    // The dot sits three quarters of the way across the cell and about a quarter
                    // of the way down; for example, cellWidth 100 at column 0 gives x 75. The
                    // radius daySize / 2 is in raw pixels.
                    canvas.drawCircle(cellWidth * col + cellWidth * 0.75f
                            , cellHeight * row + cellHeight * 0.26f, daySize / 2, checkPaint);
                }
            }
        }

    }
    /**
     * 设置当前显示日期
     */
    private void setCurrentDate(int y, int m, int d) {
        // Only moves the displayed month and day; selectedDate is left untouched and no redraw is
        // requested.
        year = y;
        month = m;
        this.day = d;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                // Returning true on ACTION_DOWN keeps the gesture coming to this view, so
                // ACTION_UP arrives.
                return true;
            case MotionEvent.ACTION_UP:
                int lastX = (int) event.getX();
                int lastY = (int) event.getY();
                // A move of under 10 px on both axes counts as a tap, resolved at the midpoint of
                // the down and up points; both thresholds are raw pixels.
                if (Math.abs(lastX - touchDownX) < 10 && Math.abs(lastY - touchDownY) < 10) {
                    performClick();
                    selectDateAt((touchDownX + lastX) / 2, (lastY + touchDownY) / 2);
                }

                //计算手指移动距离，进行上下月切换
                if (lastX - touchDownX > 0 && Math.abs(lastX - touchDownX) > 300) {
                    showPreviousMonth();
                    if (dateClickListener != null) {
                        dateClickListener.onMonthChanged(true);
                    }
                } else if (lastX - touchDownX < 0 && Math.abs(lastX - touchDownX) > 300) {
                    showNextMonth();
                    if (dateClickListener != null) {
                        dateClickListener.onMonthChanged(false);
                    }

                }
                return true;
        }

        // Other actions, such as moves, are consumed as well.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * onClickDate receives the picked date as yyyy-MM-dd, and onMonthChanged fires after the swipe
     * has already switched the month.
     */
    public interface DateClick {
        void onMonthChanged(boolean isPreMonth);   //切换月份，true表示上个月，false表示下一个月

        void onClickDate(String clickYMD);
    }

    /**
     * 对日期补零格式化
     *
     * @param day
     * @return
     */
    public static String formatTwoDigits(int day) {
        // Pads values whose decimal text is one character long: 7 gives "07", 12 gives "12", and 0
        // gives "00", which selectDateAt reads as an empty cell.
        String dayText;
        if (String.valueOf(day).length() == 1) {
            dayText = "0" + day;
        } else {
            dayText = String.valueOf(day);
        }
        return dayText;
    }


    /**
     * The list is kept as given and takes effect on the next draw, because nothing is invalidated
     * here; the setters below behave the same way.
     */
    public void setDaysHasThingList(List<PunchRecodeBean.DataBean> daysHasThingList) {
        this.daysHasThingList = daysHasThingList;
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClickListener = dateClick;
    }

    public void setDaySize(int daySize) {
        this.daySize = daySize;
    }

    public void setDayColor(int dayColor) {
        this.day_color = dayColor;
    }

    public void setSelectBGColor(int selectBGColor) {
        this.selectBGColor = selectBGColor;
    }

    /**
     * 选择的日期
     * @param date 格式： 2017-07-01
     */
    public void setSelectedDate(String date){
        // selectedDate keeps the string exactly as passed, while the displayed and today fields
        // are taken from parsing it.
        this.selectedDate = date;
        Calendar time = Calendar.getInstance();
        try {
            time.setTime(TimeUtils.changeStringToDate("yyyy-MM-dd", date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, time still holds the current moment, so these fields become today's
        // date while selectedDate keeps the unparsed string. No redraw is requested.
        todayYear = time.get(Calendar.YEAR);
        todayMonth = time.get(Calendar.MONTH);
        todayDay = time.get(Calendar.DAY_OF_MONTH);
        year = time.get(Calendar.YEAR);
        month = time.get(Calendar.MONTH);
        day = time.get(Calendar.DAY_OF_MONTH);
    }

    public void setYearMonthTextView(TextView textView){
        this.yearMonthTextView = textView;
    }

    /**
     * 点击某一个日期
     * @param x
     * @param y
     */
    private void selectDateAt(int x, int y) {
        // Integer division maps the point to a cell; for example, y 250 with cellHeight 100 is row
        // 2. The clamps catch the leftover pixels beyond six rows or seven columns.
        int moveRow = y / cellHeight;
        int moveCol = x / cellWidth;
        if(moveRow > 5){
            moveRow = 5;
        }
        if(moveCol > 6){
            moveCol = 6;
        }
        String clickedDay = formatTwoDigits(dayGrid[moveRow][moveCol]);
        // "00" marks a grid cell that holds no day, and a tap on it is ignored.
        if (!"00".equals(clickedDay)) {
            try {
                // Rebuilds yyyyMMdd from the displayed month and reformats it; if that fails, the
                // same yyyy-MM-dd text is assembled by hand.
                selectedDate = DateUtils.ConvertDateFormat(year + formatTwoDigits((month + 1)) + clickedDay, "yyyyMMdd", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
                selectedDate = year+ "-"+ formatTwoDigits(month + 1) + "-" + clickedDay;
            }
            LogUtil.d("MonthDateView", "-------selectedDays--------" + selectedDate);

            // Updates day and redraws to move the circle, then reports the new date to the
            // listener.
            setCurrentDate(year, month, dayGrid[moveRow][moveCol]);
            invalidate();
            if (dateClickListener != null){
                dateClickListener.onClickDate(selectedDate);
            }
        }
    }


    /**
     * 滑动切换到上一个月
     * 若当前选中日为月末，则定位到上个月月末，否则日不变
     */
    public void showPreviousMonth() {
        int preYear = year;
        int preMonth = month;
        int preDay = day;
        // January rolls back to December of the previous year with the day kept; December has 31
        // days, so any day fits.
        if (month == 0) {
            preYear -= 1;
            preMonth = 11;
        } else if (CalendarUtils.getDaysInMonth(year, month) == day) {
            // The last day stays the last day; for example, day 31 of a 31-day month becomes day
            // 30 of a 30-day month.
            preMonth -= 1;
            preDay = CalendarUtils.getDaysInMonth(preYear, preMonth);
        } else {
            preMonth -= 1;
            // Any other day is clamped; for example, day 29 moving back into a 28-day month
            // becomes 28.
            preDay = Math.min(day, CalendarUtils.getDaysInMonth(preYear, preMonth));
        }
        setCurrentDate(preYear, preMonth, preDay);
        invalidate();
    }

}
