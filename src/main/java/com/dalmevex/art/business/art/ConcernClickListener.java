/*
 * Toggles an ArtConcernItem's follow state on tap, calling removeCollect when it is already
 * followed and addCollect otherwise.
 */
package com.dalmevex.art.business.art;

import android.view.View;
import android.view.View.OnClickListener;

class ConcernClickListener implements OnClickListener {

	final ArtConcernItem item;

	ConcernClickListener(ArtConcernItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.isConcerned()) {
			item.removeCollect();
		} else {
			item.addCollect();
		}
	}
}
