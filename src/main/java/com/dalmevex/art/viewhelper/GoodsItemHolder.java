/*
 * Binds one goods thumbnail in a list row. The constructor looks up the rounded image view once.
 * Each bindGoods call loads the picture and attaches a click listener for that item's position and
 * list.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.common.RoundedImageView;
import com.dalmevex.art.data.GoodsEntities;

import java.util.List;

public class GoodsItemHolder extends ViewHelper {

	private RoundedImageView pictureImage;
	Context context17;
	private GoodsEntities goods;
	private int position;

	public GoodsItemHolder(Context context,View convertView){
		context17 = context;
		bindViews(convertView);
	}

	private void bindViews(View rootView) {
		if (rootView != null) {
			pictureImage = (RoundedImageView) rootView.findViewById(R.id.index_round_image);
		}
	}

	public void  bindGoods(GoodsEntities goods,List<GoodsEntities> goodsList,int position){
		if(goods != null){
			this.position = position;
			this.goods = goods;
			// The size suffix is appended to the raw picture URL, so ".../a.jpg" is requested as
			// ".../a.jpg.350x350".
			ImageLoader.getInstance().displayImage(new StringBuilder().append(goods.getPictureUrl()).append(".350x350").toString()
	                ,pictureImage, ArtApplication.getArgbDisplayOptions(), null);
			// A new listener is made on each bind, so a click carries the current position and
			// list rather than those of the row's earlier item.
			pictureImage.setOnClickListener(new GoodsClickListener(this,position,goodsList));
		}
	}
}
