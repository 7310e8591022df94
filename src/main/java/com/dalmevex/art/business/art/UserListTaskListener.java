/*
 * Takes an ArtUserListView out of its loading state when the user-list request ends, then shows
 * either the list or a tip.
 */
package com.dalmevex.art.business.art;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.data.ArtFansModel;

import java.util.List;

class UserListTaskListener implements TaskListener {

	final ArtUserListView owner;

	UserListTaskListener(ArtUserListView view) {
		this.owner = view;
	}

	@Override
	public void onTaskFinished(Task task) {
		owner.showLoading(false);
		// Stored even when null or empty, and shared by reference with the adapter built below.
		owner.fans = (List<ArtFansModel>) task.getResult();
		if (owner.fans != null && owner.fans.size() > 0) {
			UserListAdapter adapter = new UserListAdapter(owner,
					owner.getContext(), owner.fans, owner.listType,
					owner.handler);
			owner.listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			// The empty tip depends on listType: 2 gets the no-fans text, and any other value gets
			// the no-followed-users text.
			if (owner.listType == 2) {
				owner.showEmptyTips("暂时没有粉丝");
			} else {
				owner.showEmptyTips("暂时还未关注其他用户");
			}
		}
	}

	@Override
	public void onTaskFailed(Task task) {
		owner.showLoading(false);
		owner.showEmptyTips("出错了，点击屏幕重新加载");
		// Tapping the error tip calls loadData(true) on the same view.
		owner.emptyContainer.setOnClickListener(new UserListRetryClickListener(
				this));
	}
}
