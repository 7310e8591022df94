/*
 * Address list screen. Each resume fetches the user's addresses from the server, parsed into
 * AddressModel and handled by AddressListCallback. The title bar's plus button opens address
 * creation through AddAddressOpenClickListener.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AddressModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.List;

public class SelectAddressActivity extends ArtCommonActivity {
	ListView listView;
	List<AddressModel> addresses;

	final void loadAddresses() {
		showLoading();
		SHttpTask task = new SHttpTask(this);
		task.setUrl("https://www.shop.example/app/findUserAddressList?userId="
				+ UserInfoModel.getInstance().getId());
		task.setTargetClass(AddressModel.class);
		task.setListener(new AddressListCallback(this));
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_commonlist);
		setTitleText("收货人信息");
		titleBar
				.setRightButtonIcon(R.drawable.plus_icon, new AddAddressOpenClickListener(this));
		listView = (ListView) findViewById(R.id.listView);
		// The shared list layout's confirm button is not used on this screen.
		findViewById(R.id.btnConfirm).setVisibility(View.GONE);	
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Reloading on every resume, not only in onCreate, picks up changes made on screens opened
		// from here.
		loadAddresses();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back returns result 1012, which FillOrderActivity and MyAuctionDetailActivity both
			// handle by rereading the default address.
			setResult(1012);
			finish();
		} 
		return super.onKeyDown(keyCode, event); 
	}

}
