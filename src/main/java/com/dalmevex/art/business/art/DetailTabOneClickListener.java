/*
 * Asks the detail activity to show page 1 on tap; the sibling tab listeners pass 2 and 3.
 */
package com.dalmevex.art.business.art;

import android.view.View;
import android.view.View.OnClickListener;

class DetailTabOneClickListener implements OnClickListener {

	final ArtDetailActivity activity;

	DetailTabOneClickListener(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updatePage(1);
	}
}
