/*
 * Builds the mall home screen as a pull-to-refresh list: the header holds a banner slider and a
 * category strip, the rows are auctions, and the footer shows one featured artist with a follow
 * button and recommended goods. LoadListGoodsIndex fetches one GoodsMallList, keeps it in
 * goodsIndex and passes each non-null part to the banner, strip, artist and auction builders.
 * Click handlers later read the same goodsIndex to find what was tapped. configView must run
 * before any load, because it creates the views and the adapter that those callbacks fill. Swipes
 * and scrolling hide or show the inherited title bar.
 */
package com.dalmevex.art.business.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.business.account.LoginActivity;
import com.dalmevex.art.business.adpter.MallListViewAdapter;
import com.dalmevex.art.business.special.ArtBannerWebActivity;
import com.dalmevex.art.business.special.SpecialListActivity;
import com.dalmevex.art.business.special.SpecialShopActivity;
import com.dalmevex.art.common.ArtHideCommonFragment;
import com.dalmevex.art.common.CircleImageView;
import com.dalmevex.art.common.HttpUtil;
import com.dalmevex.art.core.net.ArtRequestParams;
import com.dalmevex.art.core.util.DensityUtil;
import com.dalmevex.art.core.util.PrintMessage;
import com.dalmevex.art.data.AuctionList;
import com.dalmevex.art.data.DataDicList;
import com.dalmevex.art.data.GoodsMallList;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.data.Response2;
import com.dalmevex.art.data.SpecialBanner;
import com.dalmevex.art.data.SpecialModel;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.art.manage.ManageActicityUtil;
import com.dalmevex.art.viewhelper.MallHeadHorViewHelper;
import com.dalmevex.art.viewhelper.MallHorViewHelper;
import com.dalmevex.art.viewhelper.MallListViewHelper;
import com.dalmevex.art.viewhelper.TickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles banner clicks through onSliderClick, and acts as a TickListener whose onTick reloads the
 * page without the loading view.
 */
