/*
 * Lists a category's auction lots on three swipeable pages, one per tab, with each page built for
 * the status equal to its index. Pages load lazily through onPageSettled, which fetches a page
 * only while its data list is empty. When a keyword is passed in, onCreate first runs a search,
 * and AuctionListTaskCallback chooses which page to show from the returned statuses. Otherwise the
 * page given by the status extra opens. Tab clicks scroll the pager. The pager's change callback
 * then loads and highlights the page. The filter button opens AuctionListFilterActivity, and the
 * returned filter string is applied to the current page.
 */
package com.dalmevex.art.business.auction;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.data.AuctionModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import uk.co.jasonfry.android.tools.ui.SwipeView;

/**
 *	拍卖列表
 */
public class AuctionListActivity extends ArtCommonActivity {

	/**
	 * OpenFilterClickListener passes the literal 10011, so both values must stay equal or returned
	 * filters are ignored.
	 */
	final private int filterRequestCode = 10011;
	List<Button> tabButtons;
	SwipeView swipeView;
	/**
	 * Index i holds the page built with status i, in the same order as tabButtons.
	 */
	List<AuctionWaterFlowView> pages;
    String categoryPinyin;

    /**
     * Start page index from the intent, defaulting to 0; it must be 0, 1 or 2, because it indexes
     * the three tab buttons.
     */
    private int status = 0;
	private String categoryName;
	private String keyword;
	/**
	 * True only for a non-empty keyword; a null or empty keyword leaves it false.
	 * AuctionListTaskCallback sets it back to false after a successful search.
	 */
	boolean hasKeyword;
	/**
	 * Must run after categoryPinyin and keyword are read, since each page is built with them; each
	 * page also gets half the pager's page width.
	 */
	private void initViews() {
		
		tabButtons = new ArrayList<Button>();
		tabButtons.add((Button)findViewById(R.id.btnSaleing));
		tabButtons.add((Button)findViewById(R.id.btnWillSale));
		tabButtons.add((Button)findViewById(R.id.btnSaleEnd));
		
		for (Button btn : tabButtons) {
			btn.setOnClickListener(new TabClickListener(this));
		}
		
		//拍卖列表页面 SwipeView 
		swipeView = (SwipeView)findViewById(R.id.swipeView);
		// 每个标签一页拍品, 页号即 status
		pages = new ArrayList<AuctionWaterFlowView>();
		for (int i = 0; i < tabButtons.size(); i++) {
			pages.add(new AuctionWaterFlowView(this, categoryPinyin, keyword, i, swipeView.getPageWidth() / 2));
			swipeView.addView(pages.get(i));
		}
		swipeView.setOnPageChangedListener(new SwipePageChangedListener(this));
	}
	
	/**
	 * Entering a page that already has data does not reload it, so each page fetches at most once
	 * while it stays non-empty.
	 */
	void onPageSettled(final int newPage) {
		if (pages.get(newPage).getDataList().isEmpty()) {
			pages.get(newPage).loadData(true, categoryPinyin, keyword);
		}
	}
	
	/**
	 * Reached only with a non-null keyword. When UTF-8 encoding throws, u stays null and no
	 * request is sent.
	 */
	private void loadAuctionList() {
		
		showLoading();
		SHttpTask task = new SHttpTask(this);
		String u = null;
		try {
			
			if (!keyword.equals("")) {
				
				u = "http://www.auctionhouse.example/app/SearAuctionResultList/?keyword="+URLEncoder.encode(keyword, "UTF-8");
			} else {
				u = "http://www.auctionhouse.example/app/SearAuctionResultList";
			}
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}
		if(u!=null){
			task.setTag(u);
			System.out.println("this is url :"+task.getTag());
			// Caching is disabled, so every search goes to the network, and the response is parsed
			// into AuctionModel objects.
			task.setCachePolicy(RequestMode.DISABLE);
			task.setTargetClass(AuctionModel.class);
			task.setListener(new AuctionListTaskCallback(this));
			task.execute();
		}
	}

	/**
	 * Only updates the tab highlight; scrolling is done by the callers, and the pager's change
	 * event leads back here.
	 */
	final void selectTab(int position) {
		highlightTab(position);
		
	}
	
	/**
	 * Leaves exactly the button at position selected and clears the others.
	 */
	private void highlightTab(int position) {
		
		for (int i = 0; i < tabButtons.size(); i++) {
			
			if (i == position) {
				
				tabButtons.get(i).setSelected(true);
				
			} else { 
				
				tabButtons.get(i).setSelected(false);
			}
		}
		
	}
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 筛选页按返回键时没有 data
		if (requestCode == filterRequestCode && data != null) {
			pages.get(swipeView.getCurrentPage()).setFilter(data.getStringExtra("filter"));
		}
	}
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		categoryName = getIntent().getStringExtra("categoryName");
		categoryPinyin = getIntent().getStringExtra("categoryPinyin");
        status = getIntent().getIntExtra("status", 0);
        keyword = getIntent().getStringExtra("keyword");
        // An empty keyword matches neither branch, so hasKeyword keeps its default false.
        if (keyword == null)
        	hasKeyword = false;
        else if (keyword.length() > 0) {
        	hasKeyword = true;
        }
		setContentView(R.layout.activity_lots_list);
		setTitleText(categoryName);
		setupBackButton();
		
		//设置右上角过滤按钮
		getTitleBar().setRightButtonIcon(R.drawable.icon_filter, new OpenFilterClickListener(this));
		
		//初始化页面相关的UI组件绑定
		initViews();
		
		// With a keyword, the search result decides the start page. Otherwise the status extra
		// decides it.
		if (hasKeyword && keyword != null) {
			loadAuctionList();
		} else {
			// For pages 1 and 2 the pager's change callback performs the load and highlight.
			swipeView.scrollToPage(status);
            tabButtons.get(status).setSelected(true);
            // The pager reports no change for page 0, where it already stands.
            if (status == 0) {
            	onPageSettled(0);
            }
		}
	}
	
	
}
