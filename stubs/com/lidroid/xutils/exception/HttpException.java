// Part of the project's replacement of xUtils 2's HTTP layer.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	private int exceptionCode;

	public HttpException(int exceptionCode, String msg) {
		super(msg);
		this.exceptionCode = exceptionCode;
	}

	public HttpException(Throwable cause) {
		super(cause);
	}

	/** The HTTP status code, or 0 when the request did not get an answer. */
	public int getExceptionCode() {
		return exceptionCode;
	}
}
