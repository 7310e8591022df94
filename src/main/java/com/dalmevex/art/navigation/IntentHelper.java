/*
 * Static helpers that turn model data into Intents for the app's screens and start them, plus
 * converters that map goods, shopping and recommendation lists to ArrayLists of id strings. Each
 * open method puts its arguments into extras under fixed string keys, which the target activity
 * has to read under the same names. Most open methods call startActivity on the given Context.
 * openShoppingOrder instead casts the Context to Activity and starts for a result, so it needs an
 * Activity caller.
 */
package com.dalmevex.art.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalmevex.art.business.account.AccountContactUsActivity;
import com.dalmevex.art.business.account.AccountFeedbackActivity;
import com.dalmevex.art.business.account.UserContactListCommonActivity;
import com.dalmevex.art.business.account.WebViewIntroduceActivity;
import com.dalmevex.art.business.art.ArtWorkDetailActivity;
import com.dalmevex.art.business.auction.AuctionDetailActivity;
import com.dalmevex.art.business.auction.AuctionHistoryActivity;
import com.dalmevex.art.business.auction.AuctionImagePagerActivity;
import com.dalmevex.art.business.home.HomeViewPageActivity;
import com.dalmevex.art.business.home.StoreListActivity;
import com.dalmevex.art.business.home.StoreSearchActivity;
import com.dalmevex.art.business.shoppingcart.ShoppingOrderActivity;
import com.dalmevex.art.core.util.TimeUtil;
import com.dalmevex.art.data.AuctionPicModel;
import com.dalmevex.art.data.GoodsEntities;
import com.dalmevex.art.data.ListRecommendGoods;
import com.dalmevex.art.data.OrderCartModel;
import com.dalmevex.art.data.ShopingDetailModel;
import com.dalmevex.art.data.ShopingModel;

import java.util.ArrayList;
import java.util.List;

public class IntentHelper {

