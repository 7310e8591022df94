package com.dalmevex.art.core.util;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * A form body (application/x-www-form-urlencoded, UTF-8), read as a stream whose available() is
 * its whole length.
 */
public class FormEntity extends ByteArrayInputStream {

	public FormEntity(List<? extends NameValuePair> pairs) {
		super(URLEncodedUtils.format(pairs, "UTF-8").getBytes());
	}

	/**
	 * @param keyValues name, value, name, value ...
	 */
	public FormEntity(String... keyValues) {
		this(pairs(keyValues));
	}

	private static List<NameValuePair> pairs(String... keyValues) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			pairs.add(new BasicNameValuePair(keyValues[i], keyValues[i + 1]));
		}
		return pairs;
	}
}
