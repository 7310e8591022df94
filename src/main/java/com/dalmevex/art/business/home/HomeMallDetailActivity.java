/*
 * Shows one goods item's detail page. onCreate reads the "auctionId" and "ishome" extras, creates
 * a UserInfoModel, binds the views and calls loadDetail, which sends a GET through
 * HttpClientHolder to a DetailResponseHandler. bindDetail fills the page from a
 * ShopingDetailModel: follow and cart flags, the first picture, name, price and specs, the two
 * text tabs and the recommendation strip. The radio tabs switch one area between the goods
 * description web view and the artwork source web view. Like, buy and share go through onClick,
 * and the helper listener objects are constructed with this activity, which leaves its
 * package-private fields and methods open to them.
 */
package com.dalmevex.art.business.home;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.ArtConstants;
import com.dalmevex.art.R;
import com.dalmevex.art.business.art.ArtPicViewItem;
import com.dalmevex.art.common.ArtHideTitleCommonActivity;
import com.dalmevex.art.common.ExtendedWebView;
import com.dalmevex.art.common.HtmlFilter;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.common.RoundedImageView;
import com.dalmevex.art.core.util.DisplayUtils;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.core.net.ApiUrls;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AuctionPicModel;
import com.dalmevex.art.data.ListRecommendGoods;
import com.dalmevex.art.data.ShopingArtList;
import com.dalmevex.art.data.ShopingDetailModel;
import com.dalmevex.art.data.ShopingGoodsDetails;
import com.dalmevex.art.data.ShopingGoodsEntity;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.lib.ShareHelper;

import java.util.Iterator;
import java.util.List;

import uk.co.jasonfry.android.tools.ui.SwipeView;

public class HomeMallDetailActivity extends ArtHideTitleCommonActivity implements OnClickListener, OnCheckedChangeListener {

	private ImageView pageImage;
	private TextView nameText; // 商品名字
	private TextView priceText; // 商品价格
	private TextView materialText; // 材质
	private TextView yearsText;// 年代
	private TextView sizeText;// 尺寸
	private TextView buyText;
	private TextView likeText;
	private TextView shareText;
	private LinearLayout detailLayout;
	private LinearLayout sourceLayout;
	private RadioButton leftTabButton;
	private TextView leftTabText;
	private TextView rightTabText;
	private RadioGroup tabGroup;
	private ExtendedWebView detailWebView;
	private ExtendedWebView sourceWebView;
	private TextView detailText;
	private TextView sourceText;

	PullToRefreshLayout refreshLayout;
	PullableScrollView scrollView;
	ShopingDetailModel detailModel;
	SwipeView swipeView;

	private LinearLayout recommendContainer;
	private ImageView titleImage;
	private RelativeLayout imageContainer;
	private LinearLayout goodsContainer;

	protected float initialOffset = 0;
	protected float lastOffset = 0;
	/**
	 * Set from the "auctionId" extra and sent as goodsId or goodId in every request this screen
	 * makes.
	 */
	String auctionId = "";
	/**
	 * Chooses both the like icon and whether toggleAttention deletes or inserts the attention.
	 */
	boolean isFollowed = false;
	boolean inCart = false;
	/**
	 * Read in onBackPressed together with fromHome to decide whether to broadcast a like change.
	 */
	boolean likeChanged = false;
	private boolean fromHome = false;

	/**
	 * Replaced by a fresh instance in onCreate and in onActivityResult; each request reads isLogin
	 * and getId from whichever instance is current.
	 */
	private UserInfoModel user = null;

	/**
	 * Must run after setContentView, since every lookup here reads the inflated layout.
	 */
	private void bindViews() {
		tabGroup = (RadioGroup) findViewById(R.id.top_tabs_rg);
		leftTabText = (TextView) findViewById(R.id.tv_show_left);
		rightTabText = (TextView) findViewById(R.id.tv_show_right);
		leftTabButton = (RadioButton) findViewById(R.id.tab_rb_left);
		likeText = (TextView) findViewById(R.id.tv_like);
		buyText = (TextView) findViewById(R.id.tv_buy);
		shareText = (TextView) findViewById(R.id.tv_share);
		materialText = (TextView) findViewById(R.id.tv_material);
		yearsText = (TextView) findViewById(R.id.tv_years);
		sizeText = (TextView) findViewById(R.id.tv_size);
		imageContainer = (RelativeLayout) findViewById(R.id.relative_image_hight);
		detailLayout = (LinearLayout) findViewById(R.id.layoutDetailInfo);
		sourceLayout = (LinearLayout) findViewById(R.id.layoutSourceInfo);
		sourceWebView = (ExtendedWebView) findViewById(R.id.web_sourceInfo);
		detailText = (TextView) findViewById(R.id.tv_detail);
		sourceText = (TextView) findViewById(R.id.tv_sourceinfo);
		scrollView = (PullableScrollView) findViewById(R.id.scrollview);
		recommendContainer = (LinearLayout) findViewById(R.id.horizontal_line);
		goodsContainer = (LinearLayout) findViewById(R.id.show_goods);
		pageImage = (ImageView) findViewById(R.id.image_page);
		titleImage = (ImageView) findViewById(R.id.title_image);
		nameText = (TextView) findViewById(R.id.tvName);
		priceText = (TextView) findViewById(R.id.tvPrice);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_root);
		refreshLayout.setOnRefreshListener(new DetailRefreshListener(this));
		// The detail web view is built in code with the application context and added to
		// detailLayout, while the source web view comes from the layout.
		detailWebView = new ExtendedWebView(getApplicationContext());
		detailLayout.addView(detailWebView);

