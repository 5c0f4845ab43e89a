/*
 * Static string helpers: emptiness checks, character filtering, conversions from objects with
 * defaults, tokenizing and re-reading text in another charset. A null value gets a fixed answer
 * instead of an exception.
 */
package com.dralaza.utils;

import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

/**
 * String checks and conversions shared by the framework.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /**
     * @return true when value is null or "".
     */
    public static boolean isEmpty(String value) {
        // Whitespace counts as content, so " " is not empty; validate trims first if that matters.
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * @return false when value holds any of the given characters.
     */
    public static boolean isValueLegal(String value, String illegalChars) {
        // A null value or a null set of illegal characters counts as legal.
        if (value == null || illegalChars == null) {
            return true;
        }
        for (int i = 0; i < illegalChars.length(); i++) {
            // Each character of illegalChars is searched on its own, e.g. value "a;b" with
            // illegalChars "'; " fails when ';' is found.
            if (value.indexOf(illegalChars.charAt(i)) >= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return "" for null, otherwise the trimmed value.
     */
    public static String validate(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Numbers and numeric text give their int value; anything else gives defaultValue.
     */
    public static int obj2int(Object obj, int defaultValue) {
        if (obj instanceof Number) {
            // intValue truncates fractions, e.g. 3.9 gives 3, and a long outside the int range
            // wraps around.
            return ((Number) obj).intValue();
        }
        if (obj == null) {
            return defaultValue;
        }
        try {
            // The trimmed text must be a whole decimal int, so "3.9" or "12x" gives defaultValue.
            return Integer.parseInt(obj.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * @return null for null, otherwise the text of obj.
     */
    public static String obj2str(Object obj) {
        return obj == null ? null : obj.toString();
    }

    /**
     * @return "" for null, otherwise the text of obj.
     */
    public static String toValidString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * Splits value at each separator, e.g. "a,b" gives {"a", "b"}. Null gives an empty array.
     */
    public static String[] split(String value, String separator) {
        if (value == null) {
            return new String[0];
        }
        // StringTokenizer treats every character of separator as a delimiter and skips empty
        // tokens, e.g. "a,,b" with "," gives {"a", "b"}.
        StringTokenizer tokens = new StringTokenizer(value, separator);
        String[] parts = new String[tokens.countTokens()];
        for (int i = 0; i < parts.length; i++) {
            // Tokens are trimmed, so " a , b " gives {"a", "b"}.
            parts[i] = tokens.nextToken().trim();
        }
        return parts;
    }

    /**
     * Reads the bytes of value in fromCharset as text in toCharset. Null stays null.
     */
    public static String translate(String value, String fromCharset, String toCharset)
            throws UnsupportedEncodingException {
        if (value == null) {
            return null;
        }
        // Turns the text back into its bytes with fromCharset and decodes those bytes with
        // toCharset.
        return new String(value.getBytes(fromCharset), toCharset);
    }

    public static String translateFromISO(String value, String charset)
            throws UnsupportedEncodingException {
        // ISO-8859-1 maps each char below 256 to one byte, so text that was decoded that way gets
        // its original bytes back exactly.
        return translate(value, "ISO-8859-1", charset);
    }
}
