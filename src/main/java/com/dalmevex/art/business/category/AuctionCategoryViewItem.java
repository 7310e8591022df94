/*
 * Holds the category row's name view, found once after inflation.
 */
package com.dalmevex.art.business.category;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevex.art.R;

/**
 * 分类列表的一行(item_lots_category的根视图): 分类名。
 */
public class AuctionCategoryViewItem extends LinearLayout {

	public TextView nameText;

	public AuctionCategoryViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameText = (TextView) findViewById(R.id.tvName);
	}
}
