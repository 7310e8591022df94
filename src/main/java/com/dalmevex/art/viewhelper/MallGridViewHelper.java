/*
 * Fills one grid cell from a GoodsLimitHostList, showing its image, name and selling price and
 * hiding the count and end-time views for every item. setDataIndex ignores a null item, so the
 * cell keeps whatever it showed before.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.ArtConf;
import com.dalmevex.art.R;
import com.dalmevex.art.data.GoodsLimitHostList;

public class MallGridViewHelper extends BaseHelper {
	
	private ImageView index_grid_image;
	private TextView tv_count;
	private TextView tv_title;
	private TextView tv_mount;
	private TextView tv_time_end;
	private GoodsLimitHostList auctionList;
	private Context mContext;
	
	public MallGridViewHelper(Context _context, View view) {
		mContext = _context;
		initView(view);
	}

	/**
	 * A null view leaves all view fields null, and every later setter then fails on them.
	 */
	private void initView(View view) {
		if (null == view) {
			return;
		}
		index_grid_image = (ImageView) view.findViewById(R.id.index_grid_image);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_mount = (TextView) view.findViewById(R.id.tv_mount);
		tv_count = (TextView) view.findViewById(R.id.tv_count);
		tv_time_end = (TextView) view.findViewById(R.id.tv_time_end);
	}
	
	public void setDataIndex(GoodsLimitHostList auction) {
		if (auction != null) {
			this.auctionList = auction;
			setImage(auction.getPictureUrl());
			setTitleTv(auction.getName()); 
			setMountTv(auction.getSellingPrice());
			setCountTv();
			setTimeTv();
		}
	}

	public void setTimeTv() {
		tv_time_end.setVisibility(View.GONE);
	}

	/**
	 * The price is drawn in gray as "¥" followed by ArtConf.format's rendering of the double. The
	 * color is set again on each bind, so a reused cell cannot keep another color.
	 */
	public void setMountTv(double tv_mount_data) {
		tv_mount.setTextColor(mContext.getResources().getColor(R.color.gray));
		tv_mount.setText("¥" + ArtConf.format.format(tv_mount_data));
	}

	public void setCountTv() {
		tv_count.setVisibility(View.GONE);
	}

	public void setTitleTv(String tv_title_data) {
		tv_title.setText(tv_title_data);
	}

	/**
	 * The fixed size suffix ".560x446" is appended to the raw picture URL before it is handed to
	 * the shared ImageLoader with the ARGB display options.
	 */
	public void setImage(String image_url) {
		ImageLoader.getInstance().displayImage(image_url + ".560x446", index_grid_image, ArtApplication.getArgbDisplayOptions(), null);
	}

	
}
