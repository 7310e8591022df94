package com.dalmevex.art.common;

import android.content.Context;
import android.widget.EditText;

/**
 * Keeps emoji out of an EditText: attachTo adds a watcher that undoes any insert containing one.
 */
public class EmojiFilter {

	/**
	 * True when the text holds no emoji (pictographs U+1F000-U+1FAFF, symbols and dingbats
	 * U+2300-U+23FF, U+2600-U+27BF, U+2B00-U+2BFF, the emoji variation selector and joiner).
	 */
	public static boolean isEmojiFree(String text) {
		for (int i = 0; i < text.length();) {
			int cp = text.codePointAt(i);
			if ((cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2300 && cp <= 0x23FF)
					|| (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
					|| cp == 0xFE0F || cp == 0x200D) {
				return false;
			}
			i += Character.charCount(cp);
		}
		return true;
	}

	public static class TextChangedListener {
		Context context;

		public TextChangedListener(Context context) {
			this.context = context;
		}

		public void attachTo(EditText editText) {
			editText.addTextChangedListener(new EmojiTextWatcher(this, new EmojiWatcherState(this), editText));
		}
	}
}
