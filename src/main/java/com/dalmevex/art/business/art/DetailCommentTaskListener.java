/*
 * Applies one page of comments to ArtDetailActivity. Results are appended to the activity's
 * comments list, so pages accumulate. The total from the response drives the header count and
 * decides when the footer is removed. When there are no comments at all, a tip is shown, and
 * tapping it reloads.
 */
package com.dalmevex.art.business.art;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

import java.util.List;

class DetailCommentTaskListener implements TaskListener {

	final ArtDetailActivity activity;

	DetailCommentTaskListener(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFinished(Task t) {
		// A null result still updates the count below but leaves the list and the stored time
		// untouched.
		if (t.getResult() != null) {
			activity.comments.addAll((List) t.getResult());
			activity.commentTime = ((SHttpTask) t).getTime();
		}

		activity.commentCount = ((SHttpTask) t).getTotal();
		activity.commentCountView.setText("评论 " + activity.commentCount);
		if (activity.comments.size() > 0) {
			// A new adapter over the whole accumulated list is set on every page.
			CommentListAdapter adapter = new CommentListAdapter(activity.context,
					activity.comments, ((SHttpTask) t).getTotal(),
					activity.helper);
			activity.listView.setAdapter(adapter);
			// Example: 20 loaded of 35 keeps the footer; after the next page, 35 >= 35 sets
			// checking and removes it.
			activity.checking = activity.comments.size() >= activity.commentCount;
			System.out.println("comment list size :" + activity.comments.size());
			if (activity.checking) {
				activity.listView.removeFooterView(activity.footerView);
			}
			adapter.notifyDataSetChanged();
			activity.emptyContainer.setVisibility(View.GONE);
			activity.emptyContainer.setOnClickListener(null);
		} else {
			View emptyView = LayoutInflater.from(activity).inflate(
					R.layout.empty_item, null);
			((TextView) emptyView.findViewById(R.id.tvTips)).setText("暂无评论");
			activity.emptyContainer.removeAllViews();
			activity.emptyContainer.addView(emptyView);
			activity.emptyContainer.setVisibility(View.VISIBLE);
			activity.emptyContainer
					.setOnClickListener(new CommentEmptyClickListener(this));
		}
	}

	@Override
	public void onTaskFailed(Task task) {
		activity.showContent();
		// If earlier pages loaded, a failure leaves them showing and adds no retry tip.
		if (activity.comments.size() <= 0) {
			View emptyView = LayoutInflater.from(activity).inflate(
					R.layout.empty_item, null);
			((TextView) emptyView.findViewById(R.id.tvTips)).setText("暂无评论");
			activity.emptyContainer.removeAllViews();
			activity.emptyContainer.addView(emptyView);
			activity.emptyContainer.setVisibility(View.VISIBLE);
			activity.emptyContainer
					.setOnClickListener(new CommentRetryClickListener(this));
		}
	}
}
