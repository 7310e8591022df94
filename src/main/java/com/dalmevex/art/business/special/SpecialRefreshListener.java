/*
 * Pull-to-refresh handler for one of the special activity's two lists, chosen by refreshType. A
 * refreshType of 0 drives the first list's data, page counter and empty view, and 2 drives the
 * second list's; any other value does nothing. Pulling down resets the page counter to 1 and
 * re-enables loading more. Pulling up loads whatever page the activity's counter points to, and
 * the task listener advances that counter after each successful page.
 */
package com.dalmevex.art.business.special;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;
import com.lee.pullrefresh.ui.PullToRefreshListView;

class SpecialRefreshListener implements OnRefreshListener<ListView> {
	final SpecialActivity activity;
	/**
	 * This is a tab code, not an array index: code 0 uses pageLoaded[0] and code 2 uses
	 * pageLoaded[1].
	 */
	private final int refreshType;
	private final PullToRefreshListView listView;
	
	SpecialRefreshListener(SpecialActivity activity, int refreshType, PullToRefreshListView listView){
		this.activity = activity;
		this.refreshType = refreshType;
		this.listView = listView;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(refreshType == 0){
			activity.pageNumberFirst = 1;
			listView.setHasMoreData(true);
			activity.loadData(activity.refreshFirst, activity.pageLoaded[0], 0, activity.dataFirst, activity.pageNumberFirst, activity.emptyFirst, false);
		}else if(refreshType == 2){
			activity.pageNumberSecond = 1;
			listView.setHasMoreData(true);
			activity.loadData(activity.refreshSecond, activity.pageLoaded[1], 2, activity.dataSecond, activity.pageNumberSecond, activity.emptySecond, false);
		}			
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(refreshType == 0){
			activity.loadData(activity.refreshFirst, activity.pageLoaded[0], 0, activity.dataFirst, activity.pageNumberFirst,activity. emptyFirst, false);
		} else if(refreshType == 2){
			activity.loadData(activity.refreshSecond, activity.pageLoaded[1], 2, activity.dataSecond, activity.pageNumberSecond,activity. emptySecond, false);
		}			
	}

}
