/*
 * Handles a click on the avatar. A logged-in user gets a ChooseImgDialog with two options; anyone
 * else is sent to LoginActivity.
 */
package com.dalmevex.art.business.account;

import android.content.Intent;
import android.view.View;

import com.dalmevex.art.common.ChooseImgDialog;
import com.dalmevex.art.data.UserInfoModel;

class AvatarClickListener implements View.OnClickListener {
	
	final AccountFragment fragment;

	AvatarClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if(UserInfoModel.getInstance().isLogin()) {
			ChooseImgDialog.Builder builder = new ChooseImgDialog.Builder(fragment.getActivity());
			// Both option listeners get this listener so they can reach its fragment for the
			// context and for startActivityForResult.
			builder.setCameraClickListener(new PhotoSelectClickListener(this));
			builder.setAlbumClickListener(new ChooseActionClickListener(this));
			builder.create().show();
		}
		else {
			// The login screen's result comes back to the fragment's onActivityResult under
			// request code 1100.
			Intent intent = new Intent(fragment.context5, LoginActivity.class);
			fragment.startActivityForResult(intent, 1100);
		}
	}
	
	
}
