/*
 * Formats date values as yyyy-MM-dd strings, creating a new SimpleDateFormat on every call. The
 * String and Object overloads parse their input through DateUtil.toDate first, while the Date
 * overload formats directly. The overloads differ in what they return on missing input.
 */
package com.dralaza.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description:  yyyy-MM-dd格式化日期
 */
public class DateConverter {
    /**
     * @Description: STR转YYYY-MM-DD
     */
    public static String toYYYYMMDD(String dateStr) {
        // An empty string comes back unchanged and null gives null. If formatting fails, the stack
        // trace is printed and the method returns null.
        if ("".equals(dateStr)) return dateStr;
        String simpleDate = null;
        if (dateStr != null) {
            Date date = DateUtil.toDate(dateStr);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                simpleDate = sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return simpleDate;
    }

    /**
     * Follows the same steps as the String overload, but there is no empty-string shortcut: null
     * returns null, and a formatting failure prints the stack trace and returns null.
     */
    public static String toYYYYMMDD(Object dateStr) {
        if (dateStr == null) return null;
        String simpleDate = null;
        if (dateStr != null) {
            Date date = DateUtil.toDate(dateStr);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                simpleDate = sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return simpleDate;
    }

    /**
     * @Description:  Date转YYYY-MM-DD
     */
    public static String toYYYYMMDD(Date date) {
        // Unlike the other two overloads, a null date gives the empty string instead of null.
        String simpleDate = "";
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                simpleDate = sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return simpleDate;
    }

    /**
     * Quick check that prints the current date in yyyy-MM-dd form to standard error.
     */
    public static void main(String[] args) {
        Calendar c = Calendar.getInstance();
        Date d = c.getTime();
        System.err.println(toYYYYMMDD(d));
    }
}
