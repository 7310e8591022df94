/*
 * Shares the detail screen's art-station story through ShareHelper. It passes the picture URL with
 * ".100x100" added, the current title, a share link built from the story id, and the story title.
 * It does nothing while artsIndex is null.
 */
package com.dalmevex.art.business.art;

import android.view.View;

import com.dalmevex.lib.ShareHelper;

class ShareClickListener implements View.OnClickListener{

	final ArtNewDetailActivity activity;
	
	ShareClickListener(ArtNewDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.artsIndex != null) {
			ShareHelper.share(activity,activity.artsIndex.getStoryPicUrl()+".100x100",activity.artsIndex.getCurrentTitle()
					,"http://www.sample-shop.example/app/shareArtsStoryInfo/1?id="+activity.artsIndex.getId(),activity.artsIndex.getStoryTitle(),null);}
	}

}
