/*
 * Callback that receives the new LoginState when an implementer is notified.
 */
package com.dalmevex.art.common;

public abstract interface LoginStateListener{
	public abstract void onStateChanged(LoginState state);
}
