package com.dalmevex.art.business.art;

/**
 * The object that ArtNewDetailActivity's story page reaches as "myObj"; it exposes no methods.
 */
class JavaScriptObject {

	final ArtNewDetailActivity activity;

	JavaScriptObject(ArtNewDetailActivity activity) {
		this.activity = activity;
	}
}
