/*
 * Shows the signed-in user's followed items in two swipeable tabs. Each tab is a pull-to-refresh
 * list with its own data list, adapter, page counter and empty-state container. Tab 0 lists
 * followed auctions and tab 1 lists followed goods. loadData builds the matching HTTP task, and
 * its listener appends the results, advances the page counter and switches the pager to that tab,
 * or shows an empty or error view. The fristData flags make a tab fetch its first page only when
 * it is first selected. The navigation buttons and the ViewPager keep each other's selection in
 * step through switchNavi and the page-change listener.
 */
package com.dalmevex.art.business.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.R;
import com.dalmevex.art.business.auction.AuctionDetailActivity;
import com.dalmevex.art.business.home.HomeMallDetailActivity;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.MyConcernModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArtUserConcernActivity extends ArtCommonActivity {

	/**
	 * Next page number to request for tab 0 (page1) and tab 1 (page2). getTask1 and getTask2 read
	 * these fields to build the URL. A successful non-empty load sets them to the loaded page plus
	 * one, and pull-down resets them to 1.
	 */
	private int page1 = 1;
	private int page2 = 1;

	// 顶部标题Viewpager
	private ViewPager vpViewPager = null;

	// 标签
	// 头条
	private PullToRefreshListView ptrlvHeadLineNews = null;
	// 财经
	private PullToRefreshListView ptrlvFinanceNews = null;
	// 头条
	private ListView ptrlvHeadLineNewsList = null;
	// 财经
	private ListView ptrlvFinanceNewsList = null;

	/**
	 * These lists belong to the activity and are shared by reference with myAdpater1 and
	 * myAdpater2, so loadData changes them in place and then calls notifyDataSetChanged.
	 */
	private List<MyConcernModel> dataList1;
	private List<MyConcernModel> dataList2;
	private MyAdpater myAdpater1;
	private MyAdpater myAdpater2;
	
	

	/**
	 * One flag per tab, indexed by auctionType. It stays true until that tab gets its first
	 * response that arrives, with or without data, after which selecting the tab no longer
	 * triggers a load. A failed request leaves it true, so the next selection retries.
	 */
	private boolean[] fristData = null;
	
	/**
	 * Empty-state containers inside each page layout; showEmpty and showSpecialEmpty add a view
	 * here and hide the list.
	 */
	private ViewGroup viewGroup1 = null;
	private ViewGroup viewGroup2 = null;
	
	
	/**
	 * Pre-inflated page views, index 0 for tab 0 and index 1 for tab 1, reused for the whole life
	 * of the activity.
	 */
	private List<View> views = null;
	
	/**
	 * Tab buttons in the same order as the pages, so a button's index is its page index.
	 */
	private List<Button> naviList;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attent_commonlist);
		setTitleText("我的关注");
		// configView must run before updateNaviButton because it creates naviList; swapping them
		// would throw on the null list.
		configView();
		// Marks the second button selected, matching the finance tab that is loaded below.
		updateNaviButton(1);
		fristData = new boolean[2];

		fristData[0] = true;
		fristData[1] = true;

		vpViewPager = (ViewPager) findViewById(R.id.vpViewPager1);

		views = new ArrayList<View>();
		
		views.add( LayoutInflater.from(ArtUserConcernActivity.this).inflate(R.layout.head_lines, null) );
		views.add( LayoutInflater.from(ArtUserConcernActivity.this).inflate(R.layout.finance, null) );
		vpViewPager.setAdapter(new MyPagerAdapter(views));
		vpViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Page views are taken straight from the adapter's list, so their children can be found
		// before the pager has added them.
		MyPagerAdapter myPagerAdapter = (MyPagerAdapter) vpViewPager.getAdapter();
		View v1 = myPagerAdapter.getItemAtPosition(0);
		View v2 = myPagerAdapter.getItemAtPosition(1);

		ptrlvHeadLineNews = (PullToRefreshListView) v1.findViewById(R.id.ptrlvHeadLineNews);
		ptrlvFinanceNews = (PullToRefreshListView) v2.findViewById(R.id.ptrlvFinanceNews);

		ptrlvHeadLineNewsList = ptrlvHeadLineNews.getRefreshableView();
		ptrlvFinanceNewsList = ptrlvFinanceNews.getRefreshableView();

		viewGroup1 = (ViewGroup) v1.findViewById(R.id.emptyLayout);
		viewGroup2 = (ViewGroup) v2.findViewById(R.id.emptyLayout);

		dataList1 = new ArrayList<>();
		myAdpater1 = new MyAdpater(this, dataList1, 0);
		dataList2 = new ArrayList<>();
		myAdpater2 = new MyAdpater(this, dataList2, 1);

		initPullToRefreshListView(ptrlvHeadLineNews, ptrlvHeadLineNewsList,	myAdpater1);
		initPullToRefreshListView(ptrlvFinanceNews, ptrlvFinanceNewsList,	myAdpater2);

		// Only tab 1 is fetched at start. On success loadData calls setCurrentItem(1), and because
		// the flag is already cleared, the resulting onPageSelected does not fetch again. Tab 0
		// loads when it is first selected.
		loadData(ptrlvFinanceNews, fristData[1], 1, dataList2, page2, viewGroup2);

	}

	
	/**
	 * Starts an asynchronous fetch for one tab; auctionType picks the request (0 gives getTask1, 1
	 * gives getTask2) and that tab's fields. page must equal the matching page field, because the
	 * URL is built from the field while the new counter is computed from this parameter.
	 */
	public void loadData( final PullToRefreshListView ptrl, final boolean isFrist,final int auctionType, final List<MyConcernModel> dataList, final int page, final ViewGroup viewGroup) {
		
		SHttpTask task;
		if (auctionType == 0) {
			task = getTask1();
		} else {
			task = getTask2();
		}
		task.setListener(new ITaskListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onTaskFinished(Task task) {
				// Both refresh indicators are closed because this listener serves pull-down and
				// scroll loading alike.
				ptrl.onPullDownRefreshComplete();
				ptrl.onPullUpRefreshComplete();

				// The result is taken as a collection of MyConcernModel deserialized by the task;
				// a null result is handled like an empty one.
				Collection<? extends MyConcernModel> data = (Collection<? extends MyConcernModel>) task.getResult();
					if (data != null && data.size() > 0) {
						// The flag is cleared before setCurrentItem so that the onPageSelected
						// that follows sees false and does not start a second load.
						if (fristData[auctionType]) {
							fristData[auctionType] = false;
						}
						vpViewPager.setCurrentItem(auctionType);
						if (auctionType == 0) {
							// Page 1 replaces the list and later pages append. Example: page1 is 1
							// and the response holds 10 items, so the list is cleared and refilled
							// and page1 becomes 2; the next scroll load then asks for page 2.
							if (page1 == 1) {
								dataList1.clear();
							}
							dataList1.addAll(data);
							myAdpater1.notifyDataSetChanged();
							page1 = page + 1;
						} else if (auctionType == 1) {
							if (page2 == 1) {
								dataList2.clear();
							}
							dataList2.addAll(data);
							myAdpater2.notifyDataSetChanged();
							page2 = page + 1;
						}

					} else {
						// An empty first page means nothing is followed, so the picture empty view
						// replaces the list. An empty later page only tells the list that there is
						// no more to load.
						if (page == 1) {
							if (fristData[auctionType]) {
								fristData[auctionType] = false;
							}
							vpViewPager.setCurrentItem(auctionType);
							showSpecialEmpty("没有任何相关数据", viewGroup, ptrl);
						} else {
							ptrl.setHasMoreData(false);
							if (fristData[auctionType]) {
								fristData[auctionType] = false;
							}
						}
					}
			}

			@Override
			public void onTaskFailed(Task task) {
				ptrl.onPullDownRefreshComplete();
				ptrl.onPullUpRefreshComplete();
				// The error view appears only when nothing is listed yet; if items are already
				// shown, a failed refresh keeps them. Existing children are removed first so that
				// repeated failures show a single message.
				if (dataList.isEmpty()) {
					viewGroup.removeAllViews();
					showEmpty("出错了，未加载到数据", viewGroup, ptrl);
				}
			}
		});
		task.start();

	}
	
	/**
	 * Inflates a message row into the container, shows the container and hides the list.
	 */
	protected void showEmpty(String tips, ViewGroup emptyContainer, PullToRefreshListView listView) {
		View view = LayoutInflater.from(ArtUserConcernActivity.this).inflate(R.layout.empty_item, null);
		TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
		tvTips.setText(tips);
		emptyContainer.addView(view);
		emptyContainer.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}
	/**
	 * Like showEmpty, but the row has a white background and its text is blanked in favour of a
	 * background image.
	 */
	protected void showSpecialEmpty(String tips, ViewGroup emptyContainer, PullToRefreshListView listView) {
		View view = LayoutInflater.from(ArtUserConcernActivity.this).inflate(R.layout.empty_button_item, null);
		// 背景色
		view.setBackgroundColor(getResources().getColor(R.color.white));
		TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
		tvTips.setText("");
		tvTips.setBackgroundResource(R.drawable.nospecialtopics);
		emptyContainer.addView(view);
		emptyContainer.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	protected SHttpTask getTask1() {
		SHttpTask task = new SHttpTask(ArtUserConcernActivity.this);
		task.setSerializeClass(MyConcernModel.class);
		// page1 is read when the task is built, so callers update it before calling loadData.
		task.setUrl("http://api.shop.example/app/findMyattention?userId="+ UserInfoModel.getInstance().getId() + "&page="+ page1);
		return task;
	}

	protected SHttpTask getTask2() {
		SHttpTask task = new SHttpTask(ArtUserConcernActivity.this);
		task.setSerializeClass(MyConcernModel.class);
		task.setUrl("http://api.shop.example/app/findMyGoodsattention?userId=" + UserInfoModel.getInstance().getId()+ "&page=" + page2);
		return task;
	}

	/**
	 * Sets a one-pixel gray divider and turns off the scrollbars, fading edge and scrolling cache,
	 * then attaches a refresh listener and the adapter.
	 */
	public void initPullToRefreshListView( PullToRefreshListView ptrl, ListView listView, MyAdpater adapter) {
		listView.setFooterDividersEnabled(false);
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.line_gray)));
		listView.setDividerHeight(1);
		listView.setVerticalScrollBarEnabled(false);
		listView.setHorizontalScrollBarEnabled(false);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setScrollingCacheEnabled(false);
		listView.setCacheColorHint(0);

		ptrl.setPullLoadEnabled(false);
		ptrl.setScrollLoadEnabled(true);
		ptrl.setOnRefreshListener(new MyOnRefreshListener2(ptrl));
		listView.setAdapter(adapter);

	}

	/**
	 * One listener per list. It tells the two lists apart by view id and maps each one to its
	 * tab's data list, page field, flag and empty container.
	 */
	class MyOnRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
		private PullToRefreshListView mPtflv;

		public MyOnRefreshListener2(PullToRefreshListView ptflv) {
			mPtflv = ptflv;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// 下拉刷新
			if (mPtflv.getId() == R.id.ptrlvHeadLineNews) {
				// Pull-down turns loading more back on, since an earlier empty page may have
				// turned it off. It also resets the page to 1 so the reload replaces the list.
				mPtflv.setHasMoreData(true);
				page1 = 1;
				loadData(mPtflv, fristData[0], 0, dataList1, page1, viewGroup1);

			} else if (mPtflv.getId() == R.id.ptrlvFinanceNews) {
				mPtflv.setHasMoreData(true);
				page2 = 1;
				loadData(mPtflv, fristData[1], 1, dataList2, page2, viewGroup2);
			}

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// 上拉加载

			if (mPtflv.getId() == R.id.ptrlvHeadLineNews) {
				// Loads the page number stored after the last success, for example page 3 after
				// pages 1 and 2 have arrived.
				loadData(mPtflv, fristData[0], 0, dataList1, page1, viewGroup1);

			} else if (mPtflv.getId() == R.id.ptrlvFinanceNews) {
				loadData(mPtflv, fristData[1], 1, dataList2, page2, viewGroup2);
			}

		}

	}
	
	/**
	 * Renders one tab's rows: auctionType 0 gives auction rows and 1 gives goods rows. datalist is
	 * the activity's list for that tab and is read live on every call.
	 */
	class MyAdpater extends BaseAdapter{

		private LayoutInflater mInflater;
		private int auctionType;
		private List<MyConcernModel> datalist;

		public MyAdpater(Context context, List<MyConcernModel> dataList1, int acutionType) {
			mInflater = LayoutInflater.from(context);
			auctionType = acutionType;
			datalist = dataList1;
		}

		
		@Override
		public int getCount() {
			return datalist.size();
		}

		@Override
		public MyConcernModel getItem(int position) {
			return datalist.get(position);
		}

		/**
		 * Every row reports id 0.
		 */
		@Override
		public long getItemId(int position) {
			return 0;
		}

		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Recycled rows keep their child views in a ViewHolder stored as the tag, so only new
			// rows call findViewById.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_userconcern, null);
				viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
				viewHolder.ivImage = (ImageView)convertView.findViewById(R.id.ivImage);
				viewHolder.btnStatus = (Button)convertView.findViewById(R.id.btnStatus);
				viewHolder.btnDel = (Button) convertView.findViewById(R.id.btnDel);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final MyConcernModel model = datalist.get(position);
			viewHolder.tvTitle.setText(model.getName());
			
			// Auction rows show the end price and the status button. A price of zero or less shows
			// "--": an end price of 0.0 gives "--" and 1200.0 gives "¥ 1200.0".
			if (auctionType == 0 && model.getEndPrice() <= 0.0f) {
				viewHolder.tvPrice.setText("--");
				viewHolder.btnStatus.setVisibility(View.VISIBLE);
				
			}else if (auctionType == 0){
				viewHolder.tvPrice.setText("¥ " + model.getEndPrice());
				viewHolder.btnStatus.setVisibility(View.VISIBLE);
			}
			
			// Goods rows use the selling price with the same "--" rule and hide the status button.
			if (auctionType == 1 && model.getSellingPrice() <= 0.0f) {
				viewHolder.tvPrice.setText("--");
				viewHolder.btnStatus.setVisibility(View.GONE);
			}else if (auctionType == 1) {
				viewHolder.tvPrice.setText("¥ " + model.getSellingPrice());
				viewHolder.btnStatus.setVisibility(View.GONE);
			}
			
			
			
			// Status "2" selects the bidding image and any other number the bid-over image. A null
			// status keeps the recycled row's previous image, and a non-numeric status makes
			// parseInt throw NumberFormatException.
			if (model.getStatus() != null) {
				if (Integer.parseInt(model.getStatus()) != 2) {
					viewHolder.btnStatus.setBackgroundResource(R.drawable.concern_bid_over);
				} else {
					viewHolder.btnStatus.setBackgroundResource(R.drawable.concern_bidding);
				}
			}
			
			// The picture URL gets a ".100x100" suffix before it is loaded.
			ImageLoader.getInstance().displayImage(model.getPictureUrl() + ".100x100", viewHolder.ivImage);
			
			// A new listener is set on every bind so that a recycled row opens the item it now
			// shows. Both tabs pass the item id under the "auctionId" key, to the auction or the
			// goods detail screen.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (auctionType == 0) {
						Intent intent = new Intent(ArtUserConcernActivity.this, AuctionDetailActivity.class);
						intent.putExtra("auctionId", model.getId());
						startActivity(intent);
					} else if (auctionType == 1) {
						// 艺术品详情
						Intent intent = new Intent(ArtUserConcernActivity.this, HomeMallDetailActivity.class);
						intent.putExtra("auctionId", model.getId());
						startActivity(intent);
					}
			}
		});
			
			
			
			return convertView;
		}

		class ViewHolder {
			TextView tvTitle, tvPrice;
			ImageView ivImage;
			Button btnStatus, btnDel;
		}
		
		
	}

	// 更新导航样式
	private void updateNaviButton(int pageIndex) {
		// Selects only the button whose index equals pageIndex and clears all the others.
		for (int i = 0; i < naviList.size(); i++) {
			if (i == pageIndex) {
				naviList.get(i).setSelected(true);
			} else {
				naviList.get(i).setSelected(false);
			}
		}
	}

	// 导航事件监听
	protected void configView() {

		// 导航
		naviList = new ArrayList<Button>();

		naviList.add( (Button) findViewById(R.id.btn_attent1) );
		naviList.add( (Button) findViewById(R.id.btn_attent2) );

		for (Button button : naviList) {
			button.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Finds the clicked button's index in naviList and switches to the page with
					// that index.
					for (int i = 0; i < naviList.size(); i++) {
						Button button = naviList.get(i);
						if (v == button) {
							switchNavi(i);
						}
					}
				}
			});
		}

	}

	// 切换导航、viewpage同时切换
	private void switchNavi(int pageIndex) {
		// The buttons are updated first. setCurrentItem then fires onPageSelected when the page
		// changes, which updates them again and starts the first load of a tab not yet fetched.
		updateNaviButton(pageIndex);
		vpViewPager.setCurrentItem(pageIndex);
	}

	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * When the page changes, the buttons follow it, and a tab whose flag is still true fetches
		 * the page held in its counter.
		 */
		@Override
		public void onPageSelected(int pageIndex) {
			updateNaviButton(pageIndex);
			if (pageIndex == 0 && fristData[0]) {
				loadData(ptrlvHeadLineNews, fristData[0], 0, dataList1, page1, viewGroup1);

			} else if (pageIndex == 1 && fristData[1]) {
				loadData(ptrlvFinanceNews, fristData[1], 1, dataList2, page2, viewGroup2);
			} else {
				vpViewPager.setCurrentItem(pageIndex);
			}
		}

	}
	
	/**
	 * Serves the fixed pre-inflated views. instantiateItem returns the view itself, which is why
	 * isViewFromObject compares by identity and destroyItem removes that same view.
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
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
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

		/**
		 * Gives direct access to a page view, used in onCreate to find each page's children.
		 */
		public View getItemAtPosition(int position) {
			return views.get(position);
		}
	}
}
