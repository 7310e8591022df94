/*
 * Backs a list of MerchantInfo rows. Each row is inflated from item_art_search_list and filled by
 * a MerchantViewHelper cached in the row's tag, so recycled rows skip inflation and view lookup.
 */
package com.dalmevex.art.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.viewhelper.MerchantViewHelper;

import java.util.List;

public class ArtSearchAdapter extends BaseListAdapter {
	private Context context;

	public ArtSearchAdapter(List<MerchantInfo> infos, Context context) {
		this.items = infos;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MerchantViewHelper viewHolder = null;
		// A recycled view without a holder tag is inflated afresh, so the cast in the else branch
		// never meets a null tag.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_art_search_list, null, false);
			viewHolder = new MerchantViewHelper(context, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MerchantViewHelper) convertView.getTag();
		}
		MerchantInfo model = (MerchantInfo) items.get(position);
		viewHolder.bind(model);
		return convertView;
	}
}
