/*
 * Receives the WeChat Pay result, shows a toast, and acts on it using static fields that the
 * paying screen sets before payment. On success, payType 1 sends the local PAY_SUCCESS broadcast,
 * and orderType 2 with a stored auctionOrder opens the auction order detail with status 3. Every
 * response then clears all three static fields and closes the activity, so each payment must set
 * them again.
 */
package com.dalmevex.art.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dalmevex.art.business.account.auction.MyAuctionDetailActivity;
import com.dalmevex.art.data.AuctionOrderModel;
import com.dalmevex.pay.weixin.Constants;

/**
 * 微信支付结果：WeChat hands the pay result back here.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	/* 1: 购物车订单支付 (ShoppingOrderActivity) */
	public static int payType;
	/* 2: 拍品订单支付 (FillOrderActivity) */
	public static int orderType;
	/* 拍品订单支付时的第一个订单 */
	public static AuctionOrderModel auctionOrder;

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		// handleIntent dispatches to onReq or onResp; when the intent is not a WeChat callback it
		// returns false and the activity closes at once.
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode 0 is success; any other code, a cancel included, goes to the failure toast.
		if (resp.errCode == 0) {
			Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
			if (payType == 1) {
				LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("PAY_SUCCESS"));
			}
			// Independent of the payType check, so one response can both broadcast and open the
			// detail screen.
			if (orderType == 2 && auctionOrder != null) {
				Intent intent = new Intent(this, MyAuctionDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", auctionOrder);
				intent.putExtra("data", bundle);
				intent.putExtra("orderStatus", 3);
				startActivity(intent);
			}
		} else {
			Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
		}
		// Reset on failure too, so a later result cannot reuse stale order state.
		payType = 0;
		orderType = 0;
		auctionOrder = null;
		finish();
	}
}
