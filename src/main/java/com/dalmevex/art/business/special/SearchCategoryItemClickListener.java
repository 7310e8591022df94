/*
 * Handles a tap on a row of the search activity's list. It reads the tapped category from the list
 * adapter, returns its name as the keyword in a result intent with result code 888, and closes the
 * activity.
 */
package com.dalmevex.art.business.special;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevex.art.data.AuctionCategoryModel;

class SearchCategoryItemClickListener implements AdapterView.OnItemClickListener {
	final SearchCategoryActiviy activity;
	
	SearchCategoryItemClickListener(SearchCategoryActiviy activity){
		this.activity = activity;
	}
		
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		AuctionCategoryModel cate = (AuctionCategoryModel)(activity.listView.getAdapter().getItem(arg2));
		
		Intent intent = new Intent();
		// Category name and pinyin go back as empty strings, so the keyword is the only field
		// carrying the choice.
		intent.putExtra("categoryName", "");
		intent.putExtra("categoryPinyin", "");
		intent.putExtra("keyword", cate.getName());
		activity.setResult(888, intent);		
		activity.finish();
	}

}
