/*
 * Replaces every <msg:key> marker in a string with the value MapResource holds for the trimmed
 * key, keeping the text around the markers. doMacroReplace consumes currStr from the left,
 * appending to sb and recursing once per marker, so an instance serves one call, and
 * getMacroReplaced makes a fresh one each time.
 */
package com.dralaza.common.resource;

/**
 * 解析<msg:xxx>格式的字符串为i18n的字符串
 *
 */
public class MacroReplace {
	private String src = null;

	StringBuffer sb = new StringBuffer();

	String currStr = null;

	public MacroReplace(String src) {
		this.src = src;
		currStr = this.src;
	}

	public String doMacroReplace() {
		int bpos = currStr.indexOf("<msg:");
		if (bpos > -1) {
			sb.append(currStr.substring(0, bpos));
			currStr = currStr.substring(bpos + "<msg:".length());
			int epos = currStr.indexOf('>');
			if (epos > -1) {
				String currMacroKey = currStr.substring(0, epos);
				String currMacroValue = findMacroValue(currMacroKey);
				sb.append(currMacroValue);

				currStr = currStr.substring(epos + 1);
				doMacroReplace();
			} else {
				throw new RuntimeException("未找到匹配的宏变量结束符.");
			}
		} else {
			sb.append(currStr);
		}
		return sb.toString();
	}

	private String findMacroValue(String currMacroKey) {
		String macroValue = MapResource.getProperty(currMacroKey.trim());
		if (macroValue == null) {
			// Unknown key example: "<msg: abc>" becomes 【 abc】, keeping the untrimmed key.
			macroValue = "【" + currMacroKey + "】";
		}
		return macroValue;
	}

	public static String getMacroReplaced(String src) {
		return new MacroReplace(src).doMacroReplace();
	}
}
