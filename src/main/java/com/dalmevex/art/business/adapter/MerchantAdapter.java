/*
 * Backs a list of MerchantInfo rows inflated from item_found_list. A MerchantHolder is stored as
 * each row's tag on first inflation and fetched back when the list hands over a recycled view,
 * then filled through bindMerchantInfo.
 */
package com.dalmevex.art.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.viewhelper.MerchantHolder;

import java.util.List;

public class MerchantAdapter extends BaseListAdapter {
	private Context context;

	public MerchantAdapter(List<MerchantInfo> infos, Context context) {
		this.items = infos;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MerchantHolder viewHolder = null;
		// A null convertView or one lacking a holder tag is inflated afresh, which keeps the
		// else-branch cast from meeting null.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_found_list, null, false);
			viewHolder = new MerchantHolder(context, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MerchantHolder) convertView.getTag();
		}
		MerchantInfo model = (MerchantInfo) items.get(position);
		viewHolder.bindMerchantInfo(model);
		return convertView;
	}
}
