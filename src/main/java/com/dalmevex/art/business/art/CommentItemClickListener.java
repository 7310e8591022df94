/*
 * Opens a commenter's user center when a comment row is tapped, passing name, avatar URL and id.
 */
package com.dalmevex.art.business.art;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevex.art.data.ArtsCommentModel;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final ArtDetailActivity activity;

    CommentItemClickListener(ArtDetailActivity artDetailActivity) {
        this.activity = artDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any position at or past the comment count, such as 20 with 20 comments, loads more
        // comments instead, unless activity.checking is set.
        if (position < activity.comments.size()) {
            ArtsCommentModel acm = activity.comments.get(position);
            Intent intent = new Intent(activity, ArtUserCenterActivity.class);
            intent.putExtra("userName", acm.getUserName());
            intent.putExtra("userUrl", acm.getUserUrl());
            intent.putExtra("userId", acm.getUserId());
            activity.startActivity(intent);
        } else {
            if (!activity.checking) {
                activity.loadComments();
            }
            return;
        }
    }

}
