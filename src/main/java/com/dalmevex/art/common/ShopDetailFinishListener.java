package com.dalmevex.art.common;

import android.view.View;

/**
 * Click listener that closes the held activity by calling its finish method.
 */
class ShopDetailFinishListener implements View.OnClickListener{
	
	final ArtShopDetailCommonActivity activity;
	
	ShopDetailFinishListener(ArtShopDetailCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
