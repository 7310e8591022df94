/*
 * Rejects emoji typed into an EditText. Before each change it saves the caret and text, and after
 * the change it checks the inserted characters with EmojiFilter.isEmojiFree. When they are not
 * emoji-free, it puts back the saved text and caret and shows a toast using the listener's
 * context. The shared state's ignoreChange flag makes the watcher skip the change event caused by
 * its own setText.
 */
package com.dalmevex.art.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

class EmojiTextWatcher implements TextWatcher {

	EmojiTextWatcher(EmojiFilter.TextChangedListener listener,
			EmojiWatcherState state, EditText editText) {
		this.listener = listener;
		this.state = state;
		this.editText = editText;
	}

	private final EmojiWatcherState state;
	private final EditText editText;
	final EmojiFilter.TextChangedListener listener;

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (!state.ignoreChange) {
			// Treats the caret before the edit as where the new characters begin.
			state.selectionStart = editText.getSelectionEnd();
			state.lastText = s.toString();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!state.ignoreChange) {
			if (count != 0) {
				System.out.println(count);
				CharSequence cs = null;
				// If the range from the saved caret runs past the new text, subSequence throws, cs
				// stays null and the change is accepted.
				try {
					cs = s.subSequence(state.selectionStart,
							state.selectionStart + count);
				} catch (Exception e) {
				}
				if (cs != null && !EmojiFilter.isEmojiFree(cs.toString())) {
					// The flag is set before setText because setText calls this watcher again. The
					// next onTextChanged clears the flag at the else branch, and beforeTextChanged
					// skips its snapshot while the flag is set.
					state.ignoreChange = true;
					editText.setText(state.lastText);
					editText.invalidate();
					editText.setSelection(state.selectionStart);

					Toast.makeText(listener.context, "不支持表情输入",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			state.ignoreChange = false;
		}
	}

}
