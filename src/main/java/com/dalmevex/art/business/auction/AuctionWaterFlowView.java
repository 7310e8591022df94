/*
 * Shows a paged, staggered grid of auction lots that loads more as the user scrolls, with a shared
 * panel that switches between the grid, a loading spinner and an empty or error message. loadData
 * builds the query URL from category, status, keyword, filter and page, then appends each result
 * page to dataList and refreshes the adapter. The scroll listener asks for the next page when the
 * last row is reached. loadSeq works as a generation counter: setFilter, stopLoadData and initData
 * increment it, so callbacks from a request started earlier are ignored.
 */
package com.dalmevex.art.business.auction;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.business.special.SpecialAuctionFragment;
import com.dalmevex.art.common.LoadingItem;
import com.dalmevex.art.common.waterfall.StaggeredGridView;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.data.AuctionModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AuctionWaterFlowView extends LinearLayout {

	private StaggeredGridView gridView;
	private AuctionWaterFlowAdapter adapter;
	private ViewGroup emptyContainer;
	/**
	 * Set once a bottom-of-list load has been triggered, so that repeated onScroll calls at the
	 * same position do not start more requests until it is reset.
	 */
	private boolean flag;
	private SHttpTask task;

	/**
	 * The list is cleared and appended in place, and item clicks index into it by grid position.
	 */
	private List<AuctionModel> dataList;

	private int itemWidth;

	public AuctionWaterFlowView(Context context, String lotsCategory,
			String searchkey, int status, int itemWidth) {
		super(context);

		// Inflated without a parent and then added with MATCH_PARENT params, so the layout fills
		// this view.
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_lots_waterflow, null);

		LayoutParams lParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(view, lParams);

		emptyContainer = (ViewGroup) view.findViewById(R.id.emptyLayout);

		gridView = (StaggeredGridView) view
				.findViewById(R.id.staggeredGridView);

		this.itemWidth = itemWidth;
		this.lotsCategory = lotsCategory;

		keyword = searchkey;
		this.status = status;

		// Pages are 1-based; page is incremented only after a successful non-empty result.
		page = 1;

		setDataList(new ArrayList<AuctionModel>());
		adapter = new AuctionWaterFlowAdapter(getContext(), getDataList(),
				itemWidth, this.status);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new StaggeredGridView.OnItemClickListener() {

			@Override
			public void onItemClick(StaggeredGridView parent, View view,
					int position, long id) {
				// The static flag is set before the detail activity is started.
				SpecialAuctionFragment.isDetail = true;
				AuctionModel data = getDataList().get(position);
				Intent intent = new Intent(getContext(),
						AuctionDetailActivity.class);

				intent.putExtra("auctionId", data.getId());

				getContext().startActivity(intent);
			}
		});

		gridView.setOnScrollListener(new StaggeredGridView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(StaggeredGridView view,
					int scrollState) {
				int lastItemPosition = view.getFirstPosition()
						+ view.getChildCount();

				// scrollState 0 is idle
				if (scrollState == 0
						|| lastItemPosition > adapter.getCount()) {
					flag = false;
				} else {
					flag = true;
				}
			}

			@Override
			public void onScroll(StaggeredGridView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The bottom is reached when first + visible == total, for example 14 + 6 == 20.
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& flag == false) {

					flag = true;
					// The first time the bottom condition holds (an empty grid gives 0 + 0 == 0),
					// no request is made and firstLoad is cleared; isEnd stops requests after the
					// last page.
					if (isEnd == false && firstLoad == false) {
						loadData(false, AuctionWaterFlowView.this.lotsCategory, keyword);
					}

					firstLoad = false;

				} else {
					flag = false;
				}
			}
		});

	}

	private String filter;

	/**
	 * The filter is appended to the query as raw text. Incrementing loadSeq drops any pending
	 * response, and clearing isLoading lets page 1 load at once with the spinner.
	 */
	public void setFilter(String filter) {
		this.filter = filter;

		getDataList().clear();

		loadSeq++;
		isLoading = false;
		page = 1;
		loadData(true, lotsCategory, keyword);
	}

	private String lotsCategory;
	private boolean isLoading;
	/**
	 * Each request captures this value and its callbacks return early if it has changed.
	 */
	private int loadSeq;
	private int status;
	private boolean isEnd;
	private int page;
	private String keyword;

	/**
	 * Only the task reference is dropped and loadSeq is unchanged, so a request already started
	 * still delivers its callbacks.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if (task != null) {
			task = null;
		}

	}

	private void showLoading() {
		emptyContainer.removeAllViews();

		LoadingItem loadingItem = (LoadingItem) LayoutInflater.from(
				getContext()).inflate(R.layout.loading_item, null);

		emptyContainer.addView(loadingItem);
		emptyContainer.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.GONE);
	}

	private void hideLoading() {
		emptyContainer.setVisibility(View.GONE);
		gridView.setVisibility(View.VISIBLE);
	}

	private void showEmpty(String str) {

		emptyContainer.removeAllViews();

		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.empty_item, null);

		TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
		tvTips.setText(str);
		emptyContainer.addView(view);
		emptyContainer.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.GONE);
	}

	private boolean firstLoad = true;

	public void loadData(boolean otherView, String lotsCategory, String keyword) {
		this.lotsCategory = lotsCategory;
		this.keyword = keyword;

		// 需要首先隐藏
		hideLoading();

		// While a request is in flight, further calls only hide the loading panel.
		if (!isLoading) {
			isLoading = true;

			if (otherView)
				showLoading();

			task = new SHttpTask(getContext());
			final int seq = loadSeq;

			String url;
			// The category becomes a path segment before the status query, for example category
			// "oil", status 2, keyword "a b" and page 3 give
			// ".../oil?status=2&keyword=a+b&page=3".
			if (lotsCategory != null && lotsCategory.length() > 0)
				url = "http://www.auction.example/app/SearAuctionResultList/"
						+ lotsCategory + "?status=" + status;
			else
				url = "http://www.auction.example/app/SearAuctionResultList/"
						+ "?status=" + status;

			System.out.println("地址：" + url);

			if (keyword != null && keyword.length() > 0) {
				try {
					url = url + "&keyword=" + URLEncoder.encode(keyword, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// The filter is expected to be already-formed query pairs such as "k=v".
			if (filter != null && filter.length() > 0) {
				url = url + "&" + filter;
			}

			url = url + "&page=" + page;

			task.setUrl(url);

			System.out.println("this is url :" + task.getUrl());

			task.setCacheType(CacheType.DISABLE);
			task.setSerializeClass(AuctionModel.class);
			task.setListener(new ITaskListener() {

				@Override
				public void onTaskFinished(Task _task) {
					// A stale seq means a reset happened after this request started.
					if (seq != loadSeq)
						return;
					hideLoading();

					if (_task.getResult() != null) {
						getDataList().addAll((List<AuctionModel>) _task
								.getResult());

						// If the list is still empty after the first page, the empty message is
						// shown. Otherwise isEnd is computed, for example page 2 with total 35
						// gives 40 > 35, so it is the end.
						if (getDataList() != null && getDataList().size() > 0) {
							// pages hold 20 items each
							isEnd = page * 20 > ((SHttpTask) _task)
									.getTotal();
							page++;
							adapter.notifyDataSetChanged();
						} else {
							showEmpty("抱歉,没有找到符合条件的拍品");
						}
					}
					isLoading = false;
				}

				@Override
				public void onTaskFailed(Task _task) {
					if (seq != loadSeq)
						return;

					hideLoading();
					isLoading = false;

					showEmpty("出错了，点击屏幕重新加载");
					// Tapping the error panel retries with the spinner, using the current category
					// and keyword.
					emptyContainer
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View arg0) {
									loadData(true, AuctionWaterFlowView.this.lotsCategory,
											AuctionWaterFlowView.this.keyword);

								}
							});

				}
			});

			task.start();

		}
	}

	/**
	 * Keeps the list and page but invalidates the in-flight request and allows a new load.
	 */
	public void stopLoadData() {
		if (task != null) {
			task = null;
		}
		loadSeq++;
		isLoading = false;
		hideLoading();

	}

	/**
	 * Resets to page 1 with an empty list without starting a request; the next loadData fetches
	 * page 1.
	 */
	public void initData() {

		if (task != null) {
			task = null;
		}
		dataList.clear();
		loadSeq++;
		hideLoading();
		isLoading = false;
		page = 1;
	}

	public List<AuctionModel> getDataList() {
		return dataList;
	}

	public void setDataList(List<AuctionModel> dataList) {
		this.dataList = dataList;
	}
}
