/*
 * Routes taps on the order list's rows to selection screens, both started for a result: the
 * contact row opens SelectAddressActivity and the pay-type row opens SelectTransActivity. Taps on
 * header and detail rows do nothing.
 */
package com.dalmevex.art.business.shoppingcart;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevex.art.business.account.auction.SelectAddressActivity;
import com.dalmevex.art.business.account.order.SelectTransActivity;

class SectionItemClickListener implements AdapterView.OnItemClickListener {

	final ShoppingOrderActivity activity;

	SectionItemClickListener(ShoppingOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The cast assumes the list's adapter returns a SectionType for each position, as
		// ShoppingOrderAdapter.getItem does.
		SectionType t = (SectionType) activity.listView
				.getAdapter().getItem(position);

		if (t == SectionType.SectionTypeContact) {
			// 联系人，跳转到收货地址
			// 选择收货地址
			Intent intent = new Intent(activity, SelectAddressActivity.class);
			activity.startActivityForResult(intent, 1010);

		} else if (t == SectionType.SectionTypePayType) {
			// 支付方式
			Intent intent = new Intent(activity, SelectTransActivity.class);
			// The activity's result handling must match request codes 1010 and 1011 to tell the
			// address screen apart from this one.
			intent.putExtra("data", activity.logistic);
			intent.putExtra("payType", activity.defaultMode);
			activity.startActivityForResult(intent, 1011);
		}
	}

}
