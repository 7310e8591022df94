/*
 * Builds a dialog for choosing a pay password, with an entry field and a confirmation field, and
 * sends the new password to the server. showDialog must be called first, since it creates the
 * dialog and binds both fields that submitPayPassword reads. The confirm button runs
 * submitPayPassword, and SetPayPasswordTaskListener then handles the reply, storing the new state
 * on the user and calling the callback on success.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dalmevex.art.R;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;

public class SetPayPasswordDialog {
	Context context;
	ArtCustomDialog dialog;
	SetPayPasswordCallback callback;
	EditText passwordInput;
	private EditText confirmInput;

	public SetPayPasswordDialog(Context context, SetPayPasswordCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * Checks run in order: an empty first field gets the empty-password toast, then an empty or
	 * different confirmation gets the mismatch toast; for example "1234" against "1243" shows the
	 * mismatch toast and sends no request.
	 */
	final void submitPayPassword() {
		if (passwordInput.getText().toString().trim() != null
				&& !passwordInput.getText().toString().trim().equals("")) {
			if (passwordInput.getText().toString().trim() != null
					&& !passwordInput.getText().toString().trim().equals("")
					&& confirmInput.toString().trim() != null
					&& !confirmInput.getText().toString().trim().equals("")
					&& passwordInput.getText().toString().trim()
							.equals(confirmInput.getText().toString().trim())) {
				SHttpTask task = new SHttpTask(context);
				// When no user is logged in, nothing is sent and no message is shown.
				if (UserInfoModel.getInstance().isLogin()) {
					task.setUrl("https://www.shop.example/app/userPaymentPass");
					task.setEntity(new FormEntity("userId", UserInfoModel
							.getInstance().getId() + "", "payPass",
							passwordInput.getText().toString().trim()));
					task.setMethod("POST");
					task.setListener(new SetPayPasswordTaskListener(this));
					task.execute();
				}
			} else {
				Toast.makeText(context, "输入的密码不一致", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(context, "输入的密码不能为空", Toast.LENGTH_SHORT).show();
		}
	}

	public ArtCustomDialog showDialog() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// instantiate the dialog with the custom Theme
		dialog = new ArtCustomDialog(context, R.style.Dialog);
		View layout = inflater.inflate(R.layout.check_set_paypassword, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		((Button) layout.findViewById(R.id.btnCancel))
				.setOnClickListener(new SetPayPasswordCancelListener(this));
		((Button) layout.findViewById(R.id.btnConfirm))
				.setOnClickListener(new SetPayPasswordConfirmListener(this));
		passwordInput = (EditText) layout.findViewById(R.id.etPassword);
		confirmInput = (EditText) layout.findViewById(R.id.et_comfire_Password);
		dialog.setContentView(layout);
		return dialog;
	}
}
