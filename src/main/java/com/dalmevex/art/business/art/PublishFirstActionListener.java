/*
 * Click handler that calls updateArt on the publish-article activity.
 */
package com.dalmevex.art.business.art;

import android.view.View;

class PublishFirstActionListener implements View.OnClickListener {

	final ArtPublishArticleActivity activity;
	
	PublishFirstActionListener(ArtPublishArticleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        activity.updateArt();
	}
}
