/*
 * Order-filling screen for one or more won auction orders, passed in the orderList extra. onCreate
 * joins their ids, sums their totals and builds a four-section list. Address and delivery choices
 * come back through onActivityResult, and the confirm button calls submitOrder. Depending on
 * defaultMode, submitOrder either starts a password-guarded remain payment through the AliPay
 * helper or posts the order to the server. The helper then calls back aliPayData or weixinPayData
 * to launch the chosen payment app.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dalmevex.alipay.sdk.pay.AliPay;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.SectionListAdapter;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AddressModel;
import com.dalmevex.art.data.AuctionOrderModel;
import com.dalmevex.art.data.LogisticModel;
import com.dalmevex.art.data.Response2;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.art.data.WeixinPayData;
import com.dalmevex.art.wxapi.WXPayEntryActivity;
import com.dalmevex.raltator.sinawad.PayGoodsInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class FillOrderActivity extends ArtCommonActivity implements AliPay.PayBack{

	
	ListView listView;
	AddressModel address;
	List<AuctionOrderModel> orders;
	LogisticModel logistic;
	/**
	 * Sum of all order totals without delivery cost; pay() adds the chosen logistic's default cost
	 * on top.
	 */
	float totalPrice;
	private SectionListAdapter adapter;
	/**
	 * Comma-joined ids built in onCreate, e.g. orders with auction ids 7 and 9 give "7_1,9_1".
	 */
	private String auctionIds;
	private String orderIds;
	String remark = "";

	private AliPay aliPay;
	
	@Override
	public void aliPayData(String payData) {
		aliPay.startAppPay(payData);
	}

	@Override
	public void paySuccess() {
		showMessageDialog("支付成功", new FillOrderDialogClickListener(
				this));
	}

	/**
	 * Builds the goods info from the summed price plus delivery cost, e.g. 100.0 + 12.0 = 112.0.
	 * It then asks the helper for AliPay data when defaultMode is 2, and for WeChat data
	 * otherwise. Address and logistic must already be set.
	 */
	final void pay() {
		aliPay.setDetailAction(AliPay.PAY_SUCCESS);
		aliPay.setGoodData(new PayGoodsInfo("商品支付", AliPay.createPaySuccessExt2(0, 0, address.getId(), remark, logistic.getId(), auctionIds), totalPrice+logistic.getDefaultCost()));
		if (defaultMode == 2) {
			aliPay.doAliPayRemain("1");
		} else {
			aliPay.doWeixinRemain("4");//微信支付方式
		}
		
	}
	
	public void submitOrder() {
		// Both an address and a delivery choice are required; each missing combination gets its
		// own message and nothing is sent.
		if (address == null && logistic == null) {
			Toast.makeText(this, "请先选择收货人信息及配送方式", Toast.LENGTH_LONG).show();
			return;
		} else if (address == null) {
			Toast.makeText(this, "请选择收货人信息", Toast.LENGTH_LONG).show();
			return;
		} else if (logistic == null) {
			Toast.makeText(this, "请选择支付及配送方式", Toast.LENGTH_LONG).show();
			return;
		}
		if (defaultMode == 1) {
			// A null, "0" or empty pay password sends the user to set one instead of paying.
			if (UserInfoModel.getInstance().getPayPassword() == null
					|| UserInfoModel.getInstance().getPayPassword().equals("0")
					|| UserInfoModel.getInstance().getPayPassword().equals("")) {
				aliPay.toSetPassword();
			} else {
				aliPay.setDetailAction(AliPay.PAY_REMAIN);
				aliPay.createPayRemainPragmas(orderIds, address.getId(),logistic.getId(),0);
				aliPay.startToPay();
			}
		} else {
			// Any mode other than 1 posts all order ids to the server, and FillOrderSubmitCallback
			// handles the reply.
			showProgressDialog("请稍候");
			SHttpTask task = new SHttpTask(this);
			task.setUrl("https://www.shop.example/app/commitOrderInfo");
			task.setMethod("POST");
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("ids", orderIds));
			params.add(new BasicNameValuePair("userId", UserInfoModel
					.getInstance().getId() + ""));
			params.add(new BasicNameValuePair("addressId", address.getId() + ""));
			params.add(new BasicNameValuePair("dispatchingMode", logistic.getId() + ""));
			params.add(new BasicNameValuePair("orderType", "0"));
			params.add(new BasicNameValuePair("orderSource", "0"));
			params.add(new BasicNameValuePair("orderSrc", "2"));
			params.add(new BasicNameValuePair("paymentMode", "1"));
			// payMode uses the same defaultMode test as pay(), so the posted value agrees with the
			// branch pay() takes.
			if (defaultMode == 2) {
				params.add(new BasicNameValuePair("payMode", "3"));
			} else {
				params.add(new BasicNameValuePair("payMode", "4"));
			}
			params.add(new BasicNameValuePair("isResidualPayment", "0"));
			task.setEntity(new FormEntity(params));
			task.setListener(new FillOrderSubmitCallback(this));
			task.execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The branches key on resultCode, not requestCode; 1010 and 1011 expect the picked model
		// inside the "data" bundle extra.
		if (resultCode == 1010) {//选中地址
			address = (AddressModel) data.getBundleExtra("data").get("data");
			if (address != null) {
				System.out.println("this is addressModel:"+address.toString());
			}
			adapter.notifyDataSetChanged();
		} else if (resultCode == 1011) {//选中物流
			logistic = (LogisticModel) data.getBundleExtra("data").get("data");
			if (logistic != null) {
				System.out.println("this is logistic:"+logistic.toString());
			}
			// A missing isRemain extra falls back to 2, the mode that pay() and submitOrder route
			// to AliPay.
			defaultMode = data.getIntExtra("isRemain", 2);
			adapter.notifyDataSetChanged();
		}else if(resultCode == 1012){
			// 1012 is what SelectAddressActivity returns on back, so the default address is read
			// again.
			address = ArtApplication.getInstance().getDefaultAddress();
			adapter.notifyDataSetChanged();
		}else if(resultCode == 999){
			setResult(999);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
	private PayReq wxPayReq;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_commonlist);
		wxPayReq = new PayReq();
		wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
		setTitleText("填写订单");
		listView = (ListView) findViewById(R.id.listView);
		// The helper gets this activity as its PayBack, which is how aliPayData, weixinPayData and
		// paySuccess reach it.
		aliPay = new AliPay(FillOrderActivity.this, this, 1);
		orders = getIntent().getParcelableArrayListExtra("orderList");
		// With no orders there is nothing to pay, so the screen closes before any view setup.
		if (orders == null || orders.size() == 0) {
			finish();
			return;
		}
		float total = 0;
		auctionIds = "";
		orderIds = "";	
		for (AuctionOrderModel order : orders) {
			total += order.getTotalAmount();
			auctionIds += (order.getAuctionId() + "_1,");
			orderIds += (order.getOrderId() + ",");
		}
		// Drops the trailing comma; the non-empty check above guarantees there is at least one
		// character to drop.
		auctionIds = auctionIds.substring(0, auctionIds.length()-1);
		orderIds = orderIds.substring(0, orderIds.length()-1);

		totalPrice = total;
		address = ArtApplication.getInstance().getDefaultAddress();
		Button btnConfirm = (Button) findViewById(R.id.btnConfirm);
		btnConfirm.setOnClickListener(new SubmitClickListener(this));
		// All four sections share the same orders and this activity, and differ only by section
		// type.
		adapter = new SectionListAdapter(this, R.layout.item_blank_header);
		adapter.addSection("1",
				new FillOrderAdapter(this, this,
						FillOrderSectionType.SectionTypeHeader, orders));
		adapter.addSection("2",
				new FillOrderAdapter(this, this,
						FillOrderSectionType.SectionTypeContact, orders));
		adapter.addSection("3", new FillOrderAdapter(
				this, this, FillOrderSectionType.SectionTypePayType, orders));
		adapter.addSection("4", new FillOrderAdapter(
				this, this, FillOrderSectionType.SectionTypeDetail, orders));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FillOrderItemClickListener(this));
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void sendGood() {
		
	}
	@Override
	public void weixinPayData(String payData) {
		// payData is JSON, parsed into Response2<WeixinPayData> with the generic type supplied by
		// PayResponseTypeToken.
		Gson gson = new Gson();
		Type type = new PayResponseTypeToken(this).getType();
		Response2<WeixinPayData> result = gson.fromJson(payData, type);
		WeixinPayData weixinData = result.getResult();
	
		// Static fields on WXPayEntryActivity are set before the request goes out. Only the first
		// order is recorded, even when several are paid together.
		WXPayEntryActivity.orderType = 2;
		WXPayEntryActivity.auctionOrder = orders.get(0);
		
		wxPayReq.appId = weixinData.getAppid();
		wxPayReq.partnerId  = weixinData.getPartnerid();
		wxPayReq.prepayId = weixinData.getPrepayid();
		// packageValue is a fixed string; every other request field is copied from the server
		// data.
		wxPayReq.packageValue = "Sign=WXPay";
		wxPayReq.nonceStr = weixinData.getNoncestr();
		wxPayReq.timeStamp = weixinData.getTimestamp();
		wxPayReq.sign = weixinData.getSign();
		wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
		wxApi.sendReq(wxPayReq);
	}
}
