/*
 * Turns a tap on the grid footer into a call to the owning grid view's loadMore method.
 */
package com.dalmevex.lib;

import android.view.View;

final class MultGridFooterClickListener implements View.OnClickListener {
	final XMultGridViewView gridView;

	MultGridFooterClickListener(XMultGridViewView gridView) {
		this.gridView = gridView;
	}

	@Override
	public void onClick(View v) {
		gridView.loadMore();
	}
}
