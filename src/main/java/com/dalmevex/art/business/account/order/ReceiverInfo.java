/*
 * Shows a receiver's name, address and phone in a LinearLayout built from an inflated layout; the
 * child views are looked up once inflation ends, then filled by setData.
 */
package com.dalmevex.art.business.account.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevex.art.R;

/**
 * 用户收货信息
 *
 */
public class ReceiverInfo extends LinearLayout {
	
	private TextView tvReceiverAddress;
	private TextView tvReceiverName;
	private TextView tvReceiverPhone;
	private TextView tvReceiverTel;
	
	public ReceiverInfo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ReceiverInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReceiverInfo(Context context) {
		super(context);
	}
	
	/**
	 * Children exist only after inflation, so lookups happen here, not in the constructors.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tvReceiverAddress = (TextView)findViewById(R.id.tvReceiverAddress);
		tvReceiverName = (TextView)findViewById(R.id.tvReceiverName);
		tvReceiverPhone = (TextView)findViewById(R.id.tvReceiverPhone);
		tvReceiverTel = (TextView)findViewById(R.id.tvReceiverTel);
	}
	
	/**
	 * Needs onFinishInflate to have run first; arguments go in the order name, address, phone.
	 */
	public void setData(String name,String address,String phone){
		tvReceiverAddress.setText(address);
		tvReceiverName.setText(name);
		tvReceiverPhone.setText(phone);
	}
}
