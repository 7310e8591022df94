/*
 * Builds a two-button message dialog through a fluent builder. The setters only store text and
 * listeners. create inflates the layout, fills in the message, and wires each button whose
 * listener was given while hiding the other. It then returns the dialog without showing it.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalmevex.art.R;

/**
 * 自定义对话框（样式 R.style.Dialog）。Builder 生成带一段文字和 确定/取消 两个按钮的对话框
 * （布局 alertdialog_normal_layout：message、positiveButton、negativeButton）。
 */
public class ArtCustomDialog extends android.app.Dialog {

	public ArtCustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		Context context;
		String message;
		String positiveButtonText;
		String negativeButtonText;
		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = text;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * A button without a listener is hidden.
		 */
		public ArtCustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The Dialog style is applied through the constructor's theme argument.
			ArtCustomDialog dialog = new ArtCustomDialog(context, R.style.Dialog);
			// The layout is inflated without a parent, so the root's XML layout params are
			// dropped; wrap-content params are supplied when it is added.
			View layout = inflater.inflate(R.layout.alertdialog_normal_layout, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			((TextView) layout.findViewById(R.id.message)).setText(message);
			Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
			// Visibility depends on the listener, not the text: a button with text but a null
			// listener is hidden, and one with a listener but null text shows with no label.
			if (positiveListener != null) {
				positiveButton.setText(positiveButtonText);
				// The handler is built with this builder and the new dialog.
				positiveButton.setOnClickListener(new CustomDialogPositiveListener(this, dialog));
			} else {
				positiveButton.setVisibility(View.GONE);
			}
			Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
			if (negativeListener != null) {
				negativeButton.setText(negativeButtonText);
				negativeButton.setOnClickListener(new CustomDialogNegativeListener(this, dialog));
			} else {
				negativeButton.setVisibility(View.GONE);
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
