/*
 * Plain dialog that adds nothing beyond a platform Dialog built from the given context.
 */
package com.dalmevex.art.common;

import android.app.Dialog;
import android.content.Context;

public class CheckPayPasswordDialog extends Dialog {

	public CheckPayPasswordDialog(Context context) {
		super(context);
	}

}
