/*
 * Sliding-menu fragment activity base that turns a result for request code 1100 into a login state
 * for its callback. It reports AFTERLOGIN when the result code is also 1100 and UNLOGINED for any
 * other result.
 */
package com.dalmevex.art.common;

import android.content.Intent;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class ArtSlidingCommonActivity extends SlidingFragmentActivity {
    private final int loginRequestCode = 1100;
	
	protected boolean loginRequired = false;
	
	private LoginStateWatcher loginCallback;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == loginRequestCode){
			if (resultCode == loginRequestCode) {
				loginCallback.onStateChanged(LoginState.AFTERLOGIN);
			} else {
				loginCallback.onStateChanged(LoginState.UNLOGINED);
			}
		}
	}
	
	@Override
	public void onContentChanged() {
		super.onContentChanged();
	}
}
