/*
 * Keeps the picture ImageView of one grid cell for PicGridAdapter2.
 */
package com.dalmevex.art.business.art;

import android.widget.ImageView;

class PicViewHolder {
	final PicGridAdapter2 owner;

	PicViewHolder(PicGridAdapter2 owner) {
		this.owner = owner;
	}

	ImageView picture;
}
