/*
 * Single-method callback through which a caller is told an action happened.
 */
package com.dalmevex.art.common;

public interface ActionCallback {

	void onAction();
	
}
