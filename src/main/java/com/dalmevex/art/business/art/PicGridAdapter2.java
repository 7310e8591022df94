/*
 * Supplies the cells of the publish screen's picture grid. There is one cell per bitmap, plus a
 * trailing add-picture cell while fewer than ten bitmaps exist. Cells reuse inflated views through
 * PicViewHolder tags.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalmevex.art.R;

import java.util.ArrayList;
import java.util.List;

class PicGridAdapter2 extends BaseAdapter {
	final ArtPublishArticleActivity activity;
	private Context context;
	/**
	 * The list passed in is stored by reference, so changes to the caller's list show up after
	 * notifyDataSetChanged.
	 */
	private List<Bitmap> bitmaps;
	private LayoutInflater inflater;

	PicGridAdapter2(ArtPublishArticleActivity activity, Context context,
			ArrayList bitmaps) {
		this.activity = activity;
		this.context = context;
		this.bitmaps = bitmaps;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// With 4 bitmaps the grid has 5 cells, the last being the add cell; with 10 bitmaps it has
		// exactly 10 cells and no add cell.
		return (bitmaps.size() < 10) ? bitmaps.size() + 1 : bitmaps.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a bitmap.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PicViewHolder holder = null;
		if (convertView == null) {
			holder = new PicViewHolder(this);
			convertView = inflater.inflate(R.layout.item_pic, null);
			holder.picture = (ImageView) convertView.findViewById(R.id.ivPic);
			holder.picture.setImageResource(R.drawable.default_imageview_icon);
			convertView.setTag(holder);
		} else {
			holder = (PicViewHolder) convertView.getTag();
		}
		// Any position past the last bitmap is the single add cell and gets the new-image
		// drawable; a reused view is reset here in both branches.
		if (position < bitmaps.size()) {
			holder.picture.setImageBitmap(bitmaps.get(position));
		} else {
			holder.picture
					.setImageResource(R.drawable.forum_publish_new_image);
		}
		return convertView;
	}
}
