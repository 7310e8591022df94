/*
 * Grid adapter for the pictures of the article-edit screen. Each picture URL is shown as a
 * thumbnail, and while there are fewer than 10 pictures, one extra last cell shows the add-picture
 * icon. getView inflates a new cell on every call and never reuses convertView, so each bind
 * builds a fresh holder.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.R;

import java.util.ArrayList;
import java.util.List;

class PicGridAdapter extends BaseAdapter{
	final ArtEditArtcleActivity activity;
	private LayoutInflater inflater;
	private List<String> pictures;	
	private Context context;
	
	PicGridAdapter(ArtEditArtcleActivity artEditArtcleActivity, Context context,ArrayList pictures) {
		this.activity = artEditArtcleActivity;
		this.context = context;
		this.pictures = pictures;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// For example, 3 pictures give 4 cells with the last one as the add cell, and 10 pictures
		// give 10 cells with no add cell.
		return pictures.size()<10 ? pictures.size()+1 : pictures.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		PicGridHolder holder = null;

		holder = new PicGridHolder(this);
		convertView = inflater.inflate(R.layout.item_pic, null);
		{
			holder.imageView = (ImageView) convertView.findViewById(R.id.ivPic);
		}
		
		// The default placeholder shows until the image loader replaces it.
		holder.imageView.setImageResource(R.drawable.default_imageview_icon);
			
		convertView.setTag(holder);
			
		if (position < pictures.size()) {
			// The suffix ".100x100" is added to each URL before loading.
			ImageLoader.getInstance().displayImage(pictures.get(position)+".100x100", holder.imageView);
		} else {
			//最后一项显示添加图片的+号
			holder.imageView.setImageResource(R.drawable.forum_publish_new_image);
		}
		
		return convertView;
	}

}
