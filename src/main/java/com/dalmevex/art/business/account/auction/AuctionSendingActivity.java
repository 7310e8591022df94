/*
 * Lists the user's auction orders that are being shipped, loaded as AuctionOrderModel items for
 * the current user and shown by AuctionSendingAdapter. The confirm button from the shared layout
 * is hidden because this list has no action.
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
import com.dalmevex.art.data.UserInfoModel;

/**
 * 发货中
 *
 */
public class AuctionSendingActivity extends ArtUserListCommonActivity {
	/**
	 * 发货中适配器
	 */
	private AuctionSendingAdapter adapter;
	@Override
	protected SHttpTask createTask() {
		SHttpTask httpTask = new SHttpTask(this);
		httpTask.setTargetClass(AuctionOrderModel.class);
		// The user id from UserInfoModel is appended as the only query value.
		httpTask.setTag("http://www.gallery.example/app/noLogistic?userId="+ UserInfoModel.getInstance().getId());
		return httpTask;
	}

	@Override
	protected UserListCommonAdapter createAdapter() {
		// Returns the adapter built in onCreate after the base setup.
		return adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("发货中");
		// The adapter receives this activity twice, once in each of its two constructor
		// parameters.
		adapter = new AuctionSendingAdapter(this, this);
		listView.setAdapter(adapter);
		
		// 隐藏确定按钮
		((Button)findViewById(R.id.btnConfirm)).setVisibility(View.GONE);
	}


}