		// Both web views lose focus and zoom so they behave as plain blocks inside the scroll
		// view.
		detailWebView.setFocusable(false);
		detailWebView.getSettings().setSupportZoom(false);
		sourceWebView.setFocusable(false);
		sourceWebView.getSettings().setSupportZoom(false);

		buyText.setOnClickListener(this);
		shareText.setOnClickListener(this);
		likeText.setOnClickListener(this);
		tabGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * Shows the source area and hides the detail area; a null or empty description falls back to
	 * showNoSourceInfo.
	 */
	private void showSourceInfo(ShopingArtList artEntity, boolean showWebView) {

		if (artEntity.getDescription() != null && !artEntity.getDescription().equals("")) {
			
			sourceLayout.setVisibility(View.VISIBLE);
			detailLayout.setVisibility(View.GONE);
			sourceText.setVisibility(View.GONE);
			sourceWebView.setVisibility(View.VISIBLE);
			// The description is rendered from an HTML string rather than fetched from a URL.
			sourceWebView.loadDataWithBaseURL(null, artEntity.getDescription(), "text/html", "utf-8", null);
		} else {
			showNoSourceInfo();
		}
	}

	/**
	 * A null model does nothing. The steps run in this order because the source description is
	 * rewritten before any tab can show it.
	 */
	void bindDetail(ShopingDetailModel detailModel) {
		if (detailModel != null) {
			if (detailModel.getGoodsEntity() != null) {
				String flag = detailModel.getGoodsEntity().getGoodsFocus();
				// A goods item counts as in the cart unless isAddCart is exactly "0".
				if (detailModel.getGoodsEntity() != null && detailModel.getGoodsEntity().getIsAddCart().equals("0")) {
					inCart = false;
				} else {
					inCart = true;
				}

				// Only a focus flag of "2" means not followed. For example, "1" sets isFollowed
				// true and updateLikeIcon shows the chosen icon.
				isFollowed = !flag.equals("2");
				updateLikeIcon();
			}

			if (detailModel.getArtList() != null && detailModel.getArtList().size() > 0) {
				if (detailModel.getArtList().get(0).getDescription() != null) {
					String descriptionDetail = detailModel.getArtList().get(0).getDescription();
					descriptionDetail = HtmlFilter.filter(descriptionDetail);
					if (descriptionDetail != null && !descriptionDetail.equals("")) {
						// The filtered description is wrapped in a grey body and written back into
						// the model, so the source tab later renders it on the same #F5F5F5
						// background as the detail tab.
						detailModel.getArtList().get(0).setDescription("<body style='background:#F5F5F5'>" + descriptionDetail + "</body>");
					}
				}
			}

			// Pictures are bound only when the art list is non-empty and a picture list exists.
			if (detailModel.getArtList() != null && detailModel.getArtList().size() > 0 && detailModel.getPicList() != null) {
				bindPictures(detailModel.getPicList());
			}

			if (detailModel.getGoodsEntity() != null) {
				showGoodsInfo(detailModel.getGoodsEntity());
				bindGoodsEntity(detailModel.getGoodsEntity());
			}

			if (detailModel.getGoodsDetails() != null) {
				// Checking an already checked button fires no change event, so showDetailInfo is
				// called directly as well.
				leftTabButton.setChecked(true);
				showDetailInfo(detailModel.getGoodsDetails(), true);
			}

			if (detailModel.getRecommends() != null) {
				showRecommends(detailModel.getRecommends());
			} else {
				// A missing recommendation list hides the whole section; an empty one is handled
				// in showRecommends.
				goodsContainer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Mirrors showSourceInfo for the detail area: a null or empty descApp falls back to
	 * showNoDetailInfo.
	 */
	private void showDetailInfo(ShopingGoodsDetails goodsDetail, boolean showWebView) {
		if (goodsDetail.getDescApp() != null && !goodsDetail.getDescApp().equals("")) {
			sourceLayout.setVisibility(View.GONE);
			detailLayout.setVisibility(View.VISIBLE);
			detailText.setVisibility(View.GONE);
			detailWebView.setVisibility(View.VISIBLE);
			detailWebView.loadDataWithBaseURL(null, "<body style='background:#F5F5F5'>" + goodsDetail.getDescApp() + "</body>", "text/html", "utf-8", null);
		} else {
			showNoDetailInfo();
		}
	}

	private void bindGoodsEntity(ShopingGoodsEntity goodEntity) {
		sizeText.setText("尺 寸  :  " + goodEntity.getMeassure());
		// Keeps the first four characters, so "1985-06-01" shows as 1985. A null or shorter value
		// leaves the text view unchanged.
		if (goodEntity.getCreationYear() != null && goodEntity.getCreationYear().length() >= 4) {
			yearsText.setText("年代  :  " + goodEntity.getCreationYear().substring(0, 4));
		}
		if (goodEntity.getCaizhi() != null) {
			materialText.setText("材质  :  " + goodEntity.getCaizhi());
		}

		if (goodEntity.getRecommendReasonUrl() != null && !goodEntity.getRecommendReasonUrl().equals("")) {
			if (goodEntity.getRecommend_height() != 0) {
				// Width is the screen width minus 80dp, and height keeps the image's ratio. For
				// example, a 1080px screen with 80dp at 240px gives 840; a 800×400 image then
				// gives 840×400/800 = 420px. A recommend_height of 0 leaves the view's own size.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(this) - DisplayUtils.dip2px(this, 80),
						((DisplayUtils.getScreenWidth(this) - DisplayUtils.dip2px(this, 80)) * goodEntity.getRecommend_height()) / goodEntity.getRecommend_width());
				titleImage.setLayoutParams(layoutParams);
			}
			ImageLoader.getInstance().displayImage(goodEntity.getRecommendReasonUrl(), titleImage, ArtApplication.getArgbDisplayOptions());
		} else {
			// Without a reason image URL the title image is hidden.
			titleImage.setVisibility(View.GONE);
		}

	}

	/**
	 * Runs its body only while swipeView is null, so a reload does not add the picture a second
	 * time.
	 */
	private void bindPictures(List<AuctionPicModel> list) {
		if (swipeView == null) {
			swipeView = (SwipeView) findViewById(R.id.swipeView);
			swipeView.setOnTouchListener(new PullViewTouchListener(this));

			// only the first picture is added
			for (Iterator<AuctionPicModel> iterator = list.iterator(); iterator.hasNext();) {
				AuctionPicModel picModel = iterator.next();
				ArtPicViewItem itemView = null;
				itemView = (ArtPicViewItem) LayoutInflater.from(this).inflate(R.layout.item_pic_view, null);

				// The image URL is the picture path plus a thumbnail suffix sized to the screen
				// width and a height from the picture's length and width.
				itemView.setImageUrl(picModel.getPricturepath() + ArtApplication.getThumbnailUrl(DisplayUtils.getScreenWidth(this), DisplayUtils
						.getImageHeight(picModel.getPicLength(), picModel.getPicWidth())));
				swipeView.addView(itemView);

				// The click listener gets the whole picture list, not just the one shown.
				itemView.getImage().setOnClickListener(new CurrentImageClickListener(this, list));
				// Full-width container whose height follows the picture's ratio, multiplied before
				// dividing. For example, screen 1080, length 1200, width 900 gives 1080×1200/900 =
				// 1440px.
				imageContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, DisplayUtils.getScreenWidth(this) * picModel.getPicLength() / picModel.getPicWidth()));

				break;
			}

			swipeView.setOnPageChangedListener(new PageChangeListener(this));
		}

	}

