/*
 * Mutable state shared by one EmojiTextWatcher's callbacks: the skip flag, the caret before the
 * edit and the prior text.
 */
package com.dalmevex.art.common;

class EmojiWatcherState {

	EmojiWatcherState(EmojiFilter.TextChangedListener listener) {
		this.listener = listener;
	}

	final EmojiFilter.TextChangedListener listener;
	public boolean ignoreChange;
	public int selectionStart;
	public String lastText;
}
