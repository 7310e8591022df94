/*
 * Backs the store list with MerchantInfo rows inflated from item_store_list. Each row is filled by
 * a MerchantGoodsViewHelper that is created with the row view and cached in its tag for reuse when
 * the list recycles the view.
 */
package com.dalmevex.art.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.viewhelper.MerchantGoodsViewHelper;

import java.util.List;

public class StoreListAdapter extends BaseListAdapter {
	private Context context;

	public StoreListAdapter(List<MerchantInfo> infos, Context context) {
		this.items = infos;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MerchantGoodsViewHelper viewHolder = null;
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_store_list, null, false);
			viewHolder = new MerchantGoodsViewHelper(context, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MerchantGoodsViewHelper) convertView.getTag();
		}
		// Each element of the inherited items list is cast here, so any entry that is not a
		// MerchantInfo throws ClassCastException.
		MerchantInfo model = (MerchantInfo) items.get(position);
		viewHolder.bind(model);
		return convertView;
	}
}
