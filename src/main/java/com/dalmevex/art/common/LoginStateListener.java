package com.dalmevex.art.common;

public abstract interface LoginStateListener{
	/**
	 * Takes LoginState, whereas LoginStateWatcher has the same shape but takes AccountState.
	 */
	public abstract void onStateChanged(LoginState state);
}
