/*
 * Shows the goods of one banner, passed in the intent, as a two-column grid with scroll-to-end
 * paging. onCreate sets up the share button, grid, title and listeners, then starts the first
 * load. loadGoods chooses the request address by auctionType: 0 lists the goods of the banner's
 * special topic, and any other value lists goods by category using the banner's id. The task's
 * response is parsed into ShopingModel and passed to SpecialShopTaskCallback.
 */
package com.dalmevex.art.business.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.lee.pullrefresh.ui.PullToRefreshHeadFootGridView;
import com.dalmevex.art.R;
import com.dalmevex.art.business.home.ShopingItemAdapter;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.data.ShopingModel;
import com.dalmevex.art.data.SpecialBanner;
import com.dalmevex.lib.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class SpecialShopActivity extends ArtCommonActivity implements OnDismissCallback {

	private GridViewWithHeaderAndFooter gridView;
	/**
	 * 1-based page number appended to the request address.
	 */
	protected int page;
	protected ShopingItemAdapter adapter;
	/**
	 * Backing list of the grid adapter.
	 */
	List<ShopingModel> goods;
	/**
	 * Read from the specialModel extra; loadGoods reads its id, so it must be present.
	 */
	SpecialBanner banner;
	PullToRefreshHeadFootGridView refreshView;
	/**
	 * Set when a request starts; loadGoods ignores calls while it is true.
	 */
	boolean loading;
	/**
	 * Chooses the request address in loadGoods; defaults to 0 when the extra is absent.
	 */
	private int auctionType;
	private boolean firstLoad=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		banner = (SpecialBanner) (this.getIntent().getSerializableExtra("specialModel"));
		auctionType = this.getIntent().getIntExtra("auctionType", 0);
		setContentView(R.layout.activity_shop_banner_detail);
		titleBar.getRightTitleButton().setVisibility(View.VISIBLE);
		titleBar.getRightTitleButton().setImageResource(R.drawable.auctiondetail_share_icon);
		titleBar.getRightTitleButton().setOnClickListener(new SpecialShopShareListener(this));
		refreshView = (PullToRefreshHeadFootGridView) findViewById(R.id.refresh_view);
		gridView = refreshView.getRefreshableView();
		// Pull-up loading is off; more pages arrive by scrolling to the end.
		refreshView.setPullLoadEnabled(false);
		refreshView.setScrollLoadEnabled(true);
		gridView.setSelector(R.color.white);
		gridView.setCacheColorHint(getResources().getColor(R.color.list_colorhint));
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setHorizontalScrollBarEnabled(false);
		gridView.setVerticalFadingEdgeEnabled(false);
		gridView.setScrollingCacheEnabled(false);
		gridView.setNumColumns(2);
		
		// The title is set only when the banner exists and has a subject.
		if (banner != null && banner.getSubject() != null) {
			setTitleText(banner.getSubject());
		}
		
		setupBackButton();
		
		page = 1;
		goods = new ArrayList<ShopingModel>();
		adapter = new ShopingItemAdapter(this, goods, CommonUtils.getScreenWidth(this),0);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new SpecialShopItemClickListener(this));
		refreshView.setOnRefreshListener(new SpecialShopRefreshListener(this));
		
		loadGoods(true);
	}
	
	/**
	 * This parameter shadows the field of the same name and only decides whether the loading view
	 * is shown.
	 */
	void loadGoods(boolean firstLoad) {
		if (!loading) {
			loading = true;
			if (firstLoad) {
				showLoading();
			}
			SHttpTask task = new SHttpTask(this);
			// For example, banner id 12 on page 1 sends specialTopicsId=12&page=1 when auctionType
			// is 0, and goodsType=12&page=1 otherwise.
			if (auctionType == 0) {
				task.setTag("http://www.gallery.example/app/findSpecialGoods?specialTopicsId=" + banner.getId() + "&page=" + page);
			} else {
				task.setTag("http://www.gallery.example/app/listGoodsByCategories?goodsType=" + banner.getId() + "&page=" + page);
			}
			System.out.println("商城："+task.getTag());
			task.setTargetClass(ShopingModel.class);
			// Asks for the NORMAL cache policy on this task.
			task.setCachePolicy(RequestMode.NORMAL);
			task.setListener(new SpecialShopTaskCallback(this));
			task.execute();
		}
	}
	
	@Override
	public void showEmptyText(String msg) {
		// Replaces any earlier empty view with a tip and a back button handled by
		// SpecialShopCloseListener, then hides the content.
		View view = LayoutInflater.from(this).inflate(R.layout.empty_button_item, null);
		((TextView) view.findViewById(R.id.tvTips)).setText(msg);
		Button btnBack = (Button) view.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new SpecialShopCloseListener(this));
		emptyContainer.removeAllViews();
		emptyContainer.addView(view);
		emptyContainer.setVisibility(View.VISIBLE);
		contentContainer.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Passes sign-on results from sharing to the handler registered for this request code;
		// codes with no handler are ignored.
		com.umeng.socialize.sso.UMSsoHandler ssoHandler = com.dalmevex.lib.ShareHelper.socialService.getConfig().
				getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}	
	}
	
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
	
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}	

}
