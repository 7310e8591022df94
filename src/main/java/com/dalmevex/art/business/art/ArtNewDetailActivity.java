/*
 * Shows the full detail of one art story. onCreate reads the story summary from the launch intent,
 * initViews wires the share button, a script-enabled web view and the text and image views, and
 * loadData requests that story's detail. DetailTaskCallback handles the response. fillData then
 * copies artDetail into the views: the web view loads the story content URL and the image loader
 * fetches two sized pictures. onActivityResult reloads the detail for request code 999 and passes
 * any other code to the share service's sign-in handler. onDestroy tears down the web view.
 */
package com.dalmevex.art.business.art;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.sso.UMSsoHandler;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtHideTitleCommonActivity;
import com.dalmevex.art.common.ExtendedWebView;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.data.ArtDetailModel;
import com.dalmevex.art.data.ArtsIndexModel;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.lib.ShareHelper;

public class ArtNewDetailActivity extends ArtHideTitleCommonActivity {

	private ExtendedWebView introWebView;

	private TextView titleText;
	private TextView dateText;
	private TextView authorText;
	private TextView authorPinyinText;

	private Context context;

	private ImageView artImage;
	ImageView headImage;
	private View headView;

	/**
	 * Story summary from the launch intent; loadData puts its id in the request, so onCreate must
	 * set it before calling loadData.
	 */
	ArtsIndexModel artsIndex;

	/**
	 * Parsed story detail; fillData reads every value from it, so it must be non-null before
	 * fillData runs.
	 */
	ArtDetailModel artDetail;

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		titleBar.getRightTitleButton().setVisibility(View.VISIBLE);
		titleBar.setRightButtonIcon(R.drawable.btn_share_white,
				new ShareClickListener(this));

		introWebView = (ExtendedWebView) findViewById(R.id.web_introduce);

		introWebView.setFocusable(false);
		WebSettings settings = introWebView.getSettings();
		// Scripts are enabled so the loaded story page can run and reach the "myObj" bridge
		// registered below.
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);

		// exposed to the page's scripts as "myObj"
		introWebView.addJavascriptInterface(new JavaScriptObject(this),
				"myObj");

		titleText = (TextView) findViewById(R.id.tv_title);
		dateText = (TextView) findViewById(R.id.tv_date);

		authorText = (TextView) findViewById(R.id.tv_author);
		authorPinyinText = (TextView) findViewById(R.id.tv_author_pinyin);

		artImage = (ImageView) findViewById(R.id.image_art);
		headImage = (ImageView) findViewById(R.id.image_art_head);
		headView = findViewById(R.id.view_head);

		headView.setOnClickListener(new NoopClickListener(this));
	}

	private void loadData() {
		// The loading indicator is shown before the request is built; the response goes to
		// DetailTaskCallback rather than returning here.
		showLoading();
		SHttpTask task = new SHttpTask(this);
		// Only logged-in requests carry the userId parameter; anonymous ones send just the story
		// id.
		if(UserInfoModel.getInstance().isLogin()){
			task.setUrl("http://www.gallery.example/app/showArtsStoryInfo?id="
					+ artsIndex.getId()+"&userId="+ UserInfoModel.getInstance().getId());
		}else{
			task.setUrl("http://www.gallery.example/app/showArtsStoryInfo?id="
					+ artsIndex.getId());
		}

		// Caching is off, so every call fetches fresh detail, including the reload
		// onActivityResult triggers for code 999.
		task.setCachePolicy(RequestMode.DISABLE);
		task.setTargetClass(ArtDetailModel.class);

		task.setListener(new DetailTaskCallback(this));

		task.execute();
	}

	/**
	 * Fills every view from artDetail and starts the web page and image loads; each call
	 * overwrites what an earlier call showed.
	 */
	final void fillData() {
		introWebView.loadUrl(artDetail.getStoryContentUrl());

		titleText.setText(artDetail.getStoryTitle());

		authorText.setText(artDetail.getArts());

		// The date view is reused to show the view count, wrapped in a label and a unit suffix.
		dateText.setText("浏览量:" + artDetail.getViewerNum()+"次");

		// Size suffixes are appended to the raw image URLs: a story picture URL ending "/a.jpg" is
		// requested as "/a.jpg.560x446", and the author head as "/a.jpg.100x100".
		ImageLoader.getInstance().displayImage(
				artDetail.getStoryPicUrl() + ".560x446", artImage,
				ArtApplication.getArgbDisplayOptions(), null);
		ImageLoader.getInstance().displayImage(
				artDetail.getArtsUrl() + ".100x100", headImage,
				ArtApplication.getArgbDisplayOptions(),
				new HeadImageLoadingListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 999 only re-runs loadData. Every other code is offered to the share
		// service's sign-in handler for that code, and nothing happens if none is registered.
		if (requestCode == 999) {
			loadData();
		} else {
			UMSsoHandler handler = ShareHelper.socialService.getConfig().getSsoHandler(
					requestCode);
			if (handler != null) {
				handler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_art_new_detail);

		context = this;

		artsIndex = (ArtsIndexModel) getIntent().getSerializableExtra(
				"com.dalmevex.art.bussiness.art");

		initViews();
		loadData();
	}

	@Override
	protected void onResume() {

		super.onResume();

	}
	@Override
    protected void onStop() {

        super.onStop();

    }

	@Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Teardown order is stop loading, remove child views, destroy, then clear the field.
            // Any exception is printed and swallowed, so onDestroy still returns normally.
            introWebView.stopLoading();

            introWebView.removeAllViews();
            introWebView.destroy();
            introWebView = null;
            ActivityManager activityMgr = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(this.getPackageName());
            System.gc();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}
}
