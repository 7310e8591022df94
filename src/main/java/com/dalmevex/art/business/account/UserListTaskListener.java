/*
 * Handles one page request for ArtUserListCommonActivity. It first clears isRequesting and calls
 * showContent. Status 0 with a non-empty list appends the items, sets hasMore, updates the adapter
 * and advances page. Any failure, other status or empty page shows the empty text.
 */
package com.dalmevex.art.business.account;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

import java.util.List;

class UserListTaskListener implements TaskListener {
	
	final ArtUserListCommonActivity activity;

	UserListTaskListener(ArtUserListCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(Task task) {
		activity.isRequesting = false;
		activity.showContent();
		activity.showEmptyText(activity.getEmptyText());
	}

	@Override
	public void onTaskFinished(Task task) {
		activity.isRequesting = false;
		activity.showContent();		
		if (((SHttpTask)task).getStatusCode2() == 0) {			
			List list = (List)task.getResult();			
			if(list != null && list.size() != 0) {
				activity.items.addAll(list);  
				// Example: page 2 with total 25 gives 20 >= 25, false, so the footer stays; page 3
				// then gives 30 >= 25 and removes it.
				int total = ((SHttpTask)task).getTotal();
				// Ten items per page; once all are loaded the footer goes
				activity.hasMore = activity.page * 10 >= total;
				if (activity.hasMore) {
					activity.listView.removeFooterView(activity.footerView);
				}
				// createAdapter runs on every page; if it returns null, the items are still kept
				// and page still advances.
				UserListCommonAdapter adapter = activity.createAdapter();
				if (adapter != null) {
					adapter.setItems(activity.items);
					// Only the first page calls onDataLoaded, passing the whole accumulated list.
					if (activity.page == 1) {
						activity.onDataLoaded(activity.items);
					}
				}
				activity.page++;	
			}
			else {
				// An empty later page also shows the empty text, although earlier items stay in
				// the list.
				activity.showEmptyText(activity.getEmptyText());
			}			
		} else {
			activity.showEmptyText(activity.getEmptyText());
		}
	}
	
	
}
