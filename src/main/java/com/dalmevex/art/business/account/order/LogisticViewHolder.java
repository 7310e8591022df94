/*
 * Caches a delivery row's marker image and text view so recycled rows skip repeated view lookups.
 */
package com.dalmevex.art.business.account.order;

import android.widget.ImageView;
import android.widget.TextView;

class LogisticViewHolder {
	final LogisticAdapter adapter;
	
	ImageView statusView;
	TextView infoView;

	LogisticViewHolder(LogisticAdapter adapter) {
		this.adapter = adapter;
	}
}
