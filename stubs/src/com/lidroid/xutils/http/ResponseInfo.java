/* Stand-in for xUtils 2 (com.lidroid.xutils), its HTTP upload part: a server answer; result is the body as text. */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
