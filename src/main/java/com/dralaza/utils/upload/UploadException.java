/*
 * Raised by Uploader for an empty directory name or any MultipartRequest failure, and carries only
 * a message.
 */
package com.dralaza.utils.upload;

import com.dralaza.utils.AppFrameException;

/**
 * 上传异常，上传过程中的任何错误，包括输入参数非法等都会产生该错误
 */
public class UploadException extends AppFrameException {
	/**
	 * 构造函数
	 * @param errorMsg 错误消息
	 */
	public UploadException(String errorMsg){
		super(errorMsg);
	}
}
