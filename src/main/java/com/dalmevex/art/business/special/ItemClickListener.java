/*
 * Opens the auction detail screen for a tapped cell in SpecialListActivity's grid, sending an
 * analytics event before navigating.
 */
package com.dalmevex.art.business.special;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.R;
import com.dalmevex.art.business.auction.AuctionDetailActivity;
import com.dalmevex.art.data.AuctionModel;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final SpecialListActivity activity;

	ItemClickListener(SpecialListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// The event id is read from a string resource, not written inline.
		MobclickAgent.onEvent(activity, activity.getResources().getString(R.string.umeng_onclick_11));
		// position indexes the activity's auctions list directly, which is also the adapter's
		// backing list.
		AuctionModel item = activity.auctions.get(position);
		Intent intent = new Intent(activity, AuctionDetailActivity.class);
		// Only the auction id is passed to the detail screen, under the extra key auctionId.
		intent.putExtra("auctionId",item.getId());
		activity.startActivity(intent);
	}
}
