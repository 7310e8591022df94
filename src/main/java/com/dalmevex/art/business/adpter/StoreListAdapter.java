/*
 * Builds item_store_list rows from MerchantInfo items, reusing recycled rows through the
 * StoreViewHelper stored as each row's tag.
 */
package com.dalmevex.art.business.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.viewhelper.StoreViewHelper;

import java.util.List;

public class StoreListAdapter extends ArtBaseAdapter {

	private Context context;

	public StoreListAdapter(List<MerchantInfo> auctionLists, Context mContext) {
		mList = auctionLists;
		this.context = mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreViewHelper helper = null;
		View view = null;
		// Untagged recycled views are skipped, since the tag carries the helper.
		if (convertView != null && convertView.getTag() != null) {
			view = convertView;
			helper = (StoreViewHelper) convertView.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_store_list, null, false);
			helper = new StoreViewHelper(context, view);
			view.setTag(helper);
		}
		// The cast expects MerchantInfo elements; each call rebinds so reused rows show the
		// current merchant.
		helper.setDataIndex((MerchantInfo) mList.get(position));

		return view;
	}

}
