/*
 * Shares the current artist's shop through ShareHelper, passing the artist URL, the share URL and
 * a title built from the artist name. merchantInfo must already be loaded, because it is
 * dereferenced without a null check.
 */
package com.dalmevex.art.business.art;

import android.view.View;

import com.dalmevex.lib.ShareHelper;

class ShareClickListener2 implements View.OnClickListener {
	final ArtWorkDetailActivity activity;

	ShareClickListener2(ArtWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareHelper
				.share(activity, activity.merchantInfo.getArtsInfo().getArtsUrl(),
						"艺术猫-"
								+ activity.merchantInfo.getArtsInfo().getName()
								+ "的店铺",
						activity.merchantInfo.getArtsInfo().getArtsShareUrl(),
						"艺术猫-" + activity.merchantInfo.getArtsInfo().getName()
								+ "的店铺", new ShareCallback(this));
	}
}
