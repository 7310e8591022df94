/*
 * Click handler bound to one row of an auction list. The list and index are fixed at construction,
 * and each tap opens the detail screen for the id of the auction at that index.
 */
package com.dalmevex.art.business.home;

import android.view.View;

import com.dalmevex.art.data.AuctionList;
import com.dalmevex.art.navigation.IntentHelper;

import java.util.List;

class AuctionClickListener implements View.OnClickListener {
	final DiscoverFragment owner;
	private final List<AuctionList> auctions;
	private final int index;
	
	AuctionClickListener(DiscoverFragment owner, List<AuctionList> list, int idx) {
		this.owner = owner;
		auctions = list;
		index = idx;
	}
	
	@Override
	public void onClick(View arg0) {
		IntentHelper.openAuctionDetail(owner.context8, auctions.get(index).getId(), false);
	}
}
