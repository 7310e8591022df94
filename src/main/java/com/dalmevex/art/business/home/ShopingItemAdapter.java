/*
 * List adapter that binds ShopingModel rows to ShopingWaterFlowItem views from the
 * item_shopping_item layout. Each row shows the product's name, its price or a sold-out label, and
 * a thumbnail at half the given image size.
 */
package com.dalmevex.art.business.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.data.ShopingModel;

import java.text.DecimalFormat;
import java.util.List;

public class ShopingItemAdapter extends BaseAdapter {
	private DecimalFormat priceFormat = new DecimalFormat("#0.00");
	private LayoutInflater inflater;
	private List<ShopingModel> items;
	private int imageSize;
	private int columns;
	private Context context;

	public ShopingItemAdapter(Context context, List<ShopingModel> items,
			int imageSize, int columns) {
		super();
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.imageSize = imageSize;
		this.columns = columns;
		this.context = context;
	}

	public ShopingModel getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return getItemAt(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated only when none is recycled. Both paths are cast to
		// ShopingWaterFlowItem, so the layout root must be that class.
		if (convertView == null) {
			convertView = (ShopingWaterFlowItem) inflater.inflate(
					R.layout.item_shopping_item, null);
		}

		ShopingWaterFlowItem item = (ShopingWaterFlowItem) convertView;

		ShopingModel ele = getItemAt(position);
		item.data = ele;

		// A positive sale count shows the price in the adapter's "#0.00" format, so 12.5 becomes
		// ¥12.50. Zero or less shows the sold-out text in bg_b5b5b5 instead.
		if (ele.getSaleNumber() > 0) {
			item.tv_price.setTextColor(context.getResources().getColor(
					R.color.tv_3b3b3b));
			item.tv_price.setText("¥" + priceFormat.format(ele.getSellingPrice()));
		} else {
			item.tv_price.setTextColor(context.getResources()
					.getColor(R.color.bg_b5b5b5));
			item.tv_price.setText("已售完");
		}
		item.tv_title.setText(ele.getName());
		// Half of imageSize goes to both thumbnail arguments, so 300 yields 150 and 150, and the
		// result is appended to the picture URL.
		String url = ele.getPictureUrl()+ ArtApplication.getThumbnailUrl(
				imageSize / 2, imageSize / 2);
		ImageLoader.getInstance().displayImage(url, item.ivPic,
				ArtApplication.getArgbDisplayOptions(), null);
		return item;
	}
}
