package com.selvevio.plugin.common.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式转换
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * Reads date in fromFormat and writes it in toFormat: ("20240305", "yyyyMMdd", "yyyy-MM-dd")
     * gives "2024-03-05". A date that does not parse throws ParseException (its caller then builds
     * the text itself).
     */
    public static String ConvertDateFormat(String date, String fromFormat, String toFormat) throws ParseException {
        if (date == null) {
            return null;
        }
        SimpleDateFormat from = new SimpleDateFormat(fromFormat, Locale.CHINA);
        from.setLenient(false);
        Date parsed = from.parse(date);
        return new SimpleDateFormat(toFormat, Locale.CHINA).format(parsed);
    }
}
