/*
 * Applies a page of results to an ArtListView. Status code 0 appends the entries, sets hasMore
 * from the page count against the reported total, advances pageIndex and refreshes the adapter.
 * Any other status shows a "no data" tip. A failure shows a tip whose click retries. Every path
 * clears loading so the next loadArts call can run.
 */
package com.dalmevex.art.business.art;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.ArtsModel;

import java.util.List;

class ArtListTaskCallback implements TaskListener{

	final ArtListView owner;
	
	ArtListTaskCallback(ArtListView owner){
		this.owner = owner;
	}
	
	@Override
	public void onTaskFailed(Task t) {
	    owner.showEmptyTip("出错了，点击屏幕重新加载");
	    owner.emptyLayout.setOnClickListener(new RetryClickListener(this));
	    // pageIndex is left unchanged, so the retry requests the same page.
	    owner.loading = false;
	}

	@Override
	public void onTaskFinished(Task t) {	
		if(((SHttpTask)t).getStatusCode2()==0){
			List<ArtsModel> response = (List<ArtsModel>) t.getResult();
			owner.arts.addAll(response);
			int total = ((SHttpTask)t).getTotal();
			// The page size is taken as 10. For example, page 2 with a total of 25 gives 20 >= 25,
			// which is false.
			owner.hasMore = (owner.pageIndex * 10) >= total;
			owner.pageIndex ++;
			owner.adapter.notifyDataSetChanged();
		}else{	
			owner.showEmptyTip("抱歉,未查询数据");
		}
		owner.loading = false;	
	}
}
