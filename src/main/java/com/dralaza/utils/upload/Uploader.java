/*
 * Saves the files of a multipart request into a directory through MultipartRequest. It creates the
 * directory when missing and caps the total post size at file count times per-file megabytes. The
 * parsed request is kept in multi.
 */
package com.dralaza.utils.upload;

import com.oreilly.servlet.MultipartRequest;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

/**
 * 文件上传类：利用com.oreilly.servlet.MultipartRequest
 * 函数:doUpload()-SaveDir-保存路径,maxFileSize=M,表单以parseRequest形式提交
 */
public class Uploader {
   MultipartRequest multi = null; 
   //文件上传功能
   /**
    * 上传方法
    * @param dir 上传文件保存的路径
    * @param maxFileSize 文件数，若小于等于0，按1处理
    * @param perFileLimit 单个文件的大小限制(M)，若小于等于0，按1处理
    * @param httpRequest HttpRequest
    * @throws UploadException
    * @param encoding 上传文件的编码，如utf-8,gbk等。
    */
   public void doUpload(String dir, int maxFileSize,int perFileLimit,HttpServletRequest httpRequest,String encoding)
       throws UploadException {
    
    if (dir == null||dir.equals(""))
      throw new UploadException("上传文件路径不能为空");
    File fileDir=new File(dir);
    if (!fileDir.exists()){
      //如果路径不存在，则创建该路径
      fileDir.mkdirs();
    }
    
    // Non-positive values become 1, so the cap is at least 1 MB. For example, 3 files at 2 MB give
    // 3*2*1024*1024 = 6291456 bytes; the product is computed in long and clamped to
    // Integer.MAX_VALUE.
    if (perFileLimit<=0) perFileLimit=1;
    if (maxFileSize<=0) maxFileSize=1;
    
    // Counted in long and kept to the int that MultipartRequest takes.
    int maxPostSize=(int) Math.min((long) perFileLimit*maxFileSize*1024*1024, Integer.MAX_VALUE); //M
    
    try {
      // Any exception from parsing is printed and rethrown as UploadException with its message;
      // multi then keeps its previous value.
      multi = new MultipartRequest( httpRequest, dir, maxPostSize, encoding);
    } catch (Exception e ) {
      e.printStackTrace();
      throw new UploadException(e.getMessage());
    }
  }

}
