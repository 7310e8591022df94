/*
 * Screen for picking one level of a region hierarchy, from country down to county or district. The
 * caller passes selectStatus, from 0 to 3, and the parent region id. onCreate sets the title for
 * that level, attaches an adapter over an empty list and then requests the level's entries, which
 * AddressTypeTaskCallback receives along with this screen. Row taps go to
 * AddressTypeItemClickListener.
 */
package com.dalmevex.art.business.account.order;

import android.os.Bundle;
import android.widget.ListView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AddressTypeModel;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressTypeActivity extends ArtCommonActivity {
	private ListView listView;
	List<AddressTypeModel> addressList;
	AddressTypeAdapter	adapter;
	int selectStatus;
	private int regionId;
	
	void loadAddresses(int selectStatus) {
		showLoading();
		SHttpTask task = new SHttpTask(this);
		// Levels 1 to 3 add the parent id to the query. A selectStatus outside 0 to 3 leaves the
		// task's tag unset.
		switch (selectStatus) {
		case 0:
			task.setTag("http://www.shop.example/app/findCountry");
			break;
		case 1:
			task.setTag("http://www.shop.example/app/findProvince?countryId="+ regionId);
			break;
		case 2:
			task.setTag("http://www.shop.example/app/findCityByProvinceId?provinceId="+ regionId);
			break;
		case 3:
			task.setTag("http://www.shop.example/app/findTownByCityId?cityId="+ regionId);
			break;
		}
		task.setTargetClass(AddressTypeModel.class);
		task.setCachePolicy(RequestMode.DISABLE);
		task.setListener(new AddressTypeTaskCallback(this));
		task.execute();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_address_type);
		selectStatus = this.getIntent().getIntExtra("selectStatus", 0);
		// Without an "id" extra, regionId is -1. Level 0 never sends it, but levels 1 to 3 would
		// put -1 into the query.
		regionId = this.getIntent().getIntExtra("id", -1);
		switch (selectStatus) {
		case 0:
			setTitleText("选择国家");
			break;
		case 1:
			setTitleText("选择省份");
			break;
		case 2:
			setTitleText("选择城市");
			break;
		case 3:
			setTitleText("选择县/区");
			break;
		}
		
		listView = (ListView) findViewById(R.id.listView);
		addressList = new ArrayList<AddressTypeModel>();
		adapter = new AddressTypeAdapter(this, this, addressList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		loadAddresses(selectStatus);
		
		listView.setOnItemClickListener(new AddressTypeItemClickListener(this));
	}
}
