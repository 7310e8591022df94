/*
 * Lists the user's unpaid auction orders and shows their combined price. onDataLoaded rebuilds
 * orders and totalAmount from each loaded result, then refreshTotal prints the sum and enables the
 * confirm button only when at least one order exists. Returning from request 999 closes the
 * screen.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.business.account.ArtUserListCommonActivity;
import com.dalmevex.art.business.account.UserListCommonAdapter;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AuctionOrderModel;
import com.dalmevex.art.data.UserInfoModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍例待支付界面
 * 
 */
public class AuctionNoPayActivity extends ArtUserListCommonActivity {
	private UserListCommonAdapter adapter;
	/**
	 * 总金额
	 */
	private TextView totalAmountView;
	/**
	 * 提交订单按钮
	 */
	private Button payButton;

	/**
	 * Mirrors the last loaded data; created in onCreate before the first refreshTotal reads its
	 * size.
	 */
	List<AuctionOrderModel> orders;
	float totalAmount = 0;

	@Override
	protected SHttpTask createTask() {
		SHttpTask httpTask = new SHttpTask(this);
		httpTask.setTargetClass(AuctionOrderModel.class);
		httpTask.setTag("http://www.gallery.example/app/findMyAuctionNopay?userId="
				+ UserInfoModel.getInstance().getId());

		return httpTask;
	}

	@Override
	protected void onDataLoaded(List<Object> datas) {
		super.onDataLoaded(datas);
		// Clearing the list and the sum first keeps a reload from counting the same order twice.
		orders.clear();

		totalAmount = 0;
		for (int i = 0; i < datas.size(); i++) {

			AuctionOrderModel auctionOrderModel = (AuctionOrderModel) datas.get(i);

			orders.add(auctionOrderModel);
			// Sums each order's total; for example 12.5 and 7 give 19.5, shown as "¥19.50".
			totalAmount += auctionOrderModel.getTotalAmount();

		}

		adapter.notifyDataSetChanged();
		refreshTotal();
	}

	@Override
	protected UserListCommonAdapter createAdapter() {
		return adapter;
	}

	@Override
	protected String getEmptyText() {
		return "暂无订单信息";
	}

	protected void refreshTotal() {
		// "#0.00" always prints two decimals and at least one integer digit, so 0 shows as "¥0.00"
		// and 0.5 as "¥0.50".
		DecimalFormat format = new DecimalFormat("#0.00");

		totalAmountView.setText("¥" + format.format(totalAmount));

		payButton.setEnabled(orders.size() > 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 999) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("待支付");
		orders = new ArrayList<AuctionOrderModel>();
		adapter = new AuctionNoPayAdapter(this, this);
		listView.setAdapter(adapter);

		totalAmountView = (TextView) findViewById(R.id.tvTotalAmount);
		payButton = (Button) findViewById(R.id.btnConfirm);
		payButton.setOnClickListener(new NoPayFillOrderListener(this));

		// Before any data arrives this shows ¥0.00 with the button disabled.
		refreshTotal();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Always inflates the paying list layout, whatever id is passed in.
		super.setContentView(R.layout.activity_user_payinglist);

	}
}
