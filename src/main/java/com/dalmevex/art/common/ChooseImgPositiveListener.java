/*
 * Click handler that forwards to the builder's camera listener, passing the dialog layout rather
 * than the clicked button, then dismisses the dialog.
 */
package com.dalmevex.art.common;

import android.view.View;

class ChooseImgPositiveListener implements View.OnClickListener {
	final ChooseImgDialog.Builder builder;
	private final View view;
	private final ArtCustomDialog dialog;

	ChooseImgPositiveListener(
			ChooseImgDialog.Builder builder, View layout,
			ArtCustomDialog dialog) {
		this.builder = builder;
		this.view = layout;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.cameraClickListener.onClick(view);
		dialog.dismiss();
	}
}
