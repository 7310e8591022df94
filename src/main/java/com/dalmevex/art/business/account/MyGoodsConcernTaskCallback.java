/*
 * Applies SHttpTask results for MyGoodsConcernFragment. Both refresh indicators stop on every
 * outcome, a failure shows an error tip, and a success merges rows into the shared goods list.
 */
package com.dalmevex.art.business.account;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.data.MyConcernModel;

import java.util.Collection;

 class MyGoodsConcernTaskCallback implements TaskListener {
	
	final MyGoodsConcernFragment fragment;
	
	MyGoodsConcernTaskCallback(MyGoodsConcernFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onTaskFailed(Task task) {
		// Shown even when rows from earlier pages are on screen.
		fragment.showEmptyTips("出错了，未加载到数据");
		fragment.refreshListView.onPullDownRefreshComplete();
		fragment.refreshListView.onPullUpRefreshComplete();
	}

	@Override
	public void onTaskFinished(Task task) {
		fragment.showContent();
		fragment.refreshListView.onPullDownRefreshComplete();
		fragment.refreshListView.onPullUpRefreshComplete();
		
		Object obj = task.getResult();
		// Unchecked cast; a result that is not a Collection throws ClassCastException.
		Collection<MyConcernModel> list = (Collection<MyConcernModel>) obj;
		// Page 1 replaces rows, and an empty page 1 clears them; a null or empty result stops
		// paging.
		if(list != null && list.size() > 0) {
			if(fragment.page == 1) {
				fragment.goods.clear();
			}
			fragment.goods.addAll(list);
			fragment.adapter.notifyDataSetChanged();
		} else {
			if(fragment.page == 1) {
				fragment.goods.clear();
				fragment.adapter.notifyDataSetChanged();
			}
			// Stays false until a pull-down sets more data back to true.
			fragment.refreshListView.setHasMoreData(false);
		}
	}
	
}
