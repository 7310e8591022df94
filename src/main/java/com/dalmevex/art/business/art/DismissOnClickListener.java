/*
 * Dialog button handler that only closes the dialog and leaves the publish activity open, unlike
 * FinishOnClickListener.
 */
package com.dalmevex.art.business.art;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
	final ArtPublishArticleActivity activity;

	DismissOnClickListener(ArtPublishArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