	/**
	 * Collects getId of each entity in list order, so an empty list gives an empty ArrayList. A
	 * null list or a null entry throws NullPointerException.
	 */
	public static ArrayList<String> getGoodsIds(List<GoodsEntities> items) {
		ArrayList<String> goodsIds = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++) {
			goodsIds.add(items.get(i).getId());
		}
		return goodsIds;
	}
	
	/* 联系我们 */
	public static void openContactUs(Context context){
		Intent intent = new Intent(context, AccountContactUsActivity.class);
		context.startActivity(intent);
	}
	
	/* 美术详情 */
	public static void openArtWorkDetail(Context context, int artsId) {
		Intent intent = new Intent(context, ArtWorkDetailActivity.class);
		intent.putExtra("artsId", artsId);
		context.startActivity(intent);
	}

	/* 主界面 */
	public static void openHomeViewPage(Context context, int currentPage,
			int postion, ArrayList<String> list, boolean oneGoods,
			boolean havePage, int type) {
		// All six arguments travel as extras with the open_ prefix. The list is put as a String
		// ArrayList, so a single id must first be wrapped, as toList does.
		Intent intent = new Intent(context, HomeViewPageActivity.class);
		intent.putExtra("open_currentpage", currentPage);
		intent.putExtra("open_postion", postion);
		intent.putStringArrayListExtra("open_list", list);
		intent.putExtra("open_one_goods", oneGoods);
		intent.putExtra("open_have_page", havePage);
		intent.putExtra("open_type", type);
		context.startActivity(intent);
	}

	/* 购物订单 */
	public static void openShoppingOrder(Context context,
			ShopingDetailModel item, String goodId) {
		// Builds a one-item order from the detail model. The entity supplies name, price, picture
		// and counts, the details part supplies the id, and the given goodId becomes the goods id.
		ArrayList<OrderCartModel> orderList = new ArrayList<OrderCartModel>();
		OrderCartModel cartModel = new OrderCartModel();
		cartModel.setGoodsId(goodId);
		cartModel.setGoodsName(item.getGoodsEntity().getName());
		// Goods number and sale number both take the saled count, while the limit below takes the
		// stock count.
		cartModel.setGoodsNumber(item.getGoodsEntity().getSaledNumber());
		// The selling price is turned to text by String.valueOf and parsed back with
		// Float.valueOf, so 12.5 becomes 12.5f. Text that is not a number throws
		// NumberFormatException. The same parse feeds the promotions and sell prices below.
		cartModel.setGoodsPrice(Float.valueOf(new StringBuilder(String.valueOf(item
				.getGoodsEntity().getSellingPrice())).toString()));
		cartModel.setId(item.getGoodsDetails().getId());
		cartModel.setLimitNumber(item.getGoodsEntity().getStockNumber());
		cartModel.setPictureUrl(item.getGoodsEntity().getPictureUrl());
		cartModel.setPromotionsPrice(Float.valueOf(new StringBuilder(String.valueOf(item
				.getGoodsEntity().getSellingPrice())).toString()));
		cartModel.setSaleNumber(item.getGoodsEntity().getSaledNumber());
		cartModel.setSellPrice(Float.valueOf(new StringBuilder(String.valueOf(item
				.getGoodsEntity().getSellingPrice())).toString()));
		cartModel.setStatus("0");
		cartModel.setSellState(0);
		cartModel.setUpdateAt(TimeUtil.getYYYY_MM_DDHMS(item.getGoodsEntity()
				.getUpdateDate()));
		orderList.add(cartModel);
		Intent intent = new Intent(context, ShoppingOrderActivity.class);
		// The cast fails with ClassCastException for a non-Activity Context. Request code 999 is
		// what the caller's onActivityResult receives back.
		intent.putParcelableArrayListExtra("orderList", orderList);
		((Activity) context).startActivityForResult(intent, 999);
	}

	/* 说明详情 */
	public static void openWebViewIntroduce(Context context, String title,
			String url) {
		Intent intent = new Intent(context, WebViewIntroduceActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("webview_url", url);
		context.startActivity(intent);
	}

	/**
	 * Wraps one id in a one-element ArrayList, the type putStringArrayListExtra accepts.
	 */
	public static ArrayList<String> toList(String goods) {
		ArrayList<String> goodsIds = new ArrayList<String>();
		goodsIds.add(goods);
		return goodsIds;
	}

	public static void openAuctionDetail(Context context, String auctionId,
			boolean isIntoAppWarn) {
		Intent intent = new Intent(context, AuctionDetailActivity.class);
		// auctionId is passed as a String here, while openArtWorkDetail passes artsId as an int.
		intent.putExtra("auctionId", auctionId);
		intent.putExtra("isIntoAppWarn", isIntoAppWarn);
		context.startActivity(intent);

	}

	/* 拍卖图片 */
	public static void openAuctionImages(Context context,
			List<AuctionPicModel> mAuctionPics, int position) {
		Intent intent = new Intent(context, AuctionImagePagerActivity.class);
		// The array is sized to the list, and i advances with the for-each, so urls keeps the
		// list's order.
		String[] urls = new String[mAuctionPics.size()];
		int i = 0;
		for (AuctionPicModel picModel : mAuctionPics) {
			// Each path gets ".1024/large" appended, so "a/b.jpg" becomes "a/b.jpg.1024/large". A
			// null path becomes "null.1024/large" through String.valueOf.
			urls[i] = new StringBuilder(String.valueOf(picModel.getPricturepath())).append(
					".1024/large").toString();
			i++;
		}
		intent.putExtra("imageUrls", urls);
		intent.putExtra("position", position);
		context.startActivity(intent);
	}

	/* 购物IDS */
	public static ArrayList<String> getShopingIds(List<ShopingModel> items) {
		// Same mapping as getGoodsIds, but over ShopingModel entries.
		ArrayList<String> goodsIds = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++) {
			goodsIds.add(items.get(i).getId());
		}
		return goodsIds;
	}

	public static void openAccountFeedback(Context context) {
		Intent intent = new Intent(context, AccountFeedbackActivity.class);
		context.startActivity(intent);
	}

	public static void openUserContactList(Context context, String goodId,
			String goodName) {
		// The GoodId and GoodName keys are capitalised, unlike the other extras here.
		Intent intent = new Intent(context, UserContactListCommonActivity.class);
		intent.putExtra("GoodId", goodId);
		intent.putExtra("GoodName", goodName);
		context.startActivity(intent);

	}

	public static ArrayList<String> getGoodsIdList(List<GoodsEntities> items) {
		ArrayList<String> goodsIds = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++) {
			goodsIds.add(items.get(i).getId());
		}
		return goodsIds;
	}

	/**
	 * Maps recommendation rows to their ids in order, giving the String ArrayList form that the
	 * open_list extra of openHomeViewPage takes.
	 */
	public static ArrayList<String> getRecommendGoodsIds(
			List<ListRecommendGoods> items) {
		ArrayList<String> goodsIds = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++) {
			goodsIds.add(items.get(i).getId());
		}
		return goodsIds;
	}

	public static void openStoreSearch(Context context) {
		context.startActivity(new Intent(context, StoreSearchActivity.class));
	}

	public static void openStoreList(Context context) {
		context.startActivity(new Intent(context, StoreListActivity.class));
	}

	public static void openAuctionHistory(Context context) {
		context
				.startActivity(new Intent(context,
						AuctionHistoryActivity.class));
	}

}
