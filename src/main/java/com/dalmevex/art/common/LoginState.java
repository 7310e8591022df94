package com.dalmevex.art.common;

public enum LoginState{
	/**
	 * Same constants as AccountState, but a distinct type, so values don't convert between them.
	 */
	LOGINED, AFTERLOGIN, UNLOGINED;
}
