/*
 * A shop home screen fragment that loads a paged product list, a goods category list and a
 * swipeable banner strip from HTTP tasks. The product list is driven by three shared filter fields
 * (keyword, parentCatId, currentCatId) together with page, isEnd and isLoading. onResume, the
 * search result, the category popup callbacks and scrolling to the bottom all reset or advance
 * those fields before calling loadData. The category list fetched by loadCategory must arrive
 * before the left title button can build the category popup.
 */
package com.dalmevex.art.business.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.koushikdutta.async.callback.LeftAndRightImpi;
import com.dalmevex.art.R;
import com.dalmevex.art.business.special.ArtBannerWebActivity;
import com.dalmevex.art.business.special.SearchCategoryActiviy;
import com.dalmevex.art.business.special.SpecialListActivity;
import com.dalmevex.art.business.special.SpecialShopActivity;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.common.ListPopupWindow;
import com.dalmevex.art.common.MaillCommonFragment;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.data.ShopingModel;
import com.dalmevex.art.data.ShoppingCategoryModel;
import com.dalmevex.art.data.SpecialBanner;
import com.dalmevex.art.data.SpecialBannerList;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import uk.co.jasonfry.android.tools.ui.PageControl;
import uk.co.jasonfry.android.tools.ui.SwipeView;

public class HomeMallFragment_old extends MaillCommonFragment implements LeftAndRightImpi,AbsListView.OnScrollListener,OnDismissCallback {	
	
	private RelativeLayout relation_top; 	// 标题容器 
	private View head_bar; 					// 标题
	
	/**
	 * 数据请求任务
	 */
	private SHttpTask task;
	
	/**
	 * 商品适配器
	 */
	private ShopingWaterFlowAdapter adapter;
	
	/**
	 * Created only once the category request succeeds with a non-empty list; leftButton passes it
	 * to the popup.
	 */
	private ShoppingCategoryAdapter categoryAdapter;
	
	public static final String SER_KEY = "com.dalmevex.art.bussiness.art";

	/**
	 * 商品数据集合
	 */
	private List<ShopingModel> dataList;
	
	/**
	 * Stays null until loadCategory succeeds, and leftButton creates no popup while it is null.
	 * Its first entry is the synthetic "不限" item.
	 */
	private List<ShoppingCategoryModel> categoryList;
	
	/**
	 * 是否加载完全部数据
	 */
	protected boolean isEnd;
	
	/**
	 * 数据请求页数
	 */
	protected int page;
	
	/**
	 * Set when the list's last item becomes visible, so a bottom-reached state triggers one load
	 * rather than one per scroll event. Cleared once the bottom is no longer visible.
	 */
	protected boolean flag;
	
	/**
	 * Assigned in onCreateView; the popup view builders inflate with it, so they must not run
	 * before the view exists.
	 */
	private Context context;

	/**
	 * 是否正在加载数据
	 */
	private boolean isLoading;

	/**
	 * 父分类ID
	 */
	private String parentCatId = "";
	
	/**
	 * 分类ID
	 */
	private String currentCatId = "";

	/**
	 * 关键字
	 */
	private String keyword = "";
	
	/**
	 * 是否点击 搜索按钮
	 */
	private boolean isSearch = false;

	/**
	 * Holds the platform touch slop in pixels, read from ViewConfiguration in onCreateView.
	 */
	private int minmOffset = 0;
	private boolean isTouch = false;
	private boolean isHot;
	private boolean isDownUp = false; 	// 是否手指离开屏幕
	private float lastX = 0;
	private float lastY = 0;
	private ListPopupWindow listPopupWindow;
	
	//滑动广告条
	private SwipeView swipeView;
	private SpecialBannerList bannerList ;
	private PageControl pageControl ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// configView receives this fragment as the handler for its title buttons, which is what
		// routes taps to leftButton and rightButton.
		View view = inflater.inflate(R.layout.fragment_mall, container, false);
		configView(view, "商城", this);
		context = view.getContext();
		
		ViewConfiguration configuration = ViewConfiguration.get(context);
		minmOffset = configuration.getScaledTouchSlop();

		dataList = new ArrayList<ShopingModel>();
		adapter = new ShopingWaterFlowAdapter(context, dataList,
				CommonUtils.getScreenWidth(getActivity()),0);
		head_bar=view.findViewById(R.id.head_bar);

