/*
 * Wraps chat text in a SpannableString for display; a null text gives an empty span, never null.
 */
package com.dalmevex.art.core.util;

import android.content.Context;
import android.text.SpannableString;

/**
 * 聊天文字转成可显示的 Spannable（没有表情图片资源，文字原样显示）
 */
public class TextSpanUtils {

	public static CharSequence toSpannable(Context context, String text) {
		return new SpannableString(text == null ? "" : text);
	}

}
