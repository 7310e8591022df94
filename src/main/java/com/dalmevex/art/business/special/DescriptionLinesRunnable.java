/*
 * Runs after the description text has been laid out, posted by SpecialAdapter, and uses the real
 * line count to choose the item's layout: more than three lines shows a clickable, collapsed
 * three-line text with an expander, otherwise the full text with the expander hidden.
 */
package com.dalmevex.art.business.special;

import android.view.View;

import com.dalmevex.art.R;

class DescriptionLinesRunnable implements Runnable {
	final SpecialAdapter adapter;
	private final SpecialItem item;

	DescriptionLinesRunnable(SpecialAdapter adapter, SpecialItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void run() {
		// getLineCount only holds real values after layout, which is why this runs as a posted
		// task; for example, five lines collapse to three, while three lines stay fully shown.
		if(item.descView.getLineCount() > 3){
			item.descLayout.setVisibility(View.VISIBLE);
			item.descView.setMaxLines(3);
			item.descLayout.setClickable(true);
			item.arrowView.setImageResource(R.drawable.arrow_down);
			item.setColse(false);
		}else{
			item.descLayout.setVisibility(View.GONE);
			item.descView.setMaxLines(Integer.MAX_VALUE);
			item.descLayout.setClickable(false);
			item.setColse(true);
		}
	}
}
