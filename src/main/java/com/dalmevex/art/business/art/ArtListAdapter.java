/*
 * Binds an ArtListView's arts list to rows that show a picture and its description, plus one extra
 * footer row. getCount adds the footer only when owner.hasMore is false. Rendering the footer
 * calls owner.loadArts, so showing the bottom row is what requests the next page. ArtListView's
 * loading flag drops calls made while a request is still running.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.data.ArtsModel;

import java.util.List;

class ArtListAdapter extends BaseAdapter {
    final ArtListView owner;
	private LayoutInflater inflater;
	/**
	 * This is the same list instance as ArtListView.arts, so entries appended by the callback
	 * appear after notifyDataSetChanged.
	 */
	private List<ArtsModel> arts;
	
	public ArtListAdapter(ArtListView owner,Context context, List items) {
	    this.owner = owner;
		inflater = LayoutInflater.from(context);
		this.arts = items;
	}
	
	public ArtsModel getArt(int position){
		return arts.get(position);
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows and no footer, so the first page must come from
		// ArtListView's constructor.
		if (arts == null || arts.size() == 0) {
			return 0;
		} else {
			// For example, 10 entries give 11 rows when hasMore is false and 10 rows when it is
			// true.
			return (owner.hasMore) ?arts.size() : arts.size() + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return getArt(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return (position == arts.size()) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == arts.size()) {
		    // Every bind of the footer asks for another page. loadArts ignores the call while
		    // loading is true.
		    owner.loadArts();
			// 底部正在加载视图
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.loading_item, null);
			}
		} else {
			ArtViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_article, null);
				holder = new ArtViewHolder(this);
				holder.picView = ((ImageView) convertView.findViewById(R.id.picIV));

				holder.contentView = ((TextView) convertView.findViewById(R.id.contentTV));
				convertView.setTag(holder);
			} else {
				holder = (ArtViewHolder) convertView.getTag();
			}

			final ArtsModel art = getArt(position);
			// A null entry returns the view without binding it.
			if (art == null || holder == null) {
				return convertView;
			}
			// A null picture URL becomes an empty string before it reaches the image loader.
			final String picture = (art.getPictureUrls() == null) ? "" : art.getPictureUrls();
			holder.contentView.setText(art.getPictureDesc() == null ? "":art.getPictureDesc());
			
			ImageLoader.getInstance().displayImage(picture, holder.picView, ArtApplication.getArgbDisplayOptions(), null);
		}
		return convertView;
	}
}
