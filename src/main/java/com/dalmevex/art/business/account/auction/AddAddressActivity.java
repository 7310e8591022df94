/*
 * Lets the user create a shipping address or edit an existing one. onCreate reads the "isEdit"
 * extra and either takes an AddressModel from the intent bundle or builds a new one, then
 * initViews binds the fields. Region picking is a cascade of country, province, city and
 * county/town: each select method opens SelectAddressTypeActivity with a level (selectStatus 0 to
 * 3) and the parent id. onActivityResult stores the pick and resets every lower level. submit
 * checks that the form is complete and sends the model to the server through SHttpTask, with the
 * response going to a task callback.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevex.art.R;
import com.dalmevex.art.business.account.order.SelectAddressTypeActivity;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AddressModel;
import com.dalmevex.art.data.AddressTypeModel;
import com.dalmevex.art.data.UserInfoModel;

/**
 * 添加/修改地址Activity
 * 
 */
public class AddAddressActivity extends ArtCommonActivity {

	private EditText receiverNameInput;
	private EditText addressInput;
	private EditText phoneInput;
	private TextView provinceView;
	private TextView cityView;
	private TextView countyTownView;
	private TextView countryView;
	/**
	 * Set once in onCreate from the intent; it decides whether a save calls the update request or
	 * the add request.
	 */
	private boolean isEdit = false;
	/**
	 * Shared working copy of the address; a region id of 0 means that level is not chosen yet, and
	 * every check below relies on that.
	 */
	private AddressModel address;

	private void initViews() {

		addressInput = (EditText) findViewById(R.id.etAddress);
		phoneInput = (EditText) findViewById(R.id.etPhone);
		receiverNameInput = (EditText) findViewById(R.id.etReceiverName);
		provinceView = (TextView) findViewById(R.id.tvProvince);
		cityView = (TextView) findViewById(R.id.tvCity);
		countyTownView = (TextView) findViewById(R.id.tvCountown);
		countryView = (TextView) findViewById(R.id.tvCountry);

		// In edit mode a null value in the model keeps whatever text the field already holds
		// instead of clearing it.
		if (isEdit) {
			showAddress();
			addressInput.setText(address.getAddress() == null ? addressInput
					.getText().toString() : address.getAddress());
			phoneInput.setText(address.getMobilePhone() == null ? phoneInput
					.getText().toString() : address.getMobilePhone());
			receiverNameInput
					.setText(address.getReceiverName() == null ? receiverNameInput
							.getText().toString() : address.getReceiverName());

		}
		((LinearLayout) findViewById(R.id.chooseProvince))
				.setOnClickListener(new AddAddressClickListener(this));
		((LinearLayout) findViewById(R.id.chooseCity))
				.setOnClickListener(new AddAddressSaveClickListener(this));
		((LinearLayout) findViewById(R.id.chooseCounTown))
				.setOnClickListener(new AddAddressPrimaryClickListener(this));
		((LinearLayout) findViewById(R.id.chooseCountry))
				.setOnClickListener(new AddAddressSecondaryClickListener(this));
		((Button) findViewById(R.id.btnSave))
				.setOnClickListener(new AddAddressClickListener2(this));
	}

	/**
	 * 显示地址数据
	 */
	protected void showAddress() {
		// Called after each picker result, so levels reset to "" in the model also blank their
		// labels here.
		provinceView.setText(address.getProvinceName());
		cityView.setText(address.getCityName());
		countyTownView.setText(address.getCountyTownName());
		countryView.setText(address.getCountryName());
	}

	/**
	 * 保存地址：编辑时修改，否则新增
	 */
	protected void submit() {
		// Both branches run the same completeness check and differ only in the request they send.
		if (isEdit) {
			updateAddress();
		} else {
			addAddress();
		}

	}

