package com.dalmevex.art.core.util;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * The same form body as FormEntity, under the name Pay uses.
 */
public class FormInputStream extends FormEntity {

	public FormInputStream(List<NameValuePair> pairs) {
		super(pairs);
	}

	public FormInputStream(String... keyValues) {
		super(keyValues);
	}
}
