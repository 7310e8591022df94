/*
 * Retry handler that the detail-load failure path puts on the empty area. A click reloads the
 * detail with loadDetail(true).
 */
package com.dalmevex.art.business.auction;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
	final AuctionDetailTaskCallback owner;

	RetryClickListener2(AuctionDetailTaskCallback detailTaskCallback) {
		this.owner = detailTaskCallback;
	}

	public void onClick(View v) {
		this.owner.activity.loadDetail(true);
	}

}
