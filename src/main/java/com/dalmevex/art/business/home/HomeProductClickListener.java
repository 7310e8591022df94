/*
 * Click handler that opens the home view pager at the tapped product's position. It passes the ids
 * gathered from the whole product list along with that position.
 */
package com.dalmevex.art.business.home;

import android.view.View;

import com.dalmevex.art.navigation.IntentHelper;

import java.util.List;

class HomeProductClickListener implements View.OnClickListener {
	final MallDetailFragment owner;
	private final int position;
	private final List products;
	
	HomeProductClickListener(MallDetailFragment owner, int index, List products) {
		this.owner = owner;
		this.position = index;
		this.products = products;
	}
	
	@Override
	public void onClick(View v) {
		IntentHelper.openHomeViewPage(owner.activity, 0, position, IntentHelper.getGoodsIdList(products), false, false, 0);
	}
}