	/**
	 * Adds one unit of this goods item to the cart; state is passed on to LoadDetailTaskListener.
	 */
	void addToCart(boolean state) {
		SHttpTask task = new SHttpTask(this);
		// The cart URL is set only for a logged-in user.
		if (user.isLogin()) {
			task.setTag("http://www.store.example/app/insertCart?goodId=" + auctionId + "&userId=" + user.getId() + "&goodsNumber=1");
		}

		Logger2.log("加入购物车:" + task.getTag());
		task.setListener(new LoadDetailTaskListener(this, state));
		task.execute();
	}

	private void showNoSourceInfo() {
		sourceLayout.setVisibility(View.VISIBLE);
		detailLayout.setVisibility(View.GONE);
		sourceText.setVisibility(View.VISIBLE);
		sourceWebView.setVisibility(View.GONE);
		sourceText.setText("暂无作品来源");
	}

	private void showGoodsInfo(ShopingGoodsEntity goodsEntity) {
		if (goodsEntity != null) {
			nameText.setText(goodsEntity.getName());
			// Price is formatted with ArtConstants.priceFormat and prefixed with a yuan sign.
			priceText.setText("¥" + ArtConstants.priceFormat.format(goodsEntity.getSellingPrice()));
		}
	}

	private void showRecommends(List<ListRecommendGoods> recommendEntities) {
		// Clears old thumbnails first so a reload does not duplicate them.
		recommendContainer.removeAllViews();
		if (recommendEntities.size() == 0) {
			goodsContainer.setVisibility(View.GONE);
		} else {
			goodsContainer.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < recommendEntities.size(); i++) {
			RoundedImageView recommendImage = new RoundedImageView(this);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DisplayUtils.dip2px(this, 120), DisplayUtils.dip2px(this, 120));
			// Each thumbnail is 120dp square, with a 20dp left gap before all but the first.
			if (i != 0) {
				layoutParams.setMargins(DisplayUtils.dip2px(this, 20), 0, 0, 0);
			}
			recommendImage.setLayoutParams(layoutParams);
			recommendImage.setScaleType(ScaleType.CENTER_CROP);
			// A ".350x350" suffix is appended to each picture URL before loading.
			ImageLoader.getInstance().displayImage(recommendEntities.get(i).getPictureUrl() + ".350x350", recommendImage,
					ArtApplication.getArgbDisplayOptions(), new RoundedImageLoadingListener(this, recommendImage));
			recommendEntities.get(i).getId();
			recommendImage.setOnClickListener(new ImageListClickListener(this, recommendEntities));

			recommendContainer.addView(recommendImage);
		}
	}

	/**
	 * state only controls whether the loading view is shown; a refresh can call this with false.
	 */
	void loadDetail(boolean state) {
		if (state) {
			showLoading();
		}
		ApiUrls apiUrls = new ApiUrls();
		apiUrls.put("goodsId", auctionId);
		// userId is sent only when logged in, so a guest request carries goodsId alone.
		if (user.isLogin()) {
			apiUrls.put("userId", user.getId());
		}

		String url = apiUrls.findGoodDetailsInfoUrl();
		Logger2.log("地址:" + url + "?" + apiUrls.toString());
		HttpClientHolder.requestGet(url, apiUrls, new DetailResponseHandler(this));
	}

	private void showNoDetailInfo() {
		sourceLayout.setVisibility(View.GONE);
		detailLayout.setVisibility(View.VISIBLE);
		detailText.setVisibility(View.VISIBLE);
		detailWebView.setVisibility(View.GONE);
		detailText.setText("暂无作品详情");
	}

	/**
	 * Needs detailModel and its goods entity already loaded.
	 */
	final void updateBuyButton() {
		// isPurchase "1" switches the button to a private-negotiation label and hides the price.
		if (detailModel.getGoodsEntity().getIsPurchase().equals("1")) {
			buyText.setText("私洽");
			priceText.setVisibility(View.GONE);
		} else {
			// Otherwise the button is enabled while saleNumber is above zero, and shows a sold-out
			// label when it reaches zero or below.
			if (detailModel.getGoodsEntity().getSaleNumber() > 0) {
				buyText.setEnabled(true);
			} else {
				buyText.setEnabled(false);
				buyText.setText("已售出");
			}
			priceText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sends delete when followed and insert when not; ToggleTaskListener handles the response.
	 */
	final void toggleAttention() {
		SHttpTask task = new SHttpTask(this);
		if (isFollowed) {
			task.setTag("http://www.store.example/app/deleteAttention?goodsId=" + auctionId + "&userId=" + user.getId());
		} else {
			task.setTag("http://www.store.example/app/insertAttention?goodsId=" + auctionId + "&userId=" + user.getId());
		}
		task.setListener(new ToggleTaskListener(this));
		task.execute();
	}

	/**
	 * The message is chosen from isFollowed, so it names the attempted action only while the flag
	 * still holds its value from before the request.
	 */
	final void showAttentionFailed() {
		Toast.makeText(this, isFollowed ? "取消关注失败" : "关注失败", Toast.LENGTH_LONG).show();
	}

	/**
	 * The chosen or normal heart is drawn above the like text, following isFollowed.
	 */
	final void updateLikeIcon() {
		if (isFollowed) {
			Drawable drawable = getResources().getDrawable(R.drawable.me_like_choice);
			/// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			likeText.setCompoundDrawables(null, drawable, null, null);
		} else {
			Drawable drawable = getResources().getDrawable(R.drawable.me_like_normal);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			likeText.setCompoundDrawables(null, drawable, null, null);
		}
	}

	/**
	 * Nothing happens before the detail has loaded. The thumbnail uses a ".100x100" suffix, and
	 * ReloadCallback is passed to ShareHelper.
	 */
	private void share() {
		if (detailModel != null) {
			ShareHelper.share(this, detailModel.getGoodsEntity().getPictureUrl() + ".100x100", detailModel.getGoodsEntity().getName(),
					"http://www.store.example//wechat/selectWechatGoodDetails?goodsId=" + auctionId, detailModel.getGoodsEntity()
							.getName(), new ReloadCallback(this));
		}
	}

	/**
	 * Sends only goodsId to the URL built by updateGoodsShareNumUrl; ShareResponseHandler handles
	 * the reply.
	 */
	final void loadGoodsEntity() {
		ApiUrls apiUrls = new ApiUrls();
		apiUrls.put("goodsId", auctionId);

		String url = apiUrls.updateGoodsShareNumUrl();
		Logger2.log("地址:" + url + "?" + apiUrls.toString());
		HttpClientHolder.requestGet(url, apiUrls, new ShareResponseHandler(this));
	}

	/**
	 * Any exception from the login check is printed and swallowed, so a tap never crashes the
	 * screen.
	 */
	private void buyNow() {
		try {
			this.requireLoginWithUser(new LoginSuccessListener(this), user);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// The user model is rebuilt before the reload so the new request reads the current login
		// state and id.
		user = new UserInfoModel();
		Logger2.log("登录成功:" + arg1 + ":" + user.getId());
		// Request codes 999 and 1000 both reload with the loading view. Other codes do not reload,
		// and the result code is only logged.
		if (arg0 == 999) {
			loadDetail(true);
		} else if (arg0 == 1000) {
			loadDetail(true);
		}
		super.onActivityResult(arg0, arg1, arg2);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// The broadcast is sent only when the page was opened with "ishome" true and likeChanged
		// is set.
		if (likeChanged && fromHome) {
			Intent intent = new Intent();
			intent.setAction("com.like.change");
			sendBroadcast(intent);
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tab_rb_left:
			leftTabText.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the unused tab's underline space, so the tab row does not shift.
			rightTabText.setVisibility(View.INVISIBLE);
			if (detailModel != null && detailModel.getGoodsDetails() != null) {
				showDetailInfo(detailModel.getGoodsDetails(), false);
			} else {
				showNoDetailInfo();
			}
			break;
		case R.id.tab_rb_right:
			// Opening the source tab also records an analytics event.
			MobclickAgent.onEvent(this, getResources().getString(R.string.umeng_onclick_8));
			leftTabText.setVisibility(View.INVISIBLE);
			rightTabText.setVisibility(View.VISIBLE);
			if (detailModel != null && detailModel.getArtList() != null && detailModel.getArtList().size() > 0) {
				showSourceInfo(detailModel.getArtList().get(0), false);
			} else {
				showNoSourceInfo();
			}
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_like:
			// Liking requires login first; LoginStateListener decides what follows.
			requireLoginWithUser(new LoginStateListener(this), user);
			break;
		case R.id.tv_buy:
			MobclickAgent.onEvent(this, getResources().getString(R.string.umeng_onclick_9));
			buyNow();
			break;
		case R.id.tv_share:
			share();
			break;
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_detail1);
		// auctionId and user must be set before loadDetail, which reads both.
		auctionId = getIntent().getStringExtra("auctionId");
		fromHome = getIntent().getBooleanExtra("ishome", false);
		user = new UserInfoModel();
		bindViews();
		loadDetail(true);
	}

	@Override
	protected void onDestroy() {
		try {
			// The detail web view is detached from its container, stopped and cleared before
			// destroy.
			detailLayout.removeAllViews();
			detailWebView.stopLoading();
			detailWebView.removeAllViews();
			detailWebView.destroy();
			sourceWebView.destroy();
			detailLayout = null;
			detailWebView = null;
			ActivityManager activityMgr = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
			// Also asks the system to kill this package's background processes.
			activityMgr.killBackgroundProcesses(getPackageName());
			System.gc();
		} catch (Exception e) {
			// Teardown errors are printed and swallowed so super.onDestroy still runs.
			e.printStackTrace();
		}
		super.onDestroy();
	}

}
