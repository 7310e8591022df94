/*
 * Callback that the pay-password check reply handler calls with true after a successful check.
 */
package com.dalmevex.art.common;

public interface PayPasswordCheckCallback {
	void checkPasswordFinish(boolean result);
}
