/*
 * Shows an alert dialog asking the user to confirm logging out.
 */
package com.dalmevex.art.business.account;

import android.app.AlertDialog;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
	
	final AccountFragment fragment;

	LogoutClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		// The positive slot holds the cancel label with DismissDialogListener, and the negative
		// slot holds the confirm label with LogoutConfirmListener.
		builder.setTitle("提示")  
			   .setMessage("确定退出登录?")  
			   .setPositiveButton("取消", new DismissDialogListener(this))  
			   .setNegativeButton("确定", new LogoutConfirmListener(this));
		builder.create().show();
	}
	
	
}
