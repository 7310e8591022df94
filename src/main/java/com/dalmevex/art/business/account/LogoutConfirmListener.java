/*
 * Logs out by clearing the UserInfoModel singleton and resetting the application's default address
 * to null. It then broadcasts an "EXIT_LOGIN" intent from the fragment's activity.
 */
package com.dalmevex.art.business.account;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.data.UserInfoModel;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	
	final LogoutClickListener listener;

	LogoutConfirmListener(LogoutClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserInfoModel.getInstance().clear();
		ArtApplication.getInstance().setDefaultAddress(null);
		Intent intent = new Intent("EXIT_LOGIN");
		// getActivity() is null once the fragment is detached, so this send needs the fragment to
		// still be attached.
		listener.fragment.getActivity().sendBroadcast(intent);
		
	}
	
	
}
