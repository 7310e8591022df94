/*
 * Shows auction items on three swipeable pages, one AuctionWaterFlowView per tab button, inside a
 * SwipeView. onCreate adds the tabs and pages in the same order, so a tab index is also a page
 * index, and then loads the page at currentTab. reloadCurrent resets and reloads that page. It
 * runs again on both category callbacks and when request code 888 returns with data.
 */
package com.dalmevex.art.business.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.koushikdutta.async.callback.LeftAndRightImpi;
import com.dalmevex.art.R;
import com.dalmevex.art.business.auction.AuctionWaterFlowView;
import com.dalmevex.art.common.ArtCommonActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.jasonfry.android.tools.ui.SwipeView;

public class SpecialAuctionActivity extends ArtCommonActivity implements LeftAndRightImpi{

	private Context context;
	List<Button> tabButtons;
	SwipeView swipeView;
	List<AuctionWaterFlowView> pages;
	int currentTab = 0;
	private View headBar;

	private void reloadCurrent() {
		loadTab(currentTab);
	}

	/**
	 * tab must be an index into pages (0 to 2). A larger value throws IndexOutOfBoundsException.
	 * initData is called before loadData(true, "", null) on that page.
	 */
	void loadTab(int tab) {
		pages.get(tab).initData();
		pages.get(tab).loadData(true, "", null);
	}

	/**
	 * Only changes the button highlight. It neither moves swipeView nor changes currentTab.
	 */
	final void selectTab(int tab) {
		highlightTab(tab);
	}

	private void highlightTab(int tab) {
		for (int i = 0; i < tabButtons.size(); i++) {
			if (i == tab) {
				tabButtons.get(i).setSelected(true);
			} else {
				tabButtons.get(i).setSelected(false);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_special);
		headBar = findViewById(R.id.head_bar);

		context = this;
		setTitleText("拍卖");
		// 初始化tab按钮
		tabButtons = new ArrayList<Button>();
		tabButtons.add((Button) findViewById(R.id.btnSaleing));
		tabButtons.add((Button) findViewById(R.id.btnWillSale));
		tabButtons.add((Button) findViewById(R.id.btnSaleEnd));
		for (Button button : tabButtons) {
			button.setOnClickListener(new TabButtonListener(this));
		}

		swipeView = (SwipeView) findViewById(R.id.swipeView);
		// 每个标签一页拍品: 0 拍卖中, 1 即将开拍, 2 已结束
		pages = new ArrayList<AuctionWaterFlowView>();
		for (int i = 0; i < tabButtons.size(); i++) {
			// Each page gets its tab index and half the swipe page width. For example, a 720-pixel
			// page gives 360.
			pages.add(new AuctionWaterFlowView(this, "", null, i, swipeView.getPageWidth() / 2));
			swipeView.addView(pages.get(i));
		}
		swipeView.setOnPageChangedListener(new PageChangedListener(this));
		reloadCurrent();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Applies the highlight for currentTab on every resume. onCreate itself sets no highlight.
		selectTab(currentTab);
	}

	@Override
	public void leftButton() {

	}

	@Override
	public void rightButton() {

	}

	@Override
	public void categorgLeft(int flag, Object obj) {
		reloadCurrent();
	}

	@Override
	public void categorgRight(int flag, Object obj, String name) {
		reloadCurrent();
	}

	@Override
	public void categorgLeftShop(int flag, Object obj) {

	}

	@Override
	public void categorgRightShop(int flag, Object obj, String name) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both conditions are required, so a 888 request that returns without an Intent does not
		// reload. The superclass still receives every result.
		if (requestCode == 888 && data != null) {
			reloadCurrent();
		}
		super.onActivityResult(requestCode, resultCode, data);

	}
}
