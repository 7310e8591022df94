/*
 * On click, closes the auction detail screen. When the screen was opened from an app reminder, it
 * first broadcasts a WARN_START_TIME intent.
 */
package com.dalmevex.art.business.auction;

import android.content.Intent;
import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
	final AuctionDetailActivity activity;

	BackButtonClickListener(AuctionDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		if (this.activity.fromAppWarn) {
			Intent intent = new Intent("WARN_START_TIME");
			this.activity.sendBroadcast(intent);
			this.activity.finish();
		} else {
			this.activity.finish();
		}
	}

}
