/*
 * Opens ArtPublishArticleActivity in create mode (isEdit false) from the detail screen's right
 * button. Request code 101 brings the result back to the activity's onActivityResult.
 */
package com.dalmevex.art.business.art;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalmevex.art.core.util.Logger;

class DetailPublishClickListener implements OnClickListener {

	final ArtDetailActivity activity;

	DetailPublishClickListener(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Logger.debug(ArtDetailActivity.TAG, "right button clicked");
		Intent newIntent = new Intent(activity,
				ArtPublishArticleActivity.class);
		newIntent.putExtra("isEdit", false);
		activity.startActivityForResult(newIntent, 101);
	}
}
