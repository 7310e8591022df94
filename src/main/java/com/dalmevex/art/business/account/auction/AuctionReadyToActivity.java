/*
 * Lists shipped orders. The "type" extra chooses between shop orders (0, order endpoint with
 * orderType=3) and auction orders (any other value), each with its own model class, and the
 * confirm button is hidden.
 */
package com.dalmevex.art.business.account.auction;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalmevex.art.R;
import com.dalmevex.art.business.account.ArtUserListCommonActivity;
import com.dalmevex.art.business.account.UserListCommonAdapter;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AuctionOrderModel;
import com.dalmevex.art.data.OrderModel;
import com.dalmevex.art.data.UserInfoModel;

public class AuctionReadyToActivity extends ArtUserListCommonActivity {
	/**
	 * 已发货适配器
	 */
	private ReadyToAdapter adapter;
	int orderType;// 0 order 1 auction 订单类型

	@Override
	protected SHttpTask createTask() {
		SHttpTask task = new SHttpTask(this);
		orderType = getIntent().getIntExtra("type", -1);
		// finish only schedules closing; the method still returns a task, and -1 falls into the
		// auction branch below.
		if (orderType == -1) {
			finish();
		}
		// 订单
		if (orderType == 0) {
			task.setTargetClass(OrderModel.class);
			task.setTag("http://www.gallery.example/app/findMyOrderInfo?orderType=3&userId="
					+ UserInfoModel.getInstance().getId());
		}
		// 拍例
		else {
			task.setTargetClass(AuctionOrderModel.class);
			task.setTag("http://www.gallery.example/app/findAuctionReadyTo?userId="
					+ UserInfoModel.getInstance().getId());
		}
		return task;
	}

	@Override
	protected UserListCommonAdapter createAdapter() {
		return adapter;
	}

	@Override
	protected String getEmptyText() {
		return "暂无订单信息";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("已发货");
		adapter = new ReadyToAdapter(this, this);
		// listView comes from the base class; the adapter is built here, after super.onCreate.
		listView.setAdapter(adapter);
		((Button) findViewById(R.id.btnConfirm)).setVisibility(View.GONE);
	}

}
