/*
 * Declares an empty public class with no fields or methods.
 */
package com.dralaza.data.sql;

public class SqlUtil {
}
