/*
 * Takes the result of one page load for one tab of the special activity and merges it into that
 * tab's list. Each instance is bound to the container, pull-to-refresh list, tab code (0 or 2) and
 * page number of the request it was made for. On success it replaces the rows for page 1 or
 * appends them for later pages, then advances the tab's page counter. An empty first page shows an
 * empty view, and an empty later page stops further pull-up loading. Every path ends both refresh
 * animations.
 */
package com.dalmevex.art.business.special;

import android.view.ViewGroup;

import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;

import java.util.Collection;

class SpecialTaskListener implements TaskListener {
	final SpecialActivity activity;
	private final ViewGroup container;
	private final PullToRefreshListView listView;
	private final int tabIndex;
	/**
	 * This is the page the request asked for. A value of 1 marks a fresh load rather than loading
	 * more, and it is also the base for the next page number.
	 */
	private final int pageNumber;
	
	SpecialTaskListener(SpecialActivity activity, ViewGroup contextViewGroup, PullToRefreshListView listView, int tabIndex, int pageNumber){
		this.activity = activity;
		this.container = contextViewGroup;
		this.listView = listView;
		this.tabIndex = tabIndex;
		this.pageNumber = pageNumber;
	}
	
	@Override
	public void onTaskFailed(Task task) {
		activity.showEmptyText("出错了，未加载到数据");
		activity.viewPager.setCurrentItem(tabIndex);
		listView.onPullDownRefreshComplete();
		listView.onPullUpRefreshComplete();
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskFinished(Task task) {
		Collection result = (Collection)task.getResult();
		activity.hideLoading("",container,listView);
		if(result == null || result.size() <=0){	
			//没有查询到符合的拍卖会
			if(pageNumber == 1) {				
				if(tabIndex == 0) {
					activity.pageLoaded[0] = false;
				} else if(tabIndex == 2) {
					activity.pageLoaded[1] = false;
				}
				// Stale rows are cleared only while the activity's counter still reads 1, so an
				// empty reply to a refresh leaves the list empty instead of showing old rows.
				if((tabIndex == 0) && (activity.pageNumberFirst == 1)) {
					activity.dataFirst.clear();
					activity.adapterFirst.notifyDataSetChanged();					
				} else if((tabIndex == 2) && (activity.pageNumberSecond == 1)) {
					activity.dataSecond.clear();
					activity.adapterSecond.notifyDataSetChanged();						
				}	
				activity.viewPager.setCurrentItem(tabIndex);			
				listView.onPullDownRefreshComplete();
				listView.onPullUpRefreshComplete();
				activity.showEmptyView("抱歉,未查询到任何专场",container,listView,tabIndex);
			} else {
				listView.onPullDownRefreshComplete();
				listView.onPullUpRefreshComplete();		
				// A later page came back empty, so pulling up stops asking for more until a
				// pull-down resets this.
				listView.setHasMoreData(false);
			}							
		} else {			
			if(tabIndex == 0) {
				activity.pageLoaded[0] = false;
			} else if(tabIndex == 2) {
				activity.pageLoaded[1] = false;
			}
			activity.viewPager.setCurrentItem(tabIndex);
			
			if(tabIndex == 0){				
				if(activity.pageNumberFirst == 1)
					activity.dataFirst.clear();
				activity.dataFirst.addAll(result);
				activity.adapterFirst.notifyDataSetChanged();	
				// The next pull-up asks for the following page; for example, a reply for page 3
				// sets the counter to 4.
				activity.pageNumberFirst = pageNumber +1;            
			}else if(tabIndex == 2){
				if(activity.pageNumberSecond == 1)
					activity.dataSecond.clear();
				activity.dataSecond.addAll(result);
				activity.adapterSecond.notifyDataSetChanged();	
				activity.pageNumberSecond = pageNumber +1;
			}			
			listView.onPullDownRefreshComplete();
			listView.onPullUpRefreshComplete();	
			
		}
	}

}
