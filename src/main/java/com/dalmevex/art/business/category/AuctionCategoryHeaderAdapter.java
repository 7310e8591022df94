/*
 * Binds a list of AuctionCategoryModel entries to rows of an Android list widget, one row per
 * entry in the list passed to the constructor. The list is kept by reference, so the rows follow
 * whatever the caller holds in it. getView fills each row's title and count line from the entry at
 * that position.
 */
package com.dalmevex.art.business.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.data.AuctionCategoryModel;

import java.util.List;

public class AuctionCategoryHeaderAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private List<AuctionCategoryModel> dataList;
	public AuctionCategoryHeaderAdapter(Context context,List<AuctionCategoryModel> dataList){
		this.mInflater=LayoutInflater.from(context);
		this.dataList=dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public AuctionCategoryModel getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if(convertView==null){
			// A new row is inflated only when there is no recycled view to reuse, and it is not
			// attached to the parent here.
			view=mInflater.inflate(R.layout.item_categorylist_header, null);

		}
		else{
			view=convertView;
		}
		AuctionCategoryModel data = this.getItem(position);
		TextView tvTitle = (TextView)view.findViewById(R.id.tvTitle);
		tvTitle.setText(data.getName());
		TextView tvCount = (TextView)view.findViewById(R.id.tvCount);
		// A total of 12 is shown as "12" followed by the fixed Chinese suffix.
		tvCount.setText(data.getTotalCount()+"件艺术品");
		return view;
	}

}
