/*
 * Shows one goods item's page: its picture, name and price, size, material and year, a
 * recommendation image, two tabs of HTML text in web views, the artist's profile and a row of the
 * artist's other goods, with like, buy and share actions. When the page becomes visible it reads
 * the goods id from its arguments and posts a delayed start, and onInit requests the detail over
 * HTTP. Separate listener and handler classes in this package reach back into the package-private
 * fields goodsId, detail, isFavorite, inCart and isActive, and call the package-private methods.
 * onStopLoading clears isActive, and bindDetail then skips most view updates. releaseViews tears
 * down requests, web views and images.
 */
package com.dalmevex.art.business.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.ArtConstants;
import com.dalmevex.art.R;
import com.dalmevex.art.business.account.LoginActivity;
import com.dalmevex.art.common.CircleImageView;
import com.dalmevex.art.common.EmptyStateFragment;
import com.dalmevex.art.common.ExtendedWebView;
import com.dalmevex.art.common.HtmlFilter;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.common.RoundedImageView;
import com.dalmevex.art.core.util.DisplayUtils;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.core.net.ApiUrls;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AuctionPicModel;
import com.dalmevex.art.data.GoodsEntities;
import com.dalmevex.art.data.ShopingArtList;
import com.dalmevex.art.data.ShopingDetailModel;
import com.dalmevex.art.data.ShopingGoodsDetails;
import com.dalmevex.art.data.ShopingGoodsEntity;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.art.navigation.IntentHelper;
import com.dalmevex.lib.ShareHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详细信息
 */
public class MallDetailFragment extends EmptyStateFragment implements OnClickListener, OnCheckedChangeListener {

	private CircleImageView artistAvatar;
	private TextView artistName, artworkCount, artMoreText, likeText, buyText, shareText;
	private TextView materialText, yearsText, sizeText;
	private ImageView picView, titleImage;
	private LinearLayout titleImageLine;
	private TextView leftTabText, rightTabText, detailLabel, sourceLabel;
	private ExtendedWebView introWeb, sourceWeb;
	private RadioButton leftTabButton;
	private LinearLayout detailLayout, sourceLayout;
	private RadioGroup tabGroup;
	private LinearLayout goodsRow, goodsContainer;
	/**
	 * Read from the "open_data" argument each time the page becomes visible. Every request URL
	 * uses it, and so do the cart and share paths.
	 */
	String goodsId;
	private TextView nameText, priceText;
	/**
	 * Loaded page model, read by DetailHandler, the tab switch and the click handlers, and set to
	 * null in releaseViews. The buy and artist-more click cases expect it to be non-null.
	 */
	ShopingDetailModel detail;
	/**
	 * bindDetail sets both flags from the server's values. isFavorite picks the like icon and
	 * whether toggleAttention inserts or deletes. inCart decides whether buying first adds to the
	 * cart; CartTaskListener sets it after a successful add.
	 */
	boolean isFavorite = false, inCart = false;
	/**
	 * Flipped by AttentionTaskListener together with isFavorite on each successful attention
	 * request.
	 */
	boolean attentionToggled = false;
	/**
	 * Cleared by onStopLoading. While it is false, bindDetail skips pictures, text, tabs and
	 * artist binding, and DetailHandler shows the empty tips.
	 */
	boolean isActive = true;
	/**
	 * Views that releaseImages walks on teardown. onCreateView creates the list before initViews
	 * adds picView and titleImage to it. bindRelatedGoods adds each related-goods image, and the
	 * list is set to null once released.
	 */
	private List<View> imageViews;
	private View rootView;

	/**
	 * Asked to show loading when the page becomes visible. It stays null unless setCallback was
	 * called, which is why the call is null-checked.
	 */
	LoadingIndicator callback;
	Thread loaderThread;

