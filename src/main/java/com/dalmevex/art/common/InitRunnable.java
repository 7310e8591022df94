/*
 * Runnable that calls the fragment's onInit hook when run.
 */
package com.dalmevex.art.common;

class InitRunnable  implements Runnable{
	
	final EmptyStateFragment fragment;
	InitRunnable(EmptyStateFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.onInit();
	}
}
