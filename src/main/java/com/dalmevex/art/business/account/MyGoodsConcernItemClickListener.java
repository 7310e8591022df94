/*
 * Item-click listener with an empty body; followed-goods rows open through the click listener that
 * MyGoodsConcernAdapter sets on each row view.
 */
package com.dalmevex.art.business.account;

import android.view.View;
import android.widget.AdapterView;

 class MyGoodsConcernItemClickListener implements AdapterView.OnItemClickListener {
	
	final MyGoodsConcernFragment fragment;

	MyGoodsConcernItemClickListener(MyGoodsConcernFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
