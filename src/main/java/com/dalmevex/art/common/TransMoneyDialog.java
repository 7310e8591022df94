/*
 * Plain Dialog subclass that adds nothing beyond the context constructor.
 */
package com.dalmevex.art.common;

import android.app.Dialog;
import android.content.Context;

public class TransMoneyDialog extends Dialog {
	public TransMoneyDialog(Context context) {
		super(context);
	}
}
