/*
 * Lists the auctions the user is currently bidding in, loading AuctionSaleingModel items for the
 * current user. Rows are shown by SaleingAdapter and clicks go to SaleingItemClickListener, which
 * is given this activity; the confirm button is hidden.
 */
package com.dalmevex.art.business.account.auction;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalmevex.art.R;
import com.dalmevex.art.business.account.ArtUserListCommonActivity;
import com.dalmevex.art.business.account.UserListCommonAdapter;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AuctionSaleingModel;
import com.dalmevex.art.data.UserInfoModel;

public class AuctionSaleingActivtity extends ArtUserListCommonActivity {
	private UserListCommonAdapter adapter;

	@Override
	protected SHttpTask createTask() {
		SHttpTask httpTask = new SHttpTask(this);
		httpTask.setTargetClass(AuctionSaleingModel.class);
		// The request is scoped to the logged-in user id from UserInfoModel.
		httpTask.setTag("http://www.gallery.example/app/findMyAuctionsActive?userId="
				+ UserInfoModel.getInstance().getId());
		return httpTask;
	}

	@Override
	protected UserListCommonAdapter createAdapter() {

		// Returns the adapter built in onCreate.
		return adapter;
	}

	@Override
	protected String getEmptyText() {
		return "暂无订单信息";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("竞买中");
		adapter = new SaleingAdapter(this, this);
		listView.setAdapter(adapter);
		// SaleingItemClickListener receives this activity so a tapped row can act on it.
		listView.setOnItemClickListener(new SaleingItemClickListener(this));
		((Button) findViewById(R.id.btnConfirm)).setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		// Does nothing beyond the base class behavior.
		super.onResume();
	}
}