	/**
	 * 修改地址
	 */
	protected void updateAddress() {
		// All four region ids must be non-zero and the three trimmed text fields non-empty,
		// otherwise only a toast ("please fill in everything") is shown; for example, a user who
		// picked a country and a province still has cityId 0, so nothing is sent.
		if (address.getCityId() != 0
				&& address.getCountryId() != 0
				&& address.getProvinceId() != 0
				&& address.getCountyTownId() != 0
				&& addressInput.getText().toString().trim() != null
				&& !addressInput.getText().toString().trim().equals("")
				&& phoneInput.getText().toString().trim() != null
				&& !phoneInput.getText().toString().trim().equals("")
				&& receiverNameInput.getText().toString().trim() != null
				&& !receiverNameInput.getText().toString().trim().equals("")) {
			// The trimmed input is copied into the model first, because the request parameters are
			// built from the model and not from the views.
			address.setAddress(addressInput.getText().toString().trim());
			address.setMobilePhone(phoneInput.getText().toString().trim());
			address.setReceiverName(receiverNameInput.getText().toString()
					.trim());
			showProgressDialog("请稍候");
			SHttpTask httpTask = new SHttpTask(AddAddressActivity.this);
			StringBuilder sb = new StringBuilder();

			// The URL carries the user id, the user name passed through Uri.encode so spaces and
			// Chinese characters survive in the query, and then the model's own edit parameters.
			sb.append("http://www.gallery.example/app/updateUserAddress?userId=");
			sb.append(UserInfoModel.getInstance().getId());
			sb.append("&createName=");
			sb.append(Uri.encode(UserInfoModel.getInstance().getName()));
			sb.append(address.getEditRequestString());
			httpTask.setTag(sb.toString());
			Log.i("addaddress","this is url :"+httpTask.getTag());
			httpTask.setCachePolicy(RequestMode.DISABLE);
			// The response is handled by EditReceiverTaskCallback, which is given this activity.
			httpTask.setListener(new EditReceiverTaskCallback(this));
			httpTask.execute();
		} else {
			Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 添加地址
	 */
	protected void addAddress() {
		// Same rule as updateAddress, but the request uses getAddRequestString and
		// AddReceiverTaskCallback.
		if (address.getCityId() != 0
				&& address.getCountryId() != 0
				&& address.getProvinceId() != 0
				&& address.getCountyTownId() != 0
				&& addressInput.getText().toString().trim() != null
				&& !addressInput.getText().toString().trim().equals("")
				&& phoneInput.getText().toString().trim() != null
				&& !phoneInput.getText().toString().trim().equals("")
				&& receiverNameInput.getText().toString().trim() != null
				&& !receiverNameInput.getText().toString().trim().equals("")) {
			address.setAddress(addressInput.getText().toString().trim());
			address.setReceiverName(receiverNameInput.getText().toString()
					.trim());
			address.setMobilePhone(phoneInput.getText().toString().trim());
			showProgressDialog("请稍候");
			SHttpTask httpTask = new SHttpTask(AddAddressActivity.this);
			StringBuilder sb = new StringBuilder();

			sb.append("http://www.gallery.example/app/addUserAddress?userId=");
			sb.append(UserInfoModel.getInstance().getId());
			sb.append("&createName=");
			sb.append(Uri.encode(UserInfoModel.getInstance().getName()));
			sb.append(address.getAddRequestString());
			httpTask.setTag(sb.toString());
			httpTask.setCachePolicy(RequestMode.DISABLE);
			httpTask.setListener(new AddReceiverTaskCallback(this));
			httpTask.execute();
		} else {
			Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Country is the top level, so it needs no earlier pick and sends parent id 0, with request
	 * code 101.
	 */
	protected void selectCountry() {
		Intent i = new Intent(this, SelectAddressTypeActivity.class);
		// 选择区域
		i.putExtra("selectStatus", 0);
		// 选择国家时没有上级id
		i.putExtra("id", 0);
		startActivityForResult(i, 101);
	}

	/**
	 * A county/town can only be listed under a chosen city; its id is the parent, with request
	 * code 104.
	 */
	protected void selectCountyTown() {
		if (address.getCityId() == 0) {
			Toast.makeText(this, "请先选择城市", Toast.LENGTH_SHORT).show();
		} else {
			Intent i = new Intent(this, SelectAddressTypeActivity.class);
			// 选择区域
			i.putExtra("selectStatus", 3);
			// 选择者对象的id:当前是城市
			i.putExtra("id", address.getCityId());
			startActivityForResult(i, 104);
		}
	}

	/**
	 * Cities are listed under the chosen province, with request code 103.
	 */
	protected void selectCity() {
		if (address.getProvinceId() == 0) {
			Toast.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
		} else {
			Intent i = new Intent(this, SelectAddressTypeActivity.class);
			// 选择区域
			i.putExtra("selectStatus", 2);
			// 选择者对象的id:当前是省
			i.putExtra("id", address.getProvinceId());
			startActivityForResult(i, 103);
		}
	}

	/**
	 * Provinces are listed under the chosen country, with request code 102.
	 */
	protected void selectProvince() {
		if (address.getCountryId() == 0) {
			Toast.makeText(this, "请先选择国家", Toast.LENGTH_SHORT).show();
		} else {
			Intent i = new Intent(this, SelectAddressTypeActivity.class);
			// 选择区域
			i.putExtra("selectStatus", 1);
			// 选择者对象的id:当前是国家
			i.putExtra("id", address.getCountryId());
			startActivityForResult(i, 102);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the picker returns no intent, the model and the views stay as they are and super is
		// not called.
		if (data != null) {
			Bundle bundle = data.getBundleExtra("data");
			// The picked level comes back as an AddressTypeModel stored under "data" in a bundle
			// that is itself the "data" extra.
			AddressTypeModel type = (AddressTypeModel) bundle.get("data");
			// 当前选择国家
			if (resultCode == 101) {
				// Changing the country clears the names and ids of the province, city and county,
				// so a province from the old country cannot stay on the form; afterwards
				// selectCity asks for a province first because provinceId is 0 again.
				address.setCountryId(type.getId());
				address.setCountryName(type.getName());
				address.setCityName("");
				address.setProvinceName("");
				address.setCountyTownName("");
				address.setCountyTownId(0);
				address.setCityId(0);
				address.setProvinceId(0);
			}
			// 省份
			else if (requestCode == 102) {
				// A new province keeps the country and clears the city and county.
				address.setProvinceId(type.getId());
				address.setProvinceName(type.getName());
				provinceView.setText(type.getName());
				address.setCityName("");
				address.setCountyTownName("");
				address.setCountyTownId(0);
				address.setCityId(0);
			}
			// 城市
			else if (resultCode == 103) {
				// A new city clears only the county/town below it.
				address.setCityId(type.getId());
				address.setCityName(type.getName());
				cityView.setText(type.getName());
				address.setCountyTownName("");
				address.setCountyTownId(0);
			}
			// 区县
			else if (resultCode == 104) {
				// County/town is the last level, so nothing below it needs clearing.
				address.setCountyTownId(type.getId());
				address.setCountyTownName(type.getName());
				countyTownView.setText(type.getName());
			}
			showAddress();
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews, because findViewById needs it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		setTitleText("新增收货地址");
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		// 编辑地址
		if (isEdit) {
			// Edit mode expects the AddressModel in the bundle stored under the "data" extra.
			address = (AddressModel) getIntent().getBundleExtra("data").get(
					"data");
		} else {
			address = new AddressModel();
		}
		// Runs after address is assigned, because in edit mode initViews reads from it.
		initViews();
	}
}
