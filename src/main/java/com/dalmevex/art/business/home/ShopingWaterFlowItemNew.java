/*
 * Holds one banner record and looks up its picture and title children once inflation ends, so code
 * that fills a cell can set them directly without searching the view tree each time.
 */
package com.dalmevex.art.business.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.data.SpecialBanner;

/**
 * 专题banner格子(item_shopping_item_new的根视图): 图片和标题。
 */
public class ShopingWaterFlowItemNew extends LinearLayout {

	/**
	 * Set by whoever binds the cell; nothing in this class reads it.
	 */
	public SpecialBanner data;
	public ImageView ivPic;
	public TextView title;

	public ShopingWaterFlowItemNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children exist only after inflation finishes, so the lookups run here and not in the
		// constructor; until then ivPic and title are null.
		ivPic = (ImageView) findViewById(R.id.ivPic);
		title = (TextView) findViewById(R.id.tvTitle);
	}
}
