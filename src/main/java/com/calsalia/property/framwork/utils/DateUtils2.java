/*
 * Converts between epoch timestamps, date strings and readable Chinese durations. Every formatting
 * or parsing method builds a new SimpleDateFormat from the caller's pattern into the shared static
 * formatter just before using it. parseToSeconds first runs each space-separated half of its input
 * through normalizeTime, so single-digit fields gain a leading zero before parsing. Parsing
 * failures are swallowed and come back as zero results.
 */
package com.calsalia.property.framwork.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {

    //时间格式
    private static SimpleDateFormat formatter;
    /**
     * 获取当前时间戳
     *
     * @return
     */
    public static long currentTimeMillis() {
		/*
		 * 系统此时的毫秒值
		 */
        return System.currentTimeMillis();
    }

    /**
     * 将时间戳转化为指定的时间格式
     * @param format yyyy-MM-dd HH:mm:ss yyyy-MM-dd
     * @param timeMillis 时间戳或版虚拟的时间戳
     */
    public static String formatTimestamp(String format, String timeMillis) {
        if(timeMillis==null || TextUtils.isEmpty(timeMillis) || "null".equals(timeMillis)){
            // Null, empty and the literal text "null" all skip formatting, so this fixed string is
            // returned whatever pattern was passed.
            return "1970-1-1 08:00:00";
        }
        // A 10-digit value is treated as seconds and scaled to milliseconds, e.g. "1429276200"
        // becomes "1429276200000"; any other length is used as milliseconds.
        if(timeMillis.length()==10){//10 的是秒， 13 的是毫秒
            timeMillis = timeMillis+"000";
        }
        Long l = 0L;
        try{
            // A value that fails to parse leaves l at 0, so the epoch instant is formatted in the
            // device time zone.
            l = Long.valueOf(timeMillis);
        }catch(NumberFormatException e){
        }

        formatter = new SimpleDateFormat(format);
        return formatter.format(new Date(l));
    }

    /**
     * 系统当前时间转换为时间戳
     * @return
     */
    public static String currentTimeSeconds() {
        // Integer division drops the millisecond remainder.
        Long time = DateUtils2.currentTimeMillis()/1000;
        return String.valueOf(time);
    }

    /**
     *
     * @param format yyyy-MM-dd HH:mm:ss yyyy-MM-dd
     * @return
     */
    public static String formatCurrentTime(String format) {
        formatter = new SimpleDateFormat(format);
        return formatter.format(new Date());
    }

    /**
     *
     * @param format yyyy-MM-dd HH:mm:ss yyyy-MM-dd
     * @param timeString 2015-04-17 21:10
     * @return 秒
     */
    public static long parseToSeconds(String format, String timeString) {
        /**
         * 1 (空格)把时间字符串处理成 yyyy-MM-dd HH:mm:ss   的格式 各种符合  : -    00:00:00   00:00  -2012-12
         * 2  把 数据 变为 mills
         */
        String cleanTime = null;
        // Only the first two space-separated pieces are used, and date and time are normalized
        // separately, e.g. "2015-4-7 9:5" becomes "2015-04-07 09:05:00".
        if(timeString.trim().contains(" ")){//包含(空格)
            String [] tempTimes = timeString.split(" ");//yy-mm hh:mm:ss
            String y_m = tempTimes[0];
            String h_m = tempTimes[1];
            String cleanYM = normalizeTime(y_m);//转到 yyyy-MM-dd 格式
            String cleanHM = normalizeTime(h_m);//转到 HH:mm:ss 格式
            cleanTime = cleanYM + " " + cleanHM;
        }else{//不包含(空格)--  00:00:00   -2012-10-10 01:30
            String y_m = timeString;
            cleanTime = normalizeTime(y_m);
        }

        // Reached only when the input is blank; a string that still fails to parse below also
        // yields 0 through the untouched l.
        if(cleanTime==null) return 0L;

        //时间格式
        formatter = new SimpleDateFormat(format);
        Long l = 0L;
        try{
            Date date = formatter.parse(cleanTime);
            l = date.getTime();
        }catch (ParseException e){}
        return  l/1000;
    }

    /**
     * A "-" in the text wins over ":" as separator. The pieces are zero-padded to two characters,
     * and a missing second or third piece becomes "00", so "9:5" gives "09:05:00".
     */
    private static String normalizeTime(String timeString){
        /*
		 * 任何格式的时间 都要转为 yyyy-MM-dd HH:mm:ss 格式
		 * yyyy-MM-dd -x
		 * yyyy-MM-dd HH:mm:ss -x
		 * hh:mm:ss -x
		 * yyyy-MM   yy-MM yyyy
		 * HH:mm  , HH , x
		 */

        if(timeString == null || TextUtils.isEmpty(timeString)) return null;
        if("".equals(timeString.trim())) return null;

        String  separator = "" ;
        if(!timeString.contains("-")){
            if(timeString.contains(":")){
                separator = ":";
            }
        }else{
            separator = "-";
        }

        // Text with neither separator is one field, so "7" becomes "07".
        if("".equals(separator)){//无分隔符，只有一个元素
            return timeString.length()==1 ? "0"+timeString : timeString;
        }
        String [] timeArray = timeString.split(separator);//时间数组

        String t1 = "";//第一个元素
        String t2 = "00";//第二个元素
        String t3 = "00";//第三个元素

        if(timeArray==null || timeArray.length == 0){
            t1 = "00";
            t2 = "00";
            t3 = "00";
        }else if(timeArray.length == 1){
            t1 = timeArray[0];
            t2 = "00";
            t3 = "00";
        }else if(timeArray.length == 2){
            t1 = timeArray[0];
            t2 = timeArray[1];
            t3 = "00";
        }else if(timeArray.length == 3){
            t1 = timeArray[0];
            t2 = timeArray[1];
            t3 = timeArray[2];
        }else{
            // More than three pieces leave every field empty, so "1-2-3-4" returns just "--".
            t2 = "";
            t3 = "";
        }

        if(t1.length()==1){//补0
            t1 = "0"+t1;
        }
        if(t2.length()==1){
            t2 = "0"+t2;
        }
        if(t3.length()==1){
            t3 = "0"+t3;
        }
        return t1+separator+t2+separator+t3;
    }

    /**
     * Only the largest unit pair is reported: 90061000 ms is 25 hours, giving day 1 and remainder
     * hour 1, "1天1小时"; 5400000 ms gives "1小时30分钟".
     */
    public static String formatDuration(long duration){  //  毫秒
        StringBuffer times = new StringBuffer("");
        long s_ = duration/1000;//毫秒转为s
        long temp = s_/60;//分钟
        long temp1 = temp/60;//小时总数
        //day 天数
        if(temp1>=24){
            long dayTemp = duration%86400000;
            long hour = dayTemp / 3600000;
            long day = temp1/24;
            if(hour==0){
                times.append(day+"天" );
            }else {
                times.append(day+"天" + hour + "小时" );
            }
        }else if(1<=temp1&&temp1<24){//时+分
            long s = (duration%3600000)/60000;//分钟余数
            if(s==0){
                times.append(temp1 + "小时"  );
            }else {
                times.append(temp1 + "小时" + s+ "分钟" );
            }
        }else if(1<=temp&&temp<60){//分
            long fens = temp;
            times.append(fens + "分钟" );
        }
        // Under one minute, or negative input, matches no branch and returns an empty string.
        return times.toString();
    }

    /**
     * 转化时间为毫秒
     * @param format yyyy-MM-dd HH:mm:ss yyyy-MM-dd
     * @param timeString
     * @return
     */
    public static String parseToMillis(String format, String timeString) {

        formatter = new SimpleDateFormat(format);
        Long l = 0L;
        try{
            Date date = formatter.parse(timeString);
            l = date.getTime();

        }catch (ParseException e){}
        // A failed parse returns "0".
        return  l+"";
    }
}
