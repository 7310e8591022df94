/*
 * Makes loopj RequestParams Serializable, with serialVersionUID fixed at 1.
 */
package com.dalmevex.art.common;

import com.loopj.android.http.RequestParams;

import java.io.Serializable;

public class ArtRequestParams extends RequestParams implements Serializable {
	private static final long serialVersionUID = 1L;
	
}
