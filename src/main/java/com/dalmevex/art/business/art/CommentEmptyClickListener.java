/*
 * Reloads the detail screen's comments when the empty-comments tip is tapped, reaching the
 * activity through the listener that installed it.
 */
package com.dalmevex.art.business.art;

import android.view.View;
import android.view.View.OnClickListener;

class CommentEmptyClickListener implements OnClickListener {

	final DetailCommentTaskListener owner;

	CommentEmptyClickListener(DetailCommentTaskListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.loadComments();
	}
}
