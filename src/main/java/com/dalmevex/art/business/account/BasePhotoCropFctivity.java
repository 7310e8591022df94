package com.dalmevex.art.business.account;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalmevex.art.common.ArtCommonFragment;

import org.hybridsquad.android.library.CropHandler;
import org.hybridsquad.android.library.CropHelper;

/**
 * ArtCommonFragment that receives a picked or taken picture through CropHelper; subclasses give the
 * CropParams and take the picture in onPhotoCropped.
 */
public abstract class BasePhotoCropFctivity extends ArtCommonFragment implements CropHandler {

	@Override
	public void onCropFailed(String str) {
		
	}

	@Override
	public void onCropCancel() {
		
	}

	@Override
	public Fragment getCropFragment() {
		return this;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CropHelper.handleResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		if (getCropParams() != null) CropHelper.clearCachedCropFile(getCropParams().uri);
		super.onDestroy();
	}
}
