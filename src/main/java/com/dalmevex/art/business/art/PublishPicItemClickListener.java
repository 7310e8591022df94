/*
 * Handles taps on the publish screen's picture grid. The trailing add cell opens a dialog for
 * choosing where a picture comes from. Any other cell opens the uploaded picture URLs in a pager
 * at the tapped position, using request code 100.
 */
package com.dalmevex.art.business.art;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevex.art.common.ChooseImgDialog;

class PublishPicItemClickListener implements AdapterView.OnItemClickListener {
	final ArtPublishArticleActivity activity;

	PublishPicItemClickListener(ArtPublishArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// The add cell is at index picPaths.size() only while fewer than ten paths exist; with 3
		// paths, position 3 is the add cell.
		if (position == activity.picPaths.size()
				&& activity.picPaths.size() < 10) {
			ChooseImgDialog.Builder builder = new ChooseImgDialog.Builder(
					activity);
			builder.setCameraClickListener(new AddPicClickListener(this));
			builder.setAlbumClickListener(new CapturePhotoClickListener(this));
			builder.create().show();
		} else {
			// The path list is copied into a String array for the intent extra.
			String[] imgUrls = new String[activity.picPaths.size()];
			int i = 0;
			for (String path : activity.picPaths) {
				imgUrls[i] = path;
				i++;
			}
			Intent intent = new Intent(activity, ArtImagePagerActivity.class);
			intent.putExtra("imageUrls", imgUrls);
			intent.putExtra("position", position);
			activity.startActivityForResult(intent, 100);
		}
	}
}
