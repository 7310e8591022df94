/*
 * Opens the auction detail screen for a tapped history row and passes that row's id as the
 * auctionId extra. The click position is used directly as an index into historyList. A position
 * outside that list throws IndexOutOfBoundsException.
 */
package com.dalmevex.art.business.auction;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevex.art.data.AuctionHistoryModel;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final AuctionHistoryActivity activity;

	HistoryItemClickListener(AuctionHistoryActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AuctionHistoryModel model = this.activity.historyList.get(position);
		Intent intent = new Intent(this.activity, AuctionDetailActivity.class);
		intent.putExtra("auctionId", model.getId());
		this.activity.startActivity(intent);
	}

}
