/*
 * Shows the users linked to one user id as a loading spinner, an empty or error tip, or a
 * ListView, by swapping which of emptyContainer and listView is visible. The constructor inflates
 * the layout and calls loadData at once. loadData fires an SHttpTask whose UserListTaskListener
 * later stores fans and sets a UserListAdapter on the list. The fans list is shared with that
 * adapter, so loadData(true) clearing it also empties the rows shown.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.LoadingItem;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.ArtFansModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.List;

public class ArtUserListView extends LinearLayout {

	ListView listView;

	ViewGroup emptyContainer;

	@SuppressWarnings("unused")
	private boolean flag;

	private int userId;

	private SHttpTask task;

	/**
	 * 2 selects the fans list; any other value selects the followed-users list, both for the URL
	 * and for the empty tip.
	 */
	int listType;

	List<ArtFansModel> fans;

	UserCenterHandler handler;

	public ArtUserListView(Context context, int type, int userId,
			UserCenterHandler handler) {
		super(context);
		View content = LayoutInflater.from(context).inflate(
				R.layout.item_special_view, null);
		// -1 for both sizes is MATCH_PARENT, so the inflated content fills this layout.
		addView(content, new LayoutParams(-1, -1));
		this.userId = userId;
		this.emptyContainer = (ViewGroup) content
				.findViewById(R.id.emptyLayout);
		this.listView = (ListView) content.findViewById(R.id.listView);
		this.handler = handler;
		this.listType = type;
		loadData(true);
	}

	/**
	 * Adds to emptyContainer without clearing it; the task listener runs showLoading(false) first,
	 * which removes the spinner.
	 */
	void showEmptyTips(String tips) {
		View emptyView = LayoutInflater.from(getContext()).inflate(
				R.layout.empty_item, null);
		((TextView) emptyView.findViewById(R.id.tvTips)).setText(tips);
		emptyContainer.addView(emptyView);
		emptyContainer.setVisibility(VISIBLE);
		listView.setVisibility(GONE);
	}

	final void showLoading(boolean show) {
		// Clearing first keeps the spinner and tips from stacking on repeated calls.
		emptyContainer.removeAllViews();
		if (show) {
			LoadingItem loadingItem = (LoadingItem) LayoutInflater.from(
					getContext()).inflate(R.layout.loading_item, null);
			emptyContainer.addView(loadingItem);
			emptyContainer.setVisibility(VISIBLE);
			listView.setVisibility(GONE);
		} else {
			emptyContainer.setVisibility(GONE);
			listView.setVisibility(VISIBLE);
		}
	}

	public void loadData(boolean force) {
		// A null fans, before any load or after a null result, is skipped.
		if (force && fans != null) {
			fans.clear();
		}

		showLoading(true);

		task = new SHttpTask(getContext());

		// type 2 lists the user's fans, otherwise the users they follow
		String url = listType == 2 ? "http://www.gallery.example/app/findFansList?userId="
				+ userId
				: "http://www.gallery.example/app/findCollectList?userId=" + userId;

		// A logged-in viewer's id is appended, e.g. userId=7 viewed by user 3 ends in
		// "userId=7&currentId=3".
		if (UserInfoModel.getInstance().isLogin()) {
			url = new StringBuilder(url).append("&currentId=")
					.append(UserInfoModel.getInstance().getId()).toString();
		}

		task.setTag(url);
		task.setCachePolicy(RequestMode.DISABLE);
		task.setTargetClass(ArtFansModel.class);
		task.setListener(new UserListTaskListener(this));
		task.execute();
	}

	/**
	 * True only for a logged-in viewer whose id equals the listed user's id; a logged-out viewer
	 * is never self.
	 */
	public boolean isSelf() {
		if (UserInfoModel.getInstance().isLogin()
				&& UserInfoModel.getInstance().getId() == userId) {
			return true;
		}
		return false;
	}

	public void setUser(boolean b) {
		flag = b;
	}
}
