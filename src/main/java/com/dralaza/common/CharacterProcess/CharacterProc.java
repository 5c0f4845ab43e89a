package com.dralaza.common.CharacterProcess;

/**
 * <p>Description:
 * 字符处理类</p>
 */
public class CharacterProc {

  /*敏感字符测试方法，测试字符串中是否 包含特殊字符，如果包含，转换为可显示格式*/
  public String TestSensitive(String strfield) {
    // "&" is escaped first so the "&" inside the entities added by the later steps is not escaped
    // a second time.
    if (strfield.indexOf("&") != -1)
      strfield = replace(strfield, "&", "&amp;");

    if (strfield.indexOf("<") != -1)
      strfield = replace(strfield, "<", "&lt;");

    if (strfield.indexOf(">") != -1)
      strfield = replace(strfield, ">", "&gt;");

    if (strfield.indexOf("\"") != -1)
      strfield = replace(strfield, "\"", "&quot;");

    if (strfield.indexOf("'") != -1)
      strfield = replace(strfield, "'", "&apos;");

    // "%" becomes "$" rather than an entity.
    if (strfield.indexOf("%") != -1)
      strfield = replace(strfield, "%", "$");

    return strfield;
  }

  /**
   * 替换字符方法，把字符串中一个指定的字符串替换成新的字符串
   *
   * @param str String
   * @param rpstr String
   * @param cpstr String
   * @return String
   */
  private String replace(String str, String rpstr, String cpstr) {
    // Example: replace("a&b&", "&", "&amp;") pads to "a&b& ", splits to ["a","b"," "], joins to
    // "a&amp;b&amp; &amp;", cuts the last "&amp;" and drops the padding: "a&amp;b&amp;".
    String strs = "";
    int is = (str.length()) - 1;
    String temp = str.substring(is, is + 1);
    // split drops trailing empty pieces, so a trailing match is kept by padding with a space that
    // is removed again at the end.
    boolean padded = temp.equals(rpstr);
    if (padded) {
      str += " ";
    }
    String[] strv = str.split(rpstr);
    for (int i = 0; i < strv.length; i++) {
      strv[i] += cpstr;
      strs += strv[i];
    }
    int point = strs.lastIndexOf(cpstr);
    strs = strs.substring(0, point);
    // Only the padding goes; spaces of the input itself stay.
    return padded ? strs.substring(0, strs.length() - 1) : strs;
  }

  /**
   * 替换字符方法，用指定字符分割符，根据给定的相对路径，判断当前路径深度
   *
   * @param url String
   * @param c char
   * @return String
   */
  public String AbsolutePath(String url, char c) {
    String nurl = "";
    char[] uc = url.toCharArray();
    int ipos = url.indexOf(c);
    if (ipos == 0) {
      url = url.substring(1);
    }
    StringBuffer stbf = new StringBuffer();
    // The first separator adds "..", every later separator adds "/..".
    for (int i = 0; i < uc.length; i++) {
      if (stbf.length() == 0) {
        if (uc[i] == c) {
          stbf.append("..");
        }
      } else {
        if (uc[i] == c) {
          stbf.append("/..");
        }
      }
    }
    // Example: "/a/b/c" with '/' builds "../../.." and returns "../../", one ".." per separator
    // except the last.
    nurl = stbf.toString();
    int point = 0;
    // The built string only holds '/', so both branches cut at '/'; any other separator gives
    // point 0 and an empty result.
    if (c == '/')
      point = nurl.lastIndexOf('/') + 1;
    else if(c == '\\')
      point = nurl.lastIndexOf('/') + 1;
    nurl = nurl.substring(0, point);
    return nurl;
  }

}
