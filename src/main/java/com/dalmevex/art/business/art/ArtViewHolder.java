/*
 * Caches the picture and text views of one article row, so ArtListAdapter can rebind recycled rows
 * without looking them up again.
 */
package com.dalmevex.art.business.art;

import android.widget.ImageView;
import android.widget.TextView;

class ArtViewHolder {
    final ArtListAdapter adapter;
    
    ArtViewHolder(ArtListAdapter adapter){
        this.adapter = adapter;
    }
    
	ImageView picView;
	TextView contentView;
}
