/*
 * Shows a short Toast with the given text in the given context.
 */
package com.dalmevex.lib;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时提示
 */
public class ToastUtil {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

}
