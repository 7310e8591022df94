/*
 * Lets the user ship several already-bought orders together. Launched with a goodType and a
 * serialized order list, it shows one row per item and preselects the app's default address. The
 * address and delivery-method pickers report back through onActivityResult, which sets address,
 * logistic, freight and remainMode. confirmPay uses these values, plus the orderIds and goodsIds
 * built while listing the items, to start either the balance payment or the combined-send request
 * on the AliPay helper. When that helper calls sendGood, the activity returns result 999 and
 * finishes.
 */
package com.dalmevex.art.business.account.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import com.dalmevex.art.business.account.auction.SelectAddressActivity;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.data.AddressModel;
import com.dalmevex.art.data.AuctionOrderModel;
import com.dalmevex.art.data.LogisticModel;
import com.dalmevex.art.data.OrderInfoModel;
import com.dalmevex.art.data.OrderModel;
import com.dalmevex.art.data.OrderPackageModel;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.raltator.sinawad.PayGoodsInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements AliPay.PayBack so the helper created in onCreate can call back into aliPayData and
 * sendGood.
 */
public class CombineGoodsActivity extends ArtCommonActivity implements AliPay.PayBack {
	private AddressModel address;
	private LogisticModel logistic;
	/**
	 * Stays 0 until a delivery method comes back from the picker.
	 */
	private float freight = 0f;
	private LinearLayout goodsContainer;
	/**
	 * Holds OrderModel items when goodType is 0 and AuctionOrderModel items otherwise, so it is
	 * typed raw and cast in buildGoodsItems.
	 */
	private List orderList;
	private RelativeLayout receiverLayout;
	private RelativeLayout transLayout;
	private View noReceiverView;
	private View noTransView;
	private TextView receiveInfoText;
	private TextView transInfoText;
	private String orderIds = "";
	/**
	 * Entries take the form "id_1,", so goods 7 and 9 give "7_1,9_1,".
	 */
	private String goodsIds = "";
	private AliPay aliPay;
	private int goodType = 0;
	/**
	 * Copied from the picker's "isRemain" extra. Only the value 1 selects the balance-payment path
	 * in confirmPay.
	 */
	private int remainMode;

	final void confirmPay() {
		// Both selections are required. The first missing one is reported, and nothing is sent.
		if (address==null && logistic==null) {
			Toast.makeText(this, "请先选择收货人信息及配送方式", Toast.LENGTH_LONG).show();
		}else if (address == null) {
			Toast.makeText(this, "请选择收货人信息", Toast.LENGTH_SHORT).show();
		}else if (logistic == null) {
			Toast.makeText(this, "请选择支付及配送方式", Toast.LENGTH_SHORT).show();
		}else {
			if (remainMode == 1) {
				// A pay password counts as set only when it is non-null, not "0" and not empty.
				// Otherwise the user is sent to set one.
				if (UserInfoModel.getInstance().getPayPassword() != null && !UserInfoModel.getInstance().getPayPassword().equals("0") && !UserInfoModel.getInstance().getPayPassword().equals("")) {
					aliPay.setDetailAction(AliPay.SEND_REMAIN);
					// The last argument inverts goodType: goodType 1 passes 0, and any other value
					// passes 1.
					aliPay.createPayRemainPragmas(orderIds, address.getId(), logistic.id, goodType==1?0:1);
					aliPay.startToPay();
				}else {
					aliPay.toSetPassword();
				}
			}else {
				submitCombinedSend();
			}
		}
	}
	
	/**
	 * Builds a PayGoodsInfo whose amount is the freight and hands it to the AliPay helper.
	 */
	private void submitCombinedSend(){
		// drop the trailing comma only once, even if the send is submitted again
		if (goodsIds!= null && goodsIds.length() > 1 && goodsIds.endsWith(",")) {
			goodsIds = goodsIds.substring(0, goodsIds.length() -1);
		}
		aliPay.setDetailAction(AliPay.SEND_GOOD);
		// Here goodType 1 maps to 1 and any other value to 0, the opposite of the mapping used in
		// confirmPay.
		PayGoodsInfo data = new PayGoodsInfo("合并发货", AliPay.createSendGoodExt2(1, (goodType==1 ? 1:0), address.getId(),orderIds, logistic.getId(), goodsIds), freight);
		aliPay.setGoodData(data);
		aliPay.doAliPayRemain("2");
	}
	
	/**
	 * The views must be looked up first, because refreshAddressView and buildGoodsItems write into
	 * them.
	 */
	private void initViews() {
		receiverLayout = (RelativeLayout) findViewById(R.id.rlChangeReceiverMsg);
		receiverLayout.setOnClickListener(new CombineGoodsChangeReceiverListener(this));
		transLayout = (RelativeLayout) findViewById(R.id.rlChangeTransInfo);
		transLayout.setOnClickListener(new CombineGoodsChangeTransListener(this));
		receiveInfoText = (TextView) findViewById(R.id.tvRecieveInfo);
		transInfoText = (TextView) findViewById(R.id.tvTransInfo);
		noTransView = (TextView) findViewById(R.id.noTransInfo);
		noReceiverView = (TextView) findViewById(R.id.noReceiverInfo);
		goodsContainer = (LinearLayout) findViewById(R.id.dataLayout);
		goodsContainer.setVisibility(View.VISIBLE);
		refreshAddressView();
		buildGoodsItems();
	}

