/*
 * Builds a dialog that asks for the pay password and checks it with a server POST. showDialog must
 * run first: it creates the dialog and binds passwordInput, which checkPayPassword reads and which
 * is null until then. The confirm button calls checkPayPassword, which sends the user id and the
 * trimmed input. CheckPayPasswordTaskListener then reads the reply, calling the callback with true
 * and dismissing on success.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dalmevex.art.R;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;

public class CheckPayPasswordDialog2 {
	Context context;
	ArtCustomDialog dialog;
	PayPasswordCheckCallback callback;
	private EditText passwordInput;

	public CheckPayPasswordDialog2(Context context,
			PayPasswordCheckCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * Nothing is sent when the trimmed input is empty or no user is logged in, and in both cases
	 * the dialog stays open with no message.
	 */
	final void checkPayPassword() {
		if (passwordInput.getText().toString().trim() != null
				&& !passwordInput.getText().toString().trim().equals("")) {
			SHttpTask task = new SHttpTask(context);
			if (UserInfoModel.getInstance().isLogin()) {
				task.setUrl("https://www.shop.example/app/checkPayPassword");
				task.setEntity(new FormEntity("userId","" + UserInfoModel.getInstance().getId(), "payPassword",passwordInput.getText().toString().trim()));
				task.setMethod("POST");
				task.setListener(new CheckPayPasswordTaskListener(this));
				task.execute();
			}
		}
	}

	public ArtCustomDialog showDialog() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// instantiate the dialog with the custom Theme
		dialog = new ArtCustomDialog(context, R.style.Dialog);
		View layout = inflater.inflate(R.layout.check_paypassword, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		((Button) layout.findViewById(R.id.btnCancel))
				.setOnClickListener(new CheckPayPasswordCancelListener(this));
		((Button) layout.findViewById(R.id.btnConfirm))
				.setOnClickListener(new CheckPayPasswordConfirmListener(this));
		passwordInput = (EditText) layout.findViewById(R.id.etPassword);
		dialog.setContentView(layout);
		return dialog;
	}

}
