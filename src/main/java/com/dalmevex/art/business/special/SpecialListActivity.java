/*
 * Shows the auctions of one special topic, passed in the intent, as a two-column grid with
 * pull-down refresh and scroll-to-end paging. onCreate closes the screen if no topic was given;
 * otherwise it wires the grid, listeners and share button, then starts the first load.
 * loadAuctions builds the request address from the topic id and page, adding the user id when
 * logged in, and runs an SHttpTask whose listener is SpecialListTaskCallback. RefreshListener and
 * ItemClickListener work directly on this activity's page, refreshView and auctions.
 */
package com.dalmevex.art.business.special;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.lee.pullrefresh.ui.PullToRefreshHeadFootGridView;
import com.dalmevex.art.R;
import com.dalmevex.art.business.auction.AuctionGridAdapter;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AuctionModel;
import com.dalmevex.art.data.SpecialModel;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.lib.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class SpecialListActivity extends ArtCommonActivity implements OnDismissCallback {

	private GridViewWithHeaderAndFooter gridView;
	/**
	 * 1-based page number appended to the request address; RefreshListener resets it or advances
	 * it.
	 */
	protected int page;
	protected AuctionGridAdapter adapter;
	/**
	 * Backing list of the grid adapter; ItemClickListener indexes it by grid position.
	 */
	List<AuctionModel> auctions;
	SpecialModel special;
	PullToRefreshHeadFootGridView refreshView;
	/**
	 * Set when a request starts. loadAuctions drops every call while it is true, so it must be
	 * cleared elsewhere before more pages can load.
	 */
	boolean loading;
	/**
	 * Read from the intent's auctionType extra, default 0, and handed to the grid adapter.
	 */
	private int auctionType=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		special = (SpecialModel) (this.getIntent().getSerializableExtra("specialModel"));
		auctionType = this.getIntent().getIntExtra("auctionType", 0);
		// Without a topic there is nothing to request, so the screen closes before its layout is
		// inflated.
		if (special == null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_special_detail);
		refreshView = (PullToRefreshHeadFootGridView) findViewById(R.id.refresh_view);
		gridView = refreshView.getRefreshableView();
		// Pull-up loading is off; further pages come from scroll-to-end loading.
		refreshView.setPullLoadEnabled(false);
		refreshView.setScrollLoadEnabled(true);
		gridView.setSelector(R.color.white);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setHorizontalScrollBarEnabled(false);
		gridView.setVerticalFadingEdgeEnabled(false);
		gridView.setScrollingCacheEnabled(false);
		gridView.setNumColumns(2);
		
		refreshView.setOnRefreshListener(new RefreshListener(this));
		if (special != null && special.getName() != null) {
			setTitleText(special.getName());
		}
		
		setupBackButton();
		
		page = 1;
		auctions = new ArrayList<AuctionModel>();
		adapter = new AuctionGridAdapter(this, auctions, CommonUtils.getScreenWidth(this),auctionType);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ItemClickListener(this));
		// The right title button becomes a share button.
		titleBar.getRightTitleButton().setVisibility(View.VISIBLE);
		titleBar.getRightTitleButton().setImageResource(R.drawable.auctiondetail_share_icon);
		titleBar.getRightTitleButton().setOnClickListener(new SpecialListShareListener(this));
		loadAuctions(true, true);
	}
	
	
	
	
	void loadAuctions(boolean firstLoad, boolean showLoading) {
		if (!loading) {
			loading = true;
			// showLoading alone decides whether the loading view appears; calls made while loading
			// is set are dropped, not queued.
			if (showLoading) {
				showLoading();
			}
			SHttpTask task = new SHttpTask(this);
			//如果已经登录根据是否登录区分拍品信息
			if (!UserInfoModel.getInstance().isLogin()) {
				// For example, topic 7 on page 2 gives specialTopicsId=7&page=2, and the logged-in
				// variant also includes userId.
				task.setTag("http://www.gallery.example/app/findSpecialAuctions?specialTopicsId=" + special.getId() + "&page=" + page);
			}else {
				task.setTag("http://www.gallery.example/app/findSpecialAuctions?specialTopicsId=" + special.getId() + "&userId="+UserInfoModel.getInstance().getId()+"&page=" + page);
			}
			
			System.out.println("地址信息:"+task.getTag());
			// The response is parsed into AuctionModel objects.
			task.setTargetClass(AuctionModel.class);
			task.setListener(new SpecialListTaskCallback(this));
			task.execute();
		}
	}
	
	@Override
	public void showEmptyText(String msg) {
		// Replaces any earlier empty view with a tip and a back button handled by
		// SpecialListCloseListener, then hides the content.
		View view = LayoutInflater.from(this).inflate(R.layout.empty_button_item, null);
		((TextView) view.findViewById(R.id.tvTips)).setText(msg);
		Button btnBack = (Button) view.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new SpecialListCloseListener(this));
		emptyContainer.removeAllViews();
		emptyContainer.addView(view);
		emptyContainer.setVisibility(View.VISIBLE);
		contentContainer.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Passes sign-on results from sharing to the handler registered for this request code;
		// codes with no handler return null and are ignored.
		com.umeng.socialize.sso.UMSsoHandler ssoHandler = com.dalmevex.lib.ShareHelper.socialService.getConfig().
				getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}
	
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
		
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ArtTimerAction");
		
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}	

}
