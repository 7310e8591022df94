package com.dalmevex.art.common;

/**
 * Receives the LoginState chosen when a selection is made.
 */
public interface SelectionListener {

	public void onSelected(LoginState state);
	
}
