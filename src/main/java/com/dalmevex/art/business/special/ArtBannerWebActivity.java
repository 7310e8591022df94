/*
 * Shows a web page inside the app. onCreate reads the "bannerLink" intent extra and sets the
 * title, and initWebView then loads that address into the layout's WebView with a single-column
 * layout and zoom enabled.
 */
package com.dalmevex.art.business.special;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;

@SuppressLint("NewApi")
public class ArtBannerWebActivity extends ArtCommonActivity{

	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_art_us);
		context = this;
		// getStringExtra returns null when the extra is missing, so the empty default of bannerUrl
		// is replaced either way.
		bannerUrl = getIntent().getStringExtra("bannerLink");
		setTitleText("艺术猫");
		initWebView();
	}

	private WebView webView;
	private String bannerUrl = "";

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView = (WebView) findViewById(R.id.webView_us);
		webView.loadUrl(bannerUrl);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
	}

}
