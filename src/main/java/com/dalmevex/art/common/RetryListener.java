/*
 * Action run when the user taps an empty area set up by showEmpty.
 */
package com.dalmevex.art.common;

public interface RetryListener {
	
	public void retry();
	
}
