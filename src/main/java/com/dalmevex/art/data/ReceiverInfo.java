/*
 * Shows a receiver's name, phone and address in a LinearLayout whose child TextViews come from
 * XML. onFinishInflate finds the children by id, so setData works only after the layout has been
 * inflated. Called earlier, the fields are still null and setText throws a NullPointerException.
 */
package com.dalmevex.art.data;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevex.art.R;

public class ReceiverInfo extends LinearLayout {
	private TextView tvReceiverName ;
	private TextView tvReceiverPhone ;
	private TextView tvReceiverAddress;
	private TextView tvReceiverTel ;
	/**
	 * The three constructors cover creation from code and from XML, with or without a default
	 * style attribute.
	 */
	public ReceiverInfo(Context context) {
		super(context);
	}
	public ReceiverInfo(Context context , AttributeSet attrs) {
		super(context, attrs);
	}
	public ReceiverInfo(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// findViewById returns null when the inflated layout lacks that id, and the failure would
		// only surface later in setData.
		tvReceiverAddress = (TextView) findViewById(R.id.tvReceiverAddress) ;
		tvReceiverName = (TextView) findViewById(R.id.tvReceiverName) ;
		tvReceiverPhone = (TextView) findViewById(R.id.tvReceiverPhone) ;
		tvReceiverTel = (TextView) findViewById(R.id.tvReceiverTel) ;
	}
	
	/**
	 * The mobile number goes to tvReceiverPhone, and tvReceiverTel keeps whatever text the layout
	 * gave it.
	 */
	public void setData(String name , String address , String mobile){
		tvReceiverAddress.setText(address);
		tvReceiverName.setText(name);
		tvReceiverPhone.setText(mobile);
	}
}
