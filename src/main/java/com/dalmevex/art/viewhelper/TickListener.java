/*
 * Callback that RefreshHandler calls for each message it handles, including the message
 * DelayedResetTask sends after an auction's ended notice.
 */
package com.dalmevex.art.viewhelper;

public interface TickListener {

	void onTick();
}
