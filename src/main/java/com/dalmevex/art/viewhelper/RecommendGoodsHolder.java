/*
 * Binds one recommended goods row: a main picture sized from the goods' dimensions, a
 * recommendation image, a like count that doubles as the follow toggle, and a share count. A like
 * tap posts a focus request. On a Status "0" reply, toggleFocusLocally flips the flag and
 * animates, and when the animation ends the count is adjusted. A share tap shares the goods; on
 * success the share is recorded with the server, and the reply raises the count. The share path
 * reads the static currentShareText and currentPosition, which the click sets.
 */
package com.dalmevex.art.viewhelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.core.util.DisplayUtils;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.core.net.ApiUrls;
import com.dalmevex.art.data.ListRecommendGoods;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.lib.ShareHelper;

import java.util.List;

public class RecommendGoodsHolder extends ViewHelper {
	public ImageView listImage;
	public View lineView;
	ImageView titleImage;
	TextView likeCountText;
	TextView shareCountText;

	ListRecommendGoods goods;
	private List<ListRecommendGoods> goodsList;
	private int position;
	Context context18;
	/**
	 * These fields are static, so every holder shares them. They are set by the last share tap and
	 * read when the share result arrives, even if this row was rebound in between.
	 */
	public static TextView currentShareText;
	public static int currentPosition = 0;
	public RecommendGoodsHolder(Context context,View convertView){
		context18 = context;
		bindViews(convertView);
	}

	private void bindViews(View rootView) {
		if (rootView != null) {
			lineView = rootView.findViewById(R.id.line);
			listImage = (ImageView) rootView.findViewById(R.id.index_list_image);
			titleImage = (ImageView) rootView.findViewById(R.id.title_list_image);
			likeCountText = (TextView) rootView.findViewById(R.id.tv_like_count);
			shareCountText = (TextView) rootView.findViewById(R.id.tv_share_count);
		}
	}


	/**
	 * Shares a 100x100 thumbnail, the goods name and a detail link built from the goods id;
	 * nothing happens if no goods is bound.
	 */
	final void shareGoods(){
		if (goods != null) {
			ShareHelper.share(context18,
					new StringBuilder().append(goods.getPictureUrl())
							.append(".100x100").toString(), goods.getName(),
					"http://www.gallery.example//wechat/selectWechatGoodDetails?goodsId="
							+ goods.getId(), goods.getName(),new ShareCompleteListener(this));
		}
	}

	/**
	 * 分享成功后当前商品分享数加一
	 */
	final void incrementShareCount(){
		// Uses the static position rather than this holder's goods, so the entry that grows is the
		// tapped item's. For example, 4 becomes 5, and the last tapped share text shows 5.
		Logger2.log("分享数量:" +  goodsList.get(currentPosition).getShareNum() + "  名称:" + goodsList.get(currentPosition).getName());
		goodsList.get(currentPosition).setShareNum(goodsList.get(currentPosition).getShareNum() + 1);
		currentShareText.setText(new StringBuilder().append(goodsList.get(currentPosition).getShareNum()).toString());
	}
	final void recordShare() {
		Logger2.log(" 实际 位置请求：" + currentPosition);
		ApiUrls params = new ApiUrls();
		// The id is read at the static position in this holder's list, so this list must be the
		// one the tapped row was bound with.
		params.put("goodsId", goodsList.get(currentPosition).getId());
		String url = params.updateGoodsShareNumUrl();
		Logger2.log("地址:" + url + "?" + params.toString());
		HttpClientHolder.requestGet(url, params, new ShareResponseHandler(this));
	}


	final void postFocusRequest() {
		ApiUrls params = new ApiUrls();
		params.put("goodsId", goods.getId());
		params.put("userId", UserInfoModel.getInstance().getId());
		String url;
		// A flag of "1" means the goods is already followed, so the request removes the follow;
		// any other value adds one.
		if (goods.getGoodsFocus().equals("1")) {
			url = params.deleteAttentionUrl();
		} else {
			url = params.insertAttentionUrl();
		}
		Logger2.log("地址:"
				+ url + "?" + params.toString());
		HttpClientHolder.requestGet(url, params, new FocusResponseHandler(this));
	}

