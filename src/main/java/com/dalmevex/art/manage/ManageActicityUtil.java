/*
 * Static helpers that build Intents and open the app's screens: goods and auction details, the art
 * detail and list pages, a web page, a full-screen image pager, and a one-item checkout. Each
 * helper puts its arguments under fixed extra keys, and the target activity must read them under
 * the same names. Only the checkout starts its activity for a result.
 */
package com.dalmevex.art.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalmevex.art.business.account.WebViewIntroduceActivity;
import com.dalmevex.art.business.art.ArtWorkDetailActivity;
import com.dalmevex.art.business.auction.AuctionDetailActivity;
import com.dalmevex.art.business.auction.AuctionImagePagerActivity;
import com.dalmevex.art.business.home.HomeMallDetailActivity;
import com.dalmevex.art.business.home.StoreListActivity;
import com.dalmevex.art.business.shoppingcart.ShoppingOrderActivity;
import com.dalmevex.art.core.util.TimeUtil;
import com.dalmevex.art.data.AuctionPicModel;
import com.dalmevex.art.data.OrderCartModel;
import com.dalmevex.art.data.ShopingDetailModel;

import java.util.ArrayList;
import java.util.List;

public class ManageActicityUtil 
{
	
	/**
	 * 开启支付流程
	 * @param context
	 * @param data
	 * @param auctionId
	 */
	public static void startAliPayView(Context context,ShopingDetailModel data,String auctionId)
	{
		// Checkout takes a list, so a single-item list is built from the detail model.
		ArrayList<OrderCartModel> selectList = new ArrayList<OrderCartModel>();
		OrderCartModel cartModel = new OrderCartModel();
		cartModel.setGoodsId(auctionId);
		cartModel.setGoodsName(data.getGoodsEntity().getName());
		// The purchased quantity is taken from the goods' sold count, while the stock count
		// becomes the limit.
		cartModel.setGoodsNumber(data.getGoodsEntity().getSaledNumber());
		// The price is converted through its string form, so whatever numeric type getSellingPrice
		// returns becomes a Float.
		cartModel.setGoodsPrice(Float.valueOf(data.getGoodsEntity().getSellingPrice()+""));
		cartModel.setId(data.getGoodsDetails().getId());
		cartModel.setLimitNumber(data.getGoodsEntity().getStockNumber());
		cartModel.setPictureUrl(data.getGoodsEntity().getPictureUrl());
		cartModel.setPromotionsPrice(Float.valueOf(data.getGoodsEntity().getSellingPrice()+""));
		cartModel.setSaleNumber(data.getGoodsEntity().getSaledNumber());
		cartModel.setSellPrice(Float.valueOf(data.getGoodsEntity().getSellingPrice()+""));
		cartModel.setStatus("0");
		cartModel.setSellState(0);
		// Null when the update date is not in yyyy-MM-dd HH:mm:ss form.
		cartModel.setUpdateAt(TimeUtil.getYYYY_MM_DDHMS(data.getGoodsEntity().getUpdateDate()));
		selectList.add(cartModel);
		
		Intent intent = new Intent(context, ShoppingOrderActivity.class);
		// The list goes as Parcelable extras under "orderList". context must be an Activity
		// because it is cast for startActivityForResult, and 999 is the request code its
		// onActivityResult will receive.
		intent.putParcelableArrayListExtra("orderList", selectList);
		((Activity) context).startActivityForResult(intent, 999);
	}
	
	public static void startBigImage(Context context, List<AuctionPicModel> picList, int currentPage)
	{
		Intent intent = new Intent(context, AuctionImagePagerActivity.class);
		// Each picture path gets the ".1024/large" suffix; an empty list sends an empty array.
		String[] imageUrls = new String[picList.size()];
		int index = 0;
		for(AuctionPicModel auctionPicModel:picList)
		{
			imageUrls[index] = auctionPicModel.getPricturepath()+".1024/large";
			index++;
		}
		intent.putExtra("imageUrls", imageUrls);
		// Index of the image to show first, which should fall within imageUrls.
		intent.putExtra("position", currentPage);
		context.startActivity(intent);
	}
	
	public static void startGoodDetail(Context context, String id,boolean ishome)
	{
		Intent intent = new Intent(context, HomeMallDetailActivity.class);
		// The goods id travels under the "auctionId" key, the same key the auction detail uses.
		intent.putExtra("auctionId", id);
		intent.putExtra("ishome", ishome);
		context.startActivity(intent);
	}
	
	/**
	 * 启动拍卖详情页面
	 * @param context
	 * @param id
	 */
	public static void startAuctionDetail(Context context, String id)
	{
		Intent intent = new Intent(context, AuctionDetailActivity.class);
		intent.putExtra("auctionId", id);
		context.startActivity(intent);
	}
	
	/**
	 * 开启画廊展示详情页面
	 * @param context
	 * @param artsId
	 */
	public static void startArtsDetail(Context context,int artsId)
	{
		Intent intent = new Intent(context, ArtWorkDetailActivity.class);
		// Sent as an int extra, so the reader must fetch it as an int.
		intent.putExtra("artsId", artsId);
		context.startActivity(intent);
	}

	/**
	 * 网页展示
	 * @param context
	 * @param title
	 * @param url_web
	 */
	public static void startWebInduce(Context context,String title,String url_web)
	{
		Intent intent = new Intent(context, WebViewIntroduceActivity.class);
		// The keys "title" and "webview_url" must match what the web page screen reads.
		intent.putExtra("title", title);
		intent.putExtra("webview_url", url_web);
		context.startActivity(intent);
	}
	
	/**
	 * 启动画廊列表页面
	 * @param context
	 */
	public static void startArtsList(Context context)
	{
		// Opens the list page with no extras.
		Intent intent = new Intent(context, StoreListActivity.class);
		context.startActivity(intent);
	}
}
