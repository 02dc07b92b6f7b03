/*
 * Formats the current moment, not just the date, in Locale.US, e.g. pattern "yyyyMMdd"; a bad
 * pattern throws IllegalArgumentException.
 */
package com.telnelor.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    /**
     * 按格式输出今天的日期。
     */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
