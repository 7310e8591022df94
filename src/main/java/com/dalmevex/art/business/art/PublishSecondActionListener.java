/*
 * Click handler that calls insertArt on the publish-article activity.
 */
package com.dalmevex.art.business.art;

import android.view.View;

class PublishSecondActionListener implements View.OnClickListener{

	final ArtPublishArticleActivity activity;
	
	PublishSecondActionListener(ArtPublishArticleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	    activity.insertArt(); 
	}
}
