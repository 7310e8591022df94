/*
 * Shows an auction screen with three paged lists, one for each auction state index 0, 1 and 2,
 * inside a SwipeView whose three navigation buttons stay in step with the visible page.
 * onCreateView builds the header and the pages through configView, selects the first button and
 * starts a price fetch that refills the shared ArtConf.oferPriceModels list. A button tap and a
 * page swipe both set currentSwiper and call switchNavi, which marks the button, asks that page's
 * SpecialListView to load and scrolls there. Each SpecialListView pages its own server data into
 * its list and switches to a loading, empty or error view in place of the list. The header buttons
 * open category and search popups built from categoryList, which only loadCategory fills.
 */
package com.dalmevex.art.business.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.koushikdutta.async.callback.LeftAndRightImpi;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.ArtConf;
import com.dalmevex.art.R;
import com.dalmevex.art.business.category.AuctionCategoryAdapter;
import com.dalmevex.art.common.ArtCommonFragment;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.common.ListPopupWindow;
import com.dalmevex.art.common.LoadingItem;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.data.AuctionCategoryModel;
import com.dalmevex.art.data.OferPriceModel;
import com.dalmevex.art.data.SpecialModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import uk.co.jasonfry.android.tools.ui.SwipeView;

/**
 * 拍卖列表界面
 *
 */
public class SpecialFragment extends ArtCommonFragment implements LeftAndRightImpi,OnDismissCallback {
	/**
	 * Index i holds the page built with auctionType i; the same index selects the matching button
	 * in naviList and the SwipeView page, so switchNavi needs all three kept in the same order.
	 */
	private List<SpecialListView> specialListViewList;
	/**
	 * Filled in configView in page order, so a button's index is its page index.
	 */
	private List<Button> naviList;
	// 当前滑动到什么页面下
	private int currentSwiper = 0;

	private ImageView artmall_logo;
	
	/**
	 * Anchor view that both popups are shown under.
	 */
	private View head_bar;

	/**
	 * Taken from the inflated view in onCreateView; the popup inflaters use it, so leftButton and
	 * rightButton depend on onCreateView having run.
	 */
	private Context context;

	private SwipeView swipeView;

	/**
	 * 弹窗
	 */
	private ListPopupWindow listPopupWindow;

	/**
	 * 搜索弹窗
	 */
	private ListPopupWindow listSearchPopupWindow;

	/**
	 * 关键字数据适配器
	 */
	SpecialCategoryAdapter searchAdapter;

	/**
	 * 关键字数据集合
	 */
	private List<AuctionCategoryModel> categoryList;

	/**
	 * 关键字数据适配器
	 */
	private AuctionCategoryAdapter categoryAdapter;

