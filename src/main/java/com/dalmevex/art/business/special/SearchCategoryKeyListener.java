/*
 * Maps hardware keys on the search view. Enter runs the activity's search and Back closes the
 * activity, and both count as consumed; any other key returns false so the view handles it
 * normally.
 */
package com.dalmevex.art.business.special;

import android.view.KeyEvent;
import android.view.View;

class SearchCategoryKeyListener implements View.OnKeyListener {
	final SearchCategoryActiviy activity;
	
	SearchCategoryKeyListener(SearchCategoryActiviy activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(View arg0, int keyCode, KeyEvent arg2) {
		boolean ret = true;
		
		if(keyCode == KeyEvent.KEYCODE_ENTER){//回车键
			activity.onSearch();
		}
		else if(keyCode == KeyEvent.KEYCODE_BACK){//back键
			activity.finish();
		}else {
			ret = false;
		}
		
		return ret;
	}

}
