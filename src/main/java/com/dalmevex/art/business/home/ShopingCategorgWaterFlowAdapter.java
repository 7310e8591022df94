/*
 * Binds each ShopingModel in the given list to a reused ShopingWaterFlowItem row showing the name,
 * a square thumbnail, and either a yuan price or a grey sold-out label. The list is held by
 * reference, so a caller that changes it must call notifyDataSetChanged before the grid shows the
 * change. getView inflates a row only when no view is offered for reuse. Otherwise it overwrites
 * every field it sets, so a reused row keeps nothing from its previous item.
 */
package com.dalmevex.art.business.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.ArtConf;
import com.dalmevex.art.R;
import com.dalmevex.art.data.ShopingModel;

import java.text.DecimalFormat;
import java.util.List;

public class ShopingCategorgWaterFlowAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	private List<ShopingModel> dataList;
	private int status;
	private int itemWidth;
	private DecimalFormat format = new DecimalFormat("#0.00");
	
	public ShopingCategorgWaterFlowAdapter(Context context, List<ShopingModel> dataList, int itemWidth, int status) {
		mInflater = LayoutInflater.from(context);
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
	public ShopingModel getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so click listeners must look items up by position, not by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopingWaterFlowItem holder = null;
		if (convertView == null) {
			// The cast works only while the root of this layout is a ShopingWaterFlowItem.
			holder = (ShopingWaterFlowItem) mInflater.inflate(R.layout.item_shopping_categorg_item, null);
		} else {
			holder = (ShopingWaterFlowItem) convertView;
		}
		ShopingModel data = getItem(position);
		holder.data = data;
		
		// A positive sale count shows the formatted price in dark text. Zero or a negative count
		// shows the sold-out text in grey. Both branches set colour and text, so a reused row
		// never keeps the other state's colour.
		if(data.getSaleNumber() > 0) {
			holder.tv_price.setTextColor(context.getResources().getColor(R.color.tv_3b3b3b));
			// Prices here use the shared ArtConf.format, not this adapter's own format field.
			holder.tv_price.setText("¥" + ArtConf.format.format(data.getSellingPrice()));
		}
		else {
			holder.tv_price.setTextColor(context.getResources().getColor(R.color.bg_b5b5b5));
			holder.tv_price.setText("已售完");
		}
		
		holder.tv_title.setText(data.getName());
		// The thumbnail is requested at half the item width in both dimensions. For example, an
		// itemWidth of 1080 gives 540 x 540, and 1081 also gives 540 because of integer division.
		ImageLoader.getInstance().displayImage(
				data.getPictureUrl() + ArtApplication.getThumbnailUrl(itemWidth / 2, itemWidth / 2),
				holder.ivPic, ArtApplication.getArgbDisplayOptions(), null);
		
		return holder;
	}
}
