/*
 * Search button handler: it hides the keyboard, then loads search results with false.
 */
package com.dalmevex.art.business.home;

import android.view.View;

class StoreSearchClickListener implements View.OnClickListener {
	final StoreSearchActivity owner;
	
	StoreSearchClickListener(StoreSearchActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View arg0) {
		owner.hideKeyboard();
		owner.loadSearchResults(false);
	}
}
