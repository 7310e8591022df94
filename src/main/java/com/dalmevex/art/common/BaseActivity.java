package com.dalmevex.art.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Base of every screen: a support FragmentActivity with a modal progress dialog, alert dialogs
 * and keyboard hiding.
 */
public class BaseActivity extends FragmentActivity {

	int requestCode;

	private ProgressDialog progressDialog;

	/**
	 * Called when the user cancels the progress dialog; empty by default.
	 */
	protected void onDialogCancel() {
	}

	/**
	 * Shows a modal progress dialog with the message, such as "请稍候". Back cancels it, and the
	 * search key is swallowed.
	 */
	public void showProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new DialogCancelListener(this));
			progressDialog.setOnKeyListener(new SearchKeyListener(this));
		}
		progressDialog.setMessage(message);
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	/**
	 * Dismisses the progress dialog, if it shows.
	 */
	public void hideLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * An alert with one OK button that only closes it.
	 */
	public void showAlert(String title, String message) {
		if (isFinishing()) {
			return;
		}
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton("确定", new DismissButtonListener(this)).show();
	}

	/**
	 * An alert whose OK button runs the listener.
	 */
	public void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
		if (isFinishing()) {
			return;
		}
		new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
				.setPositiveButton("确定", listener).show();
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);		
		
		int value = getWindow().getAttributes().softInputMode;
		
		// Skipped when the window asks for a hidden keyboard or nothing has focus, since hiding
		// needs the focused view's window token.
		if(value != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null){
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
