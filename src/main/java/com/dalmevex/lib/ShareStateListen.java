/*
 * Callbacks made when sharing first starts and on each completion.
 */
package com.dalmevex.lib;

public interface ShareStateListen {
	public void shareStart();
	public void shareSucess();
}
