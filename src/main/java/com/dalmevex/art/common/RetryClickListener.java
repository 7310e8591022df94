package com.dalmevex.art.common;

import android.view.View;

/**
 * Forwards any click on its view to the stored RetryListener's retry; that listener must be
 * non-null.
 */
class RetryClickListener implements View.OnClickListener{

	final EmptyStateFragment fragment;
	private final RetryListener listener;
	
	RetryClickListener(EmptyStateFragment fragment, RetryListener listener){
		this.fragment = fragment;
		this.listener = listener;
	}
	@Override
	public void onClick(View v) {
		listener.retry();
	}
}
