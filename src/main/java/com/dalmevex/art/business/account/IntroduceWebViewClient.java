/*
 * WebView client for WebViewIntroduceActivity. It calls showContent once a page finishes and
 * cancels loads that raise SSL errors. URL overriding and page start keep WebViewClient's default
 * behaviour.
 */
package com.dalmevex.art.business.account;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class IntroduceWebViewClient extends WebViewClient {
	
	final WebViewIntroduceActivity activity;

	IntroduceWebViewClient(WebViewIntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.showContent();
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling makes the WebView stop that load instead of continuing past the certificate
		// error.
		handler.cancel();
	}
	
	
}
