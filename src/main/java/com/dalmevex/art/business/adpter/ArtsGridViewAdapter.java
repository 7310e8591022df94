/*
 * Binds GoodsEntities items into item_shopping_categorg_item rows, reusing a recycled row through
 * the helper that was stored as its tag when it was inflated.
 */
package com.dalmevex.art.business.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.GoodsEntities;
import com.dalmevex.art.viewhelper.ArtsGridViewHelper;

import java.util.List;

public class ArtsGridViewAdapter extends ArtBaseAdapter {

	private Context context;

	public ArtsGridViewAdapter(List<GoodsEntities> auctionLists, Context mContext) {
		mList = auctionLists;
		this.context = mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArtsGridViewHelper helper = null;
		View view = null;
		// Only a tagged view is reused, because the tag holds the helper built for that row; an
		// untagged view falls through to a fresh inflate.
		if (convertView != null && convertView.getTag() != null) {
			view = convertView;
			helper = (ArtsGridViewHelper) convertView.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_shopping_categorg_item, null, false);
			helper = new ArtsGridViewHelper(context, view);
			view.setTag(helper);
		}
		// The cast assumes every element is GoodsEntities; binding runs on every call because a
		// reused row still shows its previous item.
		helper.setDataIndex((GoodsEntities) mList.get(position));

		return view;
	}

}
