/* Stand-in for the Umeng share and third-party sign-in SDK: no real share or sign-in happens; a failed request. */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

	public SocializeException(String message) {
		super(message);
	}
}
