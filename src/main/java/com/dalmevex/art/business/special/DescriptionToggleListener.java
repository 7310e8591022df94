/*
 * Switches an item's description between three lines and unlimited lines on each click, keeping
 * the closed flag and the arrow image in step.
 */
package com.dalmevex.art.business.special;

import android.view.View;

import com.dalmevex.art.R;

class DescriptionToggleListener implements View.OnClickListener {
	final SpecialItem item;

	DescriptionToggleListener(SpecialItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// When closed is true, the text is shown in full, so a click collapses it to three lines
		// and shows the down arrow.
		if (item.closed) {
			item.descView.setMaxLines(3);
			item.closed = false;
			item.arrowView.setImageResource(R.drawable.arrow_down);
		}else {
			item.descView.setMaxLines(Integer.MAX_VALUE);
			item.closed = true;
			item.arrowView.setImageResource(R.drawable.arrow_up);
		}
	}
}
