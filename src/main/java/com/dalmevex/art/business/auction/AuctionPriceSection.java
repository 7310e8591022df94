/*
 * Builds a compact bid summary inside a caller's container. The constructor inflates the layout,
 * wires a SectionPriceAdapter over the shared prices list to the grid, and replaces whatever the
 * container held. loadPrices starts an SHttpTask typed to AuctionPriceModel for this auction;
 * PriceLoadCallback later fills prices, the count text and the no-data and more-bids views, then
 * notifies the adapter.
 */
package com.dalmevex.art.business.auction;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ScrollGridView;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AuctionPriceModel;

import java.util.ArrayList;
import java.util.List;

public class AuctionPriceSection {
	Context context;
	private View rootView;
	private LinearLayout container;
	private RelativeLayout priceContainer;
	ScrollGridView priceGrid;
	TextView timesText;
	TextView noDataText;
	Resources resources;
	TextView moreTimesText;
	/**
	 * Shared with SectionPriceAdapter and PriceLoadCallback; after a load it holds at most the
	 * first three bids.
	 */
	List<AuctionPriceModel> prices;
	SectionPriceAdapter priceAdapter;
	String auctionId;
	protected int auctionStatus;

	public AuctionPriceSection(Context context, String id, int auctionStatus,
			LinearLayout container) {
		this.auctionId = id;
		this.context = context;
		this.auctionStatus = auctionStatus;
		this.resources = this.context.getResources();
		this.container = container;
		this.rootView = LayoutInflater.from(context).inflate(
				R.layout.view_auction_gridview_price, null);
		this.priceGrid = (ScrollGridView) this.rootView
				.findViewById(R.id.grid_price);
		this.priceContainer = (RelativeLayout) this.rootView
				.findViewById(R.id.view_auction_relative);
		this.timesText = (TextView) this.rootView
				.findViewById(R.id.tv_price_times);
		noDataText = (TextView) this.rootView.findViewById(R.id.tv_no_data);
		this.moreTimesText = (TextView) this.rootView
				.findViewById(R.id.tv_more_times);
		this.prices = new ArrayList<AuctionPriceModel>();
		this.priceAdapter = new SectionPriceAdapter(this, auctionStatus);
		this.priceGrid.setAdapter(this.priceAdapter);
		// Clearing first means a section built on a container that already holds one replaces it
		// instead of stacking below it.
		this.container.removeAllViews();
		this.container.addView(this.rootView);
		priceGrid.setFocusable(false);
	}

	/**
	 * Returns at once; the section changes only when PriceLoadCallback gets a result, and not at
	 * all on failure.
	 */
	public void loadPrices() {
		SHttpTask task = new SHttpTask(this.context);
		task.setTag("http://www.bidhouse.example/app/findAuctionPricesList/?auId=" + this.auctionId);
		task.setTargetClass(AuctionPriceModel.class);
		task.setListener(new PriceLoadCallback(this));
		task.execute();
	}
}
