/*
 * Dialog button handler that dismisses the dialog and then closes the publish activity.
 */
package com.dalmevex.art.business.art;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	final ArtPublishArticleActivity activity;

	FinishOnClickListener(ArtPublishArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
