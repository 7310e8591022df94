/*
 * Base activity for shop detail screens that have no common title bar. On each content change it
 * looks up the empty and content areas and a left button, and wires that button to finish the
 * activity. It also passes results for request code 1100 to its login callback: AFTERLOGIN when
 * the result code is also 1100, and UNLOGINED otherwise.
 */
package com.dalmevex.art.common;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dalmevex.art.R;

public class ArtShopDetailCommonActivity extends BaseActivity {
	protected ViewGroup emptyContainer;
	protected ViewGroup contentContainer;

	private final int loginRequestCode = 1100;

	private ImageButton backButton;
	private LoginStateListener loginCallback;
	
	protected boolean isLoading = false;
	
	public void setupBackButton(){
		// If the layout has no left button, no click handler is set.
		if(backButton != null){
			backButton.setOnClickListener(new ShopDetailFinishListener(this));
		}		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == loginRequestCode) {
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

		emptyContainer = (ViewGroup) findViewById(R.id.emptyLayout);
		contentContainer = (ViewGroup) findViewById(R.id.contentLayout);

		backButton = (ImageButton)findViewById(R.id.left_button);
        
		setupBackButton();	
	}
}
