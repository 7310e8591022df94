/*
 * Dialog button handler whose only action is to dismiss the dialog it belongs to.
 */
package com.dalmevex.art.business.art;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener{
	final ArtImagePagerActivity activity;
	
	DismissDialogListener2(ArtImagePagerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
