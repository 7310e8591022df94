/*
 * Holds the product cell's picture, name and price views for the adapter to fill.
 */
package com.dalmevex.art.business.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.data.ShopingModel;

/**
 * 商品格子(item_shopping_item / item_shopping_categorg_item的根视图): 图片、名称、价格。
 */
public class ShopingWaterFlowItem extends LinearLayout {

	/**
	 * Not set by this class; the adapter assigns it along with the texts and picture.
	 */
	public ShopingModel data;
	public ImageView ivPic;
	public TextView tv_title, tv_price;

	public ShopingWaterFlowItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ivPic = (ImageView) findViewById(R.id.ivPic);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_price = (TextView) findViewById(R.id.tv_price);
	}
}
