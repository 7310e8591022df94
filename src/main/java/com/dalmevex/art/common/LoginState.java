package com.dalmevex.art.common;

public enum LoginState{
	/**
	 * The login state every login callback receives (AccountState is the same enum under its old name).
	 */
	LOGINED, AFTERLOGIN, UNLOGINED;
}
