/*
 * Click handler that does nothing; it can be set on a view of ArtNewDetailActivity so taps there
 * have no effect.
 */
package com.dalmevex.art.business.art;

import android.view.View;

class NoopClickListener implements View.OnClickListener {

	final ArtNewDetailActivity activity;
	
	NoopClickListener(ArtNewDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	}

}
