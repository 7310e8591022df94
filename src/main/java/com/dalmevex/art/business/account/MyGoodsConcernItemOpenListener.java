/*
 * Opens the goods item bound to a row by calling IntentHelper.openHomeViewPage with the fragment's
 * stored context and the model id wrapped by IntentHelper.toList.
 */
package com.dalmevex.art.business.account;

import android.view.View;

import com.dalmevex.art.data.MyConcernModel;
import com.dalmevex.art.navigation.IntentHelper;

 class MyGoodsConcernItemOpenListener implements
		View.OnClickListener {

	final MyGoodsConcernAdapter adapter;
	
	private final MyConcernModel model;

	MyGoodsConcernItemOpenListener(MyGoodsConcernAdapter adapter, MyConcernModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View arg0) {
		IntentHelper.openHomeViewPage(adapter.fragment.context4, 0, 0, IntentHelper.toList(model.getId()), true, false, 0);
	}
}
