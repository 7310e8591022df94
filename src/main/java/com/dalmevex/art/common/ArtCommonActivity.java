/*
 * Base activity for screens that have a title bar, an empty/loading area and a content area. It
 * finds these views by id whenever the content view is set and refuses to run without them. The
 * show methods swap between the two areas: loading, message and image states fill the empty area
 * and hide the content, and showContent does the reverse. requireLogin runs a callback at once for
 * a logged-in user; otherwise it stores the callback, launches LoginActivity, and reports the
 * outcome from onActivityResult.
 */
package com.dalmevex.art.common;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.business.account.LoginActivity;
import com.dalmevex.art.data.UserInfoModel;

public class ArtCommonActivity extends BaseActivity {
	/**
	 * Serves both as the request code for LoginActivity and as the result code that screen must
	 * return for the login to count as successful.
	 */
	private final int loginRequestCode = 1100;
	
    protected BaseTitlebar titleBar;
    public ViewGroup emptyContainer;
    protected ViewGroup contentContainer;
	
	private SelectionListener loginCallback;
	
	public int defaultMode = 2;
	
	/**
	 * Tap on the empty view (showEmpty with isClick).
	 */
	public interface EmptyClickActionListener {
		void clickAction();
	}
	
	/**
	 * 检测是否登陆，若没登陆，会跳到登陆界面，完成登陆后，会继续走剩下的操作
	 * 
	 * @param callback
	 */
	public void requireLogin(final SelectionListener callback) {
		UserInfoModel userInfo = UserInfoModel.getInstance();	

		if (userInfo.isLogin()) {
			callback.onStateChanged(LoginState.LOGINED);
			return;
		}
		// Stored before launching so onActivityResult can resume the caller; a second call before
		// the result replaces the pending callback.
		this.loginCallback = callback;
		Intent intent = new Intent(ArtCommonActivity.this, LoginActivity.class);
		startActivityForResult(intent, loginRequestCode);
	}
	
	/**
	 * 检测是否登陆，若没登陆，会跳到登陆界面，完成登陆后，会继续走剩下的操作
	 * 
	 * @param callback
	 */
	public void requireLoginWithUser(final SelectionListener callback, UserInfoModel userInfo) {
		// Same flow as requireLogin, except the caller supplies the user model to check instead of
		// the shared instance.
		if (userInfo.isLogin()) {
			callback.onStateChanged(LoginState.LOGINED);
			return;
		}
		this.loginCallback = callback;
		Intent intent = new Intent(ArtCommonActivity.this, LoginActivity.class);
		startActivityForResult(intent, loginRequestCode);
	}
	
	public void showEmptyText(String message){
		View messagePane = LayoutInflater.from(this).inflate(R.layout.empty_item, null);
		TextView tvMessage = (TextView)messagePane.findViewById(R.id.tvTips);
		tvMessage.setText(message);
		// Clearing first keeps exactly one message view in the empty area.
		emptyContainer.removeAllViews();
		emptyContainer.addView(messagePane);
		emptyContainer.setVisibility(View.VISIBLE);
		contentContainer.setVisibility(View.GONE);
	}

	public void setTitleText(String text){
		if(titleBar != null)
			titleBar.setTitle(text);
	}
	
	/**
	 * Puts the fixed no-data icon in the empty area and hides the content.
	 */
	public void showEmptyImage(String title) {
		emptyContainer.removeAllViews();
		View messagePane = LayoutInflater.from(this).inflate(R.layout.empty_image_item, null);
		ImageView imageView = (ImageView)messagePane.findViewById(R.id.ivTips);
		imageView.setImageResource(R.drawable.mybidding_nodata_icon);
		emptyContainer.addView(messagePane);
		emptyContainer.setVisibility(View.VISIBLE);
		contentContainer.setVisibility(View.GONE);
	}
	
	public void setupBackButton(){
		if(titleBar != null){
			titleBar.setBackButtonListener(R.drawable.icon_back, new FinishOnClickListener(this));
		}		
	}
	
	public BaseTitlebar getTitleBar(){
		return this.titleBar;
	}
	
	protected void showLoading(){
		// The root of the loading layout must be a LoadingItem, or this cast throws.
		LoadingItem loadingItem = (LoadingItem)getLayoutInflater().inflate(R.layout.loading_item, null);
		emptyContainer.removeAllViews();
		emptyContainer.addView(loadingItem);		
		emptyContainer.setVisibility(View.VISIBLE);
		contentContainer.setVisibility(View.GONE);
	}
	
	public void showContent(){
		emptyContainer.removeAllViews();
		emptyContainer.setVisibility(View.GONE);
		contentContainer.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == loginRequestCode && loginCallback != null) {
			// Only a result code of 1100 reports AFTERLOGIN; a cancel or any other result reports
			// UNLOGINED.
			if(resultCode == loginRequestCode){
				loginCallback.onStateChanged(LoginState.AFTERLOGIN);
			}
			else{
				loginCallback.onStateChanged(LoginState.UNLOGINED);
			}
		}
	}
	
	@Override
	public void onContentChanged() {
		super.onContentChanged();

		// Runs every time the content view is set, so these fields always point at the current
		// layout's views.
		emptyContainer = (ViewGroup) findViewById(R.id.emptyLayout);
		contentContainer = (ViewGroup) findViewById(R.id.contentLayout);
        
		titleBar = (BaseTitlebar)findViewById(R.id.title_bar);
        // The layout must contain all three ids. A missing one fails here at once instead of at
        // the first show call with a null field.
        if (titleBar == null || emptyContainer == null || contentContainer == null) {
            throw new IllegalStateException("layout must include ViewGroup with id content & empty");
        }
        
		setupBackButton();	
	}
}
