/*
 * Asks the detail activity to show page 3 on tap; the sibling tab listeners pass 1 and 2.
 */
package com.dalmevex.art.business.art;

import android.view.View;
import android.view.View.OnClickListener;

class DetailTabThreeClickListener implements OnClickListener {

	final ArtDetailActivity activity;

	DetailTabThreeClickListener(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updatePage(3);
	}
}
