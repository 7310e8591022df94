package com.dalmevex.art.business.account;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.dalmevex.art.common.EmptyStateFragment;

import org.hybridsquad.android.library.CropHandler;
import org.hybridsquad.android.library.CropHelper;
import org.hybridsquad.android.library.CropParams;

/**
 * Fragment whose CropHandler callbacks are left empty; getCropFragment() hands back this same fragment.
 */
public class PayFragment extends EmptyStateFragment implements CropHandler {

	@Override
	public void onCropFailed(String str) {
		
	}

	@Override
	public void onPhotoCropped(Uri uri) {
		
	}

	@Override
	public Fragment getCropFragment() {
		return this;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The superclass handler runs first, then the same codes and data go to CropHelper.handleResult with this
		// fragment.
		super.onActivityResult(requestCode, resultCode, data);
        CropHelper.handleResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// getCropParams() here always returns null, so this call is skipped before super.onDestroy() runs.
		if (getCropParams() != null) CropHelper.clearCachedCropFile(getCropParams().uri);
		super.onDestroy();
	}

	@Override
	public CropParams getCropParams() {
		return null;
	}

	@Override
	public void onCropCancel() {
		
	}
}
