/*
 * Shows the full bid list for one auction, with a ListView and an emptyLayout that takes its place
 * for loading and message states. loadPrices puts a loading item in emptyLayout and starts an
 * SHttpTask. PriceListCallback then attaches a PriceListAdapter over prices or shows a tip, and on
 * failure makes emptyLayout a tap-to-retry area.
 */
package com.dalmevex.art.business.auction;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.LoadingItem;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AuctionPriceModel;

import java.util.List;

public class AuctionPriceView extends LinearLayout {
	Resources resources;
	/**
	 * Null until the first load finishes; PriceListCallback replaces it with the task's result
	 * list.
	 */
	List<AuctionPriceModel> prices;
	ListView listView;
	ViewGroup emptyLayout;
	private String auctionId;
	protected int auctionStatus;
	private Context context;

	public AuctionPriceView(Context context, String id, int auctionStatus) {
		super(context);
		this.auctionId = id;
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_auction_price, null);
		LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(view, lp1);
		this.emptyLayout = (ViewGroup) view.findViewById(R.id.emptyLayout);
		this.listView = (ListView) view.findViewById(R.id.listView);
		this.auctionStatus = auctionStatus;
		this.context = context;
		this.resources = this.context.getResources();
	}

	/**
	 * Adds to emptyLayout without clearing it, so callers clear first; PriceListCallback calls
	 * showLoading(false) beforehand, which removes old children.
	 */
	void showEmptyTips(String tipStr) {

		View view = LayoutInflater.from(this.getContext()).inflate(
				R.layout.empty_item, null);
		TextView tvTipView = (TextView) view.findViewById(R.id.tvTips);
		tvTipView.setText(tipStr);
		this.emptyLayout.addView(view);
		this.emptyLayout.setVisibility(View.VISIBLE);
		this.listView.setVisibility(View.GONE);
	}

	/**
	 * Empties emptyLayout first, so true leaves exactly one loading item, and false hides the
	 * empty area and shows the list.
	 */
	void showLoading(boolean show) {
		this.emptyLayout.removeAllViews();

		if (show) {
			LoadingItem loadingItem = (LoadingItem) LayoutInflater.from(
					this.getContext()).inflate(R.layout.loading_item, null);
			this.emptyLayout.addView(loadingItem);
			this.emptyLayout.setVisibility(View.VISIBLE);
			this.listView.setVisibility(View.GONE);

		} else {
			this.emptyLayout.setVisibility(View.GONE);
			this.listView.setVisibility(View.VISIBLE);
		}
	}

	public void loadPrices() {

		// The null check covers the first load, before any result has been assigned.
		if (this.prices != null) {
			this.prices.clear();
		}
		this.showLoading(true);
		SHttpTask task = new SHttpTask(this.getContext());
		task.setTag("http://www.bidhouse.example/app/findAuctionPricesList/?auId=" + this.auctionId);
		task.setTargetClass(AuctionPriceModel.class);
		task.setListener(new PriceListCallback(this));
		task.execute();
	}
}
