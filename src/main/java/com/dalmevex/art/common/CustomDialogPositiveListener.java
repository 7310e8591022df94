package com.dalmevex.art.common;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards a click on the custom dialog's positive button view to the builder's DialogInterface
 * listener, passing the dialog and BUTTON_POSITIVE. The listener is read at click time and must be
 * set.
 */
class CustomDialogPositiveListener implements View.OnClickListener{

	final ArtCustomDialog.Builder builder;
	private final ArtCustomDialog dialog;

	CustomDialogPositiveListener(ArtCustomDialog.Builder builder, ArtCustomDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
	
}
