/*
 * Login-result listener that toggles the auction reminder once the state is anything but
 * UNLOGINED. A user who is still logged out gets no toggle.
 */
package com.dalmevex.art.business.auction;

import com.dalmevex.art.common.LoginState;
import com.dalmevex.art.common.SelectionListener;

class LoginCollectCallback implements SelectionListener {
	final AuctionDetailActivity activity;

	LoginCollectCallback(AuctionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(LoginState state) {
		if (state != LoginState.UNLOGINED) {
			this.activity.toggleRemind();
		}
	}

}
