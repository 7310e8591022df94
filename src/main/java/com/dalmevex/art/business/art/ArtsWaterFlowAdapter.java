/*
 * Backs the story list in ArtNewFragment with two row types taken from each item's type: type 1
 * rows are pinned section headers, and the other rows show the story picture. Every row is an
 * ArtWaterFlowItem, which receives the current model and is told whether to fill itself as a
 * header.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lee.pullrefresh.ui.PinnedSectionListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.core.util.DensityUtil;
import com.dalmevex.art.data.ArtsIndexModel;

import java.util.List;

/**
 * Implements the pinned-section contract so the list can keep type 1 rows stuck at the top while
 * scrolling.
 */
public class ArtsWaterFlowAdapter extends BaseAdapter implements
		PinnedSectionListView.PinnedSectionListAdapter {
	private List<ArtsIndexModel> dataList;
	private int itemWidth;
	private int status;
	private Context context;

	private LayoutInflater mInflater;

	public ArtsWaterFlowAdapter(Context context,
			List<ArtsIndexModel> dataList, int itemWidth, int status) {
		mInflater = LayoutInflater.from(context);
		// The caller's list is stored as given, so the fragment fills the same object and only
		// needs to call notifyDataSetChanged.
		this.dataList = dataList;
		this.itemWidth = itemWidth;
		this.status = status;
		this.context = context;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public ArtsIndexModel getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ArtWaterFlowItem holder;
		ArtsIndexModel event;

		if (convertView == null) {
			holder = (ArtWaterFlowItem) mInflater.inflate(
					R.layout.item_art_index_item, null);
		} else {
			holder = (ArtWaterFlowItem) convertView;
		}
		event = getItem(position);
		// The model is replaced on every bind because a recycled row still holds the item it
		// showed before.
		holder.model = event;
		// The first row gets a 0dp spacer and is hidden, so the list starts flush. Every later row
		// gets a 15dp visible gap above it.
		if (position == 0) {
			ViewGroup.LayoutParams mLayoutParams = holder.spacer.getLayoutParams();
			mLayoutParams.height = DensityUtil.dip2px(context, (float) 0.0);
			holder.spacer.setLayoutParams(mLayoutParams);
			holder.spacer.setVisibility(View.INVISIBLE);
		} else {
			ViewGroup.LayoutParams mLayoutParams = holder.spacer.getLayoutParams();
			mLayoutParams.height = DensityUtil.dip2px(context, (float) 15.0);
			holder.spacer.setLayoutParams(mLayoutParams);
			holder.spacer.setVisibility(View.VISIBLE);
		}
		// Type 1 rows load no image. Every other type loads the story picture with the size suffix
		// appended.
		if (holder.model.getType() == 1) {
			holder.setDataFill(true);
		} else {
			holder.setDataFill(false);
			ImageLoader.getInstance().displayImage(
					event.getStoryPicUrl() + ".560x446", holder.imageView,
					ArtApplication.getArgbDisplayOptions(), null);
		}

		return holder;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Only view type 1 is pinned, matching the header rows.
		return viewType == 1;
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType must return 0 or 1 for every item, because the framework expects types
		// below this count.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is the item's own type, so headers and stories are recycled separately.
		return dataList.get(position).getType();
	}
}
