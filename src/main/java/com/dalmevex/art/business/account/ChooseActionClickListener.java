package com.dalmevex.art.business.account;

import android.content.Intent;
import android.view.View;

import org.hybridsquad.android.library.CropHelper;

/**
 * Camera option of the avatar dialog. Its result returns under request code 128.
 */
class ChooseActionClickListener implements View.OnClickListener {
	
	final AvatarClickListener listener;

	ChooseActionClickListener(AvatarClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) { 
		Intent openAlbumIntent = CropHelper.buildCaptureIntent(listener.fragment.cropParams.uri);
		listener.fragment.startActivityForResult(openAlbumIntent, 128);
	}
	
	
}
