/*
 * Click listener that closes the held activity by calling its finish method.
 */
package com.dalmevex.art.common;

import android.view.View;

class HideTitleFinishListener implements View.OnClickListener{
	
	final ArtHideTitleCommonActivity activity;
	
	HideTitleFinishListener(ArtHideTitleCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
