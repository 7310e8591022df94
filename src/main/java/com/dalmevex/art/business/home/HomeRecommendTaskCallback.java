/*
 * Task listener for a recommended-goods load. Both outcomes set canLoadMore to true, and a failure
 * lowers the page by one. A non-null result, read as ShopingModel rows, has each id appended to
 * openList, and then the pager adapter is refreshed.
 */
package com.dalmevex.art.business.home;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.data.ShopingModel;

import java.util.List;

class HomeRecommendTaskCallback implements TaskListener {
	final HomeViewPageActivity owner;
	
	HomeRecommendTaskCallback(HomeViewPageActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onTaskFailed(Task task) {
		owner.canLoadMore = true;
		owner.page--;
	}

	@Override
	public void onTaskFinished(Task task) {
		@SuppressWarnings("unchecked")
		List<ShopingModel> items = (List<ShopingModel>) task.getResult();
		owner.canLoadMore = true;

		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				owner.openList.add(items.get(i).getId());
			}
			
			owner.pager.getAdapter().notifyDataSetChanged();
		}
	}
}
