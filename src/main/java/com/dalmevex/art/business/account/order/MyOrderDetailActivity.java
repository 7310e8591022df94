/*
 * Shows one order's detail screen and starts its payment or shipping request through AliPay.
 * onCreate reads the OrderModel and status from the launching Intent, binds views, then fetches
 * fresh detail over HTTP; the reply goes to a separate listener. The refresh methods rebuild the
 * status line, receiver and transport sections, package list and price totals from the shared
 * order and orderStatus fields. updateCosts works out the amount due from the order plus any
 * address or logistic picked in the selection screens. When AliPay reports success, orderStatus
 * moves forward and the detail is reloaded.
 */
package com.dalmevex.art.business.account.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.alipay.sdk.pay.AliPay;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.business.account.auction.SelectAddressActivity;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.data.AddressModel;
import com.dalmevex.art.data.LogisticModel;
import com.dalmevex.art.data.OrderInfoModel;
import com.dalmevex.art.data.OrderModel;
import com.dalmevex.art.data.OrderPackageModel;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.raltator.sinawad.PayGoodsInfo;

import java.text.DecimalFormat;

public class MyOrderDetailActivity extends ArtCommonActivity implements AliPay.PayBack {
	/**
	 * Set from the launch Intent in onCreate; every refresh and cost method reads it, and most
	 * call getGoodsOrdersEntity() on it without a null check.
	 */
	OrderModel order;
	private TextView statusText;
	private RelativeLayout cancelButton, confirmButton;
	private TextView confirmText,codeText, goodPriceText, transCostText, remainText, totalText, receiverInfoText, transInfoText,noReceiverText,noTransText;
	private LinearLayout receiverContainer, transContainer, packageContainer;
	/**
	 * Falls back to 1 only when the Intent has no "orderStatus" extra; paySuccess and sendGood
	 * move it forward before reloading.
	 */
	private int orderStatus = 1;// 订单状态 ；1待支付 2待发货 3待收货 4已完成
	/**
	 * Written only by updateCosts; startPayment hands payAmount to AliPay, so updateCosts must
	 * have run after the latest logistic choice.
	 */
	private float shippingCost = 0, payAmount = 0;
	/**
	 * Cached once in onCreate from the order's isDeferShipment flag, where "1" means true; several
	 * methods read the flag from order again instead.
	 */
	private boolean deferShipment = false;
	/**
	 * Built by refreshPackages as "id_1," per good, so goods 7 and 9 give "7_1,9_1,"; startPayment
	 * trims this to "7_1,9_1".
	 */
	private String goodsIds = "";
	/**
	 * Starts as the application's default address and is replaced by a selection result; when
	 * non-null, startPayment does not need the order's own address.
	 */
	private AddressModel address;
	/**
	 * Null until a transport choice comes back; its default cost sets the freight in updateCosts,
	 * and its id goes into the payment data, or 0 when null.
	 */
	private LogisticModel logistic;
	/**
	 * Created anew on each startPayment call and cleared in sendGood; aliPayData needs it to be
	 * set.
	 */
	private AliPay aliPay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder_info);
		// The launching code must put a Bundle under "data" that holds the OrderModel under key
		// "data"; otherwise the lines after this fail on null.
		order = (OrderModel) this.getIntent().getBundleExtra("data").get("data");
		orderStatus = getIntent().getIntExtra("orderStatus", orderStatus);
		// isDeferShipment must be non-null, because equals is called on it.
		deferShipment = order.getGoodsOrdersEntity().getIsDeferShipment().equals("1");
		setTitleText("订单详情");
		// Prefills the receiver so the address text and startPayment's checks work without opening
		// the selector.
		address = ArtApplication.getInstance().getDefaultAddress();
		// bindViews must run before the load, because it reads the order total and sets up the
		// views that the refresh methods write to.
		bindViews();
		loadOrderDetail();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode, not requestCode: 1010 carries an AddressModel, 1011 a
		// LogisticModel plus display text, and 1012 re-reads the default address.
		if (resultCode == 1010) {
			address = (AddressModel) data.getBundleExtra("data").get("data");
			refreshAddressText();
		} else if (resultCode == 1011) {
			logistic = (LogisticModel) data.getBundleExtra("data").get("data");
			if (logistic != null) {
				noTransText.setVisibility(View.GONE);
				transInfoText.setVisibility(View.VISIBLE);
				// The text shown comes from the "str" extra, not from the LogisticModel.
				transInfoText.setText(data.getStringExtra("str"));
				// Recomputes the totals so the freight and the amount due use the new logistic's
				// default cost.
				updateCosts();
			}
			// isRemain is read even when no logistic came back, with 2 as the fallback;
			// startPayment takes 1 as the balance-payment path at status 2.
			defaultMode = data.getIntExtra("isRemain", 2);
		} else if (resultCode == 1012) {
			address = ArtApplication.getInstance().getDefaultAddress();
			refreshAddressText();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	/**
	 * Editable receiver block, used when the order lacks an address or mobile; tapping it opens
	 * address selection. It assigns receiverInfoText and noReceiverText, which refreshAddressText
	 * writes to.
	 */
	private void addChangeReceiverView(LayoutInflater infalter) {
		View receiverView = infalter.inflate(R.layout.change_receiver_info, null);
		receiverInfoText = (TextView) receiverView.findViewById(R.id.tvRecieveInfo);
		noReceiverText = (TextView) receiverView.findViewById(R.id.noReceiverInfo);
		refreshAddressText();
		RelativeLayout rlChangeReceiverMsg=(RelativeLayout)receiverView.findViewById(R.id.rlChangeReceiverMsg);
		rlChangeReceiverMsg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openAddressSelect();
			}
		});
		receiverContainer.addView(receiverView);
	}

	/**
	 * Read-only receiver block filled from the order's stored name, address, mobile and phone.
	 */
	private void addReceiverView(LayoutInflater infalter) {
		View recieverInfoView;
		recieverInfoView = infalter.inflate(R.layout.receiverinfo, null);
		((TextView) recieverInfoView.findViewById(R.id.tvReceiverName)).setText(order.getGoodsOrdersEntity().getUserName());
		((TextView) recieverInfoView.findViewById(R.id.tvReceiverAddress)).setText(order.getGoodsOrdersEntity()
				.getUserAddress());
		((TextView) recieverInfoView.findViewById(R.id.tvReceiverPhone)).setText(order.getGoodsOrdersEntity().getMobile());
		((TextView) recieverInfoView.findViewById(R.id.tvReceiverTel)).setText(order.getGoodsOrdersEntity().getTel());
		receiverContainer.addView(recieverInfoView);
	}

	/**
	 * Editable transport block; it assigns transInfoText and noTransText, which onActivityResult
	 * fills when a logistic comes back.
	 */
	private void addChangeTransView(LayoutInflater infalter){
		View transInfoView;
		transInfoView=infalter.inflate(R.layout.change_trans_info,null);
		transInfoText=(TextView)transInfoView.findViewById(R.id.tvTransInfo);
		noTransText=(TextView)transInfoView.findViewById(R.id.noTransInfo);
		RelativeLayout rlChangeTransInfo=(RelativeLayout)transInfoView.findViewById(R.id.rlChangeTransInfo);
		rlChangeTransInfo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openTransSelect();
			}
		});
		transContainer.addView(transInfoView);
	}
	
	/**
	 * Read-only transport block; the pay mode shows balance offset only when isResidualPayment
	 * equals "1", and null or any other value shows online payment.
	 */
	private void addTransView(LayoutInflater infalter) {
		View transInfoView;
		transInfoView = infalter.inflate(R.layout.transinfo, null);
		((TextView) transInfoView.findViewById(R.id.tvTransType)).setText(order.getGoodsOrdersEntity()
				.getDispatchingModeName());
		
		if (order.getGoodsOrdersEntity().getIsResidualPayment() != null
				&& order.getGoodsOrdersEntity().getIsResidualPayment().equals("1")) {
			((TextView) transInfoView.findViewById(R.id.tvPayMode)).setText("余额抵充");
		} else {
			((TextView) transInfoView.findViewById(R.id.tvPayMode)).setText("在线支付");
		}
		transContainer.addView(transInfoView);
	}

	/**
	 * Requests the order by its id and the current user's id; MyOrderDetailTaskListener gets the
	 * reply. Called at start and after each successful payment or shipment.
	 */
	final void loadOrderDetail() {
		showLoading();
		SHttpTask task = new SHttpTask(this);
		task.setUrl("http://www.shop.example/app/findOrderDetail?orderId=" + order.getGoodsOrdersEntity().getId() + "&userId="
				+ UserInfoModel.getInstance().getId());
		task.setMethod("GET");
		task.setTargetClass(OrderModel.class);
		task.setListener(new MyOrderDetailTaskListener(this));
		task.start();
	}

	/**
	 * Binds the fixed views and wires cancel and confirm; the freight and balance lines show 0.00
	 * until refreshPriceTexts fills them.
	 */
	private void bindViews() {
		statusText = (TextView) this.findViewById(R.id.tvStatus);
		cancelButton = (RelativeLayout) this.findViewById(R.id.btnCancel);
		confirmButton = (RelativeLayout) this.findViewById(R.id.btnConfirm);
		confirmText=(TextView)findViewById(R.id.tvConfirm);
		codeText = (TextView) this.findViewById(R.id.tvCode);
		receiverContainer = (LinearLayout) this.findViewById(R.id.receiverLayout);
		transContainer = (LinearLayout) this.findViewById(R.id.transLayout);
		packageContainer = (LinearLayout) this.findViewById(R.id.packageLayout);
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onCancelPressed();
			}
		});
		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startPayment();
			}
		});
		
		goodPriceText=(TextView)findViewById(R.id.tvGoodPrice);
		// Shows the raw total without formatting; refreshPriceTexts later replaces it with a
		// two-decimal value under another label.
		goodPriceText.setText(Html.fromHtml("成  交  价:<font color='#80af8a'>¥"+order.getGoodsOrdersEntity().getTotalAmount()+"</font>"));
		
		transCostText=(TextView)findViewById(R.id.tvTransCost);
		transCostText.setText(Html.fromHtml("运        费:<font color='#80af8a'>¥0.00</font>"));
		
		remainText=(TextView)findViewById(R.id.tvRemain);
		remainText.setText(Html.fromHtml("余额抵充:<font color='#80af8a'>¥0.00"));
		
		totalText=(TextView)findViewById(R.id.tvTotal);
		
	}

	/**
	 * At status 1 a deferred order shows a stock notice instead of an address. At status 1 or 2
	 * the stored receiver appears if address and mobile are both set, and the editable block
	 * otherwise. Any other status always shows the stored receiver.
	 */
	final void refreshReceiverSection() {
		receiverContainer.removeAllViews();
		LayoutInflater infalter = LayoutInflater.from(this);
		if (orderStatus ==1) {
			if (order.getGoodsOrdersEntity().getIsDeferShipment().equals("1")) {
				View stockView;
				stockView=infalter.inflate(R.layout.item_order_stock,null);
				receiverContainer.addView(stockView);
			} else {
				if (order.getGoodsOrdersEntity().getUserAddress() != null && order.getGoodsOrdersEntity().getMobile() != null) {
					addReceiverView(infalter);
				} else {
					addChangeReceiverView(infalter);
				}
			}
		} else if (orderStatus == 2) {
			if (order.getGoodsOrdersEntity().getUserAddress() != null && order.getGoodsOrdersEntity().getMobile() != null) {
				addReceiverView(infalter);
			} else {
				addChangeReceiverView(infalter);
			}
		} else {
			addReceiverView(infalter);
		}
	}

	/**
	 * Follows the same choice as the receiver section, keyed on the dispatching mode and its name
	 * both being non-null; the deferred stock notice gets the online-payment tip.
	 */
	final void refreshTransSection() {
		transContainer.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		if (orderStatus ==  1) {
			if (order.getGoodsOrdersEntity().getIsDeferShipment().equals("1")) {
				View stockView;
				stockView=inflater.inflate(R.layout.item_order_stock,null);
				((TextView)stockView.findViewById(R.id.tvTips)).setText("在线支付");
				transContainer.addView(stockView);
			} else {
				if (order.getGoodsOrdersEntity().getDispatchingMode() != null
						&& order.getGoodsOrdersEntity().getDispatchingModeName() != null) {
					addTransView(inflater);
				} else {
					addChangeTransView(inflater);
				}
			}
		} else if (orderStatus ==  2) {
			if (order.getGoodsOrdersEntity().getDispatchingMode() != null
					&& order.getGoodsOrdersEntity().getDispatchingModeName() != null) {
				addTransView(inflater);
			} else {
				addChangeTransView(inflater);
			}
		} else {
			addTransView(inflater);
		}
	}

	/**
	 * Statuses 2 and 4 read the first package's logistic state, so the package list must not be
	 * empty. A null or "0" state counts as not yet shipped, and status 4 shows trade success only
	 * for "3".
	 */
	final void refreshStatus() {
		codeText.setText("订单编号:"+order.getGoodsOrdersEntity().getId());
		if (orderStatus == 1) {
			if (order.getGoodsOrdersEntity().getIsDeferShipment().equals("1")) {
				statusText.setText("订单状态:未支付");
			} else {
				statusText.setText("订单状态:未支付");
			}
		} else if (orderStatus == 2) {
			if (order.getGoodsOrdersEntity().getIsDeferShipment().equals("1")) {
				if (order.getGoodsPackageModels().get(0).getLogisticState() == null
						|| order.getGoodsPackageModels().get(0).getLogisticState().equals("0")) {
					statusText.setText("订单状态:已支付");
				} else {
					statusText.setText("订单状态:已支付,发货中");
				}
			} else {
				if (order.getGoodsPackageModels().get(0).getLogisticState() == null
						|| order.getGoodsPackageModels().get(0).getLogisticState().equals("0")) {
					statusText.setText("订单状态:已支付,未发货");
				} else {
					statusText.setText("订单状态:已支付,发货中");
				}
			}
		} else if (orderStatus ==  3) {
			statusText.setText("订单状态:已支付,发货中");
		} else if (orderStatus ==  4) {
			if (order.getGoodsPackageModels().get(0).getLogisticState() != null
					&& order.getGoodsPackageModels().get(0).getLogisticState().equals("3")) {
				statusText.setText("订单状态:交易成功");
			} else {
				statusText.setText("订单状态:已支付,已发货");
			}
		}
	}

	/**
	 * Formats amounts with "#0.00", so 12.5 becomes "12.50"; freight is reset to 0.00 and then
	 * updateCosts overwrites it along with the total due.
	 */
	final void refreshPriceTexts() {
		DecimalFormat df=new DecimalFormat("#0.00");
		goodPriceText.setText(Html.fromHtml("商品总额:<font color='#80af8a'>¥"+df.format(order.getGoodsOrdersEntity().getTotalAmount())+"</font>"));
		transCostText.setText(Html.fromHtml("运        费:<font color='#80af8a'>¥0.00</font>"));
		remainText.setText(Html.fromHtml("余额抵充:<font color='#80af8a'>¥"+df.format(order.getGoodsOrdersEntity().getResidualAmountPayment())+"</font>"));
		updateCosts();
	}

	/**
	 * At status 1 a deferred order pays the cope amount with no freight; a stored dispatching mode
	 * pays the cope amount and shows its stored cost. Otherwise the chosen logistic's default cost
	 * is added, e.g. 100.00 + 12.00 = 112.00. At status 2 only freight is due. Other statuses show
	 * the stored values. With no logistic, shippingCost keeps its previous value, which is 0 at
	 * start.
	 */
	private void updateCosts() {
		if (orderStatus == 1) {
			if (deferShipment) {
				payAmount = order.getGoodsOrdersEntity().getCopeAmount();
				shippingCost = 0;
			} else { //选择送货方式，就拿送货方式的费用
				if (!deferShipment && order.getGoodsOrdersEntity().getDispatchingMode() != null
						&& order.getGoodsOrdersEntity().getDispatchingModeName() != null) {
					payAmount = order.getGoodsOrdersEntity().getCopeAmount();
					shippingCost = order.getGoodsOrdersEntity().getTransportationCost();
				} else {
				    if(logistic!=null){
				    	shippingCost = logistic.getDefaultCost();
				    }
					payAmount = order.getGoodsOrdersEntity().getCopeAmount() + shippingCost;
				}
			}
		} else if (orderStatus == 2) {
			if (deferShipment) {
			     if(logistic!=null){
			    	 shippingCost = logistic.getDefaultCost();
			     }
				payAmount = shippingCost;				
			} else {
				if (!deferShipment && order.getGoodsOrdersEntity().getDispatchingMode() != null
						&& order.getGoodsOrdersEntity().getDispatchingModeName() != null) {
					payAmount = order.getGoodsOrdersEntity().getTransportationCost();
					shippingCost = order.getGoodsOrdersEntity().getTransportationCost();
				} else {
				     if(logistic!=null){
				    	 shippingCost = logistic.getDefaultCost();
				     }
					payAmount = shippingCost;
				}
			} 
		} else {
			shippingCost = order.getGoodsOrdersEntity().getTransportationCost();
			payAmount = order.getGoodsOrdersEntity().getCopeAmount();
		}
		DecimalFormat df=new DecimalFormat("#0.00");
		totalText.setText(Html.fromHtml("应付总额:<font color='#80af8a'>¥" + df.format(payAmount)+"</font>"));
		transCostText.setText(Html.fromHtml("运        费:<font color='#80af8a'>¥" + df.format(shippingCost) + "</font>"));
	}

	/**
	 * Hides the bar for statuses 3 and 4, and for status 2 unless the order is deferred and not
	 * yet shipped; status 1 offers cancel and pay now, and that status-2 case offers ship now
	 * only.
	 */
	final void refreshBottomBar() {
		if(orderStatus==4||orderStatus==3||(orderStatus==2&&!isDeferredAwaitingShip())){
			((LinearLayout)this.findViewById(R.id.bottomLayout)).setVisibility(View.GONE);
		}else{
			((LinearLayout)this.findViewById(R.id.bottomLayout)).setVisibility(View.VISIBLE);
			if (orderStatus == 1) {
	        	cancelButton.setVisibility(View.VISIBLE);
	        	confirmText.setText("立即支付");
			} else {
	        	confirmText.setText("立即发货");
				cancelButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * True when shipment is deferred ("1") and the first package's logistic state is null or "0";
	 * it reads package 0, so the list must not be empty.
	 */
	private boolean isDeferredAwaitingShip() {
		if (order.getGoodsOrdersEntity().getIsDeferShipment().equals("1")
				&& ((order.getGoodsPackageModels().get(0).getLogisticState() == null
						|| order.getGoodsPackageModels().get(0).getLogisticState().equals("0") || order
						.getGoodsPackageModels().get(0).getLogisticState().equals("0")))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Posts the user id and order id as form fields with caching off; CancelOrderTaskListener
	 * handles the reply.
	 */
	private void cancelOrder() {
		showProgressDialog("请稍候");
		SHttpTask task = new SHttpTask(this);
		task.setUrl("http://www.shop.example/app/cancelOrder");
		task.setMethod("POST");
		task.setEntity(new FormEntity("userId", UserInfoModel.getInstance().getId() + "", "orderId", order.getGoodsOrdersEntity()
				.getId() + ""));
		task.setCachePolicy(RequestMode.DISABLE);
		task.setListener(new CancelOrderTaskListener(this));
		task.start();
	}

	/**
	 * Needs receiverInfoText and noReceiverText, which only addChangeReceiverView creates; if that
	 * block was never inflated, both are null here.
	 */
	private void refreshAddressText() {
		if (address != null) {
			System.out.println("this is addressModel:" + address.toString());
			noReceiverText.setVisibility(View.GONE);
			receiverInfoText.setVisibility(View.VISIBLE);
			receiverInfoText.setText(address.getReceiverName() + " " + address.getMobilePhone() + "\n"
					+ address.getProvinceName() + " " + address.getCityName() + " " + address.getCountyTownName() + " "
					+ address.getAddress());
		} else {
			receiverInfoText.setVisibility(View.GONE);
			noReceiverText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rebuilds one row per package, with a logistic query link and one line per good showing price
	 * x count. Images load from the picture URL with ".100x100" appended.
	 */
	protected void refreshPackages() {
		packageContainer.removeAllViews();
		// Reset first so that repeated reloads do not add the same ids again.
		goodsIds = "";
		for (final OrderPackageModel op : order.getGoodsPackageModels()) {
			if(op.getGoodsInfoModels()!=null){
				for(int i=0;i<op.getGoodsInfoModels().size();i++){
					// Each good adds its id with a fixed count of 1, whatever its goodsNumber is.
					goodsIds=goodsIds+op.getGoodsInfoModels().get(i).getGoodsId()+"_1,";
				}
			}
			View item = getLayoutInflater().inflate(R.layout.item_myorder_package, packageContainer, false);
			((TextView) item.findViewById(R.id.tvNumber)).setText(op.getPackageName());
			item.findViewById(R.id.rlCheckLogistic).setOnClickListener(new OrderPackageQueryListener(this, op));
			LinearLayout contentView = (LinearLayout) item.findViewById(R.id.contentLayout);
			for (OrderInfoModel info : op.getGoodsInfoModels()) {
				View good = getLayoutInflater().inflate(R.layout.item_myorder_good, contentView, false);
				ImageLoader.getInstance().displayImage(info.getPictureUrl() + ".100x100", (ImageView) good.findViewById(R.id.ivImage));
				((TextView) good.findViewById(R.id.tvTitle)).setText(info.getGoodsName());
				((TextView) good.findViewById(R.id.tvPrice)).setText(info.getSellingPrice() + "x" + info.getGoodsNumber());
				contentView.addView(good);
			}
			packageContainer.addView(item);
		}
	}

	@Override
	public void weixinPayData(String payData) {
		
	}

	@Override
	public void aliPayData(String payData) {
		aliPay.startAppPay(payData);
	}

	@Override
	public void paySuccess() {
		Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
		if(order.getGoodsOrdersEntity().getIsDeferShipment().equals("1")&&orderStatus==1){
			orderStatus=2;
		}else{
			orderStatus=3;
		}
		loadOrderDetail();
	}

	@Override
	public void sendGood() {
		Toast.makeText(this, "发货成功", Toast.LENGTH_SHORT).show();
		// A successful shipping request moves the order to status 3, and the AliPay instance is
		// dropped after the reload starts.
		orderStatus=3;
		loadOrderDetail();
		aliPay = null;
	}
	
	/**
	 * 立即支付或发货
	 */
	protected void startPayment() {
		// At status 2 a receiver and a transport choice must each come from the order or this
		// screen's selections; each failure shows a toast and returns before AliPay is created.
		if(orderStatus == 2&&deferShipment){
			if(address==null&&logistic==null&&
					order.getGoodsOrdersEntity().getDispatchingMode()==null&&order.getGoodsOrdersEntity().getUserAddress()==null){
				Toast.makeText(this, "请先选择收货人信息及配送方式", Toast.LENGTH_LONG).show();
				return;
			}else if(address==null&&order.getGoodsOrdersEntity().getUserAddress()==null){
				Toast.makeText(this, "请选择收货人信息", Toast.LENGTH_LONG).show();
				return;
			}else if(logistic==null&&order.getGoodsOrdersEntity().getDispatchingMode()==null){
				Toast.makeText(this, "请选择支付及配送方式", Toast.LENGTH_LONG).show();
				return;
			}
		}else if(orderStatus == 2&&order.getGoodsOrdersEntity().getDispatchingMode()==null&&logistic==null){
			Toast.makeText(this, "请先选择配送方式", Toast.LENGTH_LONG).show();
			return;
		}else if(orderStatus == 2&&order.getGoodsOrdersEntity().getUserAddress()==null&&address==null){
			Toast.makeText(this, "请选择收货人信息", Toast.LENGTH_LONG).show();
			return;
		}
		// Status 1 needs the same two choices, except for deferred orders, which ship later.
		if (orderStatus == 1&&!deferShipment) {
			if(order.getGoodsOrdersEntity().getDispatchingMode()==null&&logistic==null){
				Toast.makeText(this, "请先选择配送方式", Toast.LENGTH_LONG).show();
				return;
			}else if(order.getGoodsOrdersEntity().getUserAddress()==null&&address==null){
				Toast.makeText(this, "请选择收货人信息", Toast.LENGTH_LONG).show();
				return;
			}
		}
		aliPay = new AliPay(this,this, orderStatus);
		if (defaultMode == 1&&orderStatus == 2) { //余额支付，且订单状态为待发货
			// A pay password that is null, "0" or empty sends the user to password setup instead
			// of paying.
			if(UserInfoModel.getInstance().getPayPassword()==null||UserInfoModel.getInstance().getPayPassword().equals("0")||UserInfoModel.getInstance().getPayPassword().equals("")){
				aliPay.toSetPassword();
				return;
			}
			aliPay.setDetailAction(AliPay.SEND_REMAIN);
			// The address id falls back to 0 when none was chosen.
			aliPay.createPayRemainPragmas(order.getGoodsOrdersEntity().getId() + "", address != null ? address.getId() : 0 , logistic.getId(), 1);
			aliPay.startToPay();
		} else {
			 // 去掉末尾的逗号
			 if(goodsIds!=null&&goodsIds.length()>1&&goodsIds.endsWith(",")){
			       goodsIds=goodsIds.substring(0, goodsIds.length()-1);
			 }
			// Status 1 builds payment data and status 2 shipping data; both carry the order id,
			// the logistic id (0 if none) and goodsIds, with payAmount as the charge.
			if (orderStatus == 1) {
				aliPay.setGoodData(new PayGoodsInfo("商品支付",
						AliPay.createPaySuccessExt2(0, 1,  0, order.getGoodsOrdersEntity().getId()+"" , logistic==null ? 0 : logistic.getId(),goodsIds), payAmount));
			} else if(orderStatus == 2) {
				aliPay.setGoodData(new PayGoodsInfo("商品支付",
						AliPay.createSendGoodExt2(0, 0, address != null ? address.getId() : 0, order.getGoodsOrdersEntity().getId() + "", logistic==null ? 0 : logistic.getId(),goodsIds) , payAmount));
			}
			aliPay.setDetailAction(orderStatus == 1 ? AliPay.PAY_SUCCESS : AliPay.SEND_GOOD);
			// This activity was given to AliPay as its PayBack, so results come back through
			// aliPayData, paySuccess and sendGood.
			aliPay.doAliPayRemain("1");
		}
	}

	/**
	 * 取消订单
	 */
	protected void onCancelPressed() {
		// Only unpaid orders can be cancelled; refreshBottomBar also hides the button for other
		// statuses.
		if (orderStatus ==  1) {
			cancelOrder();
		}
	}

	/**
	 * 选择物流
	 */
	protected void openTransSelect() {
		Intent intent = new Intent(MyOrderDetailActivity.this, SelectTransActivity.class);
		// Passes the current logistic, possibly null, so the selector can start from it.
		intent.putExtra("data", logistic);
		startActivityForResult(intent, 1011);
	}

	/**
	 * 选择收货信息
	 */
	protected void openAddressSelect() {
		Intent intent = new Intent(MyOrderDetailActivity.this, SelectAddressActivity.class);
		startActivityForResult(intent, 1010);
	}
	
	
}