	private void buildGoodsItems() {
		// orderIds is rebuilt from empty on each call.
		orderIds = "";
		if (goodType == 0) {
			ArrayList tempList = (ArrayList) orderList;
			for (int i = 0 ; i< tempList.size() ; i ++) {
				OrderModel model = (OrderModel) tempList.get(i);
				// Orders 3 and 5 give "3,5,", which is trimmed at the end of the method to "3,5".
				orderIds+=model.getGoodsOrdersEntity().getId()+",";
				Iterator<OrderPackageModel> goIterator = model.getGoodsPackageModels().iterator();
				while(goIterator.hasNext()){
					List<OrderInfoModel> infoModels = goIterator.next().getGoodsInfoModels();
					for (OrderInfoModel infoModel:infoModels) {
						goodsIds +=infoModel.getGoodsId()+"_1,";
						View itemView = getLayoutInflater().inflate(R.layout.item_combine_good, goodsContainer, false);
						// The ".100x100" suffix is appended to the picture URL to request the
						// thumbnail.
						ImageLoader.getInstance().displayImage(infoModel.getPictureUrl()+".100x100", (ImageView)itemView.findViewById(R.id.ivImage));
						((TextView)itemView.findViewById(R.id.tvTitle)).setText("订单编号:"+infoModel.getGoodsId());
						String str = "订单金额:<font color='#ed5565'>￥" + infoModel.getSellingPrice() + "</font> x "+infoModel.getGoodsNumber();
						((TextView)itemView.findViewById(R.id.tvPrice)).setText(Html.fromHtml(str));
						goodsContainer.addView(itemView);
					}
				}
			}
		}else {
			// Each auction order becomes one row with a fixed quantity of 1.
			List<AuctionOrderModel> tempList = (List<AuctionOrderModel>) orderList;
			for (int i = 0 ; i< tempList.size() ; i ++) {
				AuctionOrderModel model = tempList.get(i);
				orderIds+=model.getOrderId()+",";
				View itemView = getLayoutInflater().inflate(R.layout.item_combine_good, goodsContainer, false);
				ImageLoader.getInstance().displayImage(model.getPictureUrl()+".100x100", (ImageView)itemView.findViewById(R.id.ivImage));
				((TextView)itemView.findViewById(R.id.tvTitle)).setText("拍品编号:"+model.getAuctionId());
				String str = "拍品金额:<font color='#ed5565'>￥" + model.getTotalAmount() + "</font> x 1";
				((TextView)itemView.findViewById(R.id.tvPrice)).setText(Html.fromHtml(str));
				goodsContainer.addView(itemView);
			}
		}
		// Expects at least one order in the list, so that there is a trailing comma to strip.
		orderIds = orderIds.substring(0, orderIds.length() -1);
	}
	
	final void chooseLogistic() {
		Intent intent = new Intent(this, SelectTransActivity.class);
		// Passes the current logistic so the picker can show the existing choice. The result is
		// expected with code 1011.
		intent.putExtra("data", logistic);
		startActivityForResult(intent, 1011);
	}

	final void chooseAddress() {
		Intent intent = new Intent(this, SelectAddressActivity.class);
		// The address picker is expected to answer with result code 1010.
		startActivityForResult(intent, 1010);
	}

	private void refreshAddressView() {
		if (address != null) {
			// Shows the name and phone on the first line and the province, city, county and street
			// on the second.
			receiveInfoText.setText(address.getReceiverName()+ "  " + address.getMobilePhone()+"\n"+address.getProvinceName() + " " + address.getCityName() + " " + address.getCountyTownName() + " " + address.getAddress());
			receiveInfoText.setVisibility(View.VISIBLE);
			noReceiverView.setVisibility(View.GONE);
		}else {
			receiveInfoText.setVisibility(View.GONE);
			noReceiverView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void aliPayData(String data) {
		// Passes the server's pay string straight to the app payment flow.
		aliPay.startAppPay(data);
	}
	
	@Override
	public void weixinPayData(String data) {

	}
	
	@Override
	public void paySuccess() {
		
	}
	
	@Override
	public void sendGood() {
		Toast.makeText(this, "合并发货成功", Toast.LENGTH_SHORT).show();
		// Result 999 tells the caller that the combined send succeeded.
		setResult(999);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode, not requestCode: 1010 carries an address, 1011 a delivery
		// method, and 1012 falls back to the app's default address.
		if (resultCode == 1010) {
			// The result must carry a Bundle extra "data" that holds the model under the key
			// "data".
			address = (AddressModel) data.getBundleExtra("data").get("data");
			refreshAddressView();
		}else if (resultCode == 1011) {
			logistic = (LogisticModel) data.getBundleExtra("data").get("data");
			if (logistic != null) {
				System.out.println("this is logistic:"+logistic.toString());
				transInfoText.setText(data.getStringExtra("str"));
				// Freight becomes the amount of the PayGoodsInfo built in submitCombinedSend.
				freight = logistic.getDefaultCost();
				transInfoText.setVisibility(View.VISIBLE);
				noTransView.setVisibility(View.GONE);
			}
			// Read even when no logistic came back. A missing extra gives 2, which means the send
			// path.
			remainMode  = data.getIntExtra("isRemain",2);
		}else if (resultCode == 1012) {
			address = ArtApplication.getInstance().getDefaultAddress();
			refreshAddressView();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_combine_pay);
		// -1 marks a missing extra. In that case the activity finishes without building any views.
		goodType = getIntent().getIntExtra("goodType", -1);
		orderList = (List) getIntent().getSerializableExtra("data");
		if (goodType == -1) {
			finish();
		}else {
			// Preselecting the default address lets the user skip the address picker.
			address = ArtApplication.getInstance().getDefaultAddress();
			aliPay = new AliPay(this, this, 1);
			initViews();
			((Button)findViewById(R.id.btnConfirmPay)).setText("确认发货");
			setTitleText("合并发货");
			((Button)findViewById(R.id.btnConfirmPay)).setOnClickListener(new CombineGoodsClickListener(this));
		}
	}
}