	/**
	 * Lets onResume skip its first call, which follows creation, and scroll back to currentSwiper
	 * on every later resume.
	 */
	private boolean isFrist = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_special, container, false);
		context = view.getContext();
		head_bar = view.findViewById(R.id.head_bar);
		// Runs before updateNaviButton because it fills naviList, which updateNaviButton reads.
		configView(view, "拍卖");
		
		artmall_logo = (ImageView)view.findViewById(R.id.artmall_logo); 
		mTitle.setVisibility(View.GONE);
		artmall_logo.setVisibility(View.VISIBLE);
		
		// Only marks button 0; no list data is requested here.
		updateNaviButton(0);
		loadPrice();
		return view;
	}

	/**
	 * 描述：加载所有拍品最新价格.
	 */
	private void loadPrice() {
		SHttpTask task = new SHttpTask(getActivity());
		task.setUrl("http://www.auctionhouse.example/app/findRaiseList");

		task.setCacheType(CacheType.NORMAL);

		task.setSerializeClass(OferPriceModel.class);

		task.setListener(new ITaskListener() {
			public void onTaskFinished(Task aTask) {
				hideLoading();
				// Cleared before adding, so the shared list holds only this response, and it is
				// left empty when the task or its result is null.
				ArtConf.oferPriceModels.clear();
				if (null != aTask && null != aTask.getResult()) {
					ArtConf.oferPriceModels.addAll((Collection) aTask.getResult());
				}
			}

			public void onTaskFailed(Task aTask) {
			}
		});

		task.start();
	}

	/**
	 * 加载分类
	 */
	private void loadCategory() {
		// Both callbacks below hide this loading view again.
		showLoading();
		SHttpTask task = new SHttpTask(getActivity());
		task.setUrl("http://www.auctionhouse.example/app/findCatList");

		task.setCacheType(CacheType.NORMAL);

		task.setSerializeClass(AuctionCategoryModel.class);

		task.setListener(new ITaskListener() {
			public void onTaskFinished(Task aTask) {
				hideLoading();
				List<AuctionCategoryModel> data = (List) aTask.getResult();
				// A null or empty response leaves categoryList unchanged, so if no earlier load
				// filled it, leftButton and rightButton still do nothing.
				if (null != data && data.size() != 0) {
					// Flattened list: a new "全部" entry at index 0, then the child categories of
					// each top-level model in response order; the top-level models themselves are
					// not added. Two top-level models with 3 and 2 children give 6 entries.
					categoryList = new ArrayList<AuctionCategoryModel>();
					AuctionCategoryModel auction = new AuctionCategoryModel();
					auction.setName("全部");
					categoryList.add(auction);
					for (AuctionCategoryModel model : data) {
						categoryList.addAll(model.getGoodsCategoriesList());
					}
					categoryAdapter = new AuctionCategoryAdapter(getActivity(),
							categoryList);
				}
			}

			public void onTaskFailed(Task aTask) {
				hideLoading();
			}
		});

		task.start();
	}

	protected void configView(View view, String title) {
		super.configView(view, title, this);
		// Both header buttons are hidden, so leftButton and rightButton are reached only if
		// something else shows them.
		left_button.setVisibility(View.GONE);
		right_button.setVisibility(View.GONE);
		naviList = new ArrayList<Button>();
		naviList.add((Button) view.findViewById(R.id.btnSaleing));
	    naviList.add((Button) view.findViewById(R.id.btnWillSale));
		naviList.add((Button) view.findViewById(R.id.btnSaleEnd));
		for (Button button : naviList) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View sender) {
					// Finds the tapped button's index by identity; only one button can match.
					for (int i = 0; i < naviList.size(); i++) {
						Button button = naviList.get(i);
						if (sender == button) {
							currentSwiper = i;
							switchNavi(currentSwiper,false);
						}
					}
				}
			});
		}
		swipeView = (SwipeView) view.findViewById(R.id.swipeView);
		swipeView
				.setOnPageChangedListener(new SwipeView.OnPageChangedListener() {
					@Override
					public void onPageChanged(int oldPageIndex, int newPageIndex) {
						currentSwiper = newPageIndex;
						switchNavi(currentSwiper,false);
					}
				});
		// Each page is built with auctionType equal to its position and added to the SwipeView in
		// the same order, so page index and auctionType coincide; loadData relies on this when it
		// scrolls to its own page.
		specialListViewList = new ArrayList<SpecialListView>();
			SpecialListView listView0 = new SpecialListView(getActivity(), 0);// 拍卖中
			specialListViewList.add(listView0);
			swipeView.addView(listView0);
			
			SpecialListView listView1 = new SpecialListView(getActivity(), 1);// 拍卖未开始
			specialListViewList.add(listView1);
			swipeView.addView(listView1);
			
			SpecialListView listView = new SpecialListView(getActivity(), 2);// 结束
			specialListViewList.add(listView);
			swipeView.addView(listView);
	}
	

	/**
	 * 根据位置切换导航条并加载数据
	 */
	private void switchNavi(int pageIndex,boolean isFrist) {
		// Both callers pass false, so loadData shows no full-screen loading view and a successful
		// load scrolls to that list's own page. loadData ignores the call while that list has a
		// request in flight; it does not consult isEnd, so each switch otherwise requests the
		// list's next page and appends it.
		updateNaviButton(pageIndex);
		specialListViewList.get(pageIndex).loadData(isFrist);
		swipeView.smoothScrollToPage(pageIndex);
	}

	/**
	 * Leaves exactly one button selected for an index from 0 to 2; any other index deselects all
	 * of them.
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
		if (isFrist) {
			isFrist = false;
		} else {
			swipeView.smoothScrollToPage(currentSwiper);
		}
	}

	@Override
	public void leftButton() {
		// 查看是否为关闭状态，关闭的话设置其状态并弹出
		if (null == listPopupWindow && null != categoryList) {
			View view = getPupWindowView();
			listPopupWindow = new ListPopupWindow(view, context);
			listPopupWindow.showListPupWindow(head_bar);
			listPopupWindow.setPubListContentView(view, categoryAdapter, categoryList,
					this);
		} else if (null != listPopupWindow && listPopupWindow.isShow()) {
			listPopupWindow.dissMissPupWindow();
		} else if (null != listPopupWindow) {
			listPopupWindow.updatePupWindow(head_bar);
		}
	}

	public View getPupWindowView() {
		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		// Inflated with no parent, so the layout root's own layout parameters are not applied.
		return mLayoutInflater.inflate(R.layout.pupwindow_category, null);
	}

	public View getPupSearchWindowView() {
		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		return mLayoutInflater.inflate(R.layout.pupwindow_search, null);
	}

	@Override
	public void rightButton() {
		// 查看是否为关闭状态，关闭的话设置其状态并弹出
		if (null == listSearchPopupWindow && null != categoryList) {
			View view = getPupSearchWindowView();
			searchAdapter = new SpecialCategoryAdapter(context,
					categoryList);
			listSearchPopupWindow = new ListPopupWindow(view, context);
			listSearchPopupWindow.showListPupWindow(head_bar);
			listSearchPopupWindow.setPubSearchContentView(view, searchAdapter, this);
		} else if (null != listSearchPopupWindow
				&& listSearchPopupWindow.isShow()) {
			listSearchPopupWindow.dissMissPupWindow();
		} else if (null != listSearchPopupWindow) {
			listSearchPopupWindow.updateNotifyPupWindow(head_bar,
					searchAdapter);
		}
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
			String keyword) {

	}

	/**
	 * One page of the swiper: an appending list of SpecialModel rows for one auctionType, plus
	 * emptyContainer, which replaces the list with a loading, empty or error view.
	 */
	class SpecialListView extends LinearLayout {
		private ViewGroup emptyContainer;
		private int auctionType;
		private List<SpecialModel> dataList;
		private MyAdpater myAdpater;
		/**
		 * Number of the next page to request; starts at 1 and grows only after a non-empty
		 * response.
		 */
		protected int page;
		/**
		 * Set while a request is in flight so that repeated calls to loadData start no second
		 * request.
		 */
		private boolean isLoading;
		/**
		 * Set once the loaded pages cover the server total; only the scroll listener checks it.
		 */
		protected boolean isEnd;
		private ListView listView;
		/**
		 * Latch so that reaching the bottom triggers one load per arrival; it resets once the last
		 * row leaves view.
		 */
		protected boolean flag;
		private Context context;
		private SHttpTask task;
		/**
		 * True only for the first scroll-triggered load, which therefore shows the full loading
		 * view and scrolls to currentSwiper instead of to this page.
		 */
		private boolean isFristKLoad = true;

		public SpecialListView(Context context, int aAuctionType) {
			super(context);
			this.context = context;
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_special_view, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			SpecialListView.this.addView(view, params);
			emptyContainer = (ViewGroup) view.findViewById(R.id.emptyLayout);
			listView = (ListView) view.findViewById(R.id.listView);
			auctionType = aAuctionType;
			dataList = new ArrayList<SpecialModel>();
			page = 1;
			// The adapter shares this dataList instance, so rows appended in loadData appear after
			// notifyDataSetChanged.
			myAdpater = new MyAdpater(this.getContext(), dataList, auctionType);
			// MyAdpater is wrapped in a SwipeDismissAdapter that reports to this fragment, then in
			// a bottom-in animation adapter, which needs setAbsListView before it animates.
			SwingBottomInAnimationAdapter temp = new SwingBottomInAnimationAdapter(
					new SwipeDismissAdapter(myAdpater, SpecialFragment.this));
			temp.setAbsListView(listView);
			listView.setAdapter(temp);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view,
						int position, long id) {
					Intent intent = new Intent(getContext(),
							SpecialListActivity.class);
					intent.putExtra("auctionType", auctionType);
					// The item is looked up through the outer wrapper adapter, at the clicked
					// position.
					intent.putExtra("specialModel", (SpecialModel) listView
							.getAdapter().getItem(position));
					SpecialListView.this.getContext().startActivity(intent);
				}
			});
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView arg0, int arg1) {
				}

				@Override
				public void onScroll(AbsListView arg0, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					// At the bottom when the first visible index plus the visible count equals the
					// total, such as 5 + 5 == 10. An empty list meets it too, since 0 + 0 == 0.
					if (firstVisibleItem + visibleItemCount == totalItemCount && !flag) {
						flag = true;
						if (!isEnd) {
							loadData(isFristKLoad);
							isFristKLoad = false;
						}
					} else {
						flag = false;
					}
				}
			});
		}

		private void showLoading(boolean flag) {
			// Cleared on every call, so a previous empty or error view is removed; true shows a
			// loading item in place of the list, false shows the list.
			emptyContainer.removeAllViews();
			if (flag) {
				LoadingItem loadingItem = (LoadingItem) LayoutInflater.from(
						getContext()).inflate(R.layout.loading_item, null);
				emptyContainer.addView(loadingItem);
				emptyContainer.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				emptyContainer.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}

		}

		/**
		 * Adds to emptyContainer without clearing it; both callers call showLoading(false) first,
		 * which clears it.
		 */
		protected void showEmpty(String string) {
			View emptyView = LayoutInflater.from(getContext()).inflate(
					R.layout.empty_button_item, null);
			TextView tvTips = (TextView) emptyView.findViewById(R.id.tvTips);
			tvTips.setText(string);
			Button button = (Button) emptyView.findViewById(R.id.btnBack);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent("EXIT_LOGIN");
					intent.putExtra("frag", "首页");
					// Broadcasts the "EXIT_LOGIN" action with a "frag" extra of "首页" through the
					// fragment's activity.
					getActivity().sendBroadcast(intent);
				}
			});
			emptyContainer.addView(emptyView);
			emptyContainer.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

		public void loadData(final boolean isFrist) {
			if (!isLoading) {
				isLoading = true;
				showLoading(isFrist);
				task = new SHttpTask(SpecialListView.this.getContext());
				// The server is sent auctionType plus one and the current page number.
				task.setUrl("http://www.auctionhouse.example/app/findspecialList?auctionType="
						+ (auctionType + 1) + "&page=" + page);
				// Caching is disabled so each call fetches fresh data.
				task.setCacheType(CacheType.DISABLE);
				task.setSerializeClass(SpecialModel.class);
				task.setListener(new ITaskListener() {
					@Override
					public void onTaskFinished(Task aTask) {
						showLoading(false);
						// New rows are appended before the size check, so earlier pages count and
						// the empty view appears only when the list has never held data.
						dataList.addAll((Collection) aTask.getResult());
						if (dataList != null && dataList.size() > 0) {
							if (isFrist) {
								// A first load keeps the swiper on the currently chosen page; otherwise
								// it stays on this list's own page, whose index equals auctionType.
								swipeView.smoothScrollToPage(currentSwiper);
							} else {
								swipeView.smoothScrollToPage(auctionType);
							}
							
							// Assumes ten items a page: with a total of 25, page 2 gives 20 >= 25,
							// false; page 3 gives 30 >= 25, true.
							isEnd = page * 10 >= ((SHttpTask) aTask).getTotal();
							page++;
							myAdpater.notifyDataSetChanged();
						} else {
							showEmpty("抱歉,未查询到任何专场");
						}
						isLoading = false;
					}

					@Override
					public void onTaskFailed(Task aTask) {
						// isLoading is reset before the error view appears so the tap handler can
						// start a new request; page was not advanced, so the retry requests the
						// same page, with isFrist false.
						showLoading(false);
						isLoading = false;
						showEmpty("出错了，点击屏幕重新加载");
						emptyContainer.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								loadData(false);
							}
						});
					}
				});
				task.start();
			}
		}

		/**
		 * Keeps its own reference to the list's dataList and auctionType.
		 */
		class MyAdpater extends BaseAdapter {
			private LayoutInflater mInflater;
			private List<SpecialModel> dataList;
			private int auctionType;
			private SpecialItem holder;

			public MyAdpater(Context context, List<SpecialModel> dataList,
					int acutionType) {
				mInflater = LayoutInflater.from(context);
				auctionType = acutionType;
				this.dataList = dataList;
			}

			@Override
			public int getCount() {
				return dataList.size();
			}

			@Override
			public SpecialModel getItem(int arg0) {
				return dataList.get(arg0);
			}

			@Override
			public long getItemId(int arg0) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup arg2) {
				SpecialItem holder;
				// The root of the row layout is cast to SpecialItem, so recycled rows are reused
				// through the same cast.
				if (null == convertView) {
					convertView = mInflater.inflate(R.layout.item_special_list,
							null);
					holder = (SpecialItem) convertView;
				} else {
					holder = (SpecialItem) convertView;
				}
				// Receives the list's auctionType, not the row position.
				holder.position = auctionType;
				SpecialModel data = getItem(position);
				holder.model = data;
				holder.titleView.setText(data.getName());
				holder.descView.setText(data.getDescription());
				ImageLoader.getInstance().displayImage(
						data.getSpecialAdPictureUrl(), holder.picView,
						ArtApplication.getArgbDisplayOptions(), null);
				// Type 0 shows time left until the end, type 1 time left until the start, and any
				// other type the start and end dates.
				if (auctionType == 0) {
					holder.remainView.setText(" 距结束:"
							+ CommonUtils.formatRemainingWhite(data.getEndAt()));
				} else if (auctionType == 1) {
					holder.remainView.setText(" 距开始:"
							+ CommonUtils.formatRemainingWhite(data.getStartAt()));
				} else {
					// With this pattern, characters 5 to 7 are the month and 8 to 10 the day, so
					// the text reads start month.day, a dash, then end month.day.
					SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String dataStart = dFormat.format(data.getStartAt());
					String dataEnd = dFormat.format(data.getEndAt());
					holder.remainView.setText(" 开拍时间:"
							+ dataStart.substring(5, 7)+"."+dataStart.substring(8, 10)+"-"+dataEnd.substring(5, 7)+"."+dataEnd.substring(8, 10));
				}
				final SpecialItem item = holder;
				// Posted so it runs after the text has been laid out, when getLineCount counts the
				// full description. More than three lines collapses it to three and shows the
				// toggle row; otherwise all lines show and the row is hidden. Both branches set
				// every field, so a recycled row keeps no stale state.
				holder.descView.post(new Runnable() {
					@Override
					public void run() {
						int linecount = item.descView.getLineCount();
						if (linecount > 3) {
							item.descLayout.setVisibility(View.VISIBLE);
							item.descView.setMaxLines(3);
							item.descLayout.setClickable(true);
							item.arrowView
									.setImageResource(R.drawable.arrow_down);
							item.setColse(false);
						} else {
							item.descLayout.setVisibility(View.GONE);
							item.descView.setMaxLines(Integer.MAX_VALUE);
							item.descLayout.setClickable(false);
							item.setColse(true);
						}
					}
				});

				holder.setupDescToggle();

				return holder;
			}

		}
	}

	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
		
	}
}
