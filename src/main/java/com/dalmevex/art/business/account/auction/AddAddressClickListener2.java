/*
 * Forwards every click to the address activity's submit(), whichever view was clicked.
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;

class AddAddressClickListener2 implements View.OnClickListener
{
	final AddAddressActivity activity;

	AddAddressClickListener2(AddAddressActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		this.activity.submit();
	}
}
