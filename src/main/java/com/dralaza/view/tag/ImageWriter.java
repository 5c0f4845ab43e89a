/*
 * Writes a JPEG verification image made by ImageCreator either to a file or to a servlet response,
 * and keeps the painted code in strrandcode for later comparison. The code length defaults to
 * ImageWriterHelper.CODE_LENGTH, and the file path comes from the Setting key
 * ImageWriterHelper.VERIFY_CODE. getstrrandcode returns null until one of the CreateImage methods
 * has run.
 */
package com.dralaza.view.tag;

import com.dralaza.common.Setting;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletResponse;

public class ImageWriter{
	private int istrlength;   // 产生随机字符的长度		
	private String strfilepath;   // 存放图片的路径
	private File imagefile;    // 要存放的图片文件
	private String strrandcode;   //  取得的随机字符串	
	
	public ImageWriter(){
		istrlength = ImageWriterHelper.CODE_LENGTH;
		strfilepath = Setting.getString(ImageWriterHelper.VERIFY_CODE);
	}
	
	public ImageWriter(int length){
		istrlength = length;
		strfilepath = Setting.getString(ImageWriterHelper.VERIFY_CODE);
	}
	
	// 取得随机验证字符串长度
	public int getistrlength(){
		return istrlength;
	}
	
	// 设置随机验证字符串长度
	public void setistrlength(int length){
		istrlength = length;
	}
	
	// 设置要存放文件的位置
	public void setstrfilepath(String strfilepath){
		this.strfilepath = strfilepath;		
	}
	
	// 取得存放文件的路径
	public String getstrfilepath(){		
		return strfilepath;
	}
	
	// 随机码值
	public String getstrrandcode(){
		return strrandcode;
	}
	
	// 设置验证码
	public void setstrrandcode(String strrandcode){
		this.strrandcode = strrandcode;
	}
	
	
	public boolean CreateImage(String path) throws IOException, FileNotFoundException{
		// The target is path joined directly to the configured path with no separator added, so
		// one of the two must supply it. Any existing file at that place is deleted before
		// writing.
		imagefile = new File(path + strfilepath);
		System.err.println(path + strfilepath);
		if(imagefile.exists()){
			imagefile.delete();
		}
		
		ImageCreator icr = new ImageCreator(istrlength);  // 使用ImageCreator类创建一个图片产生对象
		ImageIO.write(icr.getBimgs(),ImageWriterHelper.IMAGE_TYPE_JPEG,imagefile);     // 写出创建的图片
		// The code is read from the same ImageCreator whose image was just written, so the stored
		// code matches it.
		strrandcode = icr.getRst();   // 得到随机码值
		return true;
	}
	
	public boolean CreateImage(HttpServletResponse response) throws IOException{
		ImageCreator icr = new ImageCreator(istrlength);  // 使用ImageCreator类创建一个图片产生对象;
		// The image goes straight into the response body; any content type has to be set by the
		// caller.
		ImageIO.write(icr.getBimgs(),ImageWriterHelper.IMAGE_TYPE_JPEG,response.getOutputStream());     // 写出创建的图片
		strrandcode = icr.getRst();   // 得到随机码值
		return true;
	}
}
