/*
 * Every touch event on the watched view, including each move event, asks the search activity to
 * show its history, and the event is not consumed.
 */
package com.dalmevex.art.business.special;

import android.view.MotionEvent;
import android.view.View;

class SearchCategoryTouchListener implements View.OnTouchListener {
	final SearchCategoryActiviy activity;
	
	SearchCategoryTouchListener(SearchCategoryActiviy activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.showHistory(true);
		
		return false; //默认行为
	}	
}