public class MallFragment extends ArtHideCommonFragment implements
		BaseSliderView.OnSliderClickListener,TickListener{

	private Context context;
	private LayoutInflater layoutInflater;
	private View view = null;
	private PullToRefreshListView pull_scrollview;
	private ListView index_listview;
	private View scrllview_head;
	/**
	 * Backing list handed to mallListAdapter. It is refilled in place, so the adapter stays bound
	 * to the same object across reloads.
	 */
	private List<AuctionList> auctionLists;
	private View scrllview_foot;
	private TextView tv_author_title;
	private TextView tv_like_num;
	private ImageView image_attend_user;
	private CircleImageView image_author_head;
	private LinearLayout index_sort_horizon;
	/**
	 * Whether the user follows the featured artist. It chooses the delete or insert request in
	 * concernAction and the icon in updateConcern.
	 */
	private boolean isAttendAuthor = false;
	private MallListViewAdapter mallListAdapter;
	private MallHeadHorViewHelper headHorViewHelper;
	private MallHorViewHelper horViewHelper;
	private View banner;
	private RelativeLayout list_head_relative;
	private SliderLayout mDemoSlider;
	private LinearLayout horizontal_line_foot;
	private TextView tv_store_more;
	/**
	 * Last successful server result. It is null until the first load succeeds, so every reader
	 * checks it first.
	 */
	private GoodsMallList goodsIndex;

	/**
	 * Set once a swipe has toggled the title bar or the finger lifts, so one gesture toggles the
	 * bar at most once. It is cleared on ACTION_DOWN.
	 */
	private boolean isFinidh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mall_index1, container,
				false);
		context = view.getContext();
		// The touch slop is read before configView, because the swipe detector compares finger
		// movement against minmOffset.
		ViewConfiguration configuration = ViewConfiguration.get(context);  
        minmOffset = configuration.getScaledTouchSlop();  
		layoutInflater = LayoutInflater.from(context);
		headHorViewHelper = new MallHeadHorViewHelper(context, layoutInflater);
		horViewHelper = new MallHorViewHelper(context, layoutInflater);
		// Created before configView, which hands this list to the adapter.
		auctionLists = new ArrayList<AuctionList>();
		configView(view,"发现");
		// The first load shows the loading view; pull-down refreshes and ticks pass false.
		LoadListGoodsIndex(true);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	protected void configView(View view, String title) {
		super.configView(view, title);
		pull_scrollview = (PullToRefreshListView) view
				.findViewById(R.id.pull_scrollview);
		index_listview = pull_scrollview.getRefreshableView();
		index_listview.setVerticalScrollBarEnabled(false);
		scrllview_head = LayoutInflater.from(context).inflate(
				R.layout.pull_mall_head, null);
		scrllview_foot = LayoutInflater.from(context).inflate(
				R.layout.pull_mall_foot, null);
		banner = scrllview_head.findViewById(R.id.banner);
		index_listview.addHeaderView(scrllview_head);
		// The footer is added as not selectable. The header stays in the list as position 0, which
		// is why the item click handler subtracts one.
		index_listview.addFooterView(scrllview_foot,null,false);
		index_listview.setDivider(null);
		index_listview.setDividerHeight(0);

		list_head_relative = (RelativeLayout) scrllview_head
				.findViewById(R.id.list_head_relative);
		index_listview.setHorizontalFadingEdgeEnabled(false);
		index_listview.setVerticalFadingEdgeEnabled(false);
		index_listview.setFooterDividersEnabled(false);
		index_listview.setHeaderDividersEnabled(false);
		index_listview.setScrollingCacheEnabled(false); 
		index_listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if(getScrollY()<10){
					pull_scrollview.setPullRefreshEnabled(true);
				}else{
					pull_scrollview.setPullRefreshEnabled(false);
				}
			}
		});
		tv_author_title = (TextView) scrllview_foot
				.findViewById(R.id.tv_author_title);
		tv_like_num = (TextView) scrllview_foot.findViewById(R.id.tv_like_num);
		image_attend_user = (ImageView) scrllview_foot
				.findViewById(R.id.image_attend_user);
		image_author_head = (CircleImageView) scrllview_foot
				.findViewById(R.id.image_author_head);
		tv_store_more = (TextView) scrllview_foot.findViewById(R.id.tv_store_more);
		
		banner = scrllview_head.findViewById(R.id.banner);
		
		index_sort_horizon = (LinearLayout) scrllview_head
				.findViewById(R.id.horizontal_line);
		horizontal_line_foot = (LinearLayout) scrllview_foot
				.findViewById(R.id.horizontal_line_foot);
		
		
		mDemoSlider  = (SliderLayout) scrllview_head.findViewById(R.id.slider);

		index_listview.setFocusable(false);
		index_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the header and the footer sits past the last auction, so the
				// auction index is position - 1; for example, position 3 opens auction index 2.
				// Clicks that arrive before any data has loaded are ignored.
				if (position < 1 || goodsIndex == null || goodsIndex.getAuctionList() == null
						|| position - 1 >= goodsIndex.getAuctionList().size()) {
					return;
				}
				MobclickAgent.onEvent(context,context.getResources().getString(R.string.umeng_onclick_4));
				ManageActicityUtil.startAuctionDetail(context,goodsIndex.getAuctionList().get(position-1).getId());						
			}
		});
		pull_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// A pull-down refresh first brings back a hidden title bar, then reloads without
				// the full-screen loading view.
				if(mIsTitleHide){					
					showTitleBar(mContentContainer);	
				}
				LoadListGoodsIndex(false);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			}
		});
		

		index_listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// When scrolling stops within 10 dp of the top, a hidden title bar is shown
					// again.
					if (getScrollY(index_listview) < DensityUtil.dip2px(context, 10)
							&& mIsTitleHide){
						showTitleBar(mContentContainer);
					}
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		
		index_listview.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				float y = 0,x = 0;
				y = event.getY();
				x = event.getX();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					isFinidh = false;
					lastY = y;
					lastX = x;
					break;
				case MotionEvent.ACTION_UP:
					isFinidh = true;
					break;
				case MotionEvent.ACTION_MOVE:
					if (!isFinidh) {
						// lastY and lastX are updated on every move event, so dY and dX measure
						// the distance from the previous event, not from where the finger went
						// down.
						float dY = Math.abs(y - lastY);
						float dX = Math.abs(x - lastX);
						boolean down = y > lastY ? true : false;
						lastY = y;
						lastX = x;
						// A move counts only when dX stays under the touch slop and dY exceeds it.
						// With a slop of 16, y going from 500 to 470 while x moves 5 gives dY 30
						// and down false, so a visible bar is hidden. The same step downward shows
						// a hidden bar.
						isUp = (dX < minmOffset && dY > minmOffset && !mIsTitleHide && !down) ? true : false;
						isDown = (dX < minmOffset && dY > minmOffset && mIsTitleHide && down) ? true : false;
						if (isUp && dY > minmOffset) {
							// 向上移动
							isFinidh = true;
							hideTitleBar(mContentContainer);
						} else if (isDown && dY > minmOffset) {
							// 向下移动
							isFinidh = true;
							showTitleBar(mContentContainer);
						}
					}
					break;
				default:
					break;
				}
				
				// Returning false leaves the event to the list, so it keeps scrolling while the
				// bar toggles.
				return false;
			}
		});
		
		image_attend_user.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Guests are sent to LoginActivity with request code 1100. The result is delivered
				// to the hosting activity, not to this listener.
				if (!UserInfoModel.getInstance().isLogin()) {
					Intent intent = new Intent(context, LoginActivity.class);
					((Activity) context).startActivityForResult(intent, 1100);
				} else {
					concernAction();
				}

			}
		});
		
		tv_store_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context,context.getResources().getString(R.string.umeng_onclick_6));
				ManageActicityUtil.startArtsList(context);
			}
		});

		// The adapter receives this fragment as its TickListener.
		mallListAdapter = new MallListViewAdapter(auctionLists, context,this);
		index_listview.setAdapter(mallListAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page analytics and banner auto-cycling start here and stop in onPause, so each resume
		// and pause pair matches.
		MobclickAgent.onPageStart(getResources().getString(R.string.umeng_page_mall));
		if (mDemoSlider!=null) {
			mDemoSlider.startAutoCycle();
		}
	}

	/**
	 * Fetches the whole page in one GET request, adding userId only when a user is logged in.
	 */
	private void LoadListGoodsIndex(boolean isShowLoadIng) {
		if (isShowLoadIng) {
			showLoading();
		}
		ArtRequestParams ansyRequestParams = new ArtRequestParams();
		if (UserInfoModel.getInstance().isLogin()) {
			ansyRequestParams.put("userId", UserInfoModel.getInstance().getId());
		}
		String url = ansyRequestParams.getListNewGoodsIndex();
		PrintMessage.printLog("地址:" + url + "?" + ansyRequestParams.toString());
		HttpUtil.get(url, ansyRequestParams, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// Both refresh indicators are completed, whichever pull started the request.
				hideLoading();
				pull_scrollview.setVisibility(View.VISIBLE);
				pull_scrollview.onPullDownRefreshComplete();
				pull_scrollview.onPullUpRefreshComplete();
				String str = new String(responseBody);
				PrintMessage.printLog("信息:" + str);
				Type type = new TypeToken<Response2<GoodsMallList>>() {
				}.getType();
				Gson gson = new Gson();
				Response2<GoodsMallList> resp = gson.fromJson(str, type);
				// goodsIndex is replaced before the sections are rebuilt, so click handlers read
				// the new data.
				goodsIndex = resp.getResult();
				if (goodsIndex!=null&&goodsIndex.getDataDicList() != null) {
					getHeadHorizon(goodsIndex.getDataDicList());
				}
				if (goodsIndex!=null&&goodsIndex.getMerchantInfo() != null) {
					getArtHorizon(goodsIndex.getMerchantInfo());
				}
				if (goodsIndex!=null&&goodsIndex.getSpecialBannerList() != null) {
					// isShowLoadIng also decides whether the slider's transformer, position and
					// duration are reset, so silent refreshes keep the current slide settings.
					bannerInit(goodsIndex.getSpecialBannerList(),isShowLoadIng);
				}
				if (goodsIndex!=null&&goodsIndex.getAuctionList() != null) {
					auctionListInit(goodsIndex.getAuctionList());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				hideLoading();
				pull_scrollview.onPullDownRefreshComplete();
				pull_scrollview.onPullUpRefreshComplete();
				// On failure the empty view becomes a retry button that reloads with the loading
				// view shown.
				showEmpty("点击屏幕重新加载");
				mEmptyContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						LoadListGoodsIndex(true);
					}
				});
			}
		});
	}

	/**
	 * Toggles following of the featured artist. When isAttendAuthor is true it calls the
	 * delete-collection endpoint, otherwise the insert one. Nothing is sent until goodsIndex holds
	 * artist info.
	 */
	private void concernAction() {
		if (goodsIndex!=null&&goodsIndex.getMerchantInfo() != null
				&& goodsIndex.getMerchantInfo().getArtsInfo() != null) {
			ArtRequestParams ansyRequestParams = new ArtRequestParams();
			ansyRequestParams.put("artsId", goodsIndex.getMerchantInfo().getArtsInfo().getId());
			ansyRequestParams.put("userId", UserInfoModel
					.getInstance().getId());
			String url;
			if (isAttendAuthor == true) {
				url = ansyRequestParams.getArtDeleteCollection();
			} else {
				url = ansyRequestParams.getArtiInsertCollection();
			}
			PrintMessage.printLog("地址:" + url + "?"
					+ ansyRequestParams.toString());
			HttpUtil.get(url, ansyRequestParams,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							try {
								String str = new String(responseBody);
								JSONObject jsonObject = new JSONObject(str);
								PrintMessage.printLog("关注状态:" + str);
								// The local flag and the icon change only after the server answers
								// with Status "0". Failures and other statuses leave both
								// unchanged.
								if (jsonObject.getString("Status").equals("0")) {
									isAttendAuthor = !isAttendAuthor;
									updateConcern();
								}
							} catch (JSONException e) {
				e.printStackTrace();
			}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
						}
					});
		}
	}

	private void updateConcern() {
		if (isAttendAuthor) {
			image_attend_user.setImageResource(R.drawable.follow_btn_choice);
		} else {
			image_attend_user.setImageResource(R.drawable.follow_btn_nor);
		}
	}

	/**
	 * A non-empty list replaces the rows and shows the list header section. An empty or null list
	 * hides that section and leaves one blank AuctionList with isHaveData(false), so the adapter
	 * has a single row to draw instead of none.
	 */
	private void auctionListInit(List<AuctionList> auctionList) {
		if (auctionList != null && auctionList.size() > 0) {
			list_head_relative.setVisibility(View.VISIBLE);
			auctionLists.clear();
			auctionLists.addAll(auctionList);
			mallListAdapter.isHaveData(true);
			mallListAdapter.notifyDataSetChanged();
		} else {
			list_head_relative.setVisibility(View.GONE);
			auctionLists.clear();
			AuctionList auctionListNow = new AuctionList();
			auctionLists.add(auctionListNow);
			mallListAdapter.isHaveData(false);
			mallListAdapter.notifyDataSetChanged();
		}
	}

	private void getHeadHorizon(List<DataDicList> dataDicLists) {
		headHorViewHelper
				.setDataIndex(context, index_sort_horizon, dataDicLists);
	}

	/**
	 * Fills the footer. Recommended goods are always set; the artist name, work count, avatar and
	 * follow icon are set only when artsInfo is present.
	 */
	private void getArtHorizon(final MerchantInfo merchantInfo) {
		horViewHelper.setListRecommendGoods(horizontal_line_foot,
				merchantInfo.getGoodsEntities());
		if (merchantInfo.getArtsInfo() != null) {
			isAttendAuthor = merchantInfo.getArtsInfo().getIsParise() == 1 ? false
					: true;
			updateConcern();
			tv_author_title.setText(merchantInfo.getArtsInfo().getName());
			// For example, an artist with 12 works shows "12件作品".
			tv_like_num.setText(new StringBuilder().append(
					merchantInfo.getArtsInfo().getArtsCounts()).append("件作品")
					.toString());
			ImageLoader.getInstance().displayImage(
					merchantInfo.getArtsInfo().getArtsUrl(),
					image_author_head, ArtApplication.getArgbDisplayOptions(),
					null);
			image_author_head.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(context,context.getResources().getString(R.string.umeng_onclick_5));
					ManageActicityUtil.startArtsDetail(context, merchantInfo.getArtsInfo().getId());
				}
			});
		}
	}

	/**
	 * Each call rebuilds the slider from scratch, and removeAllSliders keeps a refresh from
	 * appending duplicate slides. A null or empty list hides the banner and returns before the
	 * earlier slides are removed.
	 */
	private void bannerInit(List<SpecialBanner> topicVoModels,boolean isShow) {
		if(topicVoModels==null||topicVoModels.size()==0){
			banner.setVisibility(View.GONE);
			return;
		}
		mDemoSlider.removeAllSliders();
		banner.setVisibility(View.VISIBLE);
		for (int i = 0; i < topicVoModels.size(); i++) {
			TextSliderView textSliderView = new TextSliderView(context);
			textSliderView.description("")
					.image(new StringBuilder().append(topicVoModels.get(i).getBannerUrl()).append(".560x446").toString())
					.setScaleType(BaseSliderView.ScaleType.Fit)
					.setOnSliderClickListener(this);
			textSliderView.bundle(new Bundle());
			// The slide's index is stored under "extra", so onSliderClick can find the matching
			// entry in goodsIndex's banner list.
			textSliderView.getBundle().putInt("extra", i);
			mDemoSlider.addSlider(textSliderView);
		}
		if(isShow){
			mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
			mDemoSlider.setCurrentPosition(0);
			mDemoSlider.setDuration(3000);
		}
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		MobclickAgent.onEvent(context,context.getResources().getString(R.string.umeng_onclick_2));
		int sliderPage = slider.getBundle().getInt("extra");
		if (goodsIndex!=null&&goodsIndex.getSpecialBannerList() != null
				&& goodsIndex.getSpecialBannerList().size() > 0) {
			SpecialBanner bannerData = goodsIndex.getSpecialBannerList().get(
					sliderPage);
			if (bannerData.getLinkUrl() != null
					&& !bannerData.getLinkUrl().equals("")) {
				// For type "51" the id is the last path segment of linkUrl, which must parse as an
				// integer; "a/b/42" gives 42. Other types, and empty or null links, get id 0.
				if (bannerData.getBannerType().equals("51")) {
					bannerData.setId(Integer.parseInt(bannerData.getLinkUrl()
							.split("/")[bannerData.getLinkUrl().split("/").length - 1]));
				} else {
					bannerData.setId(0);
				}
			}else{
				bannerData.setId(0);
			}
			// Type 51 opens SpecialShopActivity with the banner itself. Type 52 opens the link in
			// ArtBannerWebActivity. Type 53 builds a SpecialModel from the banner's subject,
			// remark and image for SpecialListActivity. Any other type opens nothing.
			if (bannerData.getBannerType().equals("51")) {
				Intent intent = new Intent(getActivity(),
						SpecialShopActivity.class);
				intent.putExtra("auctionType", 0);
				intent.putExtra("specialModel", bannerData);
				getActivity().startActivity(intent);
			} else if (bannerData.getBannerType().equals("52")) {
				Intent intent = new Intent(getActivity(),
						ArtBannerWebActivity.class);
				intent.putExtra("bannerLink", bannerData.getLinkUrl());
				getActivity().startActivity(intent);
			} else if (bannerData.getBannerType().equals("53")) {
				SpecialModel specialModel = new SpecialModel();
				specialModel.setName(bannerData.getSubject());
				specialModel.setDescription(bannerData.getRemark());
				specialModel.setSpecialAdPictureUrl(bannerData.getBannerUrl());
				Intent intent = new Intent(getActivity(),SpecialListActivity.class);
				intent.putExtra("auctionType", 0);
				intent.putExtra("specialModel", specialModel);
				getActivity().startActivity(intent);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.umeng_page_mall));
		if (mDemoSlider!=null) {			
			mDemoSlider.stopAutoCycle();
		}
	}

	/**
	 * Estimates how far the list has scrolled by treating each row above the first visible one as
	 * the height of that child. With first visible position 2, child height 300 and top -50, it
	 * returns 50 + 600 = 650. An empty list returns 0.
	 */
	public int getScrollY() {
        View c = index_listview.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = index_listview.getFirstVisiblePosition();
        int top = c.getTop();
        int a = -top + firstVisiblePosition * c.getHeight();
        return a;
    }
	
	@Override
	public void onTick() {
		// Reloads silently, without the loading view.
		LoadListGoodsIndex(false);
	}
	
	
	Handler handler = new Handler() {


		@Override
		public void handleMessage(Message msg) {
		}

	};
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
