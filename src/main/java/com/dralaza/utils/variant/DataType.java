/*
 * Integer codes for data types, with a lookup from name to code; the codes run from 1 to 12 in the
 * same order as NAMES.
 */
package com.dralaza.utils.variant;

/**
 * 数据类型代码，与Variant使用的代码一致
 */
public final class DataType {
  public static final int STRING = 1;
  public static final int BYTE = 2;
  public static final int SHORT = 3;
  public static final int INTEGER = 4;
  public static final int LONG = 5;
  public static final int FLOAT = 6;
  public static final int DOUBLE = 7;
  public static final int BIGDECIMAL = 8;
  public static final int BOOLEAN = 9;
  public static final int DATE = 10;
  public static final int TIME = 11;
  public static final int TIMESTAMP = 12;

  private static final String[] NAMES = { "string", "byte", "short", "integer", "long", "float",
      "double", "bigdecimal", "boolean", "date", "time", "timestamp" };

  private DataType() {
  }

  /**
   * 类型名称转换为类型代码，忽略大小写；"int" 同 "integer"，未知名称返回0
   */
  public static int nameToType(String name) {
    if (name == null) {
      return 0;
    }
    // Also trims, so " INT " gives INTEGER.
    String lower = name.trim().toLowerCase();
    if (lower.equals("int")) {
      return INTEGER;
    }
    for (int i = 0; i < NAMES.length; i++) {
      if (NAMES[i].equals(lower)) {
        // Relies on code = array position + 1, e.g. "Double" lowers to "double" at index 6 and
        // gives 7; reordering NAMES or the constants breaks this.
        return i + 1;
      }
    }
    return 0;
  }
}
