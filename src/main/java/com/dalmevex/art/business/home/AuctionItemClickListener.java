package com.dalmevex.art.business.home;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.R;
import com.dalmevex.art.navigation.IntentHelper;

class AuctionItemClickListener implements AdapterView.OnItemClickListener {
	final DiscoverFragment owner;
	
	AuctionItemClickListener(DiscoverFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {

		// The analytics event is logged on every tap, even when no auction opens.
		MobclickAgent.onEvent(owner.context8, owner.context8.getResources()
				.getString(R.string.umeng_onclick_4));

		// Positions are offset by one: position 1 opens the first auction, and position 3 opens
		// index 2. Position 0 is the header.
		if (position > 0 && position <= owner.goodsMallList.getAuctionList().size()) {

			IntentHelper.openAuctionDetail(owner.context8, owner.goodsMallList
					.getAuctionList().get(position - 1).getId(), false);

		}
	}
}
