/*
 * Constants pairing each character that CharacterProc escapes with its replacement. The
 * SENSITIVE_CODE fields hold the characters, and the CHANGE_FOR_SCODE field with the same suffix
 * holds what replaces each one, such as "&" becoming "&amp;" and "%" becoming "$".
 */
package com.dralaza.common.CharacterProcess;

/**
 * <p>Description:
 * 字符处理常量类
 * </p>
 */
public class CharacterProcHelper {
  /**
   * 特殊字符
   */
  public final static String SENSITIVE_CODE_I = "&";
  public final static String SENSITIVE_CODE_II = "<";
  public final static String SENSITIVE_CODE_III = ">";
  public final static String SENSITIVE_CODE_V = "'";
  public final static String SENSITIVE_CODE_VI = "\"";
  public final static String SENSITIVE_CODE_VII = "%";
/**
 * 替换特殊字符常量定义
 */
  public final static String CHANGE_FOR_SCODE_I = "&amp;";
  public final static String CHANGE_FOR_SCODE_II = "&lt;";
  public final static String CHANGE_FOR_SCODE_III = "&gt;";
  public final static String CHANGE_FOR_SCODE_V = "&apos;";
  public final static String CHANGE_FOR_SCODE_VI = "&quot;";
  public final static String CHANGE_FOR_SCODE_VII = "$";
}