		RelativeLayout head_view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mall_head, null);
		swipeView = (SwipeView) head_view.findViewById(R.id.specialSwipeView);
		swipeView.setPageWidth(swipeView.getPageWidth());
		pageControl = (PageControl) head_view.findViewById(R.id.pageControl);
		swipeView.setPageControl(pageControl);
		
		// The banner header is one 2.5th of the screen width tall; on a 1080 px wide screen that
		// is (int)(1080 / 2.5) = 432 px.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				(int) (CommonUtils.getScreenWidth(getActivity())/2.5));
		head_view.setLayoutParams(layoutParams);
		requestSpecial();
		return view;

	}

	/**
	 * Fetches the banner list uncached and builds one swipe page per banner. Request failure is
	 * ignored, so the strip stays empty.
	 */
	private void requestSpecial() {
		SHttpTask requestTask = new SHttpTask(getActivity());
		requestTask.setUrl("http://www.shopfront.example/app/findspecialBanner");
		requestTask.setSerializeClass(SpecialBannerList.class);
		requestTask.setCacheType(CacheType.DISABLE);
		requestTask.setListener(new ITaskListener() {

			@Override
			public void onTaskFinished(Task task) {
				bannerList = (SpecialBannerList) task.getResult();
				if(bannerList != null){
					// The indicator gets one dot per banner, and the active-dot drawable is set
					// only when there is at least one banner.
					pageControl.setPageCount(bannerList.getSpecialBannerList().size());
					pageControl.setCurrentPage(0);
					if(bannerList.getSpecialBannerList().size()>0){
						pageControl.setActiveDrawable(getResources().getDrawable(R.drawable.inflator_red));
					}
					for(SpecialBanner specialBanner : bannerList.getSpecialBannerList()){
						SpecialBannerViewItem item = (SpecialBannerViewItem)getActivity().getLayoutInflater().inflate(R.layout.item_shop_banner, null);
						item.showSpecailBanner(specialBanner);
						// Each banner model is stored as the view's tag so the shared click
						// handler can read back which banner was tapped.
						item.setTag(specialBanner);
						swipeView.addView((View) item);
						item.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								SpecialBanner bannerData = (SpecialBanner) v.getTag();
								
								// 商品专场类型从链接末段取专场ID
								if(bannerData.getLinkUrl() != null && !bannerData.getLinkUrl().equals("")){
									if(bannerData.getBannerType().equals("51")){
										bannerData.setId(Integer.parseInt(bannerData.getLinkUrl().split("/")[bannerData.getLinkUrl().split("/").length-1]));
									}else {
										bannerData.setId(0);
									}
								}else {
									bannerData.setId(0);
								}
								
								// Dispatch by type: "51" and "53" pass the banner model with
								// auctionType 0, and "52" passes only the link URL. Any other type
								// does nothing.
								if(bannerData.getBannerType().equals("51")) {
									Intent intent = new Intent(getActivity(),SpecialShopActivity.class);
									intent.putExtra("auctionType", 0);
									intent.putExtra("specialModel", bannerData);				
									getActivity().startActivity(intent);
								}else if (bannerData.getBannerType().equals("52")){
									Intent intent = new Intent(getActivity(),ArtBannerWebActivity.class);
									intent.putExtra("bannerLink",bannerData.getLinkUrl());
									getActivity().startActivity(intent);
								}else if (bannerData.getBannerType().equals("53")){
									Intent intent = new Intent(getActivity(),SpecialListActivity.class);
									intent.putExtra("auctionType", 0);
									intent.putExtra("specialModel", bannerData);
									getActivity().startActivity(intent);
								}
							}
						});
					}
					
				}
			}
			
			@Override
			public void onTaskFailed(Task task) {
			}
		});
		requestTask.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// isSearch is true only when rightButton opened the search screen. That return skips the
		// reset and keeps the keyword set by onActivityResult, while any other resume clears all
		// filters and reloads page 1 and the categories. The flag is cleared afterwards so the
		// next ordinary resume resets again.
		if (!isSearch) {
			parentCatId = "";
			currentCatId = "";
			keyword = "";
			initData();
			loadData(true, parentCatId, parentCatId, keyword);
			loadCategory();
		}
		isSearch = false;
	}

	/**
	 * 加载商品分类
	 */
	private void loadCategory() {
		SHttpTask task = new SHttpTask(getActivity());
		
		task.setUrl("http://www.shopfront.example/app/findGoodsCategories");
		
		// Uses CacheType.NORMAL, unlike the product and banner requests, which disable caching.
		task.setCacheType(CacheType.NORMAL);
		task.setSerializeClass(ShoppingCategoryModel.class);
		task.setListener(new ITaskListener() {

			@Override
			public void onTaskFinished(Task task) {
				// A synthetic "不限" entry with an empty pinyin name is put first. categorgLeftShop
				// recognises it by that name and clears the category filter.
				categoryList = new ArrayList<ShoppingCategoryModel>();
				ShoppingCategoryModel categoryModel = new ShoppingCategoryModel();
				categoryModel.setName("不限");
				categoryModel.setNamePinyin("");
				categoryList.add(categoryModel);
				
				List<ShoppingCategoryModel> categoryListNew= (List<ShoppingCategoryModel>) task.getResult();
				
				categoryList.addAll(categoryListNew);
				
				if(categoryList!=null &&categoryList.size()!=0){
					categoryAdapter = new ShoppingCategoryAdapter(getActivity(), categoryList);
				}
			}

			@Override
			public void onTaskFailed(Task task) {
				hideLoading();
			}
		});

		task.start();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 888 is the request code passed by rightButton. Only a non-null result applies the
		// returned keyword: both category ids are cleared, the list is emptied and loading
		// restarts from page 1.
		if (requestCode == 888) {
			if (data != null) {
				keyword = data.getStringExtra("keyword");
				parentCatId = "";
				currentCatId = "";
				dataList.clear();
				page = 1;
				loadData(true, keyword, "", "");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Resets paging to its start state. The first successful load then advances page to 2.
		page = 1;
		isEnd = false;
		dataList.clear();
	}

	/**
	 * 初始化获取数据
	 */
	public void loadData(boolean showLoading, final String keyword,
			final String parentCatId, final String currentCatId) {
		// isLoading blocks overlapping requests. It is set before the task starts and cleared in
		// both the success and failure callbacks.
		if (false == isLoading) {
			hideEmpty();
			if (showLoading) {
				showLoading();
			}

			isLoading = true;
			task = new SHttpTask(getActivity());

			String url = null;
			try {
				// The keyword field wins: when non-empty it gives a URL-encoded keyword query.
				// Otherwise both category ids must be non-empty to produce a category query, e.g.
				// parentCatId=3&currentCatId=12&page=2. Any other case requests only the page.
				if (!this.keyword.equals("")) {
					url = "http://www.shopfront.example/app/searGoodsResultList"
							+ "?keyword="
							+ URLEncoder.encode(this.keyword, "UTF-8")
							+ "&page=" + page;
				} else if (!parentCatId.equals("")
						&& !currentCatId.equals("")) {
					url = "http://www.shopfront.example/app/searGoodsResultList" + "?parentCatId="
							+ parentCatId + "&currentCatId=" + currentCatId
							+ "&page=" + page;
				} else {
					url = "http://www.shopfront.example/app/searGoodsResultList" + "?page=" + page;
				}
				System.out.println("请求地址:" + url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			task.setUrl(url);
			task.setCacheType(CacheType.DISABLE);
			task.setSerializeClass(ShopingModel.class);
			task.setListener(new ITaskListener() {

				@Override
				public void onTaskFinished(Task task) {
					hideLoading();

					// Results are appended, so callers that start a new filter must clear dataList
					// and reset page first, as onActivityResult and the category callbacks do.
					dataList.addAll((List<ShopingModel>) task.getResult());

					System.out.println("dataList size :" + dataList.size());

					// The empty message and the tap-to-reload listener appear only when the whole
					// accumulated list is empty, not when just the latest page was empty.
					if (dataList == null || dataList.size() <= 0) {
						showEmpty("抱歉,没有找到商城信息");
						mEmptyContainer.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								loadData(true, keyword, parentCatId,
										currentCatId);
							}
						});
					} else {
						// 每页10条
						isEnd = ((page * 10) >= ((SHttpTask) task).getTotal()) ? true : false;
						page++;
						adapter.notifyDataSetChanged();
					}
					isLoading = false;
				}

				@Override
				public void onTaskFailed(Task task) {
					hideLoading();
					// On failure page stays unchanged, so tapping the empty area retries the same
					// page with the captured filter arguments.
					showEmpty("出错了，点击屏幕重新加载");
					isLoading = false;
					mEmptyContainer.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									loadData(true, keyword, parentCatId,
											currentCatId);
								}
							});
				}
			});
			task.start();
		}
	}

	

	@Override
	public void leftButton() {
		 // The first tap builds the popup, but only once categories have loaded. Later taps close
		 // it if it is showing, or show it again under head_bar.
		 if(listPopupWindow==null&&categoryList!=null){
				
				View view=getPupWindowView();
				listPopupWindow = new ListPopupWindow(view,context);
				listPopupWindow.showListPupWindow(head_bar);
				listPopupWindow.setPubShopingListContentView(view, categoryAdapter, categoryList, this);
				listPopupWindow.setPubShopingListContentView(view, categoryAdapter, categoryList, this);
			 
		 }else if(listPopupWindow!=null&&listPopupWindow.isShow()){
			 listPopupWindow.dissMissPupWindow();
		 }else if(listPopupWindow!=null){
			 listPopupWindow.updatePupWindow(head_bar);
		 }

	}
	
	/**
	 * Inflates a fresh popup layout on each call, using the context field.
	 */
	public  View getPupWindowView(){
		 LayoutInflater mLayoutInflater = null;
		  View view = null;
		  mLayoutInflater=LayoutInflater.from(context);
		  view= mLayoutInflater.inflate(R.layout.pupwindow_category,null);
		 return view;
		}
	public View getPupSearchWindowView(){
		 LayoutInflater mLayoutInflater = null;
		  View view = null;
		  mLayoutInflater=LayoutInflater.from(context);
		  view= mLayoutInflater.inflate(R.layout.pupwindow_search,null);
		 return view;
		}
	@Override
	public void rightButton() {
		// Marks the coming onResume as a return from search so it keeps the keyword that
		// onActivityResult sets.
		isSearch = true;
		Intent intent = new Intent(getActivity(), SearchCategoryActiviy.class);
		startActivityForResult(intent, 888);

	}

	@Override
	public void categorgLeft(int postion, Object categoryModel) {
		
	}

	@Override
	public void categorgRight(int postion,Object categoryModel,String keyword ) {
		 // Switching to a keyword search clears both category ids, empties the list and restarts
		 // from page 1.
		 parentCatId = "";
		 currentCatId = "";
		 this.keyword = keyword;
		dataList.clear();
		page = 1;
		loadData(true, this.keyword, parentCatId, currentCatId);
		
	}

	@Override
	public void categorgLeftShop(int postion, Object shoppingCategoryModel) {
		// Expects listPopupWindow to exist already, which holds when this callback comes from the
		// popup leftButton created.
		if(listPopupWindow.isShow()){
			listPopupWindow.dissMissPupWindow();
		}
		dataList.clear();
		page = 1;
		// A real category sets both ids from the model, converting them to strings with +"", and
		// clears the keyword. The "不限" entry clears all three filters and requests the unfiltered
		// list.
		if(!((ShoppingCategoryModel)shoppingCategoryModel).getName().equals("不限")){
			keyword = "";
			parentCatId = ((ShoppingCategoryModel)shoppingCategoryModel).getParentId()+"";
			currentCatId = ((ShoppingCategoryModel)shoppingCategoryModel).getId()+"";
			loadData(true, "",  ((ShoppingCategoryModel)shoppingCategoryModel).getParentId()+"", ((ShoppingCategoryModel)shoppingCategoryModel).getId()+"");
		}else{
			parentCatId = "";
			 currentCatId = "";
			 keyword = "";
			loadData(true, "",  "", "");
		}
		
	}

	@Override
	public void categorgRightShop(int postion, Object shoppingCategoryModel,
			String keyword) {
		
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

			// A load runs only while more pages remain. Page 1 shows the full loading indicator,
			// and later pages load silently beneath the existing items.
			if (firstVisibleItem + visibleItemCount == totalItemCount && !flag) {
			flag = true;
			if (!isEnd && page > 1) {
				loadData(false, keyword, parentCatId, currentCatId);
			} else if (!isEnd && page == 1) {
				loadData(true, keyword, parentCatId, currentCatId);
			}
		} else {
			flag = false;
		}
	
		
	}
	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		
	}
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
		
	}
	
}
