/*
 * Shows HTML content in a WebView under a title, both passed as intent extras ("title" and
 * "webview_url"). The loading indicator is shown before the content is handed to the WebView,
 * which uses IntroduceWebViewClient.
 */
package com.dalmevex.art.business.account;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.BaseTitlebar;

/**
 * WebView页面
 */
public class WebViewIntroduceActivity extends ArtCommonActivity {
	
	private WebView webView;
	
	private String url;// 跳转的地址
	private String title;// Activity标题

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("webview_url");
		
		showLoading(); // 开始刷新
		initTitlebar();
		initWebView();
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
    }
	
	private void initWebView() {
		
		webView = (WebView) findViewById(R.id.webview_introduce);
		WebSettings settings = webView.getSettings();
		settings.setAllowFileAccess(false);
		settings.setJavaScriptEnabled(true);
		settings.setSupportMultipleWindows(true);
		showLoading();
		
		webView.setWebViewClient(new IntroduceWebViewClient(this));
		// The "webview_url" extra is passed as the page data itself, with a null base URL, rather
		// than as an address to fetch.
		webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
	}

	/**
	 * <p>初始化标题栏</p>
	 */
	public void initTitlebar() {
		titleBar = (BaseTitlebar) findViewById(R.id.title_bar);
		titleBar.setTitle(title);
		titleBar.getBackButton().setVisibility(View.VISIBLE);
	}
	
	@Override
    public void onBackPressed() {
        // Back always finishes the activity and does not step back through WebView history.
        finish();
	}
}
