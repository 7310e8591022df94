package com.dalmevex.art.common;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards a click on the custom dialog's negative button view to the builder's DialogInterface
 * listener, passing the dialog and BUTTON_NEGATIVE. The listener is read at click time and must be
 * set.
 */
class CustomDialogNegativeListener implements View.OnClickListener{

	final ArtCustomDialog.Builder builder;
	private final ArtCustomDialog dialog;

	CustomDialogNegativeListener(ArtCustomDialog.Builder builder, ArtCustomDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
	
}
