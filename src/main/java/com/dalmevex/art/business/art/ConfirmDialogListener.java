/*
 * Dialog button handler that dismisses the dialog and then calls removeCurrentImage on the image
 * pager activity.
 */
package com.dalmevex.art.business.art;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

	final ArtImagePagerActivity activity;
	
	ConfirmDialogListener(ArtImagePagerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.removeCurrentImage();
	}
}
