/*
 * Binds followed-auction rows for MyConcernListFragment. It draws the same list object the
 * fragment fills, so the fragment refreshes it with clear/addAll followed by notifyDataSetChanged.
 * Rows are recycled through a holder kept in the view tag.
 */
package com.dalmevex.art.business.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.data.MyConcernModel;

import java.util.List;

 class MyConcernAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<MyConcernModel> items;
	
	final MyConcernListFragment fragment;
	
	public MyConcernAdapter(MyConcernListFragment fragment, Context context, List<MyConcernModel> items) {
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	public MyConcernModel getModel(int i) {
		return items.get(i);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return getModel(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View wrapper, ViewGroup parent) {
		MyConcernViewHolder vh = null;
		// Inflates the row and looks up its child views only for a new row; a recycled row reuses
		// the holder from its tag.
		if (wrapper == null) {
			vh = new MyConcernViewHolder(this);
			wrapper = inflater.inflate(R.layout.item_userconcern, null);
			
			vh.title = (TextView) wrapper.findViewById(R.id.tvTitle);
			vh.price = (TextView) wrapper.findViewById(R.id.tvPrice);
			vh.image = (ImageView) wrapper.findViewById(R.id.ivImage);
			vh.statusButton = (Button) wrapper.findViewById(R.id.btnStatus);
			vh.deleteButton = (Button) wrapper.findViewById(R.id.btnDel);
			
			wrapper.setTag(vh);
		} else {
			vh = (MyConcernViewHolder) wrapper.getTag();
		}
		
		MyConcernModel info = this.items.get(arg0);
		
		vh.title.setText(info.getName());
		
		// A zero or negative end price shows "--"; in both cases the status button stays visible.
		if(info.getEndPrice() <= 0) {
			vh.price.setText("--");
			vh.statusButton.setVisibility(View.VISIBLE);
		} else {
			vh.price.setText("¥ " + info.getEndPrice());
			vh.statusButton.setVisibility(View.VISIBLE);
		}
		
		// Status 2 uses the bidding drawable and any other number uses the finished one. A null
		// status keeps whatever background the recycled row already had, and a non-numeric status
		// throws NumberFormatException.
		if (info.getStatus() != null){
			if(Integer.parseInt(info.getStatus()) != 2) {
				vh.statusButton.setBackgroundResource(R.drawable.concern_bid_over);
			} else {
				vh.statusButton.setBackgroundResource(R.drawable.concern_bidding);
			}
		}
		
		if(info.getStatus() != null){
			if(Integer.parseInt(info.getStatus()) != 2) {
				vh.statusButton.setBackgroundResource(R.drawable.concern_bid_over);
			} else {
				vh.statusButton.setBackgroundResource(R.drawable.concern_bidding);
			}
		}
		
		
		// Requests the picture URL with ".100x100" appended.
		ImageLoader.getInstance().displayImage(info.getPictureUrl() + ".100x100", 
				vh.image,ArtApplication.getArgbDisplayOptions());
		
		// Set on every bind so a recycled row opens the item it now shows, not the one it was
		// created for.
		wrapper.setOnClickListener(new MyConcernItemOpenListener(this, info));		
		return wrapper;
	}

}