	@SuppressWarnings("deprecation")
	final void updateFocusIcon() {

		if (goods.getGoodsFocus().equals("1")) {
			Logger2.log("已关注");
			Drawable d = context18.getResources().getDrawable(R.drawable.fvorate_press);
			// Bounds are set explicitly because setCompoundDrawables draws nothing for a drawable
			// without bounds.
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			likeCountText.setCompoundDrawables(d, null, null, null);
		} else {
			Logger2.log("未关注");
			Drawable d = context18.getResources().getDrawable(R.drawable.fvorate_normal);
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			likeCountText.setCompoundDrawables(d, null, null, null);
		}
	}

	@SuppressLint("NewApi")
	final void toggleFocusLocally() {
		/**设置关注状态**/
		if (goods.getGoodsFocus().equals("1")) {
			goods.setGoodsFocus("0");
		} else {
			goods.setGoodsFocus("1");
		}

		// Scales the count from 1 to 1.5 on both axes over 2000 ms. FocusAnimationListener resets
		// the scale and updates the number when the animation ends.
		ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(
				likeCountText, "scaleX", 1f, 1.5f);
		ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(
				likeCountText, "scaleY", 1f, 1.5f);
		AnimatorSet set = new AnimatorSet();
		set.setDuration(2000);
		set.setInterpolator(new LinearInterpolator());
		set.playTogether(objectAnimatorX, objectAnimatorY);
		set.start();
		set.addListener(new FocusAnimationListener(this));
	}

	public void setLikeCount(int likeNum) {
		likeCountText.setText(new StringBuilder().append(likeNum).toString());
		likeCountText.setOnClickListener(new FocusClickListener(this));
	}

	public void setShareCount(int shareNum, int position) {
		shareCountText.setText(new StringBuilder().append(shareNum).toString());
		shareCountText.setOnClickListener(new ShareClickListener(this, position));
	}

	public void bindGoods(ListRecommendGoods goods,List<?> goodsList,int position){
		// Unchecked cast; incrementShareCount and recordShare rely on this list holding
		// ListRecommendGoods.
		this.goodsList = (List<ListRecommendGoods>) goodsList;
		this.goods = goods;
		this.position = position;
		loadPictureImage(goods.getPictureUrl());
		loadRecommendImage(goods.getRecommendReasonUrl());
		setShareCount(goods.getShareNum(),position);
		setLikeCount(goods.getLikeNum());
		// The focus icon is refreshed only for a logged-in user with a non-null flag, since
		// updateFocusIcon compares the flag with "1".
		if (UserInfoModel.getInstance().isLogin()) {
			if (this.goods.getGoodsFocus() != null) {
				updateFocusIcon();
			}
		}
	}
	public void loadRecommendImage(String url){
		// Width is the screen width minus 80 dp, and height keeps the image's aspect ratio. For
		// example, with a 1080 px screen and 80 dp equal to 240 px, the width is 840, and a 400
		// wide by 200 high image gets 840*200/400 = 420. A zero height keeps the current layout.
		if(goods.getRecommend_height() != 0){
			titleImage.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth((Activity)context18)
					- DisplayUtils.dip2px(context18, 80), (DisplayUtils.getScreenWidth((Activity) context18) - DisplayUtils.dip2px(
					context18, 80))
					* goods.getRecommend_height() / goods.getRecommend_width() ));
		}
		titleImage.setTag(url);
		ImageLoader.getInstance().loadImage(url, ArtApplication.getArgbDisplayOptions(),
				new RecommendImageListener(this));
	}
	public void loadPictureImage(String url){
		listImage.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, DisplayUtils.getImageHeight(
						goods.getPicLength(), goods.getPicWidth())));
		// The tag is exactly the URL requested below, sized to two thirds of the screen width and
		// the scaled height, so PictureImageListener can discard bitmaps for rows rebound
		// meanwhile.
		listImage.setTag(new StringBuilder().append(url)
				.append(ArtApplication.getThumbnailUrl(DisplayUtils.getScreenWidth((Activity) context18)* 2 / 3,
						DisplayUtils.getScaledImageHeight((Activity) context18, goods.getPicLength(),
								goods.getPicWidth())* 2 / 3)).toString());
		ImageLoader.getInstance()
				.loadImage(
						new StringBuilder().append(url)
						.append(ArtApplication.getThumbnailUrl(DisplayUtils.getScreenWidth((Activity) context18) * 2 / 3,
								DisplayUtils.getScaledImageHeight((Activity) context18, goods.getPicLength(),
										goods.getPicWidth())* 2 / 3)).toString(),
										ArtApplication.getArgbDisplayOptions(),
										new PictureImageListener(this));

	}
}
