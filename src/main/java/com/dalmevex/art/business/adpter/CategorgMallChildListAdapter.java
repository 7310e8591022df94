/*
 * Fills item_child_categorg rows from GoodsCategoriesList items, keeping each row's
 * CategorgMallChildListViewHelper in the view tag so recycled rows skip inflation.
 */
package com.dalmevex.art.business.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.GoodsCategoriesList;
import com.dalmevex.art.viewhelper.CategorgMallChildListViewHelper;

import java.util.List;

public class CategorgMallChildListAdapter extends ArtBaseAdapter {

	private Context context;

	public CategorgMallChildListAdapter(List<GoodsCategoriesList> categoriesLists, Context mContext) {
		mList = categoriesLists;
		this.context = mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategorgMallChildListViewHelper helper = null;
		View view = null;
		// Reuse depends on the tag: a recycled view without one is ignored and a new row is
		// inflated and tagged.
		if (convertView != null && convertView.getTag() != null) {
			view = convertView;
			helper = (CategorgMallChildListViewHelper) convertView.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_child_categorg, null, false);
			helper = new CategorgMallChildListViewHelper(context, view);
			view.setTag(helper);
		}
		// The list must hold GoodsCategoriesList objects for this cast; the helper rebinds on each
		// call since recycled rows keep stale content.
		helper.setDataIndex((GoodsCategoriesList) mList.get(position));

		return view;
	}

}
