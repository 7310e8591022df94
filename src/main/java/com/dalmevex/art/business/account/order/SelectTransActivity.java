/*
 * Screen where the buyer picks a delivery option and a payment method before confirming. onCreate
 * reads the earlier choice ("data") and payType (default 2) from the intent, wires the views, and
 * then starts two independent requests. The delivery-options request fills logisticList and moves
 * selectedIndex onto the earlier choice, and the user-info request refreshes the balance line.
 * selectedIndex and payType are package fields that the row, payment and confirm listeners write
 * or read directly; after changing them, a caller must refresh the adapter or call
 * updatePayTypeIcons.
 */
package com.dalmevex.art.business.account.order;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmevex.art.ArtConstants;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.LogisticModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class SelectTransActivity extends ArtCommonActivity {
	/**
	 * Created empty in onCreate before initViews, because the adapter keeps this same list and
	 * later additions show up through notifyDataSetChanged.
	 */
	List<LogisticModel> logisticList;
	private ListView listView;
	LogisticModel selected;
	LogisticAdapter adapter;
	TextView remainMoneyView;
	/**
	 * Row index of the chosen delivery option. It stays 0 unless a row is tapped or the loaded
	 * list contains the earlier choice, so the first row is preselected by default.
	 */
	int selectedIndex = 0;
	private RelativeLayout onlineLayout;
	private RelativeLayout remainLayout;
	private RelativeLayout weixinLayout;
	private ImageView ivRemain;
	private ImageView ivOnline;
	private ImageView ivOnlineWeixin;
	/**
	 * Payment code: 1 is the balance row, 2 the online row and the default, and 3 the weixin row.
	 * The row listeners write it, and the confirm listener returns it to the caller.
	 */
	int payType = 2;

	
	private void initViews() {
		ivOnline = (ImageView) findViewById(R.id.ivOnline);
		ivRemain = (ImageView) findViewById(R.id.ivRemain);
		ivOnlineWeixin = (ImageView) findViewById(R.id.ivOnline_weixin);
		weixinLayout = (RelativeLayout) findViewById(R.id.onlineLayout_weixin);
		weixinLayout.setOnClickListener(new SelectTransWeixinListener(this));

		onlineLayout = (RelativeLayout) findViewById(R.id.onlineLayout);
		onlineLayout.setOnClickListener(new SelectTransOnlineListener(this));

		remainLayout = (RelativeLayout) findViewById(R.id.remainLayout);
		remainLayout.setOnClickListener(new SelectTransRemainListener(this));

		remainMoneyView =(TextView) findViewById(R.id.tvRemainMoney);
		// Shows the locally stored balance straight away; when the user-info request succeeds, its
		// listener rewrites this text with the refreshed figure.
		remainMoneyView.setText("余额支付      当前余额:¥" + ArtConstants.priceFormat.format(UserInfoModel.getInstance().getTotalAccount()));

		listView = (ListView) findViewById(R.id.listView);
		adapter = new LogisticAdapter(this, this, logisticList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SelectTransItemClickListener(this));
		adapter.notifyDataSetChanged();
		
		Button button = (Button) findViewById(R.id.btnSave);
		button.setOnClickListener(new SelectTransConfirmListener(this));
	}

	final void updatePayTypeIcons() {
		// Any payType other than 1, 2 or 3 leaves all three markers as they were.
		switch (payType) {
		case 3:
			ivOnlineWeixin.setImageResource(R.drawable.round_selected);
			ivRemain.setImageResource(R.drawable.round_unselected);
			ivOnline.setImageResource(R.drawable.round_unselected);
			break;
		case 2:// 在线支付
			ivRemain.setImageResource(R.drawable.round_unselected);
			ivOnline.setImageResource(R.drawable.round_selected);
			ivOnlineWeixin.setImageResource(R.drawable.round_unselected);
			break;
		case 1:
			ivRemain.setImageResource(R.drawable.round_selected);
			ivOnline.setImageResource(R.drawable.round_unselected);
			ivOnlineWeixin.setImageResource(R.drawable.round_unselected);
			break;
		}
	}

	/**
	 * payType 1 yields the balance label, 3 WeChat's, any other Alipay's.
	 */
	final String getPayTypeName() {
		String typeStr = "支付宝支付";
		switch (payType) {
		case 3:// 微信
			typeStr = "微信支付";
			break;
		case 2:// 在线支付
			typeStr = "支付宝支付";
			break;
		case 1:
			typeStr = "余额支付";
			break;
		}
		return typeStr;
	}

	private void loadUserInfo() {
		SHttpTask task = new SHttpTask(this);
		task.setTargetClass(UserInfoModel.class);
		task.setTag("http://www.shop.example/app/findUserCenterInfo?userId="
				+ UserInfoModel.getInstance().getId());
		task.setCachePolicy(RequestMode.DISABLE);
		task.setListener(new SelectTransUserInfoTaskListener(this));
		task.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trans);

		setTitleText("支付及配送方式");
		logisticList = new ArrayList<LogisticModel>();
		selected = (LogisticModel) this.getIntent().getSerializableExtra("data");
		payType = this.getIntent().getIntExtra("payType", 2);
		initViews();
		updatePayTypeIcons();

		loadLogisticTypes();
		loadUserInfo();
	}

	final void loadLogisticTypes() {
		this.showLoading();
		SHttpTask t = new SHttpTask(this);
		t.setTag("http://www.shop.example/app/findLogisticTypes");
		t.setTargetClass(LogisticModel.class);
		t.setCachePolicy(RequestMode.NORMAL);
		t.setListener(new SelectTransLogisticTaskListener(this));
		t.execute();
	}
}
