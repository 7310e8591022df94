/*
 * Holds one process-wide AsyncHttpClient and gives access to it plus a GET shortcut. Every caller
 * shares its settings.
 */
package com.dalmevex.art.common;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpClientHolder {

	private static AsyncHttpClient client = new AsyncHttpClient();

	static {
		// The timeout is given in milliseconds, so 11000 is 11 seconds.
		client.setTimeout(11000);
	}

	public static AsyncHttpClient getClient() {
		return client;
	}

	public static void requestGet(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.get(url, params, responseHandler);
	}
}
