/*
 * Handles the confirm button of the delete dialog by dismissing the dialog first, then asking the
 * activity to delete the comment.
 */
package com.dalmevex.art.business.art;

import android.content.DialogInterface;

class DetailConfirmClickListener implements DialogInterface.OnClickListener {

	final ArtDetailActivity activity;

	DetailConfirmClickListener(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.deleteComment();
	}
}
