/*
 * Declares one no-argument callback, onTimeout, for handling a request that timed out.
 */
package com.dalmevex.art.core.net;

public interface AsyncHttpResponseListener {

	public abstract void onTimeout();

}
