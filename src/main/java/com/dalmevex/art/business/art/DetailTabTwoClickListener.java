/*
 * Asks the detail activity to show page 2 on tap; the sibling tab listeners pass 1 and 3.
 */
package com.dalmevex.art.business.art;

import android.view.View;
import android.view.View.OnClickListener;

class DetailTabTwoClickListener implements OnClickListener {

	final ArtDetailActivity activity;

	DetailTabTwoClickListener(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updatePage(2);
	}
}
