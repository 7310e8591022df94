package com.dalmevex.art.common;

/**
 * Receives the LoginState after a login check (ArtCommonActivity.requireLogin).
 */
public interface SelectionListener {

	public void onStateChanged(LoginState state);
	
}
