/*
 * Holds the single image view of one PicGridAdapter cell.
 */
package com.dalmevex.art.business.art;

import android.widget.ImageView;

class PicGridHolder {
	ImageView imageView;
	final PicGridAdapter adapter;
	
	PicGridHolder(PicGridAdapter adapter){
		this.adapter = adapter;
	}
}
