package com.dalmevex.art.business.account;

import android.content.Intent;
import android.view.View;

import com.dalmevex.art.business.photo.SelectMainActivity;

/**
 * Album option of the avatar dialog. It opens SelectMainActivity, and its result returns under
 * request code 127.
 */
class PhotoSelectClickListener implements View.OnClickListener {
	
	final AvatarClickListener listener;

	PhotoSelectClickListener(AvatarClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(listener.fragment.context5, SelectMainActivity.class);
		listener.fragment.startActivityForResult(intent, 127);
	}
	
	
}
