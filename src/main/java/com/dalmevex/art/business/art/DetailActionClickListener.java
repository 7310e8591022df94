/*
 * Submits the typed comment on the art detail screen when its action view is tapped.
 */
package com.dalmevex.art.business.art;

import android.view.View;
import android.view.View.OnClickListener;

class DetailActionClickListener implements OnClickListener {

	final ArtDetailActivity activity;

	DetailActionClickListener(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitComment();
	}
}