	/**
	 * Finds every view under rootView, so rootView must already be inflated. emptyLayout and
	 * contentLayout are fields inherited from the base fragment. Both web views lose focus and
	 * zoom and load without the HTTP cache, and the buttons and tab group report to this fragment.
	 */
	private void initViews() {

		emptyLayout = (ViewGroup) rootView.findViewById(R.id.emptyLayout);
		contentLayout = (ViewGroup) rootView.findViewById(R.id.contentLayout);
		tabGroup = (RadioGroup) rootView.findViewById(R.id.top_tabs_rg);
		leftTabText = (TextView) rootView.findViewById(R.id.tv_show_left);
		rightTabText = (TextView) rootView.findViewById(R.id.tv_show_right);
		leftTabButton = (RadioButton) rootView.findViewById(R.id.tab_rb_left);
		artistAvatar = (CircleImageView) rootView.findViewById(R.id.ivPic);
		artistName = (TextView) rootView.findViewById(R.id.tv_art_name);
		artworkCount = (TextView) rootView.findViewById(R.id.tv_art_work_num);
		artMoreText = (TextView) rootView.findViewById(R.id.tv_art_more);
		likeText = (TextView) rootView.findViewById(R.id.tv_like);
		buyText = (TextView) rootView.findViewById(R.id.tv_buy);
		shareText = (TextView) rootView.findViewById(R.id.tv_share);
		materialText = (TextView) rootView.findViewById(R.id.tv_material);
		yearsText = (TextView) rootView.findViewById(R.id.tv_years);
		sizeText = (TextView) rootView.findViewById(R.id.tv_size);
		picView = (ImageView) rootView.findViewById(R.id.imageView);
		detailLayout = (LinearLayout) rootView.findViewById(R.id.layoutDetailInfo);
		sourceLayout = (LinearLayout) rootView.findViewById(R.id.layoutSourceInfo);
		sourceWeb = (ExtendedWebView) rootView.findViewById(R.id.web_sourceInfo);
		introWeb = (ExtendedWebView) rootView.findViewById(R.id.web_introduce);
		detailLabel = (TextView) rootView.findViewById(R.id.tv_detail);
		sourceLabel = (TextView) rootView.findViewById(R.id.tv_sourceinfo);
		goodsRow = (LinearLayout) rootView.findViewById(R.id.horizontal_line);
		goodsContainer = (LinearLayout) rootView.findViewById(R.id.show_goods);
		titleImage = (ImageView) rootView.findViewById(R.id.title_image);
		titleImageLine = (LinearLayout) rootView.findViewById(R.id.title_image_line);
		nameText = (TextView) rootView.findViewById(R.id.tvName);
		priceText = (TextView) rootView.findViewById(R.id.tvPrice);

		introWeb.setFocusable(false);
		WebSettings introSettings = introWeb.getSettings();
		introSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		introSettings.setSupportZoom(false);

		sourceWeb.setFocusable(false);
		WebSettings sourceSettings = sourceWeb.getSettings();
		sourceSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		sourceSettings.setSupportZoom(false);

		buyText.setOnClickListener(this);
		shareText.setOnClickListener(this);
		likeText.setOnClickListener(this);
		artMoreText.setOnClickListener(this);
		tabGroup.setOnCheckedChangeListener(this);

		// Registered here so releaseImages can visit them later.
		imageViews.add(picView);
		imageViews.add(titleImage);
	}

	/**
	 * Makes the source section visible and the detail section gone, then replaces the source web
	 * view with the fixed "暂无作品来源" label. showDetailEmpty below does the same for the detail
	 * section.
	 */
	private void showSourceEmpty() {

		sourceLayout.setVisibility(View.VISIBLE);
		detailLayout.setVisibility(View.GONE);

		sourceLabel.setVisibility(View.VISIBLE);
		sourceWeb.setVisibility(View.GONE);
		sourceLabel.setText("暂无作品来源");
	}

	private void showDetailEmpty() {
		sourceLayout.setVisibility(View.GONE);
		detailLayout.setVisibility(View.VISIBLE);

		detailLabel.setVisibility(View.VISIBLE);
		introWeb.setVisibility(View.GONE);
		detailLabel.setText("暂无作品详情");
	}

