/*
 * Applies the art-station list request result to ArtIndexFragment's list, paging state and
 * empty-state tip. Both outcomes first end the loading state and finish both refresh indicators. A
 * failure or a null result clears the list, resets pageIndex to 1 and shows a tap-to-reload tip
 * whose listener calls loadData again. An empty page either shows that tip, when nothing is
 * loaded, or stops further scroll loading. A non-empty page advances pageIndex.
 */
package com.dalmevex.art.business.art;

import android.view.View;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.data.ArtsIndexModel;

import java.util.List;

class ArtIndexTaskCallback implements TaskListener {

	final ArtIndexFragment fragment;

	ArtIndexTaskCallback(ArtIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTaskFailed(Task t) {
	    fragment.showContent();
		// 异常提醒
		fragment.items.clear();
		// Resetting to 1 makes the retry request the first page again.
		fragment.pageIndex = 1;
		fragment.refreshLayout.onPullDownRefreshComplete();
		fragment.refreshLayout.onPullUpRefreshComplete();
		fragment.showEmptyTips("点击屏幕重新加载");
		fragment.emptyLayout.setOnClickListener(new ErrorRetryListener(this));
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onTaskFinished(Task t) {
        fragment.showContent();
		fragment.refreshLayout.setVisibility(View.VISIBLE);
		fragment.refreshLayout.onPullDownRefreshComplete();
		fragment.refreshLayout.onPullUpRefreshComplete();
		// Page 1 means a fresh or pulled-down load, so old entries are dropped before the new ones
		// are appended.
		if (fragment.pageIndex == 1) {
			fragment.items.clear();
		}
		@SuppressWarnings("unchecked")
		List<ArtsIndexModel> response = (List<ArtsIndexModel>) t.getResult();
		fragment.appendItems(response);
		if (response != null) {
		    // 本页无结果
		    if(response.size() == 0){
		        // Items are still empty after appending only when the first page came back empty,
		        // e.g. pageIndex 1 with an empty list.
		        if (fragment.items.size() == 0) {
                    fragment.items.clear();
                    fragment.pageIndex = 1;
                    fragment.showEmptyTips("点击屏幕重新加载");
                    fragment.emptyLayout.setOnClickListener(new EmptyRetryListener(this));
                    fragment.adapter.notifyDataSetChanged();
                }else{
                    // A later empty page stops scroll loading. resetPaging switches it back on at
                    // the next pull-down.
                    fragment.refreshLayout.setHasMoreData(false);
                }
		    }else{
		        // The index advances only after a non-empty page, so an empty page leaves the same
		        // index for any later request.
		        fragment.pageIndex ++;
		        fragment.adapter.notifyDataSetChanged();
		    }
		} else {			
			fragment.items.clear();			
			fragment.pageIndex = 1;
			fragment.showEmptyTips("点击屏幕重新加载");
			fragment.emptyLayout.setOnClickListener(new NoMoreRetryListener(this));
			fragment.adapter.notifyDataSetChanged();
		}
	}

}
