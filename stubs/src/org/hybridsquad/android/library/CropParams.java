/* Stand-in for the hybridsquad crop helper (org.hybridsquad.android.library): where the taken or
 * picked picture is kept: uri, a file on external storage. */
package org.hybridsquad.android.library;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class CropParams {

	public Uri uri;

	public CropParams() {
		uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop_" + System.currentTimeMillis() + ".jpg"));
	}
}
