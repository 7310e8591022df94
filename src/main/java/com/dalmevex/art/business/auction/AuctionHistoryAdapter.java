/*
 * Binds the history list shared with AuctionHistoryActivity to grid cells. Each cell is an
 * AuctionHistoryWaterFlowItem, inflated from item_history or reused from convertView. Each cell is
 * filled with the formatted end price, the name, a status tag and a thumbnail loaded
 * asynchronously by ImageLoader.
 */
package com.dalmevex.art.business.auction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.ArtConstants;
import com.dalmevex.art.R;
import com.dalmevex.art.data.AuctionHistoryModel;

import java.util.List;

public class AuctionHistoryAdapter extends BaseAdapter {
	
	@SuppressWarnings("unused")
	private Context context;
	private LayoutInflater inflater;
	private List<AuctionHistoryModel> models;
	private int imageSize;
	
	public AuctionHistoryAdapter(final Context context,
                                 final List<AuctionHistoryModel> models, final int imageSize) {
		
    	inflater = LayoutInflater.from(context);
    	this.models = models;
    	this.imageSize = imageSize;
    	this.context = context;
	}

	/**
	 * Indexes the list directly, so a position outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	public AuctionHistoryModel getModel(int position) {
		return models.get(position);
	}
	
	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getModel(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		
		AuctionHistoryWaterFlowItem item = null;
		if (convertView == null) {
			
			// The inflated root is cast, so item_history's root element must be an
			// AuctionHistoryWaterFlowItem.
			item = (AuctionHistoryWaterFlowItem) inflater.inflate(R.layout.item_history, null);
		
		} else {
			
			item = (AuctionHistoryWaterFlowItem) convertView;
		}
		
    	AuctionHistoryModel model = this.getModel(position);
    	item.price.setText("¥" + ArtConstants.priceFormat.format(model.getEndPrice()));
    	
    	item.title.setText(model.getName());
    	
    	// Both branches set visibility, because a reused cell keeps whatever visibility its
    	// previous item left; status 0 hides the tag and any other value shows it.
    	if (model.getAuctionStatus() == 0) { 
    		item.statusTag.setVisibility(View.GONE);
    	} else {
    		item.statusTag.setVisibility(View.VISIBLE);
    	}
		// The URL is the picture URL followed by a thumbnail suffix for a square of imageSize/2.
		// For example, a 1080-pixel screen width requests 540 by 540, and a null picture URL
		// becomes the text "null".
		ImageLoader.getInstance().displayImage(new StringBuilder(String.valueOf(model.getPictureUrl()))
				.append(ArtApplication.getThumbnailUrl(imageSize/2, imageSize/2)).toString(), item.picture,
				ArtApplication.getArgbDisplayOptions(), null);
		return item;
	}
	
}
