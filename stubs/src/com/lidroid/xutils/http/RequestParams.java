/* Stand-in for xUtils 2 (com.lidroid.xutils), its HTTP upload part: the body parameters of a request. Text alone
 * makes a form (application/x-www-form-urlencoded); with a file or a bitmap (sent as a JPEG file)
 * it is multipart/form-data. */
package com.lidroid.xutils.http;

import android.graphics.Bitmap;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Parameters keep their insertion order, and getEntity builds a new body on each call. One file or
 * bitmap switches every parameter to multipart, and a bitmap is compressed to JPEG at quality 90
 * and named after its parameter.
 */
public class RequestParams {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	private final List<Object[]> bodyParams = new ArrayList<Object[]>();
	private boolean hasFile;

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new Object[] { name, value });
	}

	public void addBodyParameter(String name, File file) {
		bodyParams.add(new Object[] { name, file });
		hasFile = true;
	}

	public void addBodyParameter(String name, Bitmap bitmap) {
		bodyParams.add(new Object[] { name, bitmap });
		hasFile = true;
	}

	public HttpEntity getEntity() {
		if (!hasFile) {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (Object[] param : bodyParams) {
				pairs.add(new BasicNameValuePair((String) param[0], (String) param[1]));
			}
			return new UrlEncodedFormEntity(pairs, UTF_8);
		}
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(UTF_8);
		for (Object[] param : bodyParams) {
			if (param[1] instanceof File) {
				builder.addBinaryBody((String) param[0], (File) param[1]);
			} else if (param[1] instanceof Bitmap) {
				ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
				((Bitmap) param[1]).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
				builder.addBinaryBody((String) param[0], jpeg.toByteArray(), ContentType.create("image/jpeg"),
						param[0] + ".jpg");
			} else {
				builder.addTextBody((String) param[0], (String) param[1], ContentType.create("text/plain", UTF_8));
			}
		}
		return builder.build();
	}
}
