/*
 * Detail screen for a single auction order, given the order model and an orderStatus (default 4)
 * in the intent. initViews fills in the order number, wires the buttons and requests the order's
 * logistic record, whose reply goes to MyAuctionDetailCallback. orderStatus picks the layout: 2
 * shows the settlement block and an editable address, and other values show read-only receiver
 * data and the logistic check row. For status 2, submitPay validates the address and delivery
 * choice and pays through a fresh AliPay helper. After a successful send, sendGood moves the
 * screen to status 3 and reloads the logistic data.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.alipay.sdk.pay.AliPay;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AddressModel;
import com.dalmevex.art.data.AuctionOrderModel;
import com.dalmevex.art.data.LogisticModel;
import com.dalmevex.art.data.MyAuctionLogisticModel;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.raltator.sinawad.PayGoodsInfo;

public class MyAuctionDetailActivity extends ArtCommonActivity implements AliPay.PayBack {

	private AuctionOrderModel auctionOrder;
	MyAuctionLogisticModel logisticInfo;
	private TextView statusView;
	private TextView codeView;
	private LinearLayout receiverLayout;
	private LinearLayout transLayout;
	private LinearLayout bottomLayout;
	private TextView receiverInfoView;
	private TextView noReceiverView;
	private TextView payModeView;
	private TextView remainModeView;
	private TextView totalView;
	private TextView transCostView;
	private int orderStatus;
	private float goodsPrice;
	private LogisticModel logistic;
	private AddressModel address;
	private AliPay aliPay;

	/**
	 * auctionOrder must already be set, because both the order number and the logistic URL read
	 * it.
	 */
	private void initViews() {
		statusView = (TextView) findViewById(R.id.tvStatus);
		codeView = (TextView) findViewById(R.id.tvCode);
		confirmButton = (Button)findViewById(R.id.btnConfirm);
		bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
		receiverLayout = (LinearLayout) findViewById(R.id.receiverLayout);
		transLayout = (LinearLayout) findViewById(R.id.transLayout);
		totalView = (TextView)findViewById(R.id.tvTotal);
		transCostView = (TextView)findViewById(R.id.tvTransCost);
		codeView.setText("订单编号:"+auctionOrder.getOrderId());
		confirmButton.setOnClickListener(new MyAuctionRefreshClickListener(
				this));
		((RelativeLayout)findViewById(R.id.checkLogistic)).setOnClickListener(new LogisticQueryClickListener(
				this));
		loadLogistic();

	}

	private Button confirmButton;
	/**
	 * Status 2 shows the totals and hides the logistic check row, and any other status does the
	 * reverse. Both amounts are the delivery default cost alone: a cost of 10.0 shows ¥10.0, and
	 * no chosen logistic shows 0.0.
	 */
	final void updateSettlement() {
		if (orderStatus != 2) {
			((LinearLayout)findViewById(R.id.auctionSettlementInfo)).setVisibility(View.GONE);
			((RelativeLayout)findViewById(R.id.checkLogistic)).setVisibility(View.VISIBLE);
		} else {
			((LinearLayout)findViewById(R.id.auctionSettlementInfo)).setVisibility(View.VISIBLE);
			((RelativeLayout)findViewById(R.id.checkLogistic)).setVisibility(View.GONE);
			totalView.setText(Html.fromHtml("应付总额:¥"+(logistic==null?0.0F:logistic.getDefaultCost())));
			transCostView.setText("运        费:¥"+(logistic==null?0.0F:logistic.getDefaultCost()));
		}
	}
	/**
	 * Statuses other than 2, 3 and 4 leave the text unchanged; for 4, a logistic status of "3"
	 * marks the trade as done.
	 */
	final void updateStatus() {
		if (orderStatus == 2) {
			statusView.setText("订单状态:已支付");
		} else if (orderStatus == 3) {
			statusView.setText("订单状态:已支付,发货中");
		} else if (orderStatus == 4) {
			if (logisticInfo!=null && logisticInfo.getLogisticStatus().equals("3")) {
				statusView.setText("订单状态:交易成功");
			} else {
				statusView.setText("订单状态:已支付,已发货");
			}
		}
	}

	// 设置配送按钮
	final void setupSendButton() {
		// Both branches hide the bottom bar, so the relabelled button stays hidden whatever the
		// status.
		confirmButton.setText("立即发货");
		if (orderStatus != 2) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * GET request keyed by order id; the reply is parsed into MyAuctionLogisticModel and handed to
	 * MyAuctionDetailCallback. It runs from initViews and again from sendGood.
	 */
	private void loadLogistic() {
		SHttpTask task = new SHttpTask(this);
		task.setUrl("https://www.shop.example/app/findLogisticOuter?orderId="+auctionOrder.getOrderId());
		task.setMethod("GET");
		task.setTargetClass(MyAuctionLogisticModel.class);
		task.setListener(new MyAuctionDetailCallback(this));
		task.execute();
	}

	// 加载配送信息
	final void refreshTrans() {
		// Old views are removed first so repeated refreshes do not stack duplicate rows.
		transLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		addTransInfoView(inflater);
	}


	private void addReceiverInfoView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.receiverinfo, null);
		
		// Without logistic data the layout is still added, showing its default texts.
		if (logisticInfo != null) {
			((TextView) view.findViewById(R.id.tvReceiverName)).setText(logisticInfo.getUserName());
			((TextView) view.findViewById(R.id.tvReceiverAddress)).setText(logisticInfo.getUserAddress());
			((TextView) view.findViewById(R.id.tvReceiverPhone)).setText(logisticInfo.getMobile());
			((TextView) view.findViewById(R.id.tvReceiverTel)).setText(logisticInfo.getTel());			
		}
		receiverLayout.addView(view);
	}

	private void addTransInfoView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.transinfo, null);
		if (logisticInfo != null) {
			((TextView) view.findViewById(R.id.tvTransType)).setText(logisticInfo.getDispatchingModeName());			
		}
		((TextView) view.findViewById(R.id.tvPayMode)).setText(logisticInfo.getPaymentMode().length()<1?"余额抵充":"在线支付");
		transLayout.addView(view);
	}
	
	//展示订单信息
	final void showOrderInfo(){
		((TextView) findViewById(R.id.tvTitle)).setText(
				auctionOrder.getName());
		// Title and thumbnail come from the order, while the three price rows below read
		// logisticInfo, which must already be loaded.
		ImageLoader
				.getInstance()
				.displayImage(
						auctionOrder.getPictureUrl()+".100x100",
						(ImageView) findViewById(R.id.ivPic));
		((TextView) findViewById(R.id.tvEndPrice)).setText("结  标  价:¥"+logisticInfo.getEndPrice());
		((TextView) findViewById(R.id.tvCommisionPrice)).setText("佣        金:¥"+logisticInfo.getBuyerChargeFee());
		((TextView) findViewById(R.id.tvTotalPrice)).setText("成  交  价:¥"+logisticInfo.getTotalAmount());

	}

	// 加载收货人信息
	final void refreshReceiver() {
		// Status 2 gets the editable address block; every other status gets the receiver data from
		// the logistic record.
		receiverLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		if (orderStatus == 2) {
			addAddressView(inflater);
		} else {
			addReceiverInfoView(inflater);
		}
	}
	//刷新地址
		private void refreshAddress(){
			// Uses the views created in addAddressView. With an address, the first line shows name
			// and phone, and a second line shows country, province, city, county and street
			// separated by spaces. Without one, the placeholder view is shown instead.
			if (address != null) {
				System.out.println("this is addressModel:"+address.toString());
				receiverInfoView.setText(address.getReceiverName()+"  "+address.getMobilePhone()+"\n"+address.getCountryName()+" "+address.getProvinceName()+" "+address.getCityName()+" "+address.getCountyTownName()+" "+address.getAddress());
				receiverInfoView.setVisibility(View.VISIBLE);
				noReceiverView.setVisibility(View.GONE);
			} else {
				receiverInfoView.setVisibility(View.GONE);
				noReceiverView.setVisibility(View.VISIBLE);
			}
		}
	private void addAddressView(LayoutInflater inflater) {
		// Keeps both text views so refreshAddress can update them after later address picks.
		View view = inflater.inflate(R.layout.change_receiver_info, null);
		receiverInfoView = (TextView) view.findViewById(R.id.tvRecieveInfo);
		noReceiverView = (TextView) view.findViewById(R.id.noReceiverInfo);
		refreshAddress();
		((RelativeLayout) view.findViewById(R.id.rlChangeReceiverMsg)).setOnClickListener(new MyAuctionActionClickListener(this));
		receiverLayout.addView(view);
		
	}

	/**
	 * onActivityResult branches on resultCode, so the request code here does not decide how the
	 * reply is handled.
	 */
	final void selectAddress() {
		Intent intent = new Intent(this,
				SelectAddressActivity.class);
		startActivityForResult(intent, 1010);

	}

	/**
	 * Same three-way check as FillOrderActivity.submitOrder. A new helper is built on every call
	 * with the current orderStatus.
	 */
	final void submitPay(){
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
		aliPay = new  AliPay(MyAuctionDetailActivity.this,this,orderStatus);
		// Mode 1 takes the remain path behind the pay password check; any other mode goes to
		// submitSendGood.
		if(defaultMode == 1){
			if (UserInfoModel.getInstance().getPayPassword() == null
					|| UserInfoModel.getInstance().getPayPassword().equals("0")
					|| UserInfoModel.getInstance().getPayPassword().equals("")) {
				aliPay.toSetPassword();
			} else {
				aliPay.createPayRemainPragmas(auctionOrder.getOrderId()+"", address.getId(), logistic.getId(), 0);
				aliPay.setDetailAction(AliPay.SEND_REMAIN);
				aliPay.startToPay();
			}
			
		}else
		{
			submitSendGood();
		}
		
	}
	
	private void submitSendGood(){
		aliPay.setDetailAction(AliPay.SEND_GOOD);
		// The amount is goodsPrice plus the delivery default cost. The auction id gets the "_1"
		// suffix also used in FillOrderActivity, e.g. 7 becomes "7_1".
		aliPay.setGoodData(new PayGoodsInfo("商品支付", AliPay.createSendGoodExt2(0, 1, address.getId(), auctionOrder.getOrderId()+"", logistic.getId(), auctionOrder.getAuctionId()+"_1"), goodsPrice+logistic.getDefaultCost()));
		aliPay.doAliPayRemain("1");
	}

	/**
	 * Helper callback after a successful send. Status 3 is set before the reload, so anything
	 * drawn from the new logistic data sees it.
	 */
	@Override
	public void sendGood() {
		Toast.makeText(this, "立即发货成功", Toast.LENGTH_SHORT).show();
		orderStatus = 3;
		loadLogistic();
	}
	

	@Override
	public void aliPayData(String payData) {
		aliPay.startAppPay(payData);
	}

	@Override
	public void paySuccess() {
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode: 1010 carries a picked address, 1011 a delivery choice, and 1012
		// means the picker was left with back, so the default address is read again.
		if (resultCode == 1010) {//选中地址
			address = (AddressModel) data.getBundleExtra("data").get("data");
			refreshAddress();
			
		} else if (resultCode == 1011) {//选中物流
			logistic = (LogisticModel) data.getBundleExtra("data").get("data");
			if (logistic != null) {
				System.out.println("this is logistic:"+logistic.toString());
				payModeView.setText("在线支付   "+logistic.getName());
				payModeView.setVisibility(View.VISIBLE);
				remainModeView.setVisibility(View.GONE);
				payModeView.setText(data.getStringExtra("str"));
				updateSettlement();
				
			}		
			// A missing isRemain extra gives mode 2, which submitPay sends to submitSendGood.
			defaultMode = data.getIntExtra("isRemain", 2);
		}else if(resultCode == 1012){
			address = ArtApplication.getInstance().getDefaultAddress();
			refreshAddress();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myauction_info);
		setTitleText("订单详情");
		// The order arrives inside the "data" bundle extra, in the form OrderClickListener puts
		// it.
		auctionOrder = (AuctionOrderModel) getIntent().getBundleExtra("data")
				.get("data");
		orderStatus = getIntent().getIntExtra("orderStatus", 4);
		initViews();
		// The default address is read after initViews, which only starts the logistic request.
		address = ArtApplication.getInstance().getDefaultAddress();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void weixinPayData(String payData) {
		
	}

}
