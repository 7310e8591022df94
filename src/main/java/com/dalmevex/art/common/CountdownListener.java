/*
 * Callbacks a countdown uses to report that it reached its end or hit five minutes left.
 */
package com.dalmevex.art.common;

public interface CountdownListener {

	public void onFinished();
	
	public void onFiveMinutesLeft();
	
}
