/*
 * Click handler that forwards to the builder's album listener, passing the dialog layout rather
 * than the clicked button, then dismisses the dialog.
 */
package com.dalmevex.art.common;

import android.view.View;

class ChooseImgNegativeListener implements View.OnClickListener {
	final ChooseImgDialog.Builder builder;
	private final View view;
	private final ArtCustomDialog dialog;

	ChooseImgNegativeListener(
			ChooseImgDialog.Builder builder, View layout,
			ArtCustomDialog dialog) {
		this.builder = builder;
		this.view = layout;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.albumClickListener.onClick(view);
		dialog.dismiss();
	}
}