	/**
	 * 根据是否私洽及库存更新购买按钮
	 */
	final void updateBuyButton() {
		// An isPurchase value of "1" relabels the button "私洽" and hides the price. Any other value
		// shows the price and enables the button only while getSaleNumber is above 0; 0 gives a
		// disabled "已售出" button. The caller must have a detail with a goods entity.
		if (detail.getGoodsEntity().getIsPurchase().equals("1")) {
			buyText.setText("私洽");
			priceText.setVisibility(View.GONE);
		} else {
			// 是否售出
			if (detail.getGoodsEntity().getSaleNumber() > 0) {
				buyText.setEnabled(true);
			} else {
				buyText.setEnabled(false);
				buyText.setText("已售出");
			}
			priceText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An item that is already a favorite gets the delete-attention URL; otherwise it gets the
	 * insert URL. Both carry goodsId and the logged-in user's id and are set as the task's tag.
	 * The listener changes the state only after the reply, so isFavorite here is still the state
	 * before the toggle.
	 */
	private void toggleAttention() {
		SHttpTask attentionTask = new SHttpTask(activity);
		if (isFavorite) {// 取消关注
			attentionTask.setTag("http://www.shop.example/app/deleteAttention?goodsId=" + goodsId + "&userId="
					+ UserInfoModel.getInstance().getId());
		} else {
			attentionTask.setTag("http://www.shop.example/app/insertAttention?goodsId=" + goodsId + "&userId="
					+ UserInfoModel.getInstance().getId());
		}
		attentionTask.setListener(new AttentionTaskListener(this));
		attentionTask.execute();
	}

	/**
	 * Failures leave isFavorite unchanged, so it still tells which request failed: a failed unlike
	 * shows "取消关注失败" and a failed like shows "关注失败".
	 */
	final void showAttentionError() {
		Toast.makeText(activity, isFavorite ? "取消关注失败" : "关注失败", Toast.LENGTH_LONG).show();
	}

	/**
	 * Puts the liked or normal icon in the top slot of the like text. setBounds to the minimum
	 * size is required because setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws
	 * with the bounds the drawable already has.
	 */
	final void updateLikeIcon() {
		if (isFavorite) {
			Drawable drawableLeft = getResources().getDrawable(R.drawable.me_like_choice);
			drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
			likeText.setCompoundDrawables(null, drawableLeft, null, null);
		} else {
			Drawable drawableLeft = getResources().getDrawable(R.drawable.me_like_normal);
			drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
			likeText.setCompoundDrawables(null, drawableLeft, null, null);
		}
	}

	/**
	 * Does nothing until detail is loaded. It passes the picture URL with a ".100x100" suffix, the
	 * goods name twice and a page link built from goodsId. On success, ShareCallback calls
	 * requestDetail.
	 */
	private void share() {
		if (detail != null) {
			ShareHelper.share(activity, detail.getGoodsEntity().getPictureUrl() + ".100x100", detail.getGoodsEntity()
					.getName(), "http://www.shop.example//wechat/selectWechatGoodDetails?goodsId=" + goodsId, detail.getGoodsEntity().getName(), new ShareCallback(this));
		}
	}

	/** 分享回调后，携带 goodsId 请求服务端 */
	final void requestDetail() {
		// Puts goodsId into the query for the path from updateGoodsShareNumUrl, logs the full URL
		// and hands the reply to ShopShareResponseHandler. The page detail is not touched here.
		ApiUrls urls = new ApiUrls();
		urls.put("goodsId", goodsId);
		String path = urls.updateGoodsShareNumUrl();
		Logger2.log("地址:" + path + "?" + urls.toString());
		HttpClientHolder.requestGet(path, urls, new ShopShareResponseHandler(this));
	}

	/**
	 * A logged-out user goes to LoginActivity with request code 1100. With detail loaded, an item
	 * not yet in the cart is added first, and CartTaskListener opens the order page after the add
	 * succeeds. An item already in the cart opens the order page directly.
	 */
	private void buyGoods() {
		if (!UserInfoModel.getInstance().isLogin()) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivityForResult(intent, 1100);
		} else {
			if (detail != null) {
				if (!inCart) {
					addToCart(true);
				} else {
					IntentHelper.openShoppingOrder(activity, detail, goodsId);
				}
			}
		}
	}

	/**
	 * While it walks imageViews, each ImageView entry makes it act on picView's drawable. If that
	 * drawable is a bitmap that is not recycled, it removes the image and clears the drawable
	 * callback. A null picView, drawable or bitmap ends the loop. Any exception is printed and
	 * swallowed so teardown can go on.
	 */
	private void releaseImages() {
		try {
			if (imageViews != null) {
				for (View view : imageViews) {
					if (view instanceof ImageView) {
						if(picView==null)
							break;
						Drawable drawable = picView.getDrawable();
						if(drawable==null)
							break;
						if (drawable instanceof BitmapDrawable) {
							BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
							Bitmap bitmap = bitmapDrawable.getBitmap();
							if(bitmap==null)
								break;
							if (!bitmap.isRecycled()) {
								picView.setImageBitmap(null);
								drawable.setCallback(null);
							}
						}
					}
				}
				// Emptied and set to null, so a second call skips the whole block.
				imageViews.clear();
				imageViews = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the position under "open_postion" and the goods id under "open_data".
	 * setUserVisibleHint reads goodsId back from "open_data".
	 */
	public static MallDetailFragment newInstance(int openPosition, String data) {
		MallDetailFragment f = new MallDetailFragment();
		Bundle args = new Bundle();
		args.putInt("open_postion", openPosition);
		args.putString("open_data", data);
		f.setArguments(args);
		return f;
	}
	
	/**
	 * A non-null, non-empty description is loaded as HTML into the source web view, with the
	 * source section shown and the detail section hidden. Null or empty text falls back to
	 * showSourceEmpty.
	 */
	private void showArtDescription(ShopingArtList desc, boolean formLeft) {
		String description = desc.getDescription();
		if (description != null && !description.equals("")) {
			sourceLayout.setVisibility(View.VISIBLE);
			detailLayout.setVisibility(View.GONE);
			
			sourceLabel.setVisibility(View.GONE);
			sourceWeb.setVisibility(View.VISIBLE);
			sourceWeb.loadDataWithBaseURL(null, desc.getDescription(), "text/html", "utf-8", null);
		}else{
			showSourceEmpty();
		}
	}

	/**
	 * Fills the page from a loaded model; a null model does nothing. The flags and like icon
	 * update even when the page is inactive. The other sections, apart from the art description,
	 * bind only while isActive holds.
	 */
	void bindDetail(ShopingDetailModel detail) {
		if (detail != null) {
			if (detail.getGoodsEntity() != null) {
				
				String focus = detail.getGoodsEntity().getGoodsFocus();
				// 是否加入过购物车
				if (detail.getGoodsEntity() != null && detail.getGoodsEntity().getIsAddCart().equals("0")) {
					inCart = false;
				} else {
					inCart = true;
				}
				
				// A focus value of "2" clears isFavorite, and any other value, such as "1", sets
				// it and shows the liked icon.
				isFavorite = !focus.equals("2");
				updateLikeIcon();
			}

			// The first art entry's description is passed through HtmlFilter. If anything remains,
			// it is wrapped in a body with the #F5F5F5 background and written back into the model,
			// so the right tab later shows the wrapped text. If the filter leaves nothing, the
			// model keeps the original description.
			if (detail.getArtList() != null && detail.getArtList().size() > 0
					&& detail.getArtList().get(0).getDescription() != null) {
				String description = detail.getArtList().get(0).getDescription();
				description = HtmlFilter.filter(description);
				if (description != null && !description.equals("")) {
					detail.getArtList().get(0).setDescription("<body style='background:#F5F5F5'>" + description + "</body>");
				}

				showArtDescription(detail.getArtList().get(0), true);
			}

			// Pictures bind only when the art list is also non-empty, not just when picList
			// exists.
			if (detail.getArtList() != null && detail.getArtList().size() > 0 && isActive && detail.getPicList() != null) {
				bindPictures(detail.getPicList());
			}

			if (detail.getGoodsEntity() != null && isActive) {
				bindNameAndPrice(detail.getGoodsEntity());
				bindGoodsEntity(detail.getGoodsEntity());
			}

			// This runs after the art description, so with goods details present the detail
			// section ends up visible and the left tab checked.
			if (detail.getGoodsDetails() != null && isActive) {
				leftTabButton.setChecked(true);
				showGoodsDetails(detail.getGoodsDetails(), true);
			}

			// The avatar, name and work count come from the merchant's arts info, and the other
			// goods fill the row below. When there is no merchant goods list, the goods container
			// is hidden, but only while the page is active.
			if (detail.getMerchantInfo() != null && detail.getMerchantInfo().getGoodsEntities() != null && isActive) {
				ImageLoader.getInstance().displayImage(detail.getMerchantInfo().getArtsInfo().getArtsUrl(), artistAvatar, ArtApplication.getArgbDisplayOptions());
				artistName.setText(detail.getMerchantInfo().getArtsInfo().getName());
				artworkCount.setText("作品数：" + detail.getMerchantInfo().getArtsInfo().getArtsCounts());
				
				bindRelatedGoods(detail.getMerchantInfo().getGoodsEntities());
			} else {
				if (isActive) {
					goodsContainer.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**商品详情*/
	private void showGoodsDetails(ShopingGoodsDetails details, boolean formLeft) {
		// Non-empty descApp text is wrapped in the #F5F5F5 body and loaded into the detail web
		// view, which takes the place of the detail label. Null or empty text shows the fixed
		// placeholder through showDetailEmpty.
		if (details.getDescApp() != null && !details.getDescApp().equals("")) {
			sourceLayout.setVisibility(View.GONE);
			detailLayout.setVisibility(View.VISIBLE);

			detailLabel.setVisibility(View.GONE);
			introWeb.setVisibility(View.VISIBLE);
			introWeb.loadDataWithBaseURL(null, "<body style='background:#F5F5F5'>" + details.getDescApp() + "</body>", "text/html", "utf-8", null);
			introWeb.setFocusable(false);
		} else {
			showDetailEmpty();
		}
	}

	/**
	 * 尺寸，材质，年代
	 * @param goodsEntity
	 */
	private void bindGoodsEntity(ShopingGoodsEntity goodsEntity) {
		// The size line is always written. Year and material keep their layout text when the
		// values are missing.
		sizeText.setText("尺 寸  :  " + goodsEntity.getMeassure());
		// A value of four characters or more is shown, cut to its first four: "1998-06"
		// gives "1998". Otherwise the label keeps its layout text.
		if (goodsEntity.getCreationYear() != null && goodsEntity.getCreationYear().length() >= 4) {
			yearsText.setText("年代  :  " + goodsEntity.getCreationYear().substring(0, 4));
		}
		if (goodsEntity.getCaizhi() != null) {
			materialText.setText("材质  :  " + goodsEntity.getCaizhi());
		}
		// With a recommendation URL and a non-zero height, the image width is the screen width
		// minus 80dp, and its height keeps the given aspect ratio using integer math. With 840px
		// available and a 800 by 600 width and height, the height is 840*600/800 = 630. Without a
		// URL, the image and its line are hidden.
		if (goodsEntity.getRecommendReasonUrl() != null && !goodsEntity.getRecommendReasonUrl().equals("")) {
			if (goodsEntity.getRecommend_height() != 0) {
				LayoutParams layoutParams = new LayoutParams(DisplayUtils.getScreenWidth(activity) - DisplayUtils.dip2px(activity, 80), (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dip2px(activity, 80)) * goodsEntity.getRecommend_height()
						/ goodsEntity.getRecommend_width());
				titleImage.setLayoutParams(layoutParams);
			}
			ImageLoader.getInstance().displayImage(goodsEntity.getRecommendReasonUrl(), titleImage, ArtApplication.getArgbDisplayOptions());
		} else {
			titleImage.setVisibility(View.GONE);
			titleImageLine.setVisibility(View.GONE);
		}
	}

	/**图片*/
	private void bindPictures(List<AuctionPicModel> picList) {
		// Binds only the first picture: the loop returns after one pass, and an empty list binds
		// nothing. The thumbnail URL asks for two thirds of the screen width and of the scaled
		// height, so a 1080px screen requests 720px wide.
		for (AuctionPicModel picModel : picList) {
			int width = DisplayUtils.getScreenWidth(activity);
			int thumbnailWidth = width * 2 / 3;
			int thumbnailHeight = DisplayUtils.getScaledImageHeight(activity, picModel.getPicLength(), picModel.getPicWidth()) * 2 / 3;
			String imageUrl = picModel.getPricturepath() + ArtApplication.getThumbnailUrl(thumbnailWidth, thumbnailHeight);
			ImageLoader.getInstance().displayImage(imageUrl, picView, ArtApplication.getArgbDisplayOptions());
			picView.setOnClickListener(new PictureClickListener(this, picList));
			// picView takes the full width and a height of width times length divided by width, so
			// a picture 1000 wide and 1500 long on a 1080px screen gets 1620px. The zero check
			// keeps the division valid.
			if (picModel.getPicLength() != 0 && picModel.getPicWidth() != 0) {
				LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, width * picModel.getPicLength() / picModel.getPicWidth());
				picView.setLayoutParams(layoutParams);
			}
			return;
		}
	}

	/**名称，价格*/
	private void bindNameAndPrice(ShopingGoodsEntity goodsEntity) {
		if (goodsEntity != null) {
			nameText.setText(goodsEntity.getName());
			// Formats the selling price with the shared priceFormat after a "¥" sign.
			priceText.setText("¥" + ArtConstants.priceFormat.format(goodsEntity.getSellingPrice()));
		}
	}

	/**
	 * 策展人其他商品
	 * @param goodsEntity
	 */
	@SuppressWarnings("deprecation")
	private void bindRelatedGoods(List<GoodsEntities> goodsEntity) {
		// Adds one 120dp square image with 5dp rounded corners per goods entry, and every entry
		// after the first gets a 20dp left margin. Three entries take 120+140+140 = 400dp. Each
		// image is tracked in imageViews for release and opens its own entry by index through
		// HomeProductClickListener.
		int itemSize = 0;
		int margin = 0;

		// Cleared first so that binding again does not add a second set of images.
		goodsRow.removeAllViews();
		if (goodsEntity.size() == 0) {
			goodsContainer.setVisibility(View.GONE);
		} else {
			goodsContainer.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < goodsEntity.size(); ++i) {
			RoundedImageView image = new RoundedImageView(activity);
			imageViews.add(image);
			itemSize = DisplayUtils.dip2px(activity, 120);

			LayoutParams params = new LayoutParams(itemSize, itemSize);
			if(i!=0){
				margin = DisplayUtils.dip2px(activity, 20);
				params.setMargins(margin, 0, 0, 0);
			}
			image.setLayoutParams(params);
			image.setCornerRadius(Float.valueOf(DisplayUtils.dip2px(activity, 5)));
			image.setScaleType(ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(goodsEntity.get(i).getPictureUrl() + ".350x350", image, ArtApplication.getArgbDisplayOptions());
			goodsEntity.get(i).getId();
			image.setOnClickListener(new HomeProductClickListener(this, i, goodsEntity));
			goodsRow.addView(image);
		}
	}

	/**添加到购物车*/
	private void addToCart(boolean openAfterAdd) {
		// The insert-cart URL, with goodsId, the user's id and a quantity of 1, is set only for a
		// logged-in user; buyGoods checks login before it gets here. CartTaskListener sets inCart
		// on success and opens the order page when openAfterAdd is true.
		SHttpTask addTask = new SHttpTask(activity);
		if (UserInfoModel.getInstance().isLogin()) {
			addTask.setTag("http://www.shop.example/app/insertCart?goodId=" + goodsId + "&userId=" + UserInfoModel.getInstance().getId() + "&goodsNumber=1");
		}
		Logger2.log("加入购物车:" + addTask.getTag());
		addTask.setListener(new CartTaskListener(this, openAfterAdd));
		addTask.execute();
	}

	/**
	 * Builds the query from goodsId, adding userId only when the user is logged in. It logs the
	 * full URL and hands the reply to ShopDetailResponseHandler.
	 */
	void fetchDetail(boolean initial) {
		ApiUrls urls = new ApiUrls();
		urls.put("goodsId", goodsId);
		if (UserInfoModel.getInstance().isLogin()) {
			urls.put("userId", UserInfoModel.getInstance().getId());
		}
		String path = urls.findGoodDetailsInfoUrl();
		Logger2.log("地址:" + path + "?" + urls.toString());
		HttpClientHolder.requestGet(path, urls, new ShopDetailResponseHandler(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_mall_detail2, container, false);

		// Must exist before initViews, which adds to it.
		imageViews = new ArrayList<View>();

		initViews();

		return rootView;
	}

	public void setCallback(LoadingIndicator callback) {
		this.callback = callback;
	}

	@Override
	protected void onInit() {
		super.onInit();
		fetchDetail(true);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (callback != null) {
				callback.showLoading2();
			}
			goodsId = (getArguments() != null) ? getArguments().getString("open_data") : null;
			handler.postDelayed(initRunnable, 50);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStartView() {
		super.onStartView();
	}

	@Override
	public void releaseViews() {
		super.releaseViews();
		
		// Cancels every request on the shared client and drops the pending start and any message 0
		// on handler3. It then stops and destroys both web views, detaches rootView from its
		// parent, releases images and clears the fields. An exception is printed, and the steps
		// after it are skipped.
		try {
			
			HttpClientHolder.getClient().cancelAllRequests(true);
			handler.removeCallbacks(initRunnable);
			handler3.removeMessages(0);
			rootView.destroyDrawingCache();
			introWeb.stopLoading();
			sourceWeb.stopLoading();
			
			introWeb.removeAllViews();
			introWeb.clearCache(true );
			introWeb.destroy();
			sourceWeb.destroy();
			
			goodsRow.removeAllViews();
			goodsRow.destroyDrawingCache();
			if(rootView!=null){
				((ViewGroup)rootView.getParent()).removeView(rootView);
			}
			
			releaseImages();
			
			detailLayout = null;
			rootView = null;
			introWeb = null;
			detail = null;
			rootView = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStopLoading() {
		super.onStopLoading();
		// After this, bindDetail and DetailHandler stop filling views. Requests on the shared
		// client are cancelled.
		isActive = false;
		HttpClientHolder.getClient().cancelAllRequests(true);
	}

	@Override
	public void onClick(View v) {
		// Like and buy need a login: logged-out users go to LoginActivity with request code 1100.
		switch (v.getId()) {
		case R.id.tv_like:
			if (!UserInfoModel.getInstance().isLogin()) {
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivityForResult(intent, 1100);
			} else {
				toggleAttention();
			}
			break;
		case R.id.tv_buy:
			// Reads detail without a null check, so it must be loaded. An isPurchase value of "1"
			// opens the contact list with the goods id and name. Other values log an analytics
			// event and go through buyGoods.
			if (detail.getGoodsEntity().getIsPurchase().equals("1")) {
				if (UserInfoModel.getInstance().isLogin()) {
					IntentHelper.openUserContactList(activity, goodsId, detail.getGoodsEntity().getName());
				} else {
					Intent intent = new Intent(activity, LoginActivity.class);
					activity.startActivityForResult(intent, 1100);
				}
			} else {
				MobclickAgent.onEvent(activity, activity.getResources().getString(R.string.umeng_onclick_9));
				buyGoods();
			}
			break;
		case R.id.tv_share:
			share();
			break;
		case R.id.tv_art_more:
			// Needs detail and its merchant info. The artist page opens only when arts info is
			// present.
			if (detail.getMerchantInfo().getArtsInfo() != null) {
				IntentHelper.openArtWorkDetail(activity, detail.getMerchantInfo().getArtsInfo().getId());
			}
			break;
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each tab makes its own underline text visible, hides the other tab's and shows its
		// section. When detail or that part of it is missing, the section shows the fixed
		// placeholder instead. The right tab also logs an analytics event.
		switch (checkedId) {
		case R.id.tab_rb_left:
			leftTabText.setVisibility(View.VISIBLE);
			rightTabText.setVisibility(View.INVISIBLE);

			if (detail != null && detail.getGoodsDetails() != null) {
				showGoodsDetails(detail.getGoodsDetails(), false);
			} else {
				showDetailEmpty();
			}
			break;
		case R.id.tab_rb_right:

			MobclickAgent.onEvent(activity, activity.getResources().getString(R.string.umeng_onclick_8));

			leftTabText.setVisibility(View.INVISIBLE);
			rightTabText.setVisibility(View.VISIBLE);

			if (detail != null && detail.getArtList() != null) {
				// Uses entry 0, so a non-null art list must hold at least one entry.
				showArtDescription(detail.getArtList().get(0), false);
			} else {
				showSourceEmpty();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Binds detail and the buy button whenever it gets a message. releaseViews removes any pending
	 * message with what 0.
	 */
	Handler handler3 = new DetailHandler(this);
}
