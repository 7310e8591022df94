/* Stand-in for the hybridsquad crop helper (org.hybridsquad.android.library): the fragment that asks for a
 * picture and gets it back through CropHelper.handleResult. */
package org.hybridsquad.android.library;

import android.net.Uri;
import android.support.v4.app.Fragment;

public interface CropHandler {

	/** The picture is ready at uri (the CropParams' uri). */
	void onPhotoCropped(Uri uri);

	void onCropCancel();

	void onCropFailed(String message);

	CropParams getCropParams();

	/** The fragment that starts the crop step and receives its result. */
	Fragment getCropFragment();
}
