/*
 * Holds the history cell's views for the adapter to fill, looked up once after inflation.
 */
package com.dalmevex.art.business.auction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevex.art.R;

/**
 * 历史拍品格子(item_history的根视图): 图片、名称、成交价, 以及未成交时显示的状态标签。
 */
public class AuctionHistoryWaterFlowItem extends LinearLayout {

	public ImageView picture;
	public TextView title, price;
	public View statusTag;

	public AuctionHistoryWaterFlowItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		// All four fields stay null until inflation finishes, so the adapter may use them only
		// after that.
		super.onFinishInflate();
		picture = (ImageView) findViewById(R.id.ivPic);
		title = (TextView) findViewById(R.id.tvTitle);
		price = (TextView) findViewById(R.id.tvPrice);
		statusTag = findViewById(R.id.ivStatus);
	}
}
