/*
 * Opens the full-screen image pager for the detail screen's pictures.
 */
package com.dalmevex.art.business.art;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalmevex.art.business.auction.AuctionImagePagerActivity;
import com.dalmevex.art.data.ArtPicsModel;

class DetailPicClickListener implements OnClickListener {

	final DetailPicsTaskListener owner;

	DetailPicClickListener(DetailPicsTaskListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent newIntent1 = new Intent(owner.activity, AuctionImagePagerActivity.class);
		// URLs are copied in picList order, the reversed order the pager was filled in, without
		// the suffix added for the in-page views. position is the pager's current page, so the
		// viewer opens on the same picture.
		String[] urls = new String[owner.activity.picList.size()];
		int count = 0;
		for (ArtPicsModel pic2 : owner.activity.picList) {
			urls[count] = pic2.getPictureUrl();
			count++;
		}
		newIntent1.putExtra("imageUrls", urls);
		newIntent1.putExtra("position", owner.activity.pager.getCurrentPage());
		owner.activity.startActivity(newIntent1);
	}
}
