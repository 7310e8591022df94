/*
 * Shows the contact-us web page in a WebView with scripts enabled and caching off.
 */
package com.dalmevex.art.business.art;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;

public class ArtUserContactUsActivity extends ArtCommonActivity {

	private WebView webView;

	private Context context;

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {

		webView = (WebView) findViewById(R.id.webView_us);
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);

		// With LOAD_NO_CACHE every load reads from the network.
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// Lets page scripts open windows without a user gesture.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.loadUrl("http://www.gallery.example/contact-us.html");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_art_us);

		context = this;
		setTitleText("联系我们");

		initWebView();

	}
}
