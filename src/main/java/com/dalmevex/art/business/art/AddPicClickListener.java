/*
 * Opens the image-grid picker from the publish screen and tells it how many more pictures may
 * still be chosen.
 */
package com.dalmevex.art.business.art;

import android.content.Intent;
import android.view.View;

import com.dalmevex.photo.activity.ImageGridActivity;

class AddPicClickListener implements View.OnClickListener {
	final PublishPicItemClickListener owner;

	AddPicClickListener(PublishPicItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, ImageGridActivity.class);
		// The picker limit is ten minus the bitmaps already held: with 3 bitmaps it receives 7,
		// and with 10 it receives 0.
		intent.putExtra("maxCount", 10 - owner.activity.picBitmaps.size());
		owner.activity.startActivity(intent);
	}
}
