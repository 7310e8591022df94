/*
 * Builds the discover screen: a pull-to-refresh list of merchants whose header holds a banner
 * slider, a category strip and a row of auction items, with a footer that has a more view.
 * onCreateView prepares the context, helpers and merchant list, wires the views in initViews and
 * then calls loadData. loadData sends one GET for the index data with a GoodsListResponseHandler.
 * The show methods, reachable through the static access$ forwarders, fill each header part and the
 * shared merchant list. Banner taps are looked up in goodsMallList by index, and onTick reloads
 * without the progress indicator.
 */
package com.dalmevex.art.business.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderLayout.Transformer;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.R;
import com.dalmevex.art.business.adapter.MerchantAdapter;
import com.dalmevex.art.business.special.ArtBannerWebActivity;
import com.dalmevex.art.business.special.SpecialListActivity;
import com.dalmevex.art.business.special.SpecialShopActivity;
import com.dalmevex.art.common.AnimatedTitlebarFragment;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.core.net.ApiUrls;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.AuctionList;
import com.dalmevex.art.data.DataDicList;
import com.dalmevex.art.data.GoodsMallList;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.data.SpecialBanner;
import com.dalmevex.art.data.SpecialModel;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.art.viewhelper.MallListViewHelper;
import com.dalmevex.art.viewhelper.SortListBuilder;
import com.dalmevex.art.viewhelper.TickListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class DiscoverFragment extends AnimatedTitlebarFragment implements  BaseSliderView.OnSliderClickListener,
		TickListener {
	private View rootView = null;
	/**
	 * Context of the inflated root view, set in onCreateView and used for inflation, analytics and
	 * slider views; it is null before onCreateView runs.
	 */
	Context context8;
	Handler handler2 = new HomeMessageHandler(this);
	/**
	 * Loaded index data read by onSliderClick; while it or its banner list is null, a banner tap
	 * records the analytics event and does nothing else.
	 */
	GoodsMallList goodsMallList;

	private LayoutInflater inflater;
	private ImageView auctionHistoryImage, recommendImage;
	private MerchantAdapter merchantAdapter;
	private LinearLayout auctionContainer, auctionLine, horizontalLine;
	private View headView, footView, moreView, bannerView;
	PullToRefreshListView pullRefreshList;
	ListView listView;
	private SortListBuilder categoryHelper;

	/**
	 * Same list instance that merchantAdapter wraps; showMerchants refills it in place so the
	 * adapter keeps pointing at the current data.
	 */
	private List<MerchantInfo> merchants;
	// 循环的画廊
	private SliderLayout bannerSlider;

	/**
	 * Static forwarders that let other classes in the package, given a fragment, call its
	 * package-level show and load methods.
	 */
	static void access$4100(DiscoverFragment fragment, List list) {
		fragment.showCategories(list);
	}

	static void access$4200(DiscoverFragment fragment, List list, boolean isfirst) {
		fragment.showBanners(list, isfirst);
	}

	static void access$4300(DiscoverFragment fragment, boolean showProgressIndicator) {
		fragment.loadData(showProgressIndicator);
	}

	static void access$4500(DiscoverFragment fragment, List list) {
		fragment.showAuctions(list);
	}

	static void access$4700(DiscoverFragment fragment, List list) {
		fragment.showMerchants(list);
	}

	void showAuctions(List<AuctionList> auctions) {
		if (auctions != null && auctions.size() > 0) {
			// Old items are removed first so repeated loads don't stack duplicate rows.
			auctionContainer.removeAllViews();
			auctionLine.setVisibility(View.VISIBLE);
			for (int i = 0; i < auctions.size(); i++) {

				View child = LayoutInflater.from(activity).inflate(
						R.layout.item_mall_grid, null);
				MallListViewHelper viewHelper = new MallListViewHelper(
						activity, child);
				// The attach-state listener is given this item's view helper, tying the helper to
				// the item view's attach and detach events.
				child.addOnAttachStateChangeListener(new MallListDetachListener(
						DiscoverFragment.this, viewHelper));
				viewHelper.bind(auctions.get(i), DiscoverFragment.this, false);
				auctionContainer.addView(child);
				// The click listener gets the whole list and index i, so each tap resolves its own
				// auction.
				child.setOnClickListener(new AuctionClickListener(
						DiscoverFragment.this, auctions, i));
			}
		} else {
			// With no auctions only auctionLine is hidden; auctionContainer keeps any items from
			// an earlier load.
			auctionLine.setVisibility(View.GONE);
		}
	}

	public void onSliderClick(BaseSliderView slider) {
		MobclickAgent.onEvent(
				context8,
				context8.getResources().getString(R.string.umeng_onclick_2));
		// Index that showBanners stored in the slider's bundle; it selects the same position in
		// the special banner list, so that list must match the one the sliders were built from.
		int position = slider.getBundle().getInt("extra");
		SpecialBanner data;

		if (goodsMallList == null||goodsMallList.getSpecialBannerList()==null) {
			return;
		}
		if (goodsMallList.getSpecialBannerList().size() != 0) {
			data = goodsMallList.getSpecialBannerList().get(position);
			if (data.getLinkUrl() != null
					&& !data.getLinkUrl().equals(""))
				if (data.getBannerType().equals("51")) {
					// For type "51" the id is the last path segment of the link, e.g. "x/y/42"
					// gives 42; a non-numeric segment throws NumberFormatException.
					data.setId(Integer.parseInt(data.getLinkUrl().split("/")[data.getLinkUrl()
									.split("/").length - 1]));
				} else
					data.setId(0);
			else {
				// A null or empty link gives id 0 whatever the banner type.
				data.setId(0);
			}
		} else {
			return;
		}

		// Types "51", "52" and "53" each open a different screen; any other type only has its id
		// set and opens nothing.
		if (data.getBannerType().equals("51")) {
			Intent intent = new Intent(getActivity(), SpecialShopActivity.class);
			intent.putExtra("auctionType", 0);
			intent.putExtra("specialModel", data);
			getActivity().startActivity(intent);
		} else if (data.getBannerType().equals("52")) {
			Intent intent = new Intent(getActivity(), ArtBannerWebActivity.class);
			intent.putExtra("bannerLink", data.getLinkUrl());
			getActivity().startActivity(intent);
		} else if (data.getBannerType().equals("53")) {
			// Type "53" builds a new SpecialModel from the banner's subject, remark and picture
			// instead of passing the banner itself.
			SpecialModel model = new SpecialModel();
			model.setName(data.getSubject());
			model.setDescription(data.getRemark());
			model.setSpecialAdPictureUrl(data.getBannerUrl());
			Intent intent = new Intent(getActivity(), SpecialListActivity.class);
			intent.putExtra("auctionType", 0);
			intent.putExtra("specialModel", model);
			getActivity().startActivity(intent);
		}
	}

	/**
	 * Null or empty input hides the banner area and returns before removeAllSliders, so existing
	 * sliders are left in place.
	 */
	void showBanners(List<SpecialBanner> banners, boolean isfirst) {
		if (banners == null || banners.size() == 0) {
			bannerView.setVisibility(View.GONE);
			return;
		}
		bannerSlider.removeAllSliders();
		bannerView.setVisibility(View.VISIBLE);
		for (int i = 0; i < banners.size(); i++) {
			TextSliderView textSliderView = new TextSliderView(context8);
			textSliderView
					.description("")
					.image(banners.get(i).getBannerUrl() + ".560x446")
					.setScaleType(BaseSliderView.ScaleType.Fit)
					.setOnSliderClickListener(this);
			// The bundle must be created before putInt; it carries index i back to onSliderClick.
			textSliderView.bundle(new Bundle());
			textSliderView.getBundle().putInt("extra", i);

			bannerSlider.addSlider(textSliderView);
		}
		// Transformer, start position and duration are set only on the first show, so later
		// refreshes keep the slider's current position and settings.
		if (isfirst) {
			bannerSlider.setPresetTransformer(Transformer.Default);
			bannerSlider.setCurrentPosition(0);
			bannerSlider.setDuration(3000);
		}
	}

	/**
	 * Both branches clear and refill the shared list in place and notify the adapter; e.g. a new
	 * list of 5 merchants leaves exactly those 5 rows.
	 */
	void showMerchants(List<MerchantInfo> merchants) {
		if (this.merchants != null && this.merchants.size() > 0) {
			this.merchants.clear();

			this.merchants.addAll(merchants);
			merchantAdapter.notifyDataSetChanged();
		} else {
			this.merchants.clear();
			this.merchants.addAll(merchants);
			merchantAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Hands the categories to SortListBuilder, which fills horizontalLine.
	 */
	void showCategories(List<DataDicList> categories) {
		categoryHelper.populateSortList(context8, horizontalLine, categories);

	}

	/**
	 * userId is added only when logged in, and the flag is passed on to GoodsListResponseHandler
	 * along with the request.
	 */
	void loadData(boolean showProgressIndicator) {
		if (showProgressIndicator) {
			showLoading();
		}

		ApiUrls params = new ApiUrls();
		if(UserInfoModel.getInstance().isLogin()){
			params.put("userId",UserInfoModel.getInstance().getId());
		}
		String url=params.listRecommendArtsInIndexUrl();
		Logger2.log("地址:"+url+"?"+params.toString());
		HttpClientHolder.requestGet(url,params, new GoodsListResponseHandler(this,showProgressIndicator));
	}

	/**
	 * Timer callback: reloads without showing the loading indicator.
	 */
	@Override
	public void onTick() {
		loadData(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_mall_index1, container,
				false);
		// context8 must be set before initViews, which inflates the header and footer from it.
		context8 = rootView.getContext();

		// titlebarOffset, inherited from the parent fragment, is set to the platform touch slop.
		titlebarOffset = ViewConfiguration.get(context8).getScaledTouchSlop();
		this.inflater = LayoutInflater.from(context8);
		categoryHelper = new SortListBuilder(context8, this.inflater);
		// The list must exist before initViews builds MerchantAdapter around it.
		merchants = new ArrayList<MerchantInfo>();
		initViews(rootView, "发现");
		// Loading starts only after every view and the adapter are set up.
		loadData(true);
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	protected void initViews(View mainLayout, String title) {
		// The parent sets up titlebar first; the next lines hide its text title and show the logo
		// icon instead.
		super.initViews(mainLayout, title);
		titlebar.getTextTitle().setVisibility(View.GONE);
		titlebar.getImageIconButton().setVisibility(View.VISIBLE);
		titlebar.getImageIconButton().setImageResource(
				R.drawable.artmall_logo_text);
		pullRefreshList = (PullToRefreshListView) mainLayout
				.findViewById(R.id.pull_scrollview);
		listView = pullRefreshList.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		pullRefreshList.setPullRefreshEnabled(true);
		headView = LayoutInflater.from(context8).inflate(
				R.layout.pull_found_head, null);
		footView = LayoutInflater.from(context8).inflate(R.layout.item_more,
				null);

		bannerView = headView.findViewById(R.id.banner);

		// Header and footer are added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headView);
		listView.addFooterView(footView);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setHorizontalFadingEdgeEnabled(false);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setHeaderDividersEnabled(false);
		listView.setScrollingCacheEnabled(false);
		listView.setOnScrollListener(new HomeScrollListener(DiscoverFragment.this));
		auctionHistoryImage = (ImageView) headView
				.findViewById(R.id.image_auction_history);
		recommendImage = (ImageView) headView.findViewById(R.id.image_tuijian);

		bannerView = headView.findViewById(R.id.banner);
		moreView = footView.findViewById(R.id.tv_work_more);

		auctionContainer = (LinearLayout) headView
				.findViewById(R.id.add_auction);
		auctionLine = (LinearLayout) headView.findViewById(R.id.line_aution);
		horizontalLine = (LinearLayout) headView
				.findViewById(R.id.horizontal_line);
		bannerSlider = (SliderLayout) headView.findViewById(R.id.slider);
		listView.setFocusable(false);
		listView.setOnItemClickListener(new AuctionItemClickListener(this));
		pullRefreshList
				.setOnRefreshListener(new HomeRefreshListener(this));
		listView.setOnScrollListener(new LoadMoreScrollListener(DiscoverFragment.this));
		auctionHistoryImage.setOnClickListener(new TrackedClickListener(
				DiscoverFragment.this));
		recommendImage.setOnClickListener(new TrackedClickListenerAlt(
				DiscoverFragment.this));
		moreView.setOnClickListener(new RetryClickListener(
				DiscoverFragment.this));
		// The adapter wraps the merchants list created in onCreateView.
		merchantAdapter = new MerchantAdapter(merchants, context8);
		listView.setAdapter(merchantAdapter);
		

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and end analytics events are paired here and in onPause under the same string
		// resource.
		MobclickAgent.onPageStart(getResources().getString(
				R.string.umeng_page_mall));
		// bannerSlider is null until initViews runs; auto-cycling runs only while the fragment is
		// resumed and stops in onPause.
		if (bannerSlider != null) {
			bannerSlider.startAutoCycle();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.umeng_page_mall));
		if (bannerSlider != null) {
			bannerSlider.stopAutoCycle();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
