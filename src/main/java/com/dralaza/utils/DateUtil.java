/*
 * Static date helpers: text is matched strictly against the patterns in order, and calendar fields
 * are read in the default time zone. toDate accepts a parse only when it uses up the whole trimmed
 * text.
 */
package com.dralaza.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date conversions.
 */
public final class DateUtil {
    /**
     * Longest pattern first, so "2024-05-06 10:20" is not read as a plain date.
     */
    private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };

    private DateUtil() {
    }

    /**
     * @return the Date itself, or the date read from text such as yyyy-MM-dd with optional
     *         HH:mm[:ss]; null when it cannot be read.
     */
    public static Date toDate(Object obj) {
        if (obj instanceof Date) {
            return (Date) obj;
        }
        if (obj == null) {
            return null;
        }
        String text = obj.toString().trim();
        for (int i = 0; i < PATTERNS.length; i++) {
            // A new format for each attempt, since SimpleDateFormat keeps state while parsing and
            // cannot be shared between threads.
            SimpleDateFormat format = new SimpleDateFormat(PATTERNS[i]);
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them into the next year.
            format.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date date = format.parse(text, pos);
            // The index check rejects trailing text, e.g. "2024-05-06x" parses under yyyy-MM-dd
            // but stops at index 10 of 11, so the loop goes on and null follows.
            if (date != null && pos.getIndex() == text.length()) {
                return date;
            }
        }
        return null;
    }

    private static int get(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    public static int getDateYear(Date date) {
        return get(date, Calendar.YEAR);
    }

    /**
     * @return the month from 1 to 12.
     */
    public static int getDateMonth(Date date) {
        // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
        return get(date, Calendar.MONTH) + 1;
    }

    public static int getDateDay(Date date) {
        return get(date, Calendar.DAY_OF_MONTH);
    }
}
