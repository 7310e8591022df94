/*
 * Retries loading comments when the tip shown after a failed request is tapped, via the owning
 * listener's activity.
 */
package com.dalmevex.art.business.art;

import android.view.View;
import android.view.View.OnClickListener;

class CommentRetryClickListener implements OnClickListener {

	final DetailCommentTaskListener owner;

	CommentRetryClickListener(DetailCommentTaskListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.loadComments();
	}
}
