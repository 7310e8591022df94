/*
 * Shows orders waiting for shipment, either shop orders (intent "type" 0) or auction orders (type
 * 1). createTask reads the type, picks the request URL and model class, and starts a new empty
 * selection list, orders. updateSelection shows the number selected and enables the pay-all button
 * only when that number is above zero. onOrderClicked opens the detail screen for a single
 * selection or CombineGoodsActivity for two or more, and a result for request 999 closes this
 * screen.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.business.account.ArtUserListCommonActivity;
import com.dalmevex.art.business.account.UserListCommonAdapter;
import com.dalmevex.art.business.account.order.CombineGoodsActivity;
import com.dalmevex.art.business.account.order.MyOrderDetailActivity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AuctionOrderModel;
import com.dalmevex.art.data.OrderModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class AuctionNoLogisticActivity extends ArtUserListCommonActivity {
	/**
	 * 待发货列表适配器
	 */
	private AuctionNoLogisticAdapter adapter;
	/**
	 * 总选择个数
	 */
	private TextView totalNumberView;
	private Button payAllButton;
	/**
	 * Read from the "isOrder" extra in createTask with a default of 0, and only logged.
	 */
	private int isOrder = 1;// 判断是否是订单
	/**
	 * Stays -1 when the "type" extra is missing; then no URL or model class is set and orders
	 * stays null.
	 */
	int orderType = -1;// 0,order 1,auction 订单类型
	/**
	 * Raw list of the selected items; its element type follows orderType, so the casts below
	 * depend on that match.
	 */
	List orders;


	/**
	 * Auction details always open with orderStatus 2.
	 */
	void openAuctionDetail(AuctionOrderModel data) {
		Intent orderDetailAct = new Intent(this, MyAuctionDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		orderDetailAct.putExtra("data", bundle);
		orderDetailAct.putExtra("orderStatus", 2);
		startActivity(orderDetailAct);
	}

	/**
	 * 打开订单详情
	 */
	void openOrderDetail(OrderModel data, final boolean isCombined) {
		// Shows orderStatus 2 when isCombined is true, otherwise 3; onOrderClicked always passes
		// true.
		Intent orderDetailAct = new Intent(this, MyOrderDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		orderDetailAct.putExtra("data", bundle);
		orderDetailAct.putExtra("orderStatus", isCombined ? 2 : 3);
		startActivity(orderDetailAct);
	}

	/**
	 * 组合订单
	 */
	private void combineGoods() {
		// The raw list is copied into a typed ArrayList so it can go into the intent as one extra;
		// goodType 0 marks goods and 1 marks auction items, and both branches send payType 2.
		if (orderType == 0) {
			ArrayList<OrderModel> models = new ArrayList<OrderModel>();
			models.addAll(orders);
			Intent intent = new Intent(this, CombineGoodsActivity.class);
			intent.putExtra("data", models);
			// 0代表商品 1代表拍品
			intent.putExtra("goodType", 0);
			intent.putExtra("payType",2);
			startActivityForResult(intent, 999);
		} else if (orderType == 1) {
			ArrayList<AuctionOrderModel> models = new ArrayList<AuctionOrderModel>();
			models.addAll(orders);
			Intent intent = new Intent(this, CombineGoodsActivity.class);
			intent.putExtra("goodType", 1);
			intent.putExtra("payType", 2);
			intent.putExtra("data", models);
			startActivityForResult(intent, 999);
		}
	}

	/**
	 * 更新选择列表
	 */
	final void updateSelection() {
		// A null list, before createTask has run, counts as 0; with three selected the label reads
		// "已选择3个订单" and the button is enabled.
		int total = orders == null ? 0 : orders.size();

		totalNumberView.setText("已选择" + total + "个订单");
		// 可以支付
		if (payAllButton != null) {
			if (total > 0) {
				payAllButton.setEnabled(true);
			} else {
				payAllButton.setEnabled(false);
			}
		}
	}

	@Override
	protected SHttpTask createTask() {
		Log.i("AuctionNoLogisticActivity", "this is type :"
				+ getIntent().getIntExtra("type", -1));
		isOrder = getIntent().getIntExtra("isOrder", 0);
		orderType = getIntent().getIntExtra("type", -1);
		SHttpTask httpTask = new SHttpTask(this);
		Log.i("AuctionNoLogisticActivity", "this is isOrder :" + isOrder);
		// 订单
		if (orderType == 0) {
			Log.i("AuctionNoLogisticActivity", "order");
			httpTask.setTag("http://www.gallery.example/app/findMyOrderInfo?orderType=2&userId="
					+ UserInfoModel.getInstance().getId());
			httpTask.setTargetClass(OrderModel.class);
			orders = new ArrayList<OrderModel>();
		}
		// 拍例
		else if (orderType == 1) {
			Log.i("AuctionNoLogisticActivity", "auction");
			httpTask.setTag("http://www.gallery.example/app/findMyAuctionNoLogistic?userId="
					+ UserInfoModel.getInstance().getId());
			httpTask.setTargetClass(AuctionOrderModel.class);
			orders = new ArrayList<AuctionOrderModel>();
		}
		// a reload starts with nothing selected: the count and the button follow
		updateSelection();

		return httpTask;
	}

	@Override
	protected UserListCommonAdapter createAdapter() {

		// Returns the adapter built in onCreate; before that it is null.
		return adapter;
	}

	@Override
	protected String getEmptyText() {
		return "暂无订单信息";
	}

	protected void onOrderClicked() {
		// 一个都没有选择时按钮不可用，不会进入这里
		if (orders.size() >= 2) {
			combineGoods();
		} else {
			if (orderType == 0) {
				openOrderDetail((OrderModel) orders.get(0), true);
			} else if (orderType == 1) {
				openAuctionDetail((AuctionOrderModel) orders.get(0));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Coming back from the combine screen (request 999) closes this list whatever the result
		// code.
		if (requestCode == 999) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("待发货");
		adapter = new AuctionNoLogisticAdapter(AuctionNoLogisticActivity.this,
				this);
		listView.setAdapter(adapter);
		// Assigned only after super.onCreate, so any updateSelection call before this line leaves
		// the button untouched.
		payAllButton = (Button) findViewById(R.id.btnPayAll);

	}

	@Override
	public void setContentView(int layoutResID) {
		// The passed layout id is ignored; this screen always uses its own no-logistics list
		// layout, and the counter and pay-all listener are wired here.
		super.setContentView(R.layout.activity_user_nologisticlist);

		totalNumberView = (TextView) findViewById(R.id.tvTotalNumber);
		totalNumberView.setText("已选择" + 0 + "个订单");

		((Button) findViewById(R.id.btnPayAll)).setOnClickListener(new AuctionNoLogisticClickListener(this));

		updateSelection();
	}

}
