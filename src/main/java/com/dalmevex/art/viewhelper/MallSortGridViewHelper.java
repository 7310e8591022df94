/*
 * Shows one DataDicList entry's image in a grid cell whose height depends on the screen width; a
 * null entry is ignored.
 */
package com.dalmevex.art.viewhelper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.R;
import com.dalmevex.art.core.util.DensityUtil;
import com.dalmevex.art.data.DataDicList;

public class MallSortGridViewHelper extends BaseHelper {
	
	private ImageView index_list_image;
	private DataDicList auctionList;
	private Context mContext;
	
	public MallSortGridViewHelper(Context _context, View view) {
		mContext = _context;
		initView(view);
	}

	private void initView(View view) {
		if (null == view) {
			return;
		}
		index_list_image = (ImageView) view.findViewById(R.id.index_list_image);
	}

	public void setDataIndex(DataDicList auction) {
		if (auction != null) {
			this.auctionList = auction;
			setImage(auction.getDicValue());
		}
	}

	public void setTitleTv(String tv_title_data) {
	}
	
	public void setImage(String image_url) {
		// mContext must be an Activity, or this cast throws. The height is a fifth of the screen
		// width plus dip2px of 10, so a 1080px-wide screen gives 216px plus that amount, and the
		// width fills the parent.
		index_list_image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getScreenWidth((Activity) mContext)/5 + DensityUtil.dip2px(mContext, 10)));
		ImageLoader.getInstance().displayImage(image_url, index_list_image);
	}

}
