/*
 * View click handler that finishes the owning ArtCommonActivity, closing that screen, on any
 * click.
 */
package com.dalmevex.art.common;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	final ArtCommonActivity activity;

	FinishOnClickListener(ArtCommonActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
