/*
 * Opens a web view titled "简介" (introduction) that shows the artist's description. It does nothing
 * until the merchant info has loaded and contains a description.
 */
package com.dalmevex.art.business.art;

import android.view.View;

import com.dalmevex.art.navigation.IntentHelper;

class DescriptionClickListener implements View.OnClickListener {
	final ArtWorkDetailActivity activity;

	DescriptionClickListener(ArtWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.merchantInfo != null
				&& activity.merchantInfo.getArtsInfo().getDescription() != null)
			IntentHelper.openWebViewIntroduce(activity, "简介", activity.merchantInfo
					.getArtsInfo().getDescription());
	}
}
