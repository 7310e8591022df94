/*
 * Binds a list of auction models to grid cells. Each cell is a ShopingWaterFlowItem, which the
 * adapter reuses when the grid hands one back. It fills the cell's price, title and a square
 * thumbnail. The list is stored as passed in, so items added to it appear once the grid is asked
 * to redraw.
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
import com.dalmevex.art.business.home.ShopingWaterFlowItem;
import com.dalmevex.art.data.AuctionModel;

import java.util.List;

public class AuctionGridAdapter extends BaseAdapter {

	private Context context;
	private List<AuctionModel> auctions;
	private LayoutInflater inflater;
	/**
	 * Thumbnails are requested at half this size on each side; a size of 400 asks for a 200 by 200
	 * image.
	 */
	private int imageSize;
	private int mode;
	
	public AuctionGridAdapter(Context context, List<AuctionModel> auctions, int imageSize, int mode) {
		this.inflater = LayoutInflater.from(context);
		this.auctions = auctions;
		this.imageSize = imageSize;
		this.context = context;
		this.mode = mode;
	}
	
	public AuctionModel getModel(int position) {
		return auctions.get(position);
	}

	@Override
	public int getCount() {
		return auctions.size();
	}

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ShopingWaterFlowItem itemView;
		// A fresh cell is inflated only when the grid gives no view to recycle; otherwise the old
		// cell is rebound.
		if (view == null) {
			itemView = (ShopingWaterFlowItem)inflater.inflate(R.layout.item_shopping_categorg_item, null);
		} else {
			itemView = (ShopingWaterFlowItem)view;
		}
		
		AuctionModel model = getModel(position);
		
		// The price is prefixed with the ¥ sign and formatted with the shared price format.
		itemView.tv_price.setText("\u00a5" + ArtConstants.priceFormat.format(model.getCurrentPrice()));
		itemView.tv_title.setText(model.getName());
		
		ImageLoader.getInstance().displayImage(model.getPictureUrl() + ArtApplication.getThumbnailUrl(imageSize / 2, imageSize / 2), itemView.ivPic, ArtApplication.getArgbDisplayOptions(), null);
		
		return itemView;
	}

}
