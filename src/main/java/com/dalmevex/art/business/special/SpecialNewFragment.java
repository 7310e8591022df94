/*
 * Shows three auction-special lists, one per ViewPager page, each a pull-to-refresh list with its
 * own data list, adapter, page counter, first-load flag and placeholder container. The index 0, 1
 * or 2 is the shared key for all of these, and the auction type sent to the server is that index
 * plus one. Tapping a navigation button or swiping a page keeps the button highlight and the pager
 * in step, and a page's first visit starts its first load. loadData fetches one page, then
 * replaces or appends rows and advances that tab's counter. It shows an empty placeholder, or
 * stops further scroll loading, when nothing comes back. At creation a separate request refills
 * the shared offer price list in ArtConf.
 */
package com.dalmevex.art.business.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.koushikdutta.async.callback.LeftAndRightImpi;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.ArtConf;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonFragment;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.common.LoadingItem;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.data.OferPriceModel;
import com.dalmevex.art.data.SpecialModel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Acts as its own LeftAndRightImpi listener for the header bar and as the OnDismissCallback for
 * the swipe-dismiss wrappers built in initPullToRefreshListView.
 */
public class SpecialNewFragment extends ArtCommonFragment implements LeftAndRightImpi,OnDismissCallback{
	private View head_bar;
	private Context context;
	/**
	 * Index of the navigation button last tapped; it is passed on to switchNavi.
	 */
	private int currentSwiper = 0;
	private List<Button> naviList;
	private boolean isFrist = true;
	private List<View> views = null;
	private ViewPager vpViewPager = null;
	private ImageView artmall_logo;
	// 当前页索引
	private int page1 = 1, page2 = 1, page3 = 1;
	/**
	 * One flag per tab, true until that tab's first response arrives, whether it has rows or is
	 * empty. onPageSelected only auto-loads a tab while its flag is still true.
	 */
	private boolean[] fristData = null;
	private ListView ptrlvHeadLineNews = null, ptrlvEntertainmentNews = null,
			ptrlvFinanceNews = null;
	// 分别下拉刷新
	private PullToRefreshListView ptrlvHeadLineNewsList = null,
			ptrlvEntertainmentNewsList = null, ptrlvFinanceNewsList = null;
	/**
	 * The adapters hold these same list objects, so loadData must clear and append in place rather
	 * than assign new lists.
	 */
	private List<SpecialModel> dataList1,dataList2,dataList3;
	/**
	 * Each group is the page's emptyLayout, which holds the loading or empty placeholder that is
	 * shown instead of the list.
	 */
	private ViewGroup viewGroup1 = null, viewGroup2 = null, viewGroup3 = null;
	private MyAdpater myAdpater1,myAdpater2,myAdpater3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_new_special, container,
				false);
		context = view.getContext();
		head_bar = view.findViewById(R.id.head_bar);
		configView(view, "拍卖");
		artmall_logo = (ImageView) view.findViewById(R.id.artmall_logo);
		mTitle.setVisibility(View.GONE);
		artmall_logo.setVisibility(View.VISIBLE);
		// Must follow configView, because configView is where naviList is created.
		updateNaviButton(0);
		fristData = new boolean[3];
		fristData[0] = true;
		fristData[1] = true;
		fristData[2] = true;
		vpViewPager = (ViewPager) view.findViewById(R.id.vpViewPager1);
		views = new ArrayList<View>();
		// The three pages use the same layout, so each page's views are looked up inside its own
		// root rather than through the fragment view.
		views.add(LayoutInflater.from(context).inflate(
				R.layout.activity_listview, null));
		views.add(LayoutInflater.from(context).inflate(
				R.layout.activity_listview, null));
		views.add(LayoutInflater.from(context).inflate(
				R.layout.activity_listview, null));
		vpViewPager.setAdapter(new MyPagerAdapter(views));
		vpViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		MyPagerAdapter myPagerAdapter = (MyPagerAdapter) vpViewPager
				.getAdapter();
		// getItemAtPosition reads the adapter's list directly, so the pages can be searched before
		// the pager has attached them.
		View v1 = myPagerAdapter.getItemAtPosition(0);
		View v2 = myPagerAdapter.getItemAtPosition(1);
		View v3 = myPagerAdapter.getItemAtPosition(2);
		ptrlvHeadLineNewsList = (PullToRefreshListView) v1
				.findViewById(R.id.refresh_view);
		ptrlvEntertainmentNewsList = (PullToRefreshListView) v2
				.findViewById(R.id.refresh_view);
		ptrlvFinanceNewsList = (PullToRefreshListView) v3
				.findViewById(R.id.refresh_view);
		ptrlvHeadLineNews = ptrlvHeadLineNewsList.getRefreshableView();
		ptrlvEntertainmentNews = ptrlvEntertainmentNewsList
				.getRefreshableView();
		ptrlvFinanceNews = ptrlvFinanceNewsList.getRefreshableView();
		// view中容纳list视图的容器
		viewGroup1 = (ViewGroup) v1.findViewById(R.id.emptyLayout);
		viewGroup2 = (ViewGroup) v2.findViewById(R.id.emptyLayout);
		viewGroup3 = (ViewGroup) v3.findViewById(R.id.emptyLayout);
		// Each adapter is built on the same list instance that loadData later clears and fills for
		// that tab.
		dataList1=new ArrayList<SpecialModel>();
		myAdpater1=new MyAdpater(context, dataList1,0);
		dataList2=new ArrayList<SpecialModel>();
		myAdpater2=new MyAdpater(context, dataList2,1);
		dataList3=new ArrayList<SpecialModel>();
		myAdpater3=new MyAdpater(context, dataList3,2);
		
		initPullToRefreshListView(ptrlvHeadLineNews,
				ptrlvHeadLineNewsList, myAdpater1,0);

		initPullToRefreshListView(ptrlvEntertainmentNews,
				ptrlvEntertainmentNewsList,myAdpater2, 1);

		initPullToRefreshListView(ptrlvFinanceNews,
				ptrlvFinanceNewsList, myAdpater3,2);
		// 加载数据
		loadData(ptrlvHeadLineNewsList, fristData[0], 0,dataList1, page1,viewGroup1,true);
		// The clicked position indexes dataList1 directly. The extra auctionType matches the tab
		// index, so the opened screen knows which kind of special it shows.
		ptrlvHeadLineNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, SpecialListActivity.class);
				intent.putExtra("auctionType", 0); // 进入主页：专题列表
				intent.putExtra("specialModel", (Serializable)dataList1.get(position));
				context.startActivity(intent);
			}
		});
		
		ptrlvEntertainmentNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, SpecialListActivity.class);
				intent.putExtra("auctionType", 1); // 进入：将来要专场
				intent.putExtra("specialModel", (Serializable)dataList2.get(position));
				context.startActivity(intent);
			}
		});
		
		ptrlvFinanceNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, SpecialListActivity.class);
				intent.putExtra("auctionType", 2); // 进入：专场回顾
				intent.putExtra("specialModel", (Serializable)dataList3.get(position));
				context.startActivity(intent);
			}
		});
		// Runs once per view creation, independent of which tab is showing.
		loadPrice();
		return view;
	}
	
	/**
	 * Wraps the adapter first in SwipeDismissAdapter and then in SwingBottomInAnimationAdapter.
	 * setAbsListView gives the animation wrapper its list before it becomes that list's adapter.
	 * Pull-down restarts a tab at page 1. Scroll-to-bottom loading requests the tab's current
	 * counter, which loadData has already advanced. For example, after pages 1 and 2 succeed,
	 * page1 is 3, so the next scroll load asks for page 3.
	 */
	public void initPullToRefreshListView(final ListView listView,final PullToRefreshListView pullListView,final MyAdpater adapter,final int type){
		final SwingBottomInAnimationAdapter alphaInAnimationAdapter = new SwingBottomInAnimationAdapter(
				new SwipeDismissAdapter(adapter, this));
		alphaInAnimationAdapter.setAbsListView(listView);
		listView.setAdapter(alphaInAnimationAdapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if(type==0){
					// Resetting to 1 makes loadData replace the list rather than append.
					// setHasMoreData(true) turns scroll loading back on after an empty later page
					// switched it off.
					page1 = 1;
					pullListView.setHasMoreData(true);
					loadData(ptrlvHeadLineNewsList,
							fristData[0], 0, dataList1, page1,viewGroup1,false);
				}else if(type==1){
					page2 = 1;
					pullListView.setHasMoreData(true);
					loadData(ptrlvEntertainmentNewsList,
							fristData[1], 1, dataList2, page2,viewGroup2,false);
				}else if(type==2){
					page3 = 1;
					pullListView.setHasMoreData(true);
					loadData(ptrlvFinanceNewsList,
							fristData[2], 2, dataList3, page3,viewGroup3,false );
				}
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// No reset here, so the request uses the next page number and its rows are
				// appended.
				if(type==0){
					loadData(ptrlvHeadLineNewsList, fristData[0],
							0, dataList1,page1,viewGroup1,false);
				}else if(type==1){
					loadData(ptrlvEntertainmentNewsList, fristData[1],
							1, dataList2,page2,viewGroup2,false);
				}else if(type==2){
					loadData(ptrlvFinanceNewsList, fristData[2],
							2,dataList3,page3,viewGroup3,false);
				}
			}
		});
		// 上拉加载更多不可用
		pullListView.setPullLoadEnabled(false);
		// 滚动到底自动加载可用
		pullListView.setScrollLoadEnabled(true);
		// 取消分割线
		listView.setDivider(null);
		// A plain white selector, so tapped rows show no highlight colour.
		listView.setSelector(R.color.white);
		listView.setCacheColorHint(getResources().getColor(R.color.list_colorhint));
		// 隐藏滚动条
		listView.setVerticalScrollBarEnabled(false);
		listView.setHorizontalScrollBarEnabled(false);
	}
	
	/**
	 * The shared list is cleared on every finished task, so a null result leaves it empty. A
	 * failed task leaves the previous contents untouched. The NORMAL cache type is used here,
	 * whereas loadData disables caching.
	 */
	private void loadPrice() {
		SHttpTask task = new SHttpTask(getActivity());
		task.setUrl("http://www.auction.example/app/findRaiseList");
		task.setCacheType(CacheType.NORMAL);
		task.setSerializeClass(OferPriceModel.class);
		task.setListener(new ITaskListener() {

			@Override
			public void onTaskFinished(Task task) {
				hideLoading();
				ArtConf.oferPriceModels.clear();
				if(task!=null&&task.getResult()!=null){
					Collection<OferPriceModel> OferPriceModels = (Collection<OferPriceModel>) task
							.getResult();
					ArtConf.oferPriceModels.addAll(OferPriceModels);
				}
			}

			@Override
			public void onTaskFailed(Task task) {
			}
		});
		task.start();

	}

	@Override
	protected void configView(View view, String title) {
		// Passes this fragment as the header listener, then hides both header buttons.
		super.configView(view, title, this);
		left_button.setVisibility(View.GONE);
		right_button.setVisibility(View.GONE);
		naviList = new ArrayList<Button>();
		naviList.add((Button) (view.findViewById(R.id.btnSaleing)));
		naviList.add((Button) (view.findViewById(R.id.btnWillSale)));
		naviList.add((Button) (view.findViewById(R.id.btnSaleEnd)));
		// Each click finds its button's index by identity in naviList and switches to that page.
		for (Button button : naviList) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View sender) {
					for (int i = 0; i < naviList.size(); i++) {
						Button button = naviList.get(i);
						if (sender == button) {
							currentSwiper = i;
							switchNavi(currentSwiper);
						}
					}
				}
			});
		}
	}

	/**
	 * When the index differs from the current page, setCurrentItem also fires onPageSelected,
	 * which may start that tab's first load.
	 */
	private void switchNavi(int pageIndex) {
		updateNaviButton(pageIndex);
		vpViewPager.setCurrentItem(pageIndex);
	}

	/**
	 * Exactly one button is selected, the one at pageIndex. Any other index, such as -1, clears
	 * them all.
	 */
	private void updateNaviButton(int pageIndex) {
		for (int i = 0; i < naviList.size(); i++) {
			if (i == pageIndex) {
				naviList.get(i).setSelected(true);
			} else {
				naviList.get(i).setSelected(false);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// isFrist only changes here; it has no reads in this class.
		if (isFrist) {
			isFrist = false;
		}
	}

	/**
	 * The LeftAndRightImpi callbacks below are all left empty.
	 */
	@Override
	public void leftButton() {

	}

	@Override
	public void rightButton() {
	}

	@Override
	public void categorgLeft(int postion, Object categoryModel) {
	}

	@Override
	public void categorgRight(int postion, Object categoryModel, String keyword) {
	}

	@Override
	public void categorgLeftShop(int postion, Object shoppingCategoryModel) {
	}

	@Override
	public void categorgRightShop(int postion, Object shoppingCategoryModel,
			String brandDate) {
	}

	/**
	 * Keeps the button highlight matched to swipes and loads a tab the first time it is shown.
	 */
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int pageIndex) {
			updateNaviButton(pageIndex);
			// The isShow argument is true here, so the list is hidden behind the loading
			// placeholder until the response arrives.
			if (pageIndex == 0 && fristData[0]) {
				loadData(ptrlvHeadLineNewsList, fristData[0],
						0, dataList1,page1,viewGroup1,true);
			} else if (pageIndex == 1 && fristData[1]) {
				loadData(ptrlvEntertainmentNewsList, fristData[1],
						1, dataList2,page2,viewGroup2,true);
			} else if (pageIndex == 2 && fristData[2]) {
				loadData(ptrlvFinanceNewsList, fristData[2],
						2,dataList3,page3,viewGroup3,true);
			} else {
				// Reached once the tab has had its first response; it sets the pager to the index
				// it is already on.
				vpViewPager.setCurrentItem(pageIndex);
			}
		}

		@Override
		public void onPageScrolled(int a, float b, int c) {
		}

		@Override
		public void onPageScrollStateChanged(int a) {
		}
	}

	/**
	 * Holds a fixed set of page views. instantiateItem re-adds the same view object, so scroll
	 * position and list state survive while pages are destroyed and recreated.
	 */
	class MyPagerAdapter extends PagerAdapter {

		private List<View> views;

		public MyPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object key) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// the key.
			return view == key;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}

		public View getItemAtPosition(int position) {
			return views.get(position);
		}
	}

	/**
	 * Binds SpecialModel rows to SpecialItem views. auctionType picks the time line: time until
	 * end, time until start, or a start-end date range.
	 */
	class MyAdpater extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<SpecialModel> dataList;
		private int auctionType;
		private SpecialItem holder;

		public MyAdpater(Context context, List<SpecialModel> dataList1,int acutionType) {
			this.mInflater = LayoutInflater.from(context);
			this.auctionType=acutionType;
			this.dataList=dataList1;
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public SpecialModel getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final SpecialItem holder;
			// The row layout's root view must be a SpecialItem, because both fresh and recycled
			// views are cast to it.
			if (convertView == null) 
				holder = (SpecialItem) mInflater.inflate(R.layout.item_special_list,null);
			 else 
				holder = (SpecialItem) convertView;
			 // SpecialItem's position field receives the tab's auction type, not the row index.
			 holder.position=auctionType;
			final SpecialModel data = getItem(position);
			holder.model = data;// 保存可以对应关系
			holder.titleView.setText(data.getName());
			holder.descView.setText(data.getDescription());
			ImageLoader.getInstance().displayImage(
					data.getSpecialAdPictureUrl(), holder.picView,
					ArtApplication.getArgbDisplayOptions(), null);
			// When formatRemainingWhite returns null, the time line is hidden rather than left
			// showing text from a recycled row.
			if (auctionType == 0) {
				if (CommonUtils.formatRemainingWhite(data.getEndAt()) != null) {
					holder.remainView.setVisibility(View.VISIBLE);
					holder.remainView.setText(" 距结束:"
							+ CommonUtils.formatRemainingWhite(data.getEndAt()));
				} else {
					holder.remainView.setVisibility(View.GONE);
				}
			} else if (auctionType == 1) {
				if (CommonUtils.formatRemainingWhite(data.getStartAt()) != null) {
					holder.remainView.setVisibility(View.VISIBLE);
					holder.remainView.setText(" 距开始:"
							+ CommonUtils.formatRemainingWhite(data.getStartAt()));
				} else {
					holder.remainView.setVisibility(View.GONE);
				}
			} else {
				// In the "yyyy-MM-dd HH:mm:ss" pattern, characters 5–6 are the month and 8–9 the
				// day. The text therefore reads start MM.dd, a dash, then end MM.dd.
				SimpleDateFormat dFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String startDateString = dFormat.format(data.getStartAt());
				String endDateString = dFormat.format(data.getEndAt());
				String startData = " 开拍时间:" + startDateString.substring(5, 7)
						+ "." + startDateString.substring(8, 10) + "-"
						+ endDateString.substring(5, 7) + "."
						+ endDateString.substring(8, 10);
				holder.remainView.setText(startData);
			}
			
			final SpecialItem item=holder;
			// getLineCount is only meaningful after layout, so the check is posted to run after
			// the text is measured. More than three lines collapses the text to three and shows
			// the toggle with a down arrow. Otherwise the full text shows and the toggle is
			// hidden. Both branches reset every property, because the view may be recycled from a
			// row in the other state.
			holder.descView.post(new Runnable() {
				
				@Override
				public void run() {
					int linecount=item.descView.getLineCount();
					if(linecount>3){
						item.descLayout.setVisibility(View.VISIBLE);
						item.descView.setMaxLines(3);
						item.descLayout.setClickable(true);
						item.arrowView.setImageResource(R.drawable.arrow_down);
						item.setColse(false);
					}else{
						item.descLayout.setVisibility(View.GONE);
						item.descView.setMaxLines(Integer.MAX_VALUE);
						item.descLayout.setClickable(false);
						item.setColse(true);
					}
				}
			});
			// Runs right away, before the posted line-count check above has set the collapsed
			// state.
			item.setupDescToggle();
			return holder;
		}
	}

	// 加载数据
	public void loadData(final PullToRefreshListView ptrl, final boolean isFrist,
			final int auctionType, final List<SpecialModel> dataList, final int page, final ViewGroup viewGroup,boolean isShow) {
		// 需要时显示加载视图，同时隐藏列表
		if(isShow){
			// Replaces the list with a loading placeholder; pull-to-refresh calls pass false and
			// keep the list visible.
			showLoadIng("", viewGroup, ptrl);
		}
		
		// The request carries the auction type plus one and the page number. Caching is disabled,
		// so every pull hits the network.
		SHttpTask task = new SHttpTask(context);
		String main = "http://www.auction.example/app/findspecialList" + "?auctionType="
				+ (auctionType + 1) + "&page=" + page;
		task.setUrl(main);
		task.setCacheType(CacheType.DISABLE);
		task.setSerializeClass(SpecialModel.class);
		task.setListener(new ITaskListener() {
			@Override
			public void onTaskFinished(Task task) {
				// hideLoadIng runs before any branch, so the list is visible again even when the
				// result is empty.
				Collection<SpecialModel> data = (Collection<SpecialModel>) task.getResult();
				hideLoadIng("", viewGroup, ptrl);
				if (data != null && data.size() > 0) {
					// Clearing the flag stops onPageSelected from auto-loading this tab again.
					if (fristData[auctionType]) {
						fristData[auctionType] = false;
					}
					// Moves the pager to the tab that issued the request, even if the user has
					// since swiped to another tab.
					vpViewPager.setCurrentItem(auctionType);
					if (auctionType == 0) {
						// Page 1 replaces the rows; later pages append. The counter then becomes
						// page + 1, so a page-2 request that returns 10 rows adds 10 rows and sets
						// the counter to 3.
						if (page == 1) {
							dataList1.clear();
						}
						dataList1.addAll(data);
						myAdpater1.notifyDataSetChanged();
						page1 = page + 1;
					}else if(auctionType == 1){
						if (page == 1) {
							dataList2.clear();
						}
						dataList2.addAll(data);
						myAdpater2.notifyDataSetChanged();
						page2 = page + 1;
					}else if(auctionType == 2){
						if (page == 1) {
							dataList3.clear();
						}
						dataList3.addAll(data);
						myAdpater3.notifyDataSetChanged();
						page3 = page + 1;
					}
					// Both completion calls run, so whichever gesture started the load is ended.
					ptrl.onPullDownRefreshComplete();
					ptrl.onPullUpRefreshComplete();
				} else {
					// 第一次加载数据就就没拿到数据，就显示空白界面
					if (page == 1) {
						// An empty first page also clears the flag, so an empty tab is not
						// reloaded automatically on later visits.
						if (fristData[auctionType]) { //第一次加载
							fristData[auctionType] = false;
						}
						// Old rows are cleared only while the tab's counter is still 1, which is
						// the case after a pull-down or an empty-view tap reset it.
						if (auctionType == 0&&page1==1) {
							dataList1.clear();
							myAdpater1.notifyDataSetChanged();
						}else if(auctionType == 1&&page2==1){
							dataList2.clear();
							myAdpater2.notifyDataSetChanged();
						}else if(auctionType == 2&&page3==1){
							dataList3.clear();
							myAdpater3.notifyDataSetChanged();
						}
						vpViewPager.setCurrentItem(auctionType);
						ptrl.onPullDownRefreshComplete();
						ptrl.onPullUpRefreshComplete();
						// The image placeholder reloads the tab when tapped.
						showSpecialEmpty("抱歉,未查询到任何专场", viewGroup,
								ptrl,auctionType);
					}else{
							// An empty later page keeps the rows already shown and turns off
							// scroll loading until a pull-down turns it back on.
							ptrl.onPullDownRefreshComplete();
							ptrl.onPullUpRefreshComplete();
							ptrl.setHasMoreData(false);
					}
				}
			}

			@Override
			public void onTaskFailed(Task task) {
				// The one-argument showEmpty comes from the base class; it is not the
				// three-argument overload declared below.
				hideLoadIng("", viewGroup, ptrl);
				showEmpty("出错了，未加载到数据");
				vpViewPager.setCurrentItem(auctionType);
				ptrl.onPullDownRefreshComplete();
				ptrl.onPullUpRefreshComplete();
			}
		});

		task.start();
	}

	/**
	 * Swipe-dismiss events do nothing, so no rows are removed from the data lists.
	 */
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
	}

	/**
	 * Always empties the container first. Passing true shows a loading item and hides the list;
	 * passing false hides the container and shows the list.
	 */
	private void showLoading(boolean b, ViewGroup viewGroup, ListView listView) {
		viewGroup.removeAllViews();
		if (b) {
			LoadingItem loadingItem = (LoadingItem) LayoutInflater.from(context)
					.inflate(R.layout.loading_item, null);
			viewGroup.addView(loadingItem);
			viewGroup.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);

		} else {
			viewGroup.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示Empty
	 * 
	 * @param tips
	 */
	protected void showEmpty(String tips,ViewGroup viewGroup,ListView listView) {
		// Adds the tip view without clearing the container, so any children already in it stay.
		View view = LayoutInflater.from(context).inflate(
				R.layout.empty_button_item, null);
		TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
		tvTips.setText(tips);
		viewGroup.addView(view);
		viewGroup.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}
	
	/**
	 * The tips text is not shown; the placeholder shows a background image instead. A tap resets
	 * the tab's counter to 1 and reloads with the loading placeholder, whose removeAllViews clears
	 * this view away.
	 */
	protected void showSpecialEmpty(String tips,ViewGroup viewGroup,PullToRefreshListView listView,final int type) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.empty_button_item, null);
		view.setBackgroundColor(context.getResources().getColor(
				R.color.white));
		TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
		tvTips.setText("");
		tvTips.setBackgroundResource(R.drawable.nospecialtopics);
		viewGroup.addView(view);
		viewGroup.setVisibility(View.VISIBLE);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(type==0){
					page1=1;
					loadData(ptrlvHeadLineNewsList, fristData[0], 0, dataList1, page1, viewGroup1, true);
				}else if(type==1){
					page2=1;
					loadData(ptrlvEntertainmentNewsList, fristData[1], 1, dataList2, page2, viewGroup2, true);
				}else if(type==2){
					page3=1;
					loadData(ptrlvFinanceNewsList, fristData[2], 2, dataList3, page3, viewGroup3, true);
				}
			}
		});
		listView.setVisibility(View.GONE);
	}

	/**
	 * Clearing the container first keeps repeated calls from stacking several loading views.
	 */
	protected void showLoadIng(String tips,ViewGroup viewGroup,PullToRefreshListView listView) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.loading_item, null);
		view.setBackgroundColor(context.getResources().getColor(
				R.color.white));
		viewGroup.removeAllViews();
		viewGroup.addView(view);
		viewGroup.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}
	
	/**
	 * Removes every child of the container, including any empty placeholder, before showing the
	 * list again.
	 */
	protected void hideLoadIng(String tips,ViewGroup viewGroup,PullToRefreshListView listView) {
		viewGroup.removeAllViews();
		viewGroup.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}
}
