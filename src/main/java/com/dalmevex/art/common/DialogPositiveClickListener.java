/*
 * Forwards a click to the update dialog builder's positive listener with which set to -1, the
 * value of DialogInterface.BUTTON_POSITIVE.
 */
package com.dalmevex.art.common;

import android.view.View;

class DialogPositiveClickListener implements View.OnClickListener{

	final UpdaeVersionDialog.Builder builder;
	
	private final ArtCustomDialog dialog;
	
	DialogPositiveClickListener(UpdaeVersionDialog.Builder dialogBuilder,
			ArtCustomDialog customDialog) {
		builder = dialogBuilder;
		dialog = customDialog;
	}
	
	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, -1);
	}

}
