/*
 * Builds the selection grid straight from the static PhotoSelection list. Each selected image
 * becomes a cell loaded from its file path, and while fewer than MAX_COUNT are chosen one extra
 * cell shows the plus icon. The list is read live on every call, so the owning screen must call
 * notifyDataSetChanged after the list changes.
 */
package com.dalmevex.art.business.photo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalmevex.art.R;
import com.dalmevex.photo.util.PhotoSelection;
import com.dalmevex.photo.util.ThumbnailLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 已选图片,未选满时最后一格为"+"
 */
final class SelectImageAdapter extends BaseAdapter {

	final SelectMainActivity activity;

	SelectImageAdapter(SelectMainActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		int size = PhotoSelection.selectedItems.size();
		// With MAX_COUNT 1, no selection gives one cell (the plus), and one selection gives one
		// cell (the image).
		return size < SelectMainActivity.MAX_COUNT ? size + 1 : size;
	}

	public Object getItem(int position) {
		// Cells are built from PhotoSelection directly, so no item object is exposed.
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_published_grida, parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
		if (position < PhotoSelection.selectedItems.size()) {
			ImageLoader.getInstance().displayImage("file://" + PhotoSelection.selectedItems.get(position).imagePath,
					imageView, ThumbnailLoader.OPTIONS);
		} else {
			// A recycled view may still have an image load pending, and cancelling it keeps that
			// load from replacing the plus icon.
			ImageLoader.getInstance().cancelDisplayTask(imageView);
			imageView.setImageResource(R.drawable.plus_icon);
		}
		return convertView;
	}
}
