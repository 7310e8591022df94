/*
 * Keeps the picture, title, subtitle and date views of one row for CommentListAdapter.
 */
package com.dalmevex.art.business.art;

import android.widget.ImageView;
import android.widget.TextView;

final class ArticleViewHolder {
	final CommentListAdapter owner;

	ArticleViewHolder(CommentListAdapter owner) {
		this.owner = owner;
	}

	public ImageView picture;
	public TextView title;
	public TextView subtitle;
	public TextView date;
}
