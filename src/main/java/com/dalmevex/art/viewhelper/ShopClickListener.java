/*
 * Handles a tap by logging the umeng_onclick_3 Umeng event, then starting ShopListActivity with
 * the extras "goodsID" (the int given at construction) and "title". The event uses the context
 * passed in, while the activity is started from the owner's context.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.R;
import com.dalmevex.art.business.special.ShopListActivity;

class ShopClickListener implements View.OnClickListener {
	final SortListBuilder owner;
	private final Context context;
	private final String title;
	private final int goodsId;

	ShopClickListener(SortListBuilder owner, Context context, int goodsId, String title) {
		this.owner = owner;
		this.context = context;
		this.goodsId = goodsId;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		// 统计点击事件
		MobclickAgent.onEvent(context, context.getResources().getString(R.string.umeng_onclick_3));
														
		Intent intent = new Intent(owner.context, ShopListActivity.class);
		intent.putExtra("goodsID", goodsId);
		intent.putExtra("title", title);
		// No FLAG_ACTIVITY_NEW_TASK is added, so owner.context needs to be an Activity context for
		// this start to succeed.
		owner.context.startActivity(intent);
	}
}
