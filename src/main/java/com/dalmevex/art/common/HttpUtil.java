package com.dalmevex.art.common;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * HttpClientHolder's shared client under the name some callers use.
 */
public class HttpUtil extends HttpClientHolder {

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		requestGet(url, params, responseHandler);
	}
}
