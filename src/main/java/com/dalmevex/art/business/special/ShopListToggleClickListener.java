/*
 * Opens or closes the shop list activity's sliding menu on each click by calling toggle on its
 * slidingMenu field.
 */
package com.dalmevex.art.business.special;

import android.view.View;

class ShopListToggleClickListener implements View.OnClickListener {
	final ShopListActivity activity;
	
	ShopListToggleClickListener(ShopListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.slidingMenu.toggle();
	}

}
