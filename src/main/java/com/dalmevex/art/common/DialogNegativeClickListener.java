/*
 * Forwards a click to the update dialog builder's negative listener with which set to -2, the
 * value of DialogInterface.BUTTON_NEGATIVE.
 */
package com.dalmevex.art.common;

import android.view.View;

class DialogNegativeClickListener implements View.OnClickListener{

	final UpdaeVersionDialog.Builder builder;
	
	private final ArtCustomDialog dialog;
	
	DialogNegativeClickListener(UpdaeVersionDialog.Builder dialogBuilder,
			ArtCustomDialog customDialog) {
		builder = dialogBuilder;
		dialog = customDialog;
	}
	
	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, -2);
	}

}
