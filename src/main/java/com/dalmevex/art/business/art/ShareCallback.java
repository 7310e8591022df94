/*
 * Share callback that takes no action when sharing succeeds.
 */
package com.dalmevex.art.business.art;

import com.dalmevex.lib.ShareListener;

class ShareCallback implements ShareListener {
	final ShareClickListener2 owner;

	ShareCallback(ShareClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
	}
}
