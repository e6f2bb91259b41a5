/*
 * Defines the callbacks for one API request: a start notice, progress counts with an upload flag,
 * a string response on success, and an xUtils exception with a message on failure.
 */
package com.meltevo.platform.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * API回调接口
 * 
 */
public interface IApiCallBack {
	
	public abstract void onStart();
	
	public abstract void onLoading(long trans, long total, boolean isUploading);
	
	/**
	 * 
	* description:接口成功回调
	* @param response
	* 
	 */
	public abstract void onSuccess(ResponseInfo<String> response);

	/**
	 * 
	* description:接口失败回调
	* @param e
	* @param msg
	* 
	 */
	public abstract void onFailure(HttpException e, String msg);
}
