/*
 * Opens AuctionDetailActivity for one followed auction. It passes the row model's id as the
 * "auctionId" extra and starts the activity from the owning fragment, using the fragment's stored
 * activity context.
 */
package com.dalmevex.art.business.account;

import android.content.Intent;
import android.view.View;

import com.dalmevex.art.business.auction.AuctionDetailActivity;
import com.dalmevex.art.data.MyConcernModel;

 class MyConcernItemOpenListener implements
		View.OnClickListener {

	final MyConcernAdapter adapter;
	
	private final MyConcernModel model;

	MyConcernItemOpenListener(MyConcernAdapter adapter, MyConcernModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View arg0) {
		Intent i = new Intent(adapter.fragment.context3, AuctionDetailActivity.class);
		i.putExtra("auctionId", model.getId());
		adapter.fragment.startActivity(i);
	}
}
