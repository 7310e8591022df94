/*
 * Builds the new-version prompt dialog. create() inflates the update layout and fills its message
 * and both button labels from the builder's inherited fields. It also hands each button a listener
 * that receives both the builder and the dialog. Those fields are read once, inside create(), so
 * they must be set before it is called; later changes do not reach a dialog already built.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalmevex.art.R;

/**
 * 新版本提示对话框（布局 alertdialog_update_layout：message、positiveButton、negativeButton）。
 */
public class UpdaeVersionDialog {

	public static class Builder extends ArtCustomDialog.Builder {

		public Builder(Context context) {
			super(context);
		}

		@Override
		public ArtCustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ArtCustomDialog dialog = new ArtCustomDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.alertdialog_update_layout, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			((TextView) layout.findViewById(R.id.message)).setText(message);
			Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
			positiveButton.setText(positiveButtonText);
			positiveButton.setOnClickListener(new DialogPositiveClickListener(this, dialog));
			Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
			negativeButton.setText(negativeButtonText);
			negativeButton.setOnClickListener(new DialogNegativeClickListener(this, dialog));
			// Not cancelable, so the back key and taps outside the dialog cannot dismiss it.
			dialog.setCancelable(false);
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
