/*
 * Shows a merchant's name, work count and a horizontally scrolling list of its goods, and keeps
 * that list's scroll position in the MerchantInfo itself. ScrollPositionListener writes the first
 * visible index and its offset into the bound merchant, and bind reads them back, so a recycled
 * row reopens where the user left it. merchant and context12 are package-private so the two
 * listener classes can use them.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.business.adapter.TwowayListAdapter;
import com.dalmevex.art.common.TwoWayView;
import com.dalmevex.art.data.GoodsEntities;
import com.dalmevex.art.data.MerchantInfo;

import java.util.ArrayList;
import java.util.List;

public class MerchantGoodsViewHelper extends ViewHelper {

	private TextView workCountView;
	private TextView nameView;
	private TwoWayView goodsListView;
	private List<GoodsEntities> goods;
	private TwowayListAdapter adapter;

	private LinearLayout storeLine;
	MerchantInfo merchant;
	Context context12;

	public MerchantGoodsViewHelper(Context context, View view) {

		this.context12 = context;
		bindViews(view);
	}

	private void bindViews(View view) {
		if (view != null) {
			// The adapter holds this list instance, and bind refills it in place.
			goods = new ArrayList<GoodsEntities>();

			workCountView = (TextView) view.findViewById(R.id.tv_work_num);

			nameView = (TextView) view.findViewById(R.id.tv_title);

			storeLine = (LinearLayout) view.findViewById(R.id.store_line);
			goodsListView = (TwoWayView) view.findViewById(R.id.mTwoWayView);
			goodsListView
					.setOnScrollListener(new ScrollPositionListener(this));
			adapter = new TwowayListAdapter(goods, context12);
			goodsListView.setAdapter(adapter);
		}
	}

	public void bind(MerchantInfo merchantInfo) {
		if (merchantInfo != null) {
			this.merchant = merchantInfo;

			// Clear then addAll, so the row shows only this merchant's goods. The adapter is
			// notified before the saved scroll position is restored.
			goods.clear();
			goods.addAll(merchantInfo.getGoodsEntities());
			adapter.notifyDataSetChanged();

			nameView.setText(merchantInfo.getArtsInfo().getName());
			workCountView.setText(merchantInfo.getArtsInfo().getArtsCounts()
					+ "件作品");

			// 恢复上次记录的滚动位置
			goodsListView.setSelectionFromOffset(merchantInfo.getIndex(),
					merchantInfo.getOffSet());

			storeLine.setOnClickListener(new MerchantClickListener(this,
					merchantInfo));
		}
	}

}
