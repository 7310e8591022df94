/*
 * Callback the set-pay-password reply handler calls with true once the server accepts the new
 * password.
 */
package com.dalmevex.art.common;

public interface SetPayPasswordCallback {
	void checkPasswordFinish(boolean result);
}
