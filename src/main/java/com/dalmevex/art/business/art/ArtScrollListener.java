/*
 * Shows the hidden title bar again when the index list stops scrolling near its top.
 */
package com.dalmevex.art.business.art;

import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dalmevex.art.core.util.DisplayUtils;

class ArtScrollListener implements AbsListView.OnScrollListener{

	final ArtIndexFragment fragment;
	
	ArtScrollListener(ArtIndexFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onScroll(AbsListView view,int firstVisibleItem, int visibleItemCount,int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch(scrollState){
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
		    // The threshold is 10 dp from the top. For example, stopping 3 dp down with the bar
		    // hidden shows it.
		    if((fragment.getListScrollY(fragment.listView) < DisplayUtils.dip2px(fragment.context6, 10.0F)) && fragment.titlebarHidden) {  
		        fragment.showTitlebar( (ViewGroup)fragment.titlebar);
		    }
			break;
		default:
			break;
		}
	}

}
