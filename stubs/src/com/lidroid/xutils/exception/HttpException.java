/* Stand-in for xUtils 2 (com.lidroid.xutils), its HTTP upload part: a failed request, an error
 * status or no answer. */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
