/*
 * Static conversions from any object to the Variant types, with boxing helpers and a translate
 * switch keyed by DataType codes. Every numeric parse goes through toNumber, so Number objects
 * keep their value and text is read as a BigDecimal before narrowing; dates go through
 * DateUtil.toDate.
 */
package com.dralaza.utils.variant;

import com.dralaza.utils.DateUtil;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Variant数据转换工具。null（以及空白文本）转换为 false、0 或 null。
 */
public final class VariantHelper {

  private VariantHelper() {
  }

  /**
   * 数值对象原样返回，文本按十进制数读取，null或空白返回null
   */
  private static Number toNumber(Object value) {
    if (value instanceof Number) {
      return (Number) value;
    }
    if (value == null || value.toString().trim().length() == 0) {
      return null;
    }
    // Non-numeric text throws NumberFormatException from BigDecimal rather than giving 0, e.g.
    // "12a".
    return new BigDecimal(value.toString().trim());
  }

  public static BigDecimal parseBigDecimal(Object value) {
    Number number = toNumber(value);
    // Null casts to a null BigDecimal, and an existing BigDecimal comes back as the same instance.
    if (number == null || number instanceof BigDecimal) {
      return (BigDecimal) number;
    }
    // Goes through toString, so a Double 0.1 gives 0.1 rather than its exact binary value.
    return new BigDecimal(number.toString());
  }

  /**
   * Boolean原样返回，数值非0为true，文本"true"（忽略大小写）为true
   */
  public static boolean parseBoolean(Object value) {
    if (value instanceof Boolean) {
      return ((Boolean) value).booleanValue();
    }
    if (value instanceof Number) {
      // intValue truncates first, so 0.5 gives 0 and therefore false.
      return ((Number) value).intValue() != 0;
    }
    // Any other text, such as "yes" or "1", gives false.
    return value != null && "true".equalsIgnoreCase(value.toString().trim());
  }

  public static byte parseByte(Object value) {
    Number number = toNumber(value);
    // Narrowing follows Number.byteValue, e.g. 300 gives 44, and text such as "1.7" truncates to
    // 1.
    return number == null ? 0 : number.byteValue();
  }

  public static short parseShort(Object value) {
    Number number = toNumber(value);
    return number == null ? 0 : number.shortValue();
  }

  public static int parseInt(Object value) {
    Number number = toNumber(value);
    return number == null ? 0 : number.intValue();
  }

  public static long parseLong(Object value) {
    Number number = toNumber(value);
    return number == null ? 0 : number.longValue();
  }

  public static float parseFloat(Object value) {
    Number number = toNumber(value);
    return number == null ? 0 : number.floatValue();
  }

  public static double parseDouble(Object value) {
    Number number = toNumber(value);
    return number == null ? 0 : number.doubleValue();
  }

  public static Date parseDate(Object value) {
    return DateUtil.toDate(value);
  }

  public static String parseString(Object value) {
    return value == null ? null : value.toString();
  }

  public static Object toObject(boolean value) {
    return Boolean.valueOf(value);
  }

  public static Object toObject(byte value) {
    return Byte.valueOf(value);
  }

  public static Object toObject(short value) {
    return Short.valueOf(value);
  }

  public static Object toObject(int value) {
    return Integer.valueOf(value);
  }

  public static Object toObject(long value) {
    return Long.valueOf(value);
  }

  public static Object toObject(float value) {
    return Float.valueOf(value);
  }

  public static Object toObject(double value) {
    return Double.valueOf(value);
  }

  public static Object toObject(Object value) {
    return value;
  }

  /**
   * 转换为dataType对应的对象，未知类型原样返回
   */
  public static Object translate(int dataType, Object value) {
    switch (dataType) {
      case DataType.STRING:
        return parseString(value);
      case DataType.BYTE:
        // Null is checked here because the parse methods turn null into 0; blank text still
        // becomes 0.
        return value == null ? null : toObject(parseByte(value));
      case DataType.SHORT:
        return value == null ? null : toObject(parseShort(value));
      case DataType.INTEGER:
        return value == null ? null : toObject(parseInt(value));
      case DataType.LONG:
        return value == null ? null : toObject(parseLong(value));
      case DataType.FLOAT:
        return value == null ? null : toObject(parseFloat(value));
      case DataType.DOUBLE:
        return value == null ? null : toObject(parseDouble(value));
      case DataType.BIGDECIMAL:
        // parseBigDecimal already returns null for null or blank input, so no check is needed
        // here.
        return parseBigDecimal(value);
      case DataType.BOOLEAN:
        return value == null ? null : toObject(parseBoolean(value));
      case DataType.DATE:
      case DataType.TIME:
      case DataType.TIMESTAMP:
        // All three date codes give a java.util.Date from DateUtil, not the java.sql types.
        return parseDate(value);
      default:
        // Unknown codes, such as the 0 that nameToType gives for an unknown name, pass the value
        // through unchanged.
        return value;
    }
  }
}
