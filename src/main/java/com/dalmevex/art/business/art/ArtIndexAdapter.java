/*
 * Feeds a pinned-section list with ArtsIndexModel rows, each drawn by a recycled ArtWaterFlowItem.
 * The list passed in is held by reference, so the count and rows follow whatever the caller puts
 * in it. getView binds the model and sizes a top spacer by position. Type-1 rows then call
 * setDataFill(true); every other row calls setDataFill(false) and starts an async image load.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lee.pullrefresh.ui.PinnedSectionListView.PinnedSectionListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.core.util.DisplayUtils;
import com.dalmevex.art.data.ArtsIndexModel;

import java.util.List;

public class ArtIndexAdapter extends BaseAdapter implements
		PinnedSectionListAdapter {

	private List<ArtsIndexModel> models;

	private LayoutInflater inflater;

	private Context context;

	private int columnCount;

	private int columnWidth;

	public ArtIndexAdapter(Context context, List<ArtsIndexModel> models,
			int columnWidth, int columnCount) {
		this.inflater = LayoutInflater.from(context);
		this.models = models;
		this.columnWidth = columnWidth;
		this.columnCount = columnCount;
		this.context = context;
	}

	public ArtsIndexModel getModel(int position) {
		return models.get(position);
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// The view type comes straight from the model's getType, so models must return 0 or 1, the
		// range below getViewTypeCount that the list's recycler accepts.
		return models.get(position).getType();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean isItemViewTypePinned(int position) {
		return position == 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArtWaterFlowItem item = null;
		// A null convertView means there is no recycled row to reuse; the inflated layout root
		// must be an ArtWaterFlowItem or the cast throws.
		if (convertView == null) {
			item = (ArtWaterFlowItem) inflater.inflate(
					R.layout.item_art_index_item, null);
		} else {
			item = (ArtWaterFlowItem) convertView;
		}

		item.model = getModel(position);

		final ArtsIndexModel model = item.model;

		// Both branches set height and visibility because a recycled row may still carry the other
		// branch's spacer. The first row gets a zero-height invisible spacer, and every later row
		// a visible 15 dp gap converted to pixels.
		if (position == 0) {
			ViewGroup.LayoutParams params = item.spacer.getLayoutParams();
			params.height = DisplayUtils.dip2px(context, 0);
			item.spacer.setLayoutParams(params);
			item.spacer.setVisibility(View.INVISIBLE);
		} else {
			ViewGroup.LayoutParams params = item.spacer.getLayoutParams();
			params.height = DisplayUtils.dip2px(context, 15);
			item.spacer.setLayoutParams(params);
			item.spacer.setVisibility(View.VISIBLE);
		}

		if (item.model.getType() == 1) {
			item.setDataFill(true);
		} else {
			item.setDataFill(false);
			// String.valueOf turns a null picture URL into the text "null" rather than throwing,
			// and the fixed suffix is appended after it.
			String url = new StringBuilder(String.valueOf(model.getStoryPicUrl()))
					.append(".560x446").toString();
			ImageLoader.getInstance()
					.displayImage(url, item.imageView,
							ArtApplication.getArgbDisplayOptions(), null);
		}
		return item;
	}
}
