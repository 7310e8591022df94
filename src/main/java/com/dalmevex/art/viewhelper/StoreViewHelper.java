/*
 * Binds one MerchantInfo to a store row that holds a title, a work count and a horizontally
 * scrolling TwoWayView of that merchant's goods. One list is shared with the adapter for the
 * helper's lifetime: setDataIndex refills it in place and then notifies the adapter. The scroll
 * listener writes the first visible position and its left offset back into the bound MerchantInfo,
 * and setDataIndex restores them. Each merchant therefore keeps its own scroll position when the
 * row is reused.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.R;
import com.dalmevex.art.business.adpter.MyTwoWayAdapter;
import com.dalmevex.art.common.TwoWayView;
import com.dalmevex.art.data.GoodsEntities;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.manage.ManageActicityUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreViewHelper extends BaseHelper {
	
	private TextView tv_work_num;
	private TextView tv_title;
	private MerchantInfo auctionList;
	private TwoWayView twoWayView;
	private MyTwoWayAdapter adapter;
	private LinearLayout store_line;
	private List<GoodsEntities> goodsEntities;
	private Context mContext;
	
	public StoreViewHelper(Context _context, View view) {
		mContext = _context;
		initView(view);
	}

	private void initView(View view) {
		if (null == view) {
			return;
		}
		goodsEntities = new ArrayList<GoodsEntities>();
		tv_work_num = (TextView) view.findViewById(R.id.tv_work_num);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		store_line = (LinearLayout) view.findViewById(R.id.store_line);
		twoWayView = (TwoWayView) view.findViewById(R.id.mTwoWayView);
		twoWayView.setOnScrollListener(new TwoWayView.OnScrollListener() {
			public void onScrollStateChanged(TwoWayView view, int scrollState) {
				// The position is saved on every scroll-state change except 2, so setDataIndex
				// must have set auctionList before any scrolling. With no child visible, the saved
				// offset is 0.
				if (scrollState != 2) {
					int index = view.getFirstVisiblePosition();
					View v = view.getChildAt(0);
					int offset = v == null ? 0 : v.getLeft();
					auctionList.setIndex(index);
					auctionList.setOffSet(offset);
				}
			}

			public void onScroll(TwoWayView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
		});
		adapter = new MyTwoWayAdapter( goodsEntities,mContext);
		twoWayView.setAdapter(adapter);
	}
	
	public void setDataIndex(final MerchantInfo auction) {
		if (auction != null) {
			this.auctionList = auction;
			this.goodsEntities.clear();
			this.goodsEntities.addAll(auction.getGoodsEntities());
			adapter.notifyDataSetChanged();
			tv_title.setText(auction.getArtsInfo().getName());
			// Shows the arts count followed by a fixed suffix.
			tv_work_num.setText(auction.getArtsInfo().getArtsCounts()+"件作品");
			twoWayView.setSelectionFromOffset(auction.getIndex(), auction.getOffSet());
			store_line.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Tapping the row logs an analytics event and opens the arts detail screen for
					// this merchant's arts id.
					MobclickAgent.onEvent(mContext, mContext.getResources().getString(R.string.umeng_onclick_13));
					ManageActicityUtil.startArtsDetail(mContext, auction.getArtsInfo().getId());
				}
			});
		}
	}
}
