/* Stand-in for xUtils 2 (com.lidroid.xutils), its HTTP upload part: send() writes the request body
 * that httpmime / httpclient build (RequestParams) over HttpURLConnection on a worker thread and gives
 * the answer to the callback on the main thread. (Apache's HttpClient itself is not used: under
 * Robolectric, android-all's old org.apache.http.conn.ssl classes break its SSL setup.) */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The whole answer is read as UTF-8 text. Below status 300 that text becomes the result as a
 * String. Otherwise, or on any exception, onFailure gets the error, with the body or exception
 * message as msg.
 */
public class HttpUtils {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Returns void, unlike xUtils, whose send returns a cancelable handler.
	 */
	public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				execute(method, url, params, callBack);
			}
		}).start();
	}

	@SuppressWarnings("unchecked")
	private <T> void execute(HttpRequest.HttpMethod method, String url, RequestParams params,
			final RequestCallBack<T> callBack) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod(method.name());
			if (method == HttpRequest.HttpMethod.POST && params != null) {
				HttpEntity entity = params.getEntity();
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
				OutputStream out = connection.getOutputStream();
				entity.writeTo(out);
				out.close();
			}
			final int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			String body = "";
			if (in != null) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					bytes.write(buffer, 0, n);
				}
				in.close();
				body = bytes.toString("UTF-8");
			}
			connection.disconnect();
			if (status < 300) {
				final ResponseInfo<T> info = new ResponseInfo<T>((T) body);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callBack.onSuccess(info);
					}
				});
			} else {
				fail(callBack, new HttpException("HTTP " + status, null), body);
			}
		} catch (Exception e) {
			fail(callBack, new HttpException(e.getMessage(), e), e.getMessage());
		}
	}

	private <T> void fail(final RequestCallBack<T> callBack, final HttpException error, final String msg) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(error, msg);
			}
		});
	}
}
