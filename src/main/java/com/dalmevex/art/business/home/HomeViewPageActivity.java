/*
 * Shows a full-screen pager over a string list passed in the starting intent and fetches further
 * pages when the user reaches its end. onCreate reads the list, page number, start position, type
 * and two flags from the intent, then builds the pager and shows a loading item. onPageSelected
 * tracks the position and, on the last item, may increment page and call one of four loaders
 * chosen by type. Each loader sends its request through SHttpTask or HttpClientHolder with a
 * callback that holds this activity, and hideLoading and showLoading2 toggle the loading view.
 */
package com.dalmevex.art.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtHideTitleCommonActivity;
import com.dalmevex.art.common.HomeFragmentAdapter;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.common.LazyViewPager;
import com.dalmevex.art.common.LoadingItem;
import com.dalmevex.art.common.PageChangeListener;
import com.dalmevex.art.core.net.ApiUrls;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.ArtConfig;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.data.ShopingModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPageActivity extends ArtHideTitleCommonActivity implements LoadingIndicator,PageChangeListener {
	protected HomeFragmentAdapter pagerAdapter;
	LazyViewPager pager;
	int page=1;
	//0未加载 1页数 2专题 3艺术家 4分类
	private int type=0;
	/**
	 * Both come from the intent; oneGoods true or havePage false stops onPageSelected from loading
	 * more pages.
	 */
	private boolean oneGoods = true;
	private boolean havePage = false;
	List<String> openList;
	private int currentPosition;
	/**
	 * The loading methods toggle emptyContainer, which onCreate fills with a LoadingItem.
	 */
	@Override
	public void hideLoading() {
		emptyContainer.setVisibility(View.GONE);
	}
	@Override
	public void showLoading2() {
		showLoadingView();
	} 

	
	protected void showLoadingView() {
		emptyContainer.setVisibility(View.VISIBLE);
	}
	
	private void initPager() {
		pager = (LazyViewPager) findViewById(R.id.pager);
		// The adapter receives openList itself, so the list must be filled before this runs.
		pagerAdapter = new HomeFragmentAdapter(this, getSupportFragmentManager(),openList,
				pager, this);
		pager.setAdapter(pagerAdapter);
		pager.setOffscreenPageLimit(0);
		pager.setSaveEnabled(false);
		pagerAdapter.notifyDataSetChanged();
		pager.setOnPageChangeListener(this);
		// 定位到当前位置
		pager.setCurrentItem(currentPosition);
	}
	


	/**
	 * Intent extras and their defaults: page 1, type 0, oneGoods true, havePage false, position 0;
	 * open_list has no default and is null when absent.
	 */
	private List<String> getOpenList() {
		return getIntent().getStringArrayListExtra("open_list");
	}
	private int getOpenPage() {
		return getIntent().getIntExtra("open_currentpage", 1);
	}
	private int getOpenType() {
		return getIntent().getIntExtra("open_type", 0);
	}
	private boolean getOpenOneGoods() {
		return getIntent().getBooleanExtra("open_one_goods", true);
	}
	private boolean getOpenHavePage() {
		return getIntent().getBooleanExtra("open_have_page", false);
	}
	private int getOpenPosition() {
		return getIntent().getIntExtra("open_postion", 0);
	}
	/**
	 * Special-topic goods for ArtConfig.specialId at the current page, with the NORMAL cache
	 * policy; the URL also serves as the task tag.
	 */
	private void loadSpecialGoods(){
		SHttpTask task = new SHttpTask(this);
		String url = "http://api.gallery.example/app/findSpecialGoods?specialTopicsId=" + ArtConfig.specialId + "&page=" + page;
		task.setTag(url);
		task.setTargetClass(ShopingModel.class);
		task.setCachePolicy(RequestMode.NORMAL);
		task.setListener(new HomeViewPageTaskCallback(this));
		task.execute();
	}
	
	/**
	 * Artist goods for ArtConfig.currentArtsId; the page goes out as currentPage, whereas
	 * loadPageGoods sends it as page.
	 */
	private void loadArtsGoods(){
		ApiUrls params = new ApiUrls();
		if(UserInfoModel.getInstance().isLogin()){
			params.put("userId",UserInfoModel.getInstance().getId());
		}
		params.put("currentPage", page);
		params.put("artsId", ArtConfig.currentArtsId);
		String url=params.findRecommendArtsDetailInfoUrl();
		Logger2.log("地址:"+url+"?"+params.toString());
		HttpClientHolder.requestGet(url,params, new HomeMerchantResponseHandler(this));
	}
	
	/**
	 * Category goods for ArtConfig.goodsType; caching is disabled for this request.
	 */
	private void loadCategoryGoods(){
		SHttpTask task = new SHttpTask(this);
		String url = "http://api.gallery.example/app/listGoodsByCategories?goodsType=" + ArtConfig.goodsType + "&page=" + page;
		task.setTag(url);
		task.setTargetClass(ShopingModel.class);
		task.setCachePolicy(RequestMode.DISABLE);
		task.setListener(new HomeRecommendTaskCallback(this));
		task.execute();
	}
	
	/**
	 * Type 1 loader: recommended goods for the current page, plus userId when logged in.
	 */
	private void loadPageGoods(){
		ApiUrls params = new ApiUrls();
		params.put("page", page);
		if(UserInfoModel.getInstance().isLogin()){
			params.put("userId",UserInfoModel.getInstance().getId());
		}
		String url=params.listRecommendGoodsUrl();
		Logger2.log("地址:"+url+"?"+params.toString());
		HttpClientHolder.requestGet(url,params, new HomeRecommendResponseHandler(this));
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// A like changed on the goods that a 精选 row opened (type 1) reaches that row's list.
		if (type == 1 && ((MallDetailFragment) pagerAdapter.instantiateItem(pager, getOpenPosition())).attentionToggled) {
			sendBroadcast(new Intent("com.like.change"));
		}
		// finish runs for every type, after any broadcast.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ac_viewpage);
		openList=new ArrayList<String>();
		// Copies the extra into a new list; the intent must carry open_list, since addAll(null)
		// throws.
		openList.addAll(getOpenList());
		page = getOpenPage();
		currentPosition=getOpenPosition();
		oneGoods=getOpenOneGoods();
		havePage=getOpenHavePage();
		type=getOpenType();
		// The intent values are read first because initPager uses openList and currentPosition.
		initPager();
		setupTitlebar();
		LoadingItem item = (LoadingItem) getLayoutInflater().inflate(R.layout.loading_item,null);
		emptyContainer.removeAllViews();
		emptyContainer.addView(item);
		showLoadingView();
	}
	@Override
    protected void onDestroy() {
		super.onDestroy();
		// Any exception during cleanup is printed and swallowed, so destruction still completes.
		try {
			openList.clear();
			pager.removeAllViews();
			pager.destroyDrawingCache();
			pager = null;
			openList = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		// Example: with 10 items and oneGoods false, selecting position 9 while canLoadMore and
		// havePage are true moves page from 1 to 2 and, for type 1, calls loadPageGoods.
		if(!oneGoods&&position==openList.size()-1&&canLoadMore&&havePage){
			// Cleared before sending, so later selections of the last item send nothing until
			// canLoadMore is set back to true.
			canLoadMore=false;
			page++;
			switch (type) {
			case 1:
				loadPageGoods();
				break;
			case 2:
				loadSpecialGoods();
				break;
			case 3:
				loadArtsGoods();
				break;
			case 4:
				loadCategoryGoods();
				break;
			default:
				break;
			}
		}
	}

	//防止加载了一次加载两次请求
	boolean canLoadMore=true;
}
