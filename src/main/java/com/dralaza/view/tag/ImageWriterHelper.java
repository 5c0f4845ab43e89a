/*
 * Holds the verification-code constants (setting key, code length, image format names) and two
 * helpers. getFontName looks for one font family among those installed. AbsolutePath turns the
 * separators in a path into a relative parent-directory prefix.
 */
package com.dralaza.view.tag;

import java.awt.GraphicsEnvironment;

public class ImageWriterHelper{
	public static int FONTSIZE = 1;

	public static final String VERIFY_CODE = "tag.verifycode";

	public static final int CODE_LENGTH = 4;

	public static final String IMAGE_TYPE_JPEG = "JPEG";

	public static final String IMAGE_TYPE_GIF = "GIF";
	
	public static final String IMAGE_TYPE_BMP = "BMP";

	
	/**
	 * The array is sized from FONTSIZE when each instance is made, so a later change to that
	 * static field only affects new instances.
	 */
	String[] fontname = new String[FONTSIZE];
	
	GraphicsEnvironment eq;
	String[] fontNames;

	// 建构函数
	public ImageWriterHelper(){
		eq = GraphicsEnvironment.getLocalGraphicsEnvironment();
		fontNames = eq.getAvailableFontFamilyNames();
	}

	// 得到可用的宋体字型
	public String[] getFontName(){
		// Every family name is checked; the wanted one fills the first slot.
		for(int i = 0;i < fontNames.length;i++){
			if("宋体".equals(fontNames[i])){
				fontname[0] = fontNames[i];
			}
		}
		// When the family is not installed, the slot stays null and the caller gets an array
		// holding null.
		return fontname;
	}

	// 根据路径中的分隔符生成上级目录前缀
	public String AbsolutePath(String url,char c){
		String nurl = "";
		char[] uc = url.toCharArray();
		int ipos = url.indexOf(c);
		if(ipos == 0){  
			url = url.substring(1);
		}
		StringBuffer stbf = new StringBuffer();
		// Example: "/a/b" with '/' builds "../..", and "a/b/c" builds "../..".
		for(int i = 0;i < uc.length;i++){
			if(stbf.length() == 0){
				if(uc[i] == c){
					stbf.append("..");
				}
			}else{
				if(uc[i] == c){
					stbf.append("/..");
				}
			}
		}
		nurl = stbf.toString();
		int point = 0;
		if(c == '/'){
			point = nurl.lastIndexOf('/') + 1;
		}else if(c == '\\'){
			point = nurl.lastIndexOf('/') + 1;
		}
		// Cutting after the last '/' drops the final "..", so "../.." becomes "../". With no
		// separators the string is "", lastIndexOf gives -1 and point 0. For '\\' the built text
		// also uses '/', so the same cut applies. Any other separator leaves point 0 and returns
		// "".
		nurl = nurl.substring(0,point);
		return nurl;
	}
}
