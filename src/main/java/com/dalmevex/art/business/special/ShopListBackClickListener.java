/*
 * Closes the shop list activity when its back control is clicked, whatever view fired the click.
 */
package com.dalmevex.art.business.special;

import android.view.View;

class ShopListBackClickListener implements View.OnClickListener {
	
	final ShopListActivity activity;
	
	ShopListBackClickListener(ShopListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
