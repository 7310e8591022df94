/*
 * Click handler for ArtListView's error tip. It calls loadArts again, which requests the same
 * pageIndex.
 */
package com.dalmevex.art.business.art;

import android.view.View;

class RetryClickListener implements View.OnClickListener{

	final ArtListTaskCallback callback;
	
	RetryClickListener(ArtListTaskCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		callback.owner.loadArts();
	}

}
